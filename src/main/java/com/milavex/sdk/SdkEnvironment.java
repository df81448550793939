package com.milavex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * What the SDK knows of its surroundings: whether this is the first launch with the SDK, whether
 * crash monitoring is on, and its storage folder; its modules log the app version and network.
 */
public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();
    private volatile boolean newInstall;
    private volatile boolean monitorEnabled = true;
    private volatile File storageDir;

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    /** Logs the app version the SDK runs in. */
    public static ModuleRegistry.Module staticModule() {
        return new ModuleRegistry.Module() {
            public void attach(Context context) {
                try {
                    SdkLog.info("app version " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                } catch (Exception ignored) {
                }
            }

            public void start(Context context) {
            }
        };
    }

    /** Logs whether the device is online at start. */
    public ModuleRegistry.Module networkModule() {
        return new ModuleRegistry.Module() {
            public void attach(Context context) {
            }

            public void start(Context context) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                SdkLog.info("network connected: " + (info != null && info.isConnected()));
            }
        };
    }

    /** Makes the SDK's folder in the app's files. */
    public ModuleRegistry.Module storageModule() {
        return new ModuleRegistry.Module() {
            public void attach(Context context) {
                storageDir = new File(context.getFilesDir(), "milavex");
            }

            public void start(Context context) {
                storageDir.mkdirs();
            }
        };
    }

    /** Loads the stored state; the first call on a device marks it a new install. */
    public void load() {
        SharedPreferences prefs = Prefs.get();
        if (prefs == null) {
            return;
        }
        newInstall = !prefs.contains("first_init_ts");
        if (newInstall) {
            prefs.edit().putLong("first_init_ts", System.currentTimeMillis()).apply();
        }
        monitorEnabled = prefs.getBoolean("monitor_enabled", true);
    }

    public boolean isNewInstall() {
        return newInstall;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    File getStorageDir() {
        return storageDir;
    }
}
