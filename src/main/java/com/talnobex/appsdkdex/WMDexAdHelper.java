package com.talnobex.appsdkdex;

/** Settings of the ad helper: where deep-link tracking reports go (none configured). */
public final class WMDexAdHelper {
    public static String baseTrackUrl = "";

    private WMDexAdHelper() {
    }
}
