/*
 * Single-method callback for a denied permission.
 */
package com.talvavia.sdk.witgame.ui.dialog;

public interface PermissionDeniedListener {

    void onPermissionDenied();
}
