/*
 * Shows the splash screen, connects the HMSAgent push agent and, on Android M and above, asks for
 * RECORD_AUDIO and storage write permission. Only the first permission's result is acted on: a
 * denial either finishes the screen or sends the user to the app's settings page, and each return
 * from settings checks again. After 1.5 seconds the presenter's checkIsFirstIn picks one of the
 * three ready callbacks, which open MainActivity and close this screen or, for the guide case,
 * only close it.
 */
package com.brirator.pzhiboplay.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.Toast;

import bom.hzxmkuar.pzhiboplay.push.hua_wei.agent.HMSAgent;
import bom.hzxmkuar.pzhiboplay.push.hua_wei.agent.common.handler.ConnectHandler;
import bom.brirator.pzhiboplay.util.log.LogUtils;

import com.common.mvp.BaseMvpActivity;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.mvpfunc.contract.SplashContract;
import com.brirator.pzhiboplay.mvpfunc.presenter.SplashPresenterImpl;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SplashActivity extends BaseMvpActivity<SplashPresenterImpl> implements SplashContract.View {

    private ImageView ivSplash;

    /**
     * Public static coordinates that start as empty strings; nothing in this class assigns them.
     */
    public static String mLatitude = "";
    public static String mLongitude = "";

    private String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected SplashPresenterImpl createPresenterInstance() {
        return new SplashPresenterImpl();
    }

    @Override
    protected void setNavigation() {
        super.setNavigation();
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onViewCreated() {
        //华为推送
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int retCode) {
                // Only logs the connect result code; startup continues whatever it is.
                LogUtils.showHuaWeiLog("HMS connect end:" + retCode);
            }
        });
        ivSplash = findViewById(R.id.iv_splash);
        // Runtime permission checks apply only on Android M and above; older versions grant at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions, RECORD_AUDIO and storage, are checked, and the request asks for both.
            // If either is missing, both are requested here.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                startRequestPermission();
            }
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognise this screen's permission
     * request.
     */
    private static final int RC_CAMERA_AND_LOCATION = 321;

    //请求权限
    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, RC_CAMERA_AND_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which can come from an interrupted request, is ignored.
        if (requestCode == RC_CAMERA_AND_LOCATION && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // Here permissions is the array handed to the callback, not the field. If the
                    // audio permission was denied and no rationale should be shown, the settings
                    // page is opened; otherwise the screen finishes.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        goToAppSetting();
                    } else {

                        finish();
                    }
                } else {
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 is matched in onActivityResult so the permission is checked again when
        // the user comes back from settings.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {//是否有权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // As long as the audio permission is still missing, the settings page is opened
                // again, so the user keeps returning to it until it is granted.
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {

                    goToAppSetting();

                } else {
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    @Override
    protected void doLogicFunc() {
        // The timer fires off the main thread, so its result is moved to the main thread before
        // the presenter's callbacks start activities.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        presenter.checkIsFirstIn();
                    }
                });

    }

    @Override
    public void readyToMain() {
        gotoActivity(MainActivity.class);
        finish();
    }

    /**
     * Goes to MainActivity, the same as readyToMain, instead of opening the login screen.
     */
    @Override
    public void readyToLogin() {
        gotoActivity(MainActivity.class);
        finish();
    }

    /**
     * Only closes the splash screen; no guide screen is started here.
     */
    @Override
    public void readyToGuide() {
        finish();
    }

    /**
     * 获取layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
