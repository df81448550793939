// Stand-in for the TopOn custom-adapter sample's LogUtil: info logging.
package com.anythink.custom.adapter.util;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
