/*
 * Gson model of titled groups, each holding its GoodsModule items under goods. Unlike
 * GoodCTwoBean, these groups have no setters.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import java.util.List;

public class MyzjBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String title;
        private List<GoodsModule> goods;

        public String getTitle() {
            return title;
        }

        public List<GoodsModule> getGoods() {
            return goods;
        }
    }
}
