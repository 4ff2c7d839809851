/*
 * Gson model of a goodList of strings plus titled groups of GoodsModule items. Each group's
 * goodsList has a setter, so a screen can replace a group's items after parsing.
 */
package com.common.retrofit.entity.result;

import com.common.module.GoodsModule;
import java.util.List;

public class GoodCTwoBean {
    private List<String> goodList;
    private List<ListsBean> lists;

    public List<String> getGoodList() {
        return goodList;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String title;
        private List<GoodsModule> goodsList;

        public String getTitle() {
            return title;
        }

        public List<GoodsModule> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsModule> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
