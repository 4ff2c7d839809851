package com.common.utils.newutils;

/**
 * Failure codes of the backend's reply envelope that screens react to (success is 200).
 */
public class ServerConfig {
    /** The wallet balance does not cover the payment. */
    public static final int CashNotEnough = 3001;
    /** The balance does not cover the payment together with its fee. */
    public static final int CashNotEnough2 = 3002;
    /** Some other balance shortfall (e.g. frozen funds). */
    public static final int CashNotEnoughOther = 3003;
}
