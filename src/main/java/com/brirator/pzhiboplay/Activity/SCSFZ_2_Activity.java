/*
 * Collects a qualification photo plus two text fields and hands them back to the screen that
 * opened it. onViewCreated fills the form from the "id", "pic", "name" and "sn" extras and starts
 * an asynchronous upload-token request whose result lands in mtoken. Tapping the image opens a
 * camera-or-album dialog, and the chosen photo comes back through onActivityResult, where
 * CameraUtils uploads it with whatever token mtoken holds. A successful upload replaces imaid with
 * the returned "pid". Submitting returns id, name and num with result code 111.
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

public class SCSFZ_2_Activity extends BaseMvpActivity {

    private DeleteEditText mTitle, mNum;
    private ImageView mIma;
    private Button mButton;
    private File tempFile;
    private int REQUEST_CAPTURE = 100;
    private PictureCheckDialogFragment dialogFragment;
    private String path = "";
    /**
     * Picture id sent back on submit: seeded from the "id" extra and overwritten by each
     * successful upload's "pid"; submit is refused while it is empty.
     */
    private String imaid = "";
    /**
     * Stays empty until getToken's request succeeds; a photo result that arrives earlier is passed
     * on with the empty value.
     */
    private String mtoken = "";
    private UploadManager mUploadManager;

    @Override
    protected void setNavigation() {
        setNavigationBack("上传资质");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sczz_2;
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

        // With a 1024 * 1024 = 1048576 byte threshold and 512 * 1024 byte chunks, a 3 MB file goes
        // up in 6 chunks, while a 900 KB file is sent in one put.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)   // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)   // 链接超时（秒）
                .responseTimeout(60)   // 服务器响应超时（秒）
                .zone(FixedZone.zone0)
                .build();
        mUploadManager = new UploadManager(config);

        imaid = getIntent().getStringExtra("id");
        System.out.println("aaaaaa" + getIntent().getStringExtra("name"));
        if (!getIntent().getStringExtra("pic").equals("")) {
            ImageLoaderUtils.displaySmallPhoto(mIma, getIntent().getStringExtra("pic"));
        }
        if (getIntent().getStringExtra("name") != null) {
            mTitle.setText(getIntent().getStringExtra("name"));
        }
        if (getIntent().getStringExtra("sn") != null) {
            mNum.setText(getIntent().getStringExtra("sn"));
        }
        // Asynchronous: the form is usable before onNext stores the token.
        getToken();
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == mIma.getId()) {
            showPicCheck();
        } else if (view.getId() == mButton.getId()) {
            // Id and both text fields must all be non-empty; a form with only a photo and a name
            // just shows the toast.
            if (imaid.equals("") || getEditTextStr(mTitle).equals("") || getEditTextStr(mNum).equals("")) {
                showToastMsg("请填写完整的信息");
            } else {
                Intent intent = new Intent();
                intent.putExtra("id", imaid);
                intent.putExtra("name", getEditTextStr(mTitle));
                intent.putExtra("num", getEditTextStr(mNum));
                // The caller reads keys "id", "name" and "num" under code 111; the number arrives
                // as "sn" but leaves as "num".
                setResult(111, intent);
                finish();
            }
        }
    }

    /**
     * Requests an upload token and keeps it in mtoken for later photo uploads; a failure only
     * shows the server message, so mtoken stays at its last value.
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
        // Handed to rxManager together with the screen's other requests.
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
        // The dialog only picks the source; the photo itself comes back through onActivityResult.
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(SCSFZ_2_Activity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(SCSFZ_2_Activity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded with the current token, and the handler below runs
        // once the upload completes.
        CameraUtils.getPhotoResult(this, mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        // Reads "url" to show the new image and "pid" as the picture id; a missing
                        // key raises JSONException and ends in the format-error toast.
                        String url = (String) response.get("url");
                        int id = (int) response.get("pid");
                        // For example, a response pid of 42 makes imaid "42", which satisfies the
                        // submit check.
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
