package com.milavex.sdk;

import android.content.SharedPreferences;

/** Whether ads may be personalised; kept in the SDK's preferences when asked to. */
public final class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();
    private volatile boolean personalized = true;

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void setPersonalized(boolean on, boolean persist) {
        personalized = on;
        SharedPreferences prefs = Prefs.get();
        if (persist && prefs != null) {
            prefs.edit().putBoolean("personalized", on).apply();
        }
        SdkLog.info("personalized ads " + (personalized ? "on" : "off"));
    }
}
