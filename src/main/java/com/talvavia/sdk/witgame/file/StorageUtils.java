/*
 * Reports how many bytes on a directory's volume this app may use.
 */
package com.talvavia.sdk.witgame.file;

import java.io.File;

public final class StorageUtils {

    public static long getAvailableSpace(File dir) {
        return dir.getUsableSpace();
    }
}
