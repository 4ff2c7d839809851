/*
 * Shows a paged list of goods in a pull-to-refresh layout and lets the user take goods down from
 * sale or put them up, one at a time or in bulk, and delete them. The "type" argument picks the
 * mode: it sets the labels, is the view type of every row, and is sent, inverted, as the list
 * query status. Refresh and load-more both go through initDataFromServer, whose success handler
 * leaves selection mode on every load. Selection mode is entered through managerAll and
 * startSelectAll and left through cancelSelectAll, which also notify an optional
 * GoodsListDelegate. Bulk actions read the selection flags stored on each GoodsModule in the
 * adapter, so those items are the state shared by all handlers.
 */
package bom.hzxmkuar.pzhiboplay.fragment.goods_manager;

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
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.brirator.pzhiboplay.viewHolder.goodsManger.GoodsManagerViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentGoodsList extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.fl_end)
    View fl_end;

    @BindView(R.id.bt_manager_all)
    View bt_manager_all;

    @BindView(R.id.select_manager)
    View select_manager;

    @BindView(R.id.checkbox_all)
    CheckBox checkbox_all;

    @BindView(R.id.all_shelves)
    TextView all_shelves;


    /**
     * Holds the loaded GoodsModule rows; the select-all listener, selection helpers and bulk
     * actions all loop over its items and cast them to GoodsModule.
     */
    BaseEmptyAdapter baseEmptyAdapter;
    /**
     * Page number sent to the server, starting at 1: publish and refresh reset it, load-more
     * increments it before the request, and a failed load-more decrements it back.
     */
    int pageIndex;

    // 0代表下架
    int type;

    /**
     * Optional listener told when selection mode starts or ends; may be null, so both calls are
     * null-checked.
     */
    GoodsListDelegate goodsListDelegate;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    /**
     * Reads the mode, sets the bulk-action label and wires the adapter and the refresh listeners;
     * the first fetch happens later in doLogicFunc.
     */
    @Override
    protected void onViewCreated(View view) {
        // Without a "type" argument the fragment behaves as type 0.
        type = getArguments().getInt("type",0);

        if(type == 0){
            all_shelves.setText("下架");
        }else {
            all_shelves.setText("上架");
        }

        // The listener is kept in a field so that judgeAndSelectAll can detach and reattach it.
        checkbox_all.setOnCheckedChangeListener(checkAllListener);

        // Every row reports the fragment's type as its view type, so GoodsManagerViewHolder
        // receives the mode as viewType in onCreateViewHolder.
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public int getItemViewType(int position) {
                return type;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsManagerViewHolder(getActivity(), LayoutInflater.from(context).inflate(R.layout.viewholder_goods_manager_item, null), viewType, new GoodsManagerViewHolder.GoodsManagerDelegate() {
                    @Override
                    public void editItem(GoodsModule item) {
                        // Opens the edit screen, passing the item's getId() under the key
                        // "ProductionModule".
                        startActivity(new Intent(getContext(), AddSPActivity.class).putExtra("ProductionModule", item.getId()));
                    }

                    @Override
                    public void upOrDown(GoodsModule item, int viewType) {
                        // The single id is wrapped in brackets to match what List.toString gives
                        // for bulk selections, e.g. "[42]" here versus "[42, 57]" from
                        // selectUpOrDown.
                        showDiaLogDownOrUp("[" + item.getGoods_id() + "]", false);

                    }

                    @Override
                    public void deleteItem(GoodsModule item) {
                        showDeleteDiaLog("删除商品", "您是否要删除这件商品", "[" + item.getGoods_id() + "]");

                    }

                    @Override
                    public void notifySelect(GoodsModule item) {
                        // A row's selection changed, so the select-all box is brought back in line
                        // with the rows.
                        judgeAndSelectAll();
                    }

                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((GoodsManagerViewHolder) holder).bindData((GoodsModule)(baseEmptyAdapter.getItem(position)));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseEmptyAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                publish();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; if it fails, the error handler steps pageIndex back so
                // the same page is asked for again next time.
                pageIndex++;
                initDataFromServer(false);
            }
        });
    }

    /**
     * Initial load: the progress spinner shown here is dismissed by loadComplete whether the
     * request succeeds or fails.
     */
    @Override
    protected void doLogicFunc() {
        ProgressUtil.showCircleProgress(getActivity());
        publish();
    }


    /**
     * Reloads from page 1 and replaces the adapter contents; used for the first load,
     * pull-to-refresh and after a successful delete.
     */
    public void publish() {
        pageIndex = 1;
        initDataFromServer(true);
    }

    /**
     * Enters selection mode. Refresh and load-more are switched off here and come back only
     * through cancelSelectAll.
     */
    @OnClick(R.id.bt_manager_all)
    public void managerAll(){
        // The button is visible when clicked, so it becomes GONE and selection starts.
        bt_manager_all.setVisibility(bt_manager_all.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        if(bt_manager_all.getVisibility() == View.GONE){
            startSelectAll();
        }

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.select_manager)
    public void clickSelectLayout(){
        // Tapping the select-all layout toggles the box, which fires checkAllListener.
        checkbox_all.setChecked(!checkbox_all.isChecked());
    }

    /**
     * Bulk take-down or put-up of the ticked rows; shows a toast and stops when none is ticked.
     */
    @OnClick(R.id.all_shelves)
    public void selectUpOrDown(){
        if(getSelectGoodsModuleIDList().size() == 0){
            ToastManager.showShortToast("您还没有选中商品");
            return;
        }

        // toString of the id list gives the bracketed form, e.g. "[12, 34]", the same form the
        // single-item path builds.
        showDiaLogDownOrUp(getSelectGoodsModuleIDList().toString(),true);
    }

    @OnClick(R.id.goodsmanmage_delete)
    public void select_delete(){
        if(getSelectGoodsModuleIDList().size() == 0){
            ToastManager.showShortToast("您还没有选中商品");
            return;
        }

        showDeleteDiaLog("删除商品", "您是否要删除选中商品", getSelectGoodsModuleIDList().toString());
    }

    /**
     * Leaves selection mode: re-enables refresh and load-more, shows the manage button and clears
     * edit mode on the rows. Runs after every successful list load.
     */
    public void cancelSelectAll(){
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);

        bt_manager_all.setVisibility(View.VISIBLE);

        if (baseEmptyAdapter != null){
            for (int i = 0; i < baseEmptyAdapter.getItemCount(); i++){
                // Only GoodsModule items have their edit flag cleared; other items are skipped.
                if (baseEmptyAdapter.getItem(i) instanceof GoodsModule){
                    ((GoodsModule)(baseEmptyAdapter.getItem(i))).setEditItem(false);
                }
            }
            baseEmptyAdapter.notifyDataSetChanged();

            bt_manager_all.setVisibility(View.VISIBLE);
        }

        if(goodsListDelegate != null){
            goodsListDelegate.quitSelectModule();
        }
    }


    /**
     * Flags every row for editing and hides the manage button; the refresh controls are disabled
     * by managerAll, not here.
     */
    public void startSelectAll(){
        if (baseEmptyAdapter != null){
            for (int i = 0; i < baseEmptyAdapter.getItemCount(); i++){
                ((GoodsModule)(baseEmptyAdapter.getItem(i))).setEditItem(true);
            }
            baseEmptyAdapter.notifyDataSetChanged();

            bt_manager_all.setVisibility(View.GONE);
        }

        if(goodsListDelegate != null){
            goodsListDelegate.enterSelectModule();
        }
    }


    /**
     * Collects goods_id of each row whose isHasSelected is true, in adapter order; the list is
     * empty when nothing is ticked, which the bulk handlers check.
     */
    public List<Long> getSelectGoodsModuleIDList(){
        List<Long> selectIDList = new ArrayList<>();

        for (int i = 0; i < baseEmptyAdapter.getItemCount(); i++){
            GoodsModule goodsModule = ((GoodsModule)baseEmptyAdapter.getItem(i));
            if(goodsModule.isHasSelected()){
                selectIDList.add(Long.valueOf(goodsModule.getGoods_id()));
            }
        }

        return selectIDList;
    }

    /**
     * Copies the box's new state to every row's selected flag and redraws. It fires on
     * programmatic changes too, which is why judgeAndSelectAll detaches it.
     */
    private CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (int i = 0; i < baseEmptyAdapter.getItemCount(); i++){
                GoodsModule goodsModule = ((GoodsModule)baseEmptyAdapter.getItem(i));
                if(goodsModule != null){
                    goodsModule.setHasSelected(isChecked);
                }
            }
            baseEmptyAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Ticks the select-all box only if every row is selected, stopping at the first unselected
     * row; e.g. rows (true, false, true) end with selectAll false after the second row.
     */
    private void judgeAndSelectAll(){
        boolean selectAll = true;

        for (int i = 0; i < baseEmptyAdapter.getItemCount(); i++){
            GoodsModule goodsModule = ((GoodsModule)baseEmptyAdapter.getItem(i));
            selectAll = goodsModule.isHasSelected();
            if(!selectAll){
                break;
            }
        }

        // Without detaching, setting the box would fire checkAllListener and overwrite every row's
        // flag, undoing a partial selection.
        checkbox_all.setOnCheckedChangeListener(null);
        checkbox_all.setChecked(selectAll);
        checkbox_all.setOnCheckedChangeListener(checkAllListener);
    }


   /**
    * flag true picks the bulk wording and false the single-item wording; the confirm button sends
    * the ids with the fragment's type.
    */
   private void showDiaLogDownOrUp(String goodsID,boolean flag){
        final String dialogTitle = type == 0 ? "下架商品" : "上架商品";
        final String dialogText = type == 0 ? (flag ? "您确定要下架选中商品么？" : "您确定更要下架这商品么？" ):flag ?  "您确定要上架选中商品么？" :  "您确定要上架这商品么？";
        DialogUtils.showDialog(getActivity(), dialogTitle, dialogText, new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                goodsDownOrUp(goodsID, type);
            }
        }));
    }

    /**
     * Asks for confirmation, then deletes the goods in the bracketed id string.
     */
    private void showDeleteDiaLog(String dialogTitle, String dialogMessage, final String id) {
        DialogUtils.showDialog(getActivity(), dialogTitle, dialogMessage, new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                goodDelete(id);
            }
        }));
    }


    /**
     * type 0 下架 1上架
     */
    public void goodsDownOrUp(String goods_id, final int type) {
        // On success it posts a PublishEventModule on the default EventBus instead of reloading
        // this list itself, unlike goodDelete, which calls publish directly.
        ProgressUtil.showCircleProgress(getActivity());

        CommonSubscriber subscriber = new CommonSubscriber<Object>(new SubscriberListener() {
            @Override
            public void onNext(Object result) {
                ProgressUtil.missCircleProgress();
                String tips = type == 0 ? "已下架" : "已上架";
                ToastManager.showShortToast(tips);

                EventBus.getDefault().post(new PublishEventModule());
            }

            @Override
            public void onError(String message, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        MyGoodsMethods.getInstance().GoodsShelves(subscriber, goods_id, type);
        // The analytics event is recorded as soon as the request is issued, before its result is
        // known.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), type == 0 ? "lower_goods" : "shelf_goods");


    }

    public void goodDelete( String goods_id) {
        // On success the list is reloaded from page 1 via publish.
        ProgressUtil.showCircleProgress(getActivity());

        CommonSubscriber subscriber = new CommonSubscriber<Object>(new SubscriberListener() {
            @Override
            public void onNext(Object result) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast("删除成功");
                publish();
            }

            @Override
            public void onError(String message, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        MyGoodsMethods.getInstance().GoodsDelete(subscriber, goods_id);
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "delete_goods");
    }


    /**
     * Fetches page pageIndex with 10 items per page; refresh true resets to page 1 and clears the
     * adapter before the new items are added.
     */
    @Override
    public void initDataFromServer(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        CommonSubscriber subscriber = new CommonSubscriber<GoodsManagerBean>(new SubscriberListener<GoodsManagerBean>() {
            @Override
            public void onNext(GoodsManagerBean liveRoomHomeBean) {
                loadComplete();
                // Runs before the empty check because it re-enables load-more; an empty page then
                // switches load-more off again.
                cancelSelectAll();
                if(refresh){
                    baseEmptyAdapter.clear();
                }
                if (null != liveRoomHomeBean.getLists()) {
                    baseEmptyAdapter.addAll(liveRoomHomeBean.getLists());
                }
                // An empty page stops loading more. fl_end is hidden when a refresh returns
                // nothing and shown when a later page is empty; it is also shown whenever a page
                // has items.
                if (EmptyUtils.isEmpty(liveRoomHomeBean.getLists())) {
                    smartRefreshLayout.setEnableLoadMore(false);
                    if(refresh){
                        fl_end.setVisibility(View.GONE);
                    }else{
                        fl_end.setVisibility(View.VISIBLE);
                    }
                } else {
                    fl_end.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                loadComplete();
                if (!refresh) {
                    pageIndex--;
                }
                ToastManager.showShortToast(message);
            }
        });
        // Type 0 asks for status "1", any other type for "0".
        MyGoodsMethods.getInstance().getMyGoods(subscriber, type == 0 ? "1" : "0", pageIndex, 10);
    }

    /**
     * Stops the spinner and whichever refresh or load-more animation is running; called on both
     * success and error.
     */
    public void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }


    public void setGoodsListDelegate(GoodsListDelegate goodsListDelegate) {
        this.goodsListDelegate = goodsListDelegate;
    }

    /**
     * Lets a host react to selection mode: enterSelectModule is called from startSelectAll and
     * quitSelectModule from cancelSelectAll.
     */
    public interface GoodsListDelegate{
        void enterSelectModule();
        void quitSelectModule();
    }
}
