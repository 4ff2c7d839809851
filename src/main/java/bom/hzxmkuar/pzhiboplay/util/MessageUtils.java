/*
 * Maps message type codes to icon resources and reads or writes chat users' avatar and nickname
 * through SQLiteUtils, keyed by the Hyphenate user name. The unread string constants are named
 * keys that this class does not use itself.
 */
package bom.hzxmkuar.pzhiboplay.util;

import android.content.Context;
import bom.brirator.pzhiboplay.util.SQLiteUtils;

import com.brirator.pzhiboplay.R;

public class MessageUtils {
    public static final int type_transaction = 1;
    public static final int type_vip = 2;
    public static final int type_money = 3;
    public static final int type_system = 99;
    public static final int type_chat = 100;

    public static final String SYSTEM_UN_READ_STR = "systemUnReadNumber";
    public static final String MEMEBER_UN_READ_STR = "memberUnReadNumber";
    public static final String ALL_SERVER_UN_READ_STR = "allUnReadNumber";

    public static int getTypeDrawableRes(int type) {
        // type_chat and any unknown type return 0, so callers must treat 0 as meaning no icon.
        int res = 0;
        switch (type) {
            case type_transaction:
                res = R.mipmap.message_icon04;
                break;
            case type_vip:
                res = R.mipmap.message_icon02;
                break;
            case type_money:
                res = R.mipmap.message_icon03;
                break;
            case type_system:
                res = R.mipmap.message_icon01;
                break;
            default:
                break;
        }
        return res;
    }

    public static String[] getHXAvatarAndNickName(Context context, String hxUserName) {
        // Returns whatever queryAvatarAndNickName yields for the name; SQLiteUtils decides the
        // element order.
        return SQLiteUtils.getInstance(context).queryAvatarAndNickName(hxUserName);
    }

    public static void saveHXAvatarAndNickName(Context context, String hxUserName, String avatar, String nickName) {
        SQLiteUtils.getInstance(context).insertAvatarAndNickName(hxUserName, avatar, nickName);
    }
}
