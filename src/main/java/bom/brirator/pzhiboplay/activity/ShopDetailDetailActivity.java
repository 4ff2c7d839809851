/*
 * Hosts a ShopDetailFragment in view_contain and passes it the "id" (long) and "type" (int) extras
 * from the starting intent, each 0 when absent. These are the extras MineWebViewActivity's
 * shopDetail bridge handler sends. When the container already holds a fragment, as after a
 * restore, nothing new is added.
 */
package bom.brirator.pzhiboplay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.ShopDetailFragment;

import com.common.mvp.BasePresenter;
import com.brirator.pzhiboplay.R;

public class ShopDetailDetailActivity extends BaseActivity {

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
        return false;
    }

    @Override
    protected void initDataFromServer(boolean showLoading) {

    }

    @Override
    protected void onViewCreated() {
        // The fragment manager re-adds the earlier fragment on recreation, so adding again here
        // would stack two copies.
        if (getSupportFragmentManager().findFragmentById(R.id.view_contain) != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        ShopDetailFragment shopDetailFragment = new ShopDetailFragment();
        Bundle extras = new Bundle();

        // The id is read with getLongExtra, so it matches callers that put a long. An int extra
        // under "id" would read as 0.
        extras.putLong("id", getIntent().getLongExtra("id", 0));
        extras.putInt("type", getIntent().getIntExtra("type", 0));

        shopDetailFragment.setArguments(extras);

        transaction.add(R.id.view_contain, shopDetailFragment);
        transaction.commit();
    }
}
