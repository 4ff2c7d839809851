/*
 * Shows a shop's profile for the shop id passed in the "id" extra. shoparchive loads it, and the
 * response fills the text views and styles the follow button by is_focus. Tapping the follow
 * button sends users with DataCenter.UserId 0 to LoginActivity. Otherwise it calls focus and then
 * reloads the whole profile, so the button shows the server's state instead of being flipped
 * locally. The phone icon opens the dialer with the number from the last load.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.DPDABean;
import com.common.retrofit.methods.FocusMethods;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.utils.LogUtils;

public class DPDAActivity extends BaseMvpActivity {
    private ImageView mFace;


    private TextView mAbout;
    private TextView mName;
    private TextView mSc;
    private TextView mNames;
    private TextView mPhone;
    private TextView mKdsj;
    private TextView mXl;
    private TextView mBygx;
    private TextView mMoney;
    private TextView mAddress;
    private TextView mTime;
    private ImageView mTel;
    /**
     * Number used by the phone button. It is set on each successful load and cleared to "" for
     * shop type "2".
     */
    private String mTel1;

    @Override
    protected void setNavigation() {
        setNavigationBack("店铺档案");//设置导航栏
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        mFace = (ImageView) findViewById(R.id.face);

        mAbout = (TextView) findViewById(R.id.about);
        mName = (TextView) findViewById(R.id.name);
        mNames = (TextView) findViewById(R.id.names);
        mPhone = (TextView) findViewById(R.id.phone);
        mKdsj = (TextView) findViewById(R.id.kdsj);
        mXl = (TextView) findViewById(R.id.xl);
        mBygx = (TextView) findViewById(R.id.bygx);
        mMoney = (TextView) findViewById(R.id.money);
        mAddress = (TextView) findViewById(R.id.address);
        mTime = (TextView) findViewById(R.id.time);
        mSc = (TextView) findViewById(R.id.sc);
        mTel = (ImageView) findViewById(R.id.tel);
    }

    @Override
    protected void doLogicFunc() {
        // The follow button and the phone icon are the only views that respond to clicks.
        attachClickListener(mAbout);
        attachClickListener(mTel);
        // The loading state lasts until the first response. Both success and error switch back to
        // content.
        statusLoading();
        goToHttpReq();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dpda;
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mAbout.getId()) {
            // A UserId of 0 is treated as not logged in. The screen opens login and sends no
            // follow request.
            if (DataCenter.UserId == 0) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // Uses the same "id" extra as the profile request, with 0 if it is missing.
            goToHttpReqs(getIntent().getLongExtra("id", 0));
        } else if (v.getId() == mTel.getId()) {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place a
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTel1));   //启动系统电话拔号器
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 获取数据
     */
    private void goToHttpReq() {
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object bean) {
                statusContent();

                DPDABean dpdaBean = (DPDABean) bean;
                LogUtils.e(dpdaBean.getShop_type());
                // Shows the shop face as a circular image.
                ImageLoaderUtils.displayCircle(mFace, dpdaBean.getShop_face());//设置头像
                mName.setText(dpdaBean.getTitle());
                mNames.setText(dpdaBean.getPerson());

                mTel1 = dpdaBean.getTel();
                // For shop type "2" the number is hidden on screen, and mTel1 is cleared so the
                // dial button does not use it.
                if (dpdaBean.getShop_type().equals("2")) {
                    LogUtils.e("联系方式" + dpdaBean.getShop_type());
                    mPhone.setText("联系方式请观看视频");
                    mTel1 = "";

                } else
                    mPhone.setText(dpdaBean.getTel());
                // shop_time is shown in both mKdsj and mTime.
                mKdsj.setText(dpdaBean.getShop_time());
                // Numeric fields become text through string concatenation.
                mXl.setText(dpdaBean.getSold_num() + "");
                mBygx.setText(dpdaBean.getMonth_update() + "");
                mMoney.setText(dpdaBean.getMoney() + "元");
                mAddress.setText(dpdaBean.getAddress());
                mTime.setText(dpdaBean.getShop_time());
                mSc.setText(dpdaBean.getCity_text());
                // An is_focus of 0 shows the gray "关注" style. Any other value shows the white
                // "已关注" style.
                if (dpdaBean.getIs_focus() == 0) {
                    mAbout.setText("关注");
                    mAbout.setBackgroundResource(R.drawable.shape_corcer3);
                    mAbout.setTextColor(ContextCompat.getColor(DPDAActivity.this, R.color.gray));
                } else {
                    mAbout.setBackgroundResource(R.drawable.shape_corcer);
                    mAbout.setText("已关注");
                    mAbout.setTextColor(ContextCompat.getColor(DPDAActivity.this, R.color.white));

                }
            }

            @Override
            public void onError(String msg, int code) {
                // On error the page stays visible in its content state and shows a toast, rather
                // than switching to an error view.
                statusContent();
                showToastMsg(msg);
            }
        });
        ShopMethods.getInstance().shoparchive(subscriber, getIntent().getLongExtra("id", 0) + "");
        rxManager.add(subscriber);
    }

    /**
     * 关注店铺，成功后刷新数据
     */
    private void goToHttpReqs(long id) {
        // The focus response body is ignored. Success only triggers a reload of the profile.
        CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object bean) {

                // The reload gets the new follow state from the server. No loading state is shown
                // during it.
                goToHttpReq();
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        // Sends the follow request for the shop id.
        FocusMethods.getInstance().focus(subscriber, id);
        rxManager.add(subscriber);
    }
}
