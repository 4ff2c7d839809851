/*
 * Shows a two-column grid of live entries, each offering to start streaming or to be deleted. The
 * "type" argument picks the source: type 4 pages through Live_play_backMethods.listData for the
 * shop_id argument, and any other value goes to Live_roomMethods.liveList with DataCenter.HashId.
 * All loading runs through the private initDataFraomServer, and the inherited initDataFromServer
 * hook has an empty body. The first load from doLogicFunc fetches page 1 without clearing. A
 * refresh resets to page 1 and replaces the rows, and load-more advances pageIndex and steps it
 * back on failure. Starting a stream fetches a ZBDetil and opens StartLivePlayActivity, while
 * deleting asks for confirmation and then reloads.
 */
package bom.hzxmkuar.pzhiboplay.fragment.live;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.viewHolder.live.SetLiveListItemViewHolder;

import butterknife.BindView;

import com.common.module.LiveModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.SPHFBean;
import com.common.retrofit.entity.result.ZBDetil;
import com.common.retrofit.entity.result.ZBListBean;
import com.common.retrofit.methods.Live_play_backMethods;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.live.activity.StartLivePlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SetLiveListFragment extends BaseFragment {

    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the LiveModule rows of the grid. A refresh response clears it first, and other
     * responses append.
     */
    BaseEmptyAdapter baseEmptyAdapter;
    /**
     * Defaults to 1 when the argument is missing. Only the value 4 switches to the playback
     * listing.
     */
    int type;
    /**
     * Starts at 1 because the first load from doLogicFunc does not reset it, so that load asks for
     * page 1.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.fragment_set_live;
    }

    @Override
    protected void onViewCreated(View view) {
        type = getArguments().getInt("type", 1);
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SetLiveListItemViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(com.brirator.pzhiboplay.R.layout.item_zb, parent, false),
                        new SetLiveListItemViewHolder.SetLiveListItemDelegate() {
                            @Override
                            public void toOpenLive(final LiveModule liveModule) {
                                // The circle shown here is dismissed by loadComplete in either
                                // callback.
                                ProgressUtil.showCircleProgress(getActivity());
                                CommonSubscriber subscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
                                    @Override
                                    public void onNext(Object s) {
                                        loadComplete();
                                        // The result is cast to ZBDetil, and a result of any other
                                        // type throws ClassCastException here.
                                        ZBDetil detil = (ZBDetil) s;
                                        // The room id, push URL, shop face and shop name travel as
                                        // extras under the keys roomid, url, face and name.
                                        getActivity().startActivity(new Intent(getActivity(), StartLivePlayActivity.class)
                                                .putExtra("roomid", detil.getHx_room_id())
                                                .putExtra("url", detil.getPush_url())
                                                .putExtra("face", detil.getShop_face())
                                                .putExtra("name", detil.getShop_name()));
                                    }

                                    @Override
                                    public void onError(String message, int code) {
                                        ToastManager.showShortToast(message);
                                        loadComplete();
                                    }
                                });
                                // The id is sent as a string, so for example 42 becomes "42".
                                Live_roomMethods.getInstance().dolive(subscriber, (liveModule.getId() + ""));
                                rxManager.add(subscriber);
                            }

                            @Override
                            public void delete(final LiveModule liveModule) {
                                // Nothing is sent until the dialog's single confirm button is
                                // clicked. Dismissing the dialog leaves the list untouched.
                                DialogUtils.showDialog(getActivity(), "删除直播", "您确定要删除该直播吗？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                                    @Override
                                    public void click(DialogUtils.DialogButtonModule data) {
                                        ProgressUtil.showCircleProgress(getActivity());
                                        CommonSubscriber subscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                loadComplete();
                                                ToastManager.showShortToast("删除成功");
                                                // After a successful delete, autoRefresh reloads
                                                // from page 1 so the removed entry leaves the grid.
                                                smartRefreshLayout.autoRefresh();
                                            }

                                            @Override
                                            public void onError(String message, int code) {
                                                ToastManager.showShortToast(message);
                                                loadComplete();
                                            }
                                        });
                                        // The id is wrapped in brackets, so for example id 42 is
                                        // sent as "[42]".
                                        Live_roomMethods.getInstance().deleteLive(subscriber, ("[" + liveModule.getId() + "]"));
                                        rxManager.add(subscriber);
                                    }
                                }));
                            }
                        });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((SetLiveListItemViewHolder) holder).bindData((LiveModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // Every row from this delegate reports view type 0, which the span lookup below
                // maps to a half-width cell.
                return 0;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This local type shadows the field and holds the adapter's view type, not the
                // list type. View type 0 takes one of two spans, which is half a row, and any
                // other view type the adapter reports takes both spans.
                int type = baseEmptyAdapter.getItemViewType(position);
                if (type == 0)
                    return 1;
                else
                    return 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        // Converted from 5 dp to pixels once, outside the decoration, so getItemOffsets does not
        // convert it again for every item.
        final int space = DpUtil.dip2px(getContext(), 5);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The super call leaves every offset at 0, so the right side stays 0 while left,
                // top and bottom get the space.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = space;
                outRect.bottom = space;
                outRect.top = space;
                outRect.bottom = space;
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh passes true, which resets pageIndex to 1 and re-enables load-more
                // before requesting.
                initDataFraomServer(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. The error callbacks step it back, but never
                // below 1.
                pageIndex += 1;
                initDataFraomServer(false);
            }
        });
    }

    @Override
    protected void initDataFromServer(boolean isRefresh) {

    }

    @Override
    protected void doLogicFunc() {
        // Shows the circle that the first response's loadComplete dismisses. The call passes
        // false, so nothing is cleared and pageIndex keeps its starting value of 1.
        ProgressUtil.showCircleProgress(getActivity());
        initDataFraomServer(false);
    }

    private void initDataFraomServer(final boolean isRefresh) {
        if (isRefresh) {
            // Re-enabled because an empty page turns load-more off, and only a refresh turns it
            // back on.
            smartRefreshLayout.setEnableLoadMore(true);
            pageIndex = 1;
        }
        // type 4 lists the shop's playbacks, the others its live rooms
        if (type == 4) {
            CommonSubscriber<SPHFBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SPHFBean>() {
                @Override
                public void onNext(SPHFBean s) {
                    loadComplete();
                    if (isRefresh) {
                        baseEmptyAdapter.clear();
                    }
                    // Rows are appended even when the page is empty. An empty or missing list then
                    // turns load-more off until the next refresh.
                    List<LiveModule> liveModuleList = s.getLists();
                    baseEmptyAdapter.addAll(liveModuleList);
                    if (EmptyUtils.isEmpty(liveModuleList)) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onError(String message, int code) {
                    loadComplete();
                    // Rolls back only a failed load-more, and never below 1. For example, if
                    // load-more to page 2 fails, pageIndex returns to 1, and a failed first load
                    // keeps it at 1.
                    if (!isRefresh && pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    ToastManager.showShortToast(message);
                }
            });
            // shop_id is read from the arguments on every request, together with the current page.
            Live_play_backMethods.getInstance().listData(subscriber, getArguments().getString("shop_id"), pageIndex, "");
            rxManager.add(subscriber);
        } else {
            CommonSubscriber<ZBListBean> subscriber = new CommonSubscriber<>(new SubscriberListener<ZBListBean>() {
                @Override
                public void onNext(ZBListBean s) {
                    loadComplete();
                    if (isRefresh) {
                        baseEmptyAdapter.clear();
                    }
                    List<LiveModule> liveModuleList = s.getLists();
                    baseEmptyAdapter.addAll(liveModuleList);
                    if (EmptyUtils.isEmpty(liveModuleList)) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onError(String message, int code) {
                    loadComplete();
                    if (!isRefresh && pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    ToastManager.showShortToast(message);
                }
            });
            // Sends DataCenter.HashId, the list type and the current page.
            Live_roomMethods.getInstance().liveList(subscriber, DataCenter.HashId, type, pageIndex);
            rxManager.add(subscriber);
        }
    }

    /**
     * Dismisses the circle shown by doLogicFunc, toOpenLive or delete, and stops both refresh
     * indicators, because callers do not track which one is running.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }


    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

}
