package com.pridatec.middlepush.utils;

import com.pridatec.middlepush.app.App;

import java.io.File;

/**
 * Where the app writes its own files.
 */
public class PathUtils {

    /**
     * A new file path in the app's cache folder for a video cover frame (JPEG).
     */
    public static String getCoverImagePath() {
        File dir = new File(App.getInstance().getCacheDir(), "cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "cover_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
