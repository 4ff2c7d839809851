/*
 * Renders goods reviews: the reviewer's avatar and nickname, the comment text, a line with the
 * date and the chosen attributes, and the merchant reply when there is one. The attributes arrive
 * as a JSON array of strings, which Gson parses on every bind.
 */
package com.brirator.pzhiboplay.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.common.retrofit.entity.result.SPPJBean;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirator.pzhiboplay.R;

import java.lang.reflect.Type;
import java.util.List;

public class SPpjAdapter extends CommonAdapter<SPPJBean.ListsBean> {
    public SPpjAdapter(Context context, List<SPPJBean.ListsBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, SPPJBean.ListsBean listsBean) {
        return R.layout.item_my_pj;
    }

    @Override
    protected void convert(ViewHolder holder, final SPPJBean.ListsBean listsBean, int position) {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // A null attr gives a null list and an empty array gives an empty one. In both cases sb
        // stays empty.
        List<String> gsonTos = new Gson().fromJson(listsBean.getAttr(), type);
        String sb = "";
        if (gsonTos != null && gsonTos.size() > 0) {
            for (int j = 0; j < gsonTos.size(); j++) {
                // Each value gets a leading space, so ["red","XL"] becomes " red XL". The des line
                // then reads the time, two spaces, and "red XL".
                sb += " " + gsonTos.get(j);
            }
        }
        holder.setText(R.id.des, listsBean.getCreate_time() + " " + sb);
        ImageView view = holder.getParentView().findViewById(R.id.face);
        ImageLoaderUtils.displayCircle(view, listsBean.getFace());
        holder.setText(R.id.name, listsBean.getNickname());
        holder.setText(R.id.dess, listsBean.getComment());

        // An empty reply hides the reply text. The hfan view stays hidden in both branches.
        if (listsBean.getReply().equals("")) {
            holder.setVisible(R.id.hfdes, false);
            holder.setVisible(R.id.hfan, false);
        } else {
            holder.setVisible(R.id.hfdes, true);
            holder.setVisible(R.id.hfan, false);
            holder.setText(R.id.hfdes, "商家回复：" + listsBean.getReply());
        }


    }
}
