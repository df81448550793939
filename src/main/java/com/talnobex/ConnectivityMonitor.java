/*
 * Watches connectivity broadcasts and calls the callback only when the connected state flips.
 * start takes a snapshot of the current state and then registers the receiver, and stop
 * unregisters it. The registered flag makes repeated start or stop calls do nothing, so the
 * receiver is never registered or unregistered twice.
 */
package com.talnobex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * NetworkWatcher 的基础实现
 */
public final class ConnectivityMonitor implements NetworkWatcher {
    public final Context appContext;
    public final NetworkWatcher.ConnectivityCallback listener;
    public boolean connected;

    // 监听网络连接变化，状态改变时通知回调
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the previous snapshot, so a broadcast that reports an unchanged
            // state does not reach the listener.
            boolean wasConnected = connected;
            connected = isNetworkConnected(context);
            if (wasConnected != connected) {
                listener.onConnectivityChanged(connected);
            }
        }
    };

    public boolean registered;

    public ConnectivityMonitor(Context context, NetworkWatcher.ConnectivityCallback listener) {
        // Holds the application context, so registration is not tied to the lifetime of the
        // context that was passed in.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * 获取网络状态
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null, which counts as disconnected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void start() {
        if (!registered) {
            // Takes the snapshot before registering, so the first broadcast only fires the
            // callback if the state differs from this value.
            connected = isNetworkConnected(appContext);
            appContext.registerReceiver(
                    connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    @Override
    public void stop() {
        if (registered) {
            appContext.unregisterReceiver(connectivityReceiver);
            registered = false;
        }
    }
}
