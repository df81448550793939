/*
 * Reads channel data packed into the installed APK. The APK path comes from
 * ApplicationInfo.sourceDir, and ApkChannelReader parses that file into either a ChannelInfo
 * object or a key/value map. Every public method resolves the path again and calls the reader
 * again, and nothing is cached here.
 */
package com.hz.sdk.core.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.apkchannel.ChannelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.apkchannel.ApkChannelReader;

import java.io.File;
import java.util.Map;

public final class WalleChannelReader {
    /**
     * The private constructor keeps this a static-only utility.
     */
    private WalleChannelReader() {
    }

    /**
     * 渠道数据中根据key取值
     *
     * @param context 上下文
     * @param key     自定义渠道值的key
     */
    public static String get(Context context, String key) {
        Map<String, String> channelMap = getChannelInfoMap(context);
        // A null map, from a missing APK path or from the reader, yields null rather than a
        // default; a key absent from the map also yields null.
        if (channelMap == null) {
            return null;
        } else {
            return channelMap.get(key);
        }
    }

    private static String getApkPath(Context context) {
        try {
            final ApplicationInfo aInfo = context.getApplicationInfo();
            if (aInfo == null) {
                return null;
            }
            return aInfo.sourceDir;
        } catch (final Throwable e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static ChannelInfo getChannelInfo(Context context) {
        String apkPath = getApkPath(context);
        // A null or empty path returns null without calling ApkChannelReader.
        return TextUtils.isEmpty(apkPath) ? null : ApkChannelReader.readChannelInfo(new File(apkPath));
    }

    public static Map<String, String> getChannelInfoMap(Context context) {
        String apkPath = getApkPath(context);
        return TextUtils.isEmpty(apkPath) ? null : ApkChannelReader.readChannelMap(new File(apkPath));
    }

    public static String getChannel(Context context, String defVal) {
        ChannelInfo channelInfo = getChannelInfo(context);
        // defVal is used only when no ChannelInfo is read; a ChannelInfo whose channel is null
        // still returns null.
        return channelInfo == null ? defVal : channelInfo.getChannel();
    }

}
