/*
 * A profile editing screen. It shows the avatar and nickname passed in the intent and asks for an
 * upload token when it opens. Tapping the avatar offers the camera or the album; onActivityResult
 * then hands the photo and the token to CameraUtils, and a successful upload stores the returned
 * "pid" under "face" in mMap. The save button writes the current nickname into mMap and sends the
 * map as JSON through saveUserDetailData. A successful save updates DataCenter.nickName and closes
 * the screen.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.methods.UploadMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.navigation.WidgetButton;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.utils.LogUtils;
import com.brirator.pzhiboplay.utils.newutils.CameraUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的编辑资料界面
 */

public class PerSonalActivity extends BaseMvpActivity {
    private WidgetButton btnRight;
    private ImageView mFace;
    private DeleteEditText mName;
    private PictureCheckDialogFragment dialogFragment;
    private File tempFile;
    private Uri contentUri;
    private String path;
    private UploadManager mUploadManager;
    /**
     * Upload token; stays empty until getToken's response arrives.
     */
    private String mtoken = "";
    /**
     * Request body for the save. It holds "face" and "nickname". "face" stays "0" unless a photo
     * upload succeeds, and then holds the returned pid.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * The pid of the last uploaded photo, as a string.
     */
    private String mId = "";

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void setNavigation() {
        btnRight = new WidgetButton(context, R.string.shures);
        btnRight.setBackgroundColor(getResources().getColor(R.color.base_color));
        statusContent();
        getNavigationBar().setRightMenu(btnRight);
        setNavigationBack("个人信息");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onViewCreated() {
        mFace = (ImageView) findViewById(R.id.face);
        mName = (DeleteEditText) findViewById(R.id.name);

        //config里面参数可以自己修改
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(FixedZone.zone0)
                .build();
        // Upload settings: 512 KiB chunks, chunked upload only for files over 1 MiB, 10-second
        // connect and 60-second response timeouts, and a fixed zone.
        mUploadManager = new UploadManager(config);
        // Requested while the screen opens, so the token is normally ready before the user picks a
        // photo.
        getToken();
        /**
         * 控件初始化数据
         */
        if (getIntent().getStringExtra("face").equals("")) {
            mMap.put("face", "0");
        } else {
            /**
             * 传过来的头像不为空则显示头像
             */
            ImageLoaderUtils.displayCircle(mFace, getIntent().getStringExtra("face"));
            mMap.put("face", "0");
        }
        // Both branches set "nickname" to empty; the value that gets sent is read from the field
        // when the user saves.
        if (getIntent().getStringExtra("name").equals("")) {
            mMap.put("nickname", "");
        } else {
            //判断是否填写了昵称
            mMap.put("nickname", "");
            mName.setText(getIntent().getStringExtra("name"));//昵称
        }

    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(btnRight);
        attachClickListener(mFace);
    }

    private void uploadFile(String json) {
        LogUtils.e(json);
        showProgressingDialog();

        CommonSubscriber<Object> mSubscriber = new CommonSubscriber<Object>(new SubscriberListener(){


            @Override
            public void onNext(Object data) {
                // The cached nickname changes only after the server accepts the save.
                DataCenter.nickName = mName.getText().toString();
                dismissProgressDialog();
                finish();
            }
            @Override
            public void onError(String msg, int code) {
                showToastMsg("保存失败");
                dismissProgressDialog();
            }
        });
        UserMethods.getInstance().saveUserDetailData(mSubscriber, json);
        rxManager.add(mSubscriber);
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == btnRight.getId()) {//点击保存按钮，向服务器发送保存个人信息
            // The nickname is read at save time, so edits made after opening the screen are
            // included. The body looks like {"face":"0","nickname":"Tom"}.
            mMap.put("nickname", getEditTextStr(mName));
            uploadFile(new JSONObject(mMap).toString());

        } else if (view.getId() == mFace.getId()) {
            showPicCheck();
        }
    }


    private void showPicCheck() {
        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        // The listener is attached after show. It sends the camera choice and the album choice to
        // the matching CameraUtils methods.
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(PerSonalActivity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(PerSonalActivity.this);
            }
        });
    }


    /**
     * 获取七牛云token请求
     */
    public void getToken() {

        CommonSubscriber<TokenBean> mCommonSubscriber = new CommonSubscriber<TokenBean>(new SubscriberListener<TokenBean>(){
            @Override
            public void onNext(TokenBean data) {
                mtoken = data.getToken();
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        UploadMethods.getInstance().getqiniutoken(mCommonSubscriber);
        rxManager.add(mCommonSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraUtils receives the result and the current token; the handler below runs when the
        // upload completes.
        CameraUtils.getPhotoResult(this, mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    dismissProgressDialog();

                    String url = "";
                    int id = 0;
                    try {
                        // The response must contain "url" and "pid". A missing key throws
                        // JSONException, which ends in the format-error toast and leaves mMap
                        // unchanged.
                        url = (String) response.get("url");
                        id = (Integer) response.get("pid");
                        mId = id + "";
                        mMap.put("face", mId);//添加头像属性
                        ImageLoaderUtils.displayCircle(mFace, url);
                    } catch (JSONException e) {
                        showToastMsg("接口格式错误");
                    }

                } else {
                    showToastMsg("上传失败");
                }
            }
        });
        // The superclass sees the result after the upload has been started.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
