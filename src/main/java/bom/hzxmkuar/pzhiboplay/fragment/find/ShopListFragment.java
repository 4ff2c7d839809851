/*
 * Shows a paged list of shops filtered by category id, search text and city, with pull-to-refresh
 * and load-more. A refresh, or a publish from FindFragment, restarts at page 1 and replaces the
 * list, while load-more asks for the next page and appends it. Each replacing request bumps a
 * generation counter, and a reply that arrives under an older generation is ignored, so a slow
 * reply cannot mix into a newer list.
 */
package bom.hzxmkuar.pzhiboplay.fragment.find;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.factory.ShopListViewHolder;

import butterknife.BindView;

import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.result.TwoBean;
import com.common.retrofit.methods.HomeMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopListFragment extends BaseFindFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Filter values last set by publish. They are null until the first publish.
     */
    String caId, searchKey;
    /**
     * Page to request next. 1 is the first page.
     */
    int mPageIndex = 1;
    /**
     * Generation of the latest replacing request, compared against the value each request
     * captured.
     */
    int mRequestGen;
    BaseEmptyAdapter baseEmptyAdapter;
    /**
     * Default city until publish supplies one. It starts equal to FindFragment's cityId.
     */
    String city = "934";

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.fragment_normal_list;
    }

    @Override
    protected void initDataFromServer(boolean showMissCircleProgress) {
    }

    @Override
    protected void onViewCreated(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row uses the same shop holder, and the delegate reads rows back from the adapter
        // itself.
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(getContext()).inflate(com.brirator.pzhiboplay.R.layout.holder_shop_list, null);
                return new ShopListViewHolder(v, 0);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ShopListViewHolder) holder).bindData(getActivity(), (ShopInfoModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh turns load-more back on, since an earlier empty page may have turned
                // it off.
                smartRefreshLayout.setEnableLoadMore(true);
                mPageIndex = 1;
                getGoodsFactoryDataFromServer(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onError steps it back if that page
                // fails.
                mPageIndex++;
                getGoodsFactoryDataFromServer(false);
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // autoRefresh fires the refresh listener above, so the first load goes through the page-1
        // path.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * search and city travel inside a JSON string, while the page index and the category id go as
     * separate arguments.
     */
    private void getGoodsFactoryDataFromServer(final boolean publish) {
        Map<String, String> map = new HashMap<>();
        map.put("search", searchKey);
        map.put("city", city);
        final JSONObject jsonObject = new JSONObject(map);
        if (publish) {
            // Only replacing requests start a new generation. Example: a load-more captures gen 2,
            // then a refresh makes it 3, so the load-more reply sees 2 != 3 and is dropped.
            mRequestGen++;
        }
        final int gen = mRequestGen;
        CommonSubscriber<TwoBean> subscriber = new CommonSubscriber<TwoBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                if (gen != mRequestGen) {
                    return;
                }
                loadComplete();
                if (publish) {
                    // The list is emptied only once the new first page has arrived, so the old
                    // rows stay visible while it loads.
                    baseEmptyAdapter.clear();
                }
                List<ShopInfoModule> result = ((TwoBean) o).getLists();
                if (EmptyUtils.isNotEmpty(result)) {
                    baseEmptyAdapter.addAll(result);
                }
                // An empty or null page disables load-more until the next refresh or publish. A
                // page with data leaves it as it is.
                if (EmptyUtils.isEmpty(result)) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(String code, int errorCode) {
                if (gen != mRequestGen) {
                    return;
                }
                loadComplete();
                // A failed load-more steps the page back. Example: page 3 fails, mPageIndex goes
                // from 3 to 2, and the next load-more asks for page 3 again.
                if (!publish) {
                    mPageIndex--;
                }
                ToastManager.showShortToast(code);
            }
        });
        HomeMethods.getInstance().shop(subscriber, mPageIndex, jsonObject.toString(), caId);
        rxManager.add(subscriber);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running, and hides the
     * progress circle.
     */
    private void loadComplete() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ProgressUtil.missCircleProgress();
    }

    @Override
    public void publish(String caId, String searchKey, String city) {
        this.caId = caId;
        this.searchKey = searchKey;
        this.city = city;
        // new filter replaces the list, so start again from the first page
        smartRefreshLayout.setEnableLoadMore(true);
        mPageIndex = 1;
        getGoodsFactoryDataFromServer(true);
    }

}
