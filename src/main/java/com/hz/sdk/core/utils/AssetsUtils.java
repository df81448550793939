package com.hz.sdk.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * Text of an asset file (UTF-8), or "" when it is missing.
     */
    public static String getDataFromAsset(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return new String(os.toByteArray(), "UTF-8");
        } catch (Exception e) {
            LogUtils.e("[Assets] read " + fileName + " fail: " + e.getMessage());
            return "";
        } finally {
            CloseUtils.closeIO(is);
        }
    }
}
