/*
 * Hosts five SampleCoatFragment pages in a tabbed ViewPager, each page built with its own integer
 * under the "type" argument. doLogicFunc fills the fragment list and the title list, and the inner
 * TabLayout_ViewPager adapter reads both by position. The activity acts as each fragment's
 * delegate: enterSelectModule and quitSelectModule switch the add_shop label between 取消 and 添加.
 * onViewClicked reads that label to decide whether a tap cancels selection in every fragment or
 * opens AddSPActivity. PublishEventModule events from EventBus make every fragment run publish().
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.eventBus.PublishEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.goods_manager.sample_coat.SampleCoatFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.utils.ActivityStack;
import com.common.utils.ScreenUtils;
import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SampleCoatGoodsManagerActivity extends BaseMvpActivity implements SampleCoatFragment.SampleCoatFragmentDelegate {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.gm_text)
    TextView gmText;
    @BindView(R.id.add_shop)
    TextView addShop;
    @BindView(R.id.goods_manage_tab)
    TabLayout goodsManageTab;
    @BindView(R.id.goods_manage_vp)
    ViewPager goodsManageVp;
    private ArrayList<SampleCoatFragment> sampleCoatFragmentList;
    private ArrayList<String> titles;

    @Override
    protected int getLayoutId() {
        // setTheme only affects views inflated after it, so the theme is set here, before the
        // layout id is handed back.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(com.easeui.R.style.TranslucentTheme);
        return R.layout.activity_sample_coat_manager;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }


    @Override
    protected void onViewCreated() {
        // Logs the "sample_coat_goods_manager" analytics event against the current activity taken
        // from ActivityStack.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "sample_coat_goods_manager");
        statusContent();
        hideStatusBar();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // Tapping the back icon finishes the activity.
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SampleCoatGoodsManagerActivity.this.finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PublishEventModule row) {
        for (SampleCoatFragment fragment : sampleCoatFragmentList
                ) {
            fragment.publish();
        }
    }


    @Override
    protected void doLogicFunc() {
        // Tab titles in page order: titles.get(i) labels the page at
        // sampleCoatFragmentList.get(i).
        titles = new ArrayList<>();
        sampleCoatFragmentList = new ArrayList<>();
        titles.add("出售中");
        titles.add("审核中");
        titles.add("未通过");
        titles.add("已失效");
        titles.add("已下架");

        // Each page gets its own Bundle with its "type" integer and this activity as its delegate.
        SampleCoatFragment showSaleSampleCoat = new SampleCoatFragment();
        Bundle showSale = new Bundle();
        showSale.putInt("type", 1);
        showSaleSampleCoat.setArguments(showSale);
        showSaleSampleCoat.setSampleCoatFragmentDelegate(this);

        SampleCoatFragment rejectedSampleCoat = new SampleCoatFragment();
        Bundle rejectedSale = new Bundle();
        rejectedSale.putInt("type", 3);
        rejectedSampleCoat.setArguments(rejectedSale);
        rejectedSampleCoat.setSampleCoatFragmentDelegate(this);

        SampleCoatFragment unEffectiveSampleCoat = new SampleCoatFragment();
        Bundle un = new Bundle();
        un.putInt("type", 4);
        unEffectiveSampleCoat.setArguments(un);
        unEffectiveSampleCoat.setSampleCoatFragmentDelegate(this);

        SampleCoatFragment downEffectiveSampleCoat = new SampleCoatFragment();
        Bundle down = new Bundle();
        down.putInt("type", 5);
        downEffectiveSampleCoat.setArguments(down);
        downEffectiveSampleCoat.setSampleCoatFragmentDelegate(this);


        SampleCoatFragment auditSampleCoat = new SampleCoatFragment();
        Bundle auditSale = new Bundle();
        auditSale.putInt("type", 2);
        auditSampleCoat.setArguments(auditSale);
        auditSampleCoat.setSampleCoatFragmentDelegate(this);

        // The order of adding sets the page order, so types 1, 3, 4, 5 and 2 sit at positions 0 to
        // 4.
        sampleCoatFragmentList.add(showSaleSampleCoat);
        sampleCoatFragmentList.add(rejectedSampleCoat);
        sampleCoatFragmentList.add(unEffectiveSampleCoat);
        sampleCoatFragmentList.add(downEffectiveSampleCoat);
        sampleCoatFragmentList.add(auditSampleCoat);


        // Linked before the adapter is set; once the ViewPager gets its adapter, the TabLayout
        // builds its tabs from getPageTitle.
        goodsManageTab.setupWithViewPager(goodsManageVp);

        goodsManageVp.setAdapter(new TabLayout_ViewPager(getSupportFragmentManager()));

    }

    @Override
    @OnClick({R.id.icon_back, R.id.add_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.add_shop:
                // The label reads 取消 only after a fragment has reported selection mode through
                // enterSelectModule.
                if ("取消".contentEquals(addShop.getText())) {
                    for (SampleCoatFragment sampleCoatFragment : sampleCoatFragmentList) {
                        sampleCoatFragment.cancelSelectAll();
                    }
                } else {
                    // Otherwise opens AddSPActivity with typeGoods set to 1.
                    startActivity(new Intent(SampleCoatGoodsManagerActivity.this, AddSPActivity.class).putExtra("typeGoods", 1));
                }
                break;
        }
    }

    @Override
    public void enterSelectModule() {
        // Called by a fragment when it enters selection mode, so the next add_shop tap cancels
        // instead of adding.
        addShop.setText("取消");
    }

    @Override
    public void quitSelectModule() {
        addShop.setText("添加");
    }


    /**
     * Pager adapter over the fragments built in advance. getItem returns list entries and does not
     * create new ones, so the list must be filled before setAdapter.
     */
    class TabLayout_ViewPager extends FragmentPagerAdapter {


        public TabLayout_ViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return sampleCoatFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return sampleCoatFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles by the same position that getItem uses.
            return titles.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
