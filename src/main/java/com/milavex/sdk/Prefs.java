package com.milavex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's preference file. */
public final class Prefs {
    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static SharedPreferences get() {
        return prefs;
    }
}
