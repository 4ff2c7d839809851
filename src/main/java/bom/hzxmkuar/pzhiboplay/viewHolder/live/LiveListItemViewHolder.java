/*
 * Shows one live-stream entry in a list and routes taps on its cover image. bindData stores the
 * LiveModule and fills in texts and images, choosing labels and visibility by the type fixed in
 * the constructor; type 0 is the replay list. clickItem reads the same stored module and type to
 * choose between the login screen, a detail page, a payment dialog, replay playback or the
 * delegate. bindData must run before any click, because clickItem dereferences liveModule.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.live.LiveBackActivity;
import bom.hzxmkuar.pzhiboplay.util.LiveUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.LiveModule;
import com.common.retrofit.entity.DataCenter;
import com.common.utils.ActivityStack;
import com.common.utils.DialogUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.Activity.ZBDetilActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.fragment.activity.TopayActivity;
import com.beldavio.tou.viewholder.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

public class LiveListItemViewHolder extends BaseViewHolder {


    /**
     * May be null; then taps that should open a live room do nothing.
     */
    LiveListItemViewDelegate liveListItemViewDelegate;


    @BindView(R.id.live_src)
    ImageView live_src;
    @BindView(R.id.live_shopsrc)
    ImageView live_shopsrc;
    @BindView(R.id.shop_title)
    TextView shop_title;

    @BindView(R.id.shop_name)
    TextView shop_name;

    @BindView(R.id.live_title)
    TextView live_title;
    @BindView(R.id.live_time)
    TextView live_time;
    @BindView(R.id.live_state)
    TextView live_state;
    @BindView(R.id.live_pay)
    TextView live_pay;


    /**
     * Fixed per holder, so a recycled holder always takes the same branch of bindData. Values
     * outside 0 to 3 match no case and leave live_state and live_time blank.
     */
    int type;

    LiveModule liveModule;

    public LiveListItemViewHolder(Context context, View view, int type, LiveListItemViewDelegate liveListItemViewDelegate) {
        super(view);
        this.liveListItemViewDelegate = liveListItemViewDelegate;
        this.context = context;
        this.type = type;
        // Binds the annotated fields and the clickItem listener. context should be an Activity,
        // because the payment dialog in clickItem casts it to one.
        ButterKnife.bind(this, view);
    }

    Context context;

    public void bindData(LiveModule liveModule) {
        this.liveModule = liveModule;

        ImageLoaderUtils.display(live_src, liveModule.getLive_img());
        ImageLoaderUtils.displayCircle(live_shopsrc, liveModule.getShop_face());
        shop_title.setText(liveModule.getShop_name());
        live_title.setText(liveModule.getTitle());
        String live_time_content = "";

        String live_state_content = "";
        // Visibility is set only in the cases that name a view. Elsewhere, for example shop_name
        // outside case 2, the view keeps its layout default, since a holder never changes type.
        switch (type) {
            case 0:
                live_state_content = "直播回放";
                live_time_content = liveModule.getCreate_time();
                live_time.setVisibility(View.VISIBLE);
                live_time.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                break;
            case 1:
                live_state_content = getLiveStatus();
                live_pay.setVisibility(View.GONE);

                // Unpaid items override the status label. For example, status 2 with is_pay 0
                // shows "去支付" instead of "正在直播", and live_time then reads "￥" plus the price, such
                // as "￥9.90".
                if (liveModule.getIs_pay() != 1) {
                    live_state_content = "去支付";
                }


                live_time_content = "￥" + liveModule.getLive_price();
                live_time.setBackgroundResource(R.drawable.half_circle);
                live_time.setVisibility(View.VISIBLE);
                break;
            case 2:
                live_pay.setVisibility(isPlayLive() ? View.VISIBLE : View.GONE);
                shop_name.setVisibility(isPlayLive() ? View.VISIBLE : View.GONE);
                // Status 2 is the only live state. Then the price tag and viewer count show along
                // with "直播中"; any other status hides both and shows "设置提醒".
                live_state_content = isPlayLive() ? "直播中" : "设置提醒";
                live_time_content = "";
                live_time.setVisibility(View.GONE);
                break;
            case 3:

                live_time_content = liveModule.getCreate_time() + " 开播";
                live_state_content = isPlayLive() ? "直播中" : "设置提醒";
                live_time.setVisibility(View.VISIBLE);
                break;
        }


        live_state.setText(live_state_content);
        live_time.setText(live_time_content);

        // Only the exact string "0.00" counts as free; a price written as "0" or "0.0" gets the
        // paid text and background.
        live_pay.setText(liveModule.getLive_price().equals("0.00") ? "免费" : "付费");
        live_pay.setBackgroundResource(liveModule.getLive_price().equals("0.00") ? R.mipmap.tag_free : R.mipmap.tag_pay);


        // The viewer count is watch_num times the factor from LiveUtils.getLiveOnline(); with 5
        // and a factor of 3, this shows "15人观看".
        shop_name.setText(liveModule.getWatch_num() * LiveUtils.getLiveOnline() + "人观看");
    }

    /**
     * Maps status 1 to 4 to fixed labels; any other status gives an empty string.
     */
    private String getLiveStatus() {
        String content = "";
        switch (liveModule.getStatus()) {
            case 1:
                content = "添加未开播";
                break;
            case 2:
                content = "正在直播";
                break;
            case 3:
                content = "已经下播";
                break;
            case 4:
                content = "过期";
                break;
        }
        return content;
    }

    private boolean isPlayLive() {
        return liveModule.getStatus() == 2;
    }

    @OnClick(R.id.live_src)
    public void clickItem() {
        // A UserId of 0 is treated as not logged in, so the tap opens LoginActivity and does
        // nothing else.
        if (DataCenter.UserId == 0) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // Outside the replay list, anything not live opens the detail page with the id as a
            // string extra. For example, type 3 with status 1 goes here, while type 3 with status
            // 2 falls through to the room branch.
            if (type != 0 && !isPlayLive()) {
                //跳转到详情
                context.startActivity(new Intent(context, ZBDetilActivity.class).putExtra("id", "" + liveModule.getId()));
            } else {
                //去直播间或者回放
                if (!liveModule.getLive_price().equals("0.00")) {
                    // Paid items need is_pay 1 to play. Replays start LiveBackActivity directly
                    // with the module as an extra; other types hand off to the delegate.
                    if (liveModule.getIs_pay() == 1) {
                        if (type == 0) {
                            Intent intent = new Intent(context, LiveBackActivity.class);
                            intent.putExtra("liveModule", liveModule);
                            context.startActivity(intent);
                        } else {
                            if (liveListItemViewDelegate != null) {
                                liveListItemViewDelegate.clickItemAndToImmerseLive(liveModule, type);
                            }
                        }
                    } else {
                        // Casts context to Activity, so a holder built with a non-Activity context
                        // fails here with ClassCastException.
                        DialogUtils.showDialog((Activity) context, "收费直播", "您需要支付" + liveModule.getLive_price() + "元",
                                new DialogUtils.DialogButtonModule("去支付", new DialogUtils.DialogClickDelegate() {
                                    @Override
                                    public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "live_pay_order");
                                        // Replays pay against live_record_id and other types
                                        // against id. Both send the price as the money extra, and
                                        // "data" and "is_sn" are sent empty.
                                        if (type == 0) {
                                            context.startActivity(new Intent(context, TopayActivity.class).putExtra("data", "").putExtra("is_sn", "").putExtra("money", "" + liveModule.getLive_price()).putExtra("name", "" + liveModule.getLive_record_id()));
                                        } else {
                                            context.startActivity(new Intent(context, TopayActivity.class).putExtra("data", "").putExtra("is_sn", "").putExtra("money", "" + liveModule.getLive_price()).putExtra("name", "" + liveModule.getId()));
                                        }
                                    }
                                }));
                    }
                } else {
                    if (type == 0) {
                        Intent intent = new Intent(context, LiveBackActivity.class);
                        intent.putExtra("liveModule", liveModule);
                        context.startActivity(intent);
                    } else {
                        if (liveListItemViewDelegate != null) {
                            liveListItemViewDelegate.clickItemAndToImmerseLive(liveModule, type);
                        }
                    }
                }
            }
        }
    }


    /**
     * Callbacks to the owner of this holder; clickItem passes the holder's type as tab.
     */
    public interface LiveListItemViewDelegate {

        void clickItemAndToLiveRoom(LiveModule liveModule, int tab);

        void clickItemAndToImmerseLive(LiveModule liveModule, int tab);

    }


}
