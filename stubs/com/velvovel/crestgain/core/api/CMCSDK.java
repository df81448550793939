// Stand-in for the mediation SDK's CMCSDK.
package com.velvovel.crestgain.core.api;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Init and global settings. Init succeeds; the stand-in has a single placeholder ad source, so the source filters
 * have nothing to act on.
 */
public class CMCSDK {
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
    }

    public static void setChannel(String channel) {
    }

    public static void setSubChannel(String subChannel) {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void initCustomMap(Map<String, Object> customMap) {
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
    }

    public static void setFilterAdSourceIdList(String placementId, List<String> adSourceIds) {
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
    }

    public static void setForbidShowNetworkFirmIdList(String placementId, List<String> firmIds) {
    }

    public static void putFilter(String placementId, ATWaterfallFilter filter) {
    }

    public static void removeFilterWithPlacementId(String placementId) {
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }
}
