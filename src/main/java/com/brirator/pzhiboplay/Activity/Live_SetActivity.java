/*
 * Runs the live-stream management screen for one shop. It reads shop_id from the launching intent,
 * posts it as a sticky EventBus event and passes it to four SetLiveListFragment pages with types 1
 * to 4. The tabs are drawn by a CommonNavigator indicator bound to the ViewPager, with titles from
 * a shared SparseArray. A right-hand navigation button opens ZBSetActivity. setNavigation must run
 * before doLogicFunc, because the button it creates is registered for clicks there.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import bom.hzxmkuar.pzhiboplay.fragment.live.SetLiveListFragment;

import com.common.adapter.BaseFragmentAdapter;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.utils.ActivityStack;
import com.common.utils.ResourceUtils;
import com.common.utils.SizeUtils;
import com.common.widget.indicator.ColorTransitionPagerTitleView;
import com.common.widget.indicator.CommonNavigator;
import com.common.widget.indicator.CommonNavigatorAdapter;
import com.common.widget.indicator.IPagerIndicator;
import com.common.widget.indicator.IPagerTitleView;
import com.common.widget.indicator.LinePagerIndicator;
import com.common.widget.indicator.MagicIndicator;
import com.common.widget.indicator.SimplePagerTitleView;
import com.common.widget.indicator.ViewPagerHelper;
import com.common.widget.navigation.WidgetButton;
import com.brirator.pzhiboplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Live_SetActivity extends BaseMvpActivity {

    private ViewPager viewPager;
    private MagicIndicator tabIndicator;

    private BaseFragmentAdapter fragmentAdapter;
    SparseArray<String> titles = new SparseArray<>();

    private WidgetButton btnRight;
    /**
     * May be null when the intent carries no "shop_id"; it is then neither posted nor non-null in
     * the fragment arguments.
     */
    private String shop_id;

    @Override
    protected void setNavigation() {
        // btnRight is created here and used in doLogicFunc and onViewClicked, so those rely on
        // this having run first.
        btnRight = new WidgetButton(context, R.string.add);
        getNavigationBar().setRightMenu(btnRight);
        setNavigationBack("直播管理");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {

        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "live_manager");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabIndicator = (MagicIndicator) findViewById(R.id.tab_indicator);

        // Because the event is sticky, subscribers that register later, such as the fragments
        // created in doLogicFunc, can still receive the shop id.
        shop_id = getIntent().getStringExtra("shop_id");
        if (shop_id != null) {
            EventBus.getDefault().postSticky(shop_id);
        }
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(btnRight);
        initIndicator();
    }

    private void initIndicator() {
        // Positions 0 to 3 pair with the types 1 to 4 set in setFragmentList: paid is 1, free 2,
        // preview 3 and replay 4.
        titles.append(0, "收费直播");
        titles.append(1, "免费直播");
        titles.append(2, "直播预告");
        titles.append(3, "直播回放");

        setFragmentList();
        initIndicatorView();
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == btnRight.getId()) {
            gotoActivity(ZBSetActivity.class);
        }
    }

    private void setFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Position i-1 gets type i, so the loop yields types 1, 2, 3 and 4 on pages 0 to 3. Every
        // page receives the same shop_id.
        for (int i = 1; i <= 4; i++) {
            SetLiveListFragment setLiveFragment = new SetLiveListFragment();
            Bundle setZBBundle = new Bundle();
            setZBBundle.putString("shop_id", shop_id);
            setZBBundle.putInt("type", i);
            setLiveFragment.setArguments(setZBBundle);
            fragmentList.add(setLiveFragment);
        }

        // The adapter is built once; later calls replace its fragments through setFragments.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(fragmentAdapter);
    }

    private void initIndicatorView() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the four titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(context, R.color.normal_text_color));
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(context, R.color.base_color));
                simplePagerTitleView.setTextSize(Dimension.SP, 16);
                // Each title keeps its own index, so tapping title 2 shows page 2.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a 2 dp high, 30 dp wide base_color line.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setLineHeight(SizeUtils.dp2px(context, 2));
                indicator.setLineWidth(SizeUtils.dp2px(context, 30));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ResourceUtils.getColor(context, R.color.base_color));
                return indicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabIndicator, viewPager);

        // This listener passes the pager's scroll position, page selection and scroll state
        // straight to the indicator.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected com.common.mvp.BasePresenter createPresenterInstance() {
        // No presenter is used; the pages do their own work.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_set;
    }
}
