/*
 * Plain bean holding two strings, com and name, each read and written through its own getter and
 * setter with no checks.
 */
package com.brirator.pzhiboplay.bean;

public class WLBean {

    private String com;
    private String name;


    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
