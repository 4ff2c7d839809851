/*
 * Shows group-buy goods split into four tabs, each a GroupGoodsFragment told which list to show by
 * a "type" argument and paged by a ViewPager under a TabLayout. The titles list and the fragment
 * list are filled in the same order, and the pager adapter reads both by position. A
 * PublishEventModule posted on EventBus makes every fragment publish. The fragments report
 * entering and leaving selection mode through the delegate, which relabels the top-right button so
 * that it either cancels selection in all tabs or opens GroupGoodsEditActivity. EventBus
 * registration happens in onViewCreated and is undone in onDestroy.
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

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.eventBus.PublishEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.goods_manager.group_goods.GroupGoodsFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.ScreenUtils;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupGoodsManagerActivity extends BaseActivity implements GroupGoodsFragment.GroupGoodsFragmentDelegate {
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

    /**
     * Tab titles, index-aligned with groupGoodsFragmentArrayList.
     */
    private ArrayList<String> titles;
    private ArrayList<GroupGoodsFragment> groupGoodsFragmentArrayList;

    @Override
    protected int getLayoutId() {
        // Sets the translucent status bar and theme as a side effect of supplying the layout id,
        // so they apply at the point the base class asks for the layout.
        ScreenUtils.translateStatusBar(((Activity) this.context));
        setTheme(com.easeui.R.style.TranslucentTheme);
        return R.layout.activity_group_goods_manager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PublishEventModule module) {
        // The event argument is never read, which is what lets initDataFromServer pass null.
        for (GroupGoodsFragment groupGoodsFragmentArray : groupGoodsFragmentArrayList) {
            groupGoodsFragmentArray.publish();
        }

    }

    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);
        titles = new ArrayList<>();
        groupGoodsFragmentArrayList = new ArrayList<>();
        // In order: group buying, pre-sale, off the shelf, expired.
        titles.add("团购中");
        titles.add("预售中");
        titles.add("已下架");
        titles.add("已过期");
        GroupGoodsFragment groupGoodsFragment1 = new GroupGoodsFragment();
        Bundle groupGoodsbundle = new Bundle();
        groupGoodsbundle.putInt("type", 1);
        groupGoodsFragment1.setArguments(groupGoodsbundle);
        groupGoodsFragment1.setGroupGoodsFragmentDelegate(this);
        GroupGoodsFragment groupGoodsFragment2 = new GroupGoodsFragment();
        Bundle groupGoodsbundle2 = new Bundle();
        // Type values do not follow tab order: the second tab (pre-sale) gets type 3, and the
        // third tab (off the shelf) gets type 2.
        groupGoodsbundle2.putInt("type", 3);
        groupGoodsFragment2.setArguments(groupGoodsbundle2);
        groupGoodsFragment2.setGroupGoodsFragmentDelegate(this);
        GroupGoodsFragment groupGoodsFragment3 = new GroupGoodsFragment();
        Bundle groupGoodsbundle3 = new Bundle();
        groupGoodsbundle3.putInt("type", 2);
        groupGoodsFragment3.setArguments(groupGoodsbundle3);
        groupGoodsFragment3.setGroupGoodsFragmentDelegate(this);
        GroupGoodsFragment groupGoodsFragment4 = new GroupGoodsFragment();
        Bundle groupGoodsbundle4 = new Bundle();
        groupGoodsbundle4.putInt("type", 4);
        groupGoodsFragment4.setArguments(groupGoodsbundle4);
        groupGoodsFragment4.setGroupGoodsFragmentDelegate(this);
        groupGoodsFragmentArrayList.add(groupGoodsFragment1);
        groupGoodsFragmentArrayList.add(groupGoodsFragment2);
        groupGoodsFragmentArrayList.add(groupGoodsFragment3);
        groupGoodsFragmentArrayList.add(groupGoodsFragment4);
        // The TabLayout takes its tabs from the adapter's page titles once the adapter is set
        // below.
        goodsManageTab.setupWithViewPager(goodsManageVp);
        TabLayout_ViewPager groupGoodsManagerAdapter = new TabLayout_ViewPager(getSupportFragmentManager());
        goodsManageVp.setAdapter(groupGoodsManagerAdapter);

    }

    /**
     * Returns the same prebuilt fragment for each position rather than creating new ones, so
     * position i always maps to fragment i and title i; both lists must stay the same length and
     * order.
     */
    class TabLayout_ViewPager extends FragmentPagerAdapter {

        public TabLayout_ViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return groupGoodsFragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return groupGoodsFragmentArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected boolean isSpecialTitleView() {
        return true;
    }

    @Override
    protected void initDataFromServer(boolean refresh) {
        // Reloading means asking every tab's fragment to publish again.
        refresh(null);
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void doLogicFunc() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.icon_back, R.id.add_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.add_shop:
                // The button reads "取消" (cancel) while a fragment is in selection mode, and a tap
                // then clears selection in every tab. Otherwise it reads "添加" (add), and a tap
                // opens GroupGoodsEditActivity with no extras.
                if (addShop.getText() == "取消") {
                    for (GroupGoodsFragment fragment : groupGoodsFragmentArrayList) {
                        fragment.cancelSelectAll();
                    }
                } else {
                    startActivity(new Intent(this, GroupGoodsEditActivity.class));
                }
                break;
        }
    }

    @Override
    public void enterSelectModule() {
        // Called by a fragment when it enters selection mode, switching the button to its cancel
        // role.
        addShop.setText("取消");
    }

    @Override
    public void quitSelectModule() {
        // Called when a fragment leaves selection mode, restoring the button's add role.
        addShop.setText("添加");
    }
}
