/*
 * Manages push settings and an in-app push banner. The preference flags "out_push" and
 * "inner_push" record the user's choices. changeOuterPushOpen also pauses or resumes MiPushClient
 * and toggles the hua_wei PushUtils receive switches, and isOutPushOpen additionally requires
 * system notifications to be enabled. initPushToken saves the token as the MiPushClient alias and
 * turns both flags on; logOut removes the hua_wei token and unsets that saved alias.
 * showInnerNotification attaches an InnerPushView to the current activity and schedules its
 * removal, while the static content and innerPushView fields track the one banner shown at a time.
 */
package bom.brirator.pzhiboplay.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.weight.push.InnerPushView;

import com.common.module.MessageExtra;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.SPUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushUtils {

    public static void goOutAndInitJPush(Context context){
    }

    public static void judgeJPushAndInit(Context context){
    }

    public static void resumeJPushStatusNotification() {
    }

    public static void missJPushStatusNotification(Context context) {
    }

    public static void resetButtonBuilder(Context context) {
    }

    public static void resetNormalBuilder(Context context) {
    }

    public static void logOut(Context context){
        bom.brirator.pzhiboplay.push.hua_wei.PushUtils.removeToken();
        // This is the alias saved by initPushToken; when it is empty or absent, no alias was set
        // and nothing is unset.
        String token = SPUtils.getShareString("XiaoMiAlign");

        if(!TextUtils.isEmpty(token)){
            MiPushClient.unsetAlias(context,token,null);
        }
    }



    public static void changeInnerPushOpen(Context context, boolean b) {
        // The context is not used; only the preference flag changes.
        changeInnerPushStatus(b);
    }

    public static void changeOuterPushOpen(Context context, boolean b) {
        changeOutPushStatus(b);
        if(b){
            MiPushClient.resumePush(context, null);
        }else{
            MiPushClient.pausePush(context,null);
        }
        bom.brirator.pzhiboplay.push.hua_wei.PushUtils.setReceiveNotifyMsg(b);
        bom.brirator.pzhiboplay.push.hua_wei.PushUtils.setReceiveNormalMsg(b);
    }

    /**
     * Reads the saved "out_push" preference together with the system notification setting.
     */
    public static boolean isOutPushOpen(Context context){
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Both conditions must hold, so turning app notifications off in system settings reports
        // closed even while "out_push" is true.
        return getOutPushStatus() && manager.areNotificationsEnabled();
    }

    public static boolean isInnerPushOpen(Context context){
        return getInnerPushStatus();
    }

    public static void initPushToken(Context context, String token) {
        // Saved before setAlias so that logOut can later unset the same alias.
        SPUtils.setShareString("XiaoMiAlign",token);
        bom.brirator.pzhiboplay.push.hua_wei.PushUtils.getToken();
        MiPushClient.setAlias(context,token,null);
        changeInnerPushOpen(context,true);
        changeOuterPushOpen(context,true);
    }

    private static void changeOutPushStatus(boolean isOpen){
        SPUtils.setShareBoolean("out_push",isOpen);
    }


    private static boolean getOutPushStatus(){
        return SPUtils.getShareBoolean("out_push");
    }

    private static boolean getInnerPushStatus(){
        return SPUtils.getShareBoolean("inner_push");
    }

    public static void changeInnerPushStatus(boolean isOpen){
        SPUtils.setShareBoolean("inner_push",isOpen);
    }


    static ViewGroup content;
    static InnerPushView innerPushView;

    public static void showInnerNotification(Context context, String title, String msg, MessageExtra messageExtra){
        if(!isInnerPushOpen(context)){
            return;
        }
        // Removes any banner already showing, so at most one is attached through these fields.
        missInnerNotification();
        // The current activity must be non-null here, or the next line throws.
        Activity activity = ActivityStack.getInstance().currentActivity();
        content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        innerPushView = new InnerPushView(context,title,msg,messageExtra);
        content.addView(innerPushView);
        // This captured copy lets each timer check whether its banner was replaced before the
        // timer fired.
        final InnerPushView shownView = innerPushView;
        // A banner with msg_style other than 1 stays 10 seconds, and style 1 or a null
        // messageExtra stays 3 seconds. If a second banner appears 2 s after the first,
        // innerPushView points to the new view, so the first timer's check fails and the new
        // banner stays up.
        if(null != messageExtra && messageExtra.getMsg_style() != 1){
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes the banner only if it is still the one this timer was set for.
                    if(shownView == innerPushView){
                        missInnerNotification();
                    }
                }
            },10000);
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(shownView == innerPushView){
                        missInnerNotification();
                    }
                }
            },3000);
        }
    }
    public static void missInnerNotification(){
        if(null != content && null != innerPushView){
            // The field is cleared only while the view is still attached; a view detached some
            // other way stays referenced until the next banner replaces it.
            if(null != innerPushView.getParent()){
                content.removeView(innerPushView);
                innerPushView = null;
            }
        }
    }

    public static void read(long msg_id,int flag){
        // An id of 0 means there is no message, and no request is sent.
        if(0 == msg_id){
            return;
        }
        CommonSubscriber<Integer> subscriber = new CommonSubscriber<>(new SubscriberListener<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Dismisses a circle progress that this method does not show itself.
                ProgressUtil.missCircleProgress();
            }

            @Override
            public void onError(String msg, int code) {
                ToastManager.showShortToast(msg);
            }
        });
        NormalMethods.getInstance("message").messageAll_read(subscriber,msg_id,flag);
    }
}
