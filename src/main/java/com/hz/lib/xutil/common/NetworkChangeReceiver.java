package com.hz.lib.xutil.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.hz.lib.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes and tells the observers added through NetworkUtils. It is
 * registered with the application context when the first observer is added.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        /**
         * @param isWifi true when the new connection is Wi-Fi
         */
        void onConnect(boolean isWifi);

        void onDisconnect();
    }

    private static final List<NetStateChangeObserver> OBSERVERS = new ArrayList<>();
    private static NetworkChangeReceiver sReceiver;

    public static void registerObserver(Context context, NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (OBSERVERS) {
            if (!OBSERVERS.contains(observer)) {
                OBSERVERS.add(observer);
            }
            if (sReceiver == null) {
                sReceiver = new NetworkChangeReceiver();
                context.getApplicationContext().registerReceiver(sReceiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        synchronized (OBSERVERS) {
            OBSERVERS.remove(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkUtils.NetState state = NetworkUtils.getNetStateType();
        List<NetStateChangeObserver> observers;
        synchronized (OBSERVERS) {
            observers = new ArrayList<>(OBSERVERS);
        }
        for (NetStateChangeObserver observer : observers) {
            if (state == NetworkUtils.NetState.NET_NO) {
                observer.onDisconnect();
            } else {
                observer.onConnect(state == NetworkUtils.NetState.NET_WIFI);
            }
        }
    }
}
