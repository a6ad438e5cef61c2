/*
 * A final class that declares no fields or methods.
 */
package com.talvavia.sdk.witgame.http;

public final class HttpUtil {
}
