package bom.hzxmkuar.pzhiboplay.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

/**
 * Downloads extra "url" into the app's files folder under extra "fileName" (the panel config
 * read at the next start). The file is written beside and renamed when complete, so a failed
 * download keeps the previous copy.
 */
public class DownLoadFileService extends IntentService {

    public DownLoadFileService() {
        super("DownLoadFileService");
    }

    public static File getSysFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("fileName");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return;
        }
        File target = getSysFile(this, fileName);
        File part = new File(target.getPath() + ".part");
        if (DownLoadPictureServer.download(url, part)) {
            part.renameTo(target);
        } else {
            part.delete();
        }
    }
}
