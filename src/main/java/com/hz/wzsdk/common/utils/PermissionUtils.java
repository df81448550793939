package com.hz.wzsdk.common.utils;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * The runtime permissions a feature needs on the running Android version.
 */
public class PermissionUtils {

    /**
     * Reading shared images: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE from Android
     * 11, before that read and write of external storage.
     */
    public static String[] getExternalStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getReadPhonePermission(Context context) {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    public static String[] getLocationPermission(Context context) {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static String[] getExternalStorageAndReadPhonePermission(Context context) {
        String[] storage = getExternalStoragePermission(context);
        String[] all = new String[storage.length + 1];
        System.arraycopy(storage, 0, all, 0, storage.length);
        all[storage.length] = Manifest.permission.READ_PHONE_STATE;
        return all;
    }

    /**
     * True when location by GPS or by network is switched on.
     */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
