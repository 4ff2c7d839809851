/*
 * Collects a certification request made of one of seven categories and one uploaded photo.
 * doLogicFunc highlights the first category and requests an upload token. Tapping the photo area
 * opens a camera-or-album chooser, and CameraUtils uploads the returned picture with that token;
 * the response pid is then kept in shop_img. The submit button sends the category and pid through
 * CertificationMethods.auth and opens MainActivity on success. The chosen category lives in type
 * and is mirrored by exactly one checked icon through setIma.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.methods.CertificationMethods;
import com.common.retrofit.methods.UploadMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.utils.newutils.CameraUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RZTwoActivity extends BaseMvpActivity {
    /**
     * Held in a field so the listener can be attached after the dialog is shown.
     */
    private PictureCheckDialogFragment dialogFragment;

    private ImageView mFace;
    private TextView mButton;

    private ImageView mIma1;
    private ImageView mIma2;
    private ImageView mIma3;
    private ImageView mIma4;
    private ImageView mIma5;
    private ImageView mIma6;
    private ImageView mIma7;

    private LinearLayout mLl1;
    private LinearLayout mLl2;
    private LinearLayout mLl3;
    private LinearLayout mLl4;
    private LinearLayout mLl5;
    private LinearLayout mLl6;
    private LinearLayout mLl7;

    private UploadManager mUploadManager;
    /**
     * Selected category, 1 to 7, sent as-is with the request; it starts at 1 to match the icon
     * highlighted in doLogicFunc.
     */
    private int type = 1;
    private String path = "";
    /**
     * Upload token, empty until getToken's onNext runs; a photo returned before then is passed to
     * CameraUtils with an empty token.
     */
    private String mtoken = "";
    /**
     * Pid of the uploaded photo as a decimal string; empty means nothing has been uploaded yet,
     * which blocks submission.
     */
    private String shop_img = "";

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("客户认证");
    }

    @Override
    protected void onViewCreated() {
        mFace = findViewById(R.id.add_face);
        mButton = findViewById(R.id.button);
        mIma1 = findViewById(R.id.ima1);
        mIma2 = findViewById(R.id.ima2);
        mIma3 = findViewById(R.id.ima3);
        mIma4 = findViewById(R.id.ima4);
        mIma5 = findViewById(R.id.ima5);
        mIma6 = findViewById(R.id.ima6);
        mIma7 = findViewById(R.id.ima7);
        mLl1 = findViewById(R.id.ll1);
        mLl2 = findViewById(R.id.ll2);
        mLl3 = findViewById(R.id.ll3);
        mLl4 = findViewById(R.id.ll4);
        mLl5 = findViewById(R.id.ll5);
        mLl6 = findViewById(R.id.ll6);
        mLl7 = findViewById(R.id.ll7);

        //配置上传属性
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)//分片上传阈值
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(FixedZone.zone0) //地区设定
                .build();
        // Files above 1024 * 1024 bytes are sent in chunks of 512 * 1024 bytes, with a 10 second
        // connect timeout and a 60 second response timeout against FixedZone.zone0.
        mUploadManager = new UploadManager(configuration);
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mButton);
        attachClickListener(mFace);
        attachClickListener(mLl1);
        attachClickListener(mLl2);
        attachClickListener(mLl3);
        attachClickListener(mLl4);
        attachClickListener(mLl5);
        attachClickListener(mLl6);
        attachClickListener(mLl7);

        setIma(mIma1);

        // On failure a toast shows the server message and mtoken keeps its previous value.
        getToken();
    }

    public void getToken() {
        CommonSubscriber<TokenBean> subscriber = new CommonSubscriber<TokenBean>(new SubscriberListener<TokenBean>() {
            @Override
            public void onNext(TokenBean result ) {
                mtoken = result.getToken();
            }


            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        rxManager.add(subscriber);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mButton.getId()) {
            // Submission needs an uploaded photo; the category always has a value because type
            // starts at 1.
            if (shop_img.equals("")) {
                showToastMsg("请上传资料");
            }else {
                goToHttpReqs(shop_img, type);
            }
        } else if (v.getId() == mFace.getId()) {
            showPicCheck();
        } else if (v.getId() == mLl1.getId()) {
            type = 1;
            setIma(mIma1);
        } else if (v.getId() == mLl2.getId()) {
            type = 2;
            setIma(mIma2);
        } else if (v.getId() == mLl3.getId()) {
            type = 3;
            setIma(mIma3);
        } else if (v.getId() == mLl4.getId()) {
            type = 4;
            setIma(mIma4);
        } else if (v.getId() == mLl5.getId()) {
            type = 5;
            setIma(mIma5);
        } else if (v.getId() == mLl6.getId()) {
            type = 6;
            setIma(mIma6);
        } else if (v.getId() == mLl7.getId()) {
            type = 7;
            setIma(mIma7);
        }

    }

    private void goToHttpReqs(String shop_img, int type) {

        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showProgressingDialog();

        CommonSubscriber<Object> subscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                dismissProgressDialog();
                showToastMsg("提交成功");
                gotoActivity(MainActivity.class);
            }

            @Override
            public void onError(String msg, int code) {
                dismissProgressDialog();
                showToastMsg(msg);
            }
        });
        CertificationMethods.getInstance().auth(subscriber, type, shop_img);
        rxManager.add(subscriber);
    }

    /**
     * All seven icons are reset before v is marked, so exactly one shows as selected; v is
     * expected to be one of the seven.
     */
    public void setIma(ImageView v) {
        mIma1.setImageResource(R.drawable.gouwu_nom);
        mIma2.setImageResource(R.drawable.gouwu_nom);
        mIma3.setImageResource(R.drawable.gouwu_nom);
        mIma4.setImageResource(R.drawable.gouwu_nom);
        mIma5.setImageResource(R.drawable.gouwu_nom);
        mIma6.setImageResource(R.drawable.gouwu_nom);
        mIma7.setImageResource(R.drawable.gouwu_nom);
        v.setImageResource(R.drawable.gouwu_sels);
    }

    private void showPicCheck() {
        // A new chooser is created on every tap. Its two choices hand this activity to
        // CameraUtils, whose result comes back through onActivityResult.
        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(RZTwoActivity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(RZTwoActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to CameraUtils with the current token, and the handler
        // runs once the upload finishes. On success the response url is shown in mFace and the
        // integer pid becomes shop_img; for example, pid 57 gives "57". A missing key raises
        // JSONException and shows a format-error toast, and a failed upload shows an
        // upload-failure toast; in both cases shop_img is left unchanged.
        CameraUtils.getPhotoResult(this, mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        String img = (String) response.get("url");
                        int pid = (int) response.get("pid");
                        shop_img = pid + "";
                        ImageLoaderUtils.displaySmallPhoto(mFace,img);


                    } catch (JSONException e) {
                        showToastMsg("接口格式错误");
                    }
                } else {
                    showToastMsg("上传失败");
                }
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rz_two;
    }
}
