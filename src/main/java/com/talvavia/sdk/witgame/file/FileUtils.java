/*
 * Saves a bitmap to a file as PNG, creating missing parent directories first. It returns false
 * when directory creation, opening, writing or compression fails.
 */
package com.talvavia.sdk.witgame.file;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    /**
     * Writes the bitmap as a PNG; false when the file cannot be written.
     */
    public static boolean saveBitmap(Context context, File file, Bitmap bitmap) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // try-with-resources closes the stream whether compression succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
