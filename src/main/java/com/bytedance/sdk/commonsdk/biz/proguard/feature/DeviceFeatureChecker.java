package com.bytedance.sdk.commonsdk.biz.proguard.feature;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * Emulator detection from the build fields and the absence of motion sensors.
 */
public class DeviceFeatureChecker {

    public static boolean isEmulator(Context context) {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                || (Build.MODEL != null && (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")))
                || (Build.PRODUCT != null && (Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator")))
                || (Build.BRAND != null && Build.BRAND.startsWith("generic") && Build.DEVICE != null && Build.DEVICE.startsWith("generic"))) {
            return true;
        }
        if (context != null) {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            return sm == null || (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null
                    && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null);
        }
        return false;
    }
}
