/*
 * Carries the outcome of one HTTP request: the URL, header map and parameter map given at
 * construction, plus status code, body, message, method, success flag and time set afterwards
 * through chained setters. The maps are stored as passed, not copied, and read back through name
 * lookups; getHeaderValues alone returns a fresh list.
 */
package com.talvavia.sdk.witgame.model2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Http结果
 */
public final class HttpResponse {

    private final String url;
    private final Map<String, List<String>> headerMap;
    private final Map<String, String> paramMap;

    /**
     * Stays -1 until setCode is called, so a response that never got a status differs from any
     * real HTTP code.
     */
    private int code = -1;
    private String content;
    private String message;
    private String method;
    private boolean success = false;
    private long time;

    /**
     * Both maps must be non-null or a NullPointerException is thrown; url is not checked and may
     * be null.
     */
    public HttpResponse(
            String url,
            Map<String, List<String>> headerMap,
            Map<String, String> paramMap) {
        this.url = url;
        if (headerMap == null || paramMap == null) {
            throw new NullPointerException("headerMap or paramMap is null");
        }
        this.headerMap = headerMap;
        this.paramMap = paramMap;
    }

    /**
     * Builds an empty response with a "" URL and empty maps, which the main constructor's null
     * check accepts.
     */
    public HttpResponse() {
        this("", new HashMap<String, List<String>>(), new HashMap<String, String>());
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public HttpResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HttpResponse setContent(String content) {
        this.content = content;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public HttpResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public HttpResponse setMethod(String method) {
        this.method = method;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public HttpResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public long getTime() {
        return time;
    }

    public HttpResponse setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * Returns the stored map's key set, so it reflects later changes to that map.
     */
    public Set<String> getHeaderNames() {
        return headerMap.keySet();
    }

    /**
     * Copies the values into a new list, so callers may change the result freely; an unknown name
     * gives an empty list rather than null.
     */
    public List<String> getHeaderValues(String name) {
        List<String> valueList = new ArrayList<>();
        List<String> list = headerMap.get(name);
        if (list != null) {
            for (String value : list) {
                valueList.add(value);
            }
        }
        return valueList;
    }

    public Set<String> getParamNames() {
        return paramMap.keySet();
    }

    /**
     * Returns null both for an unknown name and for a name mapped to null.
     */
    public String getParam(String name) {
        return paramMap.get(name);
    }

    @Override
    public String toString() {
        return "RRResult{" +
                "url='" + url + '\'' +
                ", headerMap=" + headerMap +
                ", paramMap=" + paramMap +
                ", code=" + code +
                ", content='" + content + '\'' +
                ", message='" + message + '\'' +
                ", method='" + method + '\'' +
                ", success=" + success +
                ", time=" + time +
                '}';
    }

    public String toJson() {
        JSONObject json = new JSONObject();

        return json.toString();
    }
}
