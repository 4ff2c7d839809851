/*
 * Drives a paged list of the seller's goods, with a select mode for batch actions.
 * Pull-to-refresh, publish and a successful delete reload page 1. Load-more advances pageIndex
 * before requesting and steps it back on failure. The manage button enters select mode, which
 * turns paging off and sets each row's edit flag. The select-all box and each row's notifySelect
 * keep the rows' selection flags and the box in step, and cancelSelectAll leaves the mode after
 * each successful load. Shelf and delete actions are confirmed in a dialog, then sent to the
 * server as a bracketed id list.
 */
package bom.hzxmkuar.pzhiboplay.fragment.goods_manager.group_goods;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.eventBus.PublishEventModule;
import bom.brirator.pzhiboplay.viewHolder.goodsManger.group_goods.GroupGoodsManagerViewHolder;
import bom.hzxmkuar.pzhiboplay.activity.goodsManager.GroupGoodsEditActivity;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;

import com.common.module.GoodsModule;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One tab of the seller's group-buy goods, chosen by the "type" argument: 1 group buying, 2 taken
 * down, 3 pre-sale, 4 expired. Rows can be edited, put up or taken down and deleted, one at a time
 * or as a checked batch.
 */
public class GroupGoodsFragment extends BaseFragment {

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    /**
     * End-of-list footer: shown after a non-empty page or an empty load-more, hidden when a
     * refresh comes back empty.
     */
    View fl_end;
    View bt_manager_all;
    CheckBox checkbox_all;
    TextView all_shelves;

    BaseEmptyAdapter baseEmptyAdapter;
    int pageIndex = 1;
    protected int type;
    /**
     * Host told when select mode is entered or left; it may be null, and each call checks it.
     */
    GroupGoodsFragmentDelegate groupGoodsFragmentDelegate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated(View view) {
        // Read first because the batch label, the shelf button and each row's view type depend on
        // it; a missing argument means tab 1.
        type = getArguments().getInt("type", 1);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(com.example.live.R.id.recyclerView);
        fl_end = view.findViewById(R.id.fl_end);
        bt_manager_all = view.findViewById(R.id.bt_manager_all);
        checkbox_all = view.findViewById(R.id.checkbox_all);
        all_shelves = view.findViewById(R.id.all_shelves);

        // Tab 2 holds taken-down goods, so its batch button puts them up; every other tab takes
        // them down.
        all_shelves.setText(type == 2 ? "上架" : "下架");
        all_shelves.setVisibility(hasShelfAction() ? View.VISIBLE : View.GONE);

        bt_manager_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerAll();
            }
        });
        view.findViewById(R.id.select_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the select area only flips the box; checkAllListener then marks or
                // clears every row.
                checkbox_all.setChecked(!checkbox_all.isChecked());
            }
        });
        all_shelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is rebuilt from the rows at each tap, so with nothing selected a
                // toast shows and nothing is sent.
                if (getSelectGoodsIDList().size() == 0) {
                    ToastManager.showShortToast("您还没有选中商品");
                    return;
                }
                // List.toString gives the form the server call gets: ids 5 and 9 become "[5, 9]",
                // the same shape as the single-row "[5]".
                showDialogDownOrUp(getSelectGoodsIDList().toString(), true);
            }
        });
        view.findViewById(R.id.goodsmanmage_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSelectGoodsIDList().size() == 0) {
                    ToastManager.showShortToast("您还没有选中商品");
                    return;
                }
                showDeleteDialog("您是否要删除选中商品", getSelectGoodsIDList().toString());
            }
        });
        checkbox_all.setOnCheckedChangeListener(checkAllListener);

        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public int getItemViewType(int position) {
                // The tab's type serves as the view type, so createRow receives it as viewType and
                // hands it to the row holder.
                return type;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Row callbacks reuse the fragment's dialogs, so single-row and batch actions end
                // in the same server calls.
                return createRow(parent, viewType, new GroupGoodsManagerViewHolder.GroupGoodsDelegate() {
                    @Override
                    public void deleteItem(GoodsModule data) {
                        showDeleteDialog("您是否要删除这件商品", "[" + data.getGoods_id() + "]");
                    }

                    @Override
                    public void editItem(GoodsModule data) {
                        startActivity(editIntent(data));
                    }

                    @Override
                    public void upOrDown(GoodsModule goodsModule, int type) {
                        showDialogDownOrUp("[" + goodsModule.getGoods_id() + "]", false);
                    }

                    @Override
                    public void notifySelect(GoodsModule data) {
                        // A row's check changed: recompute whether every row is now selected and
                        // show that in the select-all box.
                        judgeAndSelectAll();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindRow(holder, (GoodsModule) baseEmptyAdapter.getItem(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseEmptyAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through publish, which resets pageIndex to 1.
                publish();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back, so a failed
                // load-more retries the same page.
                pageIndex++;
                initDataFromServer(false);
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // The circle shown here is hidden by loadComplete when the reply or the error arrives.
        ProgressUtil.showCircleProgress(getActivity());
        publish();
    }

    /**
     * Reloads the first page. The host calls it on every tab when goods were published or
     * changed, so it does nothing before the view exists (the first load then runs anyway).
     */
    public void publish() {
        // Returns early when called before onViewCreated has built the adapter.
        if (baseEmptyAdapter == null) {
            return;
        }
        pageIndex = 1;
        initDataFromServer(true);
    }

    private void managerAll() {
        // Select mode needs rows to select; with none, the button does nothing.
        if (baseEmptyAdapter == null || baseEmptyAdapter.getData().isEmpty()) {
            return;
        }
        // Paging is off in select mode, so a reload cannot replace the rows and their flags while
        // the user is choosing.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        for (Object item : baseEmptyAdapter.getData()) {
            ((GoodsModule) item).setEditItem(true);
        }
        baseEmptyAdapter.notifyDataSetChanged();
        // The manage button stays hidden until cancelSelectAll shows it again.
        bt_manager_all.setVisibility(View.GONE);
        if (groupGoodsFragmentDelegate != null) {
            groupGoodsFragmentDelegate.enterSelectModule();
        }
    }

    /**
     * Leaves select mode: paging comes back, rows lose their check boxes and the host is told.
     * Runs after every successful load too.
     */
    public void cancelSelectAll() {
        if (baseEmptyAdapter == null) {
            return;
        }
        // Load-more is re-enabled even if the last page was empty; when this runs from a
        // successful load, an empty page turns it off again right after.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        bt_manager_all.setVisibility(View.VISIBLE);
        for (Object item : baseEmptyAdapter.getData()) {
            if (item instanceof GoodsModule) {
                ((GoodsModule) item).setEditItem(false);
                ((GoodsModule) item).setHasSelected(false);
            }
        }
        // Detached while unchecking, so setting the box does not run checkAllListener over the
        // rows a second time.
        checkbox_all.setOnCheckedChangeListener(null);
        checkbox_all.setChecked(false);
        checkbox_all.setOnCheckedChangeListener(checkAllListener);
        baseEmptyAdapter.notifyDataSetChanged();
        if (groupGoodsFragmentDelegate != null) {
            groupGoodsFragmentDelegate.quitSelectModule();
        }
    }

    /**
     * Collects the ids of selected rows in list order, skipping any item that is not a
     * GoodsModule.
     */
    private List<Long> getSelectGoodsIDList() {
        List<Long> ids = new ArrayList<>();
        for (Object item : baseEmptyAdapter.getData()) {
            if (item instanceof GoodsModule && ((GoodsModule) item).isHasSelected()) {
                ids.add(((GoodsModule) item).getGoods_id());
            }
        }
        return ids;
    }

    /**
     * Marks or clears every row to match the box; judgeAndSelectAll and cancelSelectAll detach it
     * before they set the box themselves.
     */
    private CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (Object item : baseEmptyAdapter.getData()) {
                if (item instanceof GoodsModule) {
                    ((GoodsModule) item).setHasSelected(isChecked);
                }
            }
            baseEmptyAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Stops at the first unselected row; with no rows, the box ends up checked because no row is
     * unselected.
     */
    private void judgeAndSelectAll() {
        boolean selectAll = true;
        for (Object item : baseEmptyAdapter.getData()) {
            if (item instanceof GoodsModule && !((GoodsModule) item).isHasSelected()) {
                selectAll = false;
                break;
            }
        }
        checkbox_all.setOnCheckedChangeListener(null);
        checkbox_all.setChecked(selectAll);
        checkbox_all.setOnCheckedChangeListener(checkAllListener);
    }

    private void showDialogDownOrUp(final String goodsID, boolean batch) {
        // Status follows the tab, not the row: on tab 2 it is 1 (put up), on any other tab 0 (take
        // down).
        final int status = type == 2 ? 1 : 0;
        String title = status == 1 ? "上架商品" : "下架商品";
        String message = (status == 1 ? "您确定要上架" : "您确定要下架") + (batch ? "选中商品么？" : "这件商品么？");
        DialogUtils.showDialog(getActivity(), title, message, new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                goodsDownOrUp(goodsID, status);
            }
        }));
    }

    private void showDeleteDialog(String message, final String goodsID) {
        DialogUtils.showDialog(getActivity(), "删除商品", message, new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                goodsDelete(goodsID);
            }
        }));
    }

    /**
     * status 1 puts the goods up, 0 takes them down. Every tab reloads through the host's
     * PublishEventModule subscriber, since the goods move to another tab.
     */
    private void goodsDownOrUp(String goodsID, final int status) {
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber<Object> subscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object result) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(status == 1 ? "已上架" : "已下架");
                EventBus.getDefault().post(new PublishEventModule());
            }

            @Override
            public void onError(String message, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        MyGoodsMethods.getInstance().GoodsShelves(subscriber, goodsID, status);
        rxManager.add(subscriber);
    }

    private void goodsDelete(String goodsID) {
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber<Object> subscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object result) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast("删除成功");
                // A delete reloads only this tab, through publish, which also resets the page to
                // 1.
                publish();
            }

            @Override
            public void onError(String message, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        MyGoodsMethods.getInstance().GoodsDelete(subscriber, goodsID);
        rxManager.add(subscriber);
    }

    /**
     * Lists the shop's group-buy goods of this tab: status "group", the tab in page and the page
     * number in pageSize, the way the goods manager asks for its own lists.
     */
    @Override
    protected void initDataFromServer(final boolean refresh) {
        // A refresh always starts from page 1, whoever called it.
        if (refresh) {
            pageIndex = 1;
        }
        CommonSubscriber<GoodsManagerBean> subscriber = new CommonSubscriber<GoodsManagerBean>(new SubscriberListener<GoodsManagerBean>() {
            @Override
            public void onNext(GoodsManagerBean bean) {
                loadComplete();
                // Each successful reply leaves select mode, since the rows and their flags are
                // about to be replaced or extended.
                cancelSelectAll();
                if (refresh) {
                    baseEmptyAdapter.clear();
                }
                // A null list leaves the rows untouched; on a refresh they were already cleared,
                // so the list shows empty.
                if (bean.getLists() != null) {
                    baseEmptyAdapter.addAll(bean.getLists());
                }
                // An empty page ends paging, and the footer shows only when earlier pages are on
                // screen, that is, on a load-more.
                if (EmptyUtils.isEmpty(bean.getLists())) {
                    smartRefreshLayout.setEnableLoadMore(false);
                    fl_end.setVisibility(refresh ? View.GONE : View.VISIBLE);
                } else {
                    fl_end.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                loadComplete();
                // Undoes the increment from onLoadMore; a refresh already has pageIndex 1.
                if (!refresh) {
                    pageIndex--;
                }
                ToastManager.showShortToast(message);
            }
        });
        // The list name plus the tab gives the filter, e.g. "group_2" on tab 2, and the page index
        // and 10 follow it.
        MyGoodsMethods.getInstance().getMyGoods(subscriber, listName() + type, pageIndex, 10);
        rxManager.add(subscriber);
    }

    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        // Both states are finished because the same request path serves refresh and load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /** The list the server filters by, before the tab's type: "group_". */
    protected String listName() {
        return "group_";
    }

    /** Only taken-down goods go up; expired goods (4) have no shelf action, as in the row holder. */
    protected boolean hasShelfAction() {
        return type != 4;
    }

    /**
     * A subclass that overrides createRow must override bindRow too, since bindRow casts to the
     * holder class built here.
     */
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType, GroupGoodsManagerViewHolder.GroupGoodsDelegate rowDelegate) {
        return new GroupGoodsManagerViewHolder(getActivity(), LayoutInflater.from(context).inflate(R.layout.viewholder_group_goods_manager_item, parent, false), viewType, rowDelegate);
    }

    protected void bindRow(RecyclerView.ViewHolder holder, GoodsModule module) {
        ((GroupGoodsManagerViewHolder) holder).bindData(module);
    }

    /** The edit screen for a row. */
    protected Intent editIntent(GoodsModule data) {
        return new Intent(getContext(), GroupGoodsEditActivity.class).putExtra("ProductionModule", data.getId());
    }

    public void setGroupGoodsFragmentDelegate(GroupGoodsFragmentDelegate groupGoodsFragmentDelegate) {
        this.groupGoodsFragmentDelegate = groupGoodsFragmentDelegate;
    }

    /**
     * Host callbacks for select mode: managerAll calls enterSelectModule and cancelSelectAll calls
     * quitSelectModule.
     */
    public interface GroupGoodsFragmentDelegate {
        void enterSelectModule();

        void quitSelectModule();
    }
}
