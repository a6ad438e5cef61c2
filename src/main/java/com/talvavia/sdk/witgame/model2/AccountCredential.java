/*
 * Holds a user id, user name and password as a BaseResult subtype whose fields are tagged with the
 * payload keys id, username and pwd. Each setter returns this so values can be chained, and self()
 * hands back the same instance through typed().
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

/**
 * 账号/密码凭证
 *
 */
public class AccountCredential extends BaseResult {

    @Property(name = "id")
    private String uid;

    @Property(name = "username")
    private String userName;

    @Property(name = "pwd")
    private String password;

    /**
     * Returns typed(), so callers of the base hook get this same object as an AccountCredential.
     */
    @Override
    protected BaseResult self() {
        return typed();
    }

    protected AccountCredential typed() {
        return this;
    }

    public String getUid() {
        return uid;
    }

    public AccountCredential setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AccountCredential setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public AccountCredential setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", passWord='" + password + '\'' +
                '}';
    }
}
