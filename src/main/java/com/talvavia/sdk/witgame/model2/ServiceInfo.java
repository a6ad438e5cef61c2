/*
 * Customer service details with a title, content text and qq value tagged with the same-named
 * keys, plus a LoginResult attached separately. The text getters trim and turn null into "", so
 * views can show them directly.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.http.annotation.Property;

/**
 * 客服信息
 *
 */
public class ServiceInfo extends BaseResult {

    @Property(name = "title")
    private String title;

    @Property(name = "content")
    private String content;

    @Property(name = "qq")
    private String qq;

    private LoginResult loginResult;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected ServiceInfo typed() {
        return this;
    }

    public String getTitle() {
        return title == null ? "" : title.trim();
    }

    public ServiceInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content.trim();
    }

    public ServiceInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public String getQq() {
        return qq == null ? "" : qq.trim();
    }

    /**
     * Unlike the other setters it returns void, so it cannot end a call chain.
     */
    public void setQq(String qq) {
        this.qq = qq;
    }
}
