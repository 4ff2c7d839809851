package bom.hzxmkuar.pzhiboplay.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.common.widget.toast.ToastManager;

import java.io.File;

/**
 * Downloads the new app version (extras "url", "version") into folder extra "path", then opens
 * the system installer for it.
 */
public class DownLoadApkService extends IntentService {

    public DownLoadApkService() {
        super("DownLoadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        String version = intent.getStringExtra("version");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }
        ToastManager.showShortToast("开始下载新版本");
        File apk = new File(path, "pgc_" + (version == null ? "" : version) + ".apk");
        if (!DownLoadPictureServer.download(url, apk)) {
            apk.delete();
            ToastManager.showShortToast("下载失败");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.brirator.pzhiboplay.fileProvider", apk);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        startActivity(install);
    }
}
