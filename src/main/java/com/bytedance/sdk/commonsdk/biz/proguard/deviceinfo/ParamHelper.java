package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo;

import com.bytedance.sdk.commonsdk.biz.proguard.device.AesHelper;
import com.solvenex.risk.core.utils.RiskConstant;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskSDKUtils;
import com.solvenex.risk.core.utils.net.RiskHZParameter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters of the risk server: the common device and app facts, a signature over the
 * sorted parameters, and the AES-encrypted body.
 */
public class ParamHelper {

    public static Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.putAll(DeviceInfoCollector.collectBuildInfo());
        params.putAll(DeviceInfoCollector.collectAppInfo());
        params.put("appKey", RiskSDKUtils.Companion.getAppKey());
        params.put("cid", RiskSDKUtils.Companion.getCid());
        params.put("subCid", RiskSDKUtils.Companion.getSubCid());
        params.put("sourceId", RiskSDKUtils.Companion.getSourceId());
        params.put("token", RiskHZParameter.getToken());
        return params;
    }

    public static Map<String, Object> signParams(Map<String, Object> params) {
        Map<String, Object> signed = new HashMap<>(params);
        signed.put("timestamp", System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(signed).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue() instanceof String
                    ? entry.getValue() : RiskJsonUtil.toJson(entry.getValue())).append('&');
        }
        sb.append(RiskSDKUtils.Companion.getAppKey());
        signed.put("sign", md5(sb.toString()));
        return signed;
    }

    public static Map<String, Object> encrypt(Map<String, Object> params) {
        Map<String, Object> body = new HashMap<>();
        body.put("data", AesHelper.aesEncrypt(RiskJsonUtil.toJson(signParams(params)), RiskConstant.RISK_HTTP_ASE_KEY));
        return body;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
