/*
 * Settings screen showing the app version, with links to an about page and push settings, and a
 * logout action. It needs no server data, so the data hooks are empty and network-error handling
 * is off. Logout sends a push id update and then, without waiting for its result, clears the login
 * data, signs out of the chat SDK, posts logged-out events and clears the other activities.
 */
package bom.brirator.pzhiboplay.activity.person;

import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.brirator.pzhiboplay.activity.push.PushSetActivity;
import bom.brirator.pzhiboplay.eventBus.LoginEventModule;
import bom.brirator.pzhiboplay.util.PushUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.Constants;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.R;
import com.common.module.push.JPushModule;
import com.brirator.pzhiboplay.utils.APKVersionCodeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 系统设置
 */
public class SystemSetActivity extends BaseActivity {

    @BindView(R.id.tv_system_number)
    TextView tv_system_number;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }


    @Override
    protected void onViewCreated() {
        setNavigationBack("设置");
        // Shows the version name read by APKVersionCodeUtils for this package.
        tv_system_number.setText("系统版本号 ："+ APKVersionCodeUtils.getVerName(this));
    }

    @Override
    protected void doLogicFunc() {


    }

    @Override
    protected void initDataFromServer(boolean isFirst) {

    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @OnClick(R.id.ll_about)
    public void toAbout() {
        // Hands the about page address, built from Constants.BaseWebUrl and article id 1, to
        // JumpUtils.
        JumpUtils.parseIntentAndJump(context, Constants.BaseWebUrl + "hybird/article.html?id=1", "");
    }

    @OnClick(R.id.ll_push)
    public void toSetPush() {
        gotoActivity(PushSetActivity.class);
    }


    @OnClick(R.id.tv_logOut)
    public void logOut() {
        // Both callbacks are empty, so the update's result and any error are ignored.
        CommonSubscriber<List<JPushModule>> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<List<JPushModule>>() {
            @Override
            public void onNext(List<JPushModule> str) {

            }

            @Override
            public void onError(String msg, int errorCode) {

            }
        });
        // Runs asynchronously through the "user" NormalMethods instance with the value "1"; the
        // local teardown below does not wait for it.
        NormalMethods.getInstance("user").updateJPushId(commonSubscriber, "1");
        PushUtils.logOut(this);
        DataCenter.getInstance().deleteLoginDataInfo();
        EMClient.getInstance().logout(true);
        // Notifies RxBus listeners with key "RANK_RESULT" and 0, and EventBus subscribers with a
        // logged-out LoginEventModule.
        RxBus.getDefault().post(new RxKeyEvent("RANK_RESULT", 0));
        EventBus.getDefault().post(new LoginEventModule(false));
        // Runs last, after the login state is cleared and the events are posted.
        ActivityStack.getInstance().clearOtherActivity();
    }

}
