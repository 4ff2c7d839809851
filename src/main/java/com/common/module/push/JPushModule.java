/*
 * Plain holder for an account record with id, login, contact, token, hx and jpush values,
 * timestamps and int status, sort and is_test fields. It is not Parcelable and has no setters or
 * explicit constructor. Its package-private fields can be assigned only from this package or by
 * reflection, and nothing here checks their values.
 */
package com.common.module.push;

public class JPushModule {

    long id;
    String username;
    String password;
    String token;
    String email ;
    String mobile;
    String reg_ip ;
    long create_time ;
    long update_time ;
    int status ;
    int sort ;
    String hx_username ;
    String hx_password ;
    String jpush_id ;
    int is_test ;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReg_ip() {
        return reg_ip;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getStatus() {
        return status;
    }

    public int getSort() {
        return sort;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getHx_password() {
        return hx_password;
    }

    public String getJpush_id() {
        return jpush_id;
    }

    public int getIs_test() {
        return is_test;
    }
}
