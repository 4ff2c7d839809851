/*
 * Login helpers. One opens the login screen when no user id is stored. The other signs in to the
 * Hyphenate chat server with the credentials held in DataCenter and reports the outcome to a
 * callback.
 */
package bom.hzxmkuar.pzhiboplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.common.retrofit.entity.DataCenter;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.common.LoginActivity;

public class LoginUtils {

    /**
     * 这个工具类里面只能放入和登录问题相关的方法！
     *
     * @param context
     */
    public static void judgeAndToLogin(Activity context) {
        // A user id of 0 means nobody is logged in; for any other id nothing happens.
        if (DataCenter.UserId == 0) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public static void loginHXBack(Context context, @NonNull final LoginHXOKDelegate delegate) {
        ProgressUtil.showCircleProgress(context);
        EMClient.getInstance().login(DataCenter.HXuser, DataCenter.HXpas, new EMCallBack() {
            @Override
            public void onSuccess() {
                ProgressUtil.missCircleProgress();

                delegate.loginFinish(true);
            }

            @Override
            public void onError(int i, String s) {
                ProgressUtil.missCircleProgress();
                // On error the session is logged out without unbinding the device token, the
                // server message is toasted, and the delegate gets false. The progress dialog is
                // dismissed on both paths.
                EMClient.getInstance().logout(false);
                ToastManager.showShortToast(s);
                delegate.loginFinish(false);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public interface LoginHXOKDelegate {
        void loginFinish(boolean loginOK);
    }

}
