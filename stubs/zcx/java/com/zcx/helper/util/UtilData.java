// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.util;

import java.io.File;

import com.zcx.helper.app.AppApplication;

public class UtilData {

    /**
     * Deletes the app's internal and external cache folders with everything in them.
     */
    public static void clearAllCache() {
        delete(AppApplication.INSTANCE.getCacheDir());
        delete(AppApplication.INSTANCE.getExternalCacheDir());
    }

    private static void delete(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
