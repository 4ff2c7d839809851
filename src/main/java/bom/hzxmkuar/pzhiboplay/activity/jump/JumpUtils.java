package bom.hzxmkuar.pzhiboplay.activity.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import bom.brirator.pzhiboplay.activity.FactoryActivity;
import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.activity.MineWebViewActivity;
import bom.brirator.pzhiboplay.activity.ShopDetailDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsList.GroupGoodsListActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsManager.SampleCoatGoodsManagerActivity;
import bom.brirator.pzhiboplay.activity.group.GroupDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.live.ImmerseLiveActivity;
import bom.hzxmkuar.pzhiboplay.activity.message.MsgDetailActivity;
import bom.brirator.pzhiboplay.activity.order.OrderDetailActivity;
import bom.brirator.pzhiboplay.activity.person.ShopOperatorActivity;
import bom.brirator.pzhiboplay.activity.person.wallet.WalletActivity;
import bom.brirator.pzhiboplay.eventBus.JumpEventModule;
import bom.hzxmkuar.pzhiboplay.util.H5Url;
import bom.brirator.pzhiboplay.util.PersonUtils;
import bom.brirator.pzhiboplay.util.PushUtils;

import com.common.module.ImmerseModule;
import com.common.module.LiveModule;
import com.common.retrofit.entity.DataCenter;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.brirator.pzhiboplay.Activity.MainActivity;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.common.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class JumpUtils {

    private static final String TAG = "JumpUtils";

    public static boolean isKnownSchemes(String url) {
        return !TextUtils.isEmpty(url) && (isPgcScheme(url) || isHttp(url));
    }

    private static boolean isPgcScheme(String url) {
        return url.startsWith(Constants.KNOWN_SCHEME);
    }

    @Nullable
    public static Intent parseIntent(Context context, String url, String title) {
        if (!isKnownSchemes(url)) {
            return null;
        }
        if (isHttp(url)) {
            return parseHttp(context, url, title);
        }
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            Set<String> keys = uri.getQueryParameterNames();
            Map<String, String> queries = null;
            if (!keys.isEmpty()) {
                queries = new HashMap<>();
                for (String key : keys) {
                    queries.put(key, uri.getQueryParameter(key));
                }
            }

            Log.i(TAG, "host: " + host);
            Log.i(TAG, "path: " + path);
            Log.i(TAG, "scheme: " + scheme);
            if (queries != null)
                Log.i(TAG, "query: " + queries.toString());

            return parseSchemes(context, host, path, queries);
        } catch (Exception e) {
          e.printStackTrace();
        }

        return null;
    }

    public static boolean isHttp(String url) {
        return url.startsWith(Constants.HTTP_SCHEME) || url.startsWith(Constants.HTTPS_SCHEME);
    }

    public static boolean parseIntentAndJump(Context context, long id, int position, String url, String title) {
        PushUtils.read(id, position);

        return parseIntentAndJump(context, url, title);
    }

    public static boolean parseIntentAndJump(Context context, String url, String title) {
        if (ActivityStack.getInstance().getActivityList() == null ||
                ActivityStack.getInstance().getActivityList().size() == 0) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            EventBus.getDefault().postSticky(new JumpEventModule(url));

            return true;
        }

        Intent intent = parseIntent(context, url, title);
        if (intent != null) {
            context.startActivity(intent);

            return true;
        }

        return false;
    }

    private static Intent parseHttp(Context context, String url, String title) {
        Intent intent = new Intent(context, MineWebViewActivity.class);
        intent.putExtra("MAIN_URL", url);
        return intent;
    }

    @Nullable
    private static Intent parseSchemes(Context context, String schemes, String pathParams,
                                       final Map<String, String> queries) {
        PersonUtils.initPersonInfo();
        Log.i(TAG, "parse: host:" + schemes);
        Log.i(TAG, "parse: path:" + pathParams);
        Log.i(TAG, "parse: queryies:" + queries);
        pathParams.split("/");
        switch (schemes) {
            case "mine":
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                RxKeyEvent event = new RxKeyEvent("RANK_RESULT", 4);
                RxBus.getDefault().post(event);
                return intent;
            case "factory-list":
                return new Intent(context, FactoryActivity.class);
            case "group-shop-list":
               return new Intent(context, GroupGoodsListActivity.class);
            case "live-list":
                Intent intent5 = new Intent(context, MainActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                RxKeyEvent rxKeyEvent5 = new RxKeyEvent("RANK_RESULT", 1);
                RxBus.getDefault().post(rxKeyEvent5);
                return intent5;
            case "pay-live-list":
                Intent intent6 = new Intent(context, MainActivity.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                RxKeyEvent rxKeyEvent6 = new RxKeyEvent("RANK_RESULT", 1);
                rxKeyEvent6.setType(1);
                RxBus.getDefault().post(rxKeyEvent6);
                return intent6;
            case "live-detail":
                // query: id, shopid, hx_room_id, shop-name, shop-face, play_rtmp_url
                final LiveModule liveModule = new LiveModule();
                liveModule.setShop_id(Long.parseLong(queries.get("shopid")));
                liveModule.setShop_name(String.valueOf(queries.get("shop-name")));
                liveModule.setId(Integer.valueOf(queries.get("id")));
                liveModule.setShop_face(String.valueOf(queries.get("shop-face")));
                liveModule.setPlay_rtmp_url(String.valueOf(queries.get("play_rtmp_url")));
                liveModule.setHx_room_id(String.valueOf(queries.get("hx_room_id")));

                ArrayList<LiveModule> arrayList = new ArrayList<LiveModule>() {{
                    add(liveModule);
                    }};

                //参数
                ImmerseModule module = new ImmerseModule();

                module.setLiveBean(liveModule);
                module.setAutoLoad(false);
                module.setLiveType(2);
                module.setLiveModuleList(arrayList);
                module.setPageIndex(1);

                Intent intent4 = new Intent(context, ImmerseLiveActivity.class);
                intent4.putExtra("module", module);
                return intent4;
            case "shop-manage":
                if (DataCenter.UserId == 0) {
                    return new Intent(context, LoginActivity.class);
                }
                return new Intent(context, ShopOperatorActivity.class);
            case "goods-detail":
                Intent intent3 = new Intent(context, GoodsDetailActivity.class);
                intent3.putExtra("id", Long.valueOf(queries.get("id")));
                return intent3;
            case "group-goods-detail":
                Intent intent7 = new Intent(context, GroupDetailActivity.class);
                intent7.putExtra("groupID", Long.valueOf(queries.get("id")));
                intent7.putExtra("isSold", Integer.valueOf(queries.get("type_person")) == 1);
                return intent7;
            case "my-sample":
                if (DataCenter.UserId == 0) {
                    return new Intent(context, LoginActivity.class);
                }
                return new Intent(context, SampleCoatGoodsManagerActivity.class);
            case "goodsDetail":
                Intent intentGoodsDetail = new Intent(context, GoodsDetailActivity.class);
                try {
                    intentGoodsDetail.putExtra("id", queries.get("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return intentGoodsDetail;
            case "shopDetail":
                Intent intent2 = new Intent(context, ShopDetailDetailActivity.class);
                try {
                    intent2.putExtra("id", Long.parseLong(queries.get("id")));
                    intent2.putExtra("type", Integer.parseInt(queries.get("type")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return intent2;
            case "commission":
                // 获取赚钱信息
                if (DataCenter.UserId == 0) {
                    return new Intent(context, LoginActivity.class);
                }else {
                    Intent intent8 = new Intent(context, MineWebViewActivity.class);
                    intent8.putExtra("MAIN_URL", com.common.base.Constants.BaseWebUrl + H5Url.GetPrice);
                    return intent8;
                }
            case "wallet":
            case "shop-wallet":
                if (DataCenter.UserId == 0) {
                    return new Intent(context, LoginActivity.class);
                } else {
                    Intent intent10 = new Intent(context, WalletActivity.class);
                    try {
                        intent10.putExtra("type", Integer.parseInt(queries.get("type_person")) == 1 ? 0 : 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return intent10;
                }
            case "order-detail":
                if (DataCenter.UserId == 0) {
                    return new Intent(context, LoginActivity.class);
                } else {
                    Intent intent11 = new Intent(context, OrderDetailActivity.class);
                    try {
                        intent11.putExtra("orderId", Long.parseLong(queries.get("order_id")));
                        intent11.putExtra("type_person", Integer.parseInt(queries.get("type_person")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return intent11;
                }
            case "msg":
                Intent intent12 = new Intent(context, MsgDetailActivity.class);
                intent12.putExtra("id", Long.parseLong(queries.get("id")));
                return intent12;
            default:
                Intent intent13 = new Intent(context, SplashActivity.class);
                intent13.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent13;
        }
    }
}
