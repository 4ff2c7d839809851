/*
 * Shows the outcome of a shop review passed in Intent extras and sends the user onward.
 * onViewCreated reads the status, review comment, user type and shop id, then makes one of three
 * panels visible. doLogicFunc wires five views, whose taps lead to MainActivity, the
 * package-selection screen, a resubmission screen or the phone dialer. The back key also leads to
 * MainActivity.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.person.open_shop.MealSelectActivity;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.utils.SPUtils;
import com.brirator.pzhiboplay.R;

public class RZResultActivity extends BaseMvpActivity {
    private ImageView mBack;
    private LinearLayout mLl_one;
    private LinearLayout mLl_two;
    private LinearLayout mLl_three;

    private TextView mTextView;

    private Button pay;
    private Button res;
    private Button kefu;
    private Button kefus;

    /**
     * Copied from the Intent once in onViewCreated. The id is only forwarded to the resubmission
     * screen, and the type only chooses which resubmission screen opens.
     */
    private String mShop_status;
    private String mShop_comments;
    private String mShop_id;

    private String mUser_type;
    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        mLl_one = findViewById(R.id.ll_one);
        mLl_two = findViewById(R.id.ll_two);
        mLl_three = findViewById(R.id.ll_three);
        mTextView = findViewById(R.id.text);

        pay = findViewById(R.id.pay);
        res = findViewById(R.id.res);
        kefu = findViewById(R.id.kefu);
        kefus = findViewById(R.id.kefus);

        mBack = findViewById(R.id.back);

        mShop_status = getIntent().getStringExtra("status");
        mShop_comments = getIntent().getStringExtra("des");
        mUser_type = getIntent().getStringExtra("type");
        mShop_id = getIntent().getStringExtra("id");

        // The status must be non-null. "1" shows ll_three, "2" shows ll_one, and "3" shows ll_two
        // with the review comment on a second line; for example, comment "blurry" gives the
        // failure text, a newline, then "blurry". Any other value leaves the panels as the layout
        // defines them.
        if (mShop_status.equals("1")){
            mLl_three.setVisibility(View.VISIBLE);
            mLl_two.setVisibility(View.GONE);
            mLl_one.setVisibility(View.GONE);
        }else if (mShop_status.equals("2")){
            mLl_three.setVisibility(View.GONE);
            mLl_two.setVisibility(View.GONE);
            mLl_one.setVisibility(View.VISIBLE);
        }else if (mShop_status.equals("3")){
            mLl_three.setVisibility(View.GONE);
            mLl_two.setVisibility(View.VISIBLE);
            mLl_one.setVisibility(View.GONE);
            mTextView.setText("审核失败\n"+mShop_comments);
        }
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(pay);
        attachClickListener(res);
        attachClickListener(kefu);
        attachClickListener(kefus);
        attachClickListener(mBack);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mBack.getId()){
            gotoActivity(MainActivity.class);
        }else if (v.getId() == pay.getId()){
            //去付款
            gotoActivity(MealSelectActivity.class);
        }else if (v.getId() == res.getId()){
            // A type of "1" opens STDActivity and any other non-null type opens GCActivity; both
            // receive the shop id under "id".
            if (mUser_type.equals("1")){
                startActivity(new Intent(context,STDActivity.class).putExtra("id",mShop_id));
            }else {
                startActivity(new Intent(context,GCActivity.class).putExtra("id",mShop_id));
            }
        }else if (v.getId() == kefu.getId()){
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is involved. If starting it throws, the exception is caught and a format-error toast
            // is shown. The number is read from shared preferences under "tel" at tap time.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SPUtils.getShareString("tel"));
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                showToastMsg("电话格式不对");
            }
        }else if (v.getId() == kefus.getId()){
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SPUtils.getShareString("tel"));
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                showToastMsg("电话格式不对");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key press opens MainActivity; the method returns false for every key and does
        // not call super.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            gotoActivity(MainActivity.class);
        }
        return false;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rz_result;
    }
}
