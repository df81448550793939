package com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.hz.sdk.core.utils.DeviceUtils;
import com.hz.sdk.core.utils.ImeiUtil;
import com.hz.sdk.core.utils.PhoneUtils;

/** Phone and device facts: IMEI, IMSI, SIM, operator, brand, model, Android version. */
public final class PhoneInfo {

    public static String getImei1(Context context) {
        return ImeiUtil.getImei1Value(context);
    }

    public static String getImei2(Context context) {
        return ImeiUtil.getImei2Value(context);
    }

    public static String getImsi1(Context context) {
        return PhoneUtils.getImsi1(context);
    }

    public static String getImsi2(Context context) {
        return PhoneUtils.getImsi2(context);
    }

    public static String getSimSerialNumber(Context context) {
        return PhoneUtils.getSimSerialNumber(context);
    }

    /** The SIM operator, as a number from its network code. */
    public static int getSimOperatorByMnc(Context context) {
        return PhoneUtils.getSimOperatorByMnc(context);
    }

    public static String getSimCountryIso(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = tm == null ? null : tm.getSimCountryIso();
            return iso == null ? "" : iso;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return DeviceUtils.getBrand();
    }

    public static String getModel() {
        return DeviceUtils.getModel();
    }

    public static String getSdkVersionName() {
        return DeviceUtils.getSDKVersionName();
    }

    public static int getSdkVersionCode() {
        return DeviceUtils.getSDKVersionCode();
    }
}
