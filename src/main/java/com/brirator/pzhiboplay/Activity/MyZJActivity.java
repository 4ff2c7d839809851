/*
 * Shows the user's browsing history as a one-column, pull-to-refresh list that loads page by page
 * from RecordMethods.browsehistory. doLogicFunc sets up the MyzjAdapter and loading listener,
 * shows the loading state, then requests the page in mPageIndex. The refresh and load-more
 * callbacks set mPageIndex and mIsRefreshOrLoadMore, and the request callback uses them to either
 * replace or append rows. It then decides from the page size whether more pages may be loaded.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;
import android.widget.ImageView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.MyzjBean;
import com.common.retrofit.methods.RecordMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.MyzjAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyZJActivity extends BaseMvpActivity {
    private XRecyclerView recyclerView;
    private List<MyzjBean.ListsBean> bean = new ArrayList<>();
    private MyzjAdapter adapter;
    private   ImageView imageView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("我的足迹");
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is created; the request goes directly through RecordMethods.
        return null;
    }

    @Override
    protected void onViewCreated() {
        recyclerView = findViewById(R.id.recyclerview);
        imageView = findViewById(R.id.not_net);

    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
        statusLoading();
        // The adapter must exist before the request, since onNext calls adapter.clear and
        // adapter.addAll.
        goToHttpReq();

    }
    private void goToHttpReq() {
        CommonSubscriber<MyzjBean> subscriber= new CommonSubscriber<MyzjBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                List<MyzjBean.ListsBean> scBeans = ((MyzjBean) o).getLists();
                recyclerView.loadMoreComplete();
                // Mode 0 is the first page or a refresh, so current rows are cleared before
                // adding; mode 1 appends the new page.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(scBeans)) {
                    bean = scBeans;
                    adapter.addAll(bean);
                    recyclerView.setVisibility(View.VISIBLE);
                    statusContent();
                } else {
                    if (mIsRefreshOrLoadMore == 0) {
                    }
                }
                // An empty first page shows not_net and hides the list. An empty page does not set
                // no-more: mIsHasNoData keeps the value from the previous page.
                if (EmptyUtils.isEmpty(scBeans)) {
                    if (mIsRefreshOrLoadMore == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Fewer than 5 rows means no further page. For example, 4 rows set
                    // mIsHasNoData true and the footer to no-more, while 5 rows allow another
                    // load.
                    mIsHasNoData = (scBeans.size() < 5) ? true : false;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int code) {
                statusError();
                showToastMsg(msg);
                // An error disables loading more until a later non-empty page calls
                // setNoMore(mIsHasNoData).
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        // mPageIndex is 1 on refresh and is incremented by onLoadMore before this call.
        RecordMethods.getInstance().browsehistory(subscriber,mPageIndex);

        rxManager.add(subscriber);
    }
    private void setRecyclerView() {
        adapter = new MyzjAdapter( context, bean);
        // A single-column grid, so each record takes a full row.
        IRecyclerViewHelper.init().setRecycleGridLayout(context,
                recyclerView, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);//设置适配器
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }
            @Override
            public void onLoadMore() {
                // When the last page was short, no request is sent and the footer just shows
                // no-more.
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
