/*
 * Checks and splits an http or https address. The constructor trims the input, requires a
 * non-empty scheme before "://", lowercases that scheme and accepts only http or https. It then
 * lets java.net.URL pull out the host and port. Every rejection ends in IllegalArgumentException.
 */
package com.talvavia.sdk.witgame.http;

import java.net.URL;

public final class HttpUrl {

    private final String scheme;
    private final String host;
    private final int port;
    private final String url;

    public HttpUrl(String url) {
        if (url == null || url.trim().isEmpty()) throw new IllegalArgumentException("url is null");
        url = url.trim();
        // indexOf gives -1 when "://" is missing and 0 for input such as "://host", so both are
        // rejected.
        if (url.indexOf("://") <= 0) throw new IllegalArgumentException("unexpected url " + url);
        String scheme = url.substring(0, url.indexOf("://")).toLowerCase();
        if (!"http".equals(scheme) && !"https".equals(scheme)) throw new IllegalArgumentException("unexpected scheme: " + scheme);
        this.scheme = scheme;

        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A parse failure is printed above and then rejected here.
        if (parsedUrl == null) throw new IllegalArgumentException("unexpected url " + url);
        this.host = parsedUrl.getHost();
        this.port = parsedUrl.getPort();
        // Keeps the trimmed input exactly as given, including the scheme's original case.
        this.url = url;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean isHttps() {
        return scheme.equals("https");
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return "HttpUrl{" +
                "scheme='" + scheme + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", url='" + url + '\'' +
                '}';
    }
}
