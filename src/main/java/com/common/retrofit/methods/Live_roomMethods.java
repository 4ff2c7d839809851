/*
 * Manages live rooms: creating and deleting rooms, reading a room's detail once or by page, the
 * dolive and getlivetime lookups, listing rooms and setting a notice. Typed reads use toSubscribe;
 * the writes that take Subscriber<Object> use toOtherSubscribe. Unlike every other method here,
 * liveList sends a caller-supplied hashid instead of DataCenter.HashId.
 */
package com.common.retrofit.methods;

import com.common.base.Constants;
import com.common.retrofit.base.BaseMethods;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.TimeBean;
import com.common.retrofit.entity.result.ZBDetil;
import com.common.retrofit.entity.result.ZBDetilBean;
import com.common.retrofit.entity.result.ZBListBean;
import com.common.retrofit.service.UserService;

import java.util.Arrays;

import rx.Subscriber;

/**
 * 直播间: singleton client for the "live_room/" endpoints. Every call is signed like UserMethods
 * (hash of the field names, millisecond time, key, platform 3) and carries the logged-in uid and hashid.
 */
public class Live_roomMethods extends BaseMethods {
    private static Live_roomMethods m_ins;

    /**
     * Lazily created once; the second null check inside the lock blocks a duplicate instance.
     */
    public static Live_roomMethods getInstance() {
        if (m_ins == null) {
            synchronized (Live_roomMethods.class) {
                if (m_ins == null)
                    m_ins = new Live_roomMethods();
            }
        }
        return m_ins;
    }

    @Override
    protected String getHttpUrl() {
        return "live_room/";
    }

    private UserService initService() {
        return getRetrofit().create(UserService.class);
    }

    /**
     * startTime, goodsIds and liveImg are plain strings; no formatting is done here, so callers
     * must supply them in the form the endpoint expects.
     */
    public void addLive(Subscriber<Object> subscriber, String title, String startTime, String tel, String goodsIds,
                String liveImg) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "title", "start_time", "tel", "goods_ids",
                "live_img"));
        toOtherSubscribe(initService().liveRoomAddLive(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, title, startTime, tel, goodsIds, liveImg), subscriber);
    }

    /** ids is a JSON array of live ids, e.g. "[3]". */
    public void deleteLive(Subscriber<Object> subscriber, String ids) {
        // The field is plural, ids, unlike the single id of detail and setNotice, matching the
        // array form described above.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "ids"));
        toOtherSubscribe(initService().liveRoomDeleteLive(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, ids), subscriber);
    }

    public void detail(Subscriber<ZBDetilBean> subscriber, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toSubscribe(initService().liveRoomDetail(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    /**
     * Adds page to the fields detail sends, so four names are hashed instead of three.
     */
    public void details(Subscriber<ZBDetilBean> subscriber, String id, int page) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id", "page"));
        toSubscribe(initService().liveRoomDetails(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id, page), subscriber);
    }

    /**
     * Reuses detail's single-id field set but expects a ZBDetil rather than a ZBDetilBean.
     */
    public void dolive(Subscriber<ZBDetil> subscriber, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toSubscribe(initService().liveRoomDolive(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }

    public void getlivetime(Subscriber<TimeBean> subscriber) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid"));
        toSubscribe(initService().liveRoomGetlivetime(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId), subscriber);
    }

    /** hashid is the caller's: null asks for the public lists, the user's own asks for that user's rooms. */
    public void liveList(Subscriber<ZBListBean> subscriber, String hashid, int type, int page) {
        // The hash list still names hashid although the value sent is the parameter, not
        // DataCenter.HashId; the hash depends only on names, so it is the same whichever hashid is
        // passed.
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "type", "page"));
        // DataCenter.UserId is still sent, so only the hashid value switches between the two list
        // modes.
        toSubscribe(initService().liveRoomLiveList(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, hashid, type, page), subscriber);
    }

    public void setNotice(Subscriber<Object> subscriber, String id) {
        String hash = Constants.getHash(Arrays.asList("uid", "hashid", "id"));
        toOtherSubscribe(initService().liveRoomSetNotice(hash, "" + System.currentTimeMillis(), "YOUR_SIGN_KEY", 3,
                DataCenter.UserId, DataCenter.HashId, id), subscriber);
    }
}
