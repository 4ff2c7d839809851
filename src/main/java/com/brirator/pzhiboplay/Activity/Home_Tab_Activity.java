/*
 * Shows a paged, pull-to-refresh list of shops from a search whose keyword is the "type" extra,
 * which is also the screen title. Page index, refresh-or-load mode and the no-more-data flag are
 * inherited fields. The loading listener sets them, and gotoHttp's callback reads them. A refresh
 * resets to page 1 in mode 0, and the callback then replaces the list. Load-more increments the
 * page in mode 1, and the callback then appends. The adapter reads the same list instance, so each
 * change is followed by notifyDataSetChanged.
 */
package com.brirator.pzhiboplay.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.ShopInfoModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.Search_Shop_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Home_Tab_Activity extends BaseActivity {


    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    private Search_Shop_Adapter adapter;
    private String type;
    private SearchBean bean;
    /**
     * This instance is handed to the adapter and is never reassigned, so edits here are what the
     * RecyclerView shows.
     */
    private ArrayList<ShopInfoModule> list = new ArrayList<>();

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    /**
     * Reloads from page 1 in refresh mode; the boolean argument is not used.
     */
    @Override
    protected void initDataFromServer(boolean b) {
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        gotoHttp(type);
    }

    @Override
    protected void setNavigation() {
        super.setNavigation();
        setNavigationBack(getIntent().getStringExtra("type"));
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this);
        // Read here before doLogicFunc issues the first request, which uses it as the search
        // keyword.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void doLogicFunc() {
        //实例化适配器
        adapter = new Search_Shop_Adapter(this, list);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerview.setLayoutManager(layoutManager);
        //设置Adapter适配器
        mRecyclerview.setAdapter(adapter);

        //监听刷新
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                gotoHttp(type);
            }

            @Override
            public void onLoadMore() {
                // After a short page no request is sent; the footer is just closed and marked as
                // no-more.
                if (mIsHasNoData) {
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.setNoMore(true);
                } else {
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    gotoHttp(type);
                }
            }
        });
        statusLoading();
        gotoHttp(type);
    }

    /**
     * 更多搜索的
     */
    public void gotoHttp(String keywords) {
        CommonSubscriber<SearchBean> subscriber = new CommonSubscriber<SearchBean>(new SubscriberListener() {

            @Override
            public void onNext(Object model) {
                statusContent();
                bean = (SearchBean) model;
                //加载数据
                List<ShopInfoModule> list1 = bean.getShop();
                // A null shop list shows the empty state but leaves the existing items. If items
                // remain, the next check shows the content again.
                if (list1 != null) {
                    List<ShopInfoModule> beanList = bean.getShop();
                    if (mIsRefreshOrLoadMore == 1) {
                        //加载
                        list.addAll(beanList);
                        mRecyclerview.loadMoreComplete();
                        adapter.notifyDataSetChanged();

                    }
                    if (mIsRefreshOrLoadMore == 0) {
                        //刷新
                        list.clear();
                        list.addAll(beanList);
                        mRecyclerview.loadMoreComplete();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    statusEmpty();
                }
                    /*刷新完成*/
                if (mIsRefreshOrLoadMore == 0) {
                    mRecyclerview.refreshComplete();
                }
                //判断list不为空：
                if (EmptyUtils.isNotEmpty(list)) {
                    statusContent();
                }

                // An empty list hides the RecyclerView and disables load-more.
                if (EmptyUtils.isEmpty(list)) {
                    mRecyclerview.setNoMore(true);
                    mRecyclerview.setVisibility(View.GONE);
                } else {
                    // Counts the items of this page, not the accumulated list. For example, 4 items
                    // in a page turn load-more off.
                    mIsHasNoData = list1 == null || list1.size() < 5;
                    mRecyclerview.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // On error every indicator is stopped and load-more is disabled, so the list must
                // be refreshed to load again.
                statusError();
                showToastMsg(msg);
                mRecyclerview.setNoMore(true);
                mRecyclerview.refreshComplete();
                mRecyclerview.loadMoreComplete();
            }
        });
        // The first argument is the fixed value "3"; keywords and mPageIndex choose the search and
        // the page.
        SearchShopMethods.getInstance().SearchShop(subscriber, "3", keywords, mPageIndex);
        rxManager.add(subscriber);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }
}
