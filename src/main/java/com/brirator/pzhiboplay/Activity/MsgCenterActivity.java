/*
 * Shows the user's messages in a pull-to-refresh, load-more list, and lets each row be dragged
 * open to reveal a delete action. doLogicFunc builds the list and its adapter, shows the loading
 * status, then asks for page mPageIndex. The response handler reads the inherited paging fields
 * mPageIndex, mIsRefreshOrLoadMore and mIsHasNoData that the loading listener sets. It replaces
 * the rows on a refresh (mode 0) or appends them on load-more (mode 1), and it stops paging when a
 * page is short. A successful delete reloads the list from page 1.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.MsgBena;
import com.common.retrofit.methods.MessageMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.EmptyUtils;
import com.common.utils.SizeUtils;
import com.common.widget.DividerDecoration.MarginDecoration;
import com.common.widget.itemview.MyRadioRelativeLayout;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

//消息中心
public class MsgCenterActivity extends BaseMvpActivity {

    private XRecyclerView recyclerView;
    /**
     * List handed to the adapter when it is built; each non-empty response reassigns it to that
     * page's list before that list is added to the adapter.
     */
    private List<MsgBena.ListsBean> bean=new ArrayList<>();
    private MsgCenterAdapter adapter;
    private String TAG = "MsgCenterActivity";

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("消息中心");
    }

    @Override
    protected void onViewCreated() {
        // Records an analytics event against whatever activity is on top of ActivityStack when the
        // screen opens.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "message_list_index");
        recyclerView= (XRecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void doLogicFunc() {
        // The adapter must exist before the first request, because the response handler calls
        // adapter.clear and adapter.addAll.
        setRecyclerView();
        statusLoading();
        goToHttpReq();
    }
    /**
     * Binds one message per row and keeps a set of the rows that are currently dragged open, so
     * that starting a drag on any row first closes every open one.
     */
    public  class   MsgCenterAdapter extends CommonAdapter<MsgBena.ListsBean> {
        // 当前处于展开状态的条目
        private HashSet<MyRadioRelativeLayout> set = new HashSet<>();
        public MsgCenterAdapter(Context context, List<MsgBena.ListsBean> data) {
            super(context, data);
        }

        @Override
        protected int getItemViewLayoutId(int position, MsgBena.ListsBean listsBean) {
            return R.layout.item_msg;
        }

        @Override
        protected void convert(ViewHolder holder,final MsgBena.ListsBean item, int position) {
            holder.setText(R.id.name, item.getTitle());
            holder.setText(R.id.time,item.getMsg());
            holder.setText(R.id.des,item.getCreate_time());
            holder.setVisible(R.id.msg,false);
            // The cast requires each row's parent view from item_msg to be a
            // MyRadioRelativeLayout; the drag listener is set again on every bind, so a recycled
            // row reports to this adapter's set.
            final MyRadioRelativeLayout dragMessageView = (MyRadioRelativeLayout) holder.getParentView();
            dragMessageView.setmOnDragChangeListener(new MyRadioRelativeLayout.OnDragChangeListener() {
                @Override
                public void onOpen() {
                    set.add(dragMessageView);
                }
                @Override
                public void onClose() {
                    set.remove(dragMessageView);
                }
                @Override
                public void onDraging() {
                    for (MyRadioRelativeLayout layout:set
                            ) {
                        layout.close();
                    }
                }
            });

            holder.setOnClickListener(R.id.mLlDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The numeric id is turned into a string by concatenation before the delete
                    // request is sent.
                    goToHttpReqs(item.getId()+"");
                }
            });
        }
    }

    /**
     * Fetches page mPageIndex; the caller must set mIsRefreshOrLoadMore first, because onNext uses
     * it to choose between replacing and appending rows.
     */
    private void goToHttpReq() {
        CommonSubscriber<MsgBena> subscriber = new CommonSubscriber<MsgBena>(new SubscriberListener<MsgBena>() {
            @Override
            public void onNext(MsgBena entity) {
                Log.i(TAG, "onNext: ");
                statusContent();
                // Load-more completion is signalled in both modes, so a footer spinner stops even
                // when this response came from a refresh.
                recyclerView.loadMoreComplete();
                List<MsgBena.ListsBean> results=entity.getLists();
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    // In refresh mode the old rows are cleared before the new page is added, so
                    // page 1 replaces the list and does not follow it.
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(results)) {
                    bean=results;
                    adapter.addAll(bean);
                    statusContent();
                }

                // An empty result stops further load-more, and on a refresh it also switches to
                // the empty status.
                if (EmptyUtils.isEmpty(results)) {
                    if (mIsRefreshOrLoadMore == 0) {
                        statusEmpty();
                    }
                    recyclerView.setNoMore(true);
                } else {
                    // A page shorter than 5 items counts as the last page. For example, 3 items
                    // set mIsHasNoData to true, so the footer shows no more and the next
                    // onLoadMore sends no request. 5 items set it to false, so the next onLoadMore
                    // asks for mPageIndex + 1.
                    mIsHasNoData = results.size() < 5;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String errorMsg, int errorType) {
                // An error ends both the refresh and load-more states and blocks further
                // load-more, so no spinner is left running.
                statusError();
                showToastMsg(errorMsg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        MessageMethods.getInstance().listData(subscriber,mPageIndex);
        rxManager.add(subscriber);
    }
    private void goToHttpReqs(String id) {
        CommonSubscriber<Object> subscriber = new CommonSubscriber<Object>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object entity) {
                // Deletion success and failure both return to the content status; a failure leaves
                // the current rows as they are.
                statusContent();
                showToastMsg("删除成功");
                // Reloads from page 1 in refresh mode.
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }

            @Override
            public void onError(String errorMsg, int errorType) {
                statusContent();
                showToastMsg(errorMsg);
            }

        });
        MessageMethods.getInstance().delData(subscriber,id);
        rxManager.add(subscriber);
    }
    private void setRecyclerView() {
        adapter = new MsgCenterAdapter(context,bean);
        IRecyclerViewHelper.init().setRecycleLineLayout(context,1,recyclerView);
        // The divider decoration is given a margin of 0 dp.
        recyclerView.addItemDecoration(new MarginDecoration(1, (int) SizeUtils.dp2px(context, 0)));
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
                // After a short page, no request is made; load-more is only closed and marked as
                // having no more items.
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
}
