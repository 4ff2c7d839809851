/*
 * Template for paged list screens. onViewCreated sets the title, routes pull-to-refresh and
 * load-more to loadData, has the subclass build baseEmptyAdapter and the layout manager, then
 * calls init. loadData moves mPageIndex before calling initDataFromServer. The subclass reports
 * back through loadSuccess or loadError, and both stop the spinners via loadComplete.
 */
package bom.hzxmkuar.pzhiboplay.activity.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;

import butterknife.BindView;

import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshActivity extends BaseActivity {
    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    protected BaseEmptyAdapter baseEmptyAdapter;

    @Override
    protected void onViewCreated() {
        initTitleBar();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // initBaseEmptyAdapter must assign baseEmptyAdapter here, because the next line hands it
        // to the recycler.
        initBaseEmptyAdapter();
        recyclerView.setAdapter(baseEmptyAdapter);
        initLayoutManager();
        init();
    }

    @Override
    protected int getLayoutId() {
        return initLayoutID();
    }

    @LayoutRes
    protected abstract int initLayoutID();

    protected abstract String initTitle();

    protected abstract void initBaseEmptyAdapter();

    protected abstract void initLayoutManager();

    protected abstract void init();

    protected void initTitleBar() {
        setNavigationBack(initTitle());
    }


    /**
     * Example: with mPageIndex 3, load-more requests page 4 and refresh requests page 1. The index
     * is moved before the request goes out.
     */
    protected void loadData(boolean isScrollToTop) {
        if (isScrollToTop) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        initDataFromServer(isScrollToTop);
    }

    @Override
    protected void doLogicFunc() {
        // The spinner shown here is hidden by loadComplete once the subclass reports a result.
        ProgressUtil.showCircleProgress(this);
        loadData(true);
    }

    /**
     * Call this before adding the new page's items. On the first page it clears the adapter, which
     * would drop items already added. pageIndex, limit and total feed enableRefresh.
     */
    public void loadSuccess(boolean scrollToTop, int pageIndex, int limit, int total) {
        loadComplete();
        if (scrollToTop) {
            baseEmptyAdapter.clear();
        }
        enableRefresh(smartRefreshLayout, baseEmptyAdapter, pageIndex, limit, total);
    }

    public void loadError(String message) {
        loadComplete();
        ToastManager.showShortToast(message);
    }

    /**
     * Both finish calls run because either gesture may be active.
     */
    public void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
}
