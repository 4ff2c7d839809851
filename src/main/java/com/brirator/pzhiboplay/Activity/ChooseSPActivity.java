/*
 * Lets the user pick goods from their own goods list and return the chosen ids to the caller.
 * Goods load into a two-column grid, ten per request through getMyGoods. Pull-to-refresh and
 * onResume reload page 1, and load-more asks for the next page. Tapping a cell toggles its id in
 * list1 and its check mark. The right-hand button either returns the selected ids as a
 * comma-joined string with result code 12, or, when the grid is empty, opens AddSPActivity.
 * Because onResume reloads, coming back from AddSPActivity shows the new goods.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.GoodsManagerBean;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.recyclerview.refresh.adapter.CommonAdapter;
import com.common.widget.recyclerview.refresh.adapter.ViewHolder;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseSPActivity extends BaseMvpActivity {
    private XRecyclerView recyclerView;
    private ImageView mBack;
    private TextView mSx;
    private MyscAdapter adapter;
    /**
     * List handed to the adapter at construction. Each non-empty response reassigns this field to
     * that page's list.
     */
    private List<GoodsModule> bean = new ArrayList<>();

    /**
     * Ids of the selected goods, stored as strings. It is never cleared on refresh, so selections
     * keep their check marks after a reload.
     */
    private List<String> list1 = new ArrayList<String>();

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_sp;
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mBack = (ImageView) findViewById(R.id.back);
        mSx = (TextView) findViewById(R.id.sx);

    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mBack);
        attachClickListener(mSx);
        setRecyclerView();
        // statusContent runs right after the request is started, because the request is
        // asynchronous and does not block.
        statusLoading();
        goToHttpReq();//获取数据
        statusContent();
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mBack.getId()) {
            Intent intent = new Intent();
            // "ids" is an empty String here: no goods chosen.
            intent.putExtra("ids", "");
            // Back and confirm both use result code 12. The caller tells them apart only by
            // whether "ids" is empty.
            setResult(12, intent);
            finish();
        } else if (v.getId() == mSx.getId()) {
            // Existing goods mean the button confirms; an empty grid makes it open AddSPActivity
            // instead. With goods shown but nothing selected, "ids" is "", the same as pressing
            // back.
            if (adapter.getItemCount() > 0) {
                String ids = "";
                if (list1.size() > 0) {
                    // Joins ids in the order they were selected. For example, list1 ["5", "9"]
                    // gives "5,9", and a single id gives just that id with no comma.
                    for (int i = 0; i < list1.size(); i++) {
                        if (i == 0) {
                            ids = list1.get(i);
                        } else {
                            ids = ids + "," + list1.get(i) + "";
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("ids", ids);
                setResult(12, intent);
                finish();
            } else {
                startActivity(new Intent(ChooseSPActivity.this, AddSPActivity.class));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen resets to page 1 in refresh mode, so the adapter is cleared
        // and refilled.
        mPageIndex = 1;
        mIsRefreshOrLoadMore = 0;
        goToHttpReq();
    }

    /**
     * 获取数据
     */
    private void goToHttpReq() {
        CommonSubscriber<GoodsManagerBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object bean) {
                statusContent();
                GoodsManagerBean goodsManagerBean = (GoodsManagerBean) bean;

                List<GoodsModule> list = goodsManagerBean.getLists();
                recyclerView.loadMoreComplete();
                // Refresh mode (0) clears the adapter before adding. Load-more mode (1) appends
                // the page to what is shown.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(list)) {
                    ChooseSPActivity.this.bean = list;
                    adapter.addAll(ChooseSPActivity.this.bean);
                    statusContent();

                }
                if (EmptyUtils.isEmpty(list)) {
                    recyclerView.setNoMore(true);
                } else {
                    // A page with fewer than 5 items marks the end. For example, 7 items keep
                    // load-more on, and 3 items turn it off. The request itself asks for 10 per
                    // page.
                    mIsHasNoData = list.size() >= 5 ? false : true;
                    recyclerView.setNoMore(mIsHasNoData);
                }

                // The button label follows only the list in the latest response.
                changeNavigationRight(list);

            }

            @Override
            public void onError(String msg, int code) {
                // On failure the list stops loading in both directions and load-more is disabled
                // until the next refresh resets it.
                statusError();
                showToastMsg(msg);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        // Requests the given page with a size of 10. The "1" argument is passed as is.
        MyGoodsMethods.getInstance().getMyGoods(subscriber, "1", mPageIndex, 10);
        rxManager.add(subscriber);
    }

    private void changeNavigationRight(List<GoodsModule> goodsModules) {
        if (goodsModules != null && goodsModules.size() != 0) {
            mSx.setText("确定");
        } else
            mSx.setText("+添加商品");
    }

    private void setRecyclerView() {
        adapter = new MyscAdapter(context, bean);
        // Two-column grid.
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView, 2);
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
                //无更多数据了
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


    class MyscAdapter extends CommonAdapter<GoodsModule> {

        public MyscAdapter(Context context, List<GoodsModule> datas) {
            super(context, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final GoodsModule item, int position) {
            holder.setText(R.id.name, item.getTitle());
            holder.setText(R.id.money, "￥" + item.getWhole_price());
            ImageLoaderUtils.displaySmallPhoto((ImageView) holder.getParentView().findViewById(R.id.iv_picture), item.getGoods_img());
            // The check mark is drawn from list1 each time a cell is bound, so recycled views show
            // the right state.
            holder.setVisible(R.id.xuanzhong, list1.contains(item.getId() + ""));
            holder.getParentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Toggle: an id already in list1 is removed and its mark hidden; otherwise it
                    // is added and marked. Ids are compared as strings built from getId().
                    if (list1.size() != 0 &&
                            list1.contains(item.getId() + "")) {
                        holder.setVisible(R.id.xuanzhong, false);
                        list1.remove(item.getId() + "");
                    } else {
                        holder.setVisible(R.id.xuanzhong, true);
                        list1.add(item.getId() + "");
                    }

                }
            });
        }

        @Override
        protected int getItemViewLayoutId(int position, GoodsModule item) {
            return R.layout.item_all;
        }
    }
}
