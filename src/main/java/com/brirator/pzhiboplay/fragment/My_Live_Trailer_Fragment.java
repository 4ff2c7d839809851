/*
 * Shows a shop's paged item list in a two-column grid with pull-to-refresh and load-more. The shop
 * id is read from the fragment arguments in onViewCreated, and doLogicFunc then builds the grid
 * and sends the first request. onResume and the two loading callbacks send later requests. Each
 * path first sets the inherited page number and the refresh-or-load-more flag, then calls
 * gotoHttps, whose callback reads both to decide whether to replace or extend the list that the
 * adapter shares.
 */
package com.brirator.pzhiboplay.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.common.module.LiveModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPHFBean;
import com.common.retrofit.methods.Live_play_backMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.LogUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.ZB_Trailer_Adapter;

import java.util.ArrayList;
import java.util.List;

public class My_Live_Trailer_Fragment extends BaseMvpFragment {
    private ZB_Trailer_Adapter adapter;
    /**
     * The adapter gets this object itself, so the callback clears and refills it in place and then
     * notifies the adapter. Assigning a new list here would leave the grid showing the old one.
     */
    private ArrayList<LiveModule> bean=new ArrayList<>();
    private XRecyclerView mXrecyclerView;
     private int index;
     private Bundle bundle;
     String shop_id;
    @Override
    protected void onViewCreated(View view) throws IllegalAccessException {
        mXrecyclerView=view.findViewById(R.id.live_traile_rv);
        bundle = getArguments();
        // Needs an arguments bundle, because getArguments returns null without one. The id kept
        // here is passed to every later request.
        shop_id=bundle.getString("shop_id");
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
        gotoHttps(shop_id);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.live_trailer;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again from the first page each time the fragment resumes, as a refresh.
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        gotoHttps(shop_id);
    }
    private void setRecyclerView() {
     adapter=new ZB_Trailer_Adapter(context,bean);
        mXrecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mXrecyclerView.setAdapter(adapter);
        mXrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // mIsRefreshOrLoadMore: 0 = refresh, 1 = load more
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                gotoHttps(shop_id);
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the next page number: after pages 1 and 2 it requests page 3.
                // It also sets the flag so the reply is appended to the rows already shown.
                mPageIndex++;
                mIsRefreshOrLoadMore = 1;
                gotoHttps(shop_id);

            }
        });
    }

    /**
     * Requests page mPageIndex for the given shop and handles the reply in the subscriber.
     * mIsRefreshOrLoadMore must already be set before this call, because the callback reads it to
     * choose between replacing and appending.
     */
    public void gotoHttps(String shop_id) {
        CommonSubscriber<SPHFBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                SPHFBean result = (SPHFBean) o;
                List<LiveModule> lists = result.getLists();
                // Stops the load-more indicator in both modes. The refresh indicator is stopped
                // only in refresh mode, just below.
                mXrecyclerView.loadMoreComplete();
                if (mIsRefreshOrLoadMore == 0) {
                    mXrecyclerView.refreshComplete();
                    bean.clear();
                    bean.addAll(result.getLists());
                    adapter.notifyDataSetChanged();
                } else {
                    // Load-more results are appended here. The adapter is notified only in the
                    // non-empty branch below, since an empty page adds nothing.
                    bean.addAll(result.getLists());
                }
                if(EmptyUtils.isNotEmpty(lists)){
                    mXrecyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    statusContent();
                }
                else if (mIsRefreshOrLoadMore == 0) {
                    // An empty refresh hides the grid, while an empty load-more page keeps the
                    // rows already shown.
                    mXrecyclerView.setVisibility(View.GONE);
                }
                //3).如果获取集合为空，显示空布局
                if (EmptyUtils.isEmpty(lists)) {
                    if (mIsRefreshOrLoadMore == 0) {
                        statusEmpty();
                    }
                    mXrecyclerView.setNoMore(true);
                    LogUtils.e("第二个");
                } else { //4).如果获取集合不为空，显示内容布局，根据集合大小判断是否还有更多数据
                    // A page with fewer than 5 items ends paging. For example, a page of 3 gives
                    // true and turns load more off, while a page of 5 or more leaves it on.
                    mIsHasNoData = lists.size() >= 5? false : true;
                    mXrecyclerView.setNoMore(mIsHasNoData);

                }
            }

            @Override
            public void onError(String message, int code) {
                // On failure both indicators are stopped and load more is turned off. The list
                // itself is left unchanged.
                statusError();
                showToastMsg(message);
                mXrecyclerView.setNoMore(true);
                mXrecyclerView.refreshComplete();
                mXrecyclerView.loadMoreComplete();
            }
        });
        Live_play_backMethods.getInstance().listData(subscriber,shop_id,mPageIndex,"");
        // The subscriber is handed to the base class's rxManager, which collects this fragment's
        // requests.
        rxManager .add(subscriber);
    }


}
