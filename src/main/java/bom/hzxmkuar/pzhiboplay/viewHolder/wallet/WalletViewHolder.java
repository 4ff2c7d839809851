/*
 * Renders one wallet transaction row from a WallBean.ListsBean: a circular type icon, title, time,
 * amount, payment info and a divider line. The holder keeps no item state. The caller decides the
 * divider for each row through isVisible.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.wallet;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.person.wallet.WalletType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.retrofit.entity.result.WallBean;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class WalletViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(com.brirator.pzhiboplay.R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(com.brirator.pzhiboplay.R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(com.brirator.pzhiboplay.R.id.tv_status)
    TextView tv_status;

    public WalletViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindData(Activity activity, WallBean.ListsBean listsBean, boolean isVisible) {
        // The icon resource is looked up from WalletType by the item's type and drawn clipped to a
        // circle.
        ImageLoaderUtils.displayCircle(iv_pic, WalletType.getMipmapRes(listsBean.getType()));
        tv_tag.setText(listsBean.getTitle());
        // Passing true hides the divider and passing false shows it.
        view_line.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        tv_data.setText(listsBean.getCreate_time());
        tv_money.setText(listsBean.getMoney());
        tv_status.setText(listsBean.getPay_info());
        // An amount containing a minus sign, such as "-20.00", is drawn in #000000, while "20.00"
        // or a null amount uses #D8B056. The null check keeps contains from being called on null.
        tv_money.setTextColor(Color.parseColor(
                listsBean.getMoney() != null && listsBean.getMoney().contains("-") ?
                        "#000000" : "#D8B056"));
    }
}
