/*
 * The list always holds the "本地音乐" cell at index 0, added in the constructor, and addMusic appends
 * tracks after it. selectedPosition starts at -1, which matches no cell, so nothing is highlighted
 * until a track is tapped. Tapping cell 0 leaves the highlight on the last chosen track but still
 * reaches the delegate, which opens the picker; any other tap moves the highlight and passes the
 * tapped MusicModule.
 */
package com.example.qn_video_recod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.qn_video_recod.R;
import com.example.qn_video_recod.adapter.module.MusicModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of background music. The first cell ("本地音乐") has neither a path nor an asset,
 * which tells the editor to open the system audio picker; the others are tracks to mix in.
 */
public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicViewHolder> {
    private final Context context;
    private final MusicItemClickDelegate musicItemClickDelegate;
    private final List<MusicModule> musics = new ArrayList<>();
    private int selectedPosition = -1;

    public MusicListAdapter(Context context, MusicItemClickDelegate musicItemClickDelegate) {
        this.context = context;
        this.musicItemClickDelegate = musicItemClickDelegate;
        // The cast picks the path constructor; a bare null would fit both the String and
        // AssetFileDescriptor constructors and not compile.
        musics.add(new MusicModule("本地音乐", (String) null, null));
    }

    public void addMusic(MusicModule musicModule) {
        musics.add(musicModule);
        // The new item is last; right after construction the size is 1, so the first added track
        // is inserted at index 1.
        notifyItemInserted(musics.size() - 1);
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MusicViewHolder holder, int position) {
        MusicModule music = musics.get(position);
        holder.tv_name.setText(music.getName());
        // Items without a cover, the local-music cell among them, show the default music icon.
        if (music.getCover() != null) {
            holder.iv_cover.setImageBitmap(music.getCover());
        } else {
            holder.iv_cover.setImageResource(R.drawable.icon_music_y);
        }
        holder.tv_name.setTextColor(position == selectedPosition ? context.getResources().getColor(R.color.base_color) : context.getResources().getColor(R.color.normal_text_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                // NO_POSITION means the holder is mid-update, so the tap is dropped.
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                // Cell 0 only opens the picker, so the highlight stays on the current track.
                if (clicked != 0) {
                    selectedPosition = clicked;
                    notifyDataSetChanged();
                }
                if (musicItemClickDelegate != null) {
                    // The item is looked up by its position at tap time, not captured at bind.
                    musicItemClickDelegate.clickItem(clicked, musics.get(clicked));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    static class MusicViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_name;

        MusicViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface MusicItemClickDelegate {
        void clickItem(int position, MusicModule musicModule);
    }
}
