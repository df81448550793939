package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.talnobex.common.bean.ActionReqBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts deep-link tracking results as JSON. */
public final class TrackReporter {
    private static final TrackReporter INSTANCE = new TrackReporter();

    public static TrackReporter getInstance() {
        return INSTANCE;
    }

    /** Sends the bean in the background; does nothing without a url. */
    public void sendReport(final String url, final ActionReqBean bean) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ThreadPoolManager.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(FastJsonUtil.toJSONString(bean).getBytes("UTF-8"));
                    }
                    InsightLog.logDebug("TrackReporter", "sendReport code = " + connection.getResponseCode());
                } catch (Exception e) {
                    InsightLog.logExceptionWithTag("TrackReporter", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
