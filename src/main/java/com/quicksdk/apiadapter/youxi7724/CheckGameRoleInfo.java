package com.quicksdk.apiadapter.youxi7724;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role info the game gave last; null is kept as given, the callers check it themselves.
 */
public class CheckGameRoleInfo {
    /**
     * One value for the whole process; each call replaces the previous one.
     */
    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }
}
