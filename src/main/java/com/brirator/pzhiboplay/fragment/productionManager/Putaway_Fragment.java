/*
 * Shows the user's goods as a paged list in an XRecyclerView, fetched ten at a time through
 * MyGoodsMethods.getMyGoods. Pull-to-refresh reloads page one and load-more appends the next page.
 * The fragment and PutAway_Adapter share one list, so gotoHttp edits it in place and then notifies
 * the adapter. In manage mode, checked goods ids are kept in mDeleteList, which the row
 * checkboxes, the select-all box and the bottom bar all read or write. Delete and take-off
 * requests go through a confirm dialog, and on success they clear the selection and reload page
 * one.
 */
package com.brirator.pzhiboplay.fragment.productionManager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Putaway_Fragment extends BaseMvpFragment {
    @BindView(R.id.putaway_rv)
    XRecyclerView putawayRv;
    Unbinder unbinder;
    private PutAway_Adapter awayAdapter;
    /**
     * This is the same instance given to PutAway_Adapter, so it must be changed in place, never
     * replaced, for the adapter to see the data.
     */
    private List<GoodsModule> lists = new ArrayList<>();
    private GoodsManagerBean bean;
    /**
     * Zero-based page counter; requests send index + 1 as the page number.
     */
    private int index;
    /**
     * Not assigned in this class, so it stays 0; it is passed to the adapter and to gotoHttp on
     * load-more.
     */
    private int slelves;
    @BindView(R.id.all_manage)
    Button allManage;
    /**
     * Manage mode: when true, onBindViewHolder shows each row's checkbox.
     */
    public boolean show = false;
    @BindView(R.id.checkbox)
    LinearLayout checkbox;
    @BindView(R.id.checkboxs)
    CheckBox checkboxs;
    @BindView(R.id.all_shelves)
    TextView allShelves;
    @BindView(R.id.goodsmanmage_delete)
    TextView goodsmanmageDelete;
    @BindView(R.id.select_manager)
    RelativeLayout selectManager;
    /**
     * Static, so it is shared by every instance; it is set by the select-all box and reset in
     * onDestroy.
     */
    public static boolean select = false;

    /**
     * Goods ids of the checked rows, stored as strings. Its toString form, such as "[5, 9]" for
     * ids 5 and 9, is sent as the id list for a bulk delete or take-off.
     */
    public ArrayList<String> mDeleteList = new ArrayList<>();
    protected  boolean isCreate = false;

    @Override
    protected void onViewCreated(View view) throws IllegalAccessException {
        unbinder = ButterKnife.bind(this, view);
        // Registration lets cancel receive posted strings; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        allShelves.setText("下架");
    }

    /**
     * Leaves manage mode: drops the selection, rebinds the rows so their checkboxes hide, and
     * swaps the bottom bar back to the manage button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(String cancel) {
        if (cancel == "取消") {
            show = false;
            mDeleteList.clear();
            awayAdapter.notifyDataSetChanged();
            allManage.setVisibility(View.VISIBLE);
            selectManager.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.putaway;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void doLogicFunc() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        putawayRv.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to lists, not a copy, and reads slelves only once, here.
        awayAdapter = new PutAway_Adapter(getContext(), lists, slelves);
        putawayRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                statusLoading();
                gotoHttp(1);
                // Refresh is marked complete right after the request is sent, not when its
                // response arrives.
                putawayRv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The counter moves first so the request asks for the next page. For example, from
                // 0 it becomes 1, gotoHttp(0) leaves it alone, page 2 is fetched, and because
                // index is not 0 the result is appended.
                index++;
                putawayRv.loadMoreComplete();
                statusLoading();
                gotoHttp(slelves);
            }
        });
        putawayRv.setAdapter(awayAdapter);
        checkboxs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    LogUtils.e("变化了吗");
                    select = true;
                    // Clearing before refilling keeps each loaded id in the list only once. The
                    // rows rebind and check themselves because onBindViewHolder reads mDeleteList.
                    mDeleteList.clear();
                    for (GoodsModule module : lists) {
                        mDeleteList.add(module.getGoods_id() + "");
                    }
                    awayAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.e("取消全选");
                    select = false;
                    // Unchecking select-all clears every selection, including rows that were
                    // checked one by one.
                    mDeleteList.clear();
                    awayAdapter.notifyDataSetChanged();
                }
            }
        });
        // The first load uses the current counter, 0, so the response replaces lists.
        gotoHttp(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one, which replaces the list and drops any later pages already
        // loaded.
        gotoHttp(1);
    }

    /**
     * 1 reloads from the first page; other values fetch the page in the field index: 0 replaces
     * lists, anything else appends. The empty state shows only when the list itself is empty.
     */
    public void gotoHttp(final int index) {
        // The parameter shadows the field, and only the value 1 resets the field. Both the page
        // requested and the choice between replacing and appending come from the field.
        if (index == 1) Putaway_Fragment.this.index = 0;
        CommonSubscriber<GoodsManagerBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<GoodsManagerBean>() {
            @Override
            public void onNext(GoodsManagerBean o) {
                statusContent();
                bean = o;
                // A null result leaves lists unchanged. The branch is picked by the field at
                // response time, so 0 replaces the list and any other page appends to it.
                if (bean.getLists() != null) {
                    if (Putaway_Fragment.this.index == 0) {
                        lists.clear();
                        lists.addAll(bean.getLists());
                        awayAdapter.notifyDataSetChanged();
                    } else {
                        lists.addAll(bean.getLists());
                        awayAdapter.notifyDataSetChanged();
                    }
                }
                // The empty state is judged on the merged list, so an empty later page over a
                // filled list keeps the content view.
                if (EmptyUtils.isEmpty(lists)) {
                    statusEmpty();
                }
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                showToastMsg(msg);
            }
        });
        // The page size is 10 and the page number is the field plus one.
        MyGoodsMethods.getInstance().getMyGoods(commonSubscriber, "1", Putaway_Fragment.this.index + 1, 10);
    }

    /**
     * An inner, non-static class, so rows read the fragment's show and mDeleteList and can call
     * showDiaLog and startActivity.
     */
    public class PutAway_Adapter extends RecyclerView.Adapter<PutAway_Adapter.PutViewHolder> {
        List<GoodsModule> lists;
        private Context context;
        private int slelves;

        public PutAway_Adapter(Context context, List<GoodsModule> lists, int slelves) {
            this.context = context;
            this.lists = lists;
            this.slelves = slelves;
        }

        @Override
        public PutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.putaway_item, parent, false);
            return new PutViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(PutViewHolder holder, final int position) {
            ImageLoaderUtils.display(holder.putawaySrc, lists.get(position).getGoods_img());
            holder.putawayTitle.setText(lists.get(position).getTitle());
            holder.money.setText(lists.get(position).getWhole_price());
            holder.putawayLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, lists.get(position), null);
                }
            });
            // With slelves at 0, the take-off label is set to "下架" on every row.
            if (slelves == 0) {
                holder.soldOut.setText("下架");
            }

            if (show) {
                holder.putawayCheckbox.setVisibility(View.VISIBLE);
            }
            if (!show) {
                holder.putawayCheckbox.setVisibility(View.GONE);
            }
            // A recycled holder still carries the previous row's listener. Removing it first stops
            // setChecked from adding or removing the wrong id while the saved state is restored.
            holder.putawayCheckbox.setOnCheckedChangeListener(null);
            holder.putawayCheckbox.setChecked(mDeleteList.contains(lists.get(position).getGoods_id() + ""));

            holder.putDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single id is wrapped as "[id]", the same form that mDeleteList.toString
                    // gives for a bulk action.
                    showDiaLog("删除商品", "您是否要删除这件商品", "删除", "[" + lists.get(position).getGoods_id() + "]");
                }
            });

            holder.soldOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiaLog("下架商品", "您是否要下架这件商品", "下架", "[" + lists.get(position).getGoods_id() + "]");
                }
            });

            holder.putawayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkboxs, boolean ischeck) {
                    //选中后添加到全局容器等待进一步的操作
                    if (ischeck) {
                        // The callback fires only on a state change, so an id is added once per
                        // check, and remove drops its first match.
                        mDeleteList.add(lists.get(position).getGoods_id()+"");
                    } else {
                        //反之从ArrayList中删除
                        mDeleteList.remove(lists.get(position).getGoods_id()+"");
                    }
                }
            });

            //edit 编辑每一个商品
            holder.putRedact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit passes the row's getId value, not its goods id, under the key
                    // "ProductionModule".
                    startActivity(new Intent(getContext(), AddSPActivity.class)
                            .putExtra("ProductionModule", lists.get(position).getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return lists.size();
        }

        class PutViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.putaway_checkbox)
            CheckBox putawayCheckbox;
            @BindView(R.id.putaway_src)
            ImageView putawaySrc;
            @BindView(R.id.xiaoyanjing)
            ImageView xiaoyanjing;
            @BindView(R.id.putaway_title)
            TextView putawayTitle;
            @BindView(R.id.putaway_look)
            RelativeLayout putawayLook;
            @BindView(R.id.put_redact)
            TextView putRedact;
            @BindView(R.id.sold_out)
            TextView soldOut;
            @BindView(R.id.put_delete)
            TextView putDelete;
            @BindView(R.id.mygoods_money)
            TextView money;

            PutViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * del is a bracketed id list such as "[12]" or "[5, 9]". On success the selection is cleared
     * and page one is reloaded, and either callback ends the loading state that the dialog
     * started.
     */
    public void goodDelete(String del){
        LogUtils.e("要删除的ID"+del);
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                statusContent();
                Toast.makeText(getContext(),"删除成功",Toast.LENGTH_SHORT).show();
                mDeleteList.clear();
                gotoHttp(1);
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                showToastMsg(msg);
            }
        });
        MyGoodsMethods.getInstance().GoodsDelete(commonSubscriber,del);
    }

    /**
     * Follows the same flow as goodDelete against the take-off endpoint, passing the bracketed id
     * list and 0.
     */
    public void GoodsShelves(String shelves) {
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                statusContent();
                Toast.makeText(context,"已下架",Toast.LENGTH_SHORT).show();
                mDeleteList.clear();
                gotoHttp(1);
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                showToastMsg(msg);
            }
        });
        MyGoodsMethods.getInstance().GoodsShelves(commonSubscriber, shelves, 0);
    }

    @Override
    @OnClick({R.id.all_manage, R.id.all_shelves, R.id.checkboxs, R.id.mistake, R.id.goodsmanmage_delete})
    public void onViewClicked(View view) {
        // R.id.checkboxs and R.id.mistake have no case, so clicks on them do nothing here;
        // select-all works through its checked-change listener instead.
        switch (view.getId()) {
            case R.id.all_manage:
                // Posting "取消" first makes every registered subscriber, this fragment included,
                // leave manage mode. The lines below then turn manage mode on here.
                EventBus.getDefault().post("取消");
                allManage.setVisibility(View.GONE);
                selectManager.setVisibility(View.VISIBLE);
                show = true;
                awayAdapter.notifyDataSetChanged();
                break;
            case R.id.all_shelves:
                // Bulk actions need at least one checked id; otherwise only a toast is shown.
                if(EmptyUtils.isNotEmpty(mDeleteList)){
                    showDiaLog("下架商品", "您是否要下架所有选中的商品", "下架", ""+mDeleteList.toString());
                }else {
                    showToastMsg("您还没有选中商品");
                }
                break;
            case R.id.goodsmanmage_delete:
                if(EmptyUtils.isNotEmpty(mDeleteList)){
                    showDiaLog("删除商品", "您是否要删除所有选中的商品", "删除", ""+mDeleteList.toString());
                }else {
                    showToastMsg("您还没有选中商品");
                }
                break;
        }
    }

    /**
     * select is the action label and chooses the request: "删除" deletes, "下架" takes off, and any
     * other label sends no request. delete carries the bracketed ids. The select parameter shadows
     * the static field of the same name.
     */
    private void showDiaLog(String title, String content, final String select, final String delete) {
        DialogUtils.showDialog(getActivity(), title, content, new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
            @Override
            public void click(DialogUtils.DialogButtonModule module) {
                if(Objects.equals(select,"删除")){
                    statusLoading();
                    goodDelete(delete);
                } else if(Objects.equals(select, "下架")) {
                    statusLoading();
                    GoodsShelves(delete);
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the bottom bar and the static select so the next instance starts outside manage
        // mode, then unregisters from EventBus to pair with the registration in onViewCreated.
        allManage.setVisibility(View.VISIBLE);
        selectManager.setVisibility(View.GONE);
        select = false;
        EventBus.getDefault().unregister(this);
    }
}
