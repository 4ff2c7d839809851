/*
 * Shows the wallet's records as a paged RecyclerView list with pull-to-refresh. Position 0 holds a
 * header bound to the whole WallBean, and every later position holds one ListsBean row.
 * onViewCreated wires the listeners and the adapter, doLogicFunc starts the first load, and every
 * load goes through initDataFromServer, which shares mPageIndex with the load-more listener. A
 * refresh resets to page 1 and rebuilds the adapter, while load-more appends rows. The activity
 * registers with EventBus in onViewCreated and unregisters in onDestroy, and a PublishEventModule
 * event forces a full reload.
 */
package bom.brirator.pzhiboplay.activity.person.wallet;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.eventBus.PublishEventModule;
import bom.hzxmkuar.pzhiboplay.viewHolder.wallet.WalletHeaderViewHolder;
import bom.hzxmkuar.pzhiboplay.viewHolder.wallet.WalletViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.retrofit.entity.result.WallBean;
import com.common.retrofit.methods.RecordMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {
    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_top)
    View rl_top;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds mixed item types, the WallBean header first and then ListsBean rows, so
     * onBindViewHolder picks the cast from the holder's class.
     */
    BaseEmptyAdapter baseEmptyAdapter;
    List<WallBean.ListsBean> wallBeanList;
    @Override
    protected boolean isWantControlNetError() {
        return true;
    }
    /**
     * Runs on the main thread because the reload ends up touching the adapter and the refresh
     * layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PublishEventModule eventModule) {
        initDataFromServer(true);
    }
    @Override
    protected int getLayoutId() {
        // Besides giving the layout id, this makes the status bar translucent and applies the
        // translucent theme as a side effect.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(com.easeui.R.style.TranslucentTheme);
        return com.brirator.pzhiboplay.R.layout.activity_wallet;
    }

    /**
     * Pairs with addNetErrorView: rl_top is flat while no error view is shown and raised by the
     * view_top_element dimension while one is.
     */
    @Override
    protected void removeNetErrorView() {
        super.removeNetErrorView();
        rl_top.setElevation(0f);
    }

    @Override
    protected void addNetErrorView() {
        super.addNetErrorView();
        rl_top.setElevation(getResources().getDimension(com.common.R.dimen.view_top_element));
    }

    @Override
    protected void onViewCreated() {
        // Defaults to 0 when the intent carries no "type"; the value is only passed on to the
        // header holder.
        type = getIntent().getIntExtra("type", 0);
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(),"my_wallet");
        EventBus.getDefault().register(this);
        wallBeanList = new ArrayList<>();
        // Load-more stays off until a page comes back with at least one row.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. onError rolls it back for non-refresh
                // loads, so a failed page is retried with the same number.
                mPageIndex++;
                initDataFromServer(false);
            }
        });
        baseEmptyAdapter = new BaseEmptyAdapter(this, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 0:
                        // Header layouts are inflated without a parent; the header also gets the
                        // intent's type.
                        return new WalletHeaderViewHolder(WalletActivity.this, type, LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.layout_wallet_header, null));
                    case 1:
                        return new WalletViewHolder(LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.view_wallet_item, null));
                }
                // Not reached for the types in use, since getItemViewType only returns 0 or 1.
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The last flag marks the final item. For example, with a header plus 3 rows,
                // getItemCount is 4, so the row at position 3 gets true.
                if (holder instanceof WalletViewHolder)
                    ((WalletViewHolder) holder).bindData(getActivity(), (WallBean.ListsBean) baseEmptyAdapter.getItem(position), baseEmptyAdapter.getItemCount() - 1 == position);
                if (holder instanceof WalletHeaderViewHolder)
                    ((WalletHeaderViewHolder) holder).bindData((WallBean) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return 0;
                } else
                    return 1;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(baseEmptyAdapter);
    }


    @Override
    protected void doLogicFunc() {
        // The spinner is dismissed in both onNext and onError.
        ProgressUtil.showCircleProgress(this);
        initDataFromServer(true);
    }

    int type;

    @Override
    protected void initDataFromServer(boolean refresh) {
        // Only a refresh resets to page 1; load-more keeps the index the listener already
        // incremented.
        if (refresh) {
            mPageIndex = 1;
        }
        CommonSubscriber<WallBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object obj) {
                ProgressUtil.missCircleProgress();
                // Both finishers are called because the same callback serves refreshes and
                // load-more requests.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                WallBean wallBean = (WallBean) obj;
                // On refresh, clearing and then adding the header first keeps it at index 0.
                // Load-more pages only append rows after the existing ones.
                if (refresh) {
                    baseEmptyAdapter.clear();
                    baseEmptyAdapter.add(wallBean);
                }
                List<WallBean.ListsBean> list = wallBean.getLists();
                if (list != null) {
                    baseEmptyAdapter.addAll(list);
                }
                // A null or empty page switches paging off. For example, if page 3 returns no
                // rows, no page 4 request can be triggered until a refresh brings back rows.
                if (list == null || list.size() == 0) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(String message, int status) {
                ProgressUtil.missCircleProgress();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (!refresh) {
                    mPageIndex--;
                }
                showToastMsg(message);
            }
        });

        // The request uses the current mPageIndex; the subscriber is handed to rxManager along
        // with the activity's other subscriptions.
        RecordMethods.getInstance().caseRecord(commonSubscriber, mPageIndex);
        rxManager.add(commonSubscriber);
    }

    @OnClick(com.brirator.pzhiboplay.R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected boolean isSpecialTitleView() {
        return true;
    }
}
