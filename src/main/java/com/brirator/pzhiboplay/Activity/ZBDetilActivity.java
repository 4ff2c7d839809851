/*
 * Shows a live room's details for the id in the launching intent. A header holds the shop image,
 * avatar, name and start time, and below it sits a two-column paged grid of goods. onViewCreated
 * inflates the header and binds its views. doLogicFunc then builds the adapter with the header and
 * requests page mPageIndex; the adapter must exist before any response arrives. Pull-to-refresh
 * resets to page 1 and replaces the items. Load-more requests the next page unless the last page
 * was short. In the header, the reminder button calls setNotice, and the share button opens a
 * SharePopupWindow built from the share info of the latest response.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.entity.result.ZBDetilBean;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.ZBDetilAdapter;
import com.brirator.pzhiboplay.view.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ZBDetilActivity extends BaseMvpActivity {
    private XRecyclerView recyclerView;
    private ZBDetilAdapter adapter;
    private ImageView mIma;
    private ImageView mFace;
    private TextView mName;
    private TextView mDes;
    private TextView mSz;
    private TextView mShare;
    private View mHeader;
    private ShareBean mShareBean;
    private SharePopupWindow sharePopupWindow;
    private ImageView icon_close;
    /**
     * Starts as an empty list handed to the adapter; each non-empty page later replaces this
     * reference.
     */
    private List<GoodsModule> bean = new ArrayList<>();

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mHeader = View.inflate(context, R.layout.header_zb_detil, null);
        // Binds the header's views and click listeners before setRecyclerView attaches the header
        // to the adapter.
        funk(mHeader);
    }

    private void funk(View mHeader) {
        icon_close = (ImageView) mHeader.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        mIma = (ImageView) mHeader.findViewById(R.id.ima);
        mFace = (ImageView) mHeader.findViewById(R.id.face);
        mName = (TextView) mHeader.findViewById(R.id.name);
        mDes = (TextView) mHeader.findViewById(R.id.des);
        mSz = (TextView) mHeader.findViewById(R.id.sz);
        mShare = (TextView) mHeader.findViewById(R.id.share);
        attachClickListener(mSz);
        attachClickListener(mShare);

    }

    @Override
    protected void doLogicFunc() {
        // Must come before the request, because the response handlers call adapter.clear and
        // adapter.addAll.
        setRecyclerView();
        statusLoading();
        goToHttpReq(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == mSz.getId()) {
            goToHttpReqs(getIntent().getStringExtra("id"));
        } else if (view.getId() == mShare.getId()) {
            // The first tap only constructs the popup from the current mShareBean. Later taps
            // reuse that instance and show it at bottom centre, so the share data captured on the
            // first tap is kept.
            if (sharePopupWindow == null) {
                sharePopupWindow = new SharePopupWindow(context, mHeader, mShareBean);
            } else {
                sharePopupWindow.showAtLocation(mHeader, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * 设置开播提醒
     */
    private void goToHttpReqs(String id) {
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object t) {
                // Success ends any loading state and confirms with a toast; a failure only shows a
                // toast.
                statusContent();

                showToastMsg("设置成功");
            }

            @Override
            public void onError(String msg, int code) {

                showToastMsg("设置失败");
            }
        });
        Live_roomMethods.getInstance().setNotice(commonSubscriber, id);
        rxManager.add(commonSubscriber);
    }


    /**
     * 直播详情
     */
    private void goToHttpReq(String id) {
        CommonSubscriber<ZBDetilBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<ZBDetilBean>() {
            @Override
            public void onNext(ZBDetilBean bean) {
                statusContent();
                // The header is refilled on every page, including load-more pages.
                ZBDetilBean.LiveInfoBean liveInfo = bean.getLiveInfo();
                ImageLoaderUtils.displaySmallPhoto(mIma, liveInfo.getShop_img());
                ImageLoaderUtils.displayCircle(mFace, liveInfo.getShop_face());
                mName.setText(liveInfo.getShop_name());
                mDes.setText(liveInfo.getStart_time() + "开播");
                ZBDetilBean.ShareInfoBean shareInfo = bean.getShareInfo();
                // The share data is rebuilt from each response and carries the current
                // DataCenter.UserId.
                mShareBean = new ShareBean(shareInfo.getTitle(), shareInfo.getImg(), shareInfo.getContent(), shareInfo.getUrl(), DataCenter.UserId);
                List<GoodsModule> lists = bean.getLists();
                // Ends the load-more indicator on every response. A refresh (mode 0) also ends the
                // pull indicator and clears the adapter, so page 1 replaces the old items instead
                // of being appended to them.
                recyclerView.loadMoreComplete();
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(lists)) {
                    ZBDetilActivity.this.bean = lists;
                    adapter.addAll(ZBDetilActivity.this.bean);
                    statusContent();
                }
                if (EmptyUtils.isEmpty(lists)) {
                    recyclerView.setNoMore(true);
                } else {
                    // A page with fewer than 5 items is treated as the last one. For example, 3
                    // items set mIsHasNoData to true, so the next onLoadMore sends no request; 5
                    // items leave it false, and the next page is fetched.
                    mIsHasNoData = lists.size() < 5;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // Shows the error state and stops both indicators, marking the list as having no
                // more data.
                statusError();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

        });
        Live_roomMethods.getInstance().details(commonSubscriber, id, mPageIndex);
        rxManager.add(commonSubscriber);
    }

    private void setRecyclerView() {
        adapter = new ZBDetilAdapter(context, bean);
        // Lays the goods out in two columns beneath the header.
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 2);
        recyclerView.setHasFixedSize(true);
        adapter.addHeaderView(mHeader);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 in replace mode.
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq(getIntent().getStringExtra("id"));
            }

            @Override
            public void onLoadMore() {
                // Once a short page has been seen, load-more only ends its indicator and fetches
                // nothing.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                } else {
                    // Moves to the next page and switches to append mode, so the response adds to
                    // the existing items.
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq(getIntent().getStringExtra("id"));
                }
            }
        });
    }

}
