/*
 * Holds the goods-video pages of a full-screen feed and controls the one player that is current.
 * Rows arrive through addAll and clear, and each of these redraws the whole list. onBindViewHolder
 * gives each holder its row to show: cover, shop, title and follow/like state. The fragment marks
 * the settled page with setCurViewHolder, and the start/pause/stop calls act only on that holder,
 * while detached holders other than it are stopped. Follow, like and buy taps require a signed-in
 * user, flip local state where needed and then forward to the delegate.
 */
package bom.hzxmkuar.pzhiboplay.fragment.immerse.short_video;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brirator.pzhiboplay.R;
import com.common.module.GoodsModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShareBean;
import com.common.widget.imageview.image.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen page per goods video: the cover until the video plays, the shop and title at
 * the bottom, and follow / like / share / download / buy on the right. Each page's root carries
 * its adapter position as tag, so the fragment can find the page on screen. Only the current
 * holder plays.
 */
public class ShortVideoListAdapter extends RecyclerView.Adapter<ShortVideoListAdapter.ViewHolder> {
    private final List<GoodsModule> mItemList = new ArrayList<>();
    private final ShortVideoListDelegate delegate;
    /**
     * The holder that the start/pause/stop/initVideoPath calls act on. It is null until set, and
     * while it is null those calls do nothing.
     */
    private ViewHolder mCurViewHolder;

    /**
     * Callbacks for actions a page cannot carry out itself; every method except toLogin gets the
     * page's current row.
     */
    public interface ShortVideoListDelegate {
        void toLogin();

        void focus(GoodsModule goodsModule);

        void share(ShareBean shareBean);

        void downLoad(GoodsModule goodsModule);

        void like(GoodsModule goodsModule);

        void car(GoodsModule goodsModule);
    }

    public ShortVideoListAdapter(ShortVideoListDelegate delegate) {
        this.delegate = delegate;
    }

    public List<GoodsModule> getList() {
        return mItemList;
    }

    public void addAll(List<GoodsModule> list) {
        if (list != null) {
            // Rows are appended after those already present. A null list adds nothing, but the
            // list is still redrawn.
            mItemList.addAll(new ArrayList<>(list));
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public void setCurViewHolder(ViewHolder holder) {
        mCurViewHolder = holder;
    }

    /**
     * Plays the current page; restart true starts it from the beginning.
     */
    public void startCurVideoView(boolean restart) {
        if (mCurViewHolder != null) {
            mCurViewHolder.start(restart);
        }
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.pause();
        }
    }

    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.stop();
        }
    }

    /**
     * Points the current page's player at its video again (after the file or URL changed).
     */
    public void initVideoPath() {
        if (mCurViewHolder != null) {
            // Clearing preparedPath makes the next start() call setVideoPath again instead of
            // resuming the old source.
            mCurViewHolder.preparedPath = null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_short_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position, mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // The current holder is skipped, so a page briefly scrolled off keeps its playback
        // position. Any other page releases its player and shows its cover again.
        if (holder != mCurViewHolder) {
            holder.stop();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final VideoView videoView;
        final ImageView iv_cover;
        final ImageView iv_head;
        final TextView tv_name;
        final TextView tv_title;
        final TextView tv_focus;
        final TextView tv_like;
        GoodsModule goodsModule;
        /**
         * Video URL the player was last pointed at. Null means no source is set, so the cover
         * shows and start() must set the path first.
         */
        String preparedPath;

        ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_focus = itemView.findViewById(R.id.tv_focus);
            tv_like = itemView.findViewById(R.id.tv_like);
            // A tap turns the state over before the delegate is told, as the goods screen's collect
            // does; a follow turns over every video of the same shop in the list.
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkLogin()) {
                        // The new value is the opposite of this row's: 0 becomes 1, and anything
                        // else becomes 0.
                        int focus = goodsModule.getIs_focus() == 0 ? 1 : 0;
                        for (int i = 0; i < mItemList.size(); i++) {
                            // Rows match by shop id, so following from one video marks every video
                            // of that shop. If rows 0 and 4 share a shop and this page is row 0,
                            // both flip, but only row 4 is rebound here.
                            if (mItemList.get(i).getShop_id() == goodsModule.getShop_id()) {
                                mItemList.get(i).setIs_focus(focus);
                                // The tapped page is updated in place by showState() just below.
                                if (i != getAdapterPosition()) notifyItemChanged(i);
                            }
                        }
                        showState();
                        delegate.focus(goodsModule);
                    }
                }
            });
            tv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkLogin()) {
                        // Like flips is_collection the same way follow flips is_focus, but only
                        // for this row.
                        goodsModule.setIs_collection(goodsModule.getIs_collection() == 0 ? 1 : 0);
                        showState();
                        delegate.like(goodsModule);
                    }
                }
            });
            itemView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.share(new ShareBean(goodsModule.getShare_title(), goodsModule.getShare_img(),
                            goodsModule.getShare_content(), goodsModule.getShare_url(), DataCenter.UserId));
                }
            });
            itemView.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.downLoad(goodsModule);
                }
            });
            itemView.findViewById(R.id.tv_car).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only buy waits for login; share and download go to the delegate for any
                    // user.
                    if (checkLogin()) delegate.car(goodsModule);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the page toggles playback: it pauses while playing, and otherwise
                    // resumes without rewinding.
                    if (videoView.isPlaying()) {
                        pause();
                    } else {
                        start(false);
                    }
                }
            });
        }

        private boolean checkLogin() {
            // A UserId of 0 counts as signed out: the delegate is asked to sign in and the tap is
            // dropped. A signed-in tap is also dropped while no row is bound.
            if (DataCenter.UserId == 0) {
                delegate.toLogin();
                return false;
            }
            return goodsModule != null;
        }

        void bind(int position, GoodsModule goodsModule) {
            this.goodsModule = goodsModule;
            // The position tag lets the fragment map a page view on screen back to its row.
            itemView.setTag(position);
            // The video image is preferred as the cover; if it is empty, the goods image is used
            // instead.
            String cover = TextUtils.isEmpty(goodsModule.getVideo_img()) ? goodsModule.getGoods_img() : goodsModule.getVideo_img();
            ImageLoaderUtils.display(iv_cover, cover);
            ImageLoaderUtils.displayCircle(iv_head, goodsModule.getShop_face());
            tv_name.setText(TextUtils.isEmpty(goodsModule.getShop_name()) ? goodsModule.getNickname() : goodsModule.getShop_name());
            tv_title.setText(goodsModule.getTitle());
            showState();
            // A recycled holder whose player holds another row's video is stopped, so it cannot
            // play the wrong clip. A rebind with the same URL keeps playing.
            if (preparedPath != null && !preparedPath.equals(goodsModule.getVideo_url())) {
                videoView.stopPlayback();
                preparedPath = null;
            }
            // The cover stays hidden only while a prepared source exists.
            if (preparedPath == null) {
                iv_cover.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Follow and like show the row's is_focus and is_collection, in the words of the live room
         * and goods screens.
         */
        void showState() {
            tv_focus.setText(goodsModule.getIs_focus() == 0 ? "关注" : "已关注");
            tv_like.setText(goodsModule.getIs_collection() == 0 ? "+ 收藏" : "已收藏");
        }

        void start(boolean restart) {
            // Rows without a video URL never play and keep their cover.
            if (goodsModule == null || TextUtils.isEmpty(goodsModule.getVideo_url())) {
                return;
            }
            // The first start sets the source. Later starts resume, or rewind to 0 first when
            // restart is true.
            if (preparedPath == null) {
                preparedPath = goodsModule.getVideo_url();
                videoView.setVideoPath(preparedPath);
            } else if (restart) {
                videoView.seekTo(0);
            }
            iv_cover.setVisibility(View.GONE);
            videoView.start();
        }

        void pause() {
            // Pause is sent only to a playing player, so pausing an idle page does nothing.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }

        void stop() {
            videoView.stopPlayback();
            // Clearing the path forces the next start() to set the source again, because
            // stopPlayback drops it.
            preparedPath = null;
            iv_cover.setVisibility(View.VISIBLE);
        }
    }
}
