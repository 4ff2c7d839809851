/*
 * Shows a form for a qualification photo and two text fields, and returns them to the screen that
 * opened it. onViewCreated fills the form from the "id", "pic", "name" and "sn" extras, treating
 * an absent id or pic as empty. It then starts a token request that fills mtoken asynchronously. A
 * photo taken or picked through the dialog arrives in onActivityResult and is uploaded by
 * CameraUtils with that token. A successful upload sets imaid from the response's "pid". The
 * submit button sends id, name and num back with result code 111 once all three are filled.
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
import com.common.widget.editview.DeleteEditText;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.utils.newutils.CameraUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SCZZActivity extends BaseMvpActivity {

    private DeleteEditText mTitle, mNum;
    private ImageView mIma;
    private Button mButton;
    private File tempFile;
    private int REQUEST_CAPTURE = 100;
    private PictureCheckDialogFragment dialogFragment;
    private String path = "";
    /**
     * Holds the picture id that submit returns; it starts from the "id" extra or "" and changes
     * after each successful upload.
     */
    private String imaid = "";
    /**
     * Empty until the token request answers; uploads started before that receive "".
     */
    private String mtoken = "";
    private UploadManager mUploadManager;

    @Override
    protected void setNavigation() {
        setNavigationBack("上传资质");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sczz;
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        statusContent();
        mIma = (ImageView) findViewById(R.id.ima);
        mTitle = (DeleteEditText) findViewById(R.id.name);
        mNum = (DeleteEditText) findViewById(R.id.num);
        mButton = (Button) findViewById(R.id.tijiao);

        // 1024 * 1024 bytes is the point above which uploads are chunked, in 512 * 1024 byte
        // pieces, so a 2.5 MB photo takes 5 chunks.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)   // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)   // 链接超时（秒）
                .responseTimeout(60)   // 服务器响应超时（秒）
                .zone(FixedZone.zone0)
                .build();
        mUploadManager = new UploadManager(config);

        imaid = getIntent().getStringExtra("id");
        // Without the "id" extra, imaid becomes "" instead of null, so the equals check in
        // onViewClicked treats it as unfilled.
        if (imaid == null) {
            imaid = "";
        }
        System.out.println("aaaaaa" + getIntent().getStringExtra("name"));
        // Both null and "" leave the placeholder image in place.
        if (getIntent().getStringExtra("pic") != null && !getIntent().getStringExtra("pic").equals("")) {
            ImageLoaderUtils.displaySmallPhoto(mIma, getIntent().getStringExtra("pic"));
        }
        if (getIntent().getStringExtra("name") != null) {
            mTitle.setText(getIntent().getStringExtra("name"));
        }
        if (getIntent().getStringExtra("sn") != null) {
            mNum.setText(getIntent().getStringExtra("sn"));
        }
        // Fired here so a token is usually present by the time the user has picked a photo.
        getToken();
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == mIma.getId()) {
            showPicCheck();
        } else if (view.getId() == mButton.getId()) {
            // Blocks submit until a picture id exists and both text fields hold text.
            if (imaid.equals("") || getEditTextStr(mTitle).equals("") || getEditTextStr(mNum).equals("")) {
                showToastMsg("请填写完整的信息");
            } else {
                Intent intent = new Intent();
                intent.putExtra("id", imaid);
                intent.putExtra("name", getEditTextStr(mTitle));
                intent.putExtra("num", getEditTextStr(mNum));
                // Result code 111 with keys "id", "name" and "num" is what the launching screen
                // receives; the incoming "sn" is returned under "num".
                setResult(111, intent);
                finish();
            }
        }
    }

    /**
     * Fetches an upload token into mtoken; on error only the message is shown and any earlier
     * token is kept.
     */
    public void getToken() {
        CommonSubscriber<TokenBean> subscriber = new CommonSubscriber<TokenBean>(
                new SubscriberListener<TokenBean>() {
                    @Override
                    public void onNext(TokenBean result) {
                        mtoken = result.getToken();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        showToastMsg(msg);
                    }
                });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        // Tracked by rxManager along with this screen's other subscriptions.
        rxManager.add(subscriber);
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mIma);
        attachClickListener(mButton);
    }

    private void showPicCheck() {
        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        // Camera and album both return through onActivityResult, where the upload happens.
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(SCZZActivity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(SCZZActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is passed on with the token held at this moment; the handler
        // reports the upload outcome.
        CameraUtils.getPhotoResult(this, mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        String url = (String) response.get("url");
                        // The cast expects "pid" to be a JSON integer; a missing "url" or "pid"
                        // falls into the JSONException branch.
                        int id = (int) response.get("pid");
                        // A pid of 7, for example, becomes the string "7".
                        imaid = id + "";
                        ImageLoaderUtils.displaySmallPhoto(mIma, url);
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
