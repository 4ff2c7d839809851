/*
 * Shows category titles. On a tap it opens ZCWZActivity for that category, carrying the category
 * id, the title and the shop id taken from the hosting SPFLActivity's intent.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.common.retrofit.entity.result.SPFLBean;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.brirator.pzhiboplay.Activity.SPFLActivity;
import com.brirator.pzhiboplay.Activity.ZCWZActivity;
import com.brirator.pzhiboplay.R;

import java.util.List;

public class SPFLAdapter extends CommonAdapter<SPFLBean.ListsBean> {

    public SPFLAdapter(Context context, List<SPFLBean.ListsBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, SPFLBean.ListsBean listsBean) {
        return R.layout.item_spfl;
    }

    @Override
    protected void convert(ViewHolder holder, final SPFLBean.ListsBean item, int position) {
        holder.setText(R.id.name, item.getTitle());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must be built with an SPFLActivity as its context. Any other context
                // makes this cast fail when a row is clicked.
                SPFLActivity activity = ((SPFLActivity) mContext);
                // The category id is narrowed to int for the extra. The shop id falls back to 0
                // when the host intent has no long "id".
                mContext.startActivity(new Intent(mContext, ZCWZActivity.class).putExtra("id", (int) item.getCategory_id())
                        .putExtra("shopid", activity.getIntent().getLongExtra("id", 0))
                        .putExtra("name", item.getTitle()));
            }
        });


    }
}
