/*
 * Runs the "my points" screen: a two-tab pager of points fragments under a custom line indicator,
 * plus a score text and a sign-in button. On start it builds the tabs, shows the loading state and
 * requests the score through SignMethods.listdata. The sign-in button posts SignMethods.sign and,
 * on success, calls the same score request again so the text refreshes. The titles array is shared
 * by the fragment adapter and the navigator adapter, so both see the same tab count and labels.
 * Every request's subscriber is added to the inherited rxManager.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.support.annotation.Dimension;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.common.adapter.BaseFragmentAdapter;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.JFBean;
import com.common.retrofit.methods.SignMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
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
import com.common.widget.listview.NoPreloadViewPager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.fragment.JFOneFragment;
import com.brirator.pzhiboplay.fragment.fragment.JFTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class JFActivity extends BaseMvpActivity {

    private NoPreloadViewPager viewPager;
    private MagicIndicator tabIndicator;

    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Keys are tab positions (0 and 1). The navigator's getCount returns this array's size, so the
     * number of indicator tabs follows whatever initIndicator appends.
     */
    SparseArray<String> titles = new SparseArray<>();

    @Override
    protected void setNavigation() {
        setNavigationBack("我的积分");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        // These lookups fill the fields that doLogicFunc dereferences, so this must run before it.
        viewPager = (NoPreloadViewPager) findViewById(R.id.viewpager);
        tabIndicator = (MagicIndicator) findViewById(R.id.tab_indicator);
        mText = (TextView) findViewById(R.id.text);
        mButton = (TextView) findViewById(R.id.button);
    }

    private TextView mText;
    private TextView mButton;

    /**
     * Loads the points data and writes its score into mText. onNext switches to the content state;
     * onError switches to the error state and shows the server message. It runs once at start and
     * again after each successful sign-in.
     */
    private void goToHttpReq() {
        CommonSubscriber<JFBean> commonsbu = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                JFBean jfBean = (JFBean) o;
                mText.setText(jfBean.getScore());
            }

            @Override
            public void onError(String msg, int code) {
                statusError();
                showToastMsg(msg);
            }
        });
        SignMethods.getInstance().listdata(commonsbu, mPageIndex);
        rxManager.add(commonsbu);
    }

    @Override
    protected void doLogicFunc() {
        // The loading state is set before the request, so it stays until onNext or onError
        // replaces it.
        attachClickListener(mButton);
        initIndicator();
        statusLoading();
        goToHttpReq();
    }

    private void initIndicator() {
        // SparseArray.append with an existing key replaces the value, so a repeat call keeps two
        // titles rather than adding duplicates.
        titles.append(0, "积分明细");
        titles.append(1, "兑换明细");
        setFragmentList();
        initIndicatorView();
        // This runs after setFragmentList has attached the adapter, so page 0 exists when it is
        // selected.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onViewClicked(View v) {
        // Only the sign-in button is handled; other clicks are ignored.
        if (v.getId() == mButton.getId()) {
            goToHttpReqs();
        }
    }

    private void goToHttpReqs() {
        // Both callbacks dismiss this dialog, so it closes whether the sign-in succeeds or fails.
        showProgressingDialog();
        CommonSubscriber<Object> commonsbu = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                dismissProgressDialog();
                showToastMsg("签到成功");
                // After a successful sign-in the score is fetched again, so the new total replaces
                // the old one without reopening the screen.
                goToHttpReq();
            }

            @Override
            public void onError(String msg, int code) {
                dismissProgressDialog();
                showToastMsg(msg);
            }
        });
        SignMethods.getInstance().sign(commonsbu);
        rxManager.add(commonsbu);
    }

    private void setFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(new JFOneFragment());
        fragmentList.add(new JFTwoFragment());

        // The adapter is created on the first call. Later calls hand it fresh fragment instances
        // through setFragments instead of building a new adapter.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), fragmentList, titles);
        }
        viewPager.setAdapter(fragmentAdapter);
    }

    private void initIndicatorView() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles across the bar. Follow-touch lets the indicator track
        // the finger while the pager is dragged.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);//跟随手指
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses normal_text_color when unselected and base_color when selected.
                // It also gets separate selected and normal sizes, converted from 17 dp and 14 dp
                // to pixels.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(context, R.color.normal_text_color));
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(context, R.color.base_color));
                simplePagerTitleView.setTextSize(Dimension.SP, 16);
                simplePagerTitleView.setmSelectedSize((int) SizeUtils.dp2px(context, 17));
                simplePagerTitleView.setmNormalSize((int) SizeUtils.dp2px(context, 14));
                // index is final so each title's listener keeps its own position; tapping title 1
                // moves the pager to page 1.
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
                // The indicator is a 2 dp high, 20 dp wide line in base_color with an accelerating
                // start.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setLineHeight(SizeUtils.dp2px(context, 2));
                indicator.setLineWidth(SizeUtils.dp2px(context, 20));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ResourceUtils.getColor(context, R.color.base_color));
                return indicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Binding links the indicator to the pager's page changes, so swipes move the highlighted
        // title.
        ViewPagerHelper.bind(tabIndicator, viewPager);

    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is used; requests are made directly from this activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jf;
    }
}
