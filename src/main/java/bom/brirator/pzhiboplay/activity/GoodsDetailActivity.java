/*
 * Routes a tap on a goods item to the matching detail screen, and hosts the plain goods detail
 * itself. The static isLoginAndToGoodsDetail runs four steps in order: it checks login, lets
 * PaySelectActivity claim the tap, reports the view through the optional delegate, then starts the
 * immersive, group-buy or plain detail activity. The activity copies the "id" and "zbid" extras
 * into a GoodsDetailFragment. Back presses close the screen only when that fragment allows it.
 */
package bom.brirator.pzhiboplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.activity.pay.PaySelectActivity;
import bom.brirator.pzhiboplay.adapter.shopDetail.ShopDetailChildAdapter;
import bom.hzxmkuar.pzhiboplay.fragment.GoodsDetailFragment;

import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.utils.ScreenUtils;
import com.easeui.R;
import com.brirator.pzhiboplay.Activity.Video.Immerse_Activity;
import com.brirator.pzhiboplay.common.LoginActivity;

public class GoodsDetailActivity extends BaseActivity {

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected void initDataFromServer(boolean showLoading) {

    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    /**
     * This overload passes zbId "0" and no delegate, so no view is reported to the server.
     */
    public static void isLoginAndToGoodsDetail(Context context, boolean isNeedLogin, GoodsModule goodsModule, ImmerseModule immerseModule){

        isLoginAndToGoodsDetail(context, isNeedLogin, goodsModule, immerseModule, "0", null);
    }

    /**
     * This overload passes zbId "0" and forwards the delegate, so the view is reported before
     * navigating.
     */
    public static void isLoginAndToGoodsDetail(Context context, boolean isNeedLogin, GoodsModule goodsModule, ImmerseModule immerseModule, ShopDetailChildAdapter.DetailChildDelegate delegate){
        isLoginAndToGoodsDetail(context, isNeedLogin, goodsModule, immerseModule, "0", delegate);
    }

    /**
     * Each early return ends navigation. A login-required call while DataCenter.UserId is 0 opens
     * LoginActivity instead. A true result from judgeAndToPaySelectPanel means that panel handled
     * the tap. Example: isNeedLogin false, user id 0, no immerse module, is_group 1, so the login
     * and pay checks are passed and GoodsGroupDetailActivity opens.
     */
    public static void isLoginAndToGoodsDetail(Context context, boolean isNeedLogin, GoodsModule goodsModule, ImmerseModule immerseModule, String zbId, ShopDetailChildAdapter.DetailChildDelegate delegate){

        //未登录，跳转至登录
        if(isNeedLogin && DataCenter.UserId == 0){

            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        //判断点击是否符合要求
        if(PaySelectActivity.judgeAndToPaySelectPanel(context, goodsModule))
            return;

        // Reporting happens before any screen starts and is skipped when no delegate is supplied.
        if(delegate != null){

            //通知服务器记录浏览信息
            delegate.notifyServiceLookGoods(goodsModule);
        }

        //沉浸式跳转至商品详情
        if(immerseModule != null){

            // An immerse module takes precedence: the group-buy test below is never reached when
            // one is given.
            context.startActivity(new Intent(context, Immerse_Activity.class).putExtra("module", immerseModule));
        }
        else {
            //团购商品跳转至团购详情
            if(goodsModule.getGroup_deadline() > 0 || goodsModule.getIs_group() == 1){

                context.startActivity(new Intent(context, GoodsGroupDetailActivity.class).putExtra("id", goodsModule.getGoods_id()).putExtra("zbid", zbId));
                return;
            }

            // "zbid" is always put, holding "0" when one of the shorter overloads was used.
            context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("id", goodsModule.getGoods_id()).putExtra("zbid", zbId));
        }
    }

    GoodsDetailFragment goodsDetailFragment;

    @Override
    protected int getLayoutId() {

        // This method has side effects beyond returning the layout: it makes the status bar
        // translucent and applies TranslucentTheme.
        ScreenUtils.translateStatusBar((Activity)context);
        setTheme(R.style.TranslucentTheme);

        return com.brirator.pzhiboplay.R.layout.activity_normal_contain_fragment;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        goodsDetailFragment = new GoodsDetailFragment();
        Bundle extras = new Bundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // A missing "id" extra reaches the fragment as 0.
            extras.putLong("id", bundle.getLong("id", 0));

            // "zbid" is copied only when present, so the fragment sees no key at all for callers
            // that did not set it.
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

        // super.onBackPressed is not called. When hasFragment returns true, the press does nothing
        // here and the activity stays open.
        if(!goodsDetailFragment.hasFragment())
            finish();
    }
}
