/*
 * Shows the user's own attribute library as a stack of attribute views and hands it back as the
 * activity result. The attributes already chosen arrive in the "data" extra, and their ids are
 * collected when the views are created. Once the library is fetched, publishPanel marks the
 * matching entries as chosen and copies over their picked values. Adding or deleting an entry goes
 * to the server first, and only on success touches the local list and the container. The
 * container's child order is kept equal to the list order, so a list index doubles as a view
 * index.
 */
package bom.brirator.pzhiboplay.activity.sku;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.util.sku.SKUElementDialogUtils;
import bom.brirator.pzhiboplay.util.sku.SKUUtils;
import bom.brirator.pzhiboplay.view.sku.ElementView;
import bom.brirator.pzhiboplay.view.sku.EmptySKUView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SKUMyManagerModule;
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

/**
 * 我的属性库
 */

public class SKU_MY_Manager_Activity extends BaseMvpActivity {

    @BindView(R.id.ll_contain)
    LinearLayout ll_contain;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Null until the first fetch succeeds; after that it is never null, because a missing list is
     * replaced with an empty one. While it is non-empty, entry i is shown by child i of
     * ll_contain.
     */
    List<SKUModule> mySKUModuleList;
    /**
     * Created on the first empty state and then reused, so the same placeholder instance is added
     * and removed each time.
     */
    EmptySKUView emptySKUView;
    /** 已经选好的SKUModule的 ID -> 属性库全展示界面专用 */
    List<Long> hasChooseIDList;
    /** 已经选好的SKUModule列表 */
    List<SKUModule> skuHasChooseModuleList;

    @Override
    protected int getLayoutId() {
        // Turns the status bar translucent and applies the translucent theme before handing back
        // the layout id.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(com.easeui.R.style.TranslucentTheme);
        return R.layout.activity_sku_my_manager;
    }

    private List<SKUModule> getSkuHasChooseModuleList() {
        // Returns null when the caller passed no "data" extra; onViewCreated replaces that with an
        // empty list.
        return getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this);
        skuHasChooseModuleList = getSkuHasChooseModuleList();
        if (skuHasChooseModuleList == null) {
            skuHasChooseModuleList = new ArrayList<>();
        }
        // Ids are added in the same order as skuHasChooseModuleList, so an id's position here is
        // also its module's position there; publishPanel relies on this.
        hasChooseIDList = new ArrayList<>();
        for (SKUModule skuModule : skuHasChooseModuleList) {
            hasChooseIDList.add(skuModule.getId());
        }
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        // The request is asynchronous; the panel is built only in its success callback.
        initMySkuModuleList();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter is used; each request goes straight through GoodsMethods with a subscriber
        // registered on rxManager.
        return null;
    }

    /**
     * 铺展界面、标记已经加入到商品属性内的属性
     */
    protected void publishPanel() {

        // Clearing also drops the empty placeholder, which judgeAndShowNoPage adds again if the
        // list is still empty.
        ll_contain.removeAllViews();

        judgeAndShowNoPage();

        // 设置哪些已经选好的属性sku为已经被选中状态
        for (SKUModule skuModule : mySKUModuleList) {
            if (hasChooseIDList.contains(skuModule.getId())) {
                skuModule.setHasChoose(true);
            }
        }

        // 循环属性库sku设置已选内容
        for (SKUModule skuModule : mySKUModuleList) {
            if (hasChooseIDList.contains(skuModule.getId())) {
                // Example: with chosen ids [7, 3], the library entry with id 3 takes the
                // use-element list of skuHasChooseModuleList.get(1), so values picked earlier show
                // up again.
                skuModule.setUseElementList(skuHasChooseModuleList.get(hasChooseIDList.indexOf(skuModule.getId())).getUseElementList());
            }
            // Views are appended in list order, which sets up the index alignment that
            // removeSKUModule uses.
            ll_contain.addView(new ElementView(this, ElementView.TYPE_PERSON_MANAGER, skuModule
                    , initElementDelegate(), true));
        }
    }

    /**
     * 获取我的属性列表数据
     */
    protected void initMySkuModuleList() {
        // The progress circle shown here is dismissed in both the success and the error callback.
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<HttpRespBean<SKUMyManagerModule>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpRespBean<SKUMyManagerModule>>() {
            @Override
            public void onNext(HttpRespBean<SKUMyManagerModule> skuMyManagerModuleHttpRespBean) {

                statusContent();
                ProgressUtil.missCircleProgress();
                SKUMyManagerModule lists = skuMyManagerModuleHttpRespBean.getData();
                mySKUModuleList = lists.getLists();
                // Replacing null here lets publishPanel and judgeAndShowNoPage call size() and
                // iterate without null checks.
                if (mySKUModuleList == null) {
                    mySKUModuleList = new ArrayList<>();
                }
                publishPanel();
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });
        GoodsMethods.getInstance().attributes(subscriber, 1);
        // Registering the subscriber with rxManager tracks this request together with the
        // activity's other requests.
        rxManager.add(subscriber);
    }

    private void judgeAndShowNoPage() {
        // With no entries, the save button is hidden and only the placeholder text is shown.
        if (mySKUModuleList.size() == 0) {
            tv_save.setVisibility(View.GONE);
            if (emptySKUView == null) {
                emptySKUView = new EmptySKUView(this, "您还没有属性，请添加属性");
            }
            ll_contain.addView(emptySKUView);
        } else {
            tv_save.setVisibility(View.VISIBLE);
            // Runs after an entry is added to an empty list, so the placeholder goes away and the
            // save button returns.
            ll_contain.removeView(emptySKUView);
        }
    }

    /**
     * 点击了确认按钮的监听
     *
     * @param view
     */
    public void confirm(View view) {

        // 1/判断是否有的选了 sku 内容，却没有选中属性的，如果有，那么提示弹窗进行确认
        for (SKUModule skuModule : mySKUModuleList) {
            if (skuModule.isHasChoose()) continue;
            // An entry that is not chosen but still has picked values brings up a warning. The
            // return stops the immediate exit, so only the dialog's confirm button leaves.
            if (skuModule.getUseElementList() != null && skuModule.getUseElementList().size() > 0) {
                DialogUtils.showDialog(this, getString(com.easeui.R.string.app_name),
                        "当前含有已选择属性却未选择添加，确定要离开当前界面么？", new DialogUtils.DialogButtonModule(
                                "确定", new DialogUtils.DialogClickDelegate() {
                                    @Override
                                    public void click(DialogUtils.DialogButtonModule result) {
                                        okSelectPanelAndTurnToElementPanel();
                                    }
                                }));
                return;
            }
        }

        // 2/执行退出操作
        okSelectPanelAndTurnToElementPanel();
    }

    private void okSelectPanelAndTurnToElementPanel() {

        Intent intent = new Intent();
        // The whole library goes back under the same "data" key used for input, including unchosen
        // entries, each with its hasChoose flag and use-element list.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) mySKUModuleList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 添加新属性
     *
     * @param view
     */
    public void addNewElement(View view) {

        SKUElementDialogUtils.showElementDialog(this, new SKUElementDialogUtils.ElementDialogDelegate() {
            @Override
            public void finish(SKUModule skuModule) {

                ProgressUtil.showCircleProgress(context);
                CommonSubscriber<HttpRespBean<List<SKUModule>>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpRespBean<List<SKUModule>>>() {
                    @Override
                    public void onNext(HttpRespBean<List<SKUModule>> skuModuleHttpRespBean) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        // The server's reply is a list, and the id of its first element becomes
                        // the new module's id, which delete later sends back.
                        long id = skuModuleHttpRespBean.getData().get(0).getId();
                        skuModule.setId(id);
                        // The new entry counts as chosen, so confirm will not warn about it.
                        skuModule.setHasChoose(true);
                        // The view is inserted at child 0 and the module at list index 0, so the
                        // two orders stay aligned.
                        addSKUModule(skuModule);
                        // 视图插在最前面，列表也插在最前面，保持下标一致
                        mySKUModuleList.add(0, skuModule);
                        ToastManager.showShortToast("添加成功");
                        // If this was the first entry, the placeholder is removed and the save
                        // button is shown.
                        judgeAndShowNoPage();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        showToastMsg(msg);
                    }
                });
                // The attribute's values are joined into a single string by SKUUtils before they
                // are sent.
                GoodsMethods.getInstance().save_attributes(subscriber, 0L, skuModule.getTitle(),
                        SKUUtils.convertStringListToString(skuModule.getList()));
                rxManager.add(subscriber);
            }
        });
    }

    /**
     * 点击了 关闭按钮的监听
     *
     * @param view
     */
    public void back(View view) {

        finish();
    }

    private void addSKUModule(SKUModule skuModule) {

        ll_contain.addView(new ElementView(this, ElementView.TYPE_PERSON_MANAGER, skuModule, initElementDelegate(), true), 0);
    }

    private void removeSKUModule(SKUModule skuModule) {

        if (mySKUModuleList.contains(skuModule)) {
            // The index is looked up while the module is still in the list, which is why delete's
            // callback calls this before removing it. Example: deleting the third entry removes
            // child 2.
            ll_contain.removeViewAt(mySKUModuleList.indexOf(skuModule));
        }
    }

    private ElementView.ElementDelegate initElementDelegate() {

        return new ElementView.ElementDelegate() {
            @Override
            public boolean canOperator() {
                // Every view may be operated on, but only delete has behavior here; the other
                // callbacks do nothing.
                return true;
            }

            @Override
            public void selectSKUItem() {

            }

            @Override
            public void edit(SKUModule skuModule) {

            }

            @Override
            public void delete(SKUModule skuModule) {
                ProgressUtil.showCircleProgress(context);
                CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener() {
                    @Override
                    public void onNext(Object data) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        removeSKUModule(skuModule);
                        mySKUModuleList.remove(skuModule);
                        judgeAndShowNoPage();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        statusContent();
                        ProgressUtil.missCircleProgress();
                        showToastMsg(msg);
                    }
                });
                // The entry is deleted by its server id; the local list and views change only
                // after the request succeeds.
                GoodsMethods.getInstance().delete_attributes(subscriber, skuModule.getId());
                rxManager.add(subscriber);
            }

            @Override
            public void removeAllSKUNumber(Handler.Callback callback) {

            }
        };
    }
}
