package com.brirator.pzhiboplay.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.brirator.pzhiboplay.eventBus.OrderEventModule;
import bom.brirator.pzhiboplay.util.PushUtils;

import com.common.module.MessageExtra;
import com.common.utils.SPUtils;
import com.google.gson.Gson;
import com.brirator.pzhiboplay.Activity.MainActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles push broadcasts. It logs the extras, counts custom messages as unread, and on an opened
 * notification jumps to the page its extras describe or to MainActivity.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including a JSON parse error, ends handling here without a jump.
        try {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                Log.i(TAG, printBundle(bundle));
            }
            // allUnReadNumber is a stored count. It goes up by one for each custom message and
            // down by one, not below 0, for each opened notification.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                //注册

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //自定义消息
                processCustomMessage(context, bundle);
                //记录未读消息
                SPUtils.setShareInt("allUnReadNumber", SPUtils.getShareInt("allUnReadNumber") + 1);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //收到通知
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //打开通知，改变消息数量
                SPUtils.setShareInt("allUnReadNumber", Math.max(0, SPUtils.getShareInt("allUnReadNumber") - 1));
                if (bundle != null) {
                    String extra = null;
                    // EXTRA is a JSON object whose "extras" field is itself a JSON string of
                    // MessageExtra. Without that field the notification opens MainActivity.
                    if (bundle.getString("cn.jpush.android.EXTRA") != null)
                        extra = new JSONObject(bundle.getString("cn.jpush.android.EXTRA")).optString("extras");
                    // NEW_TASK is needed because a receiver's context is not an activity.
                    // CLEAR_TOP reuses a running MainActivity and drops the activities above it.
                    if (TextUtils.isEmpty(extra)) { //没有附带信息，跳转主页
                        Intent mJumpIntent = new Intent(context, MainActivity.class);
                        mJumpIntent.putExtras(bundle);
                        mJumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mJumpIntent);
                    } else {
                        MessageExtra messageExtra = new Gson().fromJson(extra, MessageExtra.class);
                        if (messageExtra != null) {
                            String url = messageExtra.getUrl();
                            if (JumpUtils.isKnownSchemes(url) && !JumpUtils.isHttp(url)) { //合法的默认scheme，需要拼接type
                                if (url.contains("?"))
                                    url += "&type_person=" + messageExtra.getUser_type();
                                else
                                    url += "?type_person=" + messageExtra.getUser_type();
                            }
                            JumpUtils.parseIntentAndJump(context, messageExtra.getId(), messageExtra.getType(), url, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a boolean, because getString
     * gives null for those types. EXTRA is written one line per JSON key. An empty EXTRA is
     * skipped, and EXTRA that is not JSON adds nothing.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //show the custom message as an in-app notification
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String title = bundle.getString("cn.jpush.android.TITLE");
        String extrasString = bundle.getString("cn.jpush.android.EXTRA");

        MessageExtra messageExtra = null;
        try {
            // If EXTRA is not valid JSON, messageExtra stays null.
            JSONObject messageNotificationBean = new JSONObject(extrasString);
            String extra = messageNotificationBean.getString("extras");
            if (!TextUtils.isEmpty(extra)) {
                messageExtra = new Gson().fromJson(extra, MessageExtra.class);
                if (messageExtra.getJump_type() == 1) { //刷新订单列表
                    EventBus.getDefault().post(new OrderEventModule(true));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The notification is shown even when the extras could not be parsed, with messageExtra
        // null.
        PushUtils.showInnerNotification(context, title, message, messageExtra);
    }

}
