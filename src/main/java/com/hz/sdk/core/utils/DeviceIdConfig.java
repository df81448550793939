/*
 * Resolves, persists and shares a device identifier, and reads hardware and network identifiers
 * for the SDK. A persisted ID is looked up in a static cache, then shared preferences, then a file
 * under external storage. getInitDeviceId also queries content providers exposed by other
 * installed packages that declare the same TransActivity, and setDeviceId writes a found ID back
 * to the stores on TaskManager's thread pool. getDeviceIdForGeneral builds an ID by trying OAID,
 * Android ID, serial, IMEI and MAC in an API-level-dependent order, falls back to a random UUID,
 * and records the winning source in deviceTypeEnum for getDeviceIdType. All state sits in
 * unsynchronized static fields shared by every caller.
 */
package com.hz.sdk.core.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.bytedance.sdk.commonsdk.biz.proguard.oaidcache.OaidCache;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.task.TaskManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdConfig {

    public static final String TAG = "DeviceIdConfig";
    /**
     * Process-wide cache of the persisted ID; once non-empty, getDeviceId returns it without
     * touching storage, and setDeviceId overwrites it before its background writes run.
     */
    public static String deviceId = null;
    /**
     * Preference key for the persisted ID in the SPUtils store opened with mode 2; getDeviceId,
     * setDeviceId, setFileDeviceId, getInitDeviceId and getSpDeviceId all share it.
     */
    public static final String KEY_DEVICE_ID_KEY = "uemng_report_stats";
    /**
     * Resolved against Environment.getExternalStorageDirectory(), so the file lives outside the
     * app's private storage and needs the storage access checked by checkFilePermission.
     */
    public static final String DATA_DEVICE_ID_FILE_PATH = "sys/hz/device.dat";
    /**
     * When false, getDeviceId and getInitDeviceId read only shared preferences and never touch the
     * external file or other packages' providers.
     */
    public static boolean isNeedFilePerm = false;
    /**
     * Filled only through setSmId, after queryID's callback fires, so getSmId can return null
     * until then.
     */
    private static String smId = null;
    /**
     * Placeholder MACs that the MAC readers treat as no result; matching is exact-string, which is
     * why getMacByJavaAPI lower-cases its output first.
     */
    public static final List<String> DEFAULT_MAC_LIST = Arrays.asList("00:00:00:00:00:00", "02:00:00:00:00:00");
    /**
     * Zero IMEIs of 14 and 15 digits that getIMEI rejects.
     */
    public static final List<String> DEFAULT_IMEI_LIST = Arrays.asList("00000000000000", "000000000000000");
    /**
     * Zero OAID forms with and without hyphens; isDefaultOaid also catches any other string made
     * only of zeros and hyphens.
     */
    public static final String DEFAULT_OAID = "00000000-0000-0000-0000-000000000000";
    public static final String DEFAULT_OAID_2 = "00000000000000000000000000000000";

    /**
     * Returns the cached ID, else the preference value, and, when file access is required and
     * granted, the external file; it never queries other packages and never generates an ID, so it
     * returns null when nothing is stored.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        if (isNeedFilePerm) {
            boolean needPerm = checkFilePermission(SDKCore.getContext());

            // Preferences are read first even when file access is needed, so a value stored there
            // wins over the file.
            deviceId = SPUtils.getInstance("umeng_wz_push", 2).getString(KEY_DEVICE_ID_KEY);
            LogUtils.d(TAG, "getDeviceId from sp  ===> deviceId : " + deviceId);
            // Example: preferences empty and permission granted leads to a file read; preferences
            // empty without permission leaves deviceId empty and the method falls through to
            // return null.
            if (TextUtils.isEmpty(deviceId)&&needPerm) {
                deviceId = getFileDeviceId(DATA_DEVICE_ID_FILE_PATH);
                LogUtils.d(TAG, "getDeviceId from file  ===> deviceId : " + deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    // Copies a value found only in the file back into preferences so the next
                    // lookup skips the file.
                    SPUtils.getInstance("umeng_wz_push", 2).put(KEY_DEVICE_ID_KEY, deviceId);
                }
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } else {
            deviceId = SPUtils.getInstance("umeng_wz_push", 2).getString(KEY_DEVICE_ID_KEY);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        return null;
    }
    /**
     * Updates the cache synchronously, then on the thread pool writes preferences, the app's own
     * provider (itself posted to the pool again) and the external file; a failed file write is
     * only printed, so the other stores still get the value.
     */
    public static void setDeviceId(final String deviceId) {
        DeviceIdConfig.deviceId = deviceId;
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            public void run() {
                SPUtils.getInstance("umeng_wz_push", 2).put(KEY_DEVICE_ID_KEY, deviceId);
                setProviderDeviceId(deviceId);
                try {
                    FileIOUtils.writeFileFromString(new File(Environment.getExternalStorageDirectory(), DATA_DEVICE_ID_FILE_PATH), deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the default file path.
     */
    public static String getFileDeviceId() {
        return getFileDeviceId(DATA_DEVICE_ID_FILE_PATH);
    }

    /**
     * Returns null when storage access is missing or reading throws; otherwise the result of
     * FileIOUtils.readFile2String for the path under the external storage root.
     */
    public static String getFileDeviceId(String filePath) {
        try {
            boolean needPerm = checkFilePermission(SDKCore.getContext());
            if (!needPerm) {
                return null;
            }
            return FileIOUtils.readFile2String(new File(Environment.getExternalStorageDirectory(), filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes preferences and the file, but unlike setDeviceId leaves the cached field and the
     * app's own provider untouched; both writes run later on the thread pool, so a read right
     * after the call can miss them.
     */
    public static void setFileDeviceId(String filePath, String deviceId) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SPUtils.getInstance("umeng_wz_push", 2).put(KEY_DEVICE_ID_KEY, deviceId);
                try {
                    FileIOUtils.writeFileFromString(new File(Environment.getExternalStorageDirectory(), filePath), deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Returns smId as it stands when this call returns; if it is empty a query is started and its
     * result is applied through setSmId whenever the Listener fires, so callers see it on a later
     * call.
     */
    public static String getSmId(){
        if (TextUtils.isEmpty(smId)){
            // Main.getQueryID is always started from the main looper thread, either directly or
            // through a posted Runnable.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()){
                queryID();

            }else {
                // Each call from a background thread while smId is empty posts another query;
                // nothing deduplicates them.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        queryID();

                    }
                });
            }
        }
        return smId;
    }
    private static void queryID() {
        // Passes empty strings for the two string arguments and 1 for the int; only non-empty
        // results reach setSmId.
        Main.getQueryID(SDKCore.context, "", "", 1, new Listener() {
            @Override
            public void handler(String id) {
                LogUtils.d("SDKCore", "--------smId------" + id);
                if (!TextUtils.isEmpty(id)){
                    setSmId(id);
                }
            }
        });
    }

    /**
     * Ignores empty values and any value isDefaultOaid treats as all zeros, so a stored smId is
     * never replaced by a placeholder; an accepted value also becomes HttpUtils.did.
     */
    public static void setSmId(String did) {
        if (!TextUtils.isEmpty(did)&&!isDefaultOaid(did)) {
            HttpUtils.did = did;
            smId = did;
        }
    }

    /**
     * Grants file access when both legacy storage permissions are held, or on API 30 (R) and above
     * when Environment.isExternalStorageManager() reports all-files access.
     */
    private static boolean checkFilePermission(Context context) {
        boolean hasPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!hasPermission) {
                hasPermission = Environment.isExternalStorageManager();
            }
        }
        return hasPermission;
    }

    /**
     * Requires READ_PHONE_STATE; on API 26 and above reads Build.getSerial() reflectively, with
     * any failure leaving the empty string, and below that uses the Build.SERIAL field;
     * Build.UNKNOWN is mapped to empty.
     */
    public static String getSerialNo() {
        if (!checkPermission(SDKCore.getContext(), "android.permission.READ_PHONE_STATE")) {
            return "";
        }
        String serial = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class<?> c = Class.forName("android.os.Build");
                Method get = c.getMethod("getSerial");
                serial = (String) get.invoke(c);
            } catch (Throwable ex) {
            }
        } else {
            serial = Build.SERIAL;
        }
        if (TextUtils.equals(Build.UNKNOWN, serial)) {
            serial = "";
        }
        LogUtils.i(TAG, "serial: " + serial);
        if (Build.UNKNOWN.equals(serial)) {
            return "";
        } else {
            return serial;
        }
    }

    /**
     * Reads WifiInfo.getMacAddress() and needs both READ_PHONE_STATE and ACCESS_WIFI_STATE; a
     * missing context, manager or permission, a placeholder from DEFAULT_MAC_LIST, or any
     * throwable all give the empty string.
     */
    public static String getMacBySystemInterface(Context context) {
        if (!checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }

        if (context == null) {
            LogUtils.e(TAG, "无法获取mac,context==null");

            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                if (wifi != null) {
                    @SuppressLint("MissingPermission") WifiInfo info = wifi.getConnectionInfo();
                    // info is not null-checked here; a null WifiInfo throws, and the catch below
                    // turns that into the empty string.
                    LogUtils.i(TAG, "MAC: " + info.getMacAddress());
                    String macAdress = info.getMacAddress();
                    if (!TextUtils.isEmpty(macAdress) && !DEFAULT_MAC_LIST.contains(macAdress)) {
                        return macAdress;
                    }
                }
                LogUtils.e(TAG, "无法获取mac");

                return "";
            } else {
                LogUtils.e(TAG, "无法获取mac：[no permission " +
                        "android.permission.ACCESS_WIFI_STATE");

                return "";
            }
        } catch (Throwable ex) {

            return "";
        }
    }

    /**
     * Calls Context.checkSelfPermission reflectively and returns true only on PERMISSION_GRANTED;
     * a null context, a missing method or any invocation failure gives false, so where Context has
     * no such method every permission reads as denied.
     */
    public static boolean checkPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        boolean hasPermission = false;
        try {
            Class<?> clazz = Class.forName("android.content.Context");
            Method method = clazz.getMethod("checkSelfPermission", String.class);
            hasPermission = (int) method.invoke(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ignore) {
        }
        return hasPermission;
    }

    /**
     * Walks the network interfaces, considers only wlan0 and eth0, and formats each hardware
     * address as colon-separated hex; the first result not in DEFAULT_MAC_LIST wins, and the empty
     * string comes back when none qualifies or enumeration throws.
     */
    public static String getMacByJavaAPI() {
        if (!checkPermission(SDKCore.getContext(), "android.permission.READ_PHONE_STATE")) {
            return "";
        }
        try {
            Enumeration<NetworkInterface> interfaces;

            interfaces = NetworkInterface.getNetworkInterfaces();

            NetworkInterface netInterface;
            String name;
            while (interfaces.hasMoreElements()) {
                netInterface = interfaces.nextElement();
                name = netInterface.getName();

                if (!("wlan0".equals(name) || "eth0".equals(name))) {
                    continue;
                }

                // Interfaces with a null or empty hardware address are skipped rather than
                // producing an empty match.
                byte[] addr = netInterface.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    // Byte arguments format as unsigned two-digit hex, so 0xFF prints as FF;
                    // example: six bytes 02 00 00 00 00 00 build "02:00:00:00:00:00:", lose the
                    // trailing colon, and are rejected as a placeholder.
                    buf.append(String.format("%02X:", b));
                }

                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                // Lower-casing makes the result comparable to the lower-case placeholder list.
                String mac = buf.toString().toLowerCase(Locale.getDefault());
                LogUtils.i(TAG, "getMacByJavaAPI: " + mac);

                if (!TextUtils.isEmpty(mac) && !DEFAULT_MAC_LIST.contains(mac)) {
                    return mac;
                }

            }
        } catch (Throwable ignore) {
        }
        return "";
    }
    /**
     * Returns TelephonyManager.getDeviceId() only with READ_PHONE_STATE and only when it is
     * non-empty and not a zero IMEI; any throwable from the call leaves the empty string.
     */
    public static String getIMEI(Context context) {
        if (!checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        try {
            if (tm != null) {
                imei = tm.getDeviceId();

                LogUtils.i(TAG, "IMEI: " + imei);
            }
        } catch (Throwable ignore) {
        }

        if (!TextUtils.isEmpty(imei) && !DEFAULT_IMEI_LIST.contains(imei)) {
            return imei;
        }
        return "";
    }
    public static String getInitProviderDeviceId() {
        List<String> pkgList = AppUtils.getInstallAppListIncludeSelf(SDKCore.getContext());
        if (pkgList.isEmpty()) {
            return "";
        }
        String deviceId = "";
        ContentResolver contentResolver = SDKCore.getContext().getContentResolver();
        PackageManager packageManager = SDKCore.getContext().getPackageManager();
        // TransActivity is launched at most once over all packages
        int launchCount = 0;
        Cursor cursor = null;
        for (String pkgName : pkgList) {
            try {
                // Packages whose names start with or contain these fixed strings are never queried
                // or launched.
                if (TextUtils.isEmpty(pkgName)||pkgName.startsWith("com.tencent")||pkgName.equals("com.sina.weibo")||pkgName.contains("com.qzone")||pkgName.contains("com.alibaba.android.rimet")||pkgName.contains("com.eg.android.AlipayGphone")) {
                    continue;
                }
                Intent intent = new Intent();
                intent.setClassName(pkgName, "com.hz.sdk.core.provider.TransActivity");
                // A null resolveActivity result means the package does not declare that
                // TransActivity class, and the package is skipped without a query.
                ResolveInfo transActivity = packageManager.resolveActivity(intent, 0);
                if (transActivity == null) {
                    continue;
                }
                Uri uri = Uri.parse("content://com.wz.base.provider." +
                        pkgName + "/user");
                try {
                    cursor = contentResolver.query(
                            uri, new String[]{"deviceId"},
                            null, null, null);

                    // A null cursor from query makes this throw, and it is handled below like any
                    // failed query, leading to the launch attempt.
                    while (cursor.moveToNext()) {
                        deviceId = cursor.getString(0);
                        LogUtils.d(TAG, "getDeviceId from 111 " + pkgName  + " provider  ===> deviceId : " + deviceId);
                        if (!TextUtils.isEmpty(deviceId)) {
                            cursor.close();
                            return deviceId;
                        }
                    }
                    cursor.close();
                    // A query that succeeds but yields no non-empty row moves straight to the next
                    // package without any launch.
                    continue;
                } catch (Exception e) {
                    LogUtils.d(TAG, "getDeviceId 访问provider失败  " + pkgName);
                    e.printStackTrace();
                }
                if (launchCount >= 1) {
                    continue;
                }
                try {
                    LogUtils.d(TAG, "getDeviceId 启动TransActivity  " + pkgName + "---thread.name---" +Thread.currentThread().getName());
                    intent.setComponent(new ComponentName(pkgName,
                            "com.hz.sdk.core.provider.TransActivity")
                    );
                    intent.setAction(Intent.ACTION_MAIN);
                    // FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called
                    // from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SDKCore.getContext().startActivity(intent);
                    // Gives the started package 2000 ms before the retry query; the wait blocks
                    // whatever thread called this method.
                    Thread.sleep(2000);
                    LogUtils.d(TAG, "getDeviceId sleep  " + pkgName + "---thread.name---" +Thread.currentThread().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                try {
                    cursor = contentResolver.query(uri, new String[]{"deviceId"},
                            null, null, null);
                    while (cursor.moveToNext()) {
                        deviceId = cursor.getString(0);
                        LogUtils.d(TAG, "getDeviceId from 000 " + pkgName  + " provider  ===> deviceId : " + deviceId);
                        if (!TextUtils.isEmpty(deviceId)) {
                            cursor.close();
                            return deviceId;
                        }
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after a launch that did not throw, whether or not the retry found
                // an ID; a launch that throws continues without counting, so a later package may
                // still be launched.
                launchCount++;
            } catch (Exception e) {
                // An unexpected failure for one package resets the result to null, but the scan
                // continues with the next package.
                deviceId = null;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return deviceId;
    }
    /**
     * When isNeedFilePerm is set, tries preferences, then the external file if storage access is
     * granted, then other packages' providers, and passes any non-empty result to setDeviceId so
     * the cache and all stores are refreshed; otherwise it returns the preference value as stored
     * and writes nothing.
     */
    public static String getInitDeviceId(Context context) {
        String deviceId = null;
        if (isNeedFilePerm) {
            boolean needPerm = checkFilePermission(context);
            deviceId = SPUtils.getInstance("umeng_wz_push", 2).getString(KEY_DEVICE_ID_KEY);
            LogUtils.d(TAG, "getInitDeviceId from sp  ===> deviceId : " + deviceId);
            if (TextUtils.isEmpty(deviceId)) {
                // Example: preferences empty and no storage access skips the file and calls
                // getInitProviderDeviceId directly, which can block for 2000 ms.
                if (needPerm) {
                    deviceId = getFileDeviceId(DATA_DEVICE_ID_FILE_PATH);
                    LogUtils.d(TAG, "getInitDeviceId from file  ===> deviceId : " + deviceId);
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = getInitProviderDeviceId();
                        LogUtils.d(TAG, "getInitDeviceId from provider  ===> deviceId : " + deviceId);
                    }
                } else {
                    deviceId = getInitProviderDeviceId();
                    LogUtils.d(TAG, "getInitDeviceId from provider  ===> deviceId : " + deviceId);
                }
            }
            if (!TextUtils.isEmpty(deviceId)){

                setDeviceId(deviceId);
            }
        } else {
            deviceId = SPUtils.getInstance("umeng_wz_push", 2).getString(KEY_DEVICE_ID_KEY);
            if (TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        return deviceId;
    }
    /**
     * Tries the network-interface scan first and the WifiManager address second; both API-level
     * branches run the same two steps in the same order, and the empty string is returned when
     * both give nothing.
     */
    public static String getMac(Context context) {
        if (context == null) {
            return "";
        }
        String mac = "";
        try {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                mac = getMacByJavaAPI();
                if (!TextUtils.isEmpty(mac)) {
                    return mac;
                }

                mac = getMacBySystemInterface(context);
                if (!TextUtils.isEmpty(mac)) {
                    return mac;
                }
            }else {
                mac = getMacByJavaAPI();
                if (!TextUtils.isEmpty(mac)) {
                    return mac;
                }

                mac = getMacBySystemInterface(context);
                if (!TextUtils.isEmpty(mac)) {
                    return mac;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return mac;
    }
    /**
     * Reads the first line of each sysfs address file in order and returns the first that is
     * non-empty and not a placeholder; the value keeps the case found in the file, and the empty
     * string comes back when every path fails or permission is missing.
     */
    public static String getMacShell() {
        if (!checkPermission(SDKCore.getContext(), "android.permission.READ_PHONE_STATE")) {
            return "";
        }
        try {
            String[] paths = {
                    "/sys/class/net/wlan0/address",
                    "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"};
            for (int i = 0; i < paths.length; i++) {
                try {
                    String mac = reaMac(paths[i]);
                    if (!TextUtils.isEmpty(mac) && !DEFAULT_MAC_LIST.contains(mac)) {

                        return mac;
                    }
                } catch (Throwable e) {

                    LogUtils.e(TAG, "获取mac失败：open file Failed", e);
                }
            }
        } catch (Throwable ignore) {
        }
        return "";
    }
    /**
     * Returns the file's first line, null when the file cannot be opened or read, or the empty
     * string without READ_PHONE_STATE; close failures are ignored.
     */
    private static String reaMac(String filePath) {
        if (!checkPermission(SDKCore.getContext(), "android.permission.READ_PHONE_STATE")) {
            return "";
        }
        FileReader fstream = null;
        String res = null;
        BufferedReader in = null;
        try {
            fstream = new FileReader(filePath);
            in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    res = in.readLine();
                } catch (Throwable ignore) {
                }
            }
        } catch (Throwable igrnore) {
        } finally {
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (Throwable ignore) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return res;
    }
    /**
     * Like getInitProviderDeviceId but it never launches an activity and excludes only the one
     * name prefix; on the first non-empty deviceId it queues writes to preferences, the external
     * file and this app's own provider, then returns it.
     */
    private static String getProviderDeviceId() {
        String deviceId = "";
        List<String> pkgList = AppUtils.getInstallAppListIncludeSelf(SDKCore.getContext());

        if (pkgList.isEmpty()) {

            return "";
        }

        ContentResolver contentResolver = SDKCore.getContext().getContentResolver();
        PackageManager packageManager = SDKCore.getContext().getPackageManager();

        for (String pkgName : pkgList) {
            Cursor cursor = null;
            try {
                if (!TextUtils.isEmpty(pkgName) && !(
                        pkgName.startsWith("com.tencent")

                )) { //越过腾讯系列App的Provider访问
                    Intent intent = new Intent();
                    intent.setClassName(pkgName, "com.hz.sdk.core.provider.TransActivity");
                    ResolveInfo transActivity = packageManager.resolveActivity(intent, 0);
                    if (transActivity != null) {

                        Uri uri = Uri.parse("content://com.wz.base.provider." + pkgName + "/user");
                        cursor = contentResolver.query(
                                uri, new String[]{"deviceId"},
                                null, null, null);

                        // A failure here, including a null cursor, only moves on to the next
                        // package.
                        while (cursor.moveToNext()) {
                            deviceId = cursor.getString(0);

                            if (!TextUtils.isEmpty(deviceId)) {
                                LogUtils.d(TAG, "getDeviceId from 111 " + pkgName + " provider  ===> " + "deviceId : " + deviceId);

                                setFileDeviceId(DATA_DEVICE_ID_FILE_PATH, deviceId);

                                setProviderDeviceId(deviceId);

                                cursor.close();
                                return deviceId;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                deviceId = null;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        return deviceId;
    }
    /**
     * Updates the deviceId column of this app's own provider at the same URI pattern the provider
     * scans build for each package, with no selection; failures, including a missing provider, are
     * only printed.
     */
    private static void setProviderDeviceId(final String deviceId) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentResolver contentResolver = SDKCore.getContext().getContentResolver();
                    Uri uri = Uri.parse("content://com.wz.base.provider." + SDKCore.getContext().getPackageName() + "/user");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("deviceId", deviceId);
                    contentResolver.update(uri, contentValues, null, null);
                    LogUtils.d(TAG, "setProviderDeviceId ===> " + SDKCore.getContext().getPackageName() + " ===> deviceId : " + deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Returns HttpUtils.androidId when it is set, even in the background; otherwise reads
     * Settings.Secure.ANDROID_ID only in the foreground and with READ_PHONE_STATE, and maps
     * DEFAULT_ANDROID to the empty string. The value read is not stored back into
     * HttpUtils.androidId, so each uncached call reads settings again.
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }

        if (!TextUtils.isEmpty(HttpUtils.androidId)) {
            return HttpUtils.androidId;
        }

        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        if (!checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }

        String androidId = null;
        try {
            androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            if (TextUtils.equals(DEFAULT_ANDROID, androidId)) {
                androidId = "";
            }

        } catch (Exception e) {
            LogUtils.i(TAG, "getAndroidId: " + androidId);

        }
        if (TextUtils.isEmpty(androidId)) {

            LogUtils.e(TAG, "无法获取AndroidId");
        }
        if (DEFAULT_ANDROID.equals(androidId)) {
            return "";
        } else {
            return androidId;
        }
    }
    /**
     * Depends on getDeviceIdForGeneral having run; until then deviceTypeEnum is null and this call
     * throws NullPointerException.
     */
    public static String getDeviceIdType() {
        return deviceTypeEnum.getDeviceIdType();
    }

    /**
     * Source of the last ID built by getDeviceIdForGeneral; overwritten on each successful call
     * and shared by all threads.
     */
    public static DeviceTypeEnum deviceTypeEnum;
    public static final String UNKNOWN = "unknown";
    public static final String DEFAULT_ANDROID = "0000000000000000";

    /**
     * Returns the first non-empty identifier in a fixed order and records its source in
     * deviceTypeEnum. On API 29 (Q) and above the order is OAID, Android ID, serial, interface
     * MAC, WifiManager MAC; below it, IMEI comes first, then serial, Android ID and the two MAC
     * readers. When all are empty or an exception escapes, a fresh random UUID is returned, so
     * that result differs on each such call.
     */
    public static String getDeviceIdForGeneral(Context context) {
        // A null context returns the empty string and leaves deviceTypeEnum unchanged.
        if (context == null) {
            return "";
        }
        String val;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // android10.0+
                //OAID
                val = getOaid();
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.OAID;
                    return val;
                }
                //androidId
                val = getAndroidId(context);
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.ANDROIDID;
                    return val;
                }
                //serialNo
                val = getSerialNo();
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.SERIALNO;
                    return val;
                }
                //java mac
                val = getMacByJavaAPI();
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.MAC;
                    return val;
                }
                //系统mac
                val = getMacBySystemInterface(context);
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.MAC;
                    return val;
                }
            } else {
                //IMEI
                val = getIMEI(context);
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.IMEI;
                    return val;
                }
                //serialNo
                val = getSerialNo();
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.SERIALNO;
                    return val;
                }
                //androidId
                val = getAndroidId(context);
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.ANDROIDID;
                    return val;
                }
                //java mac
                val = getMacByJavaAPI();
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.MAC;
                    return val;
                }
                //系统mac
                val = getMacBySystemInterface(context);
                if (!TextUtils.isEmpty(val)) {
                    deviceTypeEnum = DeviceTypeEnum.MAC;
                    return val;
                }
            }
        } catch (Exception e) {

            LogUtils.e(TAG, e.getMessage());
        }
        //UUID
        val = UUID.randomUUID().toString()
                .replaceAll("-", "");
        // The 36-character UUID minus its four hyphens leaves 32 hex characters.
        deviceTypeEnum = DeviceTypeEnum.UUID;

        return val;
    }
    /**
     * Returns the connected access point's BSSID under the same permission, context and
     * placeholder rules as getMacBySystemInterface; the log text says MAC but the value is the
     * BSSID.
     */
    public static String getWifiBSSID(Context context) {
        if (!checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }

        if (context == null) {
            LogUtils.e(TAG, "无法获取mac,context==null");

            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                if (wifi != null) {
                    @SuppressLint("MissingPermission") WifiInfo info = wifi.getConnectionInfo();
                    String macAdress = info.getBSSID();
                    LogUtils.i(TAG, "MAC: " + macAdress);
                    if (!TextUtils.isEmpty(macAdress) && !DEFAULT_MAC_LIST.contains(macAdress)) {
                        return macAdress;
                    }
                }
                LogUtils.e(TAG, "无法获取mac");

                return "";
            } else {
                LogUtils.e(TAG, "无法获取mac：[no permission " +
                        "android.permission.ACCESS_WIFI_STATE");

                return "";
            }
        } catch (Throwable ex) {
            LogUtils.e(TAG, "无法获取mac：" + ex.toString());
            return "";
        }
    }
    /**
     * Returns WifiInfo.getSSID() without any placeholder filtering; only a missing permission,
     * context or manager, or a throwable, produces the empty string.
     */
    public static String getWifiSSID(Context context) {
        if (!checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }

        if (context == null) {
            LogUtils.e(TAG, "无法获取mac,context==null");

            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                if (wifi != null) {
                    @SuppressLint("MissingPermission") WifiInfo info = wifi.getConnectionInfo();
                    LogUtils.i(TAG, "MAC: " + info.getSSID());
                    return info.getSSID();
                }
                LogUtils.e(TAG, "无法获取mac");

                return "";
            } else {
                LogUtils.e(TAG, "无法获取mac：[no permission " +
                        "android.permission.ACCESS_WIFI_STATE");

                return "";
            }
        } catch (Throwable ex) {
            LogUtils.e(TAG, "无法获取mac：" + ex.toString());
            return "";
        }
    }
    /**
     * Returns the empty string whenever the app is not in the foreground, even if an OAID is
     * stored. Otherwise it tries the SDK's own OAID preference, then OaidCache, then a second
     * preference store, moving on whenever the current value is empty or all zeros; each fallback
     * result goes through putOaid, which saves only real values. Example: own store empty,
     * OaidCache all zeros, second store real: that value is saved to the own store and returned.
     */
    public static String getOaid() {
        if (!AppUtils.isAppForeground(SDKCore.getContext())) {
            return "";
        }
        try {
            String oAID = SPUtils.getInstance("hz_sdk_sp_oaid").getString("key_hzsdk_sp_oaid", "");
            if (TextUtils.isEmpty(oAID) || isDefaultOaid(oAID)) {
                oAID = OaidCache.get(SDKCore.getContext());
                putOaid(oAID);
            }

            if (TextUtils.isEmpty(oAID) || isDefaultOaid(oAID)) {
                oAID = SPUtils.getInstance("umeng_sp_oaid").getString("key_umeng_sp_oaid", "");
                putOaid(oAID);
            }

            if (isDefaultOaid(oAID)) {
                return "";
            }
            return oAID;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Treats as placeholder the two zero constants and any value made only of zeros and hyphens:
     * hyphens become zeros and then all zeros are stripped, so "0000-0000" ends empty and counts,
     * while "a000" leaves "a" and does not. The empty string returns false, so callers check
     * emptiness separately; the argument must not be null unless it equals a constant.
     */
    private static boolean isDefaultOaid(String oAID) {
        if (TextUtils.equals(DEFAULT_OAID, oAID) ||
                TextUtils.equals(DEFAULT_OAID_2, oAID)) {
            return true;
        }

        if (oAID.contains("-")) {
            oAID = oAID.replaceAll("-", "0");
        }

        if (oAID.contains("0")) {
            String temp = oAID.replaceAll("0", "");
            if (TextUtils.isEmpty(temp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Saves a non-empty, non-placeholder OAID to the SDK's own OAID preference and mirrors it into
     * HttpUtils.oaid; any other value is ignored and never clears an existing entry.
     */
    public static void putOaid(String oAID) {
        try {
            if (!TextUtils.isEmpty(oAID) && !isDefaultOaid(oAID)) {
                SPUtils.getInstance("hz_sdk_sp_oaid").put("key_hzsdk_sp_oaid", oAID);
                HttpUtils.oaid = oAID;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Hashes a freshly chosen identifier with EncryptUtils.String2MD5, so this call also updates
     * deviceTypeEnum, and when the choice falls back to a UUID the hash changes on every call.
     */
    public static String getDeviceIdMd5(Context context) {
        return EncryptUtils.String2MD5(getDeviceIdForGeneral(context));
    }
    /**
     * Reads the preference value directly, bypassing the cached deviceId and the file and provider
     * fallbacks.
     */
    public static String getSpDeviceId() {
        return SPUtils.getInstance("umeng_wz_push", 2).getString(KEY_DEVICE_ID_KEY);
    }
}
