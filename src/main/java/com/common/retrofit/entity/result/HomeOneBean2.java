/*
 * Gson model of a reply holding an ad block, a list of LiveModule items, special and video lists
 * of GoodsModule items, and an unread count.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import com.common.module.LiveModule;
import java.util.List;

public class HomeOneBean2 {
    private AdBean ad;
    private List<LiveModule> live;
    private List<GoodsModule> special;
    private List<GoodsModule> video;
    /**
     * unread is a plain int, so a missing key parses as 0.
     */
    private int unread;

    public AdBean getAd() {
        return ad;
    }

    public List<LiveModule> getLive() {
        return live;
    }

    public List<GoodsModule> getSpecial() {
        return special;
    }

    public List<GoodsModule> getVideo() {
        return video;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * Splits ads into top and center lists. TopBean and CenterBean have the same img and urls
     * fields but are separate types, so a change to one does not reach the other.
     */
    public static class AdBean {
        private List<TopBean> top;
        private List<CenterBean> center;

        public List<TopBean> getTop() {
            return top;
        }

        public List<CenterBean> getCenter() {
            return center;
        }

        public static class TopBean {
            private String img;
            private String urls;

            public String getImg() {
                return img;
            }

            public String getUrls() {
                return urls;
            }
        }

        public static class CenterBean {
            private String img;
            private String urls;

            public String getImg() {
                return img;
            }

            public String getUrls() {
                return urls;
            }
        }
    }
}
