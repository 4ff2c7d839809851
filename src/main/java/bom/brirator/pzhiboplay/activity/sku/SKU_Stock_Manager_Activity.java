/*
 * Screen for editing product attribute panels and their stock combinations: it shows one
 * ElementView per SKUModule, then a MyElementView entry that opens SKU_MY_Manager_Activity, then a
 * ChooseSKUPanelView holding the SelectSKUModule combinations. Modules come from the launching
 * intent or, when none are passed, from GoodsMethods.attributes. Creating or editing a module goes
 * through save_attributes and uses the first item of the reply. skuModuleList and the first
 * children of ll_contain are kept in the same order, so a module's list index is also its view
 * index. Saving rejects duplicate combinations and otherwise returns both lists to the caller as
 * an OK result.
 */
package bom.brirator.pzhiboplay.activity.sku;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.util.sku.SKUElementDialogUtils;
import bom.brirator.pzhiboplay.util.sku.SKUUtils;
import bom.brirator.pzhiboplay.view.sku.ChooseSKUPanelView;
import bom.brirator.pzhiboplay.view.sku.ElementView;
import bom.brirator.pzhiboplay.view.sku.EmptySKUView;
import bom.brirator.pzhiboplay.view.sku.MyElementView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SKUMyManagerModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class SKU_Stock_Manager_Activity extends BaseMvpActivity {

    /**
     * Request code for SKU_MY_Manager_Activity; onActivityResult only acts on results that carry
     * this code together with RESULT_OK and non-null data.
     */
    private static final int SKUMyManagerRequestCode = 1002;
    /**
     * Created lazily the first time the module list is empty, then reused on later empty states.
     */
    EmptySKUView emptySKUView;
    ChooseSKUPanelView chooseSKUPanelView;
    /**
     * True once chooseSKUPanelView has been added to ll_contain, so addSKUModule attaches it only
     * for the first module.
     */
    boolean hasElement;

    @Override
    protected int getLayoutId() {
        // Status bar and theme changes are made here, alongside supplying the layout resource.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(com.easeui.R.style.TranslucentTheme);
        return R.layout.activity_sku_stock_manager;
    }

    @BindView(R.id.ll_contain)
    LinearLayout ll_contain;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Attribute panels in display order; index i matches child i of ll_contain.
     */
    List<SKUModule> skuModuleList;
    /**
     * Stock combinations, each holding the chosen value per module; passed to ChooseSKUPanelView
     * and returned on save.
     */
    List<SelectSKUModule> selectSKUModules;

    @Override
    protected void onViewCreated() {
        skuModuleList = getSkuModuleFromIntent();
        // Null extras are replaced by empty lists so later loops and size checks never meet null.
        if (skuModuleList == null) {
            skuModuleList = new ArrayList<>();
        }
        selectSKUModules = getSelectSKUModulesFromIntent();
        if (selectSKUModules == null) {
            selectSKUModules = new ArrayList<>();
        }
        // Fills ll_contain and tv_save, which publishPanel and judgeAndShowNoPage use.
        ButterKnife.bind(this);
    }

    private List<SKUModule> getSkuModuleFromIntent() {
        return getIntent().getParcelableArrayListExtra("skuModuleList");
    }

    private List<SelectSKUModule> getSelectSKUModulesFromIntent() {
        return getIntent().getParcelableArrayListExtra("selectSKUModules");
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        // With no modules from the intent, the list is fetched first; publishPanel runs only after
        // the reply, so the views are never built from an empty intermediate list.
        if (skuModuleList == null || skuModuleList.size() == 0) {
            ProgressUtil.showCircleProgress(this);
            CommonSubscriber<HttpRespBean<SKUMyManagerModule>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpRespBean<SKUMyManagerModule>>() {
                @Override
                public void onNext(HttpRespBean<SKUMyManagerModule> o) {
                    statusContent();
                    ProgressUtil.missCircleProgress();
                    SKUMyManagerModule skuMyManagerModule = o.getData();
                    skuModuleList = skuMyManagerModule.getLists();
                    // A reply without a list still yields an empty list, which publishPanel turns
                    // into the empty-state view.
                    if (skuModuleList == null) skuModuleList = new ArrayList<>();
                    publishPanel();
                }

                @Override
                public void onError(String msg, int code) {
                    statusContent();
                    ProgressUtil.missCircleProgress();
                    showToastMsg(msg);
                }
            });
            GoodsMethods.getInstance().attributes(subscriber, 0);
            // Registered with rxManager so the subscription is held with the activity's other
            // requests.
            rxManager.add(subscriber);
        } else {
            publishPanel();
        }
    }

    /**
     * Rebuilds ll_contain from scratch, giving the order: element views 0..n-1, the MyElementView
     * entry, then the choose panel, which is added only if there is at least one module. A new
     * ChooseSKUPanelView is created on each call, replacing the one the other methods hold.
     */
    public void publishPanel() {
        ll_contain.removeAllViews();
        hasElement = false;
        for (SKUModule skuModule : skuModuleList) {
            hasElement = true;
            ll_contain.addView(new ElementView(this, ElementView.TYPE_KUCUN_MANAGER, skuModule, initElementDelegate(), false));
        }
        ll_contain.addView(new MyElementView(this, new MyElementView.MyElementDelegate() {
            @Override
            public void click() {
                goToMyManagerActivity();
            }
        }));
        // Its deleteAll callback clears every module's used elements and selected value, then
        // redraws each element view through its index.
        chooseSKUPanelView = new ChooseSKUPanelView(this, skuModuleList, selectSKUModules, new ChooseSKUPanelView.ChooseSKUPanelDelegate() {
            @Override
            public void deleteAll() {
                for (int i = 0; i < skuModuleList.size(); i++) {
                    skuModuleList.get(i).setUseElementList(new ArrayList<>());
                    skuModuleList.get(i).setSelectValue(null);
                    refreshSKUPanel(skuModuleList.get(i), i);
                }
            }
        });
        // With zero modules the panel is created but not attached; judgeAndShowNoPage then hides
        // it and shows the empty view instead.
        if (hasElement)
            ll_contain.addView(chooseSKUPanelView);
        judgeAndShowNoPage();
    }

    /**
     * Toggles between the empty state and the normal state; with zero modules the panel and save
     * button are hidden and the empty view is appended, otherwise both are shown and the empty
     * view is removed.
     */
    private void judgeAndShowNoPage() {
        if (skuModuleList.size() == 0) {
            chooseSKUPanelView.setVisibility(View.GONE);
            tv_save.setVisibility(View.GONE);
            if (emptySKUView == null) {
                emptySKUView = new EmptySKUView(this, "请选择属性后添加库存");
            }
            ll_contain.addView(emptySKUView);
        } else {
            chooseSKUPanelView.setVisibility(View.VISIBLE);
            tv_save.setVisibility(View.VISIBLE);
            ll_contain.removeView(emptySKUView);
        }
    }

    /**
     * Assumes child index equals list index; for modules with ids [3, 7], index 1 reaches the
     * ElementView for module 7.
     */
    private void refreshSKUPanel(SKUModule skuModule, int index) {
        ((ElementView) ll_contain.getChildAt(index)).publishElements(skuModule);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Merges the module list sent back by the attribute manager into the current one. Example
        // with current ids [3, 7] and a result of 3 unchosen, 7 chosen, 9 chosen: 3 is removed,
        // leaving [7]; 7 is found at index 0 and redrawn; 9 is appended (subject to the limit of
        // 5).
        if (resultCode == RESULT_OK && requestCode == SKUMyManagerRequestCode && data != null) {
            //更新原模块状态
            removeNoneSKUPanel();
            // Ids of the current modules, kept aligned with skuModuleList by resultRemoveSKUModule
            // so indexOf gives a valid list and view index.
            List<Long> myId = new ArrayList<>();
            for (SKUModule skuModule : skuModuleList) {
                myId.add(skuModule.getId());
            }
            List<Long> updateId = new ArrayList<>();
            for (SKUModule skuModule : data.<SKUModule>getParcelableArrayListExtra("data")) {
                //所有属性模板信息
                updateId.add(skuModule.getId());
                if (myId.contains(skuModule.getId())) {
                    if (!skuModule.isHasChoose()) {
                        //原来存在，现在不存在，删除
                        resultRemoveSKUModule(myId, skuModule);
                    } else {
                        //原来存在，现在存在，更新
                        int index = myId.indexOf(skuModule.getId());
                        //更新属性面板
                        refreshSKUPanel(skuModule, index);
                        // The panel is redrawn from the returned module, and only its used element
                        // list is copied into the kept module.
                        skuModuleList.get(index).setUseElementList(skuModule.getUseElementList());
                    }
                } else {
                    //原来不存在，现在存在，添加
                    if (skuModule.isHasChoose()) {
                        addSKUModule(skuModule);
                    }
                }
            }
            //使数据同步
            List<SKUModule> needDeleteSKUModules = new ArrayList<>();
            // Modules absent from the returned list are collected first and removed afterwards,
            // since skuModuleList is being iterated here.
            for (Long id : myId) {
                if (!updateId.contains(id)) {
                    //原主模块对应id 新面板不存在 删除
                    for (SKUModule skuModule : skuModuleList) {
                        if (skuModule.getId() == id) {
                            needDeleteSKUModules.add(skuModule);
                        }
                    }
                }
            }
            for (SKUModule skuModule : needDeleteSKUModules) {
                resultRemoveSKUModule(myId, skuModule);
            }
            // Lets the choose panel rebuild its combinations after the module set has changed.
            chooseSKUPanelView.publishSKUModule();
        }
    }

    /**
     * Removes the module's view, list entry and selected values, then drops its id so myId stays
     * index-aligned with skuModuleList.
     */
    private void resultRemoveSKUModule(List<Long> myId, SKUModule skuModule) {
        removeSKUModule(skuModule);
        skuModuleList.remove(skuModule);
        myId.remove(skuModule.getId());
    }

    /**
     * Null check covers results that arrive before publishPanel has created the panel.
     */
    private void removeNoneSKUPanel() {
        if (chooseSKUPanelView != null)
            chooseSKUPanelView.removeNonePanel();
    }

    /**
     * Compares every pair (i, j) with i < j and returns the earlier entry of the first pair where
     * each value of A occurs somewhere in B. The check runs one way only: A [Red, L] against B
     * [Red, L, Cotton] counts as a repeat. An A whose list is empty also counts as a repeat.
     */
    private SelectSKUModule getRepeatSelectSKU(List<SelectSKUModule> selectSKUModules) {
        for (int i = 0; i < selectSKUModules.size() - 1; i++) {
            for (int j = i + 1; j < selectSKUModules.size(); j++) {
                SelectSKUModule selectSKUModuleA = selectSKUModules.get(i);
                SelectSKUModule selectSKUModuleB = selectSKUModules.get(j);
                List<SKUModule> skuModulesA = selectSKUModuleA.getList();
                List<SKUModule> skuModulesB = selectSKUModuleB.getList();
                boolean same = true;
                for (SKUModule skuModuleA : skuModulesA) {
                    boolean have = false;
                    for (SKUModule skuModuleB : skuModulesB) {
                        if (skuModuleA.getSelectValue().equals(skuModuleB.getSelectValue())) {
                            have = true;
                            break;
                        }
                    }
                    if (!have) {
                        same = false;
                        break;
                    }
                }
                if (same) {
                    return selectSKUModuleA;
                }
            }
        }
        return null;
    }

    /**
     * 判断有没有重复的
     */
    private boolean isRepeat(List<SelectSKUModule> selectSKUModules) {
        for (int i = 0; i < selectSKUModules.size() - 1; i++) {
            for (int j = i + 1; j < selectSKUModules.size(); j++) {
                SelectSKUModule selectSKUModuleA = selectSKUModules.get(i);
                SelectSKUModule selectSKUModuleB = selectSKUModules.get(j);
                List<SKUModule> skuModulesA = selectSKUModuleA.getList();
                List<SKUModule> skuModulesB = selectSKUModuleB.getList();
                boolean same = true;
                for (SKUModule skuModuleA : skuModulesA) {
                    boolean have = false;
                    for (SKUModule skuModuleB : skuModulesB) {
                        if (skuModuleA.getSelectValue().equals(skuModuleB.getSelectValue())) {
                            have = true;
                            break;
                        }
                    }
                    if (!have) {
                        same = false;
                        break;
                    }
                }
                if (same) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 保存
     */
    private void save(List<SelectSKUModule> selectSKUModules) {
        //判断库存中的重复库存
        SelectSKUModule selectSKUModule = getRepeatSelectSKU(selectSKUModules);
        // The toast lists the repeated entry as " title:value" pairs, and saving stops without
        // setting a result.
        if (selectSKUModule != null) {
            StringBuilder title = new StringBuilder();
            for (SKUModule skuModule : selectSKUModule.getList()) {
                title.append(" ");
                title.append(skuModule.getTitle());
                title.append(":");
                title.append(skuModule.getSelectValue());
            }
            ToastManager.showShortToast("有重复库存 " + title.toString());
            return;
        }
        Intent intent = new Intent();
        // The casts require both lists to be ArrayList instances at runtime.
        intent.putParcelableArrayListExtra("skuModuleList", (ArrayList<? extends Parcelable>) skuModuleList);
        intent.putParcelableArrayListExtra("selectSKUModules", (ArrayList<? extends Parcelable>) selectSKUModules);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Asks the panel for the current combinations; when some panels are not fully filled in, the
     * user must confirm before saving, and those panels are not included.
     */
    public void save(View view) {
        chooseSKUPanelView.getSelectSKUModuleList(new ChooseSKUPanelView.GetSelectPanel() {
            @Override
            public void containNoneElementPanel(boolean contain, final List<SelectSKUModule> selectSKUModules) {
                if (contain) {
                    //存在未填写完的属性面板
                    DialogUtils.showDialog(SKU_Stock_Manager_Activity.this, "添加属性", "含有未完善的库存，提交则会丢失这些数据，确定要提交么？", new DialogUtils.DialogButtonModule("提交", new DialogUtils.DialogClickDelegate() {
                        @Override
                        public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                            save(selectSKUModules);
                        }
                    }));
                } else {
                    //提交
                    save(selectSKUModules);
                }
            }
        });
    }


    /**
     * New modules are saved with id 0; the id in the first item of the reply is assigned to the
     * local module, which is marked as chosen and added as a panel.
     */
    public void addNewElement(View view) {
        SKUElementDialogUtils.showElementDialog(this, new SKUElementDialogUtils.ElementDialogDelegate() {
            @Override
            public void finish(final SKUModule skuModule) {
                ProgressUtil.showCircleProgress(context);
                CommonSubscriber<HttpRespBean<List<SKUModule>>> subscribe = new CommonSubscriber<>(new SubscriberListener<HttpRespBean<List<SKUModule>>>() {
                    @Override
                    public void onNext(HttpRespBean<List<SKUModule>> o) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        // Assumes the reply holds at least one item.
                        long skuId = o.getData().get(0).getId();
                        skuModule.setId(skuId);
                        skuModule.setHasChoose(true);
                        ToastManager.showShortToast("添加成功");
                        removeNoneSKUPanel();
                        addSKUModule(skuModule);
                        chooseSKUPanelView.publishSKUModule();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        showToastMsg(msg);
                    }
                });
                GoodsMethods.getInstance().save_attributes(subscribe, 0L, skuModule.getTitle(), SKUUtils.convertStringListToString(skuModule.getList()));
                rxManager.add(subscribe);
            }
        });
    }

    public void back(View view) {
        finish();
    }

    /**
     * Sends the current modules as "data"; onActivityResult merges the returned list.
     */
    public void goToMyManagerActivity() {
        Intent intent = new Intent(this, SKU_MY_Manager_Activity.class);
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) skuModuleList);
        startActivityForResult(intent, SKUMyManagerRequestCode);
    }

    private void addSKUModule(SKUModule skuModule) {
        // Allows at most 5 panels; a sixth is rejected with a toast and nothing changes.
        if (skuModuleList.size() >= 5) {
            ToastManager.showShortToast("最多添加5个属性面板");
        } else {
            // The view is inserted at the current list size, before the MyElementView entry,
            // keeping view index equal to list index.
            ll_contain.addView(new ElementView(this, ElementView.TYPE_KUCUN_MANAGER, skuModule, initElementDelegate(), false), skuModuleList.size());
            skuModuleList.add(skuModule);
            chooseSKUPanelView.addSKUModule(skuModule);
            if (!hasElement) {
                hasElement = true;
                ll_contain.addView(chooseSKUPanelView);
            }
            judgeAndShowNoPage();
        }
    }

    /**
     * 删除
     *
     * @param skuModuleList
     * @param deleteSKUModule
     */
    private int removeSKUModule(List<SKUModule> skuModuleList, SKUModule deleteSKUModule) {
        int index = -1;
        for (int i = 0; i < skuModuleList.size(); i++) {
            SKUModule skuModule = skuModuleList.get(i);
            if (skuModule.getTitle().equals(deleteSKUModule.getTitle())) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            skuModuleList.remove(index);
        }
        return index;
    }

    /**
     * Removes the module's panel view at the same index as its list entry, and strips it from
     * every stock combination.
     */
    private void removeSKUModule(SKUModule deleteSKUModule) {
        int index = removeSKUModule(skuModuleList, deleteSKUModule);
        if (index > -1) {
            ll_contain.removeViewAt(index);
        }
        for (int i = 0; i < selectSKUModules.size(); i++) {
            SelectSKUModule selectSKUModule = selectSKUModules.get(i);
            removeSKUModule(selectSKUModule.getList(), deleteSKUModule);
        }
        judgeAndShowNoPage();
    }


    /**
     * Each ElementView gets its own delegate, but all of them act on the activity's shared lists
     * and the current choose panel.
     */
    private ElementView.ElementDelegate initElementDelegate() {
        return new ElementView.ElementDelegate() {
            @Override
            public boolean canOperator() {
                for (SelectSKUModule selectSKUModule : selectSKUModules) {
                    if (selectSKUModule.getNumber() != 0) {
                        return false;
                    } else {
                        for (SKUModule skuModule : selectSKUModule.getList()) {
                            if (!TextUtils.isEmpty(skuModule.getSelectValue())) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public void removeAllSKUNumber(Handler.Callback callback) {
                // Clearing of stock numbers is handed to the choose panel, which reports back
                // through the callback.
                if (chooseSKUPanelView != null)
                    chooseSKUPanelView.delete(callback);
            }

            @Override
            public void selectSKUItem() {
                DialogUtils.showDialog(SKU_Stock_Manager_Activity.this, getString(com.easeui.R.string.app_name),
                        "前往‘我的属性’使用自动生成属性列表功能",
                        new DialogUtils.DialogButtonModule("我的属性", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                goToMyManagerActivity();
                            }
                        })
                );
            }

            @Override
            public void delete(SKUModule skuModule) {
                // Deleting a panel drops all combinations and rebuilds the whole screen.
                skuModuleList.remove(skuModule);
                selectSKUModules.clear();
                publishPanel();
            }

            @Override
            public void edit(final SKUModule skuModule) {
                ProgressUtil.showCircleProgress(context);
                CommonSubscriber<HttpRespBean<List<SKUModule>>> subscribe = new CommonSubscriber<>(new SubscriberListener<HttpRespBean<List<SKUModule>>>() {
                    @Override
                    public void onNext(HttpRespBean<List<SKUModule>> o) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        selectSKUModules.clear();
                        int i = skuModuleList.indexOf(skuModule);
                        skuModuleList.remove(skuModule);
                        skuModuleList.add(i, o.getData().get(0));
                        publishPanel();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        showToastMsg(msg);
                    }
                });
                GoodsMethods.getInstance().save_attributes(subscribe, skuModule.getId(), skuModule.getTitle(), SKUUtils.convertStringListToString(skuModule.getList()));
                rxManager.add(subscribe);
            }
        };
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }
}
