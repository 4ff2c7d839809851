/*
 * Serves both its own picture saves and the blocking download helper the other download services
 * call. onHandleIntent picks a Pictures folder and names the file by time and extension. It then
 * calls download with a Progress that updates the notification. On success it asks the media
 * scanner to index the file and makes the finished notification open it; on failure it deletes the
 * file. download performs a synchronous OkHttp GET, copies the body to disk, reports whole
 * percentages and turns network, HTTP and URL errors into false.
 */
package bom.hzxmkuar.pzhiboplay.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import bom.brirator.pzhiboplay.util.NotifyUtils;

import com.brirator.pzhiboplay.utils.APKVersionCodeUtils;
import com.common.widget.toast.ToastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves the picture at extra "url" into the phone's Pictures folder with its progress in a
 * notification, tells the media scanner, and the finished notification opens the picture.
 */
public class DownLoadPictureServer extends IntentService {

    public DownLoadPictureServer() {
        super("DownLoadPictureServer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("url"))) {
            return;
        }
        String url = intent.getStringExtra("url");
        // App-specific external storage can be unavailable; getExternalFilesDir then returns null
        // and internal storage is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        dir.mkdirs();
        // ".png" anywhere in the lowercased URL selects PNG, and any other URL is saved as .jpg.
        // The millisecond timestamp keeps file names apart.
        String suffix = url.toLowerCase().contains(".png") ? ".png" : ".jpg";
        final File file = new File(dir, "pgc_" + System.currentTimeMillis() + suffix);
        NotifyUtils.initNotify(getApplication(), APKVersionCodeUtils.getVerName(this), "批工厂图片下载", "图片下载完成，点击查看");
        boolean saved = download(url, file, new Progress() {
            @Override
            public void onProgress(int percent) {
                NotifyUtils.updateProgress(getApplication(), percent);
            }
        });
        if (saved) {
            // The scan broadcast makes the new file appear in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastManager.showShortToast("图片已保存");
            NotifyUtils.updateProgressCompleted(getApplication(), new NotifyUtils.DownLoadDelegate() {
                @Override
                public Intent getInstallIntent() {
                    return new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(getApplication(), "com.brirator.pzhiboplay.fileProvider", file), "image/*")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            });
        } else {
            file.delete();
            NotifyUtils.removeNotify();
            ToastManager.showShortToast("保存失败");
        }
    }

    /** Told each whole percent that a download has written. */
    interface Progress {
        void onProgress(int percent);
    }

    /**
     * Fetches url into file on the calling thread; false on any network or disk failure.
     */
    static boolean download(String url, File file) {
        return download(url, file, null);
    }

    static boolean download(String url, File file, Progress progress) {
        // A new client is built per call, with 60 s to connect and 120 s between reads, so a
        // stalled transfer ends in an exception and returns false.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        // try-with-resources closes the response on every path, including the early false return.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Any non-2xx status counts as failure, before anything is written to disk.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            // contentLength is -1 when the server sends no length.
            long total = response.body().contentLength();
            File parent = file.getParentFile();
            if (parent != null) {
                // Missing parent folders are created so the output stream can open the file.
                parent.mkdirs();
            }
            try (InputStream is = response.body().byteStream();
                 FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = new byte[16 * 1024];
                long length = 0;
                int shown = -1;
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    length += len;
                    // With a total of 200000 and 50000 written, percent is 25. An unknown length
                    // (-1) or zero keeps it at 0.
                    int percent = total > 0 ? (int) (length * 100 / total) : 0;
                    // shown starts at -1, so the first chunk always reports. Later chunks report
                    // only when the whole percent changes.
                    if (progress != null && percent != shown) {
                        shown = percent;
                        progress.onProgress(percent);
                    }
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
