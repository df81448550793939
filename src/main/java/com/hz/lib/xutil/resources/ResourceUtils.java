package com.hz.lib.xutil.resources;

import com.hz.lib.xutil.XUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files bundled in the app's assets.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * The asset file as UTF-8 text, or "" when it is missing.
     */
    public static String getFileFromAssets(String fileName) {
        InputStream in = null;
        try {
            in = XUtil.getContext().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
