/*
 * Holds one saved login account for a platform and maps it to the account table, to a JSON string
 * and to log text. Values come in through chained setters, through parseJson, or through
 * BaseModel's reflective fillFromCursor, and go out through toContentValues or toJson. The
 * password is kept twice: passwordStr holds the plain text and is not a column, while
 * passwordBytes holds the RSA-encrypted form and is a column. The password accessors encrypt or
 * decrypt on demand, so whichever copy is filled produces the other. Rows are keyed by platform id
 * plus uid.
 */
package com.talvavia.sdk.witgame.data.model;

import com.talvavia.sdk.witgame.common.crypto.CipherHelper;
import com.talvavia.sdk.witgame.common.crypto.RsaCipher;
import com.talvavia.sdk.witgame.data.annotation.Column;
import com.talvavia.sdk.witgame.data.annotation.Table;
import com.talvavia.sdk.witgame.data.database.Platform;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 账号信息
 */
@Table(name = Account.TABLE_NAME)
public final class Account extends BaseModel {
    public static final String TABLE_NAME = "account";

    //渠道标识
    @Column(name = AccountColumns.PLATFORM_ID, sqlType = "INTEGER")
    private int platformId = Platform.TALVAVIA.getId();

    //渠道名
    @Column(name = AccountColumns.PLATFORM_NAME)
    private String platformName = Platform.TALVAVIA.getName();

    //用户id
    @Column(name = AccountColumns.UID)
    private String uid;

    //用户名
    @Column(name = AccountColumns.USERNAME)
    private String username;

    // 密码原始值（非数据库字段）
    private String passwordStr;

    // 已加密的密码序列（数据库字段）
    @Column(name = AccountColumns.PASSWORD, sqlType = "BLOB")
    private byte[] passwordBytes;

    //昵称
    @Column(name = AccountColumns.NICKNAME)
    private String nickname;

    //头像地址
    @Column(name = AccountColumns.AVATAR)
    private String avatar;

    //登录凭证
    @Column(name = AccountColumns.TOKEN)
    private String token;

    //最后一次登录时间
    @Column(name = AccountColumns.LAST_LOGIN_TIME, sqlType = "INT(10)")
    private long lastLoginTime;

    // 注册类型
    @Column(name = AccountColumns.REG_TYPE, sqlType = "INTEGER")
    private int regType = 0;

    //是否记住密码
    @Column(name = AccountColumns.REMIND_PSW, sqlType = "BOOLEAN DEFAULT 0")
    private boolean remindPsw;

    //是否自动登录
    @Column(name = AccountColumns.AUTO_LOGIN, sqlType = "BOOLEAN DEFAULT 0")
    private boolean autoLogin;

    @Column(name = AccountColumns.BOX7724_LOGIN_DATA)
    private String box7724LoginData;

    private CipherHelper cipher = new CipherHelper(new RsaCipher());

    @Override
    public Object fromJson(String respStr) {
        // Delegates to parseJson, so the result is this same instance on success, or null when the
        // JSON is malformed or has no uid.
        return parseJson(respStr);
    }

    public Account() {
        // Repeats the field initializers for platformId and platformName, so a new account always
        // starts on TALVAVIA.
        setPlatform(Platform.TALVAVIA);
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public Account setPlatform(Platform platform) {
        // Id and name are always taken together from one enum entry, so the two columns cannot
        // disagree.
        platformId = platform.getId();
        platformName = platform.getName();
        return this;
    }

    /**
     * 组合主键
     *
     */
    @Override
    protected String getPrimaryKeyClause() {
        // This is a composite key, so the same uid can appear once per platform.
        // buildCreateTableSql appends this after the last column's trailing comma, which gives
        // '... last column, primary key (platform_id,uid));'.
        return " primary key (" + AccountColumns.PLATFORM_ID + "," + AccountColumns.UID + ")";
    }


    public String getUid() {
        return uid;
    }

    public Account setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUsername() {
        // The text getters trim their value and turn null into an empty string. getUid and
        // getToken return the raw value instead.
        return trimOrEmpty(username);
    }

    public Account setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        // 明文密码为空，且密码字节序列不为空，执行解密
        if ((passwordStr == null || passwordStr.trim().isEmpty())
                && (passwordBytes != null && passwordBytes.length > 0)) {
            // The decrypted text is cached in passwordStr, so later calls skip decryption. A row
            // loaded by fillFromCursor fills only passwordBytes, and this is the point where its
            // plain text first appears.
            passwordStr = cipher.decryptToString(passwordBytes);
        }
        return trimOrEmpty(passwordStr);
    }

    public Account setPassword(String passwordStr) {
        // 设置明文密码字段，同时加密设置密码字节序列
        if (passwordStr != null && !passwordStr.trim().isEmpty()) {
            this.passwordStr = passwordStr.trim();
            this.passwordBytes = cipher.encryptString(this.passwordStr);
        }
        return this;
    }

    public byte[] getPasswordBytes() {
        if (passwordBytes == null || passwordBytes.length == 0) {
            if (passwordStr != null && !passwordStr.isEmpty()) {
                // Encrypts lazily when only the plain text is known, and caches the result in the
                // column field.
                passwordBytes = cipher.encryptString(passwordStr);
            }
        }
        return passwordBytes;
    }

    public Account setPasswordBytes(byte[] passwordBytes) {
        // Null or empty arrays are ignored. Otherwise the bytes are decrypted at once so that
        // passwordStr matches them.
        if (passwordBytes != null && passwordBytes.length != 0) {
            this.passwordBytes = passwordBytes;
            this.passwordStr = cipher.decryptToString(this.passwordBytes);
        }
        return this;
    }

    public String getAvatar() {
        return trimOrEmpty(avatar);
    }

    public Account setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public Account setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }

    public boolean isRemindPsw() {
        return remindPsw;
    }

    public Account setRemindPsw(boolean remindPsw) {
        this.remindPsw = remindPsw;
        return this;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public Account setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        return this;
    }

    public String getNickname() {
        return trimOrEmpty(nickname);
    }

    public Account setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Account setToken(String token) {
        this.token = token;
        return this;
    }

    public String getBox7724LoginData() {
        return trimOrEmpty(box7724LoginData);
    }

    public Account setBox7724LoginData(String box7724LoginData) {
        this.box7724LoginData = box7724LoginData;
        return this;
    }

    public int getRegType() {
        return regType;
    }

    public Account setRegType(int regType) {
        this.regType = regType;
        return this;
    }

    @Override
    public String toJson() {
        // Writes the plain-text passwordStr, not the encrypted bytes, so parseJson can feed it
        // back through setPassword. org.json's put removes the key when given a null value, so a
        // null uid or token is simply absent from the output.
        JSONObject info = new JSONObject();
        try {
            info.put(AccountColumns.PLATFORM_ID, platformId);
            info.put(AccountColumns.PLATFORM_NAME, platformName);
            info.put(AccountColumns.UID, uid);
            info.put(AccountColumns.USERNAME, username);
            info.put(AccountColumns.PASSWORD, passwordStr);
            info.put(AccountColumns.NICKNAME, nickname);
            info.put(AccountColumns.AVATAR, avatar);
            info.put(AccountColumns.TOKEN, token);
            info.put(AccountColumns.LAST_LOGIN_TIME, lastLoginTime);
            info.put(AccountColumns.REMIND_PSW, remindPsw);
            info.put(AccountColumns.AUTO_LOGIN, autoLogin);
            info.put(AccountColumns.REG_TYPE, regType);
            info.put(AccountColumns.BOX7724_LOGIN_DATA, box7724LoginData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions from put are printed, and the partly filled object is still returned.
        return info.toString();
    }

    public Account parseJson(String respStr) {
        try {
            JSONObject info = new JSONObject(respStr);
            // If the key is missing, the id defaults to TALVAVIA.
            platformId = info.optInt(AccountColumns.PLATFORM_ID, Platform.TALVAVIA.getId());
            // The name read here is always overwritten by setPlatform below. The stored name
            // therefore always comes from the enum entry, never from the JSON.
            platformName = info.optString(AccountColumns.PLATFORM_NAME, "");
            boolean match = false;
            for (Platform platform : Platform.values()) {
                if (platform.getId() == platformId) {
                    setPlatform(platform);
                    match = true;
                    break;
                }
            }
            // An unknown platform id falls back to TALVAVIA. For example, an id matching no enum
            // entry is saved as TALVAVIA's id and name.
            if (!match) {
                setPlatform(Platform.TALVAVIA);
            }
            // uid is trimmed because the check below treats a blank uid as no account.
            uid = trimOrEmpty(info.optString(AccountColumns.UID, ""));
            username = info.optString(AccountColumns.USERNAME, "");
            // This goes through setPassword so the bytes get encrypted. A missing or blank
            // password leaves any existing password on this instance unchanged.
            setPassword(info.optString(AccountColumns.PASSWORD, ""));
            nickname = info.optString(AccountColumns.NICKNAME, "");
            avatar = info.optString(AccountColumns.AVATAR, "");
            token = info.optString(AccountColumns.TOKEN, "");
            // optInt reads the value as an int, and it is then widened to long.
            lastLoginTime = info.optInt(AccountColumns.LAST_LOGIN_TIME, 0);
            remindPsw = info.optBoolean(AccountColumns.REMIND_PSW, false);
            autoLogin = info.optBoolean(AccountColumns.AUTO_LOGIN, false);
            regType = info.optInt(AccountColumns.REG_TYPE, 0);
            box7724LoginData = trimOrEmpty(info.optString(AccountColumns.BOX7724_LOGIN_DATA, ""));
            // Returns null for a blank uid, even though the other fields have already been written
            // to this instance.
            if (uid == null || uid.trim().isEmpty()) {
                return null;
            }
            return this;
        } catch (Exception e) {
            // Malformed JSON lands here and yields null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // When a plain-text password is set, it is shown only as '******'.
        return "Account{" + "platformId=" + platformId +
                ", platformName='" + platformName + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + username + '\'' +
                ", passWordStr='" + (passwordStr == null || passwordStr.isEmpty() ? "" : "******") + '\'' +
                ", passWord=" + Arrays.toString(passwordBytes) +
                ", nickName='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", remindPsw=" + remindPsw +
                ", autoLogin=" + autoLogin +
                ", regType=" + regType +
                ", box7724LoginData=" + box7724LoginData +
                '}';
    }

    public static final class AccountColumns {
        public static final String PLATFORM_ID = "platform_id";
        public static final String PLATFORM_NAME = "platform_name";
        public static final String UID = "uid";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String NICKNAME = "nickname";
        public static final String AVATAR = "avatar";
        public static final String TOKEN = "token";
        public static final String LAST_LOGIN_TIME = "last_login_time";
        public static final String REMIND_PSW = "remind_psw";
        public static final String AUTO_LOGIN = "auto_login";
        public static final String REG_TYPE = "reg_type";
        public static final String BOX7724_LOGIN_DATA = "box7724_login_data";

    }

}
