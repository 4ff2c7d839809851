/*
 * Serializable data holder for one account record with id, type, username, code and bank. All
 * fields are read-only except the int is_default, which setIs_default changes.
 */
package com.common.module;

import java.io.Serializable;

public class PayChildModule implements Serializable {
    private long id;
    private int type;
    private String username;
    private String code;
    private String bank;
    private int is_default;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getCode() {
        return code;
    }

    public String getBank() {
        return bank;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
