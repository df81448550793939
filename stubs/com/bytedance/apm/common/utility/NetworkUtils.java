// Stand-in for ByteDance APM's network helper (obfuscated method names kept as the callers write
// them): network kind from the system connectivity service.
package com.bytedance.apm.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;

public class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** Network kind: NETWORK_NONE, NETWORK_WIFI or NETWORK_MOBILE. */
    public static int LNDLHČLNDLH҅Č(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
        } catch (Exception e) {
            return NETWORK_NONE;
        }
    }

    /** Access name of a network kind: "wifi", "mobile" or "none". */
    public static String PMOieYĊPMOieY̗Ċ(int type) {
        return type == NETWORK_WIFI ? "wifi" : type == NETWORK_MOBILE ? "mobile" : "none";
    }

    /** Access name of the current network. */
    public static String M2gtođM2gtoঢđ(Context context) {
        return PMOieYĊPMOieY̗Ċ(LNDLHČLNDLH҅Č(context));
    }

    /** Prepares a connection for an upload: fixed timeouts. */
    public static void R2Hj8ěR2Hj8ॷě(HttpURLConnection connection) {
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
    }
}
