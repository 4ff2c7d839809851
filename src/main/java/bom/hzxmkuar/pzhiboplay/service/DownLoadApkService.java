/*
 * Handles one download per intent on the IntentService worker thread. It checks the extras, opens
 * a progress notification and streams the file through DownLoadPictureServer.download. On failure
 * it deletes the file and removes the notification; on success it switches the notification to its
 * finished state and launches the installer. getInstallIntentFor builds the same install intent
 * for the notification and for the immediate launch.
 */
package bom.hzxmkuar.pzhiboplay.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import bom.brirator.pzhiboplay.util.NotifyUtils;

import com.common.widget.toast.ToastManager;

import java.io.File;

/**
 * Downloads the new app version (extras "url", "version") into folder extra "path" with its
 * progress in a notification, then offers the system installer for it: the finished notification
 * opens it, and it is opened once right away.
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
        // Without a URL or target folder, nothing is shown or written. A missing version only
        // empties that part of the file name.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }
        ToastManager.showShortToast("开始下载新版本");
        NotifyUtils.initNotify(getApplication(), version, "批工厂新版本诚邀体验", "下载完成,点击安装");
        // A null version gives pgc_.apk, and version 2.1 gives pgc_2.1.apk, inside the given
        // folder.
        final File apk = new File(path, "pgc_" + (version == null ? "" : version) + ".apk");
        boolean saved = DownLoadPictureServer.download(url, apk, new DownLoadPictureServer.Progress() {
            @Override
            public void onProgress(int percent) {
                NotifyUtils.updateProgress(getApplication(), percent);
            }
        });
        if (!saved) {
            // The partial file is removed, so a broken APK is never offered for installation.
            apk.delete();
            NotifyUtils.removeNotify();
            ToastManager.showShortToast("下载失败");
            return;
        }
        NotifyUtils.updateProgressCompleted(getApplication(), new NotifyUtils.DownLoadDelegate() {
            @Override
            public Intent getInstallIntent() {
                return getInstallIntentFor(apk);
            }
        });
        // The intent is started from a service, which is why it carries FLAG_ACTIVITY_NEW_TASK.
        startActivity(getInstallIntentFor(apk));
    }

    private Intent getInstallIntentFor(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.brirator.pzhiboplay.fileProvider", apk);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        return install;
    }
}
