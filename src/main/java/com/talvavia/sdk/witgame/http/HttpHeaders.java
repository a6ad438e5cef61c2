/*
 * Holds headers as a map from name to a list of values. Names match regardless of case, so
 * "Accept" and "accept" share one entry. add appends rather than replaces, and a blank name or
 * value is silently dropped.
 */
package com.talvavia.sdk.witgame.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class HttpHeaders {

    /**
     * The TreeMap keeps names sorted, and each entry keeps the casing of the first add for that
     * name.
     */
    private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public HttpHeaders add(String name, String value) {
        if (name == null || name.trim().isEmpty()) return this;
        if (value == null || value.trim().isEmpty()) return this;
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
        return this;
    }

    public HttpHeaders remove(String name) {
        if (name == null || name.trim().isEmpty() || !headers.containsKey(name)) return this;
        headers.remove(name);
        return this;
    }

    public Set<String> names() {
        // This is the map's live key view, so removing a name from it also removes that header.
        return headers.keySet();
    }

    /**
     * The result is a fresh copy, so edits to it never reach the stored list. An unknown or blank
     * name gives an empty list, never null.
     */
    public List<String> values(String name) {
        if (name == null || name.trim().isEmpty() || !headers.containsKey(name)) return new ArrayList<>();
        List<String> values = new ArrayList<>();
        values.addAll(headers.get(name));
        return values;
    }
}
