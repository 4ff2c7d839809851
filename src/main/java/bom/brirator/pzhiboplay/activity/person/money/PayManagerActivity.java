/*
 * Lists the user's withdrawal accounts in a paged, pull-to-refresh list, where the user can mark
 * one as default, edit, delete, add or pick an account. initDataFromServer loads pages of ten from
 * withdrawList and shares mPageIndex with the refresh and load-more listeners. Each row's
 * PayPanelViewHolder reports actions through its delegate. Default and delete call the server and
 * then patch the adapter's list in place. Edit and add open an editor with request code 1002, and
 * onActivityResult merges the returned account into the list. Picking a row returns it to the
 * caller with RESULT_OK and closes the screen.
 */
package bom.brirator.pzhiboplay.activity.person.money;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.activity.person.money.edit.BankInfoActivity;
import bom.hzxmkuar.pzhiboplay.activity.person.money.edit.WXInfoActivity;
import bom.brirator.pzhiboplay.activity.person.money.edit.ZFBInfoActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.dialog.PayItemSelectDialog;
import bom.hzxmkuar.pzhiboplay.viewHolder.wallet.PayPanelViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.PayChildModule;
import com.common.module.WithdrawListModule;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 账号管理
 */
public class PayManagerActivity extends BaseActivity {
    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the PayChildModule rows; the handlers below read and change this list directly instead
     * of reloading it from the server.
     */
    BaseEmptyAdapter baseEmptyAdapter;

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.activity_pay_manager;
    }

    @Override
    protected void onViewCreated() {
        setNavigationBack("账户");

        // Pulling down restarts at page 1 and pulling up asks for the next page; both paths go
        // through initDataFromServer.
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

        baseEmptyAdapter = new BaseEmptyAdapter(this, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public int getItemViewType(int position) {
                // Every row uses the same layout, so the view type is always 0.
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PayPanelViewHolder(context, LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.item_pay_module, parent, false), new PayPanelViewHolder.PayPanelDelegate() {
                    @Override
                    public void useItemDefault(PayChildModule data, boolean isDefault) {
                        // Turning the default off is refused with a toast, so the only change ever
                        // sent to the server is making this account the default.
                        if (isDefault) {
                            ProgressUtil.showCircleProgress(context);

                            CommonSubscriber<PayChildModule> subscriber = new CommonSubscriber<>(new SubscriberListener<PayChildModule>() {
                                @Override
                                public void onNext(PayChildModule payChildModule) {
                                    ProgressUtil.missCircleProgress();
                                    ToastManager.showShortToast("设置默认成功");

                                    // Updates the local list without refetching: the row whose id
                                    // matches the server's reply gets is_default 1 and every other
                                    // row gets 0. For example, rows with ids 5, 7 and 9 and a
                                    // reply id of 7 become 0, 1 and 0.
                                    for (PayChildModule payChildModuleChild : (List<PayChildModule>) baseEmptyAdapter.getData()) {
                                        if (payChildModuleChild.getId() == payChildModule.getId()) {
                                            payChildModuleChild.setIs_default(1);
                                        } else {
                                            payChildModuleChild.setIs_default(0);
                                        }
                                    }

                                    baseEmptyAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String msg, int errorCode) {
                                    ProgressUtil.missCircleProgress();
                                    ToastManager.showShortToast(msg);
                                }
                            });
                            NormalMethods.getInstance("withdraw_amount").defaultWithdrawPanel(subscriber, data.getId());
                            // The subscriber is added to rxManager, the same set used by every
                            // request on this screen.
                            rxManager.add(subscriber);
                        } else {
                            ToastManager.showShortToast("必须有一个默认账号");
                        }
                    }

                    @Override
                    public void editItem(PayChildModule data) {
                        // Type 1 opens ZFBInfoActivity, type 2 opens BankInfoActivity and type 3
                        // opens WXInfoActivity, each prefilled with the account; any other type
                        // does nothing. All three use request code 1002, so onActivityResult
                        // handles edits and additions the same way.
                        switch (data.getType()) {
                            case 1:
                                Intent intent2 = new Intent(context, ZFBInfoActivity.class);
                                intent2.putExtra("data", data);
                                startActivityForResult(intent2, 1002);
                                break;
                            case 2:
                                Intent intent = new Intent(context, BankInfoActivity.class);
                                intent.putExtra("data", data);
                                startActivityForResult(intent, 1002);
                                break;
                            case 3:
                                Intent intent1 = new Intent(context, WXInfoActivity.class);
                                intent1.putExtra("data", data);
                                startActivityForResult(intent1, 1002);
                                break;
                        }
                    }

                    @Override
                    public void deleteItem(PayChildModule data) {
                        // The default account cannot be deleted; any other account needs
                        // confirmation in a dialog first.
                        if (data.getIs_default() == 1) {
                            ToastManager.showShortToast("默认账户不可删除");
                        } else {
                            DialogUtils.showDialog(getActivity(), "删除账户", "您是否要删除此账户？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                                @Override
                                public void click(DialogUtils.DialogButtonModule button) {
                                    ProgressUtil.showCircleProgress(context);

                                    CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
                                        @Override
                                        public void onNext(Object o) {
                                            ProgressUtil.missCircleProgress();
                                            ToastManager.showShortToast("删除成功");
                                            // On success only the local row is removed; no page is
                                            // reloaded and mPageIndex is left unchanged.
                                            baseEmptyAdapter.remove(data);
                                        }

                                        @Override
                                        public void onError(String msg, int errorCode) {
                                            ProgressUtil.missCircleProgress();
                                            ToastManager.showShortToast(msg);
                                        }
                                    });
                                    NormalMethods.getInstance("withdraw_amount").deleteAccount(subscriber, data.getId());
                                    rxManager.add(subscriber);
                                }
                            }));
                        }
                    }

                    @Override
                    public void selectItem(PayChildModule data) {
                        // Returns the chosen account under the "data" extra with RESULT_OK and
                        // ends this screen.
                        Intent intent = new Intent();
                        intent.putExtra("data", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PayPanelViewHolder viewHolder = (PayPanelViewHolder) holder;
                viewHolder.bindData((PayChildModule) baseEmptyAdapter.getItem(position));
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Puts an 8 dp gap above every row, including the first one.
                outRect.top = DpUtil.dip2px(context, 8);
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // The first load is a refresh, so it starts at page 1.
        initDataFromServer(true);
    }

    @Override
    protected void initDataFromServer(final boolean refresh) {
        // mPageIndex is changed before the request so the call asks for the target page. If a
        // load-more fails, onError moves it back: a pull-up takes page 2 to 3, and a failure
        // returns it to 2. A failed refresh stays at 1.
        if (refresh) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }

        CommonSubscriber<WithdrawListModule> subscriber = new CommonSubscriber<>(new SubscriberListener<WithdrawListModule>() {
            @Override
            public void onNext(WithdrawListModule returnData) {
                // Stops both the refresh and the load-more indicators, whichever one started this
                // request.
                loadComplete();

                enableRefresh(smartRefreshLayout, baseEmptyAdapter, returnData.getPage(), returnData.getLimit(), returnData.getTotal());

                // A refresh replaces all rows, while a load-more appends the returned page after
                // the existing rows.
                if (refresh) {
                    baseEmptyAdapter.clear();
                }
                baseEmptyAdapter.addAll(returnData.getLists());
            }

            @Override
            public void onError(String msg, int errorCode) {
                loadComplete();
                if (!refresh) {
                    mPageIndex--;
                }
                ToastManager.showShortToast(msg);
            }
        });
        // Requests page mPageIndex with 10 accounts per page.
        NormalMethods.getInstance("withdraw_amount").withdrawList(subscriber, mPageIndex, 10);
        rxManager.add(subscriber);
    }


    /**
     * Stops both pull animations and the progress dialog; it runs on success and on failure so no
     * spinner is left showing.
     */
    protected void loadComplete() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ProgressUtil.missCircleProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                // The editor returns the saved account under "data", and it is matched by id
                // against the current rows. A match is replaced in place, as after an edit; with
                // no match the account is inserted at the top, as after an addition.
                PayChildModule payChildModuleMain = (PayChildModule) data.getSerializableExtra("data");
                PayChildModule payChildModuleChild = null;

                if (null != baseEmptyAdapter.getData() && baseEmptyAdapter.getData().size() > 0) {
                    for (PayChildModule payChildModuleChildChild : (List<PayChildModule>) baseEmptyAdapter.getData()) {
                        if (payChildModuleChildChild.getId() == payChildModuleMain.getId()) {
                            payChildModuleChild = payChildModuleChildChild;
                            break;
                        }
                    }
                }

                if (payChildModuleChild != null) {
                    baseEmptyAdapter.insteadObject(payChildModuleChild, payChildModuleMain);
                } else {
                    baseEmptyAdapter.add(0, payChildModuleMain);
                }
            }
        }
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_add)
    public void addNew() {
        PayItemSelectDialog payItemSelectDialog = new PayItemSelectDialog();
        payItemSelectDialog.show(getSupportFragmentManager(), "PayItemSelectDialog");
        // Runs the pending show transaction immediately, before the delegate is set on the dialog.
        getSupportFragmentManager().executePendingTransactions();

        // Each choice opens an empty editor with no "data" extra and request code 1002, so a newly
        // saved account reaches onActivityResult and is inserted at the top of the list.
        payItemSelectDialog.setPaySelectDelegate(new PayItemSelectDialog.PaySelectDelegate() {
            @Override
            public void selectZFB() {
                Intent intent = new Intent(context, ZFBInfoActivity.class);
                startActivityForResult(intent, 1002);
            }

            @Override
            public void selectWX() {
                Intent intent = new Intent(context, WXInfoActivity.class);
                startActivityForResult(intent, 1002);
            }

            @Override
            public void selectBank() {
                Intent intent = new Intent(context, BankInfoActivity.class);
                startActivityForResult(intent, 1002);
            }
        });
    }
}
