/*
 * Holds the signed-in user's session in two places. A lazily created singleton keeps the UserBean
 * and the location, and public static fields mirror the user's id, hashid, HXuser, HXpas and
 * nickname. saveLoginDataInfo sets both places and writes the bean as JSON to SharedPreferences;
 * deleteLoginDataInfo resets both and removes the key. getUserBean reloads the bean from
 * preferences when the in-memory copy is empty, but it does not refill the static fields.
 */
package com.common.retrofit.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirator.pzhiboplay.Activity.MainApplication;
import com.common.retrofit.entity.result.UserBean;
import com.google.gson.Gson;

/**
 * The signed-in user and the last known location. The user is kept in SharedPreferences so a
 * restart stays signed in; the static fields are the copy every request reads.
 */
public class DataCenter {
    private static final String PREFS = "data_center";
    private static final String KEY_USER = "user_bean";

    public static int UserId;
    public static String HashId = "";
    public static String HXuser;
    public static String HXpas;
    public static String nickName;

    private static volatile DataCenter instance;

    private UserBean userBean;
    private double latitude;
    private double longitude;
    private String cityDirec;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DataCenter getInstance() {
        if (instance == null) {
            synchronized (DataCenter.class) {
                if (instance == null) {
                    instance = new DataCenter();
                }
            }
        }
        return instance;
    }

    /**
     * A null bean is ignored, so the previous login stays in place.
     */
    public static void saveLoginDataInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        getInstance().userBean = userBean;
        UserId = userBean.getUid();
        HashId = userBean.getHashid();
        HXuser = userBean.getHx_username();
        HXpas = userBean.getHx_password();
        nickName = userBean.getNickname();
        SharedPreferences sp = prefs();
        // prefs() returns null while there is no application context. In that case the login is
        // kept only in memory until the process ends.
        if (sp != null) {
            sp.edit().putString(KEY_USER, new Gson().toJson(userBean)).apply();
        }
    }

    /**
     * Resets every static field to its starting value and drops the saved JSON, so the next
     * getUserBean returns null.
     */
    public void deleteLoginDataInfo() {
        userBean = null;
        UserId = 0;
        HashId = "";
        HXuser = null;
        HXpas = null;
        nickName = null;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(KEY_USER).apply();
        }
    }

    /**
     * After a restart, this lazy reload restores only userBean. UserId and the other static fields
     * stay at their defaults until saveLoginDataInfo runs again.
     */
    public UserBean getUserBean() {
        if (userBean == null) {
            SharedPreferences sp = prefs();
            String json = sp == null ? null : sp.getString(KEY_USER, null);
            if (json != null) {
                userBean = new Gson().fromJson(json, UserBean.class);
            }
        }
        return userBean;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCityDirec(String cityDirec) {
        this.cityDirec = cityDirec;
    }

    /**
     * MODE_PRIVATE keeps the preferences file readable only by this app.
     */
    private static SharedPreferences prefs() {
        Context context = MainApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
