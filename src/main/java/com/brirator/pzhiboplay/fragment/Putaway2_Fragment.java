/*
 * Lists goods fetched by getMyGoods in pages of 10. Each goods item can be edited, deleted or
 * shelved on its own, or selected and deleted or shelved in bulk. gotoHttp fills a list that the
 * inner adapter shares. Every delete or shelve action goes through showDiaLog, whose confirm
 * button calls goodDelete or GoodsShelves, and both reload the first page on success. The manage
 * button switches rows into checkbox mode through the show flag, and mDeleteList collects the
 * selected goods ids. A String event on the EventBus leaves that mode. The first page is also
 * reloaded on resume and whenever the fragment becomes visible after its view exists.
 */
package com.brirator.pzhiboplay.fragment;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Putaway2_Fragment extends BaseMvpFragment {


    @BindView(R.id.all_manage)
    Button allManage;
    @BindView(R.id.checkboxs)
    CheckBox checkboxs;
    @BindView(R.id.putaway_rv)
    XRecyclerView putawayRv;
    @BindView(R.id.checkbox)
    LinearLayout checkbox;
    @BindView(R.id.select_manager)
    RelativeLayout selectManager;
    Unbinder unbinder;
    @BindView(R.id.goodsmanmage_delete)
    TextView goodsmanmageDelete;
    @BindView(R.id.all_shelves)
    TextView all_shelves;
    private List<GoodsModule> lists = new ArrayList<>();
    private PutAway_Adapter2 awayAdapter;
    private GoodsManagerBean bean;
    /**
     * Holds goods ids as strings, so id 42 is stored as "42". The same selection feeds both bulk
     * delete and bulk shelving, and each row reads it to restore its checkbox.
     */
    public ArrayList<String> mDeleteList = new ArrayList<>();//要删除的id集合
    /**
     * True while rows show their checkboxes. The adapter reads it on every bind.
     */
    private boolean show = false;
    /**
     * Nothing here assigns slelves, so it keeps its default of 0. When load more passes it to
     * gotoHttp, index is not reset.
     */
    private int slelves;
    @Override
    protected void onViewCreated(View view) throws IllegalAccessException {
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        isCreate = true;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.putaway;
    }

    @Override
    protected void doLogicFunc() {
        all_shelves.setText("上架");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        putawayRv.setLayoutManager(manager);
        // The adapter receives this fragment's lists object itself, so changes made in gotoHttp
        // appear after notifyDataSetChanged.
        awayAdapter = new PutAway_Adapter2(getContext(), lists, slelves);
        putawayRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                gotoHttp(1);
                // The refresh indicator is stopped right after the request is sent, not when its
                // reply arrives.
                putawayRv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Raising index first selects the next page: index 0 (page 1) becomes 1, so page 2
                // is requested. As with refresh, the indicator is stopped at once.
                index++;
                putawayRv.loadMoreComplete();
                gotoHttp(slelves);
            }
        });
        putawayRv.setAdapter(awayAdapter);
        gotoHttp(1);
        // The select-all box sets the static select flag, checks or clears the ids of all rows, and
        // rebinds all rows. Each row's checkbox is then set to match mDeleteList.
        checkboxs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogUtils.e("变化了吗");
                    select = true;
                    mDeleteList.clear();
                    for (GoodsModule module : lists) {
                        mDeleteList.add(module.getGoods_id() + "");
                    }
                    awayAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.e("取消全选");
                    select = false;
                    mDeleteList.clear();
                    awayAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Zero-based page counter, shared by the loading listener and gotoHttp.
     */
    private int index;

    @Override
    public void onResume() {
        super.onResume();
        gotoHttp(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(String view) {
        // == compares references. A post of the same string literal, as in onViewClicked, is the
        // same interned instance, so it matches. The branch leaves manage mode and drops the
        // selection.
        if (view == "取消") {
            LogUtils.e("接收到了吗");
            show = false;
            mDeleteList.clear();
            awayAdapter.notifyDataSetChanged();
            allManage.setVisibility(View.VISIBLE);
            selectManager.setVisibility(View.GONE);
        }

    }

    /**
     * 1 reloads from the first page; other values fetch the page in the index field.
     */
    public void gotoHttp(int i) {
        if (i == 1) index = 0;
        LogUtils.e(i + "");
        LogUtils.e("运行了吗");
        CommonSubscriber<GoodsManagerBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {

            @Override
            public void onNext(Object o) {
                statusContent();
                bean = (GoodsManagerBean) o;
                LogUtils.e("请求成功" + (bean.getLists() == null ? 0 : bean.getLists().size()));
                // A null list leaves the current rows unchanged. A non-null list replaces all of
                // them on the first page and is appended to them on later pages.
                if (bean.getLists() != null) {
                    if (index == 0) lists.clear();
                    lists.addAll(bean.getLists());
                    awayAdapter.notifyDataSetChanged();
                }
                // A null or empty first page, or an empty later page with no rows shown, switches
                // to the empty state, overriding the statusContent call at the top.
                if (EmptyUtils.isEmpty(bean.getLists()) && (index == 0 || lists.isEmpty())) {
                    statusEmpty();
                }
            }

            @Override
            public void onError(String message, int code) {
                // A failure only shows the message. The rows and the status view stay as they
                // were.
                showToastMsg(message);
            }
        });
        // index starts at 0; onLoadMore raises it and a reload (1) sets it back to 0.
        MyGoodsMethods.getInstance().getMyGoods(subscriber, "0", index + 1, 10);

    }

    /**
     * Set in onViewCreated, so setUserVisibleHint reloads only once the bound views exist. A
     * visibility hint that arrives earlier is ignored.
     */
    protected boolean isCreate = false;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            gotoHttp(1);
        }
    }

    /**
     * Static, so one value is shared by every instance of this fragment. Select-all sets it, and
     * onDestroy resets it to false.
     */
    public static boolean select;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns the manage controls to their default state and clears the shared static flag. It
        // then unregisters from the bus that onViewCreated registered on.
        allManage.setVisibility(View.VISIBLE);
        selectManager.setVisibility(View.GONE);
        select = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.all_manage, R.id.goodsmanmage_delete, R.id.all_shelves})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_manage:
                // A MAIN subscriber posted to from the main thread runs during post. So cancel
                // runs first on this instance, and on any other registered subscriber of this
                // String, leaving manage mode and clearing the selection. The lines below then
                // enter manage mode for this fragment.
                EventBus.getDefault().post("取消");
                allManage.setVisibility(View.GONE);
                selectManager.setVisibility(View.VISIBLE);
                show = true;
                awayAdapter.notifyDataSetChanged();
                break;
            case R.id.goodsmanmage_delete:
                if (EmptyUtils.isNotEmpty(mDeleteList)) {
                    // ArrayList.toString gives the ids bracketed and comma-separated, for example
                    // "[7, 9]". This is the same form the row buttons build for a single id.
                    showDiaLog("删除商品", "您是否要删除所有选中商品", "删除", mDeleteList.toString());
                } else {
                    showToastMsg("您还没有选中商品");
                }
                break;
            case R.id.all_shelves:
                if (EmptyUtils.isNotEmpty(mDeleteList)) {
                    showDiaLog("上架商品", "您是否要上架所有选中商品", "上架", mDeleteList.toString());
                } else {
                    showToastMsg("您还没有选中商品");
                }
                break;
        }
    }

    /**
     * string chooses the action when the confirm button is pressed, by equality with the labels
     * the callers pass. id is sent on unchanged. The loading state shown here is replaced by
     * goodDelete or GoodsShelves when their reply arrives.
     */
    private void showDiaLog(String title, String content, final String string, final String id) {
        LogUtils.e(string);
        DialogUtils.showDialog(getActivity(),
                title, content, new DialogUtils.DialogButtonModule
                        ("确定", new DialogUtils.DialogClickDelegate() {
                    @Override
                    public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                        if (string.equals("删除")) {
                            LogUtils.e("删除了吗");
                            statusLoading();
                            goodDelete(id);
                        } else if (string.equals("上架")) {
                            LogUtils.e("上架了吗");
                            statusLoading();
                            GoodsShelves(id);
                        }
                    }
                }));
    }


    /**
     * An inner, non-static class, so binding can read the fragment's show flag and mDeleteList.
     * Row buttons call the fragment's showDiaLog and startActivity.
     */
    public class PutAway_Adapter2 extends RecyclerView.Adapter<PutAway_Adapter2.PutViewHolder> {
        private Context context;
        List<GoodsModule> lists = new ArrayList<>();
        private int slelves;

        public PutAway_Adapter2(Context context, List<GoodsModule> lists, int slelves) {
            super();
            this.context = context;
            // Replaces the initializer's empty list with the fragment's own list object.
            this.lists = lists;
            this.slelves = slelves;
        }

        @Override
        public PutViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.putaway_item, viewGroup, false);

            return new PutViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PutAway_Adapter2.PutViewHolder holder, int position) {
            ImageLoaderUtils.display(holder.putawaySrc, lists.get(position).getGoods_img());
            holder.putawayTitle.setText(lists.get(position).getTitle());
            holder.money.setText(lists.get(position).getWhole_price());
            holder.putawayLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, lists.get(position), null);

                }
            });
            holder.soldOut.setText("上架");
            // Visibility is set on every bind because a recycled holder keeps the state of the row
            // it showed before.
            if (show) {
                holder.putawayCheckbox.setVisibility(View.VISIBLE);
            }
            if (!show) {
                holder.putawayCheckbox.setVisibility(View.GONE);
            }
            // The old listener is removed before the checked state is restored. Otherwise
            // setChecked would fire the listener bound for the previous row and add or remove that
            // row's id.
            holder.putawayCheckbox.setOnCheckedChangeListener(null);
            holder.putawayCheckbox.setChecked(mDeleteList.contains(lists.get(position).getGoods_id() + ""));
            holder.putDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("删除");
                    showDiaLog("删除商品", "您是否要删除这件商品", "删除", "[" + lists.get(position).getGoods_id() + "]");
                }
            });
            holder.soldOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("上架");
                    showDiaLog("上架商品", "您是否要上架这件商品", "上架", "[" + lists.get(position).getGoods_id() + "]");
                }
            });
            holder.putawayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only user taps reach this point, which keeps mDeleteList in step with the
                    // checked boxes.
                    if (b) {
                        mDeleteList.add(lists.get(position).getGoods_id() + "");
                    } else {
                        mDeleteList.remove(lists.get(position).getGoods_id() + "");
                    }
                }
            });
            holder.putRedact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit passes the row's getId value, whereas delete, shelve and the selection
                    // use getGoods_id.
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
            @BindView(R.id.putaway_title)
            TextView putawayTitle;
            @BindView(R.id.xiaoyanjing)
            ImageView xiaoyanjing;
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

            PutViewHolder(View view) {
                super(view);
                // Binding looks up the row views through the generated binding class for this
                // holder.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Sends the bracketed id string to the delete call. On success the selection is cleared and
     * the first page reloaded. On failure the content view returns and the message is shown.
     */
    public void goodDelete(String s) {
        LogUtils.e("要删除的ID" + s);
        CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                mDeleteList.clear();
                gotoHttp(1);
            }

            @Override
            public void onError(String message, int code) {
                statusContent();
                showToastMsg(message);
            }
        });
        MyGoodsMethods.getInstance().GoodsDelete(subscriber, s);

    }

    /**
     * Follows the same flow as goodDelete but goes through the shelving call. The success toast
     * uses the inherited context field.
     */
    public void GoodsShelves(String s) {
        CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                Toast.makeText(context, "已上架", Toast.LENGTH_SHORT).show();
                mDeleteList.clear();
                gotoHttp(1);
            }

            @Override
            public void onError(String message, int code) {
                statusContent();
                showToastMsg(message);
            }
        });
        MyGoodsMethods.getInstance().GoodsShelves(subscriber, s, 1);
    }

}
