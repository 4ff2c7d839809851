/*
 * Edits the video whose path arrives in the "video" intent extra. It previews playback on a GL
 * surface and lets the user trim a range with two drag handles over a thumbnail strip, pick a
 * built-in filter, mix in music from assets or a picked audio file, set volumes and add rotation
 * metadata. Saving passes the result path to PreviewActivity. Setup runs in two stages:
 * doDownFirst binds views and builds the editor, and the first window focus runs init, which reads
 * the duration and wires every panel. The trim handles, scrub strip, playback and save all share
 * mSelectStartTime, mSelectEndTime and curPlayMs.
 */
package com.example.qn_video_recod;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.qn_video_recod.adapter.FilterListAdapter;
import com.example.qn_video_recod.adapter.MusicListAdapter;
import com.example.qn_video_recod.adapter.module.MusicModule;
import com.example.qn_video_recod.base.BaseActivity;
import com.example.qn_video_recod.util.Config;
import com.example.qn_video_recod.util.GetPathFromUri;
import com.example.qn_video_recod.util.QNUtil;
import com.example.qn_video_recod.util.RecordSettings;
import com.example.qn_video_recod.util.ToastUtils;
import com.example.qn_video_recod.util.ToolBarUtil;
import com.example.qn_video_recod.view.AudioMixSettingDialog;
import com.example.qn_video_recod.view.FrameListView;
import com.qiniu.pili.droid.shortvideo.PLImageView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoPlayerListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class EditActivity extends BaseActivity {
    private static final String TAG = "EditActivity";
    /**
     * Request code for the audio picker; onActivityResult only handles results carrying this code.
     */
    private static final int REQUEST_CODE_PICK_AUDIO_MIX_FILE = 0;
    // 定义底层 API 调用时的各种状态
    private enum PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }
    /**
     * Number of thumbnails in the clip strip. Each is clipWidth / 8 pixels square, and they are
     * taken at 0, 1/8 … 7/8 of the duration.
     */
    private static final int SLICE_COUNT = 8;
    private GLSurfaceView mPreview;
    private PLShortVideoEditor mShortVideoEditor;
    /**
     * Starts as Idle, so the first tap on the preview calls play. Only play and pausePlayback
     * change this field.
     */
    private PLShortVideoEditorStatus mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
    /**
     * Main-thread handler that holds only the range-tracking loop, so stopTrackPlayProgress can
     * clear everything on it.
     */
    private Handler mHandler = new Handler();
    private FrameListView flv_slice;
    View iv_play;
    TextView tv_end_time;
    TextView tv_start_time;
    private RecyclerView rcv_filter;
    private RecyclerView rcv_music;
    private RelativeLayout rl_contain_clip;
    private LinearLayout ll_clip;
    private AudioMixSettingDialog mAudioMixSettingDialog;
    /**
     * Volumes are kept as percentages 0–100 to match the dialog sliders and are divided by 100
     * when passed to the editor. fgVolume feeds the source slider and bgVolume the mix slider.
     */
    float fgVolume = 50f;
    float bgVolume = 50f;
    private View save_button;
    PLMediaFile mMediaFile;
    View mHandlerLeft;
    View mHandlerRight;
    /**
     * Measured width of the thumbnail row, set in the first global layout callback. It sizes the
     * thumbnails and turns handler pixel positions into fractions of the duration.
     */
    int clipWidth;
    private long mDurationMs;
    /**
     * Position play() seeks to before starting. Pausing, scrubbing, range changes, playback
     * completion and the tracking loop all update it.
     */
    private long curPlayMs;
    /**
     * Selected trim range in milliseconds. A start of 0 and an end of mDurationMs mean untrimmed,
     * which saveTrimer checks before setting a range.
     */
    long mSelectStartTime;
    long mSelectEndTime;
    private View mCurView;
    private PLImageView mCurImageView;
    MusicListAdapter musicListAdapter;
    private Timer mScrollTimer;
    private TimerTask mScrollTimerTask;
    /**
     * Accumulated rotation in degrees. Each tap adds 90 and nothing wraps it, so four taps give
     * 360.
     */
    int rotateBy;
    /**
     * Kept as a field so rotate can change the rotation metadata after the editor has been built.
     */
    PLVideoEncodeSetting videoEncodeSetting;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_edit;
    }

    /**
     * Makes the focus-driven init run once, even though focus can change many times.
     */
    boolean hasInit;
    @Override
    protected void doDownFirst() {
        super.doDownFirst();
        ToolBarUtil.changeToWhite(this);
        setSwipeBackEnable(false);
        mPreview = (GLSurfaceView) $(R.id.preview);
        flv_slice = (FrameListView) $(R.id.flv_slice);
        rcv_filter = (RecyclerView) $(R.id.rcv_filter);
        rcv_music = (RecyclerView) $(R.id.rcv_music);
        iv_play = $(R.id.iv_play);
        tv_end_time = (TextView) $(R.id.tv_end_time);
        tv_start_time = (TextView) $(R.id.tv_start_time);
        rl_contain_clip = (RelativeLayout) $(R.id.rl_contain_clip);
        ll_clip = (LinearLayout) $(R.id.ll_clip);
        mHandlerLeft = $(R.id.handler_left);
        mHandlerRight = $(R.id.handler_right);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
            }
        });
        save_button = $(R.id.save_button);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        initShortVideoEditor();
    }

    private void initShortVideoEditor() {
        // Encoding uses the bitrate at index 4 of the level array, the screen size as the
        // preferred output size, and hardware encoding. The output file name is built from the
        // storage directory, a "bc_" prefix and QNUtil.qnSaveNativePath.
        String sourcePath = getVideoPath();

        videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[4]);
        videoEncodeSetting.setPreferredEncodingSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        videoEncodeSetting.setHWCodecEnabled(true);

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(sourcePath);
        setting.setDestFilepath(Config.VIDEO_STORAGE_DIR + "bc_" + QNUtil.qnSaveNativePath + ".mp4");
        mShortVideoEditor = new PLShortVideoEditor(mPreview, setting);
        mShortVideoEditor.setVideoEncodeSetting(videoEncodeSetting);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasInit && hasFocus) {
            hasInit = true;
            if (mShortVideoEditor == null) {
                initShortVideoEditor();
            }
            init(getVideoPath());
        }
    }

    private void init(String sourcePath) {
        // The chained assignment stores the full duration and also makes it the selection end, so
        // the selection starts untrimmed. The clip panel is shown last by default.
        mSelectEndTime = mDurationMs = mShortVideoEditor.getDurationMs();
        resetTimes(0, mDurationMs);
        initPreview();
        initFilter();
        initScan(sourcePath);
        initMusic();
        initClip(sourcePath, mDurationMs);
        initAudioMixSettingDialog(sourcePath);
        clipVideo(null);
    }

    /**
     * Returns the source path from the same "video" extra that editVideoFinish fills when it opens
     * the preview.
     */
    protected String getVideoPath() {
        return getIntent().getStringExtra("video");
    }

    /**
     * Gives the editor a range only when the selection differs from the full clip. The callback
     * fires only in the untrimmed case; save passes null, so nothing is called.
     */
    private void saveTrimer(final Handler.Callback callback) {
        if (mSelectStartTime != 0 || mSelectEndTime != mDurationMs) {
            mShortVideoEditor.setVideoRange(mSelectStartTime, mSelectEndTime);
        } else {
            if (callback != null) {
                callback.handleMessage(null);
            }
        }
    }
    /**
     * Calls the callback only when no rotation has been added; rotation itself reaches the encoder
     * through the metadata that rotate() sets.
     */
    private void saveRotate(final Handler.Callback callback) {
        if (rotateBy <= 0 && callback != null) {
            callback.handleMessage(null);
        }
    }

    private void saveOthers() {
        // The listener is registered before save() starts. Success, failure and cancel each close
        // both progress dialogs, and success opens the preview with the output path.
        mShortVideoEditor.setVideoSaveListener(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String filePath) {
                ToastManager.showShortToast("视频编辑成功");
                ProgressUtil.missProgress();
                ProgressUtil.missCircleProgress();
                editVideoFinish(filePath);
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                ToastUtils.toastErrorCode(EditActivity.this, errorCode);//视频编辑失败
                ProgressUtil.missProgress();
                ProgressUtil.missCircleProgress();
            }

            @Override
            public void onSaveVideoCanceled() {
                ToastManager.showShortToast("取消");
                ProgressUtil.missProgress();
                ProgressUtil.missCircleProgress();
            }

            @Override
            public void onProgressUpdate(final float percentage) {
                // The editor reports a fraction from 0 to 1, so it is scaled to match the 0–100
                // range that showProgress sets below.
                ProgressUtil.updateProgress(percentage * 100);
            }
        });
        ProgressUtil.showProgress(this, "处理视频...", 0, 100);
        mShortVideoEditor.save();
    }

    /**
     * Applies the trim range first, so the editor saves only the selected part.
     */
    protected void save() {
        saveTrimer(null);
        saveOthers();
    }

    /**
     * Layout click handler: shows the trim panel and hides the other panels.
     */
    public void clipVideo(View view) {
        setPanelVisibility(rl_contain_clip);
    }
    public void music(View view) {
        setPanelVisibility(rcv_music);
    }
    /**
     * Loads the current volumes into the sliders before showing, so the dialog reflects changes
     * made elsewhere, such as bgVolume set to 100 after picking a file.
     */
    public void volume(View view) {
        mAudioMixSettingDialog.setSrcVolumeProgress((int) fgVolume);
        mAudioMixSettingDialog.setMixVolumeProgress((int) bgVolume);
        mAudioMixSettingDialog.show();
    }
    /**
     * Changes only the rotation metadata of the encode setting. The toast shows the running total,
     * for example 90, 180, 270, 360.
     */
    public void rotate(View view) {
        rotateBy+=90;
        ToastManager.showShortToast("旋转"+rotateBy);
        videoEncodeSetting.setRotationInMetadata(rotateBy);
    }
    public void filter(View view) {
        setPanelVisibility(rcv_filter);
    }

    /**
     * Opens the preview screen with the saved file under the same "video" key this activity reads.
     */
    protected void editVideoFinish(String videoPath) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("video", videoPath);
        startActivity(intent);
    }

    /**
     * Routes the back button in the layout through onBackPressed, which finishes with the scroll
     * animation.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * A tap on the preview pauses while playing and plays otherwise. On completion, playback
     * restarts from the selection start, so the clip loops.
     */
    protected void initPreview() {
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                    pausePlayback();
                } else {
                    play();
                }
            }
        });
        mShortVideoEditor.setVideoPlayerListener(new PLVideoPlayerListener() {
            @Override
            public void onCompletion() {
                curPlayMs = mSelectStartTime;
                play();
            }
        });
    }

    /**
     * Scrolling the thumbnail strip reports a time in milliseconds. While playing, a scroll pauses
     * playback; while paused, the start label shows the scrolled time with the current selection
     * end.
     */
    private void initScan(String sourcePath) {
        flv_slice.setVideoPath(sourcePath);
        flv_slice.setOnVideoFrameScrollListener(new FrameListView.OnVideoFrameScrollListener() {
            @Override
            public void onVideoFrameScrollChanged(long timeMs) {
                curPlayMs = timeMs;
                if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                    pausePlayback();
                } else {
                    resetTimes(curPlayMs, mSelectEndTime);
                }
            }
        });
        initTimerTask();
    }

    /**
     * Every 50 ms, after a first 50 ms delay, the timer thread posts to the UI thread. Only there
     * are the strip and labels moved to the editor's position, and only while Playing.
     */
    private void initTimerTask() {
        mScrollTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                            int progress = mShortVideoEditor.getCurrentPosition();
                            flv_slice.scrollToTime(progress);
                            resetTimes(progress, mSelectEndTime);
                        }
                    }
                });
            }
        };
        mScrollTimer = new Timer();
        mScrollTimer.schedule(mScrollTimerTask, 50, 50);
    }

    /**
     * Cancels the timer thread and clears the field so it is not cancelled twice; onDestroy calls
     * it.
     */
    private void stopTimer() {
        if (mScrollTimer != null) {
            mScrollTimer.cancel();
            mScrollTimer = null;
        }
    }

    /**
     * Lists the editor's built-in filters in a horizontal row. A click applies a filter by name,
     * and the position argument is ignored.
     */
    private void initFilter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcv_filter.setLayoutManager(manager);
        FilterListAdapter adapter = new FilterListAdapter(this,
            mShortVideoEditor.getBuiltinFilterList(),
            new FilterListAdapter.FilterClickDelegate() {
                @Override
                public void clickIcon(String filterName, int position) {
                    mShortVideoEditor.setBuiltinFilter(filterName);
                }
            });
        rcv_filter.setAdapter(adapter);
    }

    /**
     * An item with neither a path nor an asset descriptor acts as the "pick a file" entry. Below
     * KitKat it opens ACTION_GET_CONTENT; from KitKat it opens ACTION_OPEN_DOCUMENT limited to
     * openable audio. Any other item is applied at once.
     */
    private void initMusic() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcv_music.setLayoutManager(manager);
        musicListAdapter = new MusicListAdapter(this, new MusicListAdapter.MusicItemClickDelegate() {

            @Override
            public void clickItem(int position, MusicModule musicModule) {
                if (musicModule.getMusicPath() == null && musicModule.getFileDescriptor() == null) {
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("audio/*");
                    } else {
                        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("audio/*");
                    }
                    startActivityForResult(Intent.createChooser(intent, "请选择混音文件："), REQUEST_CODE_PICK_AUDIO_MIX_FILE);
                } else {
                    setMusic(musicModule);
                }
            }
        });
        rcv_music.setAdapter(musicListAdapter);
        initMusicData("musics");
    }

    /**
     * Adds one item per file under the given assets folder, each with its asset descriptor and the
     * shared music icon. An IOException stops the loop, so later files are left out.
     */
    private void initMusicData(String assetsPath) {
        try {
            for (String asset : getAssets().list(assetsPath)) {
                AssetFileDescriptor fd = getAssets().openFd(assetsPath + "/" + asset);
                musicListAdapter.addMusic(
                    new MusicModule(asset, fd, BitmapFactory.decodeResource(getResources(), R.drawable.icon_music_y)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_AUDIO_MIX_FILE) {
            String path = GetPathFromUri.getPath(this, data.getData());
            Log.i(TAG, "Select file: " + path);
            if (!TextUtils.isEmpty(path)) {
                MusicModule newMusic = new MusicModule(GetPathFromUri.getTitleColumn(this, data.getData(), null, null),
                    path,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_music_y));
                bgVolume = 100;
                setMusic(newMusic);
                musicListAdapter.addMusic(newMusic);
            }
        }
    }

    /**
     * Clears any earlier mix with null first. A file path wins over an asset descriptor. Volumes
     * are applied again as fractions; for example fg 50 and bg 100 give 0.5 and 1.0.
     */
    private void setMusic(MusicModule module) {
        mShortVideoEditor.setAudioMixFile(null);
        String path = module.getMusicPath();
        AssetFileDescriptor assetFd = module.getFileDescriptor();
        if (!TextUtils.isEmpty(path)) {
            mShortVideoEditor.setAudioMixFile(path);
        } else if (assetFd != null) {
            mShortVideoEditor.setAudioMixAsset(assetFd);
        }
        mShortVideoEditor.setAudioMixVolume(fgVolume / 100, bgVolume / 100);
    }

    /**
     * Thumbnails can only be sized once ll_clip has a width. The layout listener removes itself on
     * its first call, so frames are fetched once.
     */
    private void initClip(final String sourcePath, final long allTime) {
        mMediaFile = new PLMediaFile(sourcePath);
        ll_clip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_clip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                clipWidth = ll_clip.getMeasuredWidth();
                // For example, a 1080 px row gives 135 px square thumbnails.
                final int oneSlideWidth = clipWidth / SLICE_COUNT;
                // A 2 dp margin converted to pixels for the display density.
                final float rotatedHandlerWidth =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
                new AsyncTask<Void, PLVideoFrame, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        for (int i = 0; i < SLICE_COUNT; i++) {
                            // Frame times step by duration / 8; a 16000 ms clip gives 0, 2000 …
                            // 14000, so no thumbnail comes from the very end.
                            PLVideoFrame frame = mMediaFile.getVideoFrameByTime((long) (i * 1f / SLICE_COUNT * mDurationMs),
                                true,
                                oneSlideWidth,
                                oneSlideWidth);
                            publishProgress(frame);
                        }
                        // Applies the current volumes once more after all frames have been
                        // fetched.
                        mShortVideoEditor.setAudioMixVolume(fgVolume / 100, bgVolume / 100);
                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(PLVideoFrame... values) {
                        super.onProgressUpdate(values);
                        PLVideoFrame frame = values[0];
                        if (frame != null) {
                            View view = LayoutInflater.from(EditActivity.this).inflate(R.layout.frame_item, null);
                            int frameRotation = frame.getRotation();
                            ImageView imageView = (ImageView) view.findViewById(R.id.thumbnail);
                            imageView.setImageBitmap(frame.toBitmap());
                            imageView.setRotation(frameRotation);
                            FrameLayout.LayoutParams frameLayoutParams =
                                (FrameLayout.LayoutParams) imageView.getLayoutParams();
                            // Frames rotated 90 or 270 degrees get 2 dp side margins; others get
                            // top and bottom margins.
                            if (frameRotation == 90 || frameRotation == 270) {
                                frameLayoutParams.leftMargin = frameLayoutParams.rightMargin = (int) rotatedHandlerWidth;
                            } else {
                                frameLayoutParams.topMargin = frameLayoutParams.bottomMargin = (int) rotatedHandlerWidth;
                            }
                            imageView.setLayoutParams(frameLayoutParams);

                            LinearLayout.LayoutParams viewLayoutParams =
                                new LinearLayout.LayoutParams(oneSlideWidth, oneSlideWidth);
                            ll_clip.addView(view, viewLayoutParams);
                        }
                    }
                }.execute();
            }
        });

        // The touch X is relative to the handle, so adding the handle's X gives a position in the
        // parent. Each move repositions the handle; on release the range is recomputed and
        // playback restarts from the new start.
        mHandlerLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                float currentPosition = view.getX() + motionEvent.getX();
                updateHandlerLeftPosition(currentPosition);
                if (action == MotionEvent.ACTION_UP) {
                    calculateRange(allTime);
                }
                return true;
            }
        });
        // Here the touch X, relative to the handle, is used as a delta: dragging right gives a
        // positive X, which shrinks rightMargin and moves the handle right.
        mHandlerRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                float originPosition = view.getX();
                float currentPosition = motionEvent.getX();
                updateHandlerRightPosition(currentPosition);
                if (action == MotionEvent.ACTION_UP) {
                    calculateRange(allTime);
                }
                return true;
            }
        });
    }

    /**
     * Keeps the left margin between 0 and the point where the left handle's right edge meets the
     * right handle. For example, width 40, right handle at 600 and position 580 give 620 > 600, so
     * the margin becomes 560.
     */
    private void updateHandlerLeftPosition(float currentPosition) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHandlerLeft.getLayoutParams();
        if (mHandlerLeft.getWidth() + currentPosition > mHandlerRight.getX()) {
            params.leftMargin = (int) (mHandlerRight.getX() - mHandlerLeft.getWidth());
        } else if (currentPosition < 0) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = (int) currentPosition;
        }
        mHandlerLeft.setLayoutParams(params);
    }

    /**
     * Three cases. If the handle would overlap the left handle, it is placed just after it. If it
     * would pass the row's right end, the margin becomes 0. Otherwise the margin shifts by the
     * delta, and a negative result is raised to 0.
     */
    private void updateHandlerRightPosition(float currentPosition) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHandlerRight.getLayoutParams();
        if (mHandlerRight.getX() + currentPosition < mHandlerLeft.getX() + mHandlerLeft.getWidth()) {
            params.rightMargin = (int) (clipWidth + ll_clip.getX() - (mHandlerLeft.getX() + mHandlerLeft.getWidth() + mHandlerRight.getWidth()));
        } else if (mHandlerRight.getX() + currentPosition > ll_clip.getX() + clipWidth - mHandlerRight.getWidth()) {
            params.rightMargin = 0;
        } else {
            params.rightMargin = (int) (params.rightMargin - currentPosition);
        }
        if (params.rightMargin < 0) {
            params.rightMargin = 0;
        }
        mHandlerRight.setLayoutParams(params);
    }

    /**
     * Uses each handle's midpoint relative to the row start, over the row width. For example, row
     * X 20, width 1000, left handle X 270 and width 40 give (270 + 20 − 20) / 1000 = 0.27, and a
     * 10000 ms clip then starts at 2700 ms.
     */
    private void calculateRange(long allTime) {
        float start = (mHandlerLeft.getX() + mHandlerLeft.getWidth() / 2 - ll_clip.getX()) * 1f / clipWidth;
        float end = (mHandlerRight.getX() + mHandlerRight.getWidth() / 2 - ll_clip.getX()) * 1f / clipWidth;

        start = clamp(start);
        end = clamp(end);

        Log.i(TAG, "begin percent: " + start + " end percent: " + end);
        long startTime = (long) (start * allTime);
        long endTime = (long) (end * allTime);
        Log.i(TAG, "new range: " + startTime + "-" + endTime);
        resetTimes(startTime, endTime);
        mSelectStartTime = startTime;
        mSelectEndTime = endTime;
        curPlayMs = startTime;
        play();
    }

    /**
     * Mutes the source audio and builds the volume dialog once. The sliders start from the current
     * volumes, and the mix maximum is the editor's mix duration at this time.
     */
    private void initAudioMixSettingDialog(String sourcePath) {
        mShortVideoEditor.muteOriginAudio(true);
        mAudioMixSettingDialog = new AudioMixSettingDialog(this);
        mAudioMixSettingDialog.show();
        mAudioMixSettingDialog.dismiss();
        mAudioMixSettingDialog.setSrcVolumeProgress((int) fgVolume);
        mAudioMixSettingDialog.setMixVolumeProgress((int) bgVolume);
        mAudioMixSettingDialog.setMixMaxPosition(mShortVideoEditor.getAudioMixFileDuration());
        mAudioMixSettingDialog.setOnAudioVolumeChangedListener(mOnAudioVolumeChangedListener);
        mAudioMixSettingDialog.setOnPositionSelectedListener(mOnPositionSelectedListener);
    }

    /**
     * Stores the slider values as percentages and applies them to the editor as fractions.
     */
    private AudioMixSettingDialog.OnAudioVolumeChangedListener mOnAudioVolumeChangedListener
        = new AudioMixSettingDialog.OnAudioVolumeChangedListener() {
        @Override
        public void onAudioVolumeChanged(int fgProgress, int bgProgress) {
            Log.i(TAG, "fg volume: " + fgProgress + " bg volume: " + bgProgress);
            fgVolume = fgProgress;
            bgVolume = bgProgress;
            mShortVideoEditor.setAudioMixVolume(fgVolume / 100, bgVolume / 100);
        }
    };
    /**
     * The mix range starts at the chosen point and spans the full video length; begin 5000 with a
     * 15000 ms clip gives 5000–20000.
     */
    private AudioMixSettingDialog.OnPositionSelectedListener mOnPositionSelectedListener
        = new AudioMixSettingDialog.OnPositionSelectedListener() {
        @Override
        public void onPositionSelected(long begin) {
            Log.i(TAG, "selected position: " + begin);
            mShortVideoEditor.setAudioMixFileRange(begin, mDurationMs + begin);
        }
    };

    /**
     * Passing null removes every callback and message on mHandler, which ends the tracking loop.
     */
    private void stopTrackPlayProgress() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops any earlier loop first so only one runs. Every 100 ms, it seeks back to the selection
     * start when the position has passed the end or is before the start, which keeps playback
     * inside the range. It reposts itself until stopped.
     */
    private void startTrackPlayProgress() {
        stopTrackPlayProgress();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mShortVideoEditor != null && mShortVideoEditor.getCurrentPosition() >= mSelectEndTime) {
                    curPlayMs = mSelectStartTime;
                    mShortVideoEditor.seekTo((int) mSelectStartTime);
                } else if (mShortVideoEditor != null && mShortVideoEditor.getCurrentPosition() < mSelectStartTime) {
                    curPlayMs = mSelectStartTime;
                    mShortVideoEditor.seekTo((int) mSelectStartTime);
                }

                mHandler.postDelayed(this, 100);
            }
        }, 100);
    }

    /**
     * Does nothing if there is no editor. Otherwise it seeks to curPlayMs before starting, so
     * playback resumes from wherever pause, scrubbing or a range change left it.
     */
    private void play() {
        if (mShortVideoEditor != null) {
            mShortVideoEditor.seekTo((int) curPlayMs);
            mShortVideoEditor.startPlayback();
            startTrackPlayProgress();
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
            iv_play.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the position first so the next play() resumes from there, then stops the tracking loop
     * along with playback.
     */
    private void pausePlayback() {
        curPlayMs = mShortVideoEditor.getCurrentPosition();
        mShortVideoEditor.pausePlayback();
        stopTrackPlayProgress();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused;
        iv_play.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all three panels before showing the requested one, so at most one is visible.
     */
    protected void setPanelVisibility(View panel_view) {
        rl_contain_clip.setVisibility(View.GONE);
        rcv_filter.setVisibility(View.GONE);
        rcv_music.setVisibility(View.GONE);
        panel_view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows mm:ss with seconds truncated and minutes not capped at 60: 125000 ms gives "02:05" and
     * 3725000 ms gives "62:05".
     */
    private String formatTime(long time) {
        return String.format(Locale.CHINA, "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(time),
            TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(time)));
    }

    protected void resetTimes(long start, long end) {
        tv_start_time.setText(formatTime(start));
        tv_end_time.setText(formatTime(end));
    }

    /**
     * Playback resumes from curPlayMs each time the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    /**
     * Stops the scroll timer thread and releases the media file used for thumbnails.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mMediaFile != null) {
            mMediaFile.release();
        }
    }

    /**
     * Finishes through scrollToFinishActivity instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        scrollToFinishActivity();
    }

    /**
     * Keeps a fraction within 0–1, so a handle midpoint slightly outside the row, such as −0.02,
     * maps to 0 ms.
     */
    private float clamp(float v) {
        if (v < 0) {
            return 0;
        } else if (v > 1) {
            return 1;
        } else {
            return v;
        }
    }

    @Override
    protected boolean openEventBus() {
        return false;
    }
}
