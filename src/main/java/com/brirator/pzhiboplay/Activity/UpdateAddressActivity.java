/*
 * Adds a new shipping address or edits an existing one, depending on the "id" extra: "-1" means
 * add, and any other value is the id of an address to load and edit. Views are looked up by hand,
 * and FormValidationUtils checks that the name, phone, detail and region are filled in. The region
 * comes from a bottom city picker and is kept in myAddress. Confirm sends everything through
 * AddressMethods.saveData, and on success the screen posts an OrderEventModule and finishes.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.eventBus.OrderEventModule;
import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;
import bom.hzxmkuar.pzhiboplay.util.FormValidationUtils;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.AddressResBean;
import com.common.retrofit.entity.resultImpl.CityBean;
import com.common.retrofit.methods.AddressMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.BottomPickerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于地址添加编辑
 */

public class UpdateAddressActivity extends BaseMvpActivity {
    /**
     * Holds one validation module per required view, each paired with the message shown when that
     * view is empty.
     */
    FormValidationUtils formValidationUtils;
    private LinearLayout mChoose_add;
    private DeleteEditText mName;
    private DeleteEditText mPhone;
    private DeleteEditText mAdd_detil;

    private TextView mCity;
    private Button mShure;

    /**
     * Only qu starts as ""; sheng and shi start null, but all three are assigned together in the
     * picker callback before they are used.
     */
    private String sheng,shi,qu = "";
    /**
     * Region text sent as area on save; it is set either by the picker or by the loaded detail,
     * and the city view must be non-empty to pass validation.
     */
    private String myAddress;
    /**
     * The caller must supply the id extra; a missing extra would make the equals calls throw.
     */
    private String mId;

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_detil;
    }


    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void setNavigation() {
        if (!getIntent().getStringExtra("id").equals("-1")){
            setNavigationBack("编辑收货地址");
        }else{
            setNavigationBack("添加收货地址");
        }
    }

    @Override
    protected void onViewCreated() {
        mChoose_add = (LinearLayout) findViewById(R.id.choose_city);
        mName = (DeleteEditText) findViewById(R.id.name);
        mPhone = (DeleteEditText) findViewById(R.id.phone);
        mAdd_detil = (DeleteEditText) findViewById(R.id.address_detil);
        mCity = (TextView) findViewById(R.id.city);
        mShure = (Button) findViewById(R.id.shure);
        mId = getIntent().getStringExtra("id");
        if (!mId.equals("-1")){
            // In edit mode the existing address is fetched at once, and the confirm button is
            // relabelled for saving.
            goToHttpReqs(mId);
            mShure.setText("保存编辑");
        }else{
            mShure.setText("添加");
        }
        formValidationUtils = new FormValidationUtils();
        // Modules are registered in the order name, phone, detail address, region.
        formValidationUtils.addValidationModule(new FormValidationModule(mName, "收货人为空"));
        formValidationUtils.addValidationModule(new FormValidationModule(mPhone, "联系电话为空"));
        formValidationUtils.addValidationModule(new FormValidationModule(mAdd_detil, "详细地址为空"));
        formValidationUtils.addValidationModule(new FormValidationModule(mCity, "所在地区为空"));
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        attachClickListener(mChoose_add);
        attachClickListener(mShure);
        attachClickListener(mCity);
    }

    @Override
    protected void onViewClicked(View view) {

        // The region row and the city text open the same picker, with identical callbacks.
        if (view.getId() == mChoose_add.getId()) {//选择地区
            BottomPickerUtils.showCityPicker(context, new BottomPickerUtils.CityOptionPickerCallback() {
                @Override
                public void onOptionSelect(CityBean provinceBean, CityBean cityBean, CityBean districtBean) {

                    // A null level becomes an empty string, so province "A", no city and district
                    // "C" give "A  C", with two spaces.
                    sheng = (provinceBean != null ? provinceBean.getArea() : "");//省
                    shi = (cityBean != null ? cityBean.getArea() : "");//市
                    qu = (districtBean != null ? districtBean.getArea() : "");//区
                    myAddress = sheng + " " + shi + " " + qu;
                    mCity.setText(myAddress);
                }
            });
        } else if (view.getId() == mCity.getId()) {//选择地区
            BottomPickerUtils.showCityPicker(context, new BottomPickerUtils.CityOptionPickerCallback() {
                @Override
                public void onOptionSelect(CityBean provinceBean, CityBean cityBean, CityBean districtBean) {
                    sheng = (provinceBean != null ? provinceBean.getArea() : "");//省
                    shi = (cityBean != null ? cityBean.getArea() : "");//市
                    qu = (districtBean != null ? districtBean.getArea() : "");//区
                    myAddress = sheng + " " + shi + " " + qu;
                    mCity.setText(myAddress);
                }
            });


        } else if (view.getId() == mShure.getId()) {//确定按钮
            // validationEmpty returns a module that carries either an OK flag or the error message
            // to show.
            FormValidationModule validationModule = formValidationUtils.validationEmpty();
            if (validationModule.isValidationOK()) {
                showProgressingDialog();
                // Add mode sends an empty id, and edit mode sends mId, so the server updates that
                // address.
                if (mId.equals("-1")) {//ID为-1即为添加，否则为编辑保存
                    goToHttpReqsAdd("", getEditTextStr(mName), getEditTextStr(mPhone), myAddress, getEditTextStr(mAdd_detil));
                }else{
                    goToHttpReqsAdd(mId, getEditTextStr(mName), getEditTextStr(mPhone), myAddress, getEditTextStr(mAdd_detil));
                }


            } else {
                ToastManager.showShortToast(validationModule.getErrorMessage());


            }
        }
    }

    //加载地址详情
    private void goToHttpReqs(String id) {
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener<AddressResBean>() {
            @Override
            public void onNext(AddressResBean bean) {
                dismissProgressDialog();
                mName.setText(bean.getPerson());
                mPhone.setText(bean.getTel());
                mCity.setText(bean.getArea());
                mAdd_detil.setText(bean.getAddress());
                // Copying the loaded area into myAddress lets an edit be saved without reopening
                // the picker.
                myAddress = bean.getArea();
            }

            @Override
            public void onError(String msg, int code) {
                dismissProgressDialog();
                showToastMsg(msg);
            }
        });
        AddressMethods.getInstance().detaildata(subscriber, id);
        rxManager.add(subscriber);
    }
    //保存地址
    private void goToHttpReqsAdd(String p_id,String name,String tel,String area,String address) {
        // The response body is ignored; only success or failure matters.
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object object) {
                dismissProgressDialog();
                // The success text depends on the mode chosen at creation.
                if (!mId.equals("-1")){
                    showToastMsg("地址修改成功！");
                }else{
                    showToastMsg("地址添加成功！");
                }
                // OrderEventModule(true) is posted before finishing, which tells subscribers that
                // an address changed.
                EventBus.getDefault().post(new OrderEventModule(true));
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                dismissProgressDialog();
                showToastMsg(msg);
            }
        });
        AddressMethods.getInstance().saveData(subscriber, p_id, name, tel, area, address);
        rxManager.add(subscriber);
    }

}
