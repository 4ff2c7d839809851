/*
 * Runs a segmented short-video recording screen on PLShortVideoRecorder. doDownFirst binds the
 * views, builds the recorder and all its settings, prepares it on the preview surface, then
 * applies the speed-scaled limits. Holding the record button records one section. Recorder
 * callbacks then update the progress bar, the concat slot and the other controls. A stack of
 * cumulative end times mirrors the progress-bar breakpoints, so deleting a section removes both.
 * Concatenating the sections, or picking a gallery video, opens a dialog that starts the edit or
 * preview screen with that path.
 */
package com.example.qn_video_recod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.qn_video_recod.adapter.module.VideoInfo;
import com.example.qn_video_recod.base.BaseActivity;
import com.example.qn_video_recod.event_bus.EventVideo;
import com.example.qn_video_recod.util.ActivityManagerUtil;
import com.example.qn_video_recod.util.Config;
import com.example.qn_video_recod.util.GetPathFromUri;
import com.example.qn_video_recod.util.QNUtil;
import com.example.qn_video_recod.util.RecordSettings;
import com.example.qn_video_recod.util.ScannerAnsyTask;
import com.example.qn_video_recod.util.ToastUtils;
import com.example.qn_video_recod.util.ToolBarUtil;
import com.example.qn_video_recod.view.FocusIndicator;
import com.example.qn_video_recod.view.SectionProgressBar;
import com.example.qn_video_recod.view.SquareGLSurfaceView;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Stack;

public class RecodeActivity extends BaseActivity {
    private static final String TAG = "RecodeActivity";
    SquareGLSurfaceView preview;
    SectionProgressBar mSectionProgressBar;

    private View switch_camera;
    private ImageView audio_mix_button;
    private ImageView mDeleteBtn;
    private ImageView mRecordBtn;
    private ImageView mConcatBtn;
    private ImageView mCloseBtn;
    private FocusIndicator mFocusIndicator;


    /**
     * Top-left margins for the focus indicator, computed in onSingleTapUp so the indicator is
     * centred on the tap. The focus listener reads them when focusing succeeds.
     */
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;

    // 录制的三个关键类 以及他们的配置设置类
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Kept as fields because prepare takes all of them together, and mRecordSetting is read again
     * for the progress bar's total time.
     */
    private PLCameraSetting mCameraSetting;
    private PLMicrophoneSetting mMicrophoneSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLAudioEncodeSetting mAudioEncodeSetting;
    private PLRecordSetting mRecordSetting;
    private PLFaceBeautySetting mFaceBeautySetting;

    /**
     * True from a successful beginSection on ACTION_DOWN until the matching ACTION_UP. It stops a
     * second section from starting while one is open.
     */
    private boolean mSectionBegan;
    private GestureDetector mGestureDetector;
    /**
     * Holds the running total at the end of each recorded section, not each section's own length.
     * The top is the latest end time, and each entry matches one progress-bar breakpoint.
     */
    private Stack<Long> mDurationRecordStack = new Stack<>();
    /**
     * Speed factor that scales every time limit here: the first progress point and concat
     * threshold (speed × 3000 ms) and the maximum duration (speed × 10000 ms).
     */
    double mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];

    @Override
    protected int initLayoutID() {
        return R.layout.activity_recode;
    }

    /**
     * Order matters here. The recorder and its listeners exist before the settings are built,
     * every setting is built before prepare, and setTotalTime runs after initRecordSetting because
     * it reads mRecordSetting.
     */
    @Override
    protected void doDownFirst() {
        super.doDownFirst();
        ToolBarUtil.changeToWhite(this);
        //0、初始化视图，绑定监听
        preview = (SquareGLSurfaceView) $(R.id.preview);
        mSectionProgressBar = (SectionProgressBar)$(R.id.record_progressbar);
        mRecordBtn = (ImageView)$(R.id.record);
        mDeleteBtn = (ImageView)$(R.id.delete);
        mConcatBtn = (ImageView)$(R.id.concat);
        mCloseBtn = (ImageView)$(R.id.iv_close);
        switch_camera = $(R.id.switch_camera);
        mFocusIndicator = (FocusIndicator)$(R.id.focus_indicator);
        audio_mix_button = (ImageView)$(R.id.audio_mix_button);

        mRecordBtn.setOnTouchListener(initTouchRecordListener());
        switch_camera.setOnClickListener(initSwitchCameraClickListener());
        audio_mix_button.setOnClickListener(initAlbumClickListener());
        mGestureDetector = initGestureDetector();
        preview.setOnTouchListener(initPreviewListener());

        //1、进行相关初始化
        initVideoRecoder();

        //2、设置基本的录制信息
        initCameraSetting();
        initMicrophoneSetting();
        initVideoEncodeSetting();
        initAudioEncodeSetting();
        initRecordSetting();
        initFaceBeautySetting();

        // 3、添加准备录制(给 SurformView )
        mShortVideoRecorder.prepare(preview, mCameraSetting, mMicrophoneSetting,
                mVideoEncodeSetting, mAudioEncodeSetting, mFaceBeautySetting, mRecordSetting);

        // 4、最后配置倍速信息
        mSectionProgressBar.setFirstPointTime((long) (mRecordSpeed * 3000));
        // Starts with no sections and zero time, which hides the concat slot until enough has been
        // recorded.
        onSectionCountChanged(0, 0);
        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        mSectionProgressBar.setTotalTime(this, mRecordSetting.getMaxRecordDuration());

    }

    /**
     * Makes the gallery scan in onWindowFocusChanged run only once, on the first time the window
     * gains focus.
     */
    boolean hasInit=false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasInit && hasFocus){
            hasInit=true;
            // 获取已经有的视屏资源，然后显示到缩略图中
            new ScannerAnsyTask(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.obj!=null){
                        List<VideoInfo> videoInfos = (List<VideoInfo>) msg.obj;
                        // Only the first video in the scanned list is used; its thumbnail becomes
                        // the album button's image.
                        if (videoInfos != null && videoInfos.size() > 0) {
                            Bitmap thumbnail = GetPathFromUri.getVideoThumbnail(videoInfos.get(0).getPath());
                            audio_mix_button.setImageBitmap(thumbnail);
                        }
                    }
                    return false;
                }
            }).execute();
        }

    }

    /** Shows or hides a button together with its word: the slot in the layout that holds both. */
    private static void showSlot(View button, int visibility) {
        ((View) button.getParent()).setVisibility(visibility);
    }

    // 隐藏拍摄时不需要的按钮们
    private void missCompeteView(){
        // Posted to the UI thread because it is called from the recorder's onRecordStarted
        // callback. The record button itself stays visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSlot(mCloseBtn, View.GONE);
                switch_camera.setVisibility(View.GONE);
                showSlot(mConcatBtn, View.GONE);
                showSlot(mDeleteBtn, View.GONE);
                audio_mix_button.setVisibility(View.GONE);
            }
        });
    }

    // 部分相关初始化

    protected PLRecordStateListener initPLRecordStateListener(){
        return new PLRecordStateListener() {
            @Override
            public void onReady() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshSeekBar();
                        // If sections are already recorded the album button stays hidden, so a
                        // gallery pick cannot be mixed into an unfinished recording.
                        if (!mDurationRecordStack.empty()){
                            audio_mix_button.setVisibility(View.GONE);
                        }else{
                            audio_mix_button.setVisibility(View.VISIBLE);
                        }
                        ToastManager.showShortToast("可以开始拍摄");
                    }
                });
            }

            @Override
            public void onError(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the first error only, a switch-camera click is simulated to retry
                        // with another camera. Every later error shows its code instead.
                        if (firstError<1){
                            firstError++;
                            switch_camera.callOnClick();
                        }else{
                            ToastUtils.toastErrorCode(RecodeActivity.this, code);
                        }
                    }
                });
            }

            @Override
            public void onDurationTooShort() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showShortToast("该视频段太短");
                    }
                });
            }

            @Override
            public void onRecordStarted() {
                Log.i(TAG, "record start time: " + System.currentTimeMillis());
                missCompeteView();
            }

            @Override
            public void onRecordStopped() {
                Log.i(TAG, "record stop time: " + System.currentTimeMillis());
                // Restores switch, close and delete only. The concat slot is left to
                // onSectionCountChanged and the album button to onReady and delete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch_camera.setVisibility(View.VISIBLE);
                        showSlot(mCloseBtn, View.VISIBLE);
                        showSlot(mDeleteBtn, View.VISIBLE);
                    }
                });
            }

            @Override
            public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
                Log.i(TAG, "section increased incDuration: " + incDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
                // Uses the recorder's own total duration, not the stack, to decide whether the
                // concat slot is shown.
                onSectionCountChanged(sectionCount, totalDuration);
            }

            @Override
            public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
                Log.i(TAG, "section decreased decDuration: " + decDuration + " totalDuration: " + totalDuration + " sectionCount: " + sectionCount);
                onSectionCountChanged(sectionCount, totalDuration);
                // The breakpoint and the stack top are removed together, so the stack and the
                // progress bar stay one-to-one after a deleted section.
                mSectionProgressBar.removeLastBreakPoint();
                mDurationRecordStack.pop();
            }

            @Override
            public void onRecordCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showShortToast("已达到拍摄总时长");
                    }
                });
            }
        };
    }

    //设置对焦监听器
    protected PLFocusListener initPLFocusListener(){
        return new PLFocusListener() {
            @Override
            public void onAutoFocusStart() {
            }

            @Override
            public void onAutoFocusStop() {
            }

            @Override
            public void onManualFocusStart(boolean result) {
                // On success the indicator is moved to the tapped spot and animated; on failure it
                // is cancelled. onManualFocusStop below repeats the same handling.
                if (result) {
                    Log.i(TAG, "manual focus begin success");
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
                    layoutParams.leftMargin = mFocusIndicatorX;
                    layoutParams.topMargin = mFocusIndicatorY;
                    mFocusIndicator.setLayoutParams(layoutParams);
                    mFocusIndicator.focus();
                } else {
                    mFocusIndicator.focusCancel();
                    Log.i(TAG, "manual focus not supported");
                }
            }

            @Override
            public void onManualFocusStop(boolean result) {
                if (result) {
                    Log.i(TAG, "manual focus begin success");
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
                    layoutParams.leftMargin = mFocusIndicatorX;
                    layoutParams.topMargin = mFocusIndicatorY;
                    mFocusIndicator.setLayoutParams(layoutParams);
                    mFocusIndicator.focus();
                } else {
                    mFocusIndicator.focusCancel();
                    Log.i(TAG, "manual focus not supported");
                }
            }

            @Override
            public void onManualFocusCancel() {
                Log.i(TAG, "manual focus canceled");
                mFocusIndicator.focusCancel();
            }
        };
    }


    /**
     * Shows the section progress bar only when the camera reports an exposure-compensation range,
     * and hides it otherwise.
     */
    private void refreshSeekBar() {
        int maxExposureCompensation = mShortVideoRecorder.getMaxExposureCompensation();
        int minExposureCompensation = mShortVideoRecorder.getMinExposureCompensation();
        // A range of 0 to 0 is read as no exposure support; any other pair counts as supported.
        boolean isSupportExposure = !(maxExposureCompensation == 0 && minExposureCompensation == 0);
        Log.e(TAG, "max/min exposure compensation: " + maxExposureCompensation + "/" + minExposureCompensation + " brightness adjust available: " + isSupportExposure);
        mSectionProgressBar.setVisibility( isSupportExposure ? View.VISIBLE : View.GONE);
    }

    int firstError;

    // 初始化录制信息

    private void initVideoRecoder(){
        // Both listeners are attached before prepare, so no ready, error or focus callback is
        // missed.
        mShortVideoRecorder = new PLShortVideoRecorder();
        //设置录制监听
        mShortVideoRecorder.setRecordStateListener(initPLRecordStateListener());
        //设置对焦监听器
        mShortVideoRecorder.setFocusListener(initPLFocusListener());
    }

    private void initCameraSetting(){
        mCameraSetting = new PLCameraSetting();
        // The camera facing is picked by chooseCameraFacingId's preference order; preview ratio
        // and size level come from fixed RecordSettings entries.
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = chooseCameraFacingId();
        mCameraSetting.setCameraId(cameraFacingId);
        mCameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[1]);
        mCameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[3]);
    }

    private void initMicrophoneSetting(){
        mMicrophoneSetting = new PLMicrophoneSetting();
        // A count of 1 maps to mono capture and anything else to stereo. The same array entry is
        // passed to the audio encoder's setChannels, so capture and encoding agree.
        int channelConfig = RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        mMicrophoneSetting.setChannelConfig(channelConfig);
    }

    private void initVideoEncodeSetting(){
        mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        mVideoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[4]);
        // The encoder is asked for the full screen width and height with hardware encoding on.
        mVideoEncodeSetting.setPreferredEncodingSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        mVideoEncodeSetting.setHWCodecEnabled(true);

    }

    private void initAudioEncodeSetting(){
        mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);
        mAudioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0]);
    }

    private void initRecordSetting(){
        mRecordSetting = new PLRecordSetting();
        // The cap is scaled by speed, for example 1.0 × 10000 = 10000 ms. The progress bar's total
        // time is later read from this same value.
        mRecordSetting.setMaxRecordDuration((long) (mRecordSpeed * 10000.0));

        mRecordSetting.setVideoCacheDir(QNUtil.cachePath);
        // The file name is stored in the shared static QNUtil.qnSaveNativePath. The output becomes
        // VIDEO_STORAGE_DIR + "bc-<millis>.mp4", so each screen instance writes a new file.
        QNUtil.qnSaveNativePath="bc-"+System.currentTimeMillis();
        mRecordSetting.setVideoFilepath(Config.VIDEO_STORAGE_DIR + QNUtil.qnSaveNativePath+ ".mp4");
    }

    private void initFaceBeautySetting(){
        mFaceBeautySetting = new PLFaceBeautySetting(1.0f, 1.0f, 0.5f);
        mFaceBeautySetting.setEnable(true);
    }

    // 部分的录制事件监听

    protected View.OnTouchListener initTouchRecordListener() {
        return new View.OnTouchListener() {
            // Wall-clock time at which the current section began, used on ACTION_UP to measure its
            // length.
            private long mSectionBeginTSMs;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Short-circuit: beginSection is not called while a section is open. If the
                    // recorder refuses to begin, the flag stays false and a toast is shown.
                    if (!mSectionBegan && mShortVideoRecorder.beginSection()) {
                        mSectionBegan = true;
                        mSectionBeginTSMs = System.currentTimeMillis();
                        mSectionProgressBar.setCurrentState(SectionProgressBar.State.START);
                    } else {
                        ToastManager.showShortToast("无法开始视频段录制");
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // Switch and close return on every release, even when no section was started.
                    switch_camera.setVisibility(View.VISIBLE);
                    showSlot(mCloseBtn, View.VISIBLE);

                    if (mSectionBegan) {
                        showSlot(mDeleteBtn, View.VISIBLE);

                        // The section's length is added to the previous total and pushed. For
                        // example, sections of 2000 ms and 1500 ms leave the stack as [2000,
                        // 3500].
                        long duration = System.currentTimeMillis() - mSectionBeginTSMs;
                        long totalDuration = mDurationRecordStack.isEmpty() ? 0 : mDurationRecordStack.peek();
                        totalDuration += duration;
                        mDurationRecordStack.push(totalDuration);

                        mShortVideoRecorder.endSection();
                        // The breakpoint goes at the cumulative time, matching the value just
                        // pushed, so a later delete can pop both together.
                        mSectionProgressBar.addBreakPointTime(totalDuration);
                        mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                        mSectionBegan = false;
                    }else{
                        // 没有开始录制视频段
                        showSlot(mDeleteBtn, View.GONE);
                    }
                }
                // Returning true consumes the gesture, so this button receives the ACTION_UP that
                // ends the section.
                return true;
            }
        };
    }

    // 手势的识别期 针对于 GlsurfaceView的
    protected GestureDetector initGestureDetector(){
        return new GestureDetector(RecodeActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Offsets by half the indicator size to centre it. A tap at (300, 500) with a
                // 100×100 indicator gives margins 250 and 450.
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                // The recorder gets the focus area size and the raw tap point; the indicator is
                // only positioned later, from the focus listener.
                mShortVideoRecorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });
    }

    protected View.OnTouchListener initPreviewListener(){
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch the preview receives goes to the gesture detector, which calls
                // onSingleTapUp for taps.
                mGestureDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        };
    }

    // 按钮的监听

    // 摄像头翻转
    protected View.OnClickListener initSwitchCameraClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShortVideoRecorder.switchCamera();
                // The old focus point belongs to the previous camera, so the indicator is cleared
                // after switching.
                mFocusIndicator.focusCancel();
            }
        };
    }

    // 相册选取
    protected View.OnClickListener initAlbumClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // Request code 10010 must match the check in onActivityResult, which handles the
                // picked video.
                startActivityForResult(intent, 10010);
            }
        };
    }

    // 删除按钮，回删一个视频段
    public void delete(View v) {

        // A failed delete shows a toast and brings back the album button. A successful one is
        // finished through onSectionDecreased, which pops the stack and the breakpoint.
        if (!mShortVideoRecorder.deleteLastSection()) {
            ToastManager.showShortToast("回删视频段失败");
            audio_mix_button.setVisibility(View.VISIBLE);
        }
        // An empty stack means no sections remain, so a gallery pick is allowed again.
        if (mDurationRecordStack.empty()){
            audio_mix_button.setVisibility(View.VISIBLE);
        }
    }
    // concat
    public void concat(View v) {
        // Opens a 0–100 progress dialog that onProgressUpdate advances and every save outcome
        // closes.
        ProgressUtil.showProgress(this,"保存视频",0,100);
        mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String finalPath) {
                // The dialog is shown from runOnUiThread because it needs the UI thread.
                ProgressUtil.missProgress();

                // 展示选择对话框
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showChooseDialog(finalPath);
                    }
                });

            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                ProgressUtil.missProgress();
                ToastUtils.toastErrorCode(RecodeActivity.this, errorCode);
            }


            @Override
            public void onSaveVideoCanceled() {
                ProgressUtil.missProgress();
                ToastManager.showShortToast("cancel");
            }

            @Override
            public void onProgressUpdate(float percentage) {
                // The fraction is multiplied by 100 to fit the dialog's 0–100 range; 0.42 becomes
                // 42.
                ProgressUtil.updateProgress(percentage * 100);
            }
        });
    }
    // 关闭按钮
    public void close(View v) {
        // Posts an EventVideo with null and 0 values on the default bus, then pops every tracked
        // activity, closing this screen as well.
        EventBus.getDefault().post(new EventVideo(null,0,null));
        ActivityManagerUtil.getActivityManager().popAllActivity();
    }

    // 私有方法，初始化部分变量使用

    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        // Preference order is the third camera facing, then front, then back. Back is used when
        // neither of the others is reported.
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    // 针对于拍视频呢段的变化的情况处理
    boolean canShowConcat;
    /**
     * The count argument is not used; only the total time decides the concat slot, and it is
     * posted to the UI thread because recorder callbacks call it.
     */
    private void onSectionCountChanged(final int count, final long totalTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a speed of 1.0, a total of 2800 ms keeps concat hidden and 3100 ms shows
                // it.
                canShowConcat = totalTime >= mRecordSpeed * 3000.0;
                showSlot(mConcatBtn, canShowConcat ? View.VISIBLE : View.GONE);
            }
        });

    }


    // 从相册选取了视频后，进一步处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only a successful result for request 10010, the album pick, is handled; anything else is
        // ignored.
        if (resultCode==RESULT_OK&& requestCode == 10010) {
            Uri uri = data.getData();
            String path = GetPathFromUri.getPath(RecodeActivity.this,uri);
            Log.i(TAG, "Select file: " + path);
            // A path that cannot be resolved, null or empty, is dropped without a message.
            if (path != null && !"".equals(path)) {
                showChooseDialog(path);
            }
        }
    }

    AlertDialog alertDialog;
    // 保存视频或选取视频后弹出一个对话框
    public void showChooseDialog(final String path){
        AlertDialog.Builder bulider =new AlertDialog.Builder(this);
        bulider.setMessage("要编辑视频么?");
        //监听
        DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                switch (which){
                    case Dialog.BUTTON_POSITIVE://"编辑"按钮进入编辑页
                        // The alertDialog field is read when the button is clicked, so it refers
                        // to the most recently created dialog.
                        alertDialog.dismiss();
                        Intent intent =new Intent(RecodeActivity.this,EditActivity.class);
                        intent.putExtra("video",path);
                        startActivity(intent);
                        break;
                    case Dialog.BUTTON_NEGATIVE://"预览"按钮进入预览页
                        alertDialog.dismiss();
                        Intent intent1 =new Intent(RecodeActivity.this,PreviewActivity.class);
                        intent1.putExtra("video",path);
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }
            }
        };
        //添加 编辑 和 预览 按钮
        bulider.setPositiveButton("编辑", listener);
        bulider.setNegativeButton("预览", listener);
        // Assigned before show so the listener can dismiss it. Each call replaces the field with
        // the new dialog.
        alertDialog = bulider.create();
        alertDialog.show();
    }

    @Override
    protected boolean openEventBus() {
        return false;
    }

    // Activity 的生命周期内要干的事情
    @Override
    protected void onResume() {
        super.onResume();
        // The recorder follows the activity lifecycle, resuming its camera and recording state
        // with the screen and pausing with it.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        // 删除所有临时缓存
        QNUtil.deleteCache();
        super.onDestroy();
        // The recorder is destroyed last, after the temporary cache is deleted and the base
        // class's onDestroy has run.
        mShortVideoRecorder.destroy();
    }

}
