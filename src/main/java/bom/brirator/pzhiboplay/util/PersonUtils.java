/*
 * Copies the current UserBean's uid, hash id, HX credentials and nickname into DataCenter's static
 * fields; when no user is stored, the earlier values are left as they were.
 */
package bom.brirator.pzhiboplay.util;

import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.UserBean;

public class PersonUtils {

    public static void initPersonInfo(){
        UserBean userBean = DataCenter.getInstance().getUserBean();
        if(null != userBean) {
            DataCenter.UserId = userBean.getUid();
            DataCenter.HashId = userBean.getHashid();
            DataCenter.HXuser = userBean.getHx_username();
            DataCenter.HXpas = userBean.getHx_password();
            DataCenter.nickName = userBean.getNickname();
        }
    }
}
