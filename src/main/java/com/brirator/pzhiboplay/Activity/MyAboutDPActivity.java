/*
 * Lists the shops the user follows and uses the same paging scheme as the message list. Each
 * request sends mPageIndex. A refresh (mode 0) replaces the rows, a load-more (mode 1) appends
 * them, and a page of fewer than 5 items marks the end. When a refresh comes back empty, the list
 * is hidden and the not_net image is shown in its place. Every successful response makes the list
 * visible again.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;
import android.widget.ImageView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.AboutBean;
import com.common.retrofit.methods.FocusMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.LogUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.MyAboutdpAdapter;

import java.util.ArrayList;
import java.util.List;

//我关注的店铺
public class MyAboutDPActivity extends BaseMvpActivity {
    private List<AboutBean.ListsBean> bean=new ArrayList<>();
    private XRecyclerView recyclerView;
    private MyAboutdpAdapter adapter;

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    /**
     * Image shown in place of the list when a refresh returns no shops.
     */
    private ImageView not_net;
    @Override
    protected void setNavigation() {
        // The base navigation is set up first, then the back action and title are applied on top
        // of it.
        super.setNavigation();
        setNavigationBack("我关注的店铺");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void onViewCreated() {
        recyclerView= (XRecyclerView) findViewById(R.id.recyclerview);
        not_net= (ImageView) findViewById(R.id.not_net);
    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
        statusLoading();
        goToHttpReq();
    }
    private void goToHttpReq() {
        CommonSubscriber<AboutBean> subscriber = new CommonSubscriber<AboutBean>(new SubscriberListener<AboutBean>() {
            @Override
            public void onNext(AboutBean entity) {
                // The list is made visible on every response, which undoes the GONE set by an
                // earlier empty refresh.
                recyclerView.setVisibility(View.VISIBLE);
                statusContent();
                List<AboutBean.ListsBean> olBean=entity.getLists();
                recyclerView.loadMoreComplete();
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    // A refresh clears the old rows before the new page is appended.
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(olBean)) {
                    bean=olBean;
                    adapter.addAll(bean);
                    statusContent();
                }else {
                    // Only an empty refresh swaps the list for not_net; an empty load-more keeps
                    // the rows already shown.
                    if (mIsRefreshOrLoadMore == 0) {
                        not_net.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

                // An empty page, first or later, stops paging.
                if (EmptyUtils.isEmpty(olBean)) {
                    LogUtils.e("是否运行");
                    recyclerView.setNoMore(true);
                } else {
                    // For example, a page of 4 shops sets mIsHasNoData, so the next onLoadMore
                    // ends at once. A page of 5 leaves it false, so the next onLoadMore requests
                    // the following page.
                    if (olBean.size()<5) {
                        mIsHasNoData=true;
                    }else {
                        mIsHasNoData=false;
                    }
                    recyclerView.setNoMore(mIsHasNoData);

                }
            }

            @Override
            public void onError(String errorMsg, int errorType) {
                // An error ends both loading states and disables further load-more.
                statusError();
                showToastMsg(errorMsg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        FocusMethods.getInstance().listDataf(subscriber,mPageIndex);
        rxManager.add(subscriber);
    }
    private void setRecyclerView() {
        adapter=new MyAboutdpAdapter(context,bean);
        // A grid with a span count of 1, which lays the shops out as a single column.
        IRecyclerViewHelper.init().setRecycleGridLayout(context,recyclerView,1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex=1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }

            @Override
            public void onLoadMore() {
                // No request is sent once a short page has been seen; the footer is simply closed
                // and marked as having no more items.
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
