/*
 * Holds the user returned by the login calls, read from the reply's data by @Property names. The
 * integer flags in the reply are exposed as booleans, each with its own value that means true.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

public class UserLoginResult extends BaseResult {
    /**
     * Kept as a String, so a numeric id in the JSON arrives as text, e.g. 10086 becomes "10086".
     */
    @Property(name = "id")
    private String id;
    @Property(name = "channel_id")
    private String channelId;
    @Property(name = "channel_uid")
    private String channelUid;
    @Property(name = "username")
    private String username;
    @Property(name = "nickname")
    private String nickname;
    @Property(name = "avatar")
    private String avatar;
    /**
     * The session token is read from the "token_string" key.
     */
    @Property(name = "token_string")
    private String token;
    @Property(name = "reg_type")
    private int regType;
    @Property(name = "is_new_bird")
    private int isNewBird;
    /**
     * Parsing overwrites the "" default through optString, which again gives "" when the key is
     * absent. Parsed values are not trimmed; only values passed to setWxToken are.
     */
    @Property(name = "wx_token")
    private String wxToken = "";
    /**
     * Both flags stay 0 when absent; hasCashCoupon and hasGift are true only for 1.
     */
    @Property(name = "have_cashcoupon")
    private int haveCashCoupon = 0;
    @Property(name = "have_gift")
    private int haveGift = 0;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected UserLoginResult typed() {
        return this;
    }

    public String getUsername() {
        return username;
    }

    public UserLoginResult setUsername(String username) {
        this.username = username;
        return typed();
    }

    public String getId() {
        return id;
    }

    public UserLoginResult setId(String id) {
        this.id = id;
        return typed();
    }

    public String getNickname() {
        return nickname;
    }

    public UserLoginResult setNickname(String nickname) {
        this.nickname = nickname;
        return typed();
    }

    public String getAvatar() {
        return avatar;
    }

    public UserLoginResult setAvatar(String avatar) {
        this.avatar = avatar;
        return typed();
    }

    public String getToken() {
        return token;
    }

    public UserLoginResult setToken(String token) {
        this.token = token;
        return typed();
    }

    public int getRegType() {
        return regType;
    }

    public UserLoginResult setRegType(int regType) {
        this.regType = regType;
        return typed();
    }

    public String getChannelId() {
        return channelId;
    }

    public UserLoginResult setChannelId(String channelId) {
        this.channelId = channelId;
        return typed();
    }

    public String getChannelUid() {
        return channelUid;
    }

    public UserLoginResult setChannelUid(String channelUid) {
        this.channelUid = channelUid;
        return typed();
    }

    public String getWxToken() {
        return wxToken;
    }

    public UserLoginResult setWxToken(String wxToken) {
        // Null becomes "" and padding is removed, e.g. " abc " becomes "abc".
        this.wxToken = (wxToken == null) ? "" : wxToken.trim();
        return typed();
    }

    public boolean isNewBird() {
        // Unlike the other flags, the true value is 2; 0, 1 and a missing key all give false.
        return isNewBird == 2;
    }

    public boolean hasCashCoupon() {
        return haveCashCoupon == 1;
    }

    public boolean hasGift() {
        return haveGift == 1;
    }

    @Override
    public String toString() {
        return super.toString() + " LoginResult0{"
                + "id='" + id + '\''
                + ", channelId='" + channelId + '\''
                + ", channelUid='" + channelUid + '\''
                + ", userName='" + username + '\''
                + ", nickName='" + nickname + '\''
                + ", avatar='" + avatar + '\''
                + ", token='" + token + '\''
                + ", wxToken='" + wxToken + '\''
                + ", is_new_bird='" + isNewBird + '\''
                + ", regType=" + regType
                + '}';
    }
}
