package com.hz.lib.xutil.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.NetworkChangeReceiver;

/**
 * Network state and change observers.
 */
public final class NetworkUtils {

    public enum NetState {
        NET_NO, NET_WIFI, NET_MOBILE, NET_OTHER
    }

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(XUtil.getContext());
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static NetState getNetStateType() {
        NetworkInfo info = getActiveNetworkInfo(XUtil.getContext());
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetState.NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetState.NET_MOBILE;
            default:
                return NetState.NET_OTHER;
        }
    }

    /**
     * Observers are told when the connection comes or goes, until they are removed.
     */
    public static void addNetworkChangeObserver(NetworkChangeReceiver.NetStateChangeObserver observer) {
        NetworkChangeReceiver.registerObserver(XUtil.getContext(), observer);
    }

    public static void removeNetworkChangeObserver(NetworkChangeReceiver.NetStateChangeObserver observer) {
        NetworkChangeReceiver.unregisterObserver(observer);
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
