/*
 * Shows a paged list of shops for the category passed in the "type" intent extra, which also
 * serves as the screen title. The class fills in the hooks of BaseRefreshActivity: a layout, a
 * one-view-type adapter of shop rows, a vertical list with spacing, and a server load.
 * initDataFromServer asks SearchShopMethods for page mPageIndex and adds the returned shops to
 * baseEmptyAdapter. A refresh replaces the list, and an empty page turns load-more off.
 */
package bom.hzxmkuar.pzhiboplay.activity.index;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseRefreshActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.viewHolder.index.five_main.FiveMainEntranceViewHolder;

import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.DpUtil;

public class FiveMainEntranceActivity extends BaseRefreshActivity {
    @Override
    protected int initLayoutID() {
        return R.layout.activity_five_main_entrance;
    }

    @Override
    protected String initTitle() {
        // The same "type" extra is also the search keyword in initDataFromServer, so the title and
        // the results both follow from the launching intent.
        return getIntent().getStringExtra("type");
    }

    /**
     * Left empty because all setup happens in the other hooks.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void initBaseEmptyAdapter() {
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row inflates the same shop item layout, and null is passed as the holder's
                // third argument.
                return new FiveMainEntranceViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_search_shop_item, parent, false), null);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((FiveMainEntranceViewHolder) holder).bindData((ShopInfoModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // There is a single view type, so every position gets the holder created above.
                return 0;
            }
        });
    }

    @Override
    protected void initLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The 5 dp gap goes above every row, the first one included, so the list also
                // starts 5 dp down from its top edge.
                outRect.top = DpUtil.dip2px(context, 5);
            }
        });
    }

    @Override
    protected void initDataFromServer(final boolean refresh) {
        CommonSubscriber<SearchBean> searchBeanCommonSubscriber = new CommonSubscriber<>(new SubscriberListener<SearchBean>() {
            @Override
            public void onNext(SearchBean model) {
                // This runs first on every result, whether the page is empty or not.
                loadComplete();

                if (refresh) {
                    // A refresh clears the old rows first; without this the new results would be
                    // appended after the stale ones.
                    baseEmptyAdapter.clear();
                }
                baseEmptyAdapter.addAll(model.getShop());

                // An empty or null page is taken as the end of the data. Any non-empty page, even
                // a short one, turns load-more back on, so the end is only found when one more
                // request comes back empty.
                if (model.getShop() == null || model.getShop().isEmpty()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                    baseEmptyAdapter.setNoMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                    baseEmptyAdapter.setNoMore(false);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // A failed load-more steps mPageIndex back by one, so the retry asks for the same
                // page again. A failed refresh leaves the index as it is.
                if (!refresh) {
                    mPageIndex--;
                }
                loadError(msg);
            }
        });

        // Sends the fixed "3", the type extra as the keyword, and the current page.
        SearchShopMethods.getInstance().SearchShop(searchBeanCommonSubscriber, "3", getIntent().getStringExtra("type"), mPageIndex);
        // Adds the subscriber to rxManager so it is held with the activity's other subscriptions.
        rxManager.add(searchBeanCommonSubscriber);
    }
}
