/*
 * Goods list screen that loads pages of ten items, with a marquee of GroupListScrollModule entries
 * above the list, a header image, and a back-to-top view that fades with scrolling. It extends
 * BaseActivity directly and keeps its own paging: initDataFromServer moves mPageIndex, requests
 * that page, and moves the index back when a load-more fails. doLogicFunc starts the first page
 * and the marquee request together. Pull-to-refresh, load-more and BaseActivity's network recovery
 * all enter through initDataFromServer, and both subscribers are added to rxManager.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsList;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bom.brirator.pzhiboplay.activity.GoodsGroupDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.viewHolder.group_goods.GroupGoodsViewHolder;
import bom.hzxmkuar.pzhiboplay.weight.CustomMarqueeView;
import bom.hzxmkuar.pzhiboplay.weight.MarqueBaseView;
import bom.hzxmkuar.pzhiboplay.weight.group.MarqueGroupListTopView;

import butterknife.BindView;

import com.common.module.GoodsModule;
import com.common.module.group.GroupListScrollModule;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupGoodsListActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;//下拉刷新

    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;

    BaseEmptyAdapter baseEmptyAdapter;

    @BindView(R.id.fl_top)
    View fl_top;
    @BindView(R.id.iv_goTop)
    View iv_goTop;

    @BindView(R.id.marqueView)
    CustomMarqueeView marqueView;


    @BindView(R.id.iv_top)
    ImageView iv_top;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_goods_list;
    }

    @Override
    protected void onViewCreated() {
        setNavigationBack("拼好货");
        // A single view type is used. Each holder's goGroup opens GoodsGroupDetailActivity with
        // the goods id under the extra key "id".
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GroupGoodsViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_group_goods_item, parent, false), new GroupGoodsViewHolder.GroupGoodsDelegate() {
                    @Override
                    public void goGroup(GoodsModule goodsModule) {
                        context.startActivity(new Intent(context, GoodsGroupDetailActivity.class).putExtra("id", goodsModule.getId()));
                    }
                });
            }

            // The cast holds because only the lists returned by groupList are added to the
            // adapter.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((GroupGoodsViewHolder) holder).bindData((GoodsModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds an 8dp gap above every item except position 0, so the first item sits flush
                // at the top.
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.top = DpUtil.dip2px(context, 8);
                }
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
        // Both gestures call initDataFromServer, which handles the page index itself.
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
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: scrolling stops with first visible position 21, so the view fades in.
                // At 20 or below it fades out, and it also fades out as soon as scrolling starts.
                // The cast relies on the LinearLayoutManager set above.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstItem > 20) {
                        iv_goTop.animate().alpha(1);
                    } else {
                        iv_goTop.animate().alpha(0);
                    }
                } else {
                    iv_goTop.animate().alpha(0);
                }
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // The spinner is hidden only by the list request's callbacks. The marquee request runs
        // alongside without touching it.
        ProgressUtil.showCircleProgress(context);
        initDataFromServer(true);
        initSuccessServer();
    }

    private void initSuccessServer() {
        CommonSubscriber<List<GroupListScrollModule>> subscriber = new CommonSubscriber<>(new SubscriberListener<List<GroupListScrollModule>>() {
            @Override
            public void onNext(List<GroupListScrollModule> sucessModules) {
                // An empty or null result hides the top area. resetScrollModule still runs and
                // treats null as empty.
                fl_top.setVisibility(sucessModules != null && sucessModules.size() > 0 ? View.VISIBLE : View.GONE);
                resetScrollModule(sucessModules);
            }

            @Override
            public void onError(String msg, int code) {
                // A failure only shows a toast, and the marquee keeps whatever it showed before.
                ToastManager.showShortToast(msg);
            }
        });
        NormalMethods.getInstance("group").groupSuccessList(subscriber);
        rxManager.add(subscriber);
    }

    @Override
    protected void initDataFromServer(boolean isScrollToTop) {
        // Example: at page 2, load-more requests page 3. If that fails, onError moves back to 2,
        // so the next load-more asks for page 3 again. Refresh always asks for page 1.
        if (isScrollToTop) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        CommonSubscriber<GoodsManagerBean> subscriber = new CommonSubscriber<>(new SubscriberListener<GoodsManagerBean>() {
            @Override
            public void onNext(GoodsManagerBean goodsListModelResult) {
                loadComplete();
                // Only the first page updates the header image (when its URL is non-empty) and
                // replaces the list. Later pages append.
                if (isScrollToTop) {
                    if (!TextUtils.isEmpty(goodsListModelResult.getImg_group_top())) {
                        ImageLoaderUtils.display(iv_top, goodsListModelResult.getImg_group_top());
                    }
                    baseEmptyAdapter.clear();
                }
                // A null list leaves the adapter unchanged, but paging is still updated.
                if (goodsListModelResult.getLists() != null) {
                    baseEmptyAdapter.addAll(goodsListModelResult.getLists());
                }
                // Paging uses the page, limit and total from the response, not mPageIndex. Page 3,
                // limit 10, total 28 gives 30 >= 28, so load-more stops.
                enableRefresh(smartRefreshLayout, baseEmptyAdapter, goodsListModelResult.getPage(), goodsListModelResult.getLimit(), goodsListModelResult.getTotal());
            }

            @Override
            public void onError(String msg, int code) {
                // A failed refresh keeps mPageIndex at 1.
                if (!isScrollToTop) {
                    mPageIndex--;
                }
                loadComplete();
                ToastManager.showShortToast(msg);
            }
        });
        // Requests mPageIndex with a fixed page size of 10.
        NormalMethods.getInstance("group").groupList(subscriber, "", 0, mPageIndex, 10);
        rxManager.add(subscriber);
    }


    /**
     * Ends both refresh and load-more, because either may be running.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    private void resetScrollModule(List<GroupListScrollModule> sucessModules) {
        if (sucessModules == null) sucessModules = new ArrayList<>();
        // One marquee view per entry, each opening its entry's url when clicked.
        List<MarqueBaseView> holderViews = new ArrayList<>();
        for (GroupListScrollModule sucessModule : sucessModules) {
            holderViews.add(new MarqueGroupListTopView(context, sucessModule, new MarqueGroupListTopView.MarqueGroupListTopDelegate() {
                @Override
                public void clickItem(GroupListScrollModule scrollModule) {
                    // Nothing happens for a null url. Otherwise "&type_person=2" is appended with
                    // an ampersand, so the url is expected to carry a query already, and JumpUtils
                    // then handles the jump.
                    String url = scrollModule.getUrl();
                    if (url != null) {
                        url = url + "&type_person=" + 2;
                        JumpUtils.parseIntentAndJump(context, url, "");
                    }
                }
            }));
        }
        // Replaces the marquee content with the new views, possibly none.
        marqueView.startWithListView(holderViews);
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
}
