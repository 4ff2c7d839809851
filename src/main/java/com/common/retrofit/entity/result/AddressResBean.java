/*
 * Gson model of one address, with person, tel, area and address strings; it has no setters, so it
 * is read-only after parsing.
 */
package com.common.retrofit.entity.result;

public class AddressResBean {
    private String person;
    private String tel;
    private String area;
    private String address;

    public String getPerson() {
        return person;
    }

    public String getTel() {
        return tel;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
