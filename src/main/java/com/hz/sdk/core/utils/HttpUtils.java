package com.hz.sdk.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every request to the server carries: the plain ones beside "data", and the
 * ones that go encrypted inside "data".
 */
public class HttpUtils {

    /**
     * Identifiers cached once known: Android id, the device-id SDK's id (smId) and the OAID.
     */
    public static String androidId = "";
    public static String did = "";
    public static String oaid = "";

    public static Map<String, Object> getCommonParams() {
        Context context = SDKCore.getContext();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", nonNull(SDKCore.getAppId()));
        params.put("cid", nonNull(HZParameter.getChannelId()));
        params.put("deviceId", nonNull(HZParameter.getDeviceId()));
        params.put("packageName", context.getPackageName());
        params.put("appVersionCode", HZParameter.getAppVersionCode());
        params.put("platform", HZParameter.getPlatformType());
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    public static Map<String, Object> getCommonEncryptParams() {
        Context context = SDKCore.getContext();
        if (TextUtils.isEmpty(androidId)) {
            androidId = nonNull(HZParameter.getAndroidId(context));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appId", nonNull(SDKCore.getAppId()));
        params.put("cid", nonNull(HZParameter.getChannelId()));
        params.put("deviceId", nonNull(HZParameter.getDeviceId()));
        params.put("hzToken", nonNull(HZParameter.getToken()));
        params.put("memberId", nonNull(HZParameter.getMemberId()));
        params.put("mediaId", nonNull(HZParameter.getMediaId()));
        params.put("inviteCode", nonNull(HZParameter.getInviteCode()));
        params.put("oaid", TextUtils.isEmpty(oaid) ? nonNull(HZParameter.getOaid()) : oaid);
        params.put("androidId", androidId);
        params.put("did", nonNull(did));
        params.put("imei", nonNull(HZParameter.getIMEI(context)));
        params.put("brand", HZParameter.getBrand());
        params.put("model", HZParameter.getModel());
        params.put("osVersion", nonNull(HZParameter.getSDKVersionName()));
        params.put("osVersionCode", HZParameter.getSDKVersionCode());
        params.put("romName", nonNull(HZParameter.getRomName()));
        params.put("romVersion", nonNull(HZParameter.getRomVersion()));
        params.put("packageName", context.getPackageName());
        params.put("appVersionCode", HZParameter.getAppVersionCode());
        params.put("appVersionName", nonNull(HZParameter.getAppVersionName()));
        params.put("networkType", HZParameter.getNetworkType(context));
        params.put("operator", HZParameter.getOperator(context));
        params.put("screenWidth", HZParameter.getScreenWidth(context));
        params.put("screenHeight", HZParameter.getScreenHeight(context));
        params.put("platform", HZParameter.getPlatformType());
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
