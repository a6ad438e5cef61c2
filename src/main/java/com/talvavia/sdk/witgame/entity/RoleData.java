/*
 * Holds a game role's details, together with the ids, token and sign that go with them, and
 * flattens them into a string map through toParamsMap. Setters store their values unchanged and
 * return this for chaining. Nothing here validates or defaults the strings, so any field that was
 * never set stays null. The sign is supplied by the caller like any other field and is not
 * computed here.
 */
package com.talvavia.sdk.witgame.entity;

import java.util.HashMap;
import java.util.Map;

public final class RoleData {

    private String cpId;
    private String gameId;
    /**
     * Defaults to 0 when never set, and toParamsMap then sends it as "0".
     */
    private int timesTamp;
    private String token;
    private String roleId;
    private String roleName;
    private String level;
    private String vip;
    private String serverId;
    private String serverName;
    private String ext;
    private String sign;

    public RoleData() {
    }

    public String getCpId() {
        return cpId;
    }

    public RoleData setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public RoleData setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RoleData setToken(String token) {
        this.token = token;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RoleData setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RoleData setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public RoleData setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getVip() {
        return vip;
    }

    public RoleData setVip(String vip) {
        this.vip = vip;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public RoleData setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public RoleData setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public RoleData setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public int getTimesTamp() {
        return timesTamp;
    }

    public RoleData setTimesTamp(int timesTamp) {
        this.timesTamp = timesTamp;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public RoleData setSign(String sign) {
        this.sign = sign;
        return this;
    }

    /**
     * Builds a fresh map on each call, so a caller may modify it without affecting this object.
     * Keys follow the request naming rather than the field names: roleId becomes "role_id",
     * serverName becomes "server_name", and timesTamp becomes "timestamp" as decimal text, so 1700
     * becomes "1700". Null fields go in as null values because HashMap accepts them.
     */
    public Map<String, String> toParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("cpid", cpId);
        params.put("gameid", gameId);
        params.put("token", token);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("level", level);
        params.put("vip", vip);
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("ext", ext);
        params.put("timestamp", timesTamp + "");
        params.put("sign", sign);
        return params;
    }
}
