/*
 * Lets the user change a shop's contact name, phone, avatar and display image, then save them to
 * the server. onViewCreated builds the upload manager and requests an upload token, and
 * doLogicFunc fills the views from the launching intent's extras. Tapping an image records which
 * image is targeted and opens a camera/album dialog. The picked photo is uploaded in
 * onActivityResult, and the returned id is stored in shopManagerModule. Saving copies the text
 * fields into that same module, sends it as JSON, and on success posts the module on EventBus and
 * closes the screen.
 */
package com.brirator.pzhiboplay.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.ShopManagerModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.methods.UploadMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.LogUtils;
import com.common.utils.ScreenUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.google.gson.Gson;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.utils.newutils.CameraUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe : 店铺管理
 */

public class Shop_Manage_Activity extends BaseMvpActivity{
    /**
     * Holds the photo-source dialog; showPicCheck replaces it with a new instance on every image
     * tap.
     */
    private   PictureCheckDialogFragment dialogFragment;
    @BindView(R.id.my_name)
    EditText myName;
    @BindView(R.id.my_phone)
    EditText myPhone;
    @BindView(R.id.shop_show)
    ImageView shopShow;
    @BindView(R.id.myshop_src)
    ImageView myshopSrc;
    @BindView(R.id.myshop_name)
    RelativeLayout myshopName;
    @BindView(R.id.myshop_phone)
    RelativeLayout myshopPhone;
    @BindView(R.id.myshop_save)
    Button myshopSave;
    /**
     * Accumulates pending edits: image ids from finished uploads, plus name and phone copied on
     * save; it is both the request body and the EventBus payload.
     */
    private ShopManagerModule shopManagerModule ;

    private String path;

    private UploadManager mUploadManager;
    /**
     * Upload token; it stays empty until getToken's onNext runs, and that value is what
     * onActivityResult passes to every upload.
     */
    private String mtoken = "";
    /**
     * Server id of the most recent uploaded image, kept as a string, e.g. pid 42 becomes "42".
     */
    private String mId = "";
    /**
     * "1" targets the avatar and "2" the display image; it is set by the click before the picker
     * opens and read back in the upload callback.
     */
    private String mType;


    @Override
    protected void setNavigation() {
        super.setNavigation();
        setNavigationBack("店铺管理");
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_manage;
    }

    @Override
    protected void onViewCreated() {
        shopManagerModule = new ShopManagerModule();
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(),"shop_manager");
        ButterKnife.bind(this);
        // Files larger than the 1 MB threshold are sent in 512 KB pieces, so a 1.5 MB (1536 KB)
        // photo goes up as three chunks; connect and response timeouts are 10 and 60 seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone0)
                .build();

        mUploadManager = new UploadManager(config);
        // The token is requested as soon as the screen is built so that it is normally ready
        // before the user picks a photo.
        getToken();
    }
    @Override
    protected void setStatusBar() {
        ScreenUtils.setTextColorStatusBar((Activity) context,true);
    }

    @Override
    protected void doLogicFunc() {
        // Each view is filled from an intent extra (face, name, phone, shop_img), so the caller
        // must supply the current shop values.
        ImageLoaderUtils.displayCircle(myshopSrc,getIntent().getStringExtra("face"));
        myName.setText(getIntent().getStringExtra("name"));
        LogUtils.e(getIntent().getStringExtra("name"));
        myPhone.setText(getIntent().getStringExtra("phone"));
        ImageLoaderUtils.display(shopShow,getIntent().getStringExtra("shop_img"));
    }

    /**
     * Sends the serialized module; on success it toasts, posts the module and finishes, while on
     * error it only shows the message and keeps the screen open for another try.
     */
    public void update(String json){
        showProgressingDialog();
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener<HttpRespBean>() {
            @Override
            public void onNext(HttpRespBean httpRespBean) {
                ToastManager.showShortToast("保存成功");
                LogUtils.e(httpRespBean.getCode());
                LogUtils.e(httpRespBean.getMsg());
                dismissProgressDialog();
                // Posts the same module instance that was just serialized, so listeners receive
                // exactly the saved values.
                EventBus.getDefault().post(shopManagerModule);
                finish();
            }
            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
                dismissProgressDialog();
            }
        });
        UserMethods.getInstance().savaShopDetailData(subscriber,json);
        rxManager.add(subscriber);
    }
    @OnClick({R.id.myshop_src, R.id.shop_show, R.id.my_name, R.id.my_phone, R.id.myshop_save})
    @Override
    public void onViewClicked(View view) {
        // The name and phone fields are bound to this handler but match no case, so tapping them
        // does nothing here.
        switch (view.getId()) {
            case R.id.gm_icon:
                finish();
            break;
            case R.id.myshop_src:
                mType = "1";
                showPicCheck();
                break;
            case R.id.shop_show:
                mType = "2";
                showPicCheck();
                break;
            case R.id.myshop_save:
                // Name and phone are read only at save time; the image ids were already placed in
                // the module by earlier upload callbacks.
                shopManagerModule.setPerson(getEditTextStr(myName));
                shopManagerModule.setTel(getEditTextStr(myPhone));
                update(new Gson().toJson(shopManagerModule));
                break;
        }
    }
    public void getToken(){
        final CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener<TokenBean>() {
            @Override
            public void onNext(TokenBean tokenBean) {
                mtoken = tokenBean.getToken();
            }

            @Override
            public void onError(String msg,int code) {
                showToastMsg(msg);
            }
        });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        rxManager.add(subscriber);
    }

    /**
     * The dialog is shown and its pending transaction flushed before the listener is attached;
     * each choice hands this activity to CameraUtils, whose result returns through
     * onActivityResult.
     */
    private void showPicCheck(){
        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(Shop_Manage_Activity.this);//启动拍照
            }
            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(Shop_Manage_Activity.this);//启动相册
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled camera or album skips the upload entirely.
        if (resultCode == -1) {
        // CameraUtils receives the token and this handler; the upload response is expected to
        // carry the image's url and pid.
        CameraUtils.getPhotoResult(this, mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        dismissProgressDialog();
                        try {
                            String url = (String) response.get("url");
                            // The url is only used for display, while the pid is what gets stored
                            // in the module and sent on save.
                            int pid = (int) response.get("pid");
                            mId = pid + "";
                            // mType decides which module field and which view the new image
                            // updates: "1" goes to shop_face and the round avatar, otherwise it
                            // goes to shop_img.
                            if (mType == "1") {
                                shopManagerModule.setShop_face(mId);
                                ImageLoaderUtils.displayCircle(myshopSrc, url);
                            } else {
                                shopManagerModule.setShop_img(mId);
                                ImageLoaderUtils.display(shopShow, url);
                            }
                        } catch (JSONException e) {
                            // Reached when url or pid is missing from the response, because
                            // JSONObject.get throws JSONException for an absent key.
                            showToastMsg("接口格式错误");
                        }
                    } else {
                        dismissProgressDialog();
                        showToastMsg("上传失败");
                    }
                }
            });
        }
        // super runs for every result, including cancelled ones and those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
