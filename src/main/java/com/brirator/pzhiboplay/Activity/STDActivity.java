/*
 * Handles a form that creates or edits a physical-store record and submits it through
 * ShopMethods.saveData. onViewCreated binds the views, registers eight text views with the
 * empty-field validator and builds a Qiniu UploadManager. If the "id" extra is non-empty, it loads
 * the existing record to prefill the form. getToken stores the upload token in mtoken, and
 * onActivityResult passes that token to CameraUtils. type1 records which picture was tapped, so
 * the upload callback knows whether the returned pid is the face or the shop image. Arbitration
 * data comes back from SCSFZ_2_Activity with request and result code 111.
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

import com.bigkoo.pickerview.TimePickerView;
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

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class STDActivity extends BaseMvpActivity {



    private ImageView mFace;
    private ImageView mIma;
    private DeleteEditText mTitle;
    private DeleteEditText mName;
    private DeleteEditText mPhone;
    private DeleteEditText mAddress_detil;
    private DeleteEditText mLouceng;
    private DeleteEditText mNum;
    private TextView mText1;
    private LinearLayout mLl1;
    private TextView mText2;
    private LinearLayout mLl2;
    private Button mButton;
    private ImageView mIma1;
    private ImageView mIma2;
    private String path="";
    private TimePickerView pvCustomTime;
    /**
     * Picture target: 1 means the face, 2 means the shop image, and 0 means none chosen yet. It is
     * set before the picker opens and read in the upload callback.
     */
    private int type1=0;

    /**
     * Uploaded picture pids, kept as strings. They come from the upload callback or from a loaded
     * record. Submit is refused while either one is empty.
     */
    private String shop_face="";
    private String shop_img="";


    /**
     * Region ids, filled by the city picker or by a loaded record, and sent unchanged on submit.
     */
    private String province_id="";
    private String city_id="";
    private String area_id="";

    /**
     * Arbitration values, filled from a loaded record or from the SCSFZ_2_Activity result.
     * mArbitration_img_img is passed there as "pic" alongside them.
     */
    private String arbitration_sn="";
    private String arbitration_name="";
    private String arbitration_img="";
    private String mArbitration_img_img="";
    /**
     * "1" or "2", set by the two toggle images. It stays empty until one is chosen or loaded, and
     * an empty value blocks submit.
     */
    private String main_type="";
    /**
     * Taken only from a loaded record and passed through to saveData unchanged.
     */
    private String id_cart_1="";
    private String id_cart_2="";

    private PictureCheckDialogFragment dialogFragment;
    private File tempFile;
    /**
     * Empty when creating a record, or the intent's id when editing. It is sent as the last
     * saveData argument.
     */
    private String id="";
    private UploadManager mUploadManager;
    /**
     * Upload token. It stays empty until getToken succeeds.
     */
    private String mtoken="";
    FormValidationUtils formValidationUtils;
    @Override
    protected void setNavigation() {
        setNavigationBack("实体店");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    //创建表单验证过滤器
    private FormValidationModule createFormValidationModule(TextView tv) {
        // Every field shares the same message, so a failed check reports the same text whichever
        // field is empty.
        return new FormValidationModule(tv, "请填写完整的信息");
    }

    @Override
    protected void onViewCreated() {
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
        formValidationUtils = new FormValidationUtils();
        formValidationUtils.addValidationModule(createFormValidationModule(mTitle));
        formValidationUtils.addValidationModule(createFormValidationModule(mName));
        formValidationUtils.addValidationModule(createFormValidationModule(mPhone));
        formValidationUtils.addValidationModule(createFormValidationModule(mAddress_detil));
        formValidationUtils.addValidationModule(createFormValidationModule(mLouceng));
        formValidationUtils.addValidationModule(createFormValidationModule(mNum));
        formValidationUtils.addValidationModule(createFormValidationModule(mText1));
        formValidationUtils.addValidationModule(createFormValidationModule(mText2));
        mLl1 = (LinearLayout) findViewById(R.id.ll1);
        mLl2 = (LinearLayout) findViewById(R.id.ll2);
        mButton = (Button) findViewById(R.id.tijiao);
        // With these settings, a 3 MB file exceeds the 1 MB threshold and is sent in 6 chunks of
        // 512 KB each.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分块上传时，每块的大小
                .putThreshhold(1024 * 1024)  //启用分块上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone0)  //设置区域
                .build();
//根据Configuration创建上传的UploadManager实例
        mUploadManager = new UploadManager(config);
        // An empty id means a new record, so nothing is loaded. Otherwise the form shows loading
        // while the existing record is fetched.
        if(getIntent().getStringExtra("id").equals("")){
            shop_face=this.shop_face;
        }else{
            statusLoading();
            id=getIntent().getStringExtra("id");
            gotoReqs(getIntent().getStringExtra("id"));
        }
        // The upload token is requested whether the record is new or being edited.
        getToken();
    }

    public void getToken() {
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener<TokenBean>() {
            @Override
            public void onNext(TokenBean tokenBean) {
                mtoken=tokenBean.getToken();

            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        rxManager.add(subscriber);
    }

    private void gotoReqs(String id) {
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener<SHBean>() {
            @Override
            public void onNext(SHBean bean) {
                statusContent();
                if(bean!=null){

                    // The ids are stored as strings because saveData takes every argument as a
                    // String.
                    shop_face=""+bean.getShop_face();
                    shop_img=""+bean.getShop_img();
                    mTitle.setText(bean.getTitle());
                    mName.setText(bean.getPerson());
                    mPhone.setText(bean.getTel());
                    province_id=""+bean.getProvince_id();
                    city_id=""+bean.getCity_id();
                    area_id=""+bean.getArea_id();
                    // Joins the region names with spaces, in the same format showCicy produces.
                    mText1.setText(bean.getProvince_text()+" "+bean.getCity_text()+" "+bean.getArea_text());
                    ImageLoaderUtils.displayCircle(mFace, bean.getShop_face_img());
                    ImageLoaderUtils.displaySmallPhoto(mIma, bean.getShop_img_img());
                    mAddress_detil.setText(bean.getAddress());
                    mLouceng.setText(bean.getFloor());
                    mNum.setText(bean.getSell_sn());
                    arbitration_name=bean.getArbitration_name();
                    arbitration_sn=bean.getArbitration_sn();
                    arbitration_img=bean.getArbitration_img();
                    main_type=""+bean.getMain_type();
                    // "1" highlights the first toggle. Any other value highlights the second.
                    if(main_type.equals("1")){
                        setIma(mIma1);
                    }else{
                        setIma(mIma2);
                    }
                    id_cart_1=""+bean.getId_cart_1();
                    id_cart_2=""+bean.getId_cart_2();
                    mArbitration_img_img=bean.getArbitration_img_img();
                    String id_cart_img_1=bean.getId_cart_img_1();
                    String id_cart_img_2=bean.getId_cart_img_2();
                    // The arbitration row is marked as uploaded only when name, number and image
                    // id are all non-empty.
                    if(!arbitration_name.equals("")&&!arbitration_sn.equals("")&&!arbitration_img.equals("")){
                        mText2.setText("已上传");
                    }

                }

            }

            @Override
            public void onError(String msg, int code) {
                // The content state is shown even on failure, so the form stays usable.
                statusContent();
                showToastMsg(msg);
            }
        });
        ShopMethods.getInstance().details(subscriber, id);
        rxManager.add(subscriber);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mFace.getId()) {
            // type1 is set before the dialog opens, so the later upload result is stored in the
            // right field.
            type1=1;
            showPicCheck();
        }else if(v.getId() == mIma.getId()){
            type1=2;
            showPicCheck();

        }else if(v.getId() == mIma1.getId()){
            setIma(mIma1);
            main_type="1";
        }else if(v.getId() == mIma2.getId()){
            setIma(mIma2);
            main_type="2";
        }else if(v.getId() == mText1.getId()){
            showCicy();
        }else if(v.getId() == mText2.getId()){
            // Request code 111 is matched in onActivityResult. The current arbitration values are
            // sent so the screen can show them.
            startActivityForResult(new Intent(context, SCSFZ_2_Activity.class).putExtra("pic",mArbitration_img_img).putExtra("id",arbitration_img).
                    putExtra("name",arbitration_name).putExtra("sn",arbitration_sn),111);
        }else if(v.getId() == mLl1.getId()){
            showCicy();
        }else if(v.getId() == mLl2.getId()){
            startActivityForResult(new Intent(context, SCSFZ_2_Activity.class).putExtra("pic",mArbitration_img_img).putExtra("id",arbitration_img).
                    putExtra("name",arbitration_name).putExtra("sn",arbitration_sn),111);
        }else if(v.getId() == mButton.getId()){
            // The validator covers only the eight registered text views. The picture ids and
            // main_type are checked separately below.
            final FormValidationModule formValidationModule = formValidationUtils.validationEmpty();
            if (formValidationModule.isValidationOK()) {
                //验证成功，进行下一步
            } else {
                ToastManager.showShortToast(formValidationModule.getErrorMessage());
                return;
            }

            if(shop_face.equals("")||(shop_img.equals(""))||(main_type.equals(""))){
                showToastMsg("请填写完整的信息！");
                return;
            }
            // Argument order follows the saveData overload: mName is passed before mTitle, the
            // constant "1" goes in as s, and id comes last.
            gotoReqs(shop_face,shop_img,getEditTextStr(mName),
                    getEditTextStr(mTitle),getEditTextStr(mPhone),province_id,city_id,area_id,getEditTextStr(mAddress_detil),getEditTextStr(mLouceng)
            ,getEditTextStr(mNum),arbitration_name,arbitration_sn,arbitration_img,main_type,id_cart_1,id_cart_2,"1",id);
        }
    }

    private void gotoReqs(String shopFace, String shopImg, String editTextStr, String editTextStr1,
                          String editTextStr2, String province_id, String city_id, String area_id,
                          String editTextStr3, String editTextStr4, String editTextStr5, String arbitration_name,
                          String arbitration_sn, String arbitration_img, String main_type, String id_cart_1,
                          String id_cart_2, String s, String id) {
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object bean) {
                // On success the screen opens RZResultActivity with status "1" and empty des, type
                // and id.
                showToastMsg("提交审核");
                startActivity(new Intent(context, RZResultActivity.class).putExtra("status", "1").putExtra("des", "")
                        .putExtra("type", "").putExtra("id", ""));
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        ShopMethods.getInstance().saveData(subscriber, shopFace, shopImg, editTextStr,
                editTextStr1, editTextStr2, province_id, city_id, area_id, editTextStr3,
                editTextStr4, editTextStr5, arbitration_name, arbitration_sn, arbitration_img,
                main_type,id_cart_1,id_cart_2,s,id);
        rxManager.add(subscriber);
    }

    private void showCicy() {
        BottomPickerUtils.showCityPicker(context, new BottomPickerUtils.CityOptionPickerCallback() {
            @Override
            public void onOptionSelect(CityBean province, CityBean city, CityBean area) {
                // A missing level gives empty text and an empty id. For example, a province and
                // city with no area yield "P C " with a trailing space, and area_id is "".
                String provinceText = province != null ? province.getArea() : "";
                String cityText = city != null ? city.getArea() : "";
                String areaText = area != null ? area.getArea() : "";
                province_id=province != null ? ""+province.getId() : "";
                city_id= city != null ? ""+city.getId() : "";
                area_id=area != null ? ""+area.getId() : "";
                String aress =
                        provinceText + " "
                                + cityText + " " + areaText;
                mText1.setText(aress);
            }
        });
    }

    /**
     * Both toggles are reset before the chosen one is marked, so only one ever shows as selected.
     */
    private void setIma(ImageView ima) {
        mIma1.setImageResource(R.drawable.gouwu_nom);
        mIma2.setImageResource(R.drawable.gouwu_nom);
        ima.setImageResource(R.drawable.gouwu_sels);
    }


    @Override
    protected void doLogicFunc() {
        // Each of these views is routed to onViewClicked, which compares view ids to decide what
        // to do.
        attachClickListener(mFace);
        attachClickListener(mIma);
        attachClickListener(mIma1);
        attachClickListener(mIma2);
        attachClickListener(mText1);
        attachClickListener(mText2);
        attachClickListener(mLl1);
        attachClickListener(mLl2);
        attachClickListener(mButton);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssd;
    }

    private void showPicCheck() {
        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        // The listener is attached after show. Camera and album choices both hand this activity to
        // CameraUtils, and their results return through onActivityResult.
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(STDActivity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(STDActivity.this);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Matching request and result codes of 111 mean arbitration data came back in the "id",
        // "num" and "name" extras. Any exception while reading them only shows a toast.
        if (requestCode == 111 && resultCode == 111) {
            try{
                arbitration_img=intent.getStringExtra("id");
                arbitration_sn=intent.getStringExtra("num");
                arbitration_name=intent.getStringExtra("name");
                mText2.setText("已上传");
            }catch (Exception e){
                showToastMsg("信息未保存");
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
        // CameraUtils.getPhotoResult receives every result, including code 111, along with the
        // upload token and the request code.
        CameraUtils.getPhotoResult(STDActivity.this, mtoken, requestCode, resultCode, intent, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        // The response must carry "url" and an int "pid". The pid is stored as a
                        // string and the url is displayed. If type1 is 0, nothing is stored.
                        String urlShow = (String) response.get("url");
                        int pids = (int) response.get("pid");
                        if (type1 == 1) {
                            shop_face=pids+"";
                            ImageLoaderUtils.displayCircle(mFace, urlShow);// 显示图片
                        } else if (type1 == 2) {
                            shop_img = pids+"";
                            ImageLoaderUtils.displaySmallPhoto(mIma, urlShow);// 显示图片
                        }
                    } catch (JSONException e) {
                        showToastMsg("接口格式错误");
                    }
                } else {
                    showToastMsg("上传失败");
                }
            }
        });
    }

}
