/*
 * Holds public static string constants for third-party app ids and keys, which other code reads
 * directly.
 */
package com.common.base;

/**
 * 应用配置类
 */
public class Config {

    /**
     * 微信APPID 和应用密匙
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SERECET = "YOUR_WECHAT_APP_SECRET";
    public static final String APP_MEIQIA_KEY = "YOUR_MEIQIA_KEY";
    /**
     * QQ appId
     */
    public static final String APP_QQ_ID = "YOUR_QQ_APP_ID";
}
