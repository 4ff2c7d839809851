/*
 * Registers with EventBus when the page logic starts and receives the sticky search event on the
 * main thread. It then sends a search request through SearchShopMethods and rebuilds the list
 * adapter from the SearchBean that comes back. Subclasses change only the layout manager, the type
 * argument and which list of the bean is shown; the request, the subscriber handling and the
 * registration stay here. Because the event is sticky, the last posted search is still delivered
 * when registration happens after the post.
 */
package com.brirator.pzhiboplay.fragment.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.modol.MessageEvent;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search result page of the old search screen: the searched text arrives as a sticky
 * MessageEvent, and the matching goods are listed two to a row.
 */
public class Fragment_AllSearch extends BaseMvpFragment {
    /**
     * Bound in onViewCreated before setLayoutManager runs, so overrides of setLayoutManager may
     * use it.
     */
    protected RecyclerView recyclerView;
    protected TextView tv_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        tv_empty = root.findViewById(R.id.tv_empty);
        // Must come after recyclerView is assigned, because every setLayoutManager override
        // dereferences it.
        setLayoutManager();
    }

    protected void setLayoutManager() {
        // Two columns, which puts the goods two to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        // Registration can deliver the sticky event straight away, and search then writes to
        // tv_empty and recyclerView, so those views have to be bound before this runs.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky delivery also hands over the latest event that was posted before registering; MAIN
     * keeps showResult on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void search(MessageEvent event) {
        CommonSubscriber<SearchBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SearchBean>() {
            @Override
            public void onNext(SearchBean bean) {
                showResult(bean);
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        // Adds the subscriber to the fragment's rxManager alongside its other subscriptions.
        rxManager.add(subscriber);
        // event.getTYPE() is passed as the query, getSearchType() as the kind of search, and 0 as
        // given.
        SearchShopMethods.getInstance().SearchShop(subscriber, getSearchType(), event.getTYPE(), 0);
    }

    /**
     * Overridable type argument; the shop page does not override it and sends this same value.
     */
    protected String getSearchType() {
        return "0";
    }

    protected void showResult(SearchBean bean) {
        // A null bean, a null goods list and an empty list all count as empty.
        boolean empty = bean == null || bean.getGoods() == null || bean.getGoods().isEmpty();
        tv_empty.setText("没有找到相关商品");
        tv_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // A fresh adapter is made for each result; when the result is empty it gets an empty list,
        // so the earlier results are cleared rather than left on screen.
        recyclerView.setAdapter(new com.brirator.pzhiboplay.fragment.adapter.Search_Goods_Adapter(context,
                empty ? new java.util.ArrayList<com.common.module.GoodsModule>() : bean.getGoods()));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
