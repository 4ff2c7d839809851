/*
 * Shows a group-buy goods detail screen: a list whose header view renders the goods info and whose
 * rows are description images, plus a bottom bar with group and single prices and buttons for
 * buying, chat, shop and cart. All data comes from one detail request keyed by the "id" argument.
 * Its onNext stores the GoodsModule and the values derived from it (wholesale threshold, stock,
 * shop info, share data, SKU groups), and the click handlers and dialogs read those fields later.
 * Scrolling fades in the top bar and switches the status bar and icon style. A bottom SKU dialog
 * lets the user pick one value per attribute row, narrows the other rows, recomputes stock and
 * adds the item to the cart.
 */
package bom.hzxmkuar.pzhiboplay.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.brirator.pzhiboplay.adapter.GoodsDetilAdapter;
import bom.brirator.pzhiboplay.dialog.CardBuyDialog;
import bom.brirator.pzhiboplay.dialog.ServerInfoDialog;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.service.DownLoadPictureServer;
import bom.hzxmkuar.pzhiboplay.service.DownLoadVideoService;
import bom.brirator.pzhiboplay.util.DefaultUtil;
import bom.brirator.pzhiboplay.util.sku.SKUShowUtils;
import bom.hzxmkuar.pzhiboplay.view.header.GoodsGroupDetailHeaderView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.ChatGoodsModule;
import com.common.module.ChatMutiModule;
import com.common.module.GoodsImgsBean;
import com.common.module.GoodsModule;
import com.common.module.ShareInfoBean;
import com.common.module.ShopInfoModule;
import com.common.module.group.GroupListScrollModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.methods.Shop_carMethods;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.common.utils.ScreenUtils;
import com.common.utils.SizeUtils;
import com.common.utils.StringUtils;
import com.common.utils.ViewUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.dialog.BaseBottomDialog;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.linearlayout.flowlayout.FlowLayout;
import com.common.widget.linearlayout.flowlayout.TagAdapter;
import com.common.widget.linearlayout.flowlayout.TagFlowLayout;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.ChatActivity;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.Activity.SPPJActivity;
import com.brirator.pzhiboplay.Activity.Video.VideoEventModule;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.common.Map_Fragment;
import com.brirator.pzhiboplay.fragment.video.SingleVideoPlayFragment;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.brirator.pzhiboplay.utils.MaxImageView;
import com.brirator.pzhiboplay.view.SharePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects arguments "id", "zbid" and "isImmerse". Registers with EventBus in onViewCreated and
 * unregisters in onDestroy.
 */
public class GoodsGroupDetailFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * When true, the back button and the video tap post a VideoEventModule instead of finishing
     * the activity or overlaying the video fragment.
     */
    private boolean isImmerse;
    GoodsGroupDetailHeaderView goodsDetailHeaderView;
    GoodsDetilAdapter goodsDetilAdapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.tv_money_group)
    TextView tv_money_group;
    @BindView(R.id.tv_money_single)
    TextView tv_money_single;
    private ShopInfoModule mShopInfo;
    private ShareBean mShareBean;
    private SharePopupWindow sharePopupWindow;
    SingleVideoPlayFragment singleVideoPlayFragment;
    @BindView(R.id.view_top_bottom)
    View view_top_bottom;
    @BindView(R.id.ll_bottom)
    View ll_bottom;


    /**
     * Attribute groups from the last detail response. They feed the SKU panel, the stock lookup
     * and the selectability check in checkoutSKUModule.
     */
    List<SelectSKUModule> selectSKUModuleList;
    /**
     * Rebuilt by getSkuString: created on the first call and cleared in place after that, so the
     * same list object is reused.
     */
    List<SKUModule> selectSKUModules;//最终选择的列表
    /**
     * Comes from the response's goods_num. The SKU dialog shows it first, and the plus button uses
     * it as the cap while currentSKUNumber is -1.
     */
    private int kuCunNumber;//库存数量
    /**
     * Quantities strictly above this value switch the dialog price from retail to wholesale price.
     */
    int pfNumber;//批发数量
    EditText et_number;
    TextView mDes_d;//库存描述
    TextView mMoney_d;
    /**
     * Stock for the current selection, set by resetSoldNumber. The code treats -1 as "no usable
     * selection": it shows stock 0 and falls back to kuCunNumber for the plus cap.
     */
    int currentSKUNumber;
    public BqMyAdapter skuPanelAdapter;
    /**
     * Kept as a field so the add-to-cart success callback can dismiss the SKU dialog.
     */
    BaseBottomDialog sexDialog;

    /**
     * Runs on the main thread because of ThreadMode.MAIN. Only a status of 0 triggers a full
     * reload of the goods details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayFinishEventModule module) {
        if (module.getStatus() == 0) {
            initDataFromServer(true);
        }
    }

    /**
     * Switches the status bar style when the network error view goes away. It casts context to
     * Activity, so the fragment must be hosted by an Activity.
     */
    @Override
    protected void removeNetErrorView() {
        super.removeNetErrorView();
        ScreenUtils.translateStatusBar((Activity) context);
    }

    /**
     * Switches the status bar to the coloured-text style while the error view covers the page.
     */
    @Override
    protected void addNetErrorView() {
        super.addNetErrorView();
        ScreenUtils.translateSetTextColerStatusBar((Activity) context);
    }

    /**
     * The order matters: the header and adapter are built before the first request, because onNext
     * writes into both. getArguments() is dereferenced without a null check here, so arguments
     * must always be supplied.
     */
    @Override
    protected void onViewCreated(View view) {
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "group_goods_detail");
        EventBus.getDefault().register(this);
        isImmerse = getArguments().getBoolean("isImmerse", false);
        // Routes every header interaction (comments, map, media save, gallery, video, join group,
        // service info) back into this fragment.
        goodsDetailHeaderView = new GoodsGroupDetailHeaderView(getContext(), isImmerse, new GoodsGroupDetailHeaderView.GoodsGroupDetailHeaderDelegate() {
            @Override
            public void lookMorePL() {
                // Reads goods_id at click time; it is filled from the arguments further down in
                // this method.
                startActivity(new Intent(context, SPPJActivity.class).putExtra("id", goods_id));
            }

            @Override
            public void clickLocation(String latitude, String longitude) {
                // 显示地图对话框
                showPopuwindow(latitude, longitude);
            }

            @Override
            public void showPictureSaveDialog(final String url) {
                // Reuses the generic bottom dialog layout. executePendingTransactions makes the
                // show happen at once, so getDialog() is non-null before its views are looked up.
                final BaseBottomDialog baseBottomDialog = BaseBottomDialog.newInstance(R.layout.base_dialog_choosenums);
                baseBottomDialog.show(getFragmentManager(), "sexDialog");
                getFragmentManager().executePendingTransactions();
                TextView mfour = baseBottomDialog.getDialog().findViewById(R.id.mfour);
                TextView cancle = baseBottomDialog.getDialog().findViewById(com.easeui.R.id.tv_cancel);
                mfour.setText("保存图片");
                mfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If notifications are disabled, the user is sent to the system settings
                        // and no download starts.
                        if (!DefaultUtil.isNotificationEnabled(getActivity())) {
                            DefaultUtil.wantToSetSystem(getActivity());
                            return;
                        }
                        ToastManager.showShortToast("保存图片");
                        // The download itself runs in a started service that receives only the URL
                        // extra.
                        Intent intent = new Intent(getActivity(), DownLoadPictureServer.class);
                        intent.putExtra("url", url);
                        getActivity().startService(intent);
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseBottomDialog.dismiss();
                    }
                });
            }

            @Override
            public void showVideoSaveDialog(final String url) {
                //显示保存视频的dialog
                final BaseBottomDialog baseBottomDialog = BaseBottomDialog.newInstance(R.layout.base_dialog_choosenums);
                // Same pattern as the picture dialog, but it starts the video download service
                // instead.
                baseBottomDialog.show(getFragmentManager(), "sexDialog");
                getFragmentManager().executePendingTransactions();
                TextView mfour = baseBottomDialog.getDialog().findViewById(R.id.mfour);
                TextView cancle = baseBottomDialog.getDialog().findViewById(com.easeui.R.id.tv_cancel);
                mfour.setText("保存视频");
                mfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!DefaultUtil.isNotificationEnabled(getActivity())) {
                            DefaultUtil.wantToSetSystem(getActivity());
                        } else {
                            ToastManager.showShortToast("保存视频");
                            Intent intent = new Intent(getActivity(), DownLoadVideoService.class);
                            intent.putExtra("url", url);
                            getActivity().startService(intent);
                        }
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseBottomDialog.dismiss();
                    }
                });

            }

            @Override
            public void showAllPicture(int position, List<String> list) {
                // The clicked position is ignored; the viewer gets the whole list.
                MaxImageView.maxImageView(getActivity(), list);
            }

            @Override
            public void showVideo(String url) {
                // In immerse mode the host is told through EventBus; otherwise a
                // SingleVideoPlayFragment is overlaid on this page.
                if (isImmerse) {
                    EventBus.getDefault().post(new VideoEventModule(1, 0, null));
                } else {
                    showVideoFragment(url);
                }
            }

            @Override
            public void enterGroup(GroupListScrollModule module) {
                // Builds the same dialog as buyGroup but also passes the chosen group's id, so the
                // purchase targets that existing group.
                CardBuyDialog dialog = new CardBuyDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("containBuyNow", false);
                bundle.putParcelable("goodsModule", goodsModule);
                bundle.putInt("type", 2);//默认进入详情点击拼团的是团购
                bundle.putLong("groupID", module.getGroup_id());//团购ID
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "sexDialog");
                getChildFragmentManager().executePendingTransactions();

            }

            @Override
            public void showServer(GoodsModule goodsModule) {
                // Does nothing when no goods or no service descriptions are loaded yet.
                if (goodsModule != null && goodsModule.getService_description_info() != null) {
                    ServerInfoDialog dialog = new ServerInfoDialog();
                    Bundle bundle = new Bundle();
                    // The raw cast requires the returned list to be an ArrayList at runtime; any
                    // other List type throws ClassCastException.
                    bundle.putParcelableArrayList("module", (ArrayList) goodsModule.getService_description_info());
                    dialog.setArguments(bundle);
                    dialog.show(getChildFragmentManager(), "sexServer");
                    getChildFragmentManager().executePendingTransactions();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsDetilAdapter = new GoodsDetilAdapter(getContext(), new GoodsDetilAdapter.GoodsDetailAdapterDelegate() {
            @Override
            public void clickItem(GoodsImgsBean goodsImgsBean, int position) {
                // Any description image opens the full-screen viewer over all adapter images; the
                // position argument is unused.
                MaxImageView.maxImageView(getActivity(), goodsDetilAdapter.getImgs());
            }
        });
        // The header is added before setAdapter, so it is item 0. The scroll listener below relies
        // on position 0 being the header.
        goodsDetilAdapter.addHeaderView(goodsDetailHeaderView);
        recyclerView.setAdapter(goodsDetilAdapter);


        // Without an "id" argument, goods_id stays 0 and every later refresh only stops the
        // indicators.
        if (getArguments() != null && getArguments().containsKey("id")) {
            goods_id = getArguments().getLong("id", 0);
            ProgressUtil.showCircleProgress(getActivity());
            initDataFromServer(true);
        }

        if (getArguments() != null && getArguments().containsKey("zbid")) {
            fid = getArguments().getString("zbid");
        }
        // A missing or empty "zbid" becomes "0"; the value is sent with every add-to-cart request.
        if (TextUtils.isEmpty(fid)) {
            fid = "0";
        }
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(true);
            }
        });
        // Only pull-to-refresh reloads; there is no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        // After 250dp of header scroll the top bar is fully opaque.
        final int highTop = DpUtil.dip2px(context, 250);
        // Listens on the view tree rather than on the RecyclerView, so it fires for any scroll
        // change in the window.
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    View firstvView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    // Negating the header's top gives how far it has scrolled above the list, as a
                    // positive pixel count.
                    float top = -firstvView.getTop();
                    if (top > highTop) {
                        view_top_bottom.setAlpha(1);
                        ScreenUtils.translateSetTextColerStatusBar((Activity) context);
                        changeTopButton(false);
                        return;
                    }
                    // Example: highTop 750px at 3x density, header scrolled 375px, gives scale 0.5
                    // and alpha 0.5; below 0.7 this keeps the light status bar and white icons. At
                    // 600px the scale is 0.8, which switches to the dark style.
                    float scale = (top * 1.0f) / (highTop);
                    view_top_bottom.setAlpha(scale);
                    if (scale < 0.7) {
                        ScreenUtils.translateStatusBar((Activity) context);
                        changeTopButton(true);
                    } else {
                        ScreenUtils.translateSetTextColerStatusBar((Activity) context);
                        changeTopButton(false);
                    }
                } else {
                    // Once the header is no longer the first visible item, the bar stays fully
                    // opaque with dark icons.
                    view_top_bottom.setAlpha(1);
                    ScreenUtils.translateSetTextColerStatusBar((Activity) context);
                    changeTopButton(false);
                }
            }
        });
    }

    /**
     * true selects the white icon set used over the header image; false selects the dark set used
     * over the opaque bar.
     */
    private void changeTopButton(boolean showWhite) {
        iv_back.setImageResource(showWhite ? R.mipmap.backsss : R.mipmap.arroleft);
        iv_car.setImageResource(showWhite ? R.mipmap.gowuchesss : R.mipmap.blackshoppingcart);
        iv_share.setImageResource(showWhite ? com.example.live.R.mipmap.shares : R.mipmap.blackshare);
    }

    @Override
    protected void doLogicFunc() {

    }

    /**
     * With goods_id 0 no request is made and only the indicators are stopped.
     */
    @Override
    protected void initDataFromServer(boolean showLoading) {
        if (goods_id != 0) {
            CommonSubscriber<GoodsModule> detaillist = new CommonSubscriber<>(new SubscriberListener<GoodsModule>() {
                @Override
                public void onNext(GoodsModule module) {
                    // Stops the spinner and the refresh animation before the response is applied.
                    loadComplete();
                    goodsModule = module;
                    pfNumber = module.getWholesale();
                    List<GoodsImgsBean> desc_imgs = module.getDesc_imgs_all();
                    // clear followed by addAll replaces the description rows on every refresh
                    // instead of appending.
                    goodsDetilAdapter.clear();
                    goodsDetilAdapter.addAll(desc_imgs);
                    tv_money_group.setText(module.getGroup_whole_price());
                    tv_money_single.setText(module.getRetail_price());
                    goodsDetailHeaderView.resetGoodsInfo(module);
                    // An SKU dialog that is already open keeps its old adapter; only dialogs
                    // opened later see the new groups.
                    selectSKUModuleList = module.getSelectSKUModules();
                    ShareInfoBean info = module.getShareInfo();
                    // getShareInfo is dereferenced directly, so the response must carry share
                    // info. The current user id is stored with the share data.
                    mShareBean = new ShareBean(info.getTitle(), info.getImg(), info.getContent(), info.getUrl(), DataCenter.UserId);
                    kuCunNumber = module.getGoods_num();
                    mShopInfo = module.getShopInfo();
                    // Hides the buy bar when the goods owner's uid string equals the logged-in
                    // user id, so owners cannot buy their own goods. getUid must be non-null.
                    ll_bottom.setVisibility(module.getUid().equals(String.valueOf(DataCenter.UserId)) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onError(String msg, int code) {
                    loadComplete();
                    ToastManager.showShortToast(msg);
                }

            });
            // The id is sent as a decimal string. The subscriber is registered with rxManager so
            // the base class can dispose it.
            GoodsMethods.getInstance().detailDataNew(detaillist, goods_id + "");
            rxManager.add(detaillist);
        } else {
            loadComplete();
        }

    }

    /**
     * finishLoadMore is also called, although load more is disabled, so both indicator states are
     * always closed.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    @OnClick(R.id.ll_shop)
    public void shop() {
        // Taps are ignored until a detail response has supplied shop info.
        if (mShopInfo == null) {
            return;
        }
        startActivity(new Intent(context, ShopDetailDetailActivity.class).putExtra("id", mShopInfo.getShop_id()));
    }

    @OnClick(R.id.ll_kefu)
    public void kefu() {
        // A UserId of 0 is treated as logged out and leads to the login screen.
        if (DataCenter.UserId != 0) {
            turnToKufe();
        } else {
            gotoActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.tv_buy_single)
    public void buyCar() {
        // Opens the purchase dialog in buy-now mode with whatever goodsModule is loaded at that
        // moment.
        if (DataCenter.UserId != 0) {
            CardBuyDialog dialog = new CardBuyDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("containBuyNow", true);
            bundle.putParcelable("goodsModule", goodsModule);
            bundle.putInt("type", 1);//1第一家入立即购买  2传入的是团购
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "sexDialog");
            getChildFragmentManager().executePendingTransactions();
        } else {
            gotoActivity(LoginActivity.class);
        }


    }

    @OnClick(R.id.tv_buy_group)
    public void buyGroup() {
        // Group purchase without a group id, unlike enterGroup, which passes the chosen group.
        if (DataCenter.UserId != 0) {
            CardBuyDialog dialog = new CardBuyDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("containBuyNow", false);
            bundle.putParcelable("goodsModule", goodsModule);
            bundle.putInt("type", 2);//默认进入详情点击拼团的是团购
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "sexDialog");
            getChildFragmentManager().executePendingTransactions();
        } else {
            gotoActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // In immerse mode the host is notified instead of finishing the activity.
        if (isImmerse) {
            EventBus.getDefault().post(new VideoEventModule(1, 0, null));
        } else {
            getActivity().finish();
        }
    }

    @OnClick(R.id.ll_gowuche)
    public void toCarPanel() {
        // Starts the main activity and then posts a "RANK_RESULT" key event with 3 through RxBus
        // before closing this screen.
        gotoActivity(MainActivity.class);
        RxBus.getDefault().post(new RxKeyEvent("RANK_RESULT", 3));
        getActivity().finish();
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // The first tap creates the popup with the share data loaded at that time and does not
        // call showAtLocation. Later taps reuse that instance and its data.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(context, goodsDetailHeaderView, mShareBean);
        } else {
            sharePopupWindow.showAtLocation(goodsDetailHeaderView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 0 means no goods id was supplied.
     */
    private long goods_id;
    GoodsModule goodsModule;
    /**
     * Sent as the last argument of every cart save; defaults to "0" in onViewCreated.
     */
    String fid;

    /**
     * Builds the tag adapter for one attribute row, one clickable text view per value. Inside it,
     * selectModule and notifyDataChanged act on that row's adapter.
     */
    private SKUModuleAdapter<SKUModule> getNewTagAdapter(List<SKUModule> datas) {
        return new SKUModuleAdapter<SKUModule>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, final SKUModule t) {
                TextView view = ViewUtils.creatTextView(context, StringUtils.nullToStr(t.getSelectValue()));
                view.setTag(t);
                // setTextSize uses sp by default, so the 35px value is converted to a dp number
                // first.
                view.setTextSize(SizeUtils.px2dp(context, 35f));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the chosen value deselects it: selectModule(null) matches
                        // nothing, so the whole row clears. Any other tap makes that value the
                        // row's only choice.
                        SKUModule skuModule = (SKUModule) v.getTag();
                        if (skuModule.isCardChoose()) {
                            selectModule(null);
                            // Rebuilds selectSKUModules from all rows before the following calls
                            // read it.
                            getSkuString();
                        } else {
                            selectModule(skuModule);
                            getSkuString();
                        }
                        // After the selection list is rebuilt, every row recomputes which values
                        // can still be picked, then the stock label updates, then this row
                        // redraws.
                        skuPanelAdapter.notifyAllSelectModule();
                        resetSoldNumber();//重新设置库存
                        notifyDataChanged();
                    }
                });
                // The cannot-select flag is set by checkoutSKUModule. Such values are grey and
                // unclickable, and this check takes priority over the chosen style.
                if (t.isCannotSelect()) {
                    view.setClickable(false);
                    view.setTextColor(Color.parseColor("#cccccc"));
                    view.setBackgroundResource(R.drawable.size_item);
                } else if (t.isCardChoose()) {
                    view.setBackgroundResource(com.common.R.drawable.wc_sel);
                    view.setTextColor(Color.WHITE);
                } else {
                    view.setBackgroundResource(R.drawable.size_item);
                    view.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
    }

    /**
     * 重新设置库存
     */
    private void resetSoldNumber() {
        // SKUShowUtils derives the stock of the combination from the groups and the current
        // selection. A result of -1 is shown as stock 0.
        currentSKUNumber = SKUShowUtils.getNumberFromDouble(selectSKUModuleList, selectSKUModules);
        if (currentSKUNumber == -1) {
            mDes_d.setText("库存" + "0" + "件");
        } else {
            mDes_d.setText("库存" + currentSKUNumber + "件");
        }
    }

    /**
     * 组装skuString
     */
    private String getSkuString() {
        // The list is cleared in place after the first call, so anything holding a reference to it
        // sees the new selection.
        if (selectSKUModules == null) {
            selectSKUModules = new ArrayList<>();
        } else {
            selectSKUModules.clear();
        }
        Map<String, List<SKUModule>> skuMaps = skuPanelAdapter.getSkuMaps();
        // Titles are sorted before the string is built. The returned string is sent to the cart as
        // the sku id, and the call also fills selectSKUModules.
        return SKUShowUtils.getSKUString(SKUShowUtils.getTitleSortList(selectSKUModuleList), skuMaps, selectSKUModules);
    }

    @SuppressLint("SetTextI18n")
    private void showDialogInfo() {
        // executePendingTransactions forces the dialog to show now, so getDialog() can be searched
        // right after.
        sexDialog = BaseBottomDialog.newInstance(R.layout.base_dialog_shaixuan);
        sexDialog.show(getChildFragmentManager(), "sexDialog");
        getChildFragmentManager().executePendingTransactions();

        ImageView iv_head = sexDialog.getDialog().findViewById(com.easeui.R.id.ima);
        // Reads goodsModule directly, so the details must already be loaded before this dialog
        // opens.
        ImageLoaderUtils.displaySmallPhoto(iv_head, goodsModule.getCart_img());
        TextView mjia = sexDialog.getDialog().findViewById(R.id.jia);
        TextView mjian = sexDialog.getDialog().findViewById(R.id.jian);
        mDes_d = sexDialog.getDialog().findViewById(R.id.des_d);
        mMoney_d = sexDialog.getDialog().findViewById(R.id.money_d);
        mMoney_d.setText(goodsModule.getRetail_price() + "");
        //SKU属性对话框
        mDes_d.setText("库存" + kuCunNumber + "件");
        TextView tv_sure = sexDialog.getDialog().findViewById(R.id.addgwc);//加入购物车
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSkuString refreshes selectSKUModules before the stock count is read from it.
                String skuId = getSkuString();
                int skuNumber = SKUShowUtils.getNumberFromDouble(selectSKUModuleList, selectSKUModules);
                if (skuNumber == -1) {
                    ToastManager.showShortToast("请选择属性");
                    return;
                } else if (getBuyNumber() > skuNumber) {
                    ToastManager.showShortToast("剩余数量 " + skuNumber);
                    return;
                } else if (getBuyNumber() < 1) {
                    ToastManager.showShortToast("数量必须大于1");
                    return;
                }
                addToCar(goods_id, skuId, getBuyNumber() + "");
            }
        });
        // Assigned only here; until then getBuyNumber falls back to 1.
        et_number = sexDialog.getDialog().findViewById(R.id.num);
        RecyclerView recyclerView = sexDialog.getDialog().findViewById(R.id.recyclerview);

        // Creates skuPanelAdapter, which the tag click handlers use, so it must exist before any
        // tag is tapped.
        initSKURecycler(recyclerView, selectSKUModuleList);//初始化SKU列表

        mjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the plus button at total stock when there is no usable selection, otherwise
                // at the selection's stock. Example: selection stock 3 and quantity 3 shows a
                // toast and the quantity stays 3.
                if (currentSKUNumber == -1) {
                    if (getBuyNumber() >= kuCunNumber) {
                        Toast.makeText(context, "库存不够了", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (getBuyNumber() >= currentSKUNumber) {
                        Toast.makeText(context, "库存不够了", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                et_number.setText((getBuyNumber() + 1) + "");
            }
        });
        mjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button never goes below 1.
                if (getBuyNumber() > 1) {
                    et_number.setText((getBuyNumber() - 1) + "");
                }
            }
        });
        //当用户手动输入时
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or "0" is replaced by "1". That setText re-enters this watcher, which
                // then takes the price branch.
                if (TextUtils.isEmpty(s) || s.toString().equals("0")) {
                    et_number.setText("1");
                } else {
                    int buyNumber = Integer.parseInt(s.toString());
                    // Example: pfNumber 10 and quantity 11 shows the wholesale price; quantity 10
                    // shows the retail price.
                    if (buyNumber > pfNumber) {   // 批发状态
                        mMoney_d.setText(goodsModule.getWhole_price());
                    } else {
                        mMoney_d.setText(goodsModule.getRetail_price());
                    }
                }
            }
        });
    }

    /**
     * Returns 1 when the quantity field does not exist yet. Otherwise Integer.parseInt is applied,
     * which throws NumberFormatException on text that is not an integer.
     */
    private int getBuyNumber() {
        int num = 1;
        if (et_number != null) {
            CharSequence text = et_number.getText();
            if (text != null) {
                num = Integer.parseInt(text.toString());
            }
        }
        return num;
    }

    private void initSKURecycler(RecyclerView recyclerView, List<SelectSKUModule> selectSKUModule) {
        // A null group list becomes an empty map, so the panel shows no rows.
        if (selectSKUModule == null) {
            selectSKUModule = new ArrayList<>();
        }
        Map<String, List<SKUModule>> skuMap = SKUShowUtils.getShowMap(selectSKUModule);
        skuPanelAdapter = new BqMyAdapter(context, skuMap);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(skuPanelAdapter);
    }

    /**
     * recyclerView适配器
     */
    private class BqMyAdapter extends RecyclerView.Adapter<BqMyAdapter.ViewHolder> {
        /**
         * Shows one row per attribute title. Each row holds a TagFlowLayout of that title's
         * values.
         */
        private LayoutInflater mInflater;
        Map<String, List<SKUModule>> skuMaps;
        /**
         * Every tag adapter bound so far. notifyAllSelectModule walks this list so all rows
         * re-evaluate selectability; it grows with each bind, including rebinds of recycled rows.
         */
        List<SKUModuleAdapter> tagAdapterList;
        /**
         * Holds titles in the map's iteration order; adapter positions index into it.
         */
        List<String> titleList;

        public BqMyAdapter(Context context, Map<String, List<SKUModule>> showMap) {
            this.mInflater = LayoutInflater.from(context);
            this.skuMaps = showMap;
            tagAdapterList = new ArrayList<>();
            titleList = new ArrayList<>();
            // Row order follows the entry order of the map returned by getShowMap.
            for (Map.Entry<String, List<SKUModule>> entry : skuMaps.entrySet()) {
                String title = entry.getKey();
                titleList.add(title);
            }
        }

        public Map<String, List<SKUModule>> getSkuMaps() {
            return skuMaps;
        }

        @Override
        public int getItemCount() {
            // Rows equal the number of attribute titles; a null map shows nothing.
            return skuMaps == null ? 0 : skuMaps.size();
        }

        @Override
        public BqMyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_bq_choose, parent, false);
            BqMyAdapter.ViewHolder viewHolder = new BqMyAdapter.ViewHolder(view);
            viewHolder.title = view.findViewById(com.common.R.id.title);
            viewHolder.mTagFlowLayout = view.findViewById(com.common.R.id.listview);
            return viewHolder;
        }

        private String getTitle(int position) {
            return titleList.get(position);
        }

        private List<SKUModule> getSkuModule(int position) {
            return skuMaps.get(getTitle(position));
        }

        /**
         * Called after every tag tap so all rows drop or restore values that no longer fit the new
         * selection.
         */
        public void notifyAllSelectModule() {
            for (SKUModuleAdapter adapter : tagAdapterList) {
                adapter.checkoutSKUModule();
            }
        }

        @Override
        public void onBindViewHolder(BqMyAdapter.ViewHolder holder, final int position) {
            holder.title.setText(getTitle(position));
            List<SKUModule> selectSKUModuleList = getSkuModule(position);
            // A new tag adapter is made on every bind, so selection state lives in the SKUModule
            // objects, not in the adapter.
            SKUModuleAdapter tagAdapter = getNewTagAdapter(selectSKUModuleList);
            holder.mTagFlowLayout.setAdapter(tagAdapter);
            tagAdapterList.add(tagAdapter);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TagFlowLayout mTagFlowLayout;
            TextView title;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Declared generic, but every method casts items to SKUModule, so it only works with SKUModule
     * data.
     */
    abstract class SKUModuleAdapter<T> extends TagAdapter<T> {

        public SKUModuleAdapter(List<T> t) {
            super(t);
        }

        protected void selectModule(SKUModule skuModule) {
            for (int i = 0; i < getCount(); i++) {
                T t = getItem(i);
                // Compares by reference: only the exact tapped object is chosen, and null matches
                // nothing, which clears the row.
                if (getItem(i) == skuModule) {
                    ((SKUModule) t).setCardChoose(true);
                } else {
                    ((SKUModule) t).setCardChoose(false);
                }
            }
        }

        /**
         * Marks each value selectable only if judgeSKUModuleListAt finds it compatible with the
         * current selection, then redraws the row.
         */
        public void checkoutSKUModule() {
            for (int i = 0; i < getCount(); i++) {
                T t = getItem(i);
                SKUModule skuModule = (SKUModule) t;
                boolean select = SKUShowUtils.judgeSKUModuleListAt(selectSKUModuleList, selectSKUModules, skuModule);
                if (select) {
                    skuModule.setCannotSelect(false);
                } else {
                    skuModule.setCannotSelect(true);
                }
            }
            notifyDataChanged();
        }
    }

    /**
     * The quantity goes as a string and fid as the final argument. The spinner covers the request
     * until either callback runs.
     */
    private void addToCar(long goods_id, String choose_sku, String goods_num) {
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber<Object> addToCar = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object s) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast("加入购物车成功");
                // Closes the SKU dialog only when the add succeeds; on error it stays open for
                // another try.
                sexDialog.dismiss();
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }

        });
        Shop_carMethods.getInstance().saveDatas(addToCar, goods_id + "", choose_sku, goods_num, fid);
        rxManager.add(addToCar);
    }

    /**
     * 点击客服
     */
    private void turnToKufe() {
        // Chat needs both shop info and goods, so taps before the first load are ignored.
        if (mShopInfo == null || goodsModule == null) {
            return;
        }
        ProgressUtil.showCircleProgress(getActivity());
        // Fetches the current user's profile so the chat screen gets the user's own nickname and
        // avatar next to the shop's.
        CommonSubscriber<UserInfoBean> loginSub = new CommonSubscriber(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ProgressUtil.missCircleProgress();
                UserInfoBean u = (UserInfoBean) o;
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", mShopInfo.getHx_username());
                intent.putExtra("nickname", mShopInfo.getShop_name());

                intent.putExtra("minenickname", u.getNickname());
                intent.putExtra("userAvatar", mShopInfo.getShop_face());

                intent.putExtra("minephoto", u.getFace_path());

                // Takes the first goods image, so goods_imgs_all must be non-empty; get(0) on an
                // empty list throws IndexOutOfBoundsException.
                ChatGoodsModule chatGoodsModule = new ChatGoodsModule(goodsModule.getId(),
                        goodsModule.getTitle(), goodsModule.getShare_content(),
                        goodsModule.getGoods_imgs_all().get(0).getImg(),
                        goodsModule.getWhole_price(), 1);
                List<ChatGoodsModule> list = new ArrayList<>();
                list.add(chatGoodsModule);
                intent.putExtra("chatMutiModule", new ChatMutiModule(0, 1, "good", list));
                // Tags the chat as opened from a goods detail page, so the goods card travels with
                // it.
                intent.putExtra("muti_type", "goodsDetail");
                startActivity(intent);
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }

        });
        UserMethods.getInstance().userDetail(loginSub);
        rxManager.add(loginSub);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showPopuwindow(final String LATITUDE, final String LONGITUDE) {
        // The dialog's two listener callbacks each launch a different map app at the shop's
        // coordinates.
        final Map_Fragment fragment = new Map_Fragment();
        fragment.show(getFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        fragment.setTakePhotoListener(new Map_Fragment.onTakePhotoListener() {

            @Override
            public void takePhoto() {
                // Launches only if the checked package is installed; otherwise shows a
                // not-installed toast.
                if (checkApkExist(getActivity(), "com.baidu.BaiduMap")) {
                    Intent intent = null;
                    try {
                        // Intent.getIntent parses the URI string; a malformed result raises
                        // URISyntaxException, which shows the failure toast. Shop name and address
                        // are concatenated without encoding, and mShopInfo must be non-null.
                        intent = Intent.getIntent("intent://map/marker?" +
                                "location=" + LATITUDE + "," + LONGITUDE +     // 经纬度
                                "&title=" + mShopInfo.getShop_name() +   // 位置标题
                                "&content=" + mShopInfo.getAddress() +     // 位置内容
                                "&src=yourCompanyName|yourAppName#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); // 启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        ToastManager.showShortToast("打开地图失败");
                    }

                } else {
                    // A duration of 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(context, "您还没有安装百度地图",
                            0).show();
                }
            }

            @Override
            public void takePicker() {
                if (checkApkExist(getActivity(), "com.tencent.map")) {
                    Intent intent = null;
                    try {
                        // Same flow as takePhoto, with a different URI scheme and package.
                        intent =
                                Intent.getIntent("qqmap://map/marker?" +
                                        "marker=coord:" + LATITUDE + "," + LONGITUDE +     // 经纬度
                                        ";title:" + mShopInfo.getShop_name() +   // 位置标题
                                        ";addr:" + mShopInfo.getAddress());     // 位置内容
                        startActivity(intent); // 启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        ToastManager.showShortToast("打开地图失败");
                    }

                } else {
                    Toast.makeText(context, "您还没有安装腾讯地图",
                            0).show();
                }
            }

        });
    }

    /**
     * getApplicationInfo throws NameNotFoundException for packages that are not present. The
     * GET_UNINSTALLED_PACKAGES flag also counts packages removed with their data kept. A null or
     * empty name returns false without asking the package manager.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Adds the player to the activity's rl_contain container on the back stack, so popBackStack or
     * the back key removes it. commitAllowingStateLoss lets the commit go through even after state
     * has been saved.
     */
    private void showVideoFragment(String url) {
        singleVideoPlayFragment = new SingleVideoPlayFragment();
        singleVideoPlayFragment.setSingleVideoPlayFragmentDelegate(new SingleVideoPlayFragment.SingleVideoPlayFragmentDelegate() {
            @Override
            public void close() {
                missVideoFragment();
            }


            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("video", url);
        singleVideoPlayFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rl_contain, singleVideoPlayFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void missVideoFragment() {
        if (singleVideoPlayFragment != null) {
            // Pops the activity's top back-stack entry, which is the player added by
            // showVideoFragment.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Lets the host close the video first, for example on back press. It returns true only when a
     * player was attached and has now been popped.
     */
    public boolean hasFragment() {
        //fragment是否存在
        if (singleVideoPlayFragment != null && singleVideoPlayFragment.isAdded()) {
            missVideoFragment();
            return true;
        }
        return false;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The header carousel auto-plays only while the fragment is started; onStop pauses it.
        if (goodsDetailHeaderView != null) {
            goodsDetailHeaderView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (goodsDetailHeaderView != null) {
            goodsDetailHeaderView.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onViewCreated so no further events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_group_detail;
    }
}
