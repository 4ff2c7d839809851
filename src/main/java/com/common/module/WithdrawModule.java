/*
 * Holds an int account, a string accounts and a PayChildModule amount, each readable but not
 * settable.
 */
package com.common.module;

public class WithdrawModule {
    private int account;
    private String accounts;
    private PayChildModule amount;

    public int getAccount() {
        return account;
    }

    public String getAccounts() {
        return accounts;
    }

    public PayChildModule getAmount() {
        return amount;
    }
}
