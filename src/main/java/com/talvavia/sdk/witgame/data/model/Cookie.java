/*
 * Stores the cookie strings for one URL as JSON array text, so the cookie table holds one row per
 * url. Callers pass a set in through setCookieSet, or raw text through setCookies, and read it
 * back with getCookieSet. toJson and parseJson carry the same two values as a JSON object, with
 * cookies as a nested array.
 */
package com.talvavia.sdk.witgame.data.model;

import com.talvavia.sdk.witgame.data.annotation.Column;
import com.talvavia.sdk.witgame.data.annotation.Table;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cookie包装类
 */
@Table(name = Cookie.TABLE_NAME)
public class Cookie extends BaseModel {
    public static final String TABLE_NAME = "cookie";

    @Column(name = CookieColumns.URL)
    private String url;

    @Column(name = CookieColumns.COOKIES)
    private String cookies = "[]";

    @Override
    public Object fromJson(String respStr) {
        return parseJson(respStr);
    }

    /**
     * 主键
     *
     */
    @Override
    protected String getPrimaryKeyClause() {
        // url alone is the key, so each URL has at most one cookie row.
        return " primary key (" + CookieColumns.URL + ")";
    }


    public String getUrl() {
        return (url == null) ? "" : url.trim();
    }

    public Cookie setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getCookies() {
        return cookies;
    }

    public HashSet<String> getCookieSet() {
        HashSet<String> cookieSet = new HashSet<>();
        if (null == cookies) return cookieSet;
        try {
            // Malformed text is caught below, and the method returns the entries added so far.
            // Duplicate strings collapse into one entry in the set.
            JSONArray array = new JSONArray(cookies);
            for (int i = 0; i < array.length(); i++) {
                cookieSet.add(array.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookieSet;
    }

    public Cookie setCookies(String cookies) {
        this.cookies = (cookies == null) ? "[]" : cookies;
        return this;
    }

    public Cookie setCookieSet(Set<String> cookieSet) {
        // A null or empty set leaves the stored cookies unchanged, so this method cannot clear
        // them. Blank entries are dropped; for example, {'a=1', ' '} becomes ["a=1"].
        if (cookieSet != null && cookieSet.size() > 0) {
            JSONArray array = new JSONArray();
            for (String cookie : cookieSet) {
                if (cookie != null && !cookie.trim().isEmpty()) {
                    array.put(cookie);
                }
            }
            cookies = array.toString();
        }
        return this;
    }

    public static final class CookieColumns {
        public static final String URL = "url";
        public static final String COOKIES = "cookies";
    }

    @Override
    public String toJson() {
        JSONObject info = new JSONObject();
        try {
            info.put(CookieColumns.URL, url);
            // If cookies is not valid JSON this throws, and the output keeps the url without a
            // cookies key.
            info.put(CookieColumns.COOKIES, new JSONArray(cookies));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    public Cookie parseJson(String respStr) {
        try {
            JSONObject info = new JSONObject(respStr);
            url = info.optString(CookieColumns.URL, "");
            // A missing or non-array cookies value resets the field to '[]'.
            cookies = (info.optJSONArray(CookieColumns.COOKIES) == null) ? "[]" :
                    info.optJSONArray(CookieColumns.COOKIES).toString();
            return this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Malformed JSON returns null.
        return null;
    }

}
