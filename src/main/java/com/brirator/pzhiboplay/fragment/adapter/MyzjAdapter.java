/*
 * Renders a list of sections, each showing a title above a nested two-column grid of goods, and
 * opens a goods detail page when a goods image is tapped. The outer rows come from CommonAdapter.
 * Its convert builds and attaches a fresh GalleryAdapter for the section's goods list on every
 * bind. The inner adapter inflates item_all cells and fills in the image, the name and the
 * ￥-prefixed price. For navigation it uses the context of the enclosing adapter.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.retrofit.entity.result.MyzjBean;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

import java.util.List;

public class MyzjAdapter extends CommonAdapter<MyzjBean.ListsBean> {

    public MyzjAdapter(Context context, List<MyzjBean.ListsBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, MyzjBean.ListsBean listsBean) {
        return R.layout.item_zj;
    }

    @Override
    protected void convert(com.common.widget.recyclerview.refresh.adapter.ViewHolder holder, final MyzjBean.ListsBean listsBean, int position) {
        holder.setText(R.id.name,listsBean.getTitle());
        // The nested list is found inside the row's own view, so each row has its own
        // XRecyclerView while the outer list recycles rows. Layout, refresh setting and adapter
        // are applied again on every bind, not once per row.
        XRecyclerView recyclerView = (XRecyclerView) holder.getParentView().findViewById(R.id.sc_recyclerview);

        IRecyclerViewHelper.init().setRecycleGridLayout(holder.getParentView().getContext(), recyclerView,2);
        recyclerView.setRefreshEnabled(false);
        // Not fixed, because each bind swaps in a goods list of a different length.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(new GalleryAdapter(holder.getParentView().getContext(), listsBean.getGoods()));
    }
    /**
     * A non-static inner class, so its click handler can reach the enclosing adapter's mContext.
     * It keeps the section's list as given and reads it by position.
     */
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<GoodsModule> mDatas;

        public GalleryAdapter(Context context, List<GoodsModule> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int pos) {
            View view = mInflater.inflate(R.layout.item_all, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view
                    .findViewById(R.id.iv_picture);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.money = (TextView) view.findViewById(R.id.money);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            ImageLoaderUtils.displaySmallPhoto(holder.mImg, mDatas.get(position).getGoods_img());
            holder.name.setText(mDatas.get(position).getGoods_name());
            // The whole-price value is joined after a yuan sign, e.g. 12.5 becomes ￥12.5.
            holder.money.setText("￥" + mDatas.get(position).getWhole_price());
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext resolves to the enclosing MyzjAdapter's context, since
                    // GalleryAdapter declares none. The clicked item is read from mDatas at the
                    // position bound to this row.
                    GoodsDetailActivity.isLoginAndToGoodsDetail(mContext, true, mDatas.get(position), null);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            TextView name;
            TextView money;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
