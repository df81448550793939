/*
 * Blocking GET helper that returns the body of a 200 reply decoded as UTF-8 and throws IOException
 * for any other status.
 */
package com.hz.sdk.core.net;

import android.text.TextUtils;

import com.hz.sdk.core.utils.CloseUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP standard Get request
 */
public class HttpGet {

    public static String doGet(String reqUrl) throws Throwable {
        return doGet(reqUrl, null);
    }

    /**
     * A null or empty userAgent sends "Android". Redirects are not followed, so a 3xx reply ends
     * in the status IOException. Both timeouts are 20 seconds.
     */
    public static String doGet(String reqUrl, String userAgent) throws Throwable {
        URL url = new URL(reqUrl);
        final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("User-Agent", TextUtils.isEmpty(userAgent) ? "Android" : userAgent);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(false);
        connection.setReadTimeout(20000);
        connection.setConnectTimeout(20000);
        connection.connect();
        BufferedInputStream bis = null;
        try {
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(connection.getInputStream());
                return inputStream2String(bis);
            } else
                throw new IOException("Http Status Code Error: " + responseCode);
        } finally {
            // Reached on both paths; bis is still null when the status check throws.
            CloseUtils.closeIO(bis);
        }
    }

    /**
     * All bytes are collected before a single decode, so a multi-byte UTF-8 character split across
     * two 1024-byte reads stays intact.
     */
    private static String inputStream2String(InputStream bis) throws Throwable {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = bis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] data = baos.toByteArray();
        return new String(data, HttpBase.DEF_CHARSET);
    }

}
