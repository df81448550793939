package com.hz.sdk.core.utils;

import android.content.Context;

/**
 * IMEI of each SIM slot; "" without READ_PHONE_STATE or when the system refuses it (Android 10+).
 */
public class ImeiUtil {

    public static String getImei1Value(Context context) {
        return getImei(context, 0);
    }

    public static String getImei2Value(Context context) {
        return getImei(context, 1);
    }

    private static String getImei(Context context, int slot) {
        try {
            String imei = PhoneUtils.telephony(context).getImei(slot);
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }
}
