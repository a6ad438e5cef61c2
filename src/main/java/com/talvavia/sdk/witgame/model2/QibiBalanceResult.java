/*
 * Reads the Qibi balance, two phone numbers and a pay-password flag from the reply's data, with
 * setters that chain.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

public class QibiBalanceResult extends BaseResult {
    /**
     * Read through optInt, so a decimal such as 12.7 becomes 12.
     */
    @Property(name = "balance")
    private int balance;
    @Property(name = "mobile")
    private String mobile;
    @Property(name = "mobile2")
    private String mobile2;
    /**
     * Only 1 means a pay password is set; 0, the value when absent, and any other value mean none.
     */
    @Property(name = "have_pay_pwd")
    private int havePayPwd;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected QibiBalanceResult typed() {
        return this;
    }

    public int getBalance() {
        return balance;
    }

    public QibiBalanceResult setBalance(int balance) {
        this.balance = balance;
        return typed();
    }

    public String getMobile() {
        // Never null; " 138 " is returned as "138".
        return (mobile == null) ? "" : mobile.trim();
    }

    public QibiBalanceResult setMobile(String mobile) {
        this.mobile = mobile;
        return typed();
    }

    public String getMobile2() {
        return (mobile2 == null) ? "" : mobile2.trim();
    }

    public QibiBalanceResult setMobile2(String mobile2) {
        this.mobile2 = mobile2;
        return typed();
    }

    public boolean hasPayPassword() {
        return havePayPwd == 1;
    }

    public QibiBalanceResult setHasPayPassword(int havePayPwd) {
        this.havePayPwd = havePayPwd;
        return typed();
    }

    @Override
    public String toString() {
        return super.toString() + " GetQibiResult{"
                + "count=" + balance
                + ", phone1='" + mobile + '\''
                + ", phone2='" + mobile2 + '\''
                + ", setPsw=" + havePayPwd
                + '}';
    }
}
