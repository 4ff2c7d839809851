/*
 * Shows one product: a header with its details sits above a RecyclerView of description images,
 * and the screen can pull to refresh, open chat, add to cart, share, save media and open a map.
 * The product id comes from the "id" argument or from a sticky EventBus VideoEventModule, and both
 * paths call initDataFromServer. Its success callback stores goodsModule, the SKU list, the share
 * bean, stock and shop info in fields, and the click handlers, the SKU dialog and the map popup
 * read them later. The SKU picker nests one tag adapter per attribute row inside BqMyAdapter. All
 * rows share the selection through selectSKUModules and currentSKUNumber. EventBus registration
 * and the scroll listener start in onViewCreated and end in onDestroyView.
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
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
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
import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;
import bom.hzxmkuar.pzhiboplay.service.DownLoadPictureServer;
import bom.hzxmkuar.pzhiboplay.service.DownLoadVideoService;
import bom.brirator.pzhiboplay.util.DefaultUtil;
import bom.brirator.pzhiboplay.util.sku.SKUShowUtils;
import bom.hzxmkuar.pzhiboplay.view.header.GoodsDetailHeaderView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.ChatGoodsModule;
import com.common.module.ChatMutiModule;
import com.common.module.GoodsImgsBean;
import com.common.module.GoodsModule;
import com.common.module.ShareInfoBean;
import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShareBean;
import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;
import com.common.retrofit.methods.CollectionMethods;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fills BaseFragment's hooks: getLayoutId supplies the layout, initDataFromServer does the
 * loading, and isWantControlNetError returning true lets the base show and remove its
 * network-error view, which the two overrides below hook to restyle the status bar.
 */
public class GoodsDetailFragment extends BaseFragment{
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_top_bottom)
    View view_top_bottom;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    GoodsDetilAdapter goodsDetilAdapter;
    GoodsDetailHeaderView goodsDetailHeaderView;
    /**
     * Zero means no product is known yet, and initDataFromServer does nothing while it stays zero.
     */
    private long goods_id;
    /**
     * Taken from the "zbid" argument and replaced by "0" when missing or empty, then sent with
     * every add-to-cart request.
     */
    String fid;
    /**
     * 商家信息
     */
    private ShopInfoModule mShopInfo;
    /**
     * 是否是沉倾置顶显示
     */
    private boolean isImmerse;
    /**
     * Holds only the SKU dialog from showDialogInfo; addToCar dismisses it on success. The save
     * dialogs use their own local variables.
     */
    BaseBottomDialog sexDialog;
    /**
     * mMoney_d and mDes_d exist only after showDialogInfo; the quantity watcher and
     * resetSoldNumber write into them.
     */
    TextView mMoney_d;
    TextView mDes_d;
    /**
     * sku处理
     */
    List<SelectSKUModule> selectSKUModuleList;
    /**
     * The value currently chosen in each attribute row. getSkuString clears and refills it in
     * place, so the same list object is reused across selections.
     */
    List<SKUModule> selectSKUModules;
    /**
     * The quantity field of the SKU dialog; getBuyNumber falls back to 1 while it is null.
     */
    EditText et_number;
    /**
     * 商品信息相关
     */
    GoodsModule goodsModule;
    /**
     * 库存
     */
    private int kuCunNumber;
    /**
     * Quantities strictly above this switch the displayed price from retail to wholesale.
     */
    int pfNumber;//批发数量
    /**
     * Stock of the current SKU combination from the last resetSoldNumber call; -1 when no
     * combination resolves, and 0 before any selection.
     */
    int currentSKUNumber;

    private SharePopupWindow sharePopupWindow;
    private ShareBean mShareBean;
    /**
     * Kept in a field so onDestroyView can remove exactly this listener from the view tree
     * observer.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * when onViewCreated registers. Only type 0 with a positive id switches to that product and
     * reloads. Other types, such as the type 1 event this fragment posts itself, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void initNewGoods(VideoEventModule videoEventModule){
        if(videoEventModule.type==0&&videoEventModule.id>0){
            goods_id=videoEventModule.id;
            ProgressUtil.showCircleProgress(getActivity());
            initDataFromServer(true);
        }
    }

    @Override
    protected void removeNetErrorView() {
        super.removeNetErrorView();
        // Once the error page is gone, the status bar goes back to the translucent style used over
        // the header image.
        ScreenUtils.translateStatusBar((Activity) context);
    }

    @Override
    protected void addNetErrorView() {
        super.addNetErrorView();
        // While the error page shows, the status bar uses the coloured-text style, because there
        // is no header image behind it.
        ScreenUtils.translateSetTextColerStatusBar((Activity) context);
    }

    @Override
    protected void onViewCreated(View view) {
        // Logs a "goodsDetail" analytics event against the activity on top of ActivityStack.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(),"goodsDetail");
        EventBus.getDefault().register(this);
        // True when the fragment is embedded next to a video player. In that mode, back and video
        // taps post a type 1 VideoEventModule to the host instead of finishing the activity or
        // overlaying a player.
        isImmerse=getArguments().getBoolean("isImmerse",false);
        goodsDetailHeaderView=new GoodsDetailHeaderView(getContext(), isImmerse, new GoodsDetailHeaderView.GoodsDetailHeaderDelegate() {
            @Override
            public void lookMorePL() {
                // Opens the reviews screen for the current product id.
                startActivity(new Intent(context,SPPJActivity.class).putExtra("id",goods_id));
            }

            @Override
            public void clickLocation(String latitude, String longitude) {
                showPopuwindow(latitude,longitude);
            }

            @Override
            public void showPictureSaveDialog(String url) {
                // executePendingTransactions forces the dialog to be created right away, so
                // getDialog() is not null when its views are looked up.
                BaseBottomDialog sexDialog = BaseBottomDialog.newInstance(R.layout.base_dialog_choosenums);
                sexDialog.show(getFragmentManager(), "sexDialog");
                getFragmentManager().executePendingTransactions();
                TextView mfour = (TextView) sexDialog.getDialog().findViewById(R.id.mfour);
                TextView tv_cancel = (TextView) sexDialog.getDialog().findViewById(com.easeui.R.id.tv_cancel);
                mfour.setText("保存图片");
                mfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With notifications disabled, the user is sent to system settings and no
                        // download starts. The download service only starts after the check
                        // passes.
                        if(!DefaultUtil.isNotificationEnabled(getActivity())){
                            DefaultUtil.wantToSetSystem(getActivity());
                            return;
                        }
                        ToastManager.showShortToast("保存图片");
                        Intent startIntent = new Intent(getActivity(), DownLoadPictureServer.class);
                        startIntent.putExtra("url",url);
                        getActivity().startService(startIntent);
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexDialog.dismiss();
                    }
                });
            }

            @Override
            public void showVideoSaveDialog(String url) {
                // The same flow as saving a picture, except the URL goes to the video download
                // service.
                BaseBottomDialog sexDialog = BaseBottomDialog.newInstance(R.layout.base_dialog_choosenums);
                sexDialog.show(getFragmentManager(), "sexDialog");
                getFragmentManager().executePendingTransactions();
                TextView mfour = (TextView) sexDialog.getDialog().findViewById(R.id.mfour);
                TextView tv_cancel = (TextView) sexDialog.getDialog().findViewById(com.easeui.R.id.tv_cancel);
                mfour.setText("保存视频");
                mfour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!DefaultUtil.isNotificationEnabled(getActivity())){
                            DefaultUtil.wantToSetSystem(getActivity());
                            return;
                        }
                        ToastManager.showShortToast("保存视频");
                        Intent startIntent = new Intent(getActivity(), DownLoadVideoService.class);
                        startIntent.putExtra("url",url);
                        getActivity().startService(startIntent);
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexDialog.dismiss();
                    }
                });
            }

            @Override
            public void showAllPicture(int position, List<String> imgs) {
                // Opens the full-screen viewer on the whole image list; the tapped position is not
                // passed on.
                MaxImageView.maxImageView(getActivity(),imgs);
            }

            @Override
            public void showVideo(String video) {
                // In the embedded mode the host handles playback; otherwise a player fragment is
                // laid over this screen.
                if(isImmerse){
                    EventBus.getDefault().post(new VideoEventModule(1,0,null));
                }else{
                    showVideoFragment(video);
                }
            }

            @Override
            public void collectGoods(boolean isCollect,long id) {
                // Sends only the id to CollectionMethods.saveData. Success just hides the
                // progress, and errors show the server message.
                ProgressUtil.showCircleProgress(getActivity());
              CommonSubscriber   subscriber = new CommonSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        ProgressUtil.missCircleProgress();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        ProgressUtil.missCircleProgress();
                        ToastManager.showShortToast(msg);
                    }
                });
                CollectionMethods.getInstance().saveData(subscriber,id+"");
                rxManager.add(subscriber);
            }

            @Override
            public void showServer(GoodsModule goodsModule) {
                // Returns silently when the product or its service descriptions are not loaded
                // yet.
                if(goodsModule==null||goodsModule.getService_description_info()==null){
                    return;
                }
                ServerInfoDialog baseBottomDialog=new ServerInfoDialog();
                Bundle bundle=new Bundle();
                // The cast needs the service list to be an ArrayList of Parcelables; any other
                // list type throws ClassCastException here.
                bundle.putParcelableArrayList("module", (ArrayList<? extends Parcelable>) goodsModule.getService_description_info());
                baseBottomDialog.setArguments(bundle);
                baseBottomDialog.show(getChildFragmentManager(),"sexServer");
                getChildFragmentManager().executePendingTransactions();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsDetilAdapter = new GoodsDetilAdapter(getContext(), new GoodsDetilAdapter.GoodsDetailAdapterDelegate() {
            @Override
            public void clickItem(GoodsImgsBean module, int position) {
                // Any description image tap opens the viewer over all of the adapter's images.
                MaxImageView.maxImageView(getActivity(),goodsDetilAdapter.getImgs());
            }
        });
        // The header is attached before the adapter is set, so it is always item 0. The scroll
        // listener relies on that.
        goodsDetilAdapter.addHeaderView(goodsDetailHeaderView);
        recyclerView.setAdapter(goodsDetilAdapter);
        // Loading starts only when the "id" argument is present; otherwise the screen waits for a
        // sticky video event.
        if (getArguments() != null&&getArguments().containsKey("id")) {
            goods_id = getArguments().getLong("id",0);
            ProgressUtil.showCircleProgress(getActivity());
            initDataFromServer(true);
        }
        if (getArguments() != null&&getArguments().containsKey("zbid")) {
            fid = getArguments().getString("zbid");
        }
        if(TextUtils.isEmpty(fid)){
            fid="0";
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull always reloads the whole detail; no page or offset is kept.
                initDataFromServer(true);
            }
        });
        //禁用加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        // The scroll distance over which the top bar fades from transparent to opaque.
        int highTop = DpUtil.dip2px(context, 250);
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int tempPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Only the header can sit at position 0, so its negative top offset is the
                // distance scrolled. For example, with highTop at 750 px and the header top at
                // -300, alpha is 0.4, which keeps the translucent bar and the icons for the image
                // background. At -600, alpha is 0.8, which switches to the opaque style.
                if(tempPosition == 0){
                    View sonView = linearLayoutManager.findViewByPosition(tempPosition);
                    float tempHeight =-sonView.getTop();
                    if(tempHeight>highTop){
                        view_top_bottom.setAlpha(1.0f);
                        ScreenUtils.translateSetTextColerStatusBar((Activity) context);
                        changeTopButton(false);
                    }else {
                        float alpha=tempHeight*1.0f/highTop;
                        view_top_bottom.setAlpha(alpha);
                        if(alpha<0.7){
                            ScreenUtils.translateStatusBar((Activity) context);
                            changeTopButton(true);
                        }else{
                            ScreenUtils.translateSetTextColerStatusBar((Activity) context);
                            changeTopButton(false);
                        }
                    }
                }else{
                    view_top_bottom.setAlpha(1.0f);
                    ScreenUtils.translateSetTextColerStatusBar((Activity) context);
                    changeTopButton(false);
                }
            }
        };
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * True picks the icon set used while the bar is mostly transparent; false picks the "black"
     * variants used over the opaque bar.
     */
    private void changeTopButton(boolean is) {
        iv_back.setImageResource(is?R.mipmap.backsss:R.mipmap.arroleft);
        iv_car.setImageResource(is?R.mipmap.gowuchesss:R.mipmap.blackshoppingcart);
        iv_share.setImageResource(is? com.example.live.R.mipmap.shares:R.mipmap.blackshare);
    }

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    /**
     * Ends both the progress circle and the refresh states, so the success and error paths can
     * each call it once.
     */
    private void loadComplete() {
        ProgressUtil.missCircleProgress();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initDataFromServer(boolean isRefresh) {
        if(goods_id!=0){
            CommonSubscriber subscriber=new CommonSubscriber<GoodsModule>(new SubscriberListener<GoodsModule>() {
                @Override
                public void onNext(GoodsModule goodsModule) {
                    loadComplete();
                    // The order matters: goodsModule and the SKU, stock and shop fields must be
                    // set here before any dialog or click handler reads them.
                    GoodsDetailFragment.this.goodsModule=goodsModule;
                    pfNumber=goodsModule.getWholesale();//批发数量
                    List<GoodsImgsBean> desc_imgs_all =goodsModule.getDesc_imgs_all();
                    // Clears before adding, so a refresh replaces the description images instead
                    // of appending to them.
                    goodsDetilAdapter.clear();
                    goodsDetilAdapter.addAll(desc_imgs_all);
                    goodsDetailHeaderView.resetGoodsInfo(goodsModule);
                    //SKU相关信息
                    selectSKUModuleList =goodsModule.getSelectSKUModules();
                    ShareInfoBean shareInfoBean = goodsModule.getShareInfo();
                    // Requires getShareInfo() to be non-null; its fields and the current user id
                    // form the bean the share popup uses.
                    mShareBean = new ShareBean(shareInfoBean.getTitle(), shareInfoBean.getImg(),
                            shareInfoBean.getContent(), shareInfoBean.getUrl(), DataCenter.UserId);
                    // Dropping the popup makes the next share tap build a new one with this load's
                    // share bean.
                    sharePopupWindow = null;
                    kuCunNumber = goodsModule.getGoods_num();
                    mShopInfo = goodsModule.getShopInfo();
                    // Hides the buy and chat bar when the product's uid equals the logged-in
                    // user's id.
                    ll_bottom.setVisibility(goodsModule.getUid().equals(String.valueOf(DataCenter.UserId))?View.GONE:View.VISIBLE);
                }

                @Override
                public void onError(String message, int code) {
                    loadComplete();
                    ToastManager.showShortToast(message);
                }
            });
            GoodsMethods.getInstance().detailDataNew(subscriber,""+goods_id);
            rxManager.add(subscriber);
        }
    }

    @OnClick(R.id.shop)
    public void shop() {
        if (mShopInfo != null) {
            startActivity(new Intent(context, ShopDetailDetailActivity.class).
                    putExtra("id", mShopInfo.getShop_id()));
        }
    }

    @OnClick(R.id.kefu)
    public void kefu() {
        // A user id of 0 means no one is logged in, so the login screen opens instead.
        if(DataCenter.UserId!=0){
            turnToKufe();
        }else{
            gotoActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.buy_car)
    public void buyCar() {
        if(DataCenter.UserId!=0){
            CardBuyDialog sexBottomDialog = new CardBuyDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("containBuyNow", true);
            // Before the first load succeeds, goodsModule is null and goes into the bundle as
            // null.
            bundle.putParcelable("goodsModule",goodsModule);
            sexBottomDialog.setArguments(bundle);
            sexBottomDialog.show(getChildFragmentManager(), "sexDialog");
            getChildFragmentManager().executePendingTransactions();
        }else{
            gotoActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
       if(isImmerse){
           EventBus.getDefault().post(new VideoEventModule(1,0,null));
       }else{
           getActivity().finish();
       }
    }
    @OnClick(R.id.iv_car)
    public void toCarPanel() {
        // Opens MainActivity, posts a "RANK_RESULT" key event with the value 3 for its listeners,
        // then closes this screen.
        gotoActivity(MainActivity.class);
        RxBus.getDefault().post(new RxKeyEvent("RANK_RESULT", 3));
        getActivity().finish();
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // The first tap builds the popup, which shows itself, and later taps show it again. A
        // reload drops it, so it is rebuilt with the new mShareBean.
        if(sharePopupWindow==null){
            sharePopupWindow = new SharePopupWindow(context, goodsDetailHeaderView, mShareBean);
        }else{
            sharePopupWindow.showAtLocation(goodsDetailHeaderView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }
    }


    private SKUModuleAdapter<SKUModule> getNewTagAdapter(List<SKUModule> list) {
        // Each tag is one value of an attribute row and stores its SKUModule as the view tag, so
        // the click handler works on the same object the row's list holds.
        return new SKUModuleAdapter<SKUModule>(list) {
            @Override
            public View getView(FlowLayout parent, int position, SKUModule s) {
                TextView tv = ViewUtils.creatTextView(context, StringUtils.nullToStr(s.getSelectValue()));
                tv.setTag(s);
                tv.setTextSize(SizeUtils.px2dp(context,35));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SKUModule s = (SKUModule) v.getTag();
                        // Tapping the chosen value clears the row; tapping another value makes it
                        // the row's only choice. getSkuString must then rebuild selectSKUModules
                        // before the availability check and the stock lookup, because both read
                        // it. Finally this row is redrawn.
                        if (s.isCardChoose()) {
                            selectModule(null);
                            getSkuString();
                        } else {
                            selectModule(s);
                            getSkuString();
                        }
                        skuPanelAdapter.notifyAllSelectModule();
                        resetSoldNumber();
                        notifyDataChanged();
                    }
                });
                // Values that can't be combined with the current choices are greyed and
                // unclickable. Otherwise the chosen value is highlighted and the rest are drawn
                // plain.
                if (s.isCannotSelect()) {
                    tv.setClickable(false);
                    tv.setTextColor(Color.parseColor("#cccccc"));
                    tv.setBackgroundResource(R.drawable.size_item);
                } else if (s.isCardChoose()) {
                    tv.setBackgroundResource(com.common.R.drawable.wc_sel);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundResource(R.drawable.size_item);
                    tv.setTextColor(Color.BLACK);
                }
                return tv;
            }
        };
    }

    private void resetSoldNumber() {
        // Also stores the result for the plus button. A -1 lookup is shown to the user as zero
        // stock.
        currentSKUNumber = SKUShowUtils.getNumberFromDouble(selectSKUModuleList, selectSKUModules);
        if (currentSKUNumber== -1) {
            mDes_d.setText("库存0件");
        } else {
            mDes_d.setText("库存"+currentSKUNumber+"件");
        }
    }

    private String getSkuString() {
        // The list object is reused and cleared, not replaced, so every reader sees the refilled
        // contents after this call.
        if (selectSKUModules == null) {
            selectSKUModules = new ArrayList<>();
        } else {
            selectSKUModules.clear();
        }
        // Needs skuPanelAdapter, so this only works after initSKURecycler has run from
        // showDialogInfo.
        Map<String, List<SKUModule>> skuMaps = skuPanelAdapter.getSkuMaps();
        String sku = SKUShowUtils.getSKUString(SKUShowUtils.getTitleSortList(selectSKUModuleList), skuMaps, selectSKUModules);
        return sku;
    }

    @SuppressLint("SetTextI18n")
    private void showDialogInfo() {
        sexDialog = BaseBottomDialog.newInstance(R.layout.base_dialog_shaixuan);
        sexDialog.show(getChildFragmentManager(), "sexDialog");
        // Forces the dialog to be created so getDialog() can be searched for its views right
        // after.
        getChildFragmentManager().executePendingTransactions();
        ImageLoaderUtils.displaySmallPhoto((ImageView) sexDialog.getDialog().findViewById(com.easeui.R.id.ima), goodsModule.getCart_img());
        TextView jia = sexDialog.getDialog().findViewById(R.id.jia);
        TextView jian = sexDialog.getDialog().findViewById(R.id.jian);
        mDes_d = sexDialog.getDialog().findViewById(R.id.des_d);
        mMoney_d = sexDialog.getDialog().findViewById(R.id.money_d);
        mMoney_d.setText(goodsModule.getRetail_price() + "");
        mDes_d.setText("库存" +kuCunNumber + "件");
        TextView textView = sexDialog.getDialog().findViewById(R.id.addgwc);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: the combination must resolve (-1 asks the user to pick
                // attributes), the quantity may not exceed that combination's stock, and it must
                // be at least 1. For example, with stock 5 and quantity 6, the toast reports 5
                // remaining and nothing is sent.
                String sku = getSkuString();
                int currentNumber = SKUShowUtils.getNumberFromDouble(selectSKUModuleList, selectSKUModules);
                if (currentNumber == -1) {
                    ToastManager.showShortToast("请选择属性");
                    return;
                }
                if (getBuyNumber() >currentNumber) {
                    ToastManager.showShortToast("剩余数量 " + currentNumber);
                    return;
                }
                if(getBuyNumber()<1){
                    ToastManager.showShortToast("数量必须大于1");
                    return;
                }
                addToCar(goods_id, sku, getBuyNumber() + "");

            }
        });
        et_number = sexDialog.getDialog().findViewById(R.id.num);

        RecyclerView mRecyclerViewBq = (RecyclerView) sexDialog.getDialog().findViewById(R.id.recyclerview);
        initSKURecycler(mRecyclerViewBq, selectSKUModuleList);
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a resolved combination, the total stock is only compared against the
                // quantity. With a combination of stock 3, a quantity of 2 becomes 3, and a
                // quantity of 3 shows the out-of-stock toast.
                if (currentSKUNumber == -1) {
                    if (getBuyNumber() >= kuCunNumber) {
                        Toast.makeText(context, "库存不够了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (getBuyNumber()>= currentSKUNumber) {
                        Toast.makeText(context, "库存不够了", Toast.LENGTH_SHORT).show();
                    } else {
                        et_number.setText((getBuyNumber() + 1) + "");
                    }
                }
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never lowers the quantity below 1.
                if (getBuyNumber() > 1) {
                    et_number.setText(getBuyNumber() - 1 + "");
                }
            }
        });
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or "0" is replaced by "1", which fires this callback again with "1"
                // and then updates the price. With pfNumber 10, a quantity of 11 shows the
                // wholesale price and 10 shows the retail price.
                if (TextUtils.isEmpty(s) || s.toString().equals("0")) {
                    et_number.setText("1");
                }else{
                   if(Integer.parseInt(s.toString())>pfNumber){//大于批发数量
                       mMoney_d.setText(goodsModule.getWhole_price());
                   }else{
                       mMoney_d.setText(goodsModule.getRetail_price());
                   }
                }
            }
        });
    }

    private int getBuyNumber() {
        // Returns 1 before the dialog exists. Text that is not an integer makes Integer.parseInt
        // throw.
        if (et_number != null) {
            CharSequence charSequence = et_number.getText();
            if (charSequence != null) {
                String inputStr = charSequence.toString();
                return Integer.parseInt(inputStr);
            }
        }
        return 1;
    }

    /**
     * Created by initSKURecycler; getSkuString and every tag click reach the other rows through
     * it.
     */
    public BqMyAdapter skuPanelAdapter;

    private void initSKURecycler(RecyclerView recyclerView, List<SelectSKUModule> selectSKUModules) {
        Map<String, List<SKUModule>> sbMap;
        // Inside this method the name refers to the parameter, not the field. A null list becomes
        // empty, so getShowMap gets a list and the panel shows no rows.
        if (selectSKUModules == null) {
            selectSKUModules = new ArrayList<>();
        }
        // Groups the SKU entries into a map from attribute title to its values, and each map entry
        // becomes one panel row.
        sbMap = SKUShowUtils.getShowMap(selectSKUModules);
        //创建adapter
        skuPanelAdapter = new BqMyAdapter(context, sbMap);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //给RecyclerView设置adapter
        recyclerView.setAdapter(skuPanelAdapter);
    }

    private void addToCar(long goodsId, String skuString, String s) {
        // Sends the product id, the SKU string, the quantity and fid. On success it dismisses the
        // SKU dialog held in sexDialog.
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber subscriber=new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast("加入购物车成功");
                sexDialog.dismiss();
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        Shop_carMethods.getInstance().saveDatas(subscriber,goodsId+"",skuString,s,fid);
        rxManager.add(subscriber);
    }

    private void turnToKufe() {
        ProgressUtil.showCircleProgress(getActivity());
        // The user's own nickname and avatar are fetched first, because the chat screen needs
        // both. Before mShopInfo and goodsModule are loaded it does nothing, and it needs at least
        // one gallery image.
        CommonSubscriber<UserInfoBean> subscriber=new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                ProgressUtil.missCircleProgress();
                if(mShopInfo==null||goodsModule==null){
                    return;
                }
                // The callback listener is untyped, so the result is cast back to the UserInfoBean
                // that userDetail delivers.
                UserInfoBean myUser=(UserInfoBean) o;
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", mShopInfo.getHx_username());
                intent.putExtra("nickname", mShopInfo.getShop_name());
                intent.putExtra("minenickname", myUser.getNickname());
                intent.putExtra("userAvatar", mShopInfo.getShop_face());
                //goods
                ChatGoodsModule chatGoodsModule=new ChatGoodsModule(goodsModule.getId(),goodsModule.getTitle(),
                        goodsModule.getShare_content(),goodsModule.getGoods_imgs_all().get(0).getImg(),goodsModule.getWhole_price());
                List<ChatGoodsModule> chatGoodsModuleList=new ArrayList<>();
                chatGoodsModuleList.add(chatGoodsModule);
                //muti
                intent.putExtra("chatMutiModule", new ChatMutiModule(0,1,"good",chatGoodsModuleList));

                intent.putExtra("muti_type", "goodsDetail");
                intent.putExtra("minephoto", myUser.getFace_path());
                startActivity(intent);
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        UserMethods.getInstance().userDetail(subscriber);
        rxManager.add(subscriber);
    }

    /**
     * sku相关操作
     */
    abstract class SKUModuleAdapter<T> extends TagAdapter<T> {

        public SKUModuleAdapter(List<T> datas) {
            super(datas);
        }

        protected void selectModule(SKUModule skuModule) {
            // Uses identity comparison: only the passed object becomes chosen, and passing null
            // clears every value in the row.
            for (int i = 0; i < getCount(); i++) {
                SKUModule sk = (SKUModule) getItem(i);
                if (getItem(i) == skuModule) {
                    sk.setCardChoose(true);
                } else {
                    sk.setCardChoose(false);
                }
            }

        }

        public void checkoutSKUModule() {
            // Asks SKUShowUtils whether each value still fits with the current selections, updates
            // its cannot-select flag, then redraws the row.
            for (int i = 0; i < getCount(); i++) {
                SKUModule skuModule = (SKUModule) getItem(i);
                boolean canSelect = SKUShowUtils.judgeSKUModuleListAt(selectSKUModuleList, selectSKUModules, skuModule);
                if (canSelect) {
                    skuModule.setCannotSelect(false);
                } else {
                    skuModule.setCannotSelect(true);
                }
            }
            notifyDataChanged();
        }

    }

    private class BqMyAdapter extends RecyclerView.Adapter<BqMyAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        List<String> titleList;
        List<SKUModuleAdapter> tagAdapterList;
        Map<String, List<SKUModule>> skuMaps;

        public BqMyAdapter(Context context, Map<String, List<SKUModule>> skuMaps) {
            mInflater = LayoutInflater.from(context);
            this.skuMaps = skuMaps;
            this.tagAdapterList = new ArrayList<>();
            this.titleList = new ArrayList<>();
            Set<Map.Entry<String, List<SKUModule>>> entries = skuMaps.entrySet();
            for (Map.Entry<String, List<SKUModule>> entry : entries) {
                String key = entry.getKey();
                titleList.add(key);
            }
        }

        public Map<String, List<SKUModule>> getSkuMaps() {
            return skuMaps;
        }

        @Override
        public int getItemCount() {
            // One row per attribute title; no map means no rows.
            if (skuMaps != null) {
                return skuMaps.size();
            }
            return 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_bq_choose, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.title = (TextView) view.findViewById(com.common.R.id.title);
            holder.mTagFlowLayout = (TagFlowLayout) view.findViewById(com.common.R.id.listview);
            return holder;
        }


        private String getTitle(int position) {
            return titleList.get(position);
        }

        private List<SKUModule> getSkuModule(int position) {
            return skuMaps.get(getTitle(position));
        }


        public void notifyAllSelectModule() {
            for (SKUModuleAdapter s : tagAdapterList) {
                s.checkoutSKUModule();
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.title.setText(getTitle(position));
            List<SKUModule> skuModuleList = getSkuModule(position);
            SKUModuleAdapter tagAdapter = getNewTagAdapter(skuModuleList);
            viewHolder.mTagFlowLayout.setAdapter(tagAdapter);
            tagAdapterList.add(tagAdapter);
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }

            TextView title;
            TagFlowLayout mTagFlowLayout;
        }
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showPopuwindow(String latitude,String longtude) {
        Map_Fragment mapFragment = new Map_Fragment();
        mapFragment.show(getFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        mapFragment.setTakePhotoListener(new Map_Fragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {

                if (checkApkExist(getActivity(), "com.baidu.BaiduMap")) {
                    try {
                        // Intent.getIntent parses the URI string. A parse failure is caught and
                        // shown as a failed-to-open toast instead of crashing.
                        Intent intent = Intent.getIntent("intent://map/marker?location="+latitude+","+longtude
                                +"&title="+mShopInfo.getShop_name()+"&content="+mShopInfo.getAddress()+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        ToastManager.showShortToast("打开地图失败");
                    }

                } else {
                    Toast.makeText(context, "您还没有安装百度地图", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void takePicker() {
                if (checkApkExist(getActivity(), "com.tencent.map")) {
                    try {
                        Intent intent = Intent.getIntent("qqmap://map/marker?marker=coord:"+latitude+","+longtude
                                +";title:"+mShopInfo.getShop_name()+";addr:"+mShopInfo.getAddress());
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        ToastManager.showShortToast("打开地图失败");
                    }
                } else {
                    Toast.makeText(context, "您还没有安装腾讯地图", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and that
            // becomes false. The GET_UNINSTALLED_PACKAGES flag also counts apps removed but with
            // data kept.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 播放视频
     */
    private void showVideoFragment(String video) {
        // Adds the player to the activity's rl_contain container on the back stack, so
        // popBackStack in missVideoFragment removes it. commitAllowingStateLoss lets the commit go
        // through even after the activity's state is saved.
        singleVideoPlayFragment= new SingleVideoPlayFragment();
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

        Bundle bundle       = new Bundle();
        bundle.putString("video", video);
        singleVideoPlayFragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rl_contain, singleVideoPlayFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stays set after the player closes; hasFragment checks isAdded() to tell whether the player
     * is still showing.
     */
    SingleVideoPlayFragment singleVideoPlayFragment;
    private void missVideoFragment() {
        if(singleVideoPlayFragment!=null){
            // Pops the top entry of the activity's back stack, which is the player while it is the
            // last entry added.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
    public boolean hasFragment() {
        // For the host's back handling: returns true after closing a showing player, and false
        // when there is nothing to close.
        if(singleVideoPlayFragment!=null&&singleVideoPlayFragment.isAdded()){
            missVideoFragment();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed while the view still exists and then cleared, so later scroll
        // callbacks can't touch released views. Unregistering matches the register in
        // onViewCreated.
        if(scrollChangedListener!=null){
            recyclerView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            scrollChangedListener=null;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
