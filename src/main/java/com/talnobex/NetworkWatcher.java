package com.talnobex;

/** Watches the network connection. */
public interface NetworkWatcher {
    interface ConnectivityCallback {
        void onConnectivityChanged(boolean isConnected);
    }

    void start();

    void stop();

    void release();
}
