// Stand-in for TUIContact's logger.
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.util.Log;

public class TUIContactLog {
    public static void i(String tag, String msg) {
        Log.i("TUIContact-" + tag, String.valueOf(msg));
    }
}
