/*
 * Downloads a video from the URL in the start intent into the app's disk cache and shows progress
 * in a notification. onStartCommand sets up the notification, then startDownLoad enqueues an
 * asynchronous OkHttp request. The callback streams the body into a new pgc_<millis>.mp4 file and
 * pushes percentage updates. When the copy finishes, it hands NotifyUtils a delegate that builds a
 * viewing intent through getVideoIntent. initNotify has to run before any progress update, and
 * onDestroy removes the notification.
 */
package bom.hzxmkuar.pzhiboplay.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import bom.brirator.pzhiboplay.util.NotifyUtils;

import com.common.utils.newutils.FileUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.utils.APKVersionCodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadVideoService extends Service {

    /**
     * Intent extra key under which callers pass the download URL; onStartCommand reads it.
     */
    public static final String URL = "url";

    public DownLoadVideoService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts the service after its process was
        // killed. There is nothing to download then, so START_NOT_STICKY stops it being restarted
        // again.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        NotifyUtils.initNotify(getApplication(), APKVersionCodeUtils.getVerName(this), "批工厂视频下载", "视频下载完成，点击查看");
        String url = intent.getStringExtra(URL);
        startDownLoad(url);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownLoad(String url) {
        //设置路径
        String dir = FileUtils.getDiskCacheDir(this) + "/video/";
        // If no directory comes back, the method ends silently: no request is made and no toast is
        // shown.
        final File fileDir = FileUtils.getNewFile(getApplication(), dir);
        if (fileDir != null) {
            //下载视频的写法
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder().url(url).build();
            // enqueue runs the callbacks on an OkHttp background thread, so the copy below happens
            // off the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastManager.showShortToast("下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx response has its body closed so the connection is released before
                    // failure is reported.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        ToastManager.showShortToast("下载失败");
                        return;
                    }
                    //拿到流
                    InputStream is = response.body().byteStream();
                    byte[] buf = new byte[1024 * 20];
                    int len = 0;
                    long length = 0;
                    //总长度
                    long total = response.body().contentLength();
                    //输出的文件
                    String fileName = "pgc_" + System.currentTimeMillis() + ".mp4";
                    final File file = new File(fileDir, fileName);
                    FileOutputStream fos = null;

                    try {
                        fos = new FileOutputStream(file);
                        //写文件
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            length += len;

                            if (total > 0) {
                                // Example: 5,000,000 of 20,000,000 bytes written gives 0.25 * 100
                                // = 25; float math keeps the ratio from truncating to 0 as long
                                // division would.
                                final int progress = (int) (length * 1.0f / total * 100);
                                System.out.println("下载进度 : " + progress);
                                NotifyUtils.updateProgress(getApplication(), progress);
                            }
                        }
                        ToastManager.showShortToast("下载完成");
                        Thread.sleep(500);
                        // The delegate gives NotifyUtils an intent that opens the finished file;
                        // file is final so the anonymous class can capture it.
                        NotifyUtils.updateProgressCompleted(getApplication(), new NotifyUtils.DownLoadDelegate() {
                            @Override
                            public Intent getInstallIntent() {
                                return getVideoIntent(file);
                            }
                        });
                    } catch (Exception e) {
                        ToastManager.showShortToast("下载失败");
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Because this is in finally, the media-scan broadcast is sent whether the
                        // copy succeeded or not.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .fromFile(file)));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotifyUtils.removeNotify();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Intent getVideoIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//大于等于Android7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            Uri contentUri = FileProvider.getUriForFile(getApplication(), "com.brirator.pzhiboplay.fileProvider", file);
            intent.setDataAndType(contentUri, "video/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "video/*");
            // setFlags replaces all flags, so older versions get only NEW_TASK, which is needed to
            // start an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
