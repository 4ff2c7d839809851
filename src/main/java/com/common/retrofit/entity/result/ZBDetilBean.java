/*
 * Combines three parts of one reply: liveInfo with the shop's name, face, image, start time and
 * focus flag; shareInfo with title, image, content and url; and a list of GoodsModule items. Each
 * part is its own field and may be null on its own.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import java.util.List;

public class ZBDetilBean {
    private LiveInfoBean liveInfo;
    private ShareInfoBean shareInfo;
    private List<GoodsModule> lists;

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public List<GoodsModule> getLists() {
        return lists;
    }

    public static class LiveInfoBean {
        private String shop_name;
        private String shop_face;
        private String shop_img;
        private String start_time;
        /**
         * is_focus is an int flag; a missing value reads as 0.
         */
        private int is_focus;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_face() {
            return shop_face;
        }

        public String getShop_img() {
            return shop_img;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getIs_focus() {
            return is_focus;
        }
    }

    /**
     * Holds the same four strings as ShareBean but no uid and is a separate type, so building a
     * ShareBean from it needs the uid supplied separately.
     */
    public static class ShareInfoBean {
        private String title;
        private String img;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
