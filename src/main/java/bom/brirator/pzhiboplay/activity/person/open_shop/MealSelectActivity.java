/*
 * Shows three shop plans as radio buttons and lets a signed-in user pick one to open a shop. The
 * buttons are kept mutually exclusive in code through radioButtonList. When confirm is pressed,
 * the checked button's tag is read as the plan number. Plan 1 moves to KDSJActivity, while plans 2
 * and 3 go straight to NormalMethods.freeOpenShop and, on success, return to MainActivity and post
 * a login event. A stored free_status value decides whether the free and sample rows are shown,
 * and the info icons open a web page for each plan.
 */
package bom.brirator.pzhiboplay.activity.person.open_shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import bom.brirator.pzhiboplay.activity.MineWebViewActivity;
import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.hzxmkuar.pzhiboplay.util.H5Url;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.Constants;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.SPUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.Activity.KDSJActivity;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MealSelectActivity extends BaseActivity {


    @BindView(R.id.rb_vip)
    RadioButton rb_vip;
    @BindView(R.id.rb_free)
    RadioButton rb_free;
    @BindView(R.id.rb_sample_coat)
    RadioButton rb_sample_coat;
    /**
     * Holds the three plan buttons in a fixed order; selectOnlyButton and getSelectButton both
     * scan it.
     */
    List<RadioButton> radioButtonList;
    @BindView(R.id.fl_free)
    View fl_free;
    @BindView(R.id.fl_sample)
    View fl_sample;


    @Override
    protected void onViewCreated() {
        // Built here because the bound button fields must already be set; a list built before
        // binding would hold nulls.
        radioButtonList = new ArrayList<RadioButton>() {{
            add(rb_vip);
            add(rb_free);
            add(rb_sample_coat);
        }};
    }

    @Override
    protected void doLogicFunc() {
        // 0 hides both the free and sample rows and 1 shows them; any other value leaves the
        // visibility the layout declares.
        switch (SPUtils.getShareInt("free_status")) {
            case 0:
                fl_free.setVisibility(View.GONE);
                fl_sample.setVisibility(View.GONE);
                break;
            case 1:
                fl_free.setVisibility(View.VISIBLE);
                fl_sample.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initDataFromServer(boolean isRefresh) {

    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Status bar and theme are set here, before the layout is returned, because setTheme only
        // affects views inflated after the call.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(com.easeui.R.style.TranslucentTheme);
        return R.layout.activity_meal_select;
    }

    /**
     * Enforces single selection in code: the given button is checked and every other entry in
     * radioButtonList is unchecked.
     */
    private void selectOnlyButton(RadioButton button) {
        for (RadioButton item : radioButtonList) {
            if (item == button) item.setChecked(true);
            else item.setChecked(false);
        }
    }

    /**
     * Returns the tag of the first checked button as an int, or -1 when none is checked or the
     * checked one has no tag. For example, a checked button tagged "3" gives 3, while a tag that
     * is not a number makes parseInt throw NumberFormatException.
     */
    protected int getSelectButton() {
        for (RadioButton item : radioButtonList) {
            if (item.isChecked())
                return Integer.parseInt(String.valueOf(item.getTag() == null ? "-1" : item.getTag()));
        }
        return -1;
    }

    @OnClick(R.id.rb_vip)
    public void checkVip() {
        selectOnlyButton(rb_vip);
    }

    @OnClick(R.id.rb_free)
    public void checkFree() {
        selectOnlyButton(rb_free);
    }

    @OnClick(R.id.rb_sample_coat)
    public void checkSampleCoat() {
        selectOnlyButton(rb_sample_coat);
    }

    @OnClick(R.id.iv_vip)
    public void tipVip() {
        // Each tip opens MineWebViewActivity with the page address passed as MAIN_URL, built from
        // the shared base URL plus a per-plan path.
        Intent intent = new Intent(context, MineWebViewActivity.class);
        intent.putExtra("MAIN_URL", Constants.BaseWebUrl + H5Url.MemberShip);
        startActivity(intent);
    }

    @OnClick(R.id.iv_free)
    public void tipFree() {
        Intent intent = new Intent(context, MineWebViewActivity.class);
        intent.putExtra("MAIN_URL", Constants.BaseWebUrl + H5Url.FreeShip);
        startActivity(intent);
    }

    @OnClick(R.id.iv_sample_coat)
    public void tipSampleCoat() {
        Intent intent = new Intent(context, MineWebViewActivity.class);
        intent.putExtra("MAIN_URL", Constants.BaseWebUrl + H5Url.SampleCoatShip);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(com.easeui.R.id.tv_confirm)
    public void confirm() {
        // A user id of 0 is treated as signed out: the login screen opens and this screen closes
        // without checking the selection.
        if (DataCenter.UserId == 0) {
            gotoActivity(LoginActivity.class);
            finish();
            return;
        }
        if (getSelectButton() == -1) {
            ToastManager.showShortToast("请选择套餐");
            return;
        }
        // getSelectButton rescans the list on every call; tags other than 1, 2 or 3 match no case
        // and nothing happens.
        switch (getSelectButton()) {
            case 1:
                gotoActivity(KDSJActivity.class);
                break;
            case 2:
            case 3:
                ProgressUtil.showCircleProgress(context);
                // Untyped subscriber: the response body is ignored and only success or failure
                // matters.
                CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        ProgressUtil.missCircleProgress();
                        ToastManager.showShortToast("开店成功");
                        Intent intent = new Intent(context, MainActivity.class);
                        // CLEAR_TOP finishes the activities above an existing MainActivity in the
                        // task, which includes this one when MainActivity is beneath it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Broadcasts LoginEventModule(true) on the default EventBus to any
                        // registered subscribers.
                        EventBus.getDefault().post(new LoginEventModule(true));
                    }

                    @Override
                    public void onError(String msg, int code) {
                        ProgressUtil.missCircleProgress();
                        ToastManager.showShortToast(msg);
                    }
                });
                NormalMethods.getInstance("shop")
                        .freeOpenShop(subscriber, getSelectButton());
                rxManager.add(subscriber);
                break;
        }

    }
}
