package com.common.retrofit.entity.resultImpl;

/**
 * One region (province, city or district) of the region picker.
 */
public class CityBean {
    private int id;
    private String area;

    public int getId() {
        return id;
    }

    public String getArea() {
        return area;
    }
}
