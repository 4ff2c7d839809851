/*
 * Shows a bottom dialog where the user picks SKU attribute values and a quantity for one product,
 * then adds it to the cart or buys it at once. setView reads the fragment arguments, fills the
 * header and starting price, and builds a RecyclerView with one row per attribute, each row
 * holding a TagFlowLayout of values. Tapping a value rebuilds the shared selectSKUModules list
 * through getSkuString. It then refreshes which values can be chosen, the stock count in
 * currentSKUNumber, and the price for the current quantity. The quantity field's watcher drives
 * the same price logic. addToCar and tv_buy_now check login, selection and stock before calling
 * Shop_carMethods; buy-now then opens OrderConfirmActivity with the returned cart id.
 */
package bom.brirator.pzhiboplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.order.OrderConfirmActivity;
import bom.brirator.pzhiboplay.util.StringUtils;
import bom.brirator.pzhiboplay.util.sku.SKUShowUtils;

import com.common.module.CarModule;
import com.common.module.GoodsModule;
import com.common.module.ImmerseModule;
import com.common.module.ShopInfoModule;
import com.common.mvp.BaseDialogFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.methods.Shop_carMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.common.utils.SPUtils;
import com.common.utils.SizeUtils;
import com.common.utils.ViewUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.linearlayout.flowlayout.FlowLayout;
import com.common.widget.linearlayout.flowlayout.TagAdapter;
import com.common.widget.linearlayout.flowlayout.TagFlowLayout;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State lives in package-private fields so the inner adapters and anonymous listeners can read and
 * update it directly.
 */
public class CardBuyDialog extends BaseDialogFragment {

    ImmerseModule immerseModule;
    GoodsModule goodsModule;
    ImageView iv_goods_img;
    TextView tv_kucun_number;
    TextView tv_type;
    /**
     * Falls back to "0" when the argument is missing or empty, and is passed unchanged to both
     * cart requests.
     */
    String fid;
    EditText et_num;
    View ll_single, ll_double,fl_bottom;
    TextView tv_group_money, tv_group_info, sku_select,tv_goods_name;
    public BqMyAdapter skuPanelAdapter;
    /**
     * Overall goods stock from goodsModule; it is shown and checked only while currentSKUNumber is
     * -1, meaning no stock is known for the selection.
     */
    private int kuCunNumber;
    RecyclerView recyclerView;
    /**
     * Stays 0 when no "groupID" argument is given; it is forwarded to buyGoodsNow and
     * OrderConfirmActivity.
     */
    long groupId;
    /**
     * Price mode 0, 1 or 2; mode 2 sends 1 as the group flag to buyGoodsNow and sets isGroup on
     * the order screen.
     */
    int carType;
    View rl_car,ll_bottom;

    //选择的sku
    List<SelectSKUModule> selectSKUModuleList;//原始数据
    /**
     * The currently chosen values, cleared and refilled by getSkuString; it is null until setView
     * makes the first getSkuString call.
     */
    List<SKUModule> selectSKUModules;
    /**
     * Starts true and is not changed here, so initView's back-key blocker is installed only if
     * this field is set to false.
     */
    private boolean outSidedismiss = true;

    /**
     * setView writes to every field looked up here, so binding has to happen first. Both
     * tv_addToCar and tv_buy_now call tv_buy_now; only tv_add_car calls addToCar.
     */
    @Override
    protected void bindView(View v) {
        super.bindView(v);
        ll_bottom =dialog.findViewById(R.id.ll_bottom);
        iv_goods_img = dialog.findViewById(R.id.iv_goods_img);
        tv_kucun_number = dialog.findViewById(R.id.tv_kucun_number);
        sku_select = dialog.findViewById(R.id.sku_select);
        // This id comes from another module's R class, unlike the other views.
        recyclerView = (RecyclerView) dialog.findViewById(com.example.live.R.id.recyclerView);
        et_num = (EditText) dialog.findViewById(R.id.et_num);
        ll_single = dialog.findViewById(R.id.ll_single);
        ll_double = dialog.findViewById(R.id.ll_double);
        rl_car = dialog.findViewById(R.id.rl_car);
        fl_bottom = dialog.findViewById(R.id.fl_bottom);
        tv_group_money =  dialog.findViewById(R.id.tv_group_money);
        tv_goods_name =  dialog.findViewById(R.id.tv_goods_name);
        tv_group_info =  dialog.findViewById(R.id.tv_group_info);
        tv_type =  dialog.findViewById(R.id.tv_type);

        dialog.findViewById(com.common.R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        dialog.findViewById(R.id.jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jian();
            }
        });
        dialog.findViewById(R.id.jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jia();
            }
        });

        dialog.findViewById(R.id.tv_addToCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_buy_now();
            }
        });
        dialog.findViewById(R.id.tv_add_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCar();
            }
        });
        dialog.findViewById(R.id.tv_buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_buy_now();
            }
        });
        dialog.findViewById(R.id.iv_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCar();
            }
        });
    }

    /**
     * This picks the price label from carType. Type 0 with a chosen SKU gives the privileged label
     * first, then wholesale when the quantity reaches getWholesale(), else retail. Type 0 with no
     * SKU gives privileged or wholesale. Types 1 and 2 have fixed labels, and any other carType
     * returns "".
     */
    protected String getType(){
        // Stays "" for any carType other than 0, 1 and 2.
        String groupMoney = "";

        switch (carType){
            case 0:
                if (selectSKUModules != null && !selectSKUModules.isEmpty()) {
                    if (isPrivileged()){
                        groupMoney = "特权价";
                        break;
                    }
                    // For example, with getWholesale() at 10, a quantity of 10 gives "批发价" and 9
                    // gives "零售价". The parse relies on the et_num watcher keeping the field
                    // non-empty.
                    if (Integer.parseInt(et_num.getText().toString().trim()) >= goodsModule.getWholesale()) {
                        groupMoney = "批发价";
                    }else{
                        groupMoney = "零售价";
                    }
                }else{
                    if (isPrivilegedGoods()){
                        groupMoney = "特权价";
                        break;
                    }
                    groupMoney = "批发价";
                }
                break;
            case 1:
                groupMoney = "单买价";
                break;
            case 2:
                groupMoney = "拼团价";
                break;
        }
        return groupMoney;
    }

    @Override
    protected void setView() {

        // Without a "type" argument the dialog uses mode 0.
        if (getArguments().containsKey("type")) {
            carType = getArguments().getInt("type",0);
        }else{
            carType = 0;
        }
        if (getArguments().containsKey("groupID")) {
            groupId = getArguments().getLong("groupID",0);
        }

        if (getArguments().containsKey("fid")) {
            fid = getArguments().getString("fid");
        }
        // Both a missing and an empty fid become "0".
        if (TextUtils.isEmpty(fid)) {
            fid = "0";
        }

        if (getArguments().containsKey("immerseModule")) {
            immerseModule = getArguments().getParcelable("immerseModule");
        }
        // When goodsModule is null, the header, stock and price setup below is skipped.
        goodsModule = getArguments().getParcelable("goodsModule");
        if (goodsModule != null) {
            tv_goods_name.setText(goodsModule.getTitle());

             // The seller uid is compared as a string with the logged-in user id; for the user's
             // own goods the bottom action bar is hidden and a toast is shown.
             if(goodsModule.getUid().equals(String.valueOf(DataCenter.UserId))){
               fl_bottom.setVisibility(View.GONE);
                 ToastManager.showShortToast("不支持购买自己商品");
             }else{
                 fl_bottom.setVisibility(View.VISIBLE);
             }

            ImageLoaderUtils.displaySmallPhoto(iv_goods_img, goodsModule.getCart_img());
            kuCunNumber = goodsModule.getGoods_num();
            selectSKUModuleList = goodsModule.getSelectSKUModules();
            // selectSKUModules is still null at this point, so for mode 0 getType takes its no-SKU
            // branch.
            tv_type.setText(getType());
            // Starting price before any SKU is chosen. In mode 2 the threshold shown is
            // getGroup_wholesale() + 1; for example, a group wholesale of 4 shows "(5件及以上)".
            switch (carType){
                case 0:
                    if (isPrivilegedGoods()){
                        tv_group_money.setText(goodsModule.getPrivileged_price());
                        tv_group_info.setText("(特权购买价格)");
                    }else{
                        tv_group_money.setText(goodsModule.getWhole_price());
                        tv_group_info.setText("(" + goodsModule.getWholesale() + "件及以上)");
                    }

                    break;
                case 1:
                    tv_group_money.setText(goodsModule.getWhole_price());
                    tv_group_info.setText("(" + goodsModule.getWholesale() + "件及以上)");
                    break;
                case 2:
                    tv_group_money.setText(goodsModule.getGroup_whole_price());
                    tv_group_info.setText("(" + (goodsModule.getGroup_wholesale() + 1) + "件及以上)");
                    break;
            }
        }

        // The cart shortcut is shown only when immerseModule was passed, because toCar posts that
        // module on the event bus.
        rl_car.setVisibility(immerseModule == null ? View.GONE : View.VISIBLE);
        // containBuyNow picks the two-button row; otherwise the single-button row is shown.
        boolean containBuyNow = getArguments().getBoolean("containBuyNow", false);
        ll_double.setVisibility(containBuyNow ? View.VISIBLE : View.GONE);
        ll_single.setVisibility(containBuyNow ? View.GONE : View.VISIBLE);

        // An empty list keeps SKUShowUtils and the adapter away from null input when the goods
        // have no SKU data.
        if (selectSKUModuleList == null) {
            selectSKUModuleList = new ArrayList<>();
        }
        // Groups the SKU values by attribute title; each map entry becomes one RecyclerView row.
        Map<String, List<SKUModule>> showMap = SKUShowUtils.getShowMap(selectSKUModuleList);
        skuPanelAdapter = new BqMyAdapter(context, showMap);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(skuPanelAdapter);

        // Registered before the first setText below so the initial text already decides
        // visibility: empty text hides the label.
        sku_select.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                sku_select.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
        // skuPanelAdapter now exists, so this call creates selectSKUModules and fills it from the
        // adapter's current tag state.
        sku_select.setText(getSkuString());
        // With no complete selection, resetSoldNumber sets -1 and writes "库存0件"; the next lines
        // replace that label with the overall stock kuCunNumber.
        resetSoldNumber();
        if (currentSKUNumber < 0) {
            tv_kucun_number.setText("库存" + kuCunNumber + "件");
        }
        // Empty text or "0" is rewritten to "1", which fires this watcher again with "1". Any
        // other text is parsed and the price labels are updated.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable) && !editable.toString().equals("0")) {
                    int num = Integer.parseInt(editable.toString());
                    judgeNumAndShowPrice(num);
                } else {
                    et_num.setText("1");
                }
            }
        });
        // Setting the text fires the watcher, so the starting quantity also goes through
        // judgeNumAndShowPrice.
        et_num.setText("1");
    }

    /**
     * 是否有特权商品
     */
    private boolean isPrivileged(){
        // Needs both a positive getPrivileges() count and a positive privileged price.
        return goodsModule.getPrivileges() > 0 && isPrivilegedGoods();
    }

    /**
     * 仅仅特权商品
     */
    private boolean isPrivilegedGoods(){
        // The price string is passed through StringUtils.judgeStringAndConvertToJinDu with 2 and
        // then parsed; any value above zero counts.
        return Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(goodsModule.getPrivileged_price(),2)) > 0;
    }

    /**
     * Does nothing until at least one SKU value is chosen, so the labels from setView stay. Mode 2
     * switches above getGroup_wholesale(): with 4, a quantity of 5 shows the group wholesale price
     * and 4 shows "(1-4件)". Other modes check privileged first, then getWholesale() inclusive:
     * with 10, a quantity of 10 is wholesale and 9 shows "(1-9件)".
     */
    private void judgeNumAndShowPrice(int num) {
        if (selectSKUModules != null && !selectSKUModules.isEmpty()) {
            tv_type.setText(getType());
            if (carType == 2) {
                if (num > goodsModule.getGroup_wholesale()) {
                    tv_group_money.setText(goodsModule.getGroup_whole_price());
                    tv_group_info.setText("(" + (goodsModule.getGroup_wholesale() + 1) + "件及以上)");
                } else {
                    tv_group_money.setText(goodsModule.getGroup_retail_price());
                    tv_group_info.setText("(1-" + goodsModule.getGroup_wholesale() + "件)");
                }
                return;
            }

            if (isPrivileged()){
                tv_group_money.setText(goodsModule.getPrivileged_price());
                tv_group_info.setText("(特权购买价格)");
            }else if (num >= goodsModule.getWholesale()) {
                tv_group_money.setText(goodsModule.getWhole_price());
                tv_group_info.setText("(" + goodsModule.getWholesale() + "件及以上)");
            } else {
                tv_group_money.setText(goodsModule.getRetail_price());
                tv_group_info.setText("(1-" + (goodsModule.getWholesale() - 1) + "件)");
            }
        }
    }

    @Override
    protected void initView(Dialog dialog) {
        // Whether a touch outside closes the dialog follows outSidedismiss.
        dialog.setCanceledOnTouchOutside(outSidedismiss);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A full-width panel 450dp tall, anchored to the bottom of the screen.
        params.height = DpUtil.dip2px(context, 450);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // When the dialog must not close from outside, the back key is consumed so it stays open
        // too.
        if (!outSidedismiss) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void closeDialog() {
        dialog.dismiss();
    }

    /**
     * Lowers the quantity only while it is above 1; the et_num watcher then updates the price.
     */
    public void jian() {
        if (getBuyNumber() > 1) {
            et_num.setText("" + (getBuyNumber() - 1));
        }
    }

    /**
     * With currentSKUNumber at -1 this never increments: it warns about stock if the quantity
     * already reaches kuCunNumber, otherwise it asks for attributes. With a known count it
     * increments only below it; for example, a count of 3 and a quantity of 3 gives the stock
     * toast.
     */
    public void jia() {
        if (currentSKUNumber == -1) {
            if (getBuyNumber() >= kuCunNumber) {
                ToastManager.showShortToast("库存不够了");
            } else {
                ToastManager.showShortToast("请选择属性");
            }
        } else {
            if (getBuyNumber() >= currentSKUNumber) {
                ToastManager.showShortToast("库存不够了");
            } else {
                et_num.setText("" + (getBuyNumber() + 1) );
            }
        }
    }

    /**
     * Checks run in order: login (redirecting to LoginActivity when UserId is 0), complete
     * selection, stock, then a minimum of 1. The progress spinner stays up until onNext or
     * onError, and success closes the dialog.
     */
    public void addToCar() {
        if (DataCenter.UserId == 0) {
            ToastManager.showShortToast("未登录");
            gotoActivity(LoginActivity.class);
            return;
        }
        // Called before the stock check because getSkuString rebuilds selectSKUModules from the
        // current tag state, which getNumberFromDouble then reads.
        String sku_string = getSkuString();
        int number = SKUShowUtils.getNumberFromDouble(selectSKUModuleList, selectSKUModules);
        if (number == -1) {
            ToastManager.showShortToast("请选择属性");
            return;
        }
        if (getBuyNumber() > number) {
            ToastManager.showShortToast("剩余数量 " + number);
            return;
        }
        if (getBuyNumber() < 1) {
            ToastManager.showShortToast("数量必须大于1");
            return;
        }

        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener() {

            @Override
            public void onNext(Object resultModel) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast("加入购物车成功");
                closeDialog();
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        // Goods id and quantity are sent as strings, together with the SKU text and fid.
        Shop_carMethods.getInstance().saveDatas(subscriber, goodsModule.getId() + "", sku_string, getBuyNumber() + "", fid);
        // The subscriber is registered with rxManager from the base class.
        rxManager.add(subscriber);
        // Sends the "add_to_car" analytics event once the request has been issued.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "add_to_car");
    }

    /**
     * Uses the same validation as addToCar. On success the returned CarModule's id goes to
     * OrderConfirmActivity both as "[id]" under "id" and as plain text under "name". isGroup is
     * true only in mode 2.
     */
    public void tv_buy_now() {
        if (DataCenter.UserId == 0) {
            ToastManager.showShortToast("未登录");
            gotoActivity(LoginActivity.class);
            return;
        }
        String sku_string = getSkuString();
        int number = SKUShowUtils.getNumberFromDouble(selectSKUModuleList, selectSKUModules);
        if (number == -1) {
            ToastManager.showShortToast("请选择属性");
            return;
        }
        if (getBuyNumber() > number) {
            ToastManager.showShortToast("剩余数量 " + number);
            return;
        }
        if (getBuyNumber() < 1) {
            ToastManager.showShortToast("数量必须大于1");
            return;
        }

        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber<HttpRespBean<CarModule>> subscriber = new CommonSubscriber<HttpRespBean<CarModule>>(new SubscriberListener<HttpRespBean<CarModule>>() {
            @Override
            public void onNext(HttpRespBean<CarModule> resultModel) {
                ProgressUtil.missCircleProgress();
                CarModule carModule = resultModel.getData();
                startActivity(new Intent(context, OrderConfirmActivity.class)
                        .putExtra("id", "[" + carModule.getId() + "]")
                        .putExtra("name", carModule.getId() + "")
                        .putExtra("groupID", groupId )
                        .putExtra("isGroup", carType == 2 )
                );
                closeDialog();
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });

        // The group flag is 1 for mode 2 and 0 otherwise; groupId is sent in every case.
        Shop_carMethods.getInstance().buyGoodsNow(subscriber,goodsModule.getId() + "", sku_string, getBuyNumber() + "", fid,carType == 2 ? 1 : 0,groupId);

        rxManager.add(subscriber);
        // Sends the "buy_now" analytics event once the request has been issued.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "buy_now");
    }


    /**
     * Walks every shop's goods list in order and appends the car id of each selected item to
     * buyCarIds; ids are not de-duplicated.
     */
    private void initWantBuyGoods(List<String> buyCarIds,List<ShopInfoModule> data) {
        //提交要购买的商品
        for (int i = 0; i < data.size(); i++) {
            List<GoodsModule> goodsModules = data.get(i).getGoodsList();
            for (GoodsModule goodsModule : goodsModules) {
                if (goodsModule.isHasSelected()) {
                    buyCarIds.add(goodsModule.getCar_id() + "");
                }
            }
        }
    }

    /**
     * Saves the "forceShowFloat" preference, brings up MainActivity with SINGLE_TOP, then posts a
     * "RANK_RESULT" event with 3 and immerseModule for bus subscribers. The dialog itself is not
     * dismissed.
     */
    public void toCar() {
        SPUtils.setShareBoolean("forceShowFloat",true);
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getContext().startActivity(intent);
        RxKeyEvent rxKeyEvent = new RxKeyEvent("RANK_RESULT", 3);
        rxKeyEvent.setImmerseModule(immerseModule);
        RxBus.getDefault().post(rxKeyEvent);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, instead of throwing IllegalStateException.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // The dialog has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_car_buy;
    }

    @Override
    public int setThemeRes() {
        return com.easeui.R.style.BottomDialogFragment;
    }


    /**
     * Builds one TextView per SKU value and stores the SKUModule in the view tag for the click
     * handler. Tapping the chosen value clears the whole row; tapping another one selects it.
     * Then, in order: the selection text is rebuilt (which refills selectSKUModules),
     * selectability is refreshed for every row, stock is recomputed from the new selection, this
     * row is redrawn, and the price is updated.
     */
    private SKUModuleAdapter<SKUModule> getNewTagAdapter(List<SKUModule> skuModuleList) {
        SKUModuleAdapter<SKUModule> moduleSKUModuleAdapter = new SKUModuleAdapter<SKUModule>(skuModuleList) {
            @Override
            public View getView(FlowLayout parent, final int position, final SKUModule skuModule) {
                TextView tv = ViewUtils.creatTextView(context, com.common.utils.StringUtils.nullToStr(skuModule.getSelectValue()));
                tv.setTag(skuModule);
                tv.setTextSize(SizeUtils.px2dp(context, 35));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SKUModule selkuModule = (SKUModule) view.getTag();
                        if (selkuModule.isCardChoose()) {
                            // selectModule and notifyDataChanged here belong to this tag adapter,
                            // not to the RecyclerView adapter.
                            selectModule(null);
                            sku_select.setText(getSkuString( ));
                        } else {
                            selectModule(selkuModule);
                            sku_select.setText(getSkuString(selkuModule));
                        }
                        skuPanelAdapter.notifyAllSelectModule();
                        resetSoldNumber();
                        notifyDataChanged();
                        // The quantity is parsed again here so the price follows the new selection
                        // without waiting for a text change.
                        judgeNumAndShowPrice(Integer.parseInt(et_num.getText().toString().trim()));
                    }
                });
                //选中
                if (skuModule.isCannotSelect()) {
                    // Values that cannot be selected still take clicks, but they are drawn grey.
                    tv.setClickable(true);
                    tv.setTextColor(Color.parseColor("#cccccc"));
                    tv.setBackgroundResource(R.drawable.size_item);
                } else if (skuModule.isCardChoose()) {
                    tv.setBackgroundResource(com.common.R.drawable.wc_sel);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundResource(R.drawable.size_item);
                    tv.setTextColor(Color.BLACK);
                }
                return tv;
            }
        };
        return moduleSKUModuleAdapter;
    }

    /**
     * A TagAdapter whose items are SKUModules; the casts below depend on T being SKUModule.
     */
    abstract class SKUModuleAdapter<T> extends TagAdapter<T> {

        public SKUModuleAdapter(List<T> datas) {
            super(datas);
        }

        /**
         * Compares by identity, so at most one value per row stays chosen; null clears the whole
         * row.
         */
        protected void selectModule(SKUModule skuModule) {
            for (int i = 0; i < getCount(); i++) {
                SKUModule skuModule1 = (SKUModule) getItem(i);
                skuModule1.setCardChoose(getItem(i) == skuModule);
            }
        }

        /**
         * Asks SKUShowUtils.judgeSKUModuleListAt, given the current selection, whether each value
         * can still be chosen, then redraws the row.
         */
        public void checkoutSKUModule() {
            for (int i = 0; i < getCount(); i++) {
                SKUModule skuModule1 = (SKUModule) getItem(i);
                if (SKUShowUtils.judgeSKUModuleListAt(selectSKUModuleList, selectSKUModules, skuModule1)) {
                    skuModule1.setCannotSelect(false);
                } else {
                    skuModule1.setCannotSelect(true);
                }
            }
            notifyDataChanged();
        }

    }

    /**
     * A result of -1 means no stock is known for the selection and is shown as "库存0件".
     */
    private void resetSoldNumber() {
        currentSKUNumber = SKUShowUtils.getNumberFromDouble(selectSKUModuleList, selectSKUModules);
        if (currentSKUNumber == -1) {
            tv_kucun_number.setText("库存0件");
        } else {
            tv_kucun_number.setText("库存" + currentSKUNumber + "件");
        }
    }

    /**
     * Passes the clicked module on to SKUShowUtils. If no selection list exists yet, it falls back
     * to the no-argument overload, which creates one. Otherwise the list is cleared before
     * SKUShowUtils refills it.
     */
    private String getSkuString(SKUModule skuModule) {
        if (selectSKUModules == null) {
            return getSkuString();
        }
        if (skuPanelAdapter == null) {
            return "";
        }
        selectSKUModules.clear();
        Map<String, List<SKUModule>> modules = skuPanelAdapter.getSkuMaps();
        List<String> titleList = SKUShowUtils.getTitleSortList(selectSKUModuleList);
        return SKUShowUtils.getSKUString(selectSKUModuleList, titleList, modules, selectSKUModules,skuModule);
    }

    /**
     * Stock for the current selection, or -1 when there is none; read by jia and setView.
     */
    int currentSKUNumber;


    /**
     * Returns "" before the adapter exists, leaving selectSKUModules as it was. Otherwise it
     * creates or clears the list, and SKUShowUtils refills it in title order from the row maps.
     */
    private String getSkuString() {
        if (skuPanelAdapter == null) {
            return "";
        }
        if (selectSKUModules == null) {
            selectSKUModules = new ArrayList<>();
        } else {
            selectSKUModules.clear();
        }

        Map<String, List<SKUModule>> modules = skuPanelAdapter.getSkuMaps();
        List<String> titleList = SKUShowUtils.getTitleSortList(selectSKUModuleList);
        return SKUShowUtils.getSKUString(titleList, modules, selectSKUModules);
    }

    /**
     * Returns 1 only when the field or its text is null; otherwise it parses whatever the field
     * holds.
     */
    private int getBuyNumber() {
        if (et_num != null) {
            CharSequence num = et_num.getText();
            if (num != null) {
                return Integer.parseInt(num.toString());
            }
        }
        return 1;
    }

    /**
     * One row per attribute title; titleList follows the map's iteration order, so rows appear in
     * that order.
     */
    private class BqMyAdapter extends RecyclerView.Adapter<BqMyAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        Map<String, List<SKUModule>> skuMaps;
        List<String> titleList;
        /**
         * Each onBindViewHolder appends a new tag adapter here, including on rebinds, and
         * notifyAllSelectModule refreshes every entry.
         */
        List<SKUModuleAdapter> tagAdapterList;

        public Map<String, List<SKUModule>> getSkuMaps() {
            return skuMaps;
        }

        public BqMyAdapter(Context context, Map<String, List<SKUModule>> skuMaps) {
            mInflater = LayoutInflater.from(context);
            this.skuMaps = skuMaps;
            tagAdapterList = new ArrayList<>();
            titleList = new ArrayList<>();
            for (Map.Entry<String, List<SKUModule>> entry : skuMaps.entrySet()) {
                String key = entry.getKey(); //获取key
                titleList.add(key);
            }
        }

        @Override
        public int getItemCount() {
            // A null map gives no rows.
            return skuMaps == null ? 0 : skuMaps.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_bq_choose,
                    parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.title = ((TextView) view.findViewById(com.common.R.id.title));
            viewHolder.mTagFlowLayout = ((TagFlowLayout) view
                    .findViewById(com.common.R.id.listview));
            return viewHolder;
        }

        private String getTitle(int pos) {
            return titleList.get(pos);
        }

        private List<SKUModule> getSkuModule(int pos) {
            return skuMaps.get(getTitle(pos));
        }

        /**
         * 刷新所有的选择adapter
         */
        public void notifyAllSelectModule() {
            for (SKUModuleAdapter tagAdapter : tagAdapterList) {
                tagAdapter.checkoutSKUModule();
            }
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int pos) {
            holder.title.setText(getTitle(pos));
            List<SKUModule> skuModuleList = getSkuModule(pos);
            // Each bind builds a fresh tag adapter from that row's value list.
            SKUModuleAdapter<SKUModule> adapter = getNewTagAdapter(skuModuleList);
            holder.mTagFlowLayout.setAdapter(adapter);
            tagAdapterList.add(adapter);
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TagFlowLayout mTagFlowLayout;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }
    }
}
