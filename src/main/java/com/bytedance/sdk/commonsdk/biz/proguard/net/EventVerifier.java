package com.bytedance.sdk.commonsdk.biz.proguard.net;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one event pack to the first report host that answers and tells whether the answer asks
 * the sender to slow down.
 */
public class EventVerifier {

    /** Posts the pack to each host in turn until one answers; returns that HTTP status, or -1. */
    public static int send(String[] urls, Object data, Object sendConfig) {
        if (urls == null || data == null) {
            return -1;
        }
        byte[] body = data instanceof byte[] ? (byte[]) data : String.valueOf(data).getBytes(StandardCharsets.UTF_8);
        for (String url : urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
                return conn.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return -1;
    }

    /** A busy or failing server (429 or 5xx) asks for a lower sending frequency. */
    public static boolean shouldDowngrade(int code) {
        return code == 429 || (code >= 500 && code < 600);
    }
}
