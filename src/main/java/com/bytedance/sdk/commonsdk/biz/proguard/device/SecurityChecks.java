package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Signs of a hooking framework in this process: its classes, its frames in a stack trace, its
 * libraries in the memory map, hooked (native) framework methods, and a missing installer.
 */
public class SecurityChecks {

    private static final String[] HOOK_MARKERS = {"xposed", "substrate", "frida", "lsposed", "edxp", "riru"};
    private static final String HOOK_BRIDGE = "de.robv.android.xposed.XposedBridge";

    private static boolean hasMarker(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase();
        for (String marker : HOOK_MARKERS) {
            if (lower.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkStackTrace(Context context) {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (hasMarker(element.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkHookMapKeys() {
        try {
            Class<?> bridge = Class.forName(HOOK_BRIDGE, false, ClassLoader.getSystemClassLoader());
            java.lang.reflect.Field field = bridge.getDeclaredField("sHookedMethodCallbacks");
            field.setAccessible(true);
            Object callbacks = field.get(null);
            return callbacks instanceof Map && !((Map<?, ?>) callbacks).isEmpty();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean checkHookClassLoader() {
        ClassLoader loader = SecurityChecks.class.getClassLoader();
        while (loader != null) {
            if (hasMarker(loader.getClass().getName())) {
                return true;
            }
            loader = loader.getParent();
        }
        return false;
    }

    public static boolean isTargetClassLoadable() {
        try {
            Class.forName(HOOK_BRIDGE, false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isThrowableMethodNative() {
        try {
            Method method = Throwable.class.getDeclaredMethod("getStackTrace");
            return Modifier.isNative(method.getModifiers());
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean checkSuspiciousMaps() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if ((line.endsWith(".so") || line.endsWith(".jar")) && hasMarker(line)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }

    public static boolean checkPackageInstaller(Context context) {
        try {
            String installer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
            return hasMarker(installer);
        } catch (Throwable t) {
            return false;
        }
    }
}
