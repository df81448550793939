package com.bytedance.sdk.commonsdk.biz.proguard.ECjLEu12bECjLEu746u12b;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.hz.sdk.core.utils.DeviceUtils;
import com.hz.sdk.core.utils.ImeiUtil;
import com.hz.sdk.core.utils.PhoneUtils;

/** Phone and device facts: IMEI, IMSI, SIM, operator, brand, model, Android version. */
public final class p {

    public static String PMOieYĊPMOieY̗Ċ(Context context) {
        return ImeiUtil.getImei1Value(context);
    }

    public static String Xrf33ĬXrf33ࡂĬ(Context context) {
        return ImeiUtil.getImei2Value(context);
    }

    public static String l2jF0Ĵl2jF0ຝĴ(Context context) {
        return PhoneUtils.getImsi1(context);
    }

    public static String wouaoząwouaozౖą(Context context) {
        return PhoneUtils.getImsi2(context);
    }

    public static String cEwzĥcEwzࣸĥ(Context context) {
        return PhoneUtils.getSimSerialNumber(context);
    }

    /** The SIM operator, as a number from its network code. */
    public static int tiapRėtiapRೞė(Context context) {
        return PhoneUtils.getSimOperatorByMnc(context);
    }

    public static String tt2oĐtt2oࣵĐ(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = tm == null ? null : tm.getSimCountryIso();
            return iso == null ? "" : iso;
        } catch (Exception e) {
            return "";
        }
    }

    public static String ho8mkĉho8mk͜ĉ() {
        return DeviceUtils.getBrand();
    }

    public static String fjJQ4lĄfjJQ4lৌĄ() {
        return DeviceUtils.getModel();
    }

    public static String NgFxIaćNgFxIaટć() {
        return DeviceUtils.getSDKVersionName();
    }

    public static int GynwYľGynwYشľ() {
        return DeviceUtils.getSDKVersionCode();
    }
}
