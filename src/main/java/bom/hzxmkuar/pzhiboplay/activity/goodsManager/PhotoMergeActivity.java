/*
 * Lets the user collect still images in a three-column grid, add more or delete some, and then
 * compose them into an MP4 slideshow with PLShortVideoComposer, opening EditActivity on the
 * result. The starting paths come from the launching intent under MergeData and go into
 * baseSelectAdapter. The add delegate opens the multi-image selector, and onActivityResult appends
 * the chosen paths to the same adapter. Each add or delete calls resetTitle, so the title keeps up
 * with the count. startMerge turns the adapter's paths into compose items and shows progress
 * through ProgressUtil until a save callback dismisses it.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.adapter.BaseSelectAdapter;
import bom.brirator.pzhiboplay.viewHolder.goodsManger.AddViewHolder;
import bom.brirator.pzhiboplay.viewHolder.goodsManger.PicViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.mvp.BasePresenter;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.example.qn_video_recod.EditActivity;
import com.example.qn_video_recod.util.ActivityManagerUtil;
import com.example.qn_video_recod.util.Config;
import com.example.qn_video_recod.util.QNUtil;
import com.example.qn_video_recod.util.ToastUtils;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.qiniu.pili.droid.shortvideo.PLComposeItem;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Description: <PhotoMergeActivity> 图片合并
 */
public class PhotoMergeActivity extends BaseActivity {
    /**
     * Intent extra key for the ArrayList<String> of image paths that fills the grid at start.
     */
    public static final String MergeData = "data";
    /**
     * Photo cap, checked against the adapter's item count in addMore.
     */
    final int MaxSelectPhotoNum = 20;
    /**
     * Request code that onActivityResult matches to recognise the selector's result.
     */
    private static final int SelectPhotoVideoRequestCode = 102;
    BaseSelectAdapter baseSelectAdapter;
    GridLayoutManager gridLayoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        // Pushes onto the shared activity stack; onBackPressed pops it again, so the two calls
        // stay paired.
        ActivityManagerUtil.getActivityManager().pushActivity(this);
        ArrayList<String> data = getIntent().getStringArrayListExtra(MergeData);
        // Gap in pixels that the item decoration puts on each side of every cell; 2.5 dp becomes 5
        // px at a density of 2.
        final int space = DpUtil.dip2px(this, 2.5f);

        gridLayoutManager = new GridLayoutManager(context, 3);

        // The width argument spanCount × space × 2 equals the horizontal margin the decoration
        // adds across one row: three cells, each with space on the left and right, e.g. 3 × 5 × 2
        // = 30 px at density 2. The same value goes to each PicViewHolder.
        baseSelectAdapter = new BaseSelectAdapter(this, gridLayoutManager,
                gridLayoutManager.getSpanCount() * space * 2,
                new BaseRecyclerAdapter.NormalAdapterDelegate() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new PicViewHolder(context, gridLayoutManager,
                                gridLayoutManager.getSpanCount() * space * 2,
                                LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.layout_item_pic, parent, false),
                                new PicViewHolder.PicViewHolderDelegate() {
                                    @Override
                                    public void deleteItem(String path) {
                                        // Removes the cell by its path, then refreshes the count
                                        // in the title.
                                        baseSelectAdapter.remove(path);
                                        resetTitle();
                                    }

                                    @Override
                                    public void clickItem(String path) {
                                    }
                                });
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        ((PicViewHolder) holder).bindData((String) baseSelectAdapter.getItem(position));
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // Every photo cell uses a single view type.
                        return 0;
                    }
                }, new AddViewHolder.AddViewHolderDelegate() {
            @Override
            public void addMore() {
                // resetTitle shows the item count minus one, and the selector is allowed
                // MaxSelectPhotoNum − count + 1 more. With 5 items (4 shown) it allows 16 more.
                // Once the count passes 20, a toast is shown instead of the selector.
                if (baseSelectAdapter.getItemCount() > MaxSelectPhotoNum) {
                    ToastManager.showShortToast("最多选择" + MaxSelectPhotoNum + "个图片");
                } else {
                    MultiImageSelector.create(context)
                            .showCamera(true)
                            .count(MaxSelectPhotoNum - baseSelectAdapter.getItemCount() + 1)
                            .multi()
                            .start(PhotoMergeActivity.this, SelectPhotoVideoRequestCode);
                }
            }
        });

        recyclerView.setAdapter(baseSelectAdapter);

        // Fills the grid with the paths passed in under MergeData.
        baseSelectAdapter.addAll(data);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each side gets the same offset, so neighbouring cells end up 2 × space apart.
                outRect.left = space;
                outRect.bottom = space;
                outRect.top = space;
                outRect.right = space;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK, so cancelled picks and other request codes are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // 选择照片或者视频
        if (resultCode == -1 && requestCode == SelectPhotoVideoRequestCode) {

            // "select_result" is the extra that holds the selector's chosen paths. They are
            // appended to the current ones, not swapped in for them.
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");

            baseSelectAdapter.addAll(pathList);

            resetTitle();
        }
    }

    @Override
    protected void initDataFromServer(boolean showStatusLayout) {
    }

    @Override
    protected void doLogicFunc() {
        // Sets the first count in the title.
        resetTitle();
    }

    private void resetTitle() {
        // Shows one less than the adapter's item count, e.g. 4 items display as 预览(3).
        setNavigationBack("预览" + "(" + (baseSelectAdapter.getItemCount() - 1) + ")");
    }

    /**
     * Builds one compose item per path, in list order, each shown for 1500 ms with a 500 ms
     * transition. A null list returns null and an empty list returns an empty list.
     */
    private List<PLComposeItem> convertStrList2ComposeList(List<String> pathList) {
        if (pathList == null) {
            return null;
        }

        List<PLComposeItem> itemList = new ArrayList<PLComposeItem>();
        for (String path : pathList) {
            PLComposeItem PLComposeItem = new PLComposeItem(path);
            PLComposeItem.setTransitionTimeMs(500);
            PLComposeItem.setDurationMs(1500);
            itemList.add(PLComposeItem);
        }
        return itemList;
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_start_merge)
    public void startMerge() {
        // A new composer is made on each tap, and its listener below is its only link back to the
        // UI.
        PLShortVideoComposer mShortVideoComposer = new PLShortVideoComposer(this);

        // The progress dialog runs from 0 to 100 and is closed in each of the three end callbacks.
        ProgressUtil.showProgress(this, "视频合成", 0f, 100f);

        PLVideoEncodeSetting setting = new PLVideoEncodeSetting(this);
        // Starts from the 720P size level, then asks for the screen's own width and height as the
        // preferred size.
        setting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1);
        setting.setPreferredEncodingSize(ScreenUtils.getScreenWidth(this),
                ScreenUtils.getScreenHeight(this));
        // 2048 × 1000 = 2,048,000 bits per second.
        setting.setEncodingBitrate(2048 * 1000);//2048kbps
        setting.setEncodingFps(15);
        setting.setEncodingBitrateMode(PLVideoEncodeSetting.BitrateMode.BITRATE_PRIORITY);

        // Stores a timestamped base name in QNUtil's static field for whatever code reads it.
        QNUtil.qnSaveNativePath = "bc_merge_" + System.currentTimeMillis();

        // The output file goes in Config.VIDEO_STORAGE_DIR, named bc_merge_ followed by the
        // current milliseconds and .mp4.
        mShortVideoComposer.composeImages(convertStrList2ComposeList(baseSelectAdapter.getData())
                , null, false,
                Config.VIDEO_STORAGE_DIR + "bc_merge_" + System.currentTimeMillis() + ".mp4",
                PLDisplayMode.FIT,
                setting, new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String path) {
                        // On success, opens EditActivity with the saved path under "video", then
                        // closes both progress indicators.
                        ToastManager.showShortToast("合成成功");

                        Intent intent = new Intent(context, EditActivity.class);
                        intent.putExtra("video", path);
                        startActivity(intent);

                        ProgressUtil.missProgress();
                        ProgressUtil.missCircleProgress();
                    }

                    @Override
                    public void onSaveVideoFailed(int error) {
                        // Shows a toast for the error code, then closes the progress indicators so
                        // the screen is usable again.
                        ToastUtils.toastErrorCode(context, error);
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
                    public void onProgressUpdate(float percentage) {
                        // Multiplies by 100 to fit the 0–100 range given to showProgress, so 0.25
                        // becomes 25.
                        ProgressUtil.updateProgress(percentage * 100);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pops the entry pushed in onViewCreated.
        ActivityManagerUtil.getActivityManager().popActivity(this);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is created; all logic stays in this activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.activity_photo_merge;
    }

}
