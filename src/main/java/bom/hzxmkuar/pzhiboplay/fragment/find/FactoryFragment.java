/*
 * Loads a paged shop search into a pull-to-refresh list. The refresh and load-more gestures,
 * publish and refresh all lead into initDataFromServer. That method picks the page and tags the
 * request with a generation number. On the reply it replaces or extends the adapter's rows, and it
 * switches load-more off once a page comes back empty. The stored page number moves only when a
 * reply is accepted, and the search text changes only through publish.
 */
package bom.hzxmkuar.pzhiboplay.fragment.find;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.viewHolder.index.five_main.FiveMainEntranceViewHolder;

import com.brirator.pzhiboplay.R;
import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Factory list ("好厂"): shops of the factory trade, page by page, each with its goods; a row
 * opens the shop. A search text from the Discover filters replaces the trade keyword.
 */
public class FactoryFragment extends BaseFindFragment {
    /**
     * Search text sent while no search text has been published, so the list defaults to this
     * keyword.
     */
    private static final String FACTORY = "工厂";

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    BaseEmptyAdapter baseEmptyAdapter;
    /**
     * Last page whose rows were accepted into the list; load-more asks for the one after it.
     */
    int mPageIndex = 1;
    /**
     * Raised by each first-page load; a reply carrying an older value is dropped, so a slow reply
     * cannot overwrite a newer list.
     */
    int mRequestGen;
    String searchKey;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_list;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated(View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FiveMainEntranceViewHolder(getContext(),
                        LayoutInflater.from(getContext()).inflate(R.layout.viewholder_search_shop_item, parent, false), null);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((FiveMainEntranceViewHolder) holder).bindData((ShopInfoModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
        // The refresh gesture restarts at page 1; load-more asks for the page after mPageIndex.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(false);
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // Starts the refresh animation, which fires the refresh listener and so the first page
        // load.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Reloads from the first page.
     */
    public void refresh() {
        // Before onViewCreated has found the views there is no list to fill, but publish has
        // already kept the search text, so a later load sends it.
        if (smartRefreshLayout != null) {
            initDataFromServer(true);
        }
    }

    @Override
    public void publish(String caId, String searchKey, String city) {
        this.searchKey = searchKey;
        refresh();
    }

    @Override
    protected void initDataFromServer(final boolean refresh) {
        // The page is computed here and stored only on success. With mPageIndex 3, load-more asks
        // for 4, and mPageIndex becomes 4 only when that reply is accepted, so a failed load-more
        // asks for 4 again.
        final int page = refresh ? 1 : mPageIndex + 1;
        if (refresh) {
            // Only refreshes start a new generation, so a load-more still in flight when a refresh
            // begins is discarded when it returns.
            mRequestGen++;
        }
        final int gen = mRequestGen;
        CommonSubscriber<SearchBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SearchBean>() {
            @Override
            public void onNext(SearchBean bean) {
                // Reply from an earlier generation: ignore it and leave the spinners to the
                // current request.
                if (gen != mRequestGen) {
                    return;
                }
                loadComplete();
                mPageIndex = page;
                if (refresh) {
                    baseEmptyAdapter.clear();
                    // A refresh re-enables the paging that an earlier empty page switched off.
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                // A missing or empty shop list marks the end: load-more is switched off and the
                // adapter shows its no-more state.
                if (bean != null && EmptyUtils.isNotEmpty(bean.getShop())) {
                    baseEmptyAdapter.addAll(bean.getShop());
                    baseEmptyAdapter.setNoMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                    baseEmptyAdapter.setNoMore(true);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (gen != mRequestGen) {
                    return;
                }
                loadComplete();
                ToastManager.showShortToast(msg);
            }
        });
        rxManager.add(subscriber);
        // The published search text replaces the fallback keyword unless it is null or empty.
        SearchShopMethods.getInstance().SearchShop(subscriber, "3",
                TextUtils.isEmpty(searchKey) ? FACTORY : searchKey, page);
    }

    /**
     * Ends both the refresh and the load-more state, whichever gesture started the request, and
     * hides the progress circle.
     */
    private void loadComplete() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ProgressUtil.missCircleProgress();
    }
}
