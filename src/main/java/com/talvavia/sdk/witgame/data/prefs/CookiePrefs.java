/*
 * Stores each URL's cookie strings as a string set under the fixed prefix followed by the URL, so
 * the URL is recovered by stripping the prefix. getAllCookies scans every key in the file for that
 * prefix, and getCookies searches the resulting list for an exact URL match.
 */
package com.talvavia.sdk.witgame.data.prefs;

import android.content.Context;

import com.talvavia.sdk.witgame.data.contract.CookieDao;
import com.talvavia.sdk.witgame.data.model.Cookie;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CookiePrefs extends PrefsBase implements CookieDao {
    private final String cookieKeyPrefix = "prefix_cookies_";

    public CookiePrefs(Context context) {
        super(context);
    }

    @Override
    public boolean saveCookie(Cookie cookie) {
        // Saving replaces the whole stored set for that URL, and a null or empty URL is refused
        // with false.
        if(cookie == null || cookie.getUrl() == null || cookie.getUrl().isEmpty())
            return false;

        String prefsKey = cookieKeyPrefix;
        prefsKey += cookie.getUrl();
        return putStringSet(prefsKey, cookie.getCookieSet());
    }

    @Override
    public boolean removeCookies(String url) {
        // Removes every cookie for the URL in one commit.
        return remove(cookieKeyPrefix + url);
    }

    @Override
    public HashSet<String> getCookies(String url) {
        HashSet<String> cookies = new HashSet<String>();

        List<Cookie> cookieList = getAllCookies();
        for(Cookie item : cookieList) {
            // Only an exact URL match counts. When nothing matches, the empty set created above is
            // returned, never null.
            if(item.getUrl().equals(url)) {
                cookies = item.getCookieSet();
                break;
            }
        }

        return cookies;
    }

    @Override
    public List<Cookie> getAllCookies() {
        List<Cookie> cookieList = new ArrayList<Cookie>();
        for(String k : getAll().keySet()) {
            // Keys without the prefix, such as the account entry, belong to other stores sharing
            // the same preferences file and are skipped.
            if(k == null || !k.startsWith(cookieKeyPrefix))
                continue;

            String url = k.substring(cookieKeyPrefix.length());
            Set<String> cookieSet = getStringSet(k, new HashSet<String>());
            Cookie item = new Cookie().setUrl(url).setCookieSet(cookieSet);
            cookieList.add(item);
        }

        return cookieList;
    }
}
