/*
 * Fills a shop list item with its photo, title and a recommended marker, and opens the shop detail
 * screen when the photo is tapped. The type passed to the constructor decides whether a tap first
 * requires a logged-in user.
 */
package bom.brirator.pzhiboplay.viewHolder.factory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.DataCenter;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class ShopListViewHolder extends BaseViewHolder {

    @BindView(com.example.live.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_recommend)
    View tv_recommend;

    int type;

    /**
     * @param itemView 根视图
     * @param type     为1时需登录，并把type传给详情页
     */
    public ShopListViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final Activity activity, final ShopInfoModule item) {
        ImageLoaderUtils.displaySmallPhoto(iv_back, item.getShop_face());
        tv_title.setText(item.getTitle());
        // The marker shows only when getIs_recommend is exactly 1. Any other value uses GONE, so
        // the marker takes no space.
        tv_recommend.setVisibility(item.getIs_recommend() == 1 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so it captures the current item and activity and
        // replaces the listener left from the row's previous item.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // A UserId of 0 counts as not logged in, so LoginActivity opens instead of the
                    // detail page.
                    if (DataCenter.UserId == 0) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, ShopDetailDetailActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("type", type));
                    }
                } else {
                    // For any type other than 1 there is no login check, and only the id extra is
                    // sent.
                    activity.startActivity(new Intent(activity, ShopDetailDetailActivity.class)
                            .putExtra("id", item.getId()));
                }
            }
        });
    }
}
