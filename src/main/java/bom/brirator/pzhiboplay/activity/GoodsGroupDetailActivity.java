/*
 * Group-buy counterpart of the goods detail host. It places a GoodsGroupDetailFragment in
 * view_contain and hands it the "id" extra (0 when absent) and, only when present, the "zbid"
 * extra that GoodsDetailActivity.isLoginAndToGoodsDetail sets. It uses the same translucent status
 * bar and theme, and back closes the screen only when the fragment's hasFragment returns false.
 */
package bom.brirator.pzhiboplay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.GoodsGroupDetailFragment;

import com.common.utils.ScreenUtils;
import com.easeui.R;

public class GoodsGroupDetailActivity extends BaseActivity {

    @Override
    protected void doLogicFunc() {
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void initDataFromServer(boolean showLoading) {

    }

    @Override
    protected int getLayoutId() {

        // Besides returning the layout, this makes the status bar translucent and applies
        // TranslucentTheme.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(R.style.TranslucentTheme);

        return com.brirator.pzhiboplay.R.layout.activity_normal_contain_fragment;
    }

    GoodsGroupDetailFragment goodsDetailFragment;
    @Override
    protected void onViewCreated() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        goodsDetailFragment = new GoodsGroupDetailFragment();
        Bundle extras = new Bundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            extras.putLong("id", bundle.getLong("id", 0));

            if(bundle.containsKey("zbid")){

                extras.putString("zbid", bundle.getString("zbid"));
            }
        }

        goodsDetailFragment.setArguments(extras);

        transaction.add(com.brirator.pzhiboplay.R.id.view_contain, goodsDetailFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {

        // Without a call to super, a press while hasFragment is true leaves the activity open.
        if(!goodsDetailFragment.hasFragment())
            finish();
    }
}
