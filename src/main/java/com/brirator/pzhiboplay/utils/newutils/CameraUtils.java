/*
 * Starts the camera or the image picker for a result, then turns the returned image into a file
 * path and uploads it to Qiniu, showing a progress dialog. The camera writes to a file that
 * CurrentImageFileUtils creates and whose path it saves, so getPhotoResult can find that file
 * again later. The activity must pass its onActivityResult arguments to getPhotoResult unchanged.
 * The caller's UpCompletionHandler receives the upload result.
 */
package com.brirator.pzhiboplay.utils.newutils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brirator.pzhiboplay.R;
import com.common.utils.newutils.ProgressUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

public class CameraUtils {
    /**
     * getPhotoResult switches on these two codes to tell which source the image came from.
     */
    static final int GetPhotoFromCameraRequest = 0x002;     //拍照返回码
    static final int GetPhotoFromAlbumRequest = 0x001;      //选择相册返回码

    //拍照获取
    public static void useCameraGetPhoto(Activity activity){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, nothing is launched and the caller gets no signal.
        if (intent.resolveActivity(activity.getPackageManager()) != null){
          Uri imageUri = CurrentImageFileUtils.getCurrentImageUri(activity);
          // The URI is null when the image folder cannot be created, so the camera is not started.
          if (imageUri != null){
              intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
              activity.startActivityForResult(intent, GetPhotoFromCameraRequest);
          }
        }
    }

    //从相册获取
    public static void useAlbumGetPhoto(Activity activity){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GetPhotoFromAlbumRequest);
    }

    //处理结果
    public static void getPhotoResult(Activity activity, String uploadToken, int requestCode, int resultCode, Intent data, UpCompletionHandler upCompletionHandler){
        // Cancelled results are ignored. Any other request code leaves imageUri null, and the
        // upload method drops a null URI.
        if (resultCode == Activity.RESULT_OK){
            Uri imageUri = null;
            switch (requestCode){
                case GetPhotoFromCameraRequest:
                    File currentFile = CurrentImageFileUtils.getCurrentFile(activity);
                    // The path saved by getCurrentImageFile is read back. It gives null when the
                    // camera wrote no file there.
                    if (currentFile == null) return;
                    imageUri = Uri.fromFile(currentFile);
                    break;

                case GetPhotoFromAlbumRequest:
                    imageUri = data.getData();
                    break;
            }
            upLoadImageToQNServer(activity, uploadToken, imageUri, upCompletionHandler);
        }
    }

    //上传七牛
    private static void upLoadImageToQNServer(Activity activity, String uploadToken, Uri imageUri, UpCompletionHandler upCompletionHandler){
        if (imageUri == null) return;

        String imagePath = null;
        String imageScheme = imageUri.getScheme();
        // A URI with no scheme or with the file scheme already holds a filesystem path. A content
        // URI is looked up through the MediaStore DATA column, using the first row only.
        if (imageScheme == null) imagePath = imageUri.getPath();
        else if ("file".equals(imageScheme)) imagePath = imageUri.getPath();
        else if ("content".equals(imageScheme)){
            Cursor cursor = activity.getContentResolver().query(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null){
                if (cursor.moveToFirst()){
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1){
                        imagePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        // When no path can be found, the method returns without showing a dialog or calling the
        // completion handler.
        if (imagePath == null) return;

        //使用七牛的SDK开始上传
        File imageFile = new File(imagePath);
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(new FixedZone(new String[]{Uri.parse(activity.getString(R.string.base_url)).getAuthority()}))
                .build();
        UploadManager uploadManager = new UploadManager(configuration);

        //这里设置弹出对话框, 根据上传百分比来显示对应的值
        ProgressUtil.showProgress(activity, "上传图片", 0, 100);
        // All whitespace is removed from the token, including inner newlines or spaces, before it
        // is sent.
        uploadToken = uploadToken.replaceAll("\\s", "").trim();
        // The object key is the bare file name, so a camera photo is stored under its timestamp
        // name, such as "<millis>.jpg".
        uploadManager.put(imageFile, imageFile.getName(), uploadToken, upCompletionHandler, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // The SDK reports a fraction from 0 to 1, which is scaled to the dialog's 0–100
                // range; for example, 0.45 becomes 45.
                ProgressUtil.updateProgress((float) (percent * 100f));
                // The dialog closes once progress passes 90%, before the completion handler runs.
                if (percent > 0.9) ProgressUtil.missProgress();
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Always returning false means the upload cannot be cancelled from here.
                return false;
            }
        }));
    }
}
