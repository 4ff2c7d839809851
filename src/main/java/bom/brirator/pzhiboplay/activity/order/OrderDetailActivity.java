/*
 * Hosts an OrderDetailFragment in the view_contain container. The fragment gets the intent's
 * orderId (0 when missing) and type_person (1 when missing). The activity's own load and logic
 * hooks do nothing.
 */
package bom.brirator.pzhiboplay.activity.order;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.order.OrderDetailFragment;

import com.common.mvp.BasePresenter;
import com.brirator.pzhiboplay.R;

public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void onViewCreated() {
        setNavigationBack("订单详情");
        // When the container already holds a fragment, such as one restored after the activity is
        // recreated, no second fragment is added.
        if (getSupportFragmentManager().findFragmentById(R.id.view_contain) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        OrderDetailFragment orderDetail = new OrderDetailFragment();
        Bundle b = new Bundle();
        b.putLong("orderId", getIntent().getLongExtra("orderId", 0));
        b.putInt("type_person", getIntent().getIntExtra("type_person", 1));
        orderDetail.setArguments(b);
        ft.add(R.id.view_contain, orderDetail);
        ft.commit();

    }


    @Override
    protected void initDataFromServer(boolean isShowDialog) {

    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_contain_fragment;
    }


    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
}
