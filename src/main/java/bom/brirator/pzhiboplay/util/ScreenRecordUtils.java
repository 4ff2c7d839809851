/*
 * Records the screen to an MP4 with PLScreenRecorder and can re-encode a recording with the app
 * logo as a watermark through PLShortVideoEditor. A single static recorder is shared. The calls go
 * in this order: requestRecordScreen creates, prepares and asks for capture permission, the
 * activity forwards its result to onRecordResult, then startRecordScreen begins recording. The
 * other methods do nothing or return false while no recorder exists. editFileWithWater stops any
 * recording, writes the watermarked copy to a new file and reports progress through ProgressUtil.
 */
package bom.brirator.pzhiboplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.common.utils.newutils.FileUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.easeui.R;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLScreenRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLScreenRecorder;
import com.qiniu.pili.droid.shortvideo.PLScreenRecorderSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;

import java.io.File;

public class ScreenRecordUtils {

    static PLScreenRecorder mScreenRecorder;
    /**
     * The millisecond timestamp gives each call a new file name; two calls in the same millisecond
     * return the same path.
     */
    public static String getRecordPath(Context context){
        return FileUtils.getDiskCacheDir(context) + "/record/" + System.currentTimeMillis()+".mp4";
    }
    public static void requestRecordScreen(Activity activity,String recordPath,PLScreenRecordStateListener listener){
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Records at the full display size and density, so the output resolution follows the
        // device screen.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int dpi = metrics.densityDpi;
        // Replaces any earlier recorder held in the static field; the earlier one is not stopped
        // here.
        mScreenRecorder = new PLScreenRecorder(activity);
        mScreenRecorder.setRecordStateListener(listener);
        PLScreenRecorderSetting screenRecorderSetting = new PLScreenRecorderSetting();
        screenRecorderSetting.setRecordFile(recordPath)
                .setInputAudioEnabled(false)
                .setSize(width,height)
                .setDpi(dpi);
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        mScreenRecorder.prepare(screenRecorderSetting,microphoneSetting);
        mScreenRecorder.requestScreenRecord();
    }
    public static void startRecordScreen(){
        if(null != mScreenRecorder){
            mScreenRecorder.start();
        }
    }

    public static boolean onRecordResult(int requestCode, int resultCode, Intent data){
        if(null != mScreenRecorder) {
            // Returns what the recorder reports for this result; false only when no recorder was
            // ever created.
            return mScreenRecorder.onActivityResult(requestCode, resultCode, data);
        }else{
            return false;
        }
    }

    public static boolean isRecording(){
        if(null != mScreenRecorder){
            return mScreenRecorder.isRecording();
        }
        return false;
    }

    public static void stopRecordScreen(){
        // Checked first, so stop is called only on an active recording.
        if(null != mScreenRecorder && mScreenRecorder.isRecording()){
            mScreenRecorder.stop();
        }
    }
    public static void editFileWithWater(final Context context, String startPath){
        stopRecordScreen();
        // Uses the same naming as getRecordPath with a fresh timestamp, so it differs from
        // startPath unless both were made in the same millisecond.
        final String endSavePath = FileUtils.getDiskCacheDir(context) + "/record/" + System.currentTimeMillis()+".mp4";
        PLVideoEditSetting setting=new PLVideoEditSetting();
        setting.setSourceFilepath(startPath);
        setting.setDestFilepath(endSavePath);
        setting.setKeepOriginFile(false);
        // The editor takes a GLSurfaceView, and a new one is created here that is never added to a
        // layout.
        PLShortVideoEditor editor=new PLShortVideoEditor(new GLSurfaceView(context),setting);
        PLWatermarkSetting watermarkSetting=new PLWatermarkSetting();
        watermarkSetting.setResourceId(R.mipmap.app_logo);
        // The position is a fraction of the frame: 1% in from the left and 75% down from the top.
        watermarkSetting.setPosition(0.01f, 0.75f);
        // An alpha of 128 out of 255 draws the logo at about half opacity.
        watermarkSetting.setAlpha(128);
        editor.setWatermark(watermarkSetting);
        ProgressUtil.showProgress(context,"视频编辑",0,100);
        PLVideoSaveListener saveListener = new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String s) {
                ProgressUtil.missProgress();
                ToastManager.showShortToast("编辑成功");
                // Broadcasts a media scan for the new file so that gallery apps can list it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(endSavePath))));
            }

            @Override
            public void onSaveVideoFailed(int i) {
                ProgressUtil.missProgress();
                ToastManager.showShortToast("编辑失败");
            }

            @Override
            public void onSaveVideoCanceled() {
                ProgressUtil.missProgress();
            }

            @Override
            public void onProgressUpdate(float v) {
                // The editor reports progress from 0 to 1; multiplying by 100 matches the 0–100
                // range given to showProgress.
                ProgressUtil.updateProgress(v*100);
            }
        };
        editor.setVideoSaveListener(saveListener);
        editor.save();
    }
}
