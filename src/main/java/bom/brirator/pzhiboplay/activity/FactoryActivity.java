/*
 * Hosts one FactoryFragment in the rl_contain container, created with a "type" argument of 0,
 * under the screen title "工厂". Data reloads are passed on to that fragment's refresh.
 * onViewCreated reuses a fragment the manager already holds, so recreating the activity does not
 * stack a second copy.
 */
package bom.brirator.pzhiboplay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.find.FactoryFragment;

import com.brirator.pzhiboplay.R;

//品牌制造商
public class FactoryActivity extends BaseActivity {

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected void initDataFromServer(boolean showLoading) {

        // This guard matters because a reload can arrive before onViewCreated has assigned the
        // fragment, and then nothing is refreshed.
        if (factoryFragment != null)
            factoryFragment.refresh();
    }

    @Override
    protected void setNavigation() {
        super.setNavigation();

        setNavigationBack("工厂");
    }

    FactoryFragment factoryFragment;
    @Override
    protected void onViewCreated() {
        // After a configuration change, the fragment manager restores the earlier fragment into
        // rl_contain. Returning here keeps that single instance and its state instead of adding
        // another on top.
        factoryFragment = (FactoryFragment) getSupportFragmentManager().findFragmentById(R.id.rl_contain);
        if (factoryFragment != null) {
            return;
        }

        factoryFragment = new FactoryFragment();
        Bundle extras = new Bundle();
        // The fragment reads its mode from the "type" argument, and this screen always passes 0.
        extras.putInt("type", 0);
        factoryFragment.setArguments(extras);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rl_contain, factoryFragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_factory;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
}
