package com.brirator.pzhiboplay.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.person.wallet.WalletActivity;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.KDSJBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ScreenUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.Activity.productionManager.Goods_Manage_Activity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.LogUtils;
import com.brirator.pzhiboplay.utils.MaxImageView;

/**
 * Shop owner home screen. The face, name, id, shop_img and phone values are read from the
 * launching Intent and forwarded to other screens.
 */
public class MydpActivity extends BaseMvpActivity  {
    private ImageView mFace;
    private TextView mName;
    private LinearLayout mLl1;
    private LinearLayout mLl2;
    private LinearLayout mLl3;
    private LinearLayout mLl4;
    private LinearLayout mLl5;
    private LinearLayout mLl6;
    private LinearLayout mLl7;
    private LinearLayout mLl8;
    private LinearLayout shop_manage;
    private ImageView back;
    TextView tv_message_count;
    TextView tv_order_count;
    int orderCount;

    @Override
    protected int getLayoutId() {
        // The theme is set before the layout id is returned. setTheme only affects views inflated
        // after the call.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(R.style.TranslucentTheme);
        return R.layout.activity_my_dp;
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        statusContent();
        // When the extra is absent, orderCount falls back to 0, which hides the order badge.
        orderCount =getIntent().getIntExtra("orderCount",0);
        mFace = (ImageView) findViewById(R.id.face);
        mName = (TextView) findViewById(R.id.name);
        ImageLoaderUtils.displayCircle(mFace,getIntent().getStringExtra("face"));
        mName.setText(getIntent().getStringExtra("name"));
        mLl1 = (LinearLayout) findViewById(R.id.ll1);
        mLl2 = (LinearLayout) findViewById(R.id.ll2);
        mLl3 = (LinearLayout) findViewById(R.id.ll3);
        mLl4 = (LinearLayout) findViewById(R.id.ll4);
        mLl5 = (LinearLayout) findViewById(R.id.ll5);
        mLl6 = (LinearLayout) findViewById(R.id.ll6);
        mLl7 = (LinearLayout) findViewById(R.id.ll7);
        mLl8 = (LinearLayout) findViewById(R.id.ll8);
        tv_message_count=findViewById(R.id.tv_message_count);
        tv_order_count=findViewById(R.id.tv_order_count);
        shop_manage = (LinearLayout) findViewById(R.id.shop_set);
        back = (ImageView) findViewById(R.id.icon_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MydpActivity.this.finish();
            }
        });
        IntentFilter filter = new IntentFilter();
        // Any "MSG_ACTION" broadcast shows the message badge. Priority only affects delivery order
        // for ordered broadcasts.
        filter.addAction("MSG_ACTION");
//注册广播
        filter.setPriority(Integer.MAX_VALUE);
        // The receiver passes 1 instead of a real count, so only the badge's visibility changes,
        // not a number.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                judgeAndShowMessageCount(1);
            }
        }, filter);

        judgeOrderCount();
    }
    private void judgeOrderCount(){
        if (orderCount>0){
            tv_order_count.setVisibility(View.VISIBLE);
        }else {
            tv_order_count.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is read again from EMClient on every resume, so the badge follows
        // messages read on other screens.
        int unreadMessageCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        judgeAndShowMessageCount(unreadMessageCount);
    }

    private void judgeAndShowMessageCount(int msgCount){
        // A count of 0 or less hides the badge, and any positive count shows it.
        tv_message_count.setVisibility(msgCount>0?View.VISIBLE:View.GONE);
    }
    @Override
    protected void doLogicFunc() {
        attachClickListener(mFace);
        attachClickListener(mLl1);
        attachClickListener(mLl2);
        attachClickListener(mLl3);
        attachClickListener(mLl4);
        attachClickListener(mLl5);
        attachClickListener(mLl6);
        attachClickListener(mLl7);
        attachClickListener(mLl8);
        attachClickListener(shop_manage);

    }

    @Override
    protected void onViewClicked(View v) {
        // Views are matched by comparing ids with the stored views. An id not listed here does
        // nothing.
        if (v.getId() == mLl1.getId()) {
            gotoActivity(Goods_Manage_Activity.class);
        } else if (v.getId() == mLl2.getId()) {
            // The shop is identified by the "id" extra, which is forwarded under the key
            // "shop_id".
            startActivity(new Intent(this,Live_SetActivity.class).putExtra("shop_id",getIntent().getStringExtra("id")));

        } else if (v.getId() == mLl3.getId()) {
            gotoActivity(MyOrderActivity.class);
        } else if (v.getId() == mLl4.getId()) {
            gotoActivity(WalletActivity.class);
        } else if (v.getId() == mLl5.getId()) {
            gotoActivity(FeedBackActivity.class);
        } else if (v.getId() == mLl6.getId()) {
            gotoActivity(MyPJActivity.class);
        } else if (v.getId() == mLl7.getId()) {
            gotoActivity(ChartCenterActivity.class);
        } else if (v.getId() == mLl8.getId()) {
            // paydata is sent first, and KDSJActivity opens only if that request succeeds.
            gotoReqs();
        } else if (v.getId() == shop_manage.getId()) {
            startActivity(new Intent(this,Shop_Manage_Activity.class).putExtra("face",getIntent().getStringExtra("face"))
                    .putExtra("name",getIntent().getStringExtra("name")).putExtra("shop_img",getIntent().getStringExtra("shop_img")).putExtra("phone",getIntent().getStringExtra("phone")));

        } else if (v.getId() == mFace.getId()) {
            // Shows the face image from the Intent extra in a single-image viewer.
            MaxImageView.SingleImageView(this,getIntent().getStringExtra("face"));
        }
    }

    /**
     * 续费接口
     */
    private void gotoReqs() {
        // On error the user sees the message and stays on this screen.
        CommonSubscriber<KDSJBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                gotoActivity(KDSJActivity.class);
            }

            @Override
            public void onError(String msg,int code) {
                LogUtils.e("续费失败");
                showToastMsg(msg);
            }
        });
        ShopMethods.getInstance().paydata(subscriber);
        rxManager.add(subscriber);
    }
}
