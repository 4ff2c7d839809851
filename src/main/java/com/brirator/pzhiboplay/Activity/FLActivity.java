/*
 * Shows a two-pane category screen. The left list has a fixed recommendation entry in row 0 and
 * first-level categories in the rows after it; the right side has two paged lists, of which only
 * one is visible at a time. doLogicFunc builds both right-hand lists, shows the recommendation
 * list and calls goToHttpReq, whose response fills both the left list and the recommendation
 * items. Tapping a left row switches the visible list and requests page one of either the
 * recommendation data or the second-level items for that row's category id. Both lists share
 * mPageIndex, mIsRefreshOrLoadMore and mIsHasNoData, so each tap resets that paging state.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.FLBean;
import com.common.retrofit.entity.result.FLTwoBean;
import com.common.retrofit.methods.Goods_categoryMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.FLThreeAdapter;
import com.brirator.pzhiboplay.fragment.adapter.FLTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class FLActivity extends BaseMvpActivity {
    private XRecyclerView recyclerView, recyclerView3;
    private FLTwoAdapter adapter;
    private FLThreeAdapter adapter3;
    /**
     * Items backing the second-level list; each non-empty response page replaces this reference
     * before being added to adapter3.
     */
    private List<FLTwoBean.ListsBean> bean3 = new ArrayList<>();
    private RecyclerView mRecyclerView1;

    /**
     * First-level categories from the latest goToHttpReq response; left row n (n ≥ 1) shows
     * element n - 1.
     */
    private List<FLBean.FristListsBean> mFristLists;
    private OneAdapter mHotOneAdapter;
    /**
     * Id of the selected first-level category, kept so refresh and load-more on recyclerView3
     * request the same category.
     */
    private String mMid;

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is used; requests are issued directly from this activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("");
    }

    @Override
    protected void onViewCreated() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview2);
        recyclerView3 = (XRecyclerView) findViewById(R.id.recyclerview3);
        mRecyclerView1 = (RecyclerView) findViewById(R.id.recyclerview1);
    }

    /**
     * Backing list for the recommendation list; each non-empty response page replaces this
     * reference.
     */
    private List<FLBean.RecommendBean.ListsBean> bean = new ArrayList<>();

    @Override
    protected void doLogicFunc() {
        // Both adapters must exist before goToHttpReq runs, because its callback calls
        // adapter.clear and adapter.addAll.
        setRecyclerView();
        setRecyclerViews();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView3.setVisibility(View.GONE);
        goToHttpReq();
    }

    /**
     * Index of the highlighted left row: 0 is the recommendation row, and n ≥ 1 is mFristLists
     * element n - 1.
     */
    private int position = 0;


    /**
     * Runs on every recommendation response, so the left list always reflects the latest
     * mFristLists; an existing adapter gets the new data swapped in rather than being rebuilt.
     */
    private void setOneTypes() {
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setLayoutManager(manager);
        if (mHotOneAdapter != null) {
            // The private field can be written directly because OneAdapter is an inner class of
            // this activity.
            mHotOneAdapter.mDatas = mFristLists;
            mHotOneAdapter.notifyDataSetChanged();
        } else {
            mHotOneAdapter = new OneAdapter(context, mFristLists);
        }
        mRecyclerView1.setAdapter(mHotOneAdapter);

    }


    /**
     * Left-hand list adapter with one more row than mDatas, because row 0 is the fixed
     * recommendation entry; with 4 categories there are 5 rows, and row 3 shows mDatas.get(2).
     */
    class OneAdapter extends RecyclerView.Adapter<OneAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<FLBean.FristListsBean> mDatas;

        public OneAdapter(Context context, List<FLBean.FristListsBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }


        @Override
        public int getItemCount() {
            return mDatas.size() + 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_fenlei, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.face = (ImageView) view.findViewById(R.id.ima);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (position == 0) {
                holder.name.setText("为您推荐");
            } else {
                holder.name.setText(mDatas.get(position - 1).getTitle());
            }

            // The row matching the activity's selected position gets accent text on white with its
            // image shown; every other row gets grey text styling with its image hidden.
            if (FLActivity.this.position == position) {
                holder.name.setTextColor(getResources().getColor(R.color.base_color));
                holder.name.setBackgroundColor(getResources().getColor(R.color.white));
                holder.face.setVisibility(View.VISIBLE);
            } else {
                holder.name.setBackgroundColor(Color.parseColor("#dddddd"));
                holder.name.setTextColor(getResources().getColor(R.color.normal_text_color));
                holder.face.setVisibility(View.GONE);

            }
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row becomes the selection, and notifyDataSetChanged rebinds every
                    // row so the old highlight is cleared.
                    FLActivity.this.position = position;
                    notifyDataSetChanged();
                    // switching category starts again from the first page
                    mPageIndex = 1;
                    // Mode 0 tells the response callback to clear the list before adding items.
                    mIsRefreshOrLoadMore = 0;
                    if (FLActivity.this.position == 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView3.setVisibility(View.GONE);
                        goToHttpReq();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        recyclerView3.setVisibility(View.VISIBLE);
                        // Row n maps to mDatas element n - 1, so tapping row 2 requests the
                        // second-level items of mDatas.get(1).
                        mMid = mDatas.get(position - 1).getId() + "";
                        goToHttpReqs(mMid);
                    }

                }
            });

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            ImageView face;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Requests page mPageIndex of the recommendation data; the same response carries the
     * first-level categories, so each call also rebuilds the left list.
     */
    private void goToHttpReq() {
        CommonSubscriber<FLBean> subscriber = new CommonSubscriber<FLBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                FLBean response = (FLBean) o;
                List<FLBean.RecommendBean.ListsBean> lists = response.getRecommend().getLists();
                mFristLists = response.getFristLists();
                setOneTypes();
                recyclerView.loadMoreComplete();
                // A refresh or first page clears old items first; in load-more mode (1) the new
                // page is appended instead.
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView.refreshComplete();
                    adapter.clear();
                }
                if (EmptyUtils.isNotEmpty(lists)) {
                    bean = lists;
                    adapter.addAll(bean);
                    statusContent();
                }
                if (EmptyUtils.isEmpty(lists)) {
                    recyclerView.setNoMore(true);
                } else {
                    // A page with fewer than 5 items counts as the last one; for example, 3 items
                    // set mIsHasNoData to true, and later load-more calls stop without sending a
                    // request.
                    mIsHasNoData = lists.size() >= 5 ? false : true;
                    recyclerView.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String code, int msg) {
                statusError();
                showToastMsg(code);
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        Goods_categoryMethods.getInstance().categoryPage(subscriber, mPageIndex, "");
        rxManager.add(subscriber);
    }

    /**
     * Follows the same paging flow as goToHttpReq, but for the second-level items of category mid
     * shown in recyclerView3.
     */
    private void goToHttpReqs(String mid) {
        CommonSubscriber<FLTwoBean> subscriber = new CommonSubscriber<FLTwoBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                FLTwoBean response = (FLTwoBean) o;
                List<FLTwoBean.ListsBean> list = response.getLists();
                statusContent();
                recyclerView3.loadMoreComplete();
                if (mIsRefreshOrLoadMore == 0) {
                    recyclerView3.refreshComplete();
                    adapter3.clear();
                }
                if (EmptyUtils.isNotEmpty(list)) {
                    bean3 = list;
                    adapter3.addAll(bean3);
                }
                if (EmptyUtils.isEmpty(list)) {
                    recyclerView3.setNoMore(true);
                } else {
                    mIsHasNoData = list.size() >= 5 ? false : true;
                    recyclerView3.setNoMore(mIsHasNoData);
                }
            }

            @Override
            public void onError(String code, int msg) {
                statusError();
                showToastMsg(code);
                recyclerView3.setNoMore(true);
                recyclerView3.refreshComplete();
                recyclerView3.loadMoreComplete();
            }
        });

        Goods_categoryMethods.getInstance().getSecondCate(subscriber, mPageIndex, "", mid);
        rxManager.add(subscriber);
    }


    /**
     * recyclerview 设置
     */
    private void setRecyclerView() {
        adapter = new FLTwoAdapter(context, bean);
        // The recommendation list uses one column, while the second-level list uses three.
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
                // If the last page already came back short, load-more only closes the footer and
                // marks that there is no more data, without sending a request.
                if (mIsHasNoData) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setNoMore(true);
                    return;
                } else {
                    // Load-more advances the shared page index and sets mode 1 so the callback
                    // appends rather than clears.
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReq();
                }
            }
        });

    }

    /**
     * recyclerview 设置
     */
    private void setRecyclerViews() {
        adapter3 = new FLThreeAdapter(context, bean3);
        IRecyclerViewHelper.init().setRecycleGridLayout(context, recyclerView3,3);
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setAdapter(adapter3);

        recyclerView3.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                mIsRefreshOrLoadMore = 0;
                // Refresh reuses mMid, the category last picked in the left list.
                goToHttpReqs(mMid);
            }

            @Override
            public void onLoadMore() {
                if (mIsHasNoData) {
                    recyclerView3.loadMoreComplete();
                    recyclerView3.setNoMore(true);
                    return;
                } else {
                    mPageIndex++;
                    mIsRefreshOrLoadMore = 1;
                    goToHttpReqs(mMid);
                }
            }
        });

    }


}
