// Stand-in for the Shuzilm device-id SDK: no id service here, every query answers an empty id.
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
