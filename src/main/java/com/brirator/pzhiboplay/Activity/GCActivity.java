/*
 * Drives a shop registration form made of text fields, a region picker, two uploaded pictures, a
 * main-type choice, and certificate and ID-card data returned by two child activities. On creation
 * it binds views, registers empty-field checks, always requests an upload token and, when the "id"
 * extra is non-empty, loads existing details to prefill everything. A picture tap records in type1
 * which picture is wanted before the picker dialog opens. The upload callback in onActivityResult
 * reads type1 to decide whether the returned pid goes to shop_face or shop_img. Submitting
 * validates the form and then sends every field, including the stored ids, in one save request.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;
import bom.hzxmkuar.pzhiboplay.util.FormValidationUtils;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SHBean;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.entity.resultImpl.CityBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.methods.UploadMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.utils.BottomPickerUtils;
import com.brirator.pzhiboplay.utils.newutils.CameraUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No presenter is created, so every server call goes straight through ShopMethods or
 * UploadMethods, and each subscriber is registered with rxManager.
 */
public class GCActivity extends BaseMvpActivity {

    private DeleteEditText mTitle, mPhone,mName;
    private Button mButton;
    private ImageView mFace,mIma;
    private TextView mText1,mText2,mText3;
    private ImageView mIma1,mIma2;
    private DeleteEditText mAddress_detil,mLouceng,mNum;
    private LinearLayout mLl1,mLl2,mLl3;

    /**
     * Holds one empty-text check per required view, in registration order; the submit branch shows
     * its error message and stops when validation fails.
     */
    FormValidationUtils formValidationUtils;

    /*头像图片拍摄相关*/
    private UploadManager mUploadManager;
    private PictureCheckDialogFragment dialogFragment;
    private String path = "";//照片路径
    /**
     * Set to 1 or 2 by the picture taps before the picker dialog opens. While it is still 0, a
     * finished upload updates neither picture field.
     */
    private int type1 = 0;//1为头像照片，2为店铺照片

    /**
     * shop_face and shop_img hold ids as strings, from an upload's pid or from loaded details;
     * submit refuses while either is empty.
     */
    private String shop_face = "";//头像face_id
    private String shop_img = "";//店铺图片

    /**
     * These are filled from loaded details or the city picker, and are set to an empty string for
     * any level the picker returns as null.
     */
    private String province_id = "";//省
    private String city_id = "";//市
    private String area_id = "";//区

    private String arbitration_sn="";
    private String arbitration_img="";//证书的ID
    /**
     * Stays empty until one of the two type images is tapped or details load; submit requires it.
     */
    private String main_type="";

    /*身份证*/
    private String id_cart_1="";
    private String id_cart_2="";
    /**
     * Empty for a new entry; when editing it holds the "id" extra and is sent as shopId on save.
     */
    private String id="";
    private String arbitration_name="";
    /**
     * Image URLs that are passed to the child activities only, so they can show what is already
     * stored; the two ID-card URLs stay null until details load.
     */
    private String mArbitration_img_img="";//证书的图片
    private String mId_cart_img_1;
    private String mId_cart_img_2;

    /**
     * Filled asynchronously by getToken, so an upload that starts before the token arrives is
     * handed an empty string.
     */
    private String mtoken="";//七牛token

    @Override
    protected void setNavigation() {
        setNavigationBack("工厂");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    /**
     * Every required view gets the same message, so the toast does not say which field is empty.
     */
    private FormValidationModule createFormValidationModule(TextView view) {
        return new FormValidationModule(view, "请填写完整的信息");
    }

    @Override
    protected void onViewCreated() {
        // Shows the content at once; it switches to loading only for the edit case below.
        statusContent();
        mFace = (ImageView) findViewById(R.id.face);
        mIma = (ImageView) findViewById(R.id.ima);
        mIma1 = (ImageView) findViewById(R.id.ima1);
        mIma2 = (ImageView) findViewById(R.id.ima2);

        mTitle = (DeleteEditText) findViewById(R.id.name);
        mName = (DeleteEditText) findViewById(R.id.names);
        mPhone = (DeleteEditText) findViewById(R.id.phone);
        mAddress_detil = (DeleteEditText) findViewById(R.id.address_detil);
        mLouceng = (DeleteEditText) findViewById(R.id.louceng);
        mNum = (DeleteEditText) findViewById(R.id.num);
        mText1 = (TextView) findViewById(R.id.text1);
        mText2 = (TextView) findViewById(R.id.text2);
        mText3 = (TextView) findViewById(R.id.text3);
        mLl1 = (LinearLayout) findViewById(R.id.ll1);
        mLl2 = (LinearLayout) findViewById(R.id.ll2);
        mLl3 = (LinearLayout) findViewById(R.id.ll3);

        mButton = (Button) findViewById(R.id.tijiao);

        //表单工具类
        formValidationUtils = new FormValidationUtils();
        formValidationUtils.addValidationModule(createFormValidationModule(mTitle));
        formValidationUtils.addValidationModule(createFormValidationModule(mName));
        formValidationUtils.addValidationModule(createFormValidationModule(mPhone));
        formValidationUtils.addValidationModule(createFormValidationModule(mAddress_detil));
        formValidationUtils.addValidationModule(createFormValidationModule(mLouceng));
        formValidationUtils.addValidationModule(createFormValidationModule(mNum));
        // The three TextViews are checked too, so the region, certificate and ID-card rows count
        // as filled once prefill, the picker or a child result sets their text.
        formValidationUtils.addValidationModule(createFormValidationModule(mText1));
        formValidationUtils.addValidationModule(createFormValidationModule(mText2));
        formValidationUtils.addValidationModule(createFormValidationModule(mText3));

        //头像图片上传相关
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时（秒）
                .responseTimeout(60) // 服务器响应超时（秒）
                .zone(FixedZone.zone0)
                .build();
        mUploadManager = new UploadManager(config);

        //如果是修改，那么就把所有的信息都填充到编辑里面去
        if(!getIntent().getStringExtra("id").equals("")){
            // Loading stays visible until the details request answers; both onNext and onError
            // switch back to content.
            statusLoading();
            id=getIntent().getStringExtra("id");
            gotoReqs(getIntent().getStringExtra("id"));
        }

        /*只要进来就要获取七牛的token*/
        getToken();

    }

    /**
     * 获取七牛的token
     */
    public void getToken() {
        // The token replaces mtoken in onNext. On error only a toast appears, and any earlier
        // token is kept.
        CommonSubscriber<TokenBean> subscriber = new CommonSubscriber<TokenBean>(new SubscriberListener() {

            @Override
            public void onNext(Object model) {
                TokenBean bean = (TokenBean) model;
                mtoken=bean.getToken();
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        rxManager.add(subscriber);
    }

    /**
     * 获取已存在的工厂信息并填充到表单
     */
    private void gotoReqs(String shopId) {
        // Prefills the form from the server record for shopId; it is the one-argument overload,
        // distinct from the save overload below.
        CommonSubscriber<SHBean> subscriber = new CommonSubscriber<SHBean>(new SubscriberListener() {

            @Override
            public void onNext(Object model) {
                SHBean bean = (SHBean) model;
                statusContent();
                if (bean!=null){
                    // Loaded picture ids mark both pictures as present, so an edit can be
                    // submitted without uploading again.
                    shop_face=""+bean.getShop_face();
                    shop_img=""+bean.getShop_img();

                    mTitle.setText(bean.getTitle());
                    mName.setText(bean.getPerson());
                    mPhone.setText(bean.getTel());
                    province_id=""+bean.getProvince_id();
                    city_id=""+bean.getCity_id();
                    area_id=""+bean.getArea_id();
                    mText1.setText(bean.getProvince_text()+" "+bean.getCity_text()+" "+bean.getArea_text());
                    ImageLoaderUtils.displayCircle(mFace,bean.getShop_face_img());
                    ImageLoaderUtils.displaySmallPhoto(mIma,bean.getShop_img_img());
                    mAddress_detil.setText(bean.getAddress());
                    mLouceng.setText(bean.getFloor());
                    mNum.setText(bean.getSell_sn());
                    // Nulls become empty strings so the equals checks below, and the extras sent
                    // to the child activities, never see null.
                    arbitration_name=bean.getArbitration_name() != null ? bean.getArbitration_name() : "";
                    arbitration_sn=bean.getArbitration_sn() != null ? bean.getArbitration_sn() : "";
                    arbitration_img=bean.getArbitration_img() != null ? bean.getArbitration_img() : "";
                    main_type=bean.getMain_type()+"";
                    // The value "1" selects the first type image; any other value, including an
                    // empty one, selects the second.
                    if (main_type.equals("1")){
                        setIma(mIma1);
                    }else {
                        setIma(mIma2);
                    }
                    id_cart_1=bean.getId_cart_1()+"";
                    id_cart_2=bean.getId_cart_2()+"";

                    mArbitration_img_img=bean.getArbitration_img_img();
                    mId_cart_img_1=bean.getId_cart_img_1();
                    mId_cart_img_2=bean.getId_cart_img_2();

                    // The ID-card row reads as uploaded only when both card ids are non-empty; the
                    // certificate row below needs all three values.
                    if (!id_cart_1.equals("")&&!id_cart_2.equals("")){
                        mText3.setText("已上传");
                    }
                    if (!arbitration_name.equals("")&&!arbitration_sn.equals("")&&!arbitration_img.equals("")){
                        mText2.setText("已上传");
                    }
                }
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                showToastMsg(msg);
            }
        });
        ShopMethods.getInstance().details(subscriber, shopId);
        rxManager.add(subscriber);
    }

    /**
     * 保存数据
     */
    private void gotoReqs(String shopFace, String shopImg, String personName, String shopTitle, String tel,
                          String provinceId, String cityId, String areaId, String address, String floor, String
                                  sellSn, String arbitrationName, String arbitrationSn, String arbitrationImg, String
                                  mainType, String idCart1, String idCart2, String type1, String shopId) {
        // On success the model is ignored and RZResultActivity opens with status "1" and empty
        // des, type and id. This activity is not finished, so going back returns to the form.
        CommonSubscriber<Object> subscriber = new CommonSubscriber<Object>(new SubscriberListener() {

            @Override
            public void onNext(Object model) {
                showToastMsg("提交审核");
                startActivity(new Intent(context,RZResultActivity.class).putExtra("status","1").putExtra("des","").putExtra("type","").putExtra("id",""));
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        // Arguments are forwarded in declaration order; note that personName comes before
        // shopTitle.
        ShopMethods.getInstance().saveData(subscriber,shopFace, shopImg, personName, shopTitle,tel,provinceId, cityId, areaId, address, floor, sellSn, arbitrationName, arbitrationSn, arbitrationImg,
                mainType, idCart1, idCart2,type1 ,shopId);
        rxManager.add(subscriber);
    }

    @Override
    protected void onViewClicked(View v) {
        // Dispatch is by view id. Each text label and its surrounding row open the same target, so
        // either can be tapped.
        if(v.getId()==mFace.getId()){
            type1 = 1;
            showPicCheck();
        }else if(v.getId()==mIma.getId()){
            type1 = 2;
            showPicCheck();
        }else if(v.getId()==mIma1.getId()){
            setIma(mIma1);
            main_type = "1";
        }else if(v.getId()==mIma2.getId()){
            setIma(mIma2);
            main_type = "2";
        }else if(v.getId()==mText1.getId()||v.getId()==mLl1.getId()){
            showCicy();
        }else if(v.getId()==mText2.getId()){
            // Request code 111 is matched in onActivityResult; the current certificate values go
            // along so the child can show them.
            startActivityForResult(new Intent(context,SCZZActivity.class).putExtra("pic",mArbitration_img_img).putExtra("id",arbitration_img).putExtra("name",arbitration_name).putExtra("sn",arbitration_sn),111);
        }else if(v.getId()==mText3.getId()){
            // Request code 222 is matched in onActivityResult for the two ID-card ids.
            startActivityForResult(new Intent(context,SCSFZActivity.class).putExtra("id1",id_cart_1).putExtra("id2",id_cart_2).putExtra("idt1",mId_cart_img_1).putExtra("idt2",mId_cart_img_2),222);
        }else if(v.getId()==mLl2.getId()){
            startActivityForResult(new Intent(context,SCZZActivity.class).putExtra("pic",mArbitration_img_img).putExtra("id",arbitration_img).putExtra("name",arbitration_name).putExtra("sn",arbitration_sn),111);
        }else if(v.getId()==mLl3.getId()){
            startActivityForResult(new Intent(context,SCSFZActivity.class).putExtra("id1",id_cart_1).putExtra("id2",id_cart_2).putExtra("idt1",mId_cart_img_1).putExtra("idt2",mId_cart_img_2),222);
        }else if(v.getId()==mButton.getId()){
            FormValidationModule formValidationModule = formValidationUtils.validationEmpty();
            if (!formValidationModule.isValidationOK()) {
                ToastManager.showShortToast(formValidationModule.getErrorMessage());
                return;
            }
            // The pictures and main type are not in the validation modules, so they are checked
            // here with a separate toast.
            if (shop_face.equals("")||shop_img.equals("")||main_type.equals("")){
                showToastMsg("请填写完整的信息！");
                return;
            }
            // The type1 argument is the constant "2", not the picture-selection field; id is empty
            // for a new entry and set when editing.
            gotoReqs(shop_face,shop_img,getEditTextStr(mName),getEditTextStr(mTitle),getEditTextStr(mPhone),province_id,city_id,area_id,getEditTextStr(mAddress_detil),getEditTextStr(mLouceng),getEditTextStr(mNum),arbitration_name,arbitration_sn,arbitration_img,main_type,id_cart_1,id_cart_2,"2",id);
        }
    }

    private void showCicy() {
        BottomPickerUtils.showCityPicker(context, new BottomPickerUtils.CityOptionPickerCallback() {
            @Override
            public void onOptionSelect(CityBean province, CityBean city, CityBean region) {
                // Each level may be null and then adds an empty name and id. For example, province
                // "P", city "C" and a null region give the text "P C " and an empty area_id.
                String provinceName = province != null ? province.getArea() : "";
                String cityName = city != null ? city.getArea() : "";
                String regionName = region != null ? region.getArea() : "";
                province_id = province != null ? province.getId() + "" : "";
                city_id = city != null ? city.getId() + "" : "";
                area_id = region != null ? region.getId() + "" : "";
                String s = provinceName + " " + cityName + " " + regionName;
                mText1.setText(s);
            }
        });
    }

    /**
     * Only changes the pictures: both are reset to unselected, then the given one is marked.
     * Callers set main_type themselves.
     */
    private void setIma(ImageView Ima) {
        mIma1.setImageResource(R.drawable.gouwu_nom);
        mIma2.setImageResource(R.drawable.gouwu_nom);
        Ima.setImageResource(R.drawable.gouwu_sels);
    }

    @Override
    protected void doLogicFunc() {
        // Every tappable view is routed to onViewClicked; a view missing from this list would
        // ignore taps.
        attachClickListener(mFace);
        attachClickListener(mIma);
        attachClickListener(mIma1);
        attachClickListener(mIma2);
        attachClickListener(mText1);
        attachClickListener(mText2);
        attachClickListener(mText3);
        attachClickListener(mLl1);
        attachClickListener(mLl2);
        attachClickListener(mLl3);
        attachClickListener(mButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gc;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    //******************************************图片拍摄相关*******************************************

    /**
     * 显示提示
     */
    private void showPicCheck() {
        // A new dialog is created for each tap; its listener is attached only after it is shown.
        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
        //立即执行挂起的事务
        getFragmentManager().executePendingTransactions();
        //点击监听事件
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                // The camera or album result comes back later through onActivityResult, where
                // type1 decides which picture it fills.
                CameraUtils.useCameraGetPhoto(GCActivity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(GCActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including the 111 and 222 child results, is first handed to CameraUtils
        // with the current token. The handler runs when an upload completes and reads "url" and
        // "pid" from the JSON reply.
        CameraUtils.getPhotoResult(this, mtoken,requestCode, resultCode, data, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                dismissProgressDialog();
                if (info.isOK()) {
                    try {
                        // A missing key throws JSONException, which is reported as a format-error
                        // toast, leaving both picture fields unchanged.
                        String picurl = (String) res.get("url");
                        int pid=(int)res.get("pid");
                        if (type1 == 1){
                            shop_face=pid+"";
                            ImageLoaderUtils.displayCircle(mFace, picurl);
                        }else if (type1 == 2){
                            shop_img=pid+"";
                            ImageLoaderUtils.displaySmallPhoto(mIma, picurl);
                        }
                    } catch (JSONException e) {
                        showToastMsg("接口格式错误");
                    }
                } else {
                    showToastMsg("上传失败");
                }
            }
        });

        // Handled only when the child confirms with its own code (SCZZActivity sets 111,
        // SCSFZActivity 222). Backing out keeps the old values.
        if (requestCode == 111 && resultCode == 111) {
            try {
                // The child returns the certificate number under "num", although it was sent out
                // as "sn".
                arbitration_img = data.getStringExtra("id");
                arbitration_sn = data.getStringExtra("num");
                arbitration_name = data.getStringExtra("name");
                mText2.setText("已上传");
            } catch (Exception e) {
                showToastMsg("返回失败");
            }
        }else if (requestCode == 222 && resultCode == 222) {
            try {
                id_cart_1 = data.getStringExtra("id1");
                id_cart_2 = data.getStringExtra("id2");
                mText3.setText("已上传");
            } catch (Exception e) {
                showToastMsg("信息未保存");
            }
        }

        // The superclass sees the result only after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
