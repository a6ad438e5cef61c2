/*
 * Contract for cookie sets stored per URL: save one set, drop or read a URL's set, or list every
 * stored set.
 */
package com.talvavia.sdk.witgame.data.contract;

import com.talvavia.sdk.witgame.data.model.Cookie;

import java.util.HashSet;
import java.util.List;

public interface CookieDao {
    boolean saveCookie(Cookie cookie);

    boolean removeCookies(String url);

    HashSet<String> getCookies(String url);

    List<Cookie> getAllCookies();
}
