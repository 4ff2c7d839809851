/*
 * Holds panel settings in nested parts: buttons.bottom lists AppPanelBottoms entries, and extend
 * carries shop.free_status and live.online as ints. Any level can be null, so reading
 * extend.shop.free_status needs a null check at extend and then at shop.
 */
package com.common.retrofit.entity.result.system_check;

import java.util.List;

public class AppPanelModule {
    private ButtonsBean buttons;
    private ExtendBean extend;

    public ButtonsBean getButtons() {
        return buttons;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ButtonsBean {
        private List<AppPanelBottoms> bottom;

        public List<AppPanelBottoms> getBottom() {
            return bottom;
        }
    }

    public static class ExtendBean {
        private ShopBean shop;
        private LiveBean live;

        public ShopBean getShop() {
            return shop;
        }

        public LiveBean getLive() {
            return live;
        }

        public static class ShopBean {
            private int free_status;

            public int getFree_status() {
                return free_status;
            }
        }

        public static class LiveBean {
            private int online;

            public int getOnline() {
                return online;
            }
        }
    }
}
