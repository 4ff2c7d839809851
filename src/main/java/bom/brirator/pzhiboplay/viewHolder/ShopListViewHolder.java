/*
 * Row holder for a shop list. bindData shows the shop image, the title and a recommend badge, and
 * makes the image open the shop detail screen with the shop id. For type 1 lists the click first
 * checks for a logged-in user: a user id of 0 is sent to the login screen, and otherwise the type
 * is passed along as well.
 */
package bom.brirator.pzhiboplay.viewHolder;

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
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(com.example.live.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_recommend)
    View tv_recommend;
    /**
     * List kind given by the creator; only 1 adds the login check and the "type" extra.
     */
    int type;

    public ShopListViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Activity activity, ShopInfoModule module) {
        ImageLoaderUtils.displaySmallPhoto(iv_back, module.getShop_face());
        tv_title.setText(module.getTitle());
        // A recommend flag of 1 shows the badge; any other value removes it from the layout.
        tv_recommend.setVisibility(module.getIs_recommend() == 1 ? View.VISIBLE : View.GONE);
        // A fresh listener on each bind, so a click uses this row's module and activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // A UserId of 0 is treated as not logged in.
                    if (DataCenter.UserId == 0) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, ShopDetailDetailActivity.class).putExtra("id", module.getId()).putExtra("type", type));
                    }
                } else {
                    activity.startActivity(new Intent(activity, ShopDetailDetailActivity.class).putExtra("id", module.getId()));
                }
            }
        });
    }
}
