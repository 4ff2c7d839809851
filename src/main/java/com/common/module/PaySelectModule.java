/*
 * Data holder for one selectable entry: tag, title, money as a string, a count, a list of integers
 * and a selected flag. Only number and select have setters, and the list is returned as stored,
 * not copied.
 */
package com.common.module;

import java.util.List;

public class PaySelectModule {
    private String tag;
    private String title;
    private String money;
    private int number;
    private List<Integer> list;
    private boolean select;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<Integer> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
