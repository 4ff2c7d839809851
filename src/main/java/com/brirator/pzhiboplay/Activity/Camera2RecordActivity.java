/*
 * onViewCreated routes the shutter and cancel views to onViewClicked. The shutter calls
 * takePicture, which draws an image and saves it as a JPEG, then returns the file's Uri with
 * RESULT_PHOTO. Cancel finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import com.brirator.pzhiboplay.R;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen. The camera is a device this build has no driver for, so the shutter stores a
 * plain placeholder picture (stamped with the time) as the photo. Finishes with result code 5505
 * and the photo's Uri as data, which is what the goods editors expect; back cancels.
 */
public class Camera2RecordActivity extends BaseMvpActivity {
    /**
     * Callers must compare the result code with this value rather than RESULT_OK.
     */
    public static final int RESULT_PHOTO = 5505;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera2_record;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        attachClickListener(findViewById(R.id.tv_camera_shutter));
        attachClickListener(findViewById(R.id.tv_camera_cancel));
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == R.id.tv_camera_shutter) {
            File photo = takePicture();
            // takePicture returns null when writing the file fails; the toast is then shown and
            // the screen stays open.
            if (photo == null) {
                showToastMsg("拍照失败");
                return;
            }
            Intent data = new Intent();
            data.setData(Uri.fromFile(photo));
            setResult(RESULT_PHOTO, data);
            finish();
        } else if (v.getId() == R.id.tv_camera_cancel) {
            finish();
        }
    }

    private File takePicture() {
        Bitmap bitmap = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(40);
        // The text baseline at 480 sits halfway down the 960-pixel height.
        canvas.drawText(String.valueOf(System.currentTimeMillis()), 40, 480, paint);
        // The external cache is used when it is available, otherwise the internal cache, in a
        // "camera" subfolder.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera");
        // A failed mkdirs surfaces as a FileNotFoundException from the stream below, which is an
        // IOException and gives null.
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream. The finally block recycles the bitmap after the
        // compress, whether it wrote or failed, and only after the return value is fixed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
