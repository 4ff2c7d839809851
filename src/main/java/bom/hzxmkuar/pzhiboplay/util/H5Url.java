/*
 * Holds relative paths of hybrid H5 pages as public static, non-final strings that any class can
 * read or reassign.
 */
package bom.hzxmkuar.pzhiboplay.util;

/**
 * 用于管理H5页面的后缀地址
 **/
public class H5Url {
    //包邮券使用界面
    public static String CouponPanel = "hybird/coupon.html";
    public static String FreeShip = "hybird/shopInstruction2.html";
    public static String GetPrice = "hybird/commission.html";
    public static String MemberShip = "hybird/shopInstruction1.html";
    public static String SampleCoatShip = "hybird/shopInstruction3.html";
}
