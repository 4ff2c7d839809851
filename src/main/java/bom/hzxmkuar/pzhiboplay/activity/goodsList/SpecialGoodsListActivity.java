/*
 * Shows a two-column grid of goods that supports pull-to-refresh and load-more, fetched page by
 * page from the server, and opens a goods detail screen when an item is tapped. onViewCreated
 * wires up the adapter, grid layout, spacing and refresh listeners. doLogicFunc then shows a
 * progress circle and loads page 1. initDataFromServer keeps mPageIndex in step with the pages
 * requested, and both of its callbacks go through loadComplete to stop the progress and refresh
 * indicators. The adapter's item list is shared: the span lookup, the item click handler and the
 * server callbacks all read or change it.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsList;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.specialGoods.SpecialGoodsListViewHolder;

import butterknife.BindView;

import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 天天特价商品列表
 */
public class SpecialGoodsListActivity extends BaseActivity {
    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds every goods item loaded so far across pages; a refresh clears it and a load-more
     * appends to it.
     */
    BaseEmptyAdapter baseEmptyAdapter;


    @Override
    protected void onViewCreated() {
        setNavigationBack("天天特价");
        // Records an analytics event for opening this list, reported against whichever activity is
        // on top of ActivityStack.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "daily_special_price_goods_list");
        baseEmptyAdapter = new BaseEmptyAdapter(this, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SpecialGoodsListViewHolder(context, LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.viewholder_special_goods_list, parent, false), new SpecialGoodsListViewHolder.SpecialGoodsListDelegate() {
                    @Override
                    public void selectItem(GoodsModule goodsModule) {
                        // Hands the detail screen the tapped goods together with the page index
                        // last requested and the full list loaded so far, with type fixed at 5 and
                        // autoLoad turned on.
                        ImmerseModule immerseModule = new ImmerseModule();
                        immerseModule.setVideoBean(goodsModule);
                        immerseModule.setType(5);
                        immerseModule.setPageIndex(mPageIndex);
                        immerseModule.setAutoLoad(true);
                        immerseModule.setVideoList(baseEmptyAdapter.getData());
                        GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, goodsModule,
                                immerseModule);
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                ((SpecialGoodsListViewHolder) viewHolder).bindData((GoodsModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // All goods cells share view type 0, which is distinct from the two types the span
                // lookup widens to the full row.
                return 0;
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // loading and error views span the full row
                if (baseEmptyAdapter.getItemViewType(position) == -100 ||
                        baseEmptyAdapter.getItemViewType(position) == -200) {
                    return 2;
                }
                // A goods cell takes one of the two columns, so two cells fit in each row.
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Spacing unit in pixels, converted from 2.5dp for the current screen density.
        int space = DpUtil.dip2px(this, 2.5f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = space;
                outRect.right = space;
                outRect.top = space * 2;
                // Even positions sit in the left column and lose their left offset, and odd
                // positions sit in the right column and lose their right offset. This keeps the
                // grid flush with the list edges and makes the gap between columns 2 * space. For
                // example, with space = 5 px, item 0 gets left 0 and right 5, item 1 gets left 5
                // and right 0, the gap is 10 px, and each item gets a top offset of 10.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.right = 0;
                }
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down reloads from page 1 and replaces the list.
                initDataFromServer(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pulling up requests the next page and appends it.
                initDataFromServer(false);
            }
        });

    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is used; the request goes straight through NormalMethods.
        return null;
    }

    @Override
    protected void doLogicFunc() {
        // loadComplete dismisses this circle on either success or error.
        ProgressUtil.showCircleProgress(this);
        initDataFromServer(true);
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.activity_special_goods_list;
    }

    @Override
    protected void initDataFromServer(boolean refresh) {
        // A refresh restarts at page 1 and a load-more advances one page. The index changes before
        // the request, so it always names the page being asked for.
        if (refresh) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        CommonSubscriber<GoodsManagerBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                // Stops the progress circle and both the refresh and load-more indicators before
                // handling the result, whichever gesture started the request.
                loadComplete();
                GoodsManagerBean goodsManagerBean = (GoodsManagerBean) o;
                List<GoodsModule> data = goodsManagerBean.getLists();
                if (refresh) {
                    // The list is cleared only on refresh and only once a response arrives, so the
                    // old items stay visible while reloading.
                    baseEmptyAdapter.clear();
                }
                // Passes the server's page, limit and total, along with the adapter, to the base
                // class's paging handling before the new items are added.
                enableRefresh(smartRefreshLayout, baseEmptyAdapter, goodsManagerBean.getPage(), goodsManagerBean.getLimit(), goodsManagerBean.getTotal());
                // A null or empty page adds nothing but still leaves mPageIndex advanced.
                if (data != null && data.size() > 0) {
                    baseEmptyAdapter.addAll(data);
                }
            }

            @Override
            public void onError(String message, int code) {
                loadComplete();
                if (!refresh) {
                    // Rolls back a failed load-more so that the next pull-up asks for the same
                    // page again; for example, a failed request for page 4 leaves mPageIndex at 3.
                    // A failed refresh leaves it at 1.
                    mPageIndex--;
                }
                ToastManager.showShortToast(message);
            }
        });
        // Asks for page mPageIndex; the result or error arrives through commonSubscriber.
        NormalMethods.getInstance("sample").getSampleCoatList(commonSubscriber, "", 0, mPageIndex, 10);
        // Registers the subscriber with rxManager alongside the activity's other requests.
        rxManager.add(commonSubscriber);
    }

    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
