/*
 * Shows a two-column grid of videos that are fetched one page at a time. doLogicFunc builds the
 * adapter and the pull-to-refresh/load-more listener, then requests the current page. A refresh
 * resets the page to 1 and sets mIsRefreshOrLoadMore to 0. A load-more raises the page and sets it
 * to 1. goToHttpReq's callback then clears the grid on a refresh, appends the returned items, and
 * decides from the page size whether more pages exist.
 */
package com.brirator.pzhiboplay.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.adapter.helper.IRecyclerViewHelper;
import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SPListBean;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.EmptyUtils;
import com.common.utils.ScreenUtils;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.AllTwoAdapter;

import java.util.ArrayList;
import java.util.List;

//视频界面
public class Video_Activity extends BaseMvpActivity {
	@BindView(R.id.video_back)
	ImageView mImageview;
	@BindView(R.id.video_gv)
    XRecyclerView videoGv;
	private AllTwoAdapter adapter;
	private List<GoodsModule> bean = new ArrayList<>();
	@Override
	protected BasePresenter createPresenterInstance() {
		// This screen does its work without a presenter.
		return null;
	}

	@Override
	protected int getLayoutId() {
		// The translucent status bar and theme are applied here, before the layout id is handed
		// back.
		ScreenUtils.translateStatusBar((Activity) context);
		setTheme(R.style.TranslucentTheme);
		return R.layout.acitivity_video;
	}
	@Override
	protected void onViewCreated() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setStatusBar() {
		ScreenUtils.setTextColorStatusBar((Activity) context, false);
	}

	@Override
	protected void doLogicFunc() {
		setRecyclerView();
		// The loading state is shown and then immediately replaced by the content state, so the
		// grid shows while the first request runs.
		statusLoading();
		statusContent();
		goToHttpReq();
		mImageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void goToHttpReq() {
		CommonSubscriber<SPListBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SPListBean>() {
			@Override
			public void onNext(SPListBean spListBean) {
				statusContent();
				// The adapter is given the page index that this response belongs to.
				adapter.setPageIndex(mPageIndex);
				List<GoodsModule> list = spListBean.getLists();
				// Load-more is always finished. Refresh is finished only in refresh mode (0, set
				// by onRefresh), where the old items are also cleared so the new page replaces
				// them.
				videoGv.loadMoreComplete();
				if (mIsRefreshOrLoadMore == 0) {
					videoGv.refreshComplete();
					adapter.clear();
				}
				if (EmptyUtils.isNotEmpty(list)) {
					bean = list;
					adapter.addAll(bean);
					statusContent();
				} else {
					// An empty result shows the empty state only on a refresh. An empty load-more
					// page keeps the items already shown.
					if (mIsRefreshOrLoadMore == 0) {
						statusEmpty();
					}
				}
				if(EmptyUtils.isEmpty(list)){
					videoGv.setNoMore(true);
				}else {
					// A page with fewer than 5 items is taken as the last one. With 3 items, for
					// example, mIsHasNoData becomes true, and the next onLoadMore only completes
					// without requesting. With 5 or more it stays false.
					mIsHasNoData = list.size() >= 5 ? false : true;
					videoGv.setNoMore(mIsHasNoData);
				}
			}

			@Override
			public void onError(String message, int code) {
				// On failure, refresh and load-more are both closed and further paging is blocked.
				statusError();
				showToastMsg(message);
				videoGv.setNoMore(true);
				videoGv.refreshComplete();
				videoGv.loadMoreComplete();
			}
		});
		// Asks for the "video" list at the current mPageIndex. The subscriber is registered with
		// rxManager.
		GoodsMethods.getInstance().listVideo(subscriber, "video", mPageIndex,"");
		rxManager.add(subscriber);
	}
	private void setRecyclerView() {
		// The grid uses adapter type 1 and two columns.
		adapter = new AllTwoAdapter(context, bean);
		adapter.setType(1);
		IRecyclerViewHelper.init().setRecycleGridLayout(context, videoGv, 2);
		videoGv.setHasFixedSize(true);
		videoGv.setAdapter(adapter);
		videoGv.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				mPageIndex = 1;
				mIsRefreshOrLoadMore = 0;
				goToHttpReq();
			}
			@Override
			public void onLoadMore() {
				// Once the last page has been reached, load-more is closed straight away instead
				// of asking for a page past the end.
				if (mIsHasNoData) {
                    videoGv.loadMoreComplete();
                    videoGv.setNoMore(true);
				} else {
					mPageIndex++;
					mIsRefreshOrLoadMore = 1;
					goToHttpReq();
				}
			}
		});
	}
}
