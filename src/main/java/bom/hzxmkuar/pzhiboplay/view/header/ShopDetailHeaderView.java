/*
 * Shows the shop detail header. It inflates its layout into itself, binds the child views, and
 * fills them from a ShopInfoModule in resetShopInfo. The follow state lives only in the text of
 * tv_like: setFocusChange writes it and getFocused reads it back. Three tabs, indexed 0 to 2, are
 * highlighted by resetSelect. Tab, follow and address clicks are forwarded to the delegate given
 * to the constructor, while a tap on the head image opens it full size.
 */
package bom.hzxmkuar.pzhiboplay.view.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.ShopInfoModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.MaxImageView;

//店铺详情头部
public class ShopDetailHeaderView extends RelativeLayout {

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_shopAddressName)
    TextView tv_shopAddressName;
    @BindView(R.id.tv_shopAddress)
    TextView tv_shopAddress;
    @BindView(R.id.tv_shopOpen_time)
    TextView tv_shopOpen_time;
    @BindView(R.id.tv_soldOut_number)
    TextView tv_soldOut_number;
    @BindView(R.id.tv_update_number)
    TextView tv_update_number;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.ima_index)
    ImageView ima_index;
    @BindView(R.id.ima_news)
    ImageView ima_news;
    @BindView(R.id.ima_hot)
    ImageView ima_hot;

    ShopDetailHeaderDelegate shopDetailHeaderDelegate;

    public ShopDetailHeaderView(Context context, @NonNull ShopDetailHeaderDelegate shopDetailHeaderDelegate) {
        super(context);
        this.shopDetailHeaderDelegate = shopDetailHeaderDelegate;
        LayoutInflater.from(context).inflate(R.layout.layout_shop_detail_header, this);
        ButterKnife.bind(this);
    }

    public void resetShopInfo(ShopInfoModule shopInfo) {
        // The tag is cleared first and set again after the loads, so until the new face address is
        // stored it holds null rather than an earlier value. head() reads this tag.
        iv_head.setTag(null);
        ImageLoaderUtils.displayCircle(iv_head, shopInfo.getShop_face());
        ImageLoaderUtils.displaySmallPhoto(iv_top, shopInfo.getShop_img());
        iv_head.setTag(shopInfo.getShop_face());   //第一次加载的图片设置到tag上
        tv_shopName.setText(shopInfo.getShop_name());
        // A null or empty notice shows the fixed placeholder 暂无公告 instead of a blank line.
        if (TextUtils.isEmpty(shopInfo.getNotice())) {
            tv_notice.setText("暂无公告");
        } else {
            tv_notice.setText(shopInfo.getNotice());
        }
        tv_shopAddressName.setText(shopInfo.getNickname());
        tv_shopAddress.setText(shopInfo.getAddress());
        tv_shopOpen_time.setText(shopInfo.getShop_time());
        // Prefixing an empty string hands setText a CharSequence, so a number is shown as digits
        // and not taken as a string resource id.
        tv_soldOut_number.setText("" + shopInfo.getSold_num());
        tv_update_number.setText("" + shopInfo.getMonth_update());
        // Any non-zero is_focus counts as followed. A value of 0 gives the +关注 style, and 1 or any
        // other value gives 已关注.
        setFocusChange(shopInfo.getIs_focus() != 0);
    }

    //关注状态改变
    public void  setFocusChange(boolean macthFocus) {
        // The label text is the follow state itself. getFocused compares against 已关注, so both
        // literals must stay in sync.
        if (!macthFocus) {
            tv_like.setText("+关注");
            tv_like.setBackgroundResource(R.drawable.shape_corcer3);
            tv_like.setTextColor(ContextCompat.getColor(getContext(), com.easeui.R.color.yellow));
        } else {
            tv_like.setBackgroundResource(com.example.live.R.drawable.shape_corcer);
            tv_like.setText("已关注");
            tv_like.setTextColor(ContextCompat.getColor(getContext(), com.easeui.R.color.white));
        }
    }

    //是否已经关注
    public boolean  getFocused() {
        // Returns false for any label other than exactly 已关注, including whatever text the layout
        // gave tv_like before setFocusChange first runs.
        return tv_like.getText().toString().equals("已关注");
    }

    public  void resetSelect(int index) {
        // Indices outside 0 to 2 match no case and leave the current highlight unchanged.
        switch (index) {
            case 0:
                resetIMA(tv_index, ima_index);
                break;
            case 1:
                resetIMA(tv_news, ima_news);
                break;
            case 2:
                resetIMA(tv_hot, ima_hot);
                break;
        }
    }

    private void resetIMA(TextView textView, ImageView imageView) {
        // All three tabs are reset before the chosen one is highlighted. As a result, exactly one
        // tab shows base_color text and a visible indicator image.
        tv_index.setTextColor(getResources().getColor(R.color.normal_text_color));
        tv_news.setTextColor(getResources().getColor(R.color.normal_text_color));
        tv_hot.setTextColor(getResources().getColor(R.color.normal_text_color));
        ima_index.setVisibility(GONE);
        ima_news.setVisibility(GONE);
        ima_hot.setVisibility(GONE);
        textView.setTextColor(getResources().getColor(com.easeui.R.color.base_color));
        imageView.setVisibility(VISIBLE);
    }

    @OnClick(R.id.iv_head)
    public void head() {
        // getContext() is cast to Activity, so the view must be built with an Activity context. A
        // null tag passes an empty string instead of the text null.
        MaxImageView.SingleImageView((Activity) getContext(), iv_head.getTag() == null ? "" : iv_head.getTag() + "");
    }


    @OnClick(R.id.tv_like) public void like() {
        shopDetailHeaderDelegate.clickFocus();
    }

    @OnClick(R.id.tv_index)public void index() {
        // The tab highlight is updated before the delegate is notified.
        resetSelect(0);
        shopDetailHeaderDelegate.clickIndex();
    }

    @OnClick(R.id.tv_news)public void news() {
        resetSelect(1);
        shopDetailHeaderDelegate.clickNews();
    }

    @OnClick(R.id.tv_hot)public void hot() {
        resetSelect(2);
        shopDetailHeaderDelegate.clickHot();
    }

    @OnClick(R.id.tv_shopAddress)
    public void location() {
        // The address text is split on '·', and the second piece, if present, becomes the city
        // parameter. For A·B·C the parts are A, B and C, so the city is B. Text with no '·' gives
        // one part and an empty city. The full text is also passed to the delegate.
        final String data = tv_shopAddress.getText().toString();
        final String[] parts = data.split("·");
        String url = "http://restapi.amap.com/v3/geocode/geo?key=YOUR_AMAP_KEY&address=" + data
                + "&city=" + (parts.length > 1 ? parts[1] : "");
        shopDetailHeaderDelegate.clickLocation(data, url);
    }

    /**
     * Callbacks for the header's user actions. clickLocation receives the raw address text
     * together with the built request URL.
     */
    public interface ShopDetailHeaderDelegate {

        void clickFocus();

        void clickBack();

        void clickIndex();

        void clickNews();

        void clickHot();

        void clickLocation(String data, String url);
    }


}
