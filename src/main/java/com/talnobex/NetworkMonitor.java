package com.talnobex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.sdk.commonsdk.biz.proguard.download.SdkManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners the network type whenever connectivity changes; -1 means no network. */
public final class NetworkMonitor {
    public interface Listener {
        void onNetworkChanged(int networkType);
    }

    public static final class Holder {
        public static final NetworkMonitor instance = new NetworkMonitor();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private ConnectivityMonitor monitor;

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
        final Context context = SdkManager.getContext();
        if (monitor == null && context != null) {
            monitor = new ConnectivityMonitor(context, new NetworkWatcher.ConnectivityCallback() {
                @Override
                public void onConnectivityChanged(boolean isConnected) {
                    int type = -1;
                    if (isConnected) {
                        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        type = info != null ? info.getType() : -1;
                    }
                    for (Listener l : listeners) {
                        l.onNetworkChanged(type);
                    }
                }
            });
            monitor.start();
        }
    }
}
