/*
 * Lists the user's saved shipping addresses with pull-to-refresh and paged loading, and lets each
 * row be set or unset as default, deleted after confirmation, edited, or returned to the caller as
 * a choice. goToHttpReq fetches the page named by mPageIndex and either replaces or extends the
 * adapter's rows depending on mIsRefreshOrLoadMore. onResume, onRefresh and every successful quick
 * edit reset those two fields to page 1 and reload. Row actions go through goToHttpReqsAdd, which
 * sends one field change for one address id. Adding or editing opens UpdateAddressActivity, and
 * the reload in onResume picks up its changes on return.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.AddressBean;
import com.common.retrofit.methods.AddressMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class MyAddressActivity extends BaseMvpActivity {

    private Button mAdd;
    private XRecyclerView recyclerView;
    /**
     * Created in setRecyclerView; the response callbacks in goToHttpReq dereference it, so
     * setRecyclerView must have run before any reply arrives.
     */
    private MyOrderFiveAdapter adapter;

    /**
     * Backing list handed to the adapter at creation; after each non-empty response it is
     * reassigned to that page's list just before the page is added to the adapter.
     */
    private List<AddressBean.ListsBean> bean = new ArrayList<>();
    private ListView listView;
    /**
     * Read from the "isJustManager" extra and stays false when the extra or the whole extras
     * bundle is absent; when true, a row tap never returns a selection.
     */
    boolean justManager;

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("收货地址");
    }

    @Override
    protected void onViewCreated() {
        statusContent();
        if (getIntent().getExtras() != null) {
            justManager = getIntent().getExtras().getBoolean("isJustManager", false);
        }

        mAdd = (Button) findViewById(R.id.add);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
    }

    private void goToHttpReq() {
        CommonSubscriber<AddressBean> subscriber = new CommonSubscriber<>(new SubscriberListener<AddressBean>() {
            @Override
            public void onNext(AddressBean mBean) {
                statusContent();
                List<AddressBean.ListsBean> list = mBean.getLists();
                recyclerView.loadMoreComplete();
                // Mode 0 is a fresh first-page load, so the refresh spinner is stopped and old
                // rows are dropped before adding; any other value appends the page below the
                // existing rows.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }

                if (EmptyUtils.isNotEmpty(list)) {
                    bean = list;
                    adapter.addAll(bean);
                    statusContent();
                }

                if (EmptyUtils.isEmpty(list)) {
                    recyclerView.setNoMore(true);
                } else {
                    // Fewer than 5 rows is taken as the last page: for example 3 rows sets
                    // mIsHasNoData true and shows the no-more footer, while 5 rows leaves it false
                    // so the next load-more requests page mPageIndex + 1.
                    mIsHasNoData = list.size() >= 5 ? false : true;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int errorType) {
                // On failure every refresh and load-more indicator is closed and paging is stopped
                // so the list does not keep spinning.
                statusError();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        // The second argument is always an empty string; the page number comes from mPageIndex as
        // set by whichever caller started this load.
        AddressMethods.getInstance().listData(subscriber, "", mPageIndex);
        rxManager.add(subscriber);
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mAdd);
        setRecyclerView();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list after returning from UpdateAddressActivity;
        // page and mode are reset first so the response clears the old rows instead of appending
        // to them.
        statusLoading();
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        goToHttpReq();
        super.onResume();
    }

    private void setRecyclerView() {
        adapter = new MyOrderFiveAdapter(context, bean);
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }

            @Override
            public void onLoadMore() {
                // When the last response marked the end, the spinner is closed without a request;
                // otherwise the page number advances and mode 1 makes the response append.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq();
                }
            }
        });
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mAdd.getId()) {
            // A new address is opened with the id extra "-1", while the row edit button passes the
            // address's real id.
            startActivity(new Intent(context, UpdateAddressActivity.class).putExtra("id", "-1"));
        }
    }

    /**
     * Sends a single change for one address: the second argument names the field and data holds
     * its new value. On success the list is reloaded from page 1 so every row is redrawn from
     * fresh data; on failure only the message is shown.
     */
    private void goToHttpReqsAdd(String id, String is_default, String data) {
        CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object mBean) {
                showToastMsg("操作成功");
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }

            @Override
            public void onError(String msg, int errorType) {
                showToastMsg(msg);
            }
        });
        AddressMethods.getInstance().quickEditData(subscriber, id, is_default, data);
        rxManager.add(subscriber);
    }

    /**
     * Binds one address row; every click handler captures that row's item, so each action targets
     * the address shown in the row it was tapped in.
     */
    public class MyOrderFiveAdapter extends CommonAdapter<AddressBean.ListsBean> {
        public MyOrderFiveAdapter(Context context, List<AddressBean.ListsBean> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemViewLayoutId(int position, AddressBean.ListsBean item) {
            return R.layout.item_my_address;
        }

        @Override
        protected void convert(ViewHolder holder, final AddressBean.ListsBean item, int position) {
            holder.setText(R.id.name, item.getPerson());
            holder.setText(R.id.phone, item.getTel());
            holder.setText(R.id.address, item.getAddress());
            // is_default 2 shows the gouwu_nom icon; any other value shows gouwu_sels.
            if (item.getIs_default() == 2) {
                holder.setImageResource(R.id.is_mr, R.drawable.gouwu_nom);
            } else {
                holder.setImageResource(R.id.is_mr, R.drawable.gouwu_sels);
            }
            // Tapping the icon flips the stored value: an item with is_default 2 sends
            // "is_default" = "1", any other sends "2". The is_mr_t view below runs the same
            // toggle.
            holder.setOnClickListener(R.id.is_mr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIs_default() == 2) {
                        goToHttpReqsAdd(item.getId() + "", "is_default", "1");
                    } else {
                        goToHttpReqsAdd(item.getId() + "", "is_default", "2");
                    }
                }
            });
            holder.setOnClickListener(R.id.is_mr_t, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIs_default() == 2) {
                        goToHttpReqsAdd(item.getId() + "", "is_default", "1");
                    } else {
                        goToHttpReqsAdd(item.getId() + "", "is_default", "2");
                    }
                }
            });

            holder.setOnClickListener(R.id.del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request only goes out from the dialog's confirm button; it sends
                    // "status" = "-1" for this address.
                    DialogUtils.showDialog(MyAddressActivity.this.getActivity(), "删除地址", "您是否要删除此地址？",
                            new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                                @Override
                                public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                    goToHttpReqsAdd(item.getId() + "", "status", "-1");
                                }
                            }));
                }
            });
            holder.setOnClickListener(R.id.update, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, UpdateAddressActivity.class).putExtra("id", item.getId() + ""));
                }
            });

            // A row tap returns the address only when the launching intent's "name" extra ends in
            // "1" and justManager is false; result code 2 carries name, id, tel and address, then
            // the screen finishes. In every other case the tap does nothing.
            holder.getParentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
                        if (getIntent().getStringExtra("name").endsWith("1")) {
                            if (!justManager){
                                Intent intent = new Intent();
                                intent.putExtra("name", item.getPerson());
                                intent.putExtra("id", item.getId() + "");
                                intent.putExtra("tel", item.getTel());
                                intent.putExtra("address", item.getAddress());
                                setResult(2, intent);
                                finish();
                            }

                        }
                    }
                }
            });
        }
    }


    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter; all requests are made directly from the activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_add;
    }
}
