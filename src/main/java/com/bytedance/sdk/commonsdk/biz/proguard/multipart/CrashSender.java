package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;

import org.json.JSONObject;

/**
 * Uploads one crash report as a gzip multipart form to the crash upload URL of the SDK config.
 */
public class CrashSender {
    private static final CrashSender INSTANCE = new CrashSender();

    public static CrashSender getInstance() {
        return INSTANCE;
    }

    /**
     * False without an upload URL, without a network, or when the server does not answer OK.
     */
    public boolean upload(long crashTime, JSONObject report) {
        String url = CrashSdkHolder.getConfigManager().getJavaCrashUploadUrl();
        if (TextUtils.isEmpty(url) || report == null || !CrashSdkHolder.isNetworkEnabled()) {
            return false;
        }
        try {
            MultipartRequest request = CrashSdkHolder.createNetworkRequest(url, null, null, true);
            request.addFormField("crash_time", String.valueOf(crashTime), true);
            request.addFormField("json", report.toString(), false);
            String response = request.readResponse();
            return response != null && !"error".equals(response);
        } catch (Throwable t) {
            return false;
        }
    }
}
