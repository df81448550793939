package com.hz.wzsdk.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetAddress;

public class NetUtils {

    /**
     * IP address the host of url resolves to, or "" when it cannot be resolved.
     * Blocks on DNS, so call it off the main thread.
     */
    public static String getINetAddress(String url) {
        try {
            String host = url.contains("://") ? Uri.parse(url).getHost() : url;
            if (TextUtils.isEmpty(host)) {
                return "";
            }
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Whether IPv4 address ip lies in the range start..end (both included).
     */
    public static boolean containsIpV4s(String ip, String start, String end) {
        long value = ipV4ToLong(ip);
        return value >= ipV4ToLong(start) && value <= ipV4ToLong(end);
    }

    private static long ipV4ToLong(String ip) {
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("not an IPv4 address: " + ip);
        }
        long value = 0;
        for (String part : parts) {
            int n = Integer.parseInt(part);
            if (n < 0 || n > 255) {
                throw new IllegalArgumentException("not an IPv4 address: " + ip);
            }
            value = (value << 8) | n;
        }
        return value;
    }
}
