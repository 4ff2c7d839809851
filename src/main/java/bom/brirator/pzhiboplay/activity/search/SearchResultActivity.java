/*
 * Shows search results for a keyword passed in the launching intent, in one of three categories
 * picked by a radio group, and pages them from the server into a two-column grid. onViewCreated
 * reads the intent and wires the adapter, the span lookup, item spacing, the refresh and load-more
 * listeners, then checks the radio button for the type; doLogicFunc starts the first-page load.
 * The field searchType is shared state: the row view type, the span rule, the item offset and the
 * request parameter all read it, so changing the tab switches all of them and reloads.
 * initDataFromServer keeps mPageIndex in step with requests and appends each returned page.
 * Tapping the search box hands the trimmed text back to the caller as the activity result.
 */
package bom.brirator.pzhiboplay.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.hzxmkuar.pzhiboplay.viewHolder.index.five_main.FiveMainEntranceViewHolder;
import bom.brirator.pzhiboplay.viewHolder.search.SearchResultVideoViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.newutils.ProgressUtil;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SearchResultActivity extends BaseActivity {
    String keyStr;
    int searchType;//1 商品 2视频 3 店铺
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;
    BaseEmptyAdapter baseEmptyAdapter;
    GridLayoutManager gridLayoutManager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    protected void onViewCreated() {
        // The keyword comes from the "key" extra and is reused unchanged for every page and tab
        // request.
        keyStr = getIntent().getStringExtra("key");
        // A missing "type" extra yields 0; the radio switch below then falls to its default and
        // checks the all tab.
        searchType = getIntent().getIntExtra("type", 0);
        et_search.setText(keyStr);
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {

            @Override
            public int getItemViewType(int position) {
                // Every data row reports the current searchType as its view type. The span lookup
                // separately treats adapter view types -200 and -100 as full-width rows.
                return searchType;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
                switch (itemType) {
                    case 1:
                    case 2:
                        // Types 1 and 2 share this holder and layout. On tap, the loaded list and
                        // the current page index are passed along with the tapped item, so the
                        // detail screen gets the same data and paging position.
                        return new SearchResultVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all, parent, false), new SearchResultVideoViewHolder.SearchResultVideoDelegate() {

                            @Override
                            public void clickItem(GoodsModule goodsModule) {
                                ImmerseModule immerseModule = new ImmerseModule();
                                immerseModule.setVideoBean(goodsModule);
                                immerseModule.setAutoLoad(true);
                                immerseModule.setType(6);
                                immerseModule.setVideoList(baseEmptyAdapter.getData());
                                immerseModule.setPageIndex(mPageIndex);
                                GoodsDetailActivity.isLoginAndToGoodsDetail(context, true, goodsModule, immerseModule);
                            }
                        });
                    case 3:
                        return new FiveMainEntranceViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_search_shop_item, parent, false), null);
                }
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The switch uses the current searchType, not the holder's own class. The
                // instanceof checks leave a row unbound when its item does not match that type,
                // such as rows from the previous tab that stay until the refresh response clears
                // them.
                switch (getItemViewType(position)) {
                    case 1:
                    case 2:
                        if (baseEmptyAdapter.getItem(position) instanceof GoodsModule) {
                            ((SearchResultVideoViewHolder) holder).bindData((GoodsModule) baseEmptyAdapter.getItem(position));
                        }
                        break;
                    case 3:
                        if (baseEmptyAdapter.getItem(position) instanceof ShopInfoModule) {
                            ((FiveMainEntranceViewHolder) holder).bindData((ShopInfoModule) baseEmptyAdapter.getItem(position));
                        }
                        break;
                }
            }
        });
        // Two columns. The span lookup set next decides whether a row fills one column or both.
        gridLayoutManager = new GridLayoutManager(context, 2);
        resetGridLayout();
        recyclerView.setAdapter(baseEmptyAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This is evaluated on each layout pass, so shop rows get a 5dp top gap and the
                // other tabs get none, following tab changes without re-adding the decoration.
                if (searchType == 3) {
                    outRect.top = DpUtil.dip2px(context, 5);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1. Load-more asks for the next page.
                initDataFromServer(true);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(false);
            }
        });
        //根据搜索类型设定选中项
        int checkedId;
        switch (searchType) {
            // Placing default before case 1 sends any unknown type to the all tab.
            default:
            case 1:
                checkedId = R.id.radio_all;
                break;
            case 2:
                checkedId = R.id.radio_video;
                break;
            case 3:
                checkedId = R.id.radio_shop;
                break;
        }
        // The button is checked before the listener is attached, so this initial selection does
        // not trigger a reload.
        radioGroup.check(checkedId);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's tag holds the new type, and a button without a tag counts
                // as type 1. For example, a tag of "3" sets searchType to 3 and reloads shops from
                // page 1.
                searchType = Integer.parseInt(String.valueOf(null == findViewById(checkedId).getTag() ? "1" : findViewById(checkedId).getTag()));
                doLogicFunc();  //重新加载数据
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // The spinner is dismissed by loadComplete on both success and error.
        ProgressUtil.showCircleProgress(context);
        initDataFromServer(true);
    }

    @Override
    protected boolean isSpecialTitleView() {
        return true;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void initDataFromServer(final boolean refresh) {
        // A refresh re-enables load-more and restarts at page 1. Load-more increments the page
        // before the request is sent.
        if (refresh) {
            smartRefreshLayout.setEnableLoadMore(true);
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener<SearchBean>() {
            @Override
            public void onNext(SearchBean result) {
                // loadComplete runs before the list changes, so spinner and animations stop even
                // for an empty page.
                loadComplete();
                // Only a refresh clears the adapter; load-more appends to what is already shown.
                if (refresh)
                    baseEmptyAdapter.clear();
                switch (searchType) {
                    case 1:
                        // A null or empty page disables further load-more and flags no-more on the
                        // adapter. A non-empty page turns both back on. The same rule repeats for
                        // video and shop.
                        if (null == result.getGoods() || result.getGoods().isEmpty()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            baseEmptyAdapter.setNoMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                            baseEmptyAdapter.setNoMore(false);
                        }
                        baseEmptyAdapter.addAll(result.getGoods());
                        break;
                    case 2:
                        if (null == result.getVideo() || result.getVideo().isEmpty()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            baseEmptyAdapter.setNoMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                            baseEmptyAdapter.setNoMore(false);
                        }
                        baseEmptyAdapter.addAll(result.getVideo());
                        break;
                    case 3:
                        if (null == result.getShop() || result.getShop().isEmpty()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            baseEmptyAdapter.setNoMore(true);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                            baseEmptyAdapter.setNoMore(false);
                        }
                        baseEmptyAdapter.addAll(result.getShop());
                        break;
                }

            }

            @Override
            public void onError(String error, int code) {
                // Rolling back a failed load-more makes the next attempt ask for the same page.
                // For example, a failure on page 3 resets the index to 2, and the retry increments
                // it to 3 again.
                if (!refresh)
                    mPageIndex--;
                loadComplete();
                showToastMsg(error);
            }
        });
        // The type is sent as a string together with the keyword and the page index.
        SearchShopMethods.getInstance().SearchShop(subscriber, searchType + "", keyStr, mPageIndex);
    }

    //重置布局管理器
    private void resetGridLayout() {
        //跨度查看 getItemViewType
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no data rows, every position spans both columns, so any row the adapter
                // still shows fills the width.
                if (baseEmptyAdapter.getData().size() == 0)
                    return gridLayoutManager.getSpanCount();
                switch (searchType) {
                    case 1:
                    case 2:
                        // In goods and video grids, rows of view type -200 or -100 take both
                        // columns and data rows take one, giving two items per line. Shop rows
                        // always take the full width.
                        if (baseEmptyAdapter.getItemViewType(position) == -200 ||
                                baseEmptyAdapter.getItemViewType(position) == -100) {
                            return gridLayoutManager.getSpanCount();
                        }
                        return 1;
                    case 3:
                        return gridLayoutManager.getSpanCount();
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    /**
     * Both refresh and load-more are finished regardless of which one started the request.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @OnClick(R.id.et_search)
    public void backSearch() {
        Intent intent = new Intent();
        // The trimmed text goes back under "data" with RESULT_OK, so the caller receives the
        // current keyword when this screen closes.
        intent.putExtra("data", et_search.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }
}
