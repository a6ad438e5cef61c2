/*
 * Holds one private content string with no accessors.
 */
package com.talvavia.sdk.witgame.http;

public class HttpMessage {
    private String content;
}
