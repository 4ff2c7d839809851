/*
 * Lists the goods of one shop category in a two-column pull-to-refresh grid, page by page.
 * doLogicFunc builds the adapter and then requests the first page for the category id in the "id"
 * extra. The inherited mPageIndex, mIsRefreshOrLoadMore and mIsHasNoData fields carry paging state
 * between the loading listener and the response handler. Refresh mode (0) clears the grid before
 * adding a page, while load-more mode (1) appends.
 */
package com.brirator.pzhiboplay.Activity;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPFLBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.SPFLAdapter;

import java.util.ArrayList;
import java.util.List;

public class SPFLActivity extends BaseMvpActivity {

    private XRecyclerView recyclerView;
    private SPFLAdapter adapter;
    /**
     * Seeds the adapter, then points at the latest non-empty page.
     */
    private List<SPFLBean.ListsBean> bean = new ArrayList<>();
    @Override
    protected void setNavigation() {
        setNavigationBack("商品分类");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refreshsssss;
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void doLogicFunc() {
        // The adapter has to exist before the response handler calls clear and addAll on it.
        setRecyclerView();
        statusLoading();
        goToHttpReq();
    }


    private void goToHttpReq() {
        CommonSubscriber<SPFLBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SPFLBean>() {
            @Override
            public void onNext(SPFLBean result) {
                statusContent();
                List<SPFLBean.ListsBean> list = result.getLists();
                recyclerView.loadMoreComplete();
                // Mode 0 is a refresh, so old items are dropped before the new page is added.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(list)) {
                    bean = list;
                    adapter.addAll(bean);
                    statusContent();
                } else if (mIsRefreshOrLoadMore == 0) {
                    statusEmpty();
                }
                if (EmptyUtils.isEmpty(list)) {
                    recyclerView.setNoMore(true);
                } else {
                    // For example, a page of 3 sets mIsHasNoData, so the next load-more stops
                    // locally. A full page of 5 allows another request, and an empty reply then
                    // sets no-more.
                    mIsHasNoData = list.size() < 5;// 不满5条即视为没有更多数据
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int code) {
                statusError();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        // Without an "id" extra the category id sent is 0.
        ShopMethods.getInstance().shopcategory(subscriber, getIntent().getLongExtra("id", 0), mPageIndex);
        rxManager.add(subscriber);
    }

    private void setRecyclerView() {
        adapter = new SPFLAdapter(context, bean);
        // Two columns per row.
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }

            @Override
            public void onLoadMore() {
                // Once a short page has been seen, further pulls just close the footer without
                // calling the server.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq();
                }
            }
        });
    }
}
