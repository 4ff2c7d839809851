/*
 * Fragment showing a paged two-column grid of live entries of type 3 or 4, chosen by the "type"
 * argument and fetched with Live_roomMethods.liveList. mPageIndex and mIsRefreshOrLoadMore, shared
 * with the base fragment, tell each response whether to replace the shown rows (0) or append to
 * them (1). A short page sets mIsHasNoData, which stops further load-more requests until a later
 * response holds five or more entries.
 */
package com.brirator.pzhiboplay.fragment;

import android.os.Bundle;
import android.view.View;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.LiveModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ZBListBean;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.ZBTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class Live_back_Fragment extends BaseMvpFragment {
    private Bundle bundle;
    private List<LiveModule> bean = new ArrayList<>();
    /**
     * List type from the arguments, 3 or 4; it stays 0 for any other or missing type and is sent
     * with every request.
     */
    private int index;
    private XRecyclerView recyclerView;
    private ZBTwoAdapter adapter;
    private String type;

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void onViewCreated(View inflate) {
        recyclerView = (XRecyclerView) inflate.findViewById(R.id.recyclerview);
        // getArguments must be non-null here, since getString is called on it directly.
        bundle = getArguments();
        // This local shadows the type field, which is never assigned in this class.
        String type = bundle.getString("type");
        if (type != null) {
            if ("3".equals(type)) {
                index = 3;
                goToHttpReq(3);
            } else if ("4".equals(type)) {
                index = 4;
                goToHttpReq(4);
            }
        }

    }

    @Override
    protected void doLogicFunc() {
        setRecyclerView();
    }

    @Override
    public void onResume() {
        // Each resume shows the loading state and fetches page 1 of list index again, replacing
        // the shown rows.
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        statusLoading();
        goToHttpReq(index);
        super.onResume();
    }

    private void goToHttpReq(int type) {
        CommonSubscriber<ZBListBean> map = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                List<LiveModule> zbThreeBeans = ((ZBListBean) o).getLists();

                // The load-more spinner ends on every response; in mode 0 the refresh spinner also
                // ends and old rows are cleared so page 1 replaces them.
                recyclerView.loadMoreComplete();
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(zbThreeBeans)) {
                    // The field now refers to the latest page only, not to all rows shown.
                    Live_back_Fragment.this.bean = zbThreeBeans;
                    adapter.addAll(Live_back_Fragment.this.bean);
                    statusContent();
                } else {
                    if (mIsRefreshOrLoadMore == 0) {
                        statusEmpty();
                    }
                }
                if (EmptyUtils.isEmpty(zbThreeBeans)) {
                    recyclerView.setNoMore(true);
                } else {
                    // Fewer than 5 entries marks the last page: a page of 3 sets mIsHasNoData true
                    // and setNoMore(true), while a page of 5 or more leaves loading on.
                    mIsHasNoData = zbThreeBeans.size() >= 5 ? false : true;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String message, int code) {
                // On failure the list is marked as having no more data and both spinners stop, so
                // it is not left waiting.
                showToastMsg(message);
                statusContent();
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        Live_roomMethods.getInstance().liveList(map, DataCenter.HashId, type, mPageIndex);
        rxManager.add(map);
    }

    private void setRecyclerView() {

        adapter = new ZBTwoAdapter(context, bean);
        // Two items per grid row.
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //刷新
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. Both refresh and load-more request the selected list.
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq(index);
            }


            @Override
            public void onLoadMore() {
                // After a short page, load-more stops the footer without sending a request.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    // The page number is raised before the request, and mode 1 makes the response
                    // append.
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq(index);
                }
            }
        });
    }
}
