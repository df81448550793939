package com.milavex.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.commonsdk.biz.proguard.oaid.CnOaidHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.OaidCallback;

/** The device ids the SDK reports: Android id, IMEI where readable, OAID, and the host's user id. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private static volatile String userId = "";
    private volatile String androidId = "";
    private volatile String imei = "";
    private volatile String oaid = "";

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public void init(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = id == null ? "" : id;
        } catch (Exception ignored) {
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String value = tm == null ? null : tm.getImei();
            imei = value == null ? "" : value;
        } catch (Exception ignored) {
        }
        CnOaidHelper.requestOaid(context, new OaidCallback() {
            @Override
            public void onOAIDGetComplete(String value) {
                oaid = value == null ? "" : value;
            }

            @Override
            public void onOAIDGetError(Exception exception) {
                SdkLog.info("oaid unavailable: " + exception);
            }
        });
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }
}
