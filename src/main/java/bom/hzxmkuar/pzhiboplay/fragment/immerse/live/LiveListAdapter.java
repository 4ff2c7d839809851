/*
 * Keeps the live rooms in a list, binds one LiveInRoomViewHolder per item, and tracks a single
 * current holder that the playback calls act on. The current holder is set both when a holder
 * attaches to the window and when the fragment calls setCurViewHolder. The start, pause and stop
 * calls affect only that holder and do nothing while it is null.
 */
package bom.hzxmkuar.pzhiboplay.fragment.immerse.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.viewHolder.live.LiveInRoomViewHolder;

import com.common.module.LiveModule;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveInRoomViewHolder> {
    /**
     * Backing list; getList returns it as-is, so any caller that adds to the returned list changes
     * the adapter's data.
     */
    private ArrayList<LiveModule> mItemList;
    private LiveInRoomViewHolder mCurViewHolder;
    LiveInRoomViewHolder.LiveInRoomViewHolderDelegate liveInRoomViewHolderDelegate;
    Context context;

    public LiveListAdapter(Context context, LiveInRoomViewHolder.LiveInRoomViewHolderDelegate liveInRoomViewHolderDelegate) {
        this.context=context;
        mItemList = new ArrayList<>();
        this.liveInRoomViewHolderDelegate = liveInRoomViewHolderDelegate;
    }

    public void addAll(List<LiveModule> list) {
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    public List<LiveModule> getList() {
        return mItemList;
    }

    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public LiveInRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the same delegate and a 0 argument; viewType is ignored because
        // there is only one layout.
        return new LiveInRoomViewHolder(context,0,LayoutInflater.from(context).inflate(R.layout.viewholder_live_in_room, parent, false),liveInRoomViewHolderDelegate);
    }

    @Override
    public void onBindViewHolder(LiveInRoomViewHolder holder, int position) {
        holder.bindData(position, mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public void onViewAttachedToWindow(LiveInRoomViewHolder holder) {
        // The most recently attached holder becomes current, even before the fragment chooses one.
        mCurViewHolder = holder;
    }

    @Override
    public void onViewDetachedFromWindow(LiveInRoomViewHolder holder) {
        // A detached holder is stopped unless it is still the current one, which the fragment's
        // lifecycle calls stop instead.
        if (holder != mCurViewHolder) {
            holder.stopLive();
        }
    }

    public void setCurViewHolder(LiveInRoomViewHolder holder) {
        mCurViewHolder = holder;
    }

    public void startCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.startLive();
        }
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.pauseLive();
        }
    }

    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.stopLive();
        }
    }

    public LiveInRoomViewHolder getmCurViewHolder() {
        return mCurViewHolder;
    }
}
