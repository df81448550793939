package com.milavex.sdk;

import android.util.Log;

import com.milavex.sdk.base.models.point.PointAd;

import java.util.HashMap;
import java.util.Map;

/** Records SDK events, errors and crashes as tracking points. */
public final class EventTracker {

    public static void track(PointAd point) {
        PointUploader.enqueue(point);
    }

    public static void trackException(Throwable e) {
        track(errorPoint("exception", e));
    }

    /** A crash ends the process, so its point is written at once. */
    public static void trackCrash(Throwable e) {
        errorPoint("crash", e).insertPointDB();
    }

    private static PointAd errorPoint(String category, Throwable e) {
        PointAd point = new PointAd();
        point.setAc_type("500");
        point.setCategory(category);
        Map<String, String> options = new HashMap<>();
        options.put("msg", String.valueOf(e));
        options.put("stack", Log.getStackTraceString(e));
        point.setOptions(options);
        return point;
    }
}
