/*
 * One bottom panel entry: nid and title strings with an int status, all read-only through getters.
 */
package com.common.retrofit.entity.result.system_check;

public class AppPanelBottoms {
    private String nid;
    private String title;
    private int status;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
