/*
 * Shows the user's saved addresses as a paged, pull-to-refresh list and lets them pick one to
 * become the new address of the order whose id arrives in the "orderID" extra. onViewCreated
 * builds the adapter and its row callbacks for editing, deleting and selecting, and wires refresh
 * and load-more to initDataFromServer. doLogicFunc runs a full reload, and it runs again whenever
 * an OrderEventModule reports a change. The selection lives only as a flag on each ListsBean.
 * submit reads that flag, sends the chosen address to the server and returns the bean to the
 * caller as the result.
 */
package bom.brirator.pzhiboplay.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.eventBus.OrderEventModule;
import bom.brirator.pzhiboplay.viewHolder.address.AddressSelectViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.retrofit.entity.result.AddressBean;
import com.common.retrofit.entity.result.AddressBean.ListsBean;
import com.common.retrofit.methods.AddressMethods;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.brirator.pzhiboplay.Activity.UpdateAddressActivity;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAddressActivity extends BaseActivity {
    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.brirator.pzhiboplay.R.id.tv_submit)
    View tv_submit;
    BaseEmptyAdapter baseEmptyAdapter;

    /**
     * Defaults to 0 when the extra is missing, and is passed unchanged to updateOrderAddress in
     * submit.
     */
    long orderID;
    /**
     * EventBus delivers this on the main thread. A change replaces every row with freshly fetched
     * beans starting from page 1, with the progress circle shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChange(OrderEventModule module) {
        if (module.isHasChange()) {
            doLogicFunc();
        }
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(com.easeui.R.style.TranslucentTheme);
        return com.brirator.pzhiboplay.R.layout.activity_order_address;
    }

    @Override
    protected void onViewCreated() {
        // This registration is matched by the unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
        orderID = getIntent().getLongExtra("orderID", 0);
        // Stays hidden until a load leaves at least one row in the adapter.
        tv_submit.setVisibility(View.GONE);

        baseEmptyAdapter = new BaseEmptyAdapter(this, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public int getItemViewType(int position) {
                // Every row uses the same address view holder, so a single view type is enough.
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AddressSelectViewHolder(context, LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.viewholder_address_select_item,
                        parent, false), new AddressSelectViewHolder.AddressSelectDelegate() {

                    @Override
                    public void editItem(AddressBean.ListsBean bean) {
                        // The id is sent as a string, and addMore reuses the same screen with
                        // "-1".
                        startActivity(new Intent(context, UpdateAddressActivity.class).putExtra("id", "" + bean.getId()));
                    }

                    @Override
                    public void deleteItem(ListsBean listsBean) {
                        DialogUtils.showDialog(getActivity(), "删除地址", "您是否要删除此地址？",
                                new DialogUtils.DialogButtonModule("确定", module -> {
                                    CommonSubscriber commonSubscriber = new CommonSubscriber(new SubscriberListener() {
                                        @Override
                                        public void onNext(Object o) {
                                            ToastManager.showShortToast("删除成功");
                                            baseEmptyAdapter.remove(listsBean);
                                        }

                                        @Override
                                        public void onError(String message, int errorCode) {
                                            showToastMsg(message);
                                        }
                                    });
                                    AddressMethods.getInstance().quickEditData(commonSubscriber, "" + listsBean.getId(), "status", "-1");
                                    rxManager.add(commonSubscriber);
                                })
                        );
                    }

                    @Override
                    public void selectItem(AddressBean.ListsBean bean, boolean isCheck) {
                        // Keeps at most one row selected, matching beans by reference. The tapped
                        // bean takes isCheck and every other bean is cleared. With three rows,
                        // checking the second gives [false, true, false], and unchecking it gives
                        // all false.
                        for (AddressBean.ListsBean listsBean : (List<ListsBean>) baseEmptyAdapter.getData()) {
                            if (listsBean == bean) {
                                listsBean.setSelect(isCheck);
                            } else {
                                listsBean.setSelect(false);
                            }
                        }
                        // A full refresh is needed because the flag of any row may have changed,
                        // not only the tapped one.
                        baseEmptyAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((AddressSelectViewHolder) holder).bindData((AddressBean.ListsBean) baseEmptyAdapter.getItem(position));
            }
        });

        recyclerView.setAdapter(baseEmptyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1dp gap above every row except the first, which gives thin separators
                // without a leading gap.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.top = DpUtil.dip2px(context, 1);
                }
            }
        });

        // Pull-down reloads from page 1, while load-more asks for the next page and appends it.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> initDataFromServer(true));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> initDataFromServer(false));
    }

    @Override
    protected void doLogicFunc() {
        // The circle is dismissed by loadComplete in either callback of the request.
        ProgressUtil.showCircleProgress(context);
        initDataFromServer(true);
    }

    @Override
    protected void initDataFromServer(final boolean refresh) {
        // The page index resets to 1 on refresh and steps forward on load-more. A failed load-more
        // steps it back so a retry asks for the same page, for example 2 becomes 3, then falls
        // back to 2 on error.
        if (refresh) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                loadComplete();
                AddressBean addressBean = (AddressBean) o;
                List<ListsBean> list = addressBean.getLists();
                // Passes the server's page, limit and total so the base class can decide the state
                // of the refresh layout.
                enableRefresh(smartRefreshLayout, baseEmptyAdapter, addressBean.getPage(), addressBean.getLimit(), addressBean.getTotal());

                // Refresh replaces the rows, while load-more keeps them and appends the new page.
                if (refresh) {
                    baseEmptyAdapter.clear();
                }
                baseEmptyAdapter.addAll(list);

                // Submit only makes sense when there is at least one address to choose.
                tv_submit.setVisibility(baseEmptyAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message, int errorCode) {
                if (!refresh) {
                    mPageIndex--;
                }
                statusError();
                showToastMsg(message);
                loadComplete();
            }
        });
        AddressMethods.getInstance().listData(subscriber, "", mPageIndex);
        rxManager.add(subscriber);
    }

    /**
     * Called from success and error paths alike, so neither the progress circle nor a refresh or
     * load-more indicator stays open.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @OnClick(com.brirator.pzhiboplay.R.id.icon_back)
    public void backClick() {
        finish();
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_addMore)
    public void addMore() {
        startActivity(new Intent(context, UpdateAddressActivity.class).putExtra("id", "-1"));
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_submit)
    public void submit() {
        // Takes the first flagged bean. Because selectItem clears the others, this is the single
        // selected row.
        ListsBean selectAddress = null;
        for (ListsBean bean : (List<ListsBean>) baseEmptyAdapter.getData()) {
            if (bean.isSelect()) {
                selectAddress = bean;
                break;
            }
        }

        if (selectAddress != null) {
            ListsBean finalSelectAddress = selectAddress;
            // The confirmation warns that each order can change its address only once. Confirming
            // sends the orderID with the selected bean's address, tel and person.
            DialogUtils.showDialog(this, "修改地址", "每个订单有且仅有一次修改机会，是否确定修改？", new DialogUtils.DialogButtonModule("确定", module -> {
                ProgressUtil.showCircleProgress(context);
                NormalMethods.getInstance("goods_order").updateOrderAddress(new CommonSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        loadComplete();
                        ToastManager.showShortToast("地址修改成功！");
                        // Hands the chosen bean back under "data" with RESULT_OK before closing.
                        setResult(RESULT_OK, new Intent().putExtra("data", finalSelectAddress));
                        finish();
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        loadComplete();
                        ToastManager.showShortToast(message);
                    }
                }), orderID, finalSelectAddress.getAddress(), finalSelectAddress.getTel(), finalSelectAddress.getPerson());
            }));
        } else {
            // Nothing is sent when no row is flagged.
            ToastManager.showShortToast("尚未选择地址");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
