package com.bytedance.sdk.commonsdk.biz.proguard.net;

import com.solvenex.risk.core.utils.RiskConstant;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts JSON to the risk server and hands the decrypted payload of its reply to the callback.
 */
public class RiskHttpClient {

    public static final RiskHttpClient INSTANCE = new RiskHttpClient();

    public void send(String url, Map<String, Object> params, ResponseCallback callback) throws Throwable {
        String reply = post(url, params);
        callback.onResult(RiskResponseParser.parseResponse(reply, RiskConstant.RISK_HTTP_ASE_KEY));
    }

    /** Posts the parameters as a JSON body and returns the reply text; a non-2xx status throws. */
    public String post(String url, Map<String, ?> params) throws Exception {
        RiskLogUtils.d("post " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(RiskJsonUtil.toJson(params).getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IllegalStateException("http " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
