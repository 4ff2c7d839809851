/*
 * Shows one live room row (cover, title and viewer count from a LiveModule) and decides what a tap
 * on the cover does. bindData stores the module that liveClick later reads, so a row must be bound
 * before its cover is tapped. With no user id a tap opens login. A priced room that is paid and a
 * free room both go to the delegate with different codes, and a priced unpaid room opens the
 * payment screen.
 */
package bom.brirator.pzhiboplay.viewHolder.index;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.util.LiveUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.LiveModule;
import com.common.retrofit.entity.DataCenter;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class IndexLiveItemViewHolder extends BaseViewHolder {
    @BindView(R.id.live_src)
    ImageView live_src;
    @BindView(R.id.live_name)
    TextView live_name;
    @BindView(R.id.live_start)
    View live_start;
    @BindView(R.id.live_num)
    TextView live_num;
    Context context;
    IndexLiveItemDelegate liveItemDelegate;
    /**
     * Set by bindData and read by liveClick; replaced each time the holder is rebound to another
     * item.
     */
    LiveModule liveBean;

    public IndexLiveItemViewHolder(Context context, View v, IndexLiveItemDelegate liveItemDelegate) {
        super(v);
        ButterKnife.bind(this, v);
        this.context = context;
        this.liveItemDelegate = liveItemDelegate;
    }

    public void bindData(LiveModule liveBean) {
        this.liveBean = liveBean;
        ImageLoaderUtils.display(live_src, liveBean.getLive_img());
        // The count is watch_num times LiveUtils.getLiveOnline(), as in the live tab's rows.
        live_num.setText(liveBean.getWatch_num() * LiveUtils.getLiveOnline() + "人看");
        live_name.setText(liveBean.getTitle());
    }

    /**
     * isPay is 1 for a priced room the user has paid for and 2 for a free one; an unpaid priced
     * room never reaches this callback.
     */
    public interface IndexLiveItemDelegate {
        void clickItem(LiveModule liveBean, int isPay);
    }

    @OnClick(R.id.live_src)
    public void liveClick() {
        if (DataCenter.UserId == 0) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // The price is compared as text, so only the exact string "0.00" counts as free; any other
        // text, such as "0", takes the priced path.
        if (!liveBean.getLive_price().equals("0.00")) {
            if (liveBean.getIs_pay() == 1) {
                liveItemDelegate.clickItem(liveBean, 1);
            } else {
                // The extras carry the price as money, the room id as name and the owner id as
                // uid.
                context.startActivity(new Intent(context, TopayActivity.class)
                        .putExtra("data", "")
                        .putExtra("is_sn", "")
                        .putExtra("money", "" + liveBean.getLive_price())
                        .putExtra("name", "" + liveBean.getId())
                        .putExtra("uid", "" + liveBean.getUid())
                );
            }
        } else {
            liveItemDelegate.clickItem(liveBean, 2);
        }
    }
}
