/*
 * Shows a vertically scrolling, paged list of live entries whose source depends on the "type"
 * argument: type 0 pages through Live_play_backMethods.listData, and any other value is passed to
 * Live_roomMethods.liveList. A pull-to-refresh resets to page 1 and replaces the rows when the
 * response arrives, while load-more bumps pageIndex before the request and rolls it back if the
 * request fails. Tapping an item opens ImmerseLiveActivity with an ImmerseModule that carries the
 * tapped item, the adapter's current data and the current page. The fragment also listens on
 * EventBus for PayFinishEventModule and reloads when an event reports status 0.
 */
package bom.hzxmkuar.pzhiboplay.fragment.live;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.live.ImmerseLiveActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.viewHolder.live.LiveListItemViewHolder;

import butterknife.BindView;

import com.common.module.ImmerseModule;
import com.common.module.LiveModule;
import com.common.retrofit.entity.result.SPHFBean;
import com.common.retrofit.entity.result.ZBListBean;
import com.common.retrofit.methods.Live_play_backMethods;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment {

    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the LiveModule rows. A refresh response clears it before adding, and a load-more
     * response only appends.
     */
    BaseEmptyAdapter baseEmptyAdapter;

    /**
     * Read once from the arguments in onViewCreated. It picks the request in initDataFromServer
     * and is also handed to every LiveListItemViewHolder.
     */
    int type;
    /**
     * Stays 0 until the first refresh sets it to 1. After that it tracks the last page requested.
     */
    int pageIndex;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayFinishEventModule module) {
        // Only status 0 reloads. autoRefresh goes through the refresh listener, so the list is
        // fetched again from page 1.
        if (module.getStatus() == 0)
            smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated, so events stop reaching this fragment
        // once its views are gone; callBackPay touches smartRefreshLayout.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewCreated(View view) {
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "live_look_list");
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // an earlier view creation already registered this instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // A missing key falls back to 0, the playback listing. getArguments() must not be null
        // here.
        type = getArguments().getInt("type", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveListItemViewHolder(getActivity(),
                        LayoutInflater.from(getContext()).inflate(com.brirator.pzhiboplay.R.layout.live_item, null),
                        type,
                        new LiveListItemViewHolder.LiveListItemViewDelegate() {
                            @Override
                            public void clickItemAndToImmerseLive(LiveModule live, int type) {
                                ImmerseModule module = new ImmerseModule();
                                module.setLiveBean(live);
                                // Auto-load is set only for type 2, and the same type is stored as
                                // the live type.
                                module.setAutoLoad(type == 2);
                                module.setLiveType(type);
                                // Passes the adapter's current list and pageIndex together with
                                // the tapped item, so the opened screen receives the rows loaded
                                // so far and the page reached.
                                module.setLiveModuleList(baseEmptyAdapter.getData());
                                module.setPageIndex(pageIndex);
                                Intent intent = new Intent(getActivity(), ImmerseLiveActivity.class);
                                intent.putExtra("module", module);
                                getActivity().startActivity(intent);
                            }

                            @Override
                            public void clickItemAndToLiveRoom(LiveModule ml, int where) {
                                // Builds the same module as clickItemAndToImmerseLive, with where
                                // in place of type. For example, where 2 gives autoLoad true and
                                // liveType 2, while where 1 gives autoLoad false.
                                ImmerseModule module = new ImmerseModule();
                                module.setLiveBean(ml);
                                module.setAutoLoad(where == 2);
                                module.setLiveType(where);
                                module.setLiveModuleList(baseEmptyAdapter.getData());
                                module.setPageIndex(pageIndex);
                                Intent intent = new Intent(getActivity(), ImmerseLiveActivity.class);
                                intent.putExtra("module", module);
                                getActivity().startActivity(intent);
                            }
                        });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((LiveListItemViewHolder) holder).bindData((LiveModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // Every row uses one view type, so a single holder kind serves the whole list.
                return 0;
            }
        });

        recyclerView.setAdapter(baseEmptyAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so that it names the page being fetched, and
                // onError undoes this. For example, after page 3 has loaded, load-more asks for 4,
                // and a failure sets it back to 3.
                pageIndex += 1;
                initDataFromServer(false);
            }
        });
    }

    @Override
    protected void initDataFromServer(final boolean isRefresh) {
        if (isRefresh) {
            // Re-enabled here because an empty page turns load-more off, and only a refresh turns
            // it back on.
            smartRefreshLayout.setEnableLoadMore(true);
            pageIndex = 1;
        }
        if (type == 0) {
            CommonSubscriber<SPHFBean> subscriber = new CommonSubscriber<SPHFBean>(new SubscriberListener<SPHFBean>() {
                @Override
                public void onNext(SPHFBean sphfBean) {
                    // Stops both indicators first, whichever of refresh or load-more started this
                    // request.
                    loadComplete();
                    List<LiveModule> List = sphfBean.getLists();
                    if (isRefresh) {
                        // Clearing waits for the response, so the old rows stay visible while a
                        // refresh is in flight and are kept if it fails.
                        baseEmptyAdapter.clear();
                    }
                    if (EmptyUtils.isNotEmpty(List)) {
                        baseEmptyAdapter.addAll(List);
                    } else {
                        // An empty page is taken as the end of the data, and no further pages are
                        // requested until the next refresh.
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onError(String message, int code) {
                    ToastManager.showShortToast(message);
                    if (!isRefresh) {
                        pageIndex -= 1;
                    }
                    loadComplete();
                }
            });
            Live_play_backMethods.getInstance().listData(subscriber, "", pageIndex, "");
            rxManager.add(subscriber);
        } else {
            CommonSubscriber<ZBListBean> subscriber = new CommonSubscriber<ZBListBean>(new SubscriberListener<ZBListBean>() {
                @Override
                public void onNext(ZBListBean sphfBean) {
                    loadComplete();
                    // A null body only stops the indicators. The rows and the load-more state stay
                    // as they were.
                    if (sphfBean == null) {
                        return;
                    }
                    List<LiveModule> List = sphfBean.getLists();
                    if (isRefresh) {
                        baseEmptyAdapter.clear();
                    }
                    if (EmptyUtils.isNotEmpty(List)) {
                        baseEmptyAdapter.addAll(List);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onError(String message, int code) {
                    ToastManager.showShortToast(message);
                    if (!isRefresh) {
                        pageIndex -= 1;
                    }
                    loadComplete();
                }
            });
            // This branch passes type through to the request along with the page, with null as the
            // first argument.
            Live_roomMethods.getInstance().liveList(subscriber, null, type, pageIndex);
            rxManager.add(subscriber);
        }
    }

    /**
     * Called from both the success and error paths. It finishes refresh and load-more together
     * because the callbacks do not track which gesture started the request, and it also dismisses
     * any circle progress.
     */
    private void loadComplete() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ProgressUtil.missCircleProgress();
    }

    @Override
    protected void doLogicFunc() {
        // Starts the first load through autoRefresh, which calls onRefresh and therefore
        // initDataFromServer(true).
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.fragment_live;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }
}
