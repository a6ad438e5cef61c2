/*
 * Describes the outcome of a login and the account it produced: status, platform, code, error
 * text, user and channel identifiers, token and an int identity code. Setters return this for
 * chaining. isSeccuss depends only on the status, which starts at NONE. clone gives a separate
 * object, so later setter calls on the original do not change a copy already handed out.
 */
package com.talvavia.sdk.witgame.entity;

import com.talvavia.sdk.witgame.data.database.Platform;

public class LoginResult implements Cloneable {

    public LoginResult() {
        this.status = Status.NONE;
    }

    /**
     * 登录结果状态
     */
    private Status status = Status.NONE;
    /**
     * 登录用户使用的平台
     */
    private Platform platform = Platform.TALVAVIA;
    /**
     * 状态码
     */
    private String code = "0_-1";

    /**
     * 错误信息
     */
    private String errorMsg;
    /**
     * 平台用户id
     */
    private String uid;

    /**
     * 登录时使用的用户账号
     */
    private String userName;

    /**
     * 平台用户昵称
     */
    private String nickName;
    /**
     * 平台用户头像链接
     */
    private String avatar;

    private String token;
    /**
     * 渠道id
     */
    private String channelId;
    /**
     * 渠道用户id
     */
    private String channelUid;

    /**
     * Starts at 0 when never set. toString prints it in quotes like the string fields.
     */
    private int identityCode = 0;

    /**
     * True only for SECCUSS; NONE, ING, FAIL, CANCEL, LOGOUT and EXIT_GAME all report false.
     */
    public boolean isSeccuss() {
        return status == Status.SECCUSS;
    }

    public LoginResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public LoginResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public LoginResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public LoginResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return code;
    }

    public LoginResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LoginResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public LoginResult setErrorMsg(Exception e) {
        if (null == e) {
            this.errorMsg = "发生异常";
        } else {
            this.errorMsg = e.toString();
        }
        return this;
    }

    /**
     * Unlike the other getters, it never returns null. A missing uid reads as an empty string, and
     * surrounding spaces are trimmed, so a uid stored as " 42 " reads back as "42". toString still
     * prints the raw stored field.
     */
    public String getUid() {
        return null == uid ? "" : uid.trim();
    }

    public LoginResult setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public LoginResult setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public LoginResult setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public LoginResult setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public Platform getPlatform() {
        return platform;
    }

    /**
     * Ignores null so the platform keeps its previous value, TALVAVIA by default. Because of this,
     * getPlatform never returns null.
     */
    public LoginResult setPlatform(Platform platform) {
        if (platform == null) {
            return this;
        }
        this.platform = platform;
        return this;
    }


    public String getChannelId() {
        return channelId;
    }

    public LoginResult setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public LoginResult setChannelUid(String channelUid) {
        this.channelUid = channelUid;
        return this;
    }

    public int getIdentityCode() {
        return identityCode;
    }

    public LoginResult setIdentityCode(int identityCode) {
        this.identityCode = identityCode;
        return this;
    }

    @Override
    public String toString() {
        return "LoginResult{" +
                "status=" + status +
                ", platform=" + platform +
                ", code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelUid='" + channelUid + '\'' +
                ", identityCode='" + identityCode + '\'' +
                '}';
    }

    /**
     * super.clone copies every field by reference, which is enough because all fields are enums,
     * Strings or an int. The class implements Cloneable, so the fallback in the catch is not
     * reached in practice. If it did run, it would copy the uid through getUid, so a null uid
     * would become an empty string and padding would be trimmed in the copy.
     */
    @Override
    public LoginResult clone() {
        try {
            return (LoginResult) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new LoginResult()
                    .setStatus(getStatus())
                    .setPlatform(getPlatform())
                    .setCode(getCode())
                    .setErrorMsg(getErrorMsg())
                    .setUid(getUid())
                    .setUserName(getUserName())
                    .setNickName(getNickName())
                    .setAvatar(getAvatar())
                    .setToken(getToken())
                    .setChannelId(getChannelId())
                    .setChannelUid(getChannelUid())
                    .setIdentityCode(getIdentityCode());

        }
    }

    /**
     * Each state has a numeric code and a readable description. toString prints both instead of
     * the name, so ING logs as Status{code=5, desc=...}. Compare the constants themselves rather
     * than their codes when testing a state.
     */
    public enum Status {
        SECCUSS(0, "登录成功"), FAIL(1, "登录失败"), CANCEL(2, "登录取消"),
        LOGOUT(3, "已登出"), EXIT_GAME(4, "退出游戏"), NONE(4, "未登录"), ING(5,"登录中");

        private int code;
        private String desc;

        Status() {
        }

        Status(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int code() {
            return code;
        }

        public String desc() {
            return desc;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "code=" + code +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

}
