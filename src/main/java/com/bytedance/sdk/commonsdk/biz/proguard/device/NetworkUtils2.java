/*
 * Helpers that turn dotted IPv4 text into bytes and a packed 32-bit int, test an address against
 * an inclusive range, fetch a remote page and pull out its first regex match, and resolve a host
 * name to an address string. isIpInRange depends on ipToInt, which depends on toIpBytes. The URL,
 * charset, pattern, separator and log texts all come from StringDecoder at call time. Failures are
 * reported through the return value ("" or zero bytes) rather than thrown, except for runtime
 * exceptions outside the caught types.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import com.solvenex.risk.core.utils.RiskLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：网络相关工具
 */

public class NetworkUtils2 {
    /**
     * 日志标签
     */
    public static String logTag = com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Packs the four bytes big-endian, the first part highest; each mask stops sign extension of a
     * negative byte. For example bytes {192,168,1,1} give 0xC0A80101, which as a signed int is
     * -1062731519.
     */
    public static int ipToInt(String ipAddress) {
        byte[] ipBytes = toIpBytes(ipAddress);
        int ip = 0x000000FF & ipBytes[3] | 0x0000FF00 & (ipBytes[2] << 8) | 0x00FF0000 & (ipBytes[1] << 16);
        return 0xFF000000 & (ipBytes[0] << 24) | ip;
    }

    public static boolean isIpInRange(String ip, String minIpStr, String maxIpStr) {
        // 按无符号数比较，避免高位地址变为负数
        long checkIp = ipToInt(ip) & 0xFFFFFFFFL;
        long minIp = ipToInt(minIpStr) & 0xFFFFFFFFL;
        long maxIp = ipToInt(maxIpStr) & 0xFFFFFFFFL;
        return checkIp >= minIp && checkIp <= maxIp;
    }

    /**
     * The result has one byte per split part, with no check that there are four.
     */
    public static byte[] toIpBytes(String ipAddress) {
        try {
            // Any exception, such as a null address or a non-numeric part, falls through to the
            // zero-filled fallback below.
            String[] sArr = ipAddress.split(com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{127, -101}, new byte[]{}));
            byte[] res = new byte[sArr.length];
            for (int i = 0; i < res.length; i++) {
                // Only the low eight bits are kept, so 256 becomes 0 and 300 becomes 44.
                res[i] = (byte)(Integer.parseInt(sArr[i]) & 0xFF);
            }
            return res;
        } catch (Exception e) {
            return new byte[4];
        }
    }

    /**
     * 请求远程地址，返回响应文本中第一个匹配的内容
     */
    public static String fetchMatchedText() {
        String result = "";
        URL infoUrl = null;
        InputStream inStream = null;
        HttpURLConnection connection = null;
        try {
            infoUrl = new URL(com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            connection = (HttpURLConnection) infoUrl.openConnection();
            // Only a 200 response is read; any other status leaves result empty.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{})));
                StringBuilder strber = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Re-appends the line break that readLine strips, so patterns can span lines.
                    strber.append(line + "\n");
                }
                Pattern pattern = Pattern.compile(com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                Matcher matcher = pattern.matcher(strber.toString());
                if (matcher.find()) {
                    // group() with no index returns the whole first match, not a capture group.
                    result = matcher.group();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing runs even after a failure; each resource is released only if it was opened.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is logged even when it is empty.
        RiskLogUtils.e(com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{}),result);
        return result;
    }

    /**
     * 取指定host的IP地址
     */
    public static String resolveHostAddress(String host) {
        String ha = "";
        try {
            ha = InetAddress.getByName(host.replace(com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .replace(com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), "")).getHostAddress();
            RiskLogUtils.d(logTag,com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{}) + host + com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder.decode(new byte[]{}, new byte[]{}) + ha);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ha;
    }
}
