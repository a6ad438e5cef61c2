/*
 * Request methods; value() returns the constant's name, GET or POST.
 */
package com.talvavia.sdk.witgame.http;

public enum HttpMethod {
    GET, POST;

    public String value() {
        return name();
    }
}
