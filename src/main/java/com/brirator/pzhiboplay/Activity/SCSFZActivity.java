/*
 * Lets the user upload front and back ID card photos and returns their ids to the caller.
 * Previously stored ids and preview URLs arrive as extras and are shown at once, and onViewCreated
 * also requests the upload token. Tapping either image records its slot in type and opens a
 * camera-or-album chooser. The picked photo is uploaded through CameraUtils, and the pid from the
 * response fills that slot's id and preview. The submit button returns both ids with result code
 * 222 and finishes.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.TokenBean;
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

public class SCSFZActivity extends BaseMvpActivity {
    private PictureCheckDialogFragment dialogFragment;


    private ImageView mIma1;
    private ImageView mIma2;

    private Button mButton;

    private UploadManager mUploadManager;

    private String path = "";
    /**
     * Slot of the last tapped image: 1 for mIma1, 2 for mIma2, and 0 before any tap.
     */
    private int type = 0;
    /**
     * Upload pids per slot as strings, seeded from the "id1" and "id2" extras (null if an extra is
     * absent). They are returned to the caller unchanged unless a new upload replaces them.
     */
    private String imaid1 = "";
    private String imaid2 = "";
    /**
     * Empty until getToken's onNext runs; CameraUtils receives whatever value it holds when a
     * photo comes back.
     */
    private String mtoken = "";


    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("上传身份证");
    }

    @Override
    protected void onViewCreated() {
        statusContent();
        mIma1 = findViewById(R.id.ima1);
        mIma2 = findViewById(R.id.ima2);
        mButton = findViewById(R.id.tijiao);

        //配置上传属性
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)//分片上传阈值
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(FixedZone.zone0) //地区设定
                .build();
        mUploadManager = new UploadManager(configuration);

        imaid1 =  getIntent().getStringExtra("id1");
        imaid2 =  getIntent().getStringExtra("id2");
        // Preview URLs are optional and loaded only when present. The ids above are kept either
        // way, so a caller can reopen the screen and submit without uploading again.
        if (getIntent().getStringExtra("idt1") != null){
            ImageLoaderUtils.displaySmallPhoto(mIma1,getIntent().getStringExtra("idt1"));
        }
        if (getIntent().getStringExtra("idt2") != null){

            ImageLoaderUtils.displaySmallPhoto(mIma2,  getIntent().getStringExtra("idt2"));
        }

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
                // On failure only a toast is shown, and mtoken keeps its prior value.
                showToastMsg(msg);
            }
        });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        rxManager.add(subscriber);
    }

    @Override
    protected void onViewClicked(View v) {
        // type must be set before the chooser opens, because onActivityResult reads it to choose
        // the slot.
        if (v.getId() == mIma1.getId()) {
            type = 1;
            showPicCheck();
        } else if (v.getId() == mIma2.getId()) {
            type = 2;
            showPicCheck();
        } else if (v.getId() == mButton.getId()) {
            // Both ids go back under the same keys they arrived with, using result code 222, which
            // the caller must match. Nothing checks that either slot has been filled.
            Intent i = new Intent();
            i.putExtra("id1", imaid1);
            i.putExtra("id2", imaid2);
            setResult(222, i);
            finish();
        }
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mIma1);
        attachClickListener(mIma2);
        attachClickListener(mButton);
    }

    private void showPicCheck() {
        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(SCSFZActivity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(SCSFZActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int slot = type;
        CameraUtils.getPhotoResult(this, mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the url is loaded into the slot's image and the integer pid is stored
                // as its id; for example, pid 57 gives "57". Slot 1 fills imaid1 and mIma1, and
                // any other value, 0 included, fills imaid2 and mIma2.
                if (info.isOK()) {
                    try {
                        // The slot is taken when the photo is returned, so tapping the other slot
                        // before the upload completes does not change where the result goes.
                        if (slot == 1) {
                            String img = (String) response.get("url");
                            int pid = (int) response.get("pid");
                            imaid1 = pid + "";
                            ImageLoaderUtils.displaySmallPhoto(mIma1,img);
                        } else {
                            String img = (String) response.get("url");
                            int pid = (int) response.get("pid");
                            imaid2 = pid + "";
                            ImageLoaderUtils.displaySmallPhoto(mIma2,img);
                        }

                    } catch (JSONException e) {
                        // A missing url or pid key lands here and keeps the slot's previous id.
                        showToastMsg("接口格式错误");
                    }
                } else {
                    // A failed upload also keeps the previous id and preview.
                    showToastMsg("上传失败");
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scsfz;
    }
}
