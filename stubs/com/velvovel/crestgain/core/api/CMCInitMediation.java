// Stand-in for the mediation SDK's CMCInitMediation: typed reads from an adapter's extras map.
package com.velvovel.crestgain.core.api;

import java.util.Map;

public abstract class CMCInitMediation {
    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object v = map != null ? map.get(key) : null;
        return v != null ? v.toString() : "";
    }

    public static int getIntFromMap(Map<String, Object> map, String key) {
        return getIntFromMap(map, key, 0);
    }

    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        Object v = map != null ? map.get(key) : null;
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v != null ? Integer.parseInt(v.toString().trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
