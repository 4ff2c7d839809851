/*
 * Shows a paged list of comments for the record whose id arrives as the long extra "id", which
 * falls back to 0 when it is missing. Every request goes through
 * Goods_orderMethods.getOrderComments with type "2". doLogicFunc must build the adapter before the
 * first request, because the response callback writes to it. Pull-to-refresh and load-more set the
 * inherited mPageIndex and mIsRefreshOrLoadMore before requesting. The callback reads that flag to
 * choose between clearing and appending, and uses the page size to decide whether more pages
 * exist.
 */
package com.brirator.pzhiboplay.Activity;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPPJBean;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.SPpjAdapter;

import java.util.ArrayList;
import java.util.List;

public class SPPJActivity extends BaseMvpActivity {

    private XRecyclerView recyclerView;
    private SPpjAdapter adapter;
    /**
     * Starts empty and is handed to the adapter when it is built; each non-empty page later
     * replaces this reference.
     */
    private List<SPPJBean.ListsBean> bean = new ArrayList<>();

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("商品评价");
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
        // Shows the loading state until the first response or error arrives.
        statusLoading();
        goToHttpReq(getIntent().getLongExtra("id", 0), "2");
    }

    private void goToHttpReq(long id, String type) {

            CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener<SPPJBean>() {
                @Override
                public void onNext(SPPJBean sppjBean) {
                    statusContent();
                    List<SPPJBean.ListsBean> lists = sppjBean.getLists();
                    // Load-more is closed on every response. Refresh is closed only when the flag
                    // is 0, inside the branch below.
                    recyclerView.loadMoreComplete();
                    // 0 = refresh, 1 = load more
                    if (mIsRefreshOrLoadMore == 0) {
                        recyclerView.refreshComplete();
                        // A refresh drops the old rows so that page 1 is not appended after them.
                        adapter.clear();
                    }

                    if (EmptyUtils.isNotEmpty(lists)) {
                        bean = lists;
                        adapter.addAll(bean);
                        statusContent();
                    } else {
                        // Empty status is shown only on refresh, so an empty later page leaves the
                        // rows already loaded.
                        if (mIsRefreshOrLoadMore == 0) {
                            statusEmpty();
                        }
                    }
                    if (EmptyUtils.isEmpty(lists)) {
                        recyclerView.setNoMore(true);
                    } else {
                        // fewer than 5 items means the last page was reached
                        mIsHasNoData = lists.size() >= 5 ? false : true;
                        recyclerView.setNoMore(mIsHasNoData);
                    }

                }

                @Override
                public void onError(String msg, int code) {
                    statusError();
                    showToastMsg(msg);
                    // After a failure, further load-more is disabled and both refresh and
                    // load-more indicators are stopped.
                    recyclerView.setNoMore(true);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            });
            Goods_orderMethods.getInstance().getOrderComments(subscriber, id + "", type, mPageIndex);
            rxManager.add(subscriber);

    }

    private void setRecyclerView() {
        adapter = new SPpjAdapter(context, bean);
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with flag 0, so the callback clears the adapter
                // before adding rows.
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq(getIntent().getLongExtra("id", 0), "2");
            }

            @Override
            public void onLoadMore() {

                // When the last page was short, no request is made; the footer is closed and
                // marked as having no more data.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    // The page number is advanced before the request, and flag 1 makes the
                    // callback append rather than clear.
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq(getIntent().getLongExtra("id", 0), "2");
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is used; the requests are made directly from this activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }
}
