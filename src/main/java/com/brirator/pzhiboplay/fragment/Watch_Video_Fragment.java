package com.brirator.pzhiboplay.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.AllTwoAdapter;
import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPListBean;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * All goods videos, two to a row, with pull to refresh and load more; a tap opens the video feed.
 */
public class Watch_Video_Fragment extends BaseMvpFragment {
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private final List<GoodsModule> list = new ArrayList<>();
    private AllTwoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watch_video;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated(View root) {
        adapter = new AllTwoAdapter(context, list);
        adapter.setType(1);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                load();
            }

            @Override
            public void onLoadMore() {
                if (mIsHasNoData) {
                    recyclerview.loadMoreComplete();
                    recyclerview.setNoMore(true);
                    return;
                }
                mPageIndex++;
                mIsRefreshOrLoadMore = 1;
                load();
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        load();
    }

    private void load() {
        CommonSubscriber<SPListBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SPListBean>() {
            @Override
            public void onNext(SPListBean bean) {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                if (mIsRefreshOrLoadMore == 0) {
                    adapter.clear();
                }
                List<GoodsModule> page = bean == null ? null : bean.getLists();
                if (page != null) {
                    adapter.addAll(page);
                }
                adapter.setPageIndex(mPageIndex);
                mIsHasNoData = page == null || page.isEmpty();
                recyclerview.setNoMore(mIsHasNoData);
            }

            @Override
            public void onError(String msg, int code) {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                showToastMsg(msg);
            }
        });
        rxManager.add(subscriber);
        GoodsMethods.getInstance().listVideo(subscriber, "video", mPageIndex, "");
    }
}
