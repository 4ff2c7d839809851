/*
 * Shows the user's collected goods as a two-column, pull-to-refresh grid that loads page by page
 * from CollectionMethods.listData. doLogicFunc builds the adapter and listeners, shows the loading
 * state, then requests the page in mPageIndex. onRefresh and onLoadMore set mPageIndex and
 * mIsRefreshOrLoadMore, and goToHttpReq's callback reads them to decide whether to clear or append
 * rows. Tapping a row opens the goods detail. Tapping its xin view sends saveData for that goods
 * id and, on success, reloads from page 1.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SCListBean;
import com.common.retrofit.methods.CollectionMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class MyScActivity extends BaseMvpActivity {
    private XRecyclerView recyclerView;
    /**
     * Handed to the adapter at construction and replaced by each non-empty page's list in onNext.
     */
    private List<GoodsModule> bean = new ArrayList<>();
    private MyscAdapter adapter;
    private ImageView imageView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is created; requests go straight through CollectionMethods from this class.
        return null;
    }

    @Override
    protected void setNavigation() {
      setNavigationBack("我的收藏");
    }

    @Override
    protected void onViewCreated() {
        recyclerView = findViewById(R.id.recyclerview);
        // The not_net image is made visible only when the first or refreshed page comes back
        // empty.
        imageView = findViewById(R.id.not_net);
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void doLogicFunc() {
        // setRecyclerView must run first because the request callback calls adapter.clear and
        // adapter.addAll, which would fail on a null adapter.
        setRecyclerView();
        statusLoading();
        goToHttpReq();
    }

    private void goToHttpReq() {
        CommonSubscriber<SCListBean> subscriber= new CommonSubscriber<SCListBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                statusContent();
                List<GoodsModule> scBeans = ((SCListBean) o).getLists();
                recyclerView.loadMoreComplete();
                // Mode 0 means the first page or a pull-to-refresh, so old rows are dropped before
                // the new page is added; mode 1 appends to what is shown.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(scBeans)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    bean = scBeans;
                    adapter.addAll(bean);
                } else {
                    if (mIsRefreshOrLoadMore == 0) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
                // An empty page stops paging; an empty first page swaps the list for the not_net
                // image.
                if (EmptyUtils.isEmpty(scBeans)) {
                    recyclerView.setNoMore(true);
                    if (mIsRefreshOrLoadMore == 0) {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A page with fewer than 5 rows counts as the last one. For example, 3 rows
                    // set mIsHasNoData to true, so the next onLoadMore only closes the footer,
                    // while 5 rows keep paging open.
                    mIsHasNoData = (scBeans.size() < 5) ? true : false;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String msg, int code) {
                statusError();
                showToastMsg(msg);
                // After an error no more pages load until a later non-empty page resets no-more
                // through setNoMore(mIsHasNoData).
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        // mPageIndex starts at the value onRefresh or onLoadMore left. onRefresh sets 1 and
        // onLoadMore increments it before calling.
        CollectionMethods.getInstance().listData(subscriber,mPageIndex);

        rxManager.add(subscriber);
    }
    private void setRecyclerView() {
       adapter = new MyscAdapter(context, bean);
        // The grid has two columns.
        IRecyclerViewHelper.init().setRecycleGridLayout(context,
                recyclerView, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);//设置适配器
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                goToHttpReq();
            }

            @Override
            public void onLoadMore() {
                // mIsHasNoData comes from the size of the last page, so when it is true no request
                // is sent and the footer is set to no-more.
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
    /**
     * Sends saveData for one goods id. On success it reloads the list from the first page.
     */
    private void goToHttpReqs(String id) {
        CommonSubscriber<Object> subscriber= new CommonSubscriber<Object>(new SubscriberListener() {
            @Override
            public void onNext(Object baseBean) {
               // Resetting to page 1 in clear mode makes the reload replace every shown row
               // instead of appending to them.
               mPageIndex = 1;
               mIsRefreshOrLoadMore = 0;
               goToHttpReq();
            }
            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        CollectionMethods.getInstance().saveData(subscriber,id);

        rxManager.add(subscriber);
    }

    class MyscAdapter extends CommonAdapter<GoodsModule> {


        public MyscAdapter(Context context, List<GoodsModule> datas) {
            super(context, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final GoodsModule item, int position) {
            holder.setText(R.id.name, item.getGoods_name());
            holder.setText(R.id.money, "￥"+item.getWhole_price());
            ImageLoaderUtils.displaySmallPhoto((ImageView) holder.getParentView().findViewById(R.id.iv_picture), item.getGoods_img());
              holder.getParentView().setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Each bound row gets a new click listener that captures its own item, so
                      // reused views open the goods currently bound to them.
                      GoodsDetailActivity.isLoginAndToGoodsDetail(MyScActivity.this.context, true,item,null);
                  }
              });
            holder.setVisible(R.id.xin,true);
            holder.setOnClickListener(R.id.xin,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id is turned into a String by concatenation before being sent to
                    // saveData.
                    goToHttpReqs(item.getGoods_id()+"");
                }
            });
        }

        @Override
        protected int getItemViewLayoutId(int position,GoodsModule item) {
            return R.layout.item_all;
        }
    }
}
