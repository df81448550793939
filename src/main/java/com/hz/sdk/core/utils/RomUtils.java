package com.hz.sdk.core.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the device runs and its version.
 */
public class RomUtils {

    private static final String[] NAMES = {"huawei", "honor", "vivo", "xiaomi", "oppo", "samsung", "meizu", "oneplus"};
    private static final String[] VERSION_PROPS = {"ro.build.version.emui", "ro.build.version.emui",
            "ro.vivo.os.build.display.id", "ro.build.version.incremental", "ro.build.version.opporom",
            "", "ro.build.display.id", "ro.rom.version"};
    private static RomInfo sRomInfo;

    public static class RomInfo {
        private String name;
        private String version;
        private int romType;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        /**
         * 1 huawei, 2 honor, 3 vivo, 4 xiaomi, 5 oppo, 6 samsung, 7 meizu, 8 oneplus, 0 other.
         */
        public int getRomType() {
            return romType;
        }
    }

    public static boolean isHuawei() {
        return getRomInfo().romType == 1;
    }

    public static boolean isVivo() {
        return getRomInfo().romType == 3;
    }

    public static synchronized RomInfo getRomInfo() {
        if (sRomInfo != null) {
            return sRomInfo;
        }
        RomInfo info = new RomInfo();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        info.name = TextUtils.isEmpty(manufacturer) ? brand : manufacturer;
        for (int i = 0; i < NAMES.length; i++) {
            if (brand.contains(NAMES[i]) || manufacturer.contains(NAMES[i])) {
                info.name = NAMES[i];
                info.romType = i + 1;
                info.version = getSystemProperty(VERSION_PROPS[i]);
                break;
            }
        }
        if (TextUtils.isEmpty(info.version)) {
            info.version = Build.DISPLAY == null ? "" : Build.DISPLAY;
        }
        sRomInfo = info;
        return info;
    }

    private static String getSystemProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
