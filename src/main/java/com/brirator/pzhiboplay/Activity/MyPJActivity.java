/*
 * Shows a paged list of order comments with pull-to-refresh and load-more, and lets the user post
 * a reply to a comment that has none. goToHttpReq always asks for goods id "" and star "1" at page
 * mPageIndex, and the response either replaces or extends the adapter's rows depending on
 * mIsRefreshOrLoadMore. Tapping a row's reply button records that comment's id in mPlId and
 * reveals the rl_editor bar. The send button posts mPlId with the typed text through gotoReqs,
 * which reloads page 1 on success.
 */
package com.brirator.pzhiboplay.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPPJBean;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.SoftHideKeyBoardUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirator.pzhiboplay.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyPJActivity extends BaseMvpActivity {

    private XRecyclerView recyclerView;
    private MypjAdapter adapter;
    private RelativeLayout rl_editor;
    private EditText et_input_content;
    private TextView btn_send_content;
    private ImageView mBack;

    @Override
    protected void setStatusBar() {
        SoftHideKeyBoardUtil.assistActivity((Activity) context);
    }

    @Override
    protected void setNavigation() {
        super.setNavigation();
        setNavigationBack("我的消息");

    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        rl_editor = (RelativeLayout) findViewById(R.id.rl_editor);
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        btn_send_content = (TextView) findViewById(R.id.btn_send_content);
        mBack = (ImageView) findViewById(R.id.back);

    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(btn_send_content);
        attachClickListener(mBack);
        setRecyclerView();
        // The first page is requested once here; refresh and load-more then go through the
        // listener set in setRecyclerView.
        statusLoading();
        goToHttpReq("", "1");
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == btn_send_content.getId()) {
            // Blank input is rejected with a toast before any request is made.
            if (getEditTextStr(et_input_content).equals("")) {
                showToastMsg("请输入评价内容");
            } else {
                gotoReqs(mPlId, getEditTextStr(et_input_content));
            }
        } else if (v.getId() == mBack.getId()) {
            finish();
        }
    }


    /**
     * Shows a progress dialog for the reply request and dismisses it on either outcome; success
     * reloads the list from page 1 in replace mode so the new reply appears in its row.
     */
    private void gotoReqs(final String id, final String content) {
        showProgressingDialog();
        CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object object) {
                dismissProgressDialog();
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq("", "1");
            }

            @Override
            public void onError(String msg, int errorType) {
                dismissProgressDialog();
                showToastMsg(msg);
            }
        });
        Goods_orderMethods.getInstance().reply(subscriber, id, content);
        rxManager.add(subscriber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the reply editor if it is open
            if (rl_editor.getVisibility() == View.VISIBLE) {
                rl_editor.setVisibility(View.GONE);
                // Returning false without calling super keeps the activity open for this press.
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Id of the comment whose reply button was tapped last; gotoReqs sends it as the reply target.
     */
    private String mPlId = "";

    private void goToHttpReq(String goods_id, String star) {
        CommonSubscriber<SPPJBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SPPJBean>() {
            @Override
            public void onNext(SPPJBean mBean) {
                statusContent();
                List<SPPJBean.ListsBean> list = mBean.getLists();
                recyclerView.loadMoreComplete();
                // Mode 0 is a first-page load: the refresh indicator stops and old rows are
                // cleared before the new page goes in.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }

                if (EmptyUtils.isNotEmpty(list)) {
                    bean = list;
                    adapter.addAll(bean);
                    statusContent();
                } else {
                    // The empty state is shown only when the first page itself is empty; an empty
                    // later page keeps the rows already loaded.
                    if (mIsRefreshOrLoadMore == 0) {
                        statusEmpty();
                    }
                }

                if (EmptyUtils.isEmpty(list)) {
                    recyclerView.setNoMore(true);
                } else {
                    // A page with fewer than 5 comments ends paging: for example 4 rows sets
                    // mIsHasNoData true, and the next load-more only closes its spinner.
                    mIsHasNoData = list.size() >= 5 ? false : true;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int errorType) {
                statusError();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        Goods_orderMethods.getInstance().getOrderComments(subscriber, goods_id, star, mPageIndex);
        rxManager.add(subscriber);
    }

    /**
     * Backing list passed to the adapter; each non-empty response reassigns it to that page's
     * list.
     */
    private List<SPPJBean.ListsBean> bean = new ArrayList<>();

    private void setRecyclerView() {
        adapter = new MypjAdapter(context, bean);
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq("", "1");
            }

            @Override
            public void onLoadMore() {
                // With mIsHasNoData set no request goes out; otherwise mPageIndex advances and
                // mode 1 makes the response append.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq("", "1");
                }
            }
        });
    }

    class MypjAdapter extends CommonAdapter<SPPJBean.ListsBean> {
        public MypjAdapter(Context context, List<SPPJBean.ListsBean> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemViewLayoutId(int position, SPPJBean.ListsBean item) {
            return R.layout.item_my_pj;
        }

        @Override
        protected void convert(ViewHolder holder, final SPPJBean.ListsBean item, int position) {
            // attr holds a JSON array of strings, and each entry is appended with a leading space,
            // so ["Red","XL"] becomes " Red XL" and the des line reads create_time, a space, then
            // " Red XL". A null attr makes Gson return null and str stays "".
            String str = "";
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List ll = new Gson().fromJson(item.getAttr(), listType);
            if (ll != null && ll.size() > 0) {
                for (int i = 0; i < ll.size(); i++) {
                    str = str + " " + ll.get(i);
                }
            }
            holder.setText(R.id.des, item.getCreate_time() + " " + str);

            ImageView imageView = (ImageView) holder.getParentView().findViewById(R.id.face);
            ImageLoaderUtils.displayCircle(imageView, item.getFace());
            holder.setText(R.id.name, item.getNickname());
            holder.setText(R.id.dess, item.getComment());
            // An empty reply shows the hfan reply button and hides hfdes; a non-empty reply hides
            // the button and shows the reply after the merchant-reply label.
            if (item.getReply().equals("")) {
                holder.setVisible(R.id.hfdes, false);
                holder.setVisible(R.id.hfan, true);
            } else {
                holder.setVisible(R.id.hfdes, true);
                holder.setVisible(R.id.hfan, false);
                holder.setText(R.id.hfdes, "商家回复：" + item.getReply());
            }
            holder.setOnClickListener(R.id.hfan, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only shows the editor and stores the id; the request is made later, when the
                    // send button is clicked.
                    rl_editor.setVisibility(View.VISIBLE);
                    mPlId = item.getId() + "";
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refreshaaa;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter; requests go straight through Goods_orderMethods.
        return null;
    }

}
