/*
 * Collects device identifiers (a stored device ID, Android ID, OAID, MAC addresses, Wi-Fi SSID and
 * BSSID, IMEI and hardware serial) and yields an empty string when a value is missing, matches a
 * placeholder, or the app is not in the foreground; the file-based ID yields null instead. Device
 * ID and OAID are cached in the static fields deviceId and oaidData, backed by RiskSPUtils
 * storage. OAID lookup chains three providers through callbacks: getOaid starts getUmengOaid, its
 * failure path calls getCNOaid, whose failure path calls getSafeOaid, and any accepted value
 * reaches setOaidSP. The OAID chain and the file-based methods take their context from
 * RiskSDKUtils.mContext, so that must be set before they are called.
 */
package com.solvenex.risk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.device.OaidFetcher;
import com.bytedance.sdk.commonsdk.biz.proguard.device.ReflectUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.device.TextFileIo;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.DeviceInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.CnOaidHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.OaidCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.umeng.commonsdk.UMConfigure;
import com.solvenex.risk.core.task.RiskTaskManager;
import com.solvenex.risk.core.utils.app.RiskAppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 设备标识(device_id、oaid、mac、imei等)获取工具
 */
@Keep
public class RiskDeviceIdConfig {
    /**
     * Decoded once during class initialization; DEFAULT_ANDROID, DEFAULT_OAID, DEFAULT_OAID_2 and
     * UNKNOWN serve as sentinels that the getters turn into an empty result.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DATA_DEVICE_ID_FILE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DEVICE_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_ANDROID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_OAID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_OAID_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String UNKNOWN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fixed-size list from Arrays.asList, so nothing can be added at runtime; getIMEI treats any
     * IMEI in it as absent.
     */
    public static final List<String> DEFAULT_IMEI_LIST = Arrays.asList(new String[]{});

    /**
     * Rejection list shared by the MAC and BSSID getters; a value found here is treated as absent
     * and the next source or interface is tried.
     */
    public static final List<String> DEFAULT_MAC_LIST = Arrays.asList(new String[]{});

    /**
     * In-memory copy of the stored device ID; empty means not loaded yet, and getDeviceId reads
     * and fills it only while holding the class lock.
     */
    public static String deviceId = "";
    /**
     * Cached OAID, written by setOaidSP, possibly from provider callbacks; getOaid reads it on its
     * fast path without taking the lock.
     */
    public static String oaidData = "";

    /**
     * 核对文件读写权限
     */
    private static boolean checkFilePermission(Context context) {
        // 通过其他方法验证权限,适配android 11
        boolean hasFirstPermission = ContextCompat.checkSelfPermission
                (context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        // Two separate runtime permissions are checked and both must be granted.
        boolean hasSecondPermission = ContextCompat.checkSelfPermission
                (context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        boolean hasFilePermission = hasFirstPermission && hasSecondPermission;
        // On Android 11 and above, all-files access granted by the user stands in for the two
        // runtime permissions when either is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasFilePermission) {
            hasFilePermission = Environment.isExternalStorageManager();
        }
        return hasFilePermission;
    }

    /**
     * 通过反射检查是否拥有指定权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // A null context yields false instead of throwing inside the reflective call.
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            //检查是否有权限
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Looks up a public method taking one String by its decoded name, then invokes it on
            // the context, so the context must be an instance of the reflected class.
            Method checkSelfPermission = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class});
            // The result is unboxed to int; any reflection failure, including a non-Integer
            // result, lands in the catch and leaves result false.
            int ret = (Integer) checkSelfPermission.invoke(context, permission);
            if (ret == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (Throwable throwable) {
        }
        // Callers treat any failure the same as a denied permission.
        return result;
    }

    /****************************************************  Android ID  *****************************************************/

    /**
     * 获取已保存的DeviceId
     */
    public static String getDeviceId() {
        synchronized (RiskDeviceIdConfig.class) {
            // The memory cache is checked first, so storage is read at most until a non-empty
            // value has been cached.
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            // The storage value is assigned to the cache before testing it, so the next call can
            // return without touching storage.
            deviceId = RiskSPUtils.getInstance().getString(KEY_DEVICE_ID_KEY);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            // Returns an empty string rather than null when storage has nothing, though deviceId
            // may then hold the null from storage until the next read.
            return "";
        }
    }

    /**
     * 从SP读取已保存的DeviceId
     */
    public static String getInitDeviceId(Context context) {
        synchronized (RiskDeviceIdConfig.class) {
            // Reads storage on every call without reading or updating the deviceId cache; both
            // branches return id, so a null from storage is passed through.
            String id = RiskSPUtils.getInstance().getString(KEY_DEVICE_ID_KEY);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
            return id;
        }
    }

    /**
     * Same storage key as getDeviceId, read without the class lock and without caching.
     */
    public static String getSpDeviceId() {
        return RiskSPUtils.getInstance().getString(KEY_DEVICE_ID_KEY);
    }

    /**
     * 获取Android ID
     */
    public static String getAndroidId(Context context) {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoCollector.androidId);
        // Null context yields an empty string before any lookup.
        if (context == null) {
            return "";
        }
        // A value already held by DeviceInfoCollector is returned first, even while the app is in
        // the background.
        if (!TextUtils.isEmpty(DeviceInfoCollector.androidId)) {
            return DeviceInfoCollector.androidId;
        }
        // The system settings query runs only while the app is in the foreground.
        if (!RiskAppUtils.isAppForeground(context)) return "";
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The sentinel value is cleared so that callers never receive it as a real ID.
            if (TextUtils.equals(DEFAULT_ANDROID, androidId)) {
                androidId = "";
            }
        } catch (Exception ignored) {
            // Any exception is logged, and androidId stays empty because the failing call never
            // assigned it.
            RiskLogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + androidId);
        }
        if (TextUtils.isEmpty(androidId)) {
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (DEFAULT_ANDROID.equals(androidId)) return "";
        return androidId;
    }

    /****************************************************** OAIDdata Android *****************************************************/

    /**
     * 获取oaidData工具类
     */
    public static String getOaid() {
        // The log line shows the cached value before any provider is asked.
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaidData);
        //直接返回oaidData
        if (!TextUtils.isEmpty(oaidData)) {
            // A cached OAID returns immediately, with no lock and no foreground check.
            return oaidData;
        }
        // In the background the current, empty cache is returned and no provider is started.
        if (!RiskAppUtils.isAppForeground(RiskSDKUtils.mContext.get())) return oaidData;
        // The lock covers only starting the provider request; if the provider replies through a
        // later callback, this call returns the old cache and a later call sees the stored result.
        synchronized (RiskDeviceIdConfig.class) {
            //尝试从友盟获得oaidData
            getUmengOaid();
        }
        // A placeholder OAID is cleared before returning, so callers get either a real value or an
        // empty string.
        if (isDefaultOaid(oaidData)) oaidData = "";
        return oaidData;
    }

    /**
     * 通过国内OAID方式获取, 失败后再尝试其他通道
     */
    private static void getCNOaid() {
        try {
            // Only asks the provider when the cache is empty or holds a placeholder, so an
            // accepted OAID is never replaced by this path.
            if (TextUtils.isEmpty(oaidData) || isDefaultOaid(oaidData)) {
                CnOaidHelper.requestOaid(RiskSDKUtils.mContext.get(), new OaidCallback() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                        // A null, empty or placeholder result is not stored; the chain moves on to
                        // the last provider instead.
                        if (oaid != null && !oaid.isEmpty() && !isOaidPlaceholder(oaid)) {
                            setOaidSP(oaid);
                        } else {
                            fallbackToSafeOaid();
                        }
                    }

                    @Override
                    public void onOAIDGetError(Exception exception) {
                        // A reported error also moves on to the last provider.
                        fallbackToSafeOaid();
                    }
                });
            }
        } catch (Throwable e) {
            // A synchronous throw while starting the request, for example a missing helper class,
            // skips straight to the last provider.
            getSafeOaid();
            RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * 先获取友盟的oaidData, 获取失败再尝试国内OAID方式
     */
    private static void getUmengOaid() {
        try {
            // Same guard as the other providers, so a repeated getOaid call does not ask again
            // once a real OAID is cached.
            if (TextUtils.isEmpty(oaidData) || isDefaultOaid(oaidData)) {
                UMConfigure.getOaid(RiskSDKUtils.mContext.get(), oaid -> {
                    RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                    // An accepted result ends the chain here; anything else passes control to
                    // getCNOaid.
                    if (oaid != null && !oaid.isEmpty() && !isDefaultOaid(oaid)) {
                        setOaidSP(oaid);
                    } else {
                        getCNOaid();
                    }
                });
            }
        } catch (Throwable e) {
            // Any throw while starting the request, such as the library class being absent, falls
            // through to getCNOaid.
            getCNOaid();
            RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * 最后的兜底方式获取OAID
     */
    private static void getSafeOaid() {
        try {
            // Last provider in the chain; it is skipped once a real OAID is cached.
            if (TextUtils.isEmpty(oaidData) || isDefaultOaid(oaidData)) {
                OaidFetcher oaidFetcher = new OaidFetcher(RiskSDKUtils.mContext.get(), oaid ->
                {
                    RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                    // Failures here are only logged, so oaidData keeps whatever it held before.
                    if (oaid != null && !oaid.isEmpty() && !isDefaultOaid(oaid)) {
                        setOaidSP(oaid);
                    }
                    // The callback must return a value, so it returns null after handling the
                    // result.
                    return null;
                });
                oaidFetcher.fetch();
            }
        } catch (Throwable e) {
            RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    private static boolean isDefaultOaid(String value) {
        // First test is an exact match with either sentinel; callers pass non-null values, since a
        // null that got past this line would throw on contains.
        if (TextUtils.equals(DEFAULT_OAID, value) || TextUtils.equals(DEFAULT_OAID_2, value)) return true;

        if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Both arguments are regular expressions; this rewrite normalizes the value before the
            // pattern test below.
            value = value.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Counts as a placeholder when the value contains a marker and removing every match of a
        // pattern leaves nothing, meaning it is built entirely from that pattern.
        return value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && (TextUtils.isEmpty(value.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
    }

    public static void setOaidSP(String oaid) {
        // Cache first, then storage, then a reflective hand-off to another class; the value itself
        // is not checked here, so callers filter placeholders.
        oaidData = oaid;
        RiskSPUtils.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        try {
            // A failed reflective call is only logged and does not undo the cache and storage
            // writes above.
            ReflectUtils.invokeMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        } catch (Throwable e) {
            RiskLogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /***********************************************       MAC START     ***********************************************/

    /**
     * 获得 mac
     */
    public static String getMac(Context context) {
        // Null context or a background app yields an empty string before any source is tried.
        if (context == null) return "";
        if (!RiskAppUtils.isAppForeground(context)) return "";
        String storeMac = "";
        try {
            // 优先通过Java方式获取mac地址，获取失败后再通过WifiManager获取
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                storeMac = getMacByJavaAPI();
                if (!TextUtils.isEmpty(storeMac)) {
                    return storeMac;
                }
                storeMac = getMacBySystemInterface(context);
                if (!TextUtils.isEmpty(storeMac)) {
                    return storeMac;
                }
            } else {
                storeMac = getMacByJavaAPI();
                if (!TextUtils.isEmpty(storeMac)) {
                    return storeMac;
                }
                storeMac = getMacBySystemInterface(context);
                if (!TextUtils.isEmpty(storeMac)) {
                    return storeMac;
                }
            }
        } catch (Exception e) {
            RiskLogUtils.e(TAG, e.getMessage());
        }
        // Reached when both sources returned empty or an exception was caught, so the result is
        // the last empty value.
        return storeMac;
    }

    /**
     * 通过WifiManager获取mac地址
     */
    public static String getMacBySystemInterface(Context context) {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (context == null) {
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        try {
            // The system service is looked up by decoded name and cast; a different service would
            // make the cast throw, which the catch turns into an empty string.
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uses the reflective checkPermission, so a failed check is treated as no permission.
            boolean hasPermission = checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!hasPermission) {
                RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // A null WifiInfo would throw here, and the Throwable catch turns that into an
                // empty string.
                RiskLogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + wifiInfo.getMacAddress());
                String storeMac = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(storeMac)) {
                    // A value in the rejection list falls through to the error log and an empty
                    // result.
                    if (!DEFAULT_MAC_LIST.contains(storeMac)) return storeMac;
                }
            }
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        } catch (Throwable e) {
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
            return "";
        }
    }

    /**
     * 通过读取文件获取mac地址
     */
    public static String getMacShell() {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            String[] macFilePaths = {};
            // Tries path indices 0 to 2; each attempt has its own catch, so a failure on one index
            // is logged and the loop goes on.
            for (byte i = 0; i < 3; i = (byte) (i + 1)) {
                try {
                    final String Mac = reaMac(macFilePaths[i]);
                    if (!TextUtils.isEmpty(Mac)) {
                        // The first non-empty first line not found in the rejection list is
                        // returned.
                        if (!DEFAULT_MAC_LIST.contains(Mac)) return Mac;
                    }
                } catch (Throwable e) {
                    RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 通过Java接口获取MAC地址, 优先级最高
     */
    public static String getMacByJavaAPI() {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (interfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = interfaceEnumeration.nextElement();
                // Only interfaces whose name equals one of two decoded names are examined; all
                // others are skipped.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkInterface.getName()) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkInterface.getName())) {
                    byte[] addr = networkInterface.getHardwareAddress();
                    // Interfaces with no hardware address are skipped rather than ending the
                    // search.
                    if (addr == null || addr.length == 0) {
                        continue;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each address byte is formatted separately with a decoded format string
                        // and appended.
                        buf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }
                    if (buf.length() > 0) {
                        // Drops the last character of the joined text; the length check prevents a
                        // failure when the text is empty.
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    // Lower-cased with the default locale, so that list checks and callers see one
                    // consistent case.
                    final String mac = buf.toString().toLowerCase(Locale.getDefault());
                    RiskLogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mac);
                    if (!TextUtils.isEmpty(mac)) {
                        // A rejected address continues the loop, so a later matching interface can
                        // still supply a value.
                        if (!DEFAULT_MAC_LIST.contains(mac)) return mac;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 读取文件, 获得mac信息
     */
    private static String reaMac(String fPath) {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        FileReader fRead = null;
        BufferedReader buffer = null;
        try {
            // Any failure to open or read returns null, never an exception.
            fRead = new FileReader(fPath);
            buffer = new BufferedReader(fRead, 1024);
            // Only the first line is returned; it is read before the finally block closes both
            // readers.
            return buffer.readLine();
        } catch (Throwable ignore) {
        } finally {
            try {
                if (fRead != null) {
                    fRead.close();
                }
            } catch (Throwable ignored) {
            }
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * 获取wifiName
     */
    public static String getWifiSSID(Context context) {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (context == null) {
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // SSID lookup runs only while the app is in the foreground.
        if (!RiskAppUtils.isAppForeground(context)) return "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A failed reflective permission check yields an empty string.
            boolean hasPermission = checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!hasPermission) {
                RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                RiskLogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + wifiInfo.getSSID());
                // Unlike the MAC and BSSID getters, the SSID is returned exactly as WifiInfo gives
                // it, without checking the rejection list or emptiness.
                String storeMac = wifiInfo.getSSID();
                return storeMac;
            }
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        } catch (Throwable e) {
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
            return "";
        }
    }

    /**
     * 获取wifi的BSSID
     */
    public static String getWifiBSSID(Context context) {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (context == null) {
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // BSSID lookup runs only while the app is in the foreground.
        if (!RiskAppUtils.isAppForeground(context)) return "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasPermission = checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!hasPermission) {
                RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String bssid = wifiInfo.getBSSID();
                RiskLogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bssid);
                if (!TextUtils.isEmpty(bssid)) {
                    // The BSSID is filtered through the same rejection list as MAC addresses.
                    if (!DEFAULT_MAC_LIST.contains(bssid)) return bssid;
                }
            }
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        } catch (Throwable e) {
            RiskLogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
            return "";
        }
    }

    public static String getIMEI(Context context) {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // checkPermission returns false for a null context, so a null context leaves here with an
        // empty result.
        if (!checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) return "";
        if (!RiskAppUtils.isAppForeground(context)) return "";

        if (context == null) {
            return "";
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String imei = "";

        if (tm != null) {
            try {
                // Any throw from the telephony call is swallowed and imei stays empty.
                imei = tm.getDeviceId();
                RiskLogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            } catch (Throwable ignored) {
            }
        }

        // A null, empty or listed IMEI becomes an empty string.
        if (!(TextUtils.isEmpty(imei)) && !(DEFAULT_IMEI_LIST.contains(imei))) {
            return imei;
        } else {
            return "";
        }
    }

    public static String getFileDeviceId() {
        synchronized (RiskDeviceIdConfig.class) {
            // Reads the file named by the fixed path under the external storage root; null means
            // no permission or a failed read.
            final String dataDeviceId = getFileDeviceId(DATA_DEVICE_ID_FILE_PATH);
            return dataDeviceId;
        }
    }

    public static void setFileDeviceId(String fileName, final String content) {
        // The lock covers only submitting the task; the writes run later on a pool thread, so the
        // lock does not order two overlapping calls.
        synchronized (RiskDeviceIdConfig.class) {
            RiskTaskManager.getInstance().runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // The storage write happens first, so a failed file write still leaves the
                    // value in storage.
                    RiskSPUtils.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                    try {
                        // The file name is relative to the external storage root, which is where
                        // getFileDeviceId(String) reads from.
                        File file = new File(Environment.getExternalStorageDirectory(), fileName);
                        TextFileIo.write(file, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static boolean isOaidPlaceholder(String value) {
        // Public entry to the private placeholder test, used by the domestic provider callback.
        return isDefaultOaid(value);
    }

    public static void fallbackToSafeOaid() {
        // Public entry to the last provider, called from the domestic provider callbacks.
        getSafeOaid();
    }

    public static String getFileDeviceId(String fileName) {
        try {
            Context context = RiskSDKUtils.mContext.get();
            // Both runtime permissions must be granted before the all-files fallback is
            // considered.
            boolean hasFilePermission = ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{104, -128, 22, 97, -16, -58, -91, -86, 121, -117, 0, 126, -10, -36, -78, -19, 102, -128, 92, 65, -38, -18, -123, -37, 76, -74, 38, 86, -51, -31, -128, -56, 86, -67, 38, 92, -51, -18, -122, -63}, new byte[]{}))
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(RiskSDKUtils.mContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    == PackageManager.PERMISSION_GRANTED;
            // Android 11及以上再检查所有文件访问权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasFilePermission) {
                // On Android 11 and above, all-files access can replace the missing runtime
                // permissions.
                hasFilePermission = Environment.isExternalStorageManager();
            }
            if (hasFilePermission == false) {
                // Returns null rather than an empty string, unlike the other getters, so callers
                // must handle null.
                return null;
            }
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            return TextFileIo.read(file);
        } catch (Exception e) {
            // Any exception is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    public static String getSerialNo() {
        RiskLogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String hardware;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hardware = "";
            try {
                // From Android O the serial comes from a reflected method rather than the Build
                // field.
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // invoke passes the Class object as receiver, which reflection ignores for a
                // static method; any failure leaves hardware empty, while a null return passes
                // through as null.
                hardware = (String) method.invoke(clazz);
            } catch (Throwable ignored) {
            }
        } else {
            // Before Android O the serial is read from the Build.SERIAL field directly.
            hardware = Build.SERIAL;
        }
        // The UNKNOWN sentinel is replaced with an empty string, so the value logged and returned
        // is never the sentinel.
        if (TextUtils.equals(UNKNOWN, hardware)) {
            hardware = "";
        }
        RiskLogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + hardware);
        if (UNKNOWN.equals(hardware)) {
            return "";
        } else {
            return hardware;
        }
    }
}
