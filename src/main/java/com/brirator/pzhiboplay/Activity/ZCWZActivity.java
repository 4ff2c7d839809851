/*
 * Shows a two-column, paged grid of one shop's goods, selected by the "shopid" and "id" extras,
 * with the "name" extra as the title. The adapter must exist before goToHttpReq, because the
 * response handler clears it and adds rows. Refresh reloads page 1 and clears the grid, and
 * load-more appends the next page. A page with fewer than five items ends paging. The paging
 * fields mPageIndex, mIsRefreshOrLoadMore and mIsHasNoData are inherited.
 */
package com.brirator.pzhiboplay.Activity;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPListBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.LogUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.AllTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZCWZActivity extends BaseMvpActivity {
    private XRecyclerView recyclerView;
    private AllTwoAdapter adapter;
    /**
     * Starts empty for the adapter and is then replaced by each page's list, so it holds only the
     * most recent page.
     */
    private List<GoodsModule> bean = new ArrayList<>();


    @Override
    protected void startbar() {
        super.startbar();


    }


    @Override
    protected void setNavigation() {
        setNavigationBack(getIntent().getStringExtra("name"));

    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
        // The request is issued before the loading state is set; the response handler switches
        // back to content.
        goToHttpReq();
        statusLoading();

    }

    private void goToHttpReq() {
        CommonSubscriber mSubscriber = new CommonSubscriber(new SubscriberListener<SPListBean>(
        ) {
            @Override
            public void onNext(SPListBean response) {
                statusContent();
                // Logs the whole response text at error level on every page.
                LogUtils.e(response.toString());
                List<GoodsModule> spresponse = response.getLists();


                recyclerView.loadMoreComplete();


                // Mode 0 is a refresh: stop its spinner and clear old rows before adding page 1.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(spresponse)) {
                    bean = spresponse;
                    adapter.addAll(bean);
                    statusContent();
                } else {
                    // An empty page shows the empty state only on a refresh, so an empty load-more
                    // keeps the rows already shown.
                    if (mIsRefreshOrLoadMore == 0)
                        statusEmpty();
                }
                if (EmptyUtils.isEmpty(spresponse)) {

                    recyclerView.setNoMore(true);
                } else {
                    // Fewer than five items, e.g. four, mean this was the last page, and load-more
                    // stops requesting.
                    mIsHasNoData = spresponse.size() >= 5 ? false : true;
                    recyclerView.setNoMore(mIsHasNoData);
                }


            }

            @Override
            public void onError(String msg, int code) {
                // Failure on any page shows the error state and ends both indicators, and
                // setNoMore blocks further load-more.
                statusError();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });

        // Missing extras default to 0 for both the shop id and the category id; the same values go
        // to the adapter in setRecyclerView.
        ShopMethods.getInstance().shopgoods(mSubscriber, getIntent().getLongExtra("shopid", 0), getIntent().getIntExtra("id", 0), mPageIndex, "");
        rxManager.add(mSubscriber);
    }

    private void setRecyclerView() {
        adapter = new AllTwoAdapter(context, bean);
        adapter.setType(4);
        adapter.setCategoryId(getIntent().getIntExtra("id", 0));
        adapter.setShopId(getIntent().getLongExtra("shopid", 0));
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
                // A last page already seen just closes the load-more indicator instead of sending
                // another request.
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
