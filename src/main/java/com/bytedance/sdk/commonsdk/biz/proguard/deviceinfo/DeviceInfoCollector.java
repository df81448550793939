/*
 * Builds string-keyed maps describing the app, the device and the OS build. collectAppInfo caches
 * most values in the public static fields below, so each helper lookup runs only while its field
 * is still null or empty. It then adds uncached values (install source, build fingerprint, compass
 * angles and signature data), logs the map as JSON and returns it. collectBuildInfo copies
 * android.os.Build fields with no caching. Both depend on getContext, so RiskSDKUtils.mContext
 * must hold a context before either is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo;

import util.ContextUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.device.DeviceInfoType;
import com.bytedance.sdk.commonsdk.biz.proguard.device.PathHasher;
import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessNameReader;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.compass.CompassManager;
import com.solvenex.risk.core.stat.bean.CompassInfo;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSDKUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;
import com.solvenex.risk.core.utils.app.RiskAppUtils;
import com.solvenex.risk.core.utils.net.RiskHZParameter;
import com.ydun.solvenex.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Device info collector — aggregates device, build and app information.
 */
public class DeviceInfoCollector {

    /**
     * Static caches shared by every caller. A lookup that returns null or empty leaves its field
     * unset, so the same lookup runs again on the next collectAppInfo call.
     */
    public static String oaid;
    public static String imei;
    public static String imei2;
    public static String androidId;
    public static String hwDeviceId;
    public static String vendorId;
    public static String appVersionName;
    public static String appSha1;
    public static String appSignatureMd5;
    public static String appPathHash;
    public static Integer appVersionCode;
    public static Integer sdkVersionCode;
    public static String sdkVersionName;
    public static Integer romType;
    public static String romVersion;
    public static String appName;
    public static String packageName;
    public static String appPath;
    public static String brand;
    public static String model;
    public static String language;
    public static String processName;

    /**
     * Every key comes from StringDecoder.decode. Each cached value is put into the map after its
     * lookup and may still be null or empty. The SDK version resource read below calls getContext
     * unconditionally, so the method fails when no context is available.
     */
    public static HashMap<String, Object> collectAppInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The Integer caches are checked only against null, so a returned 0 is cached and not
        // looked up again.
        if (appVersionCode == null) {
            appVersionCode = RiskAppUtils.getAppVersionCode();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersionCode);
        if (TextUtils.isEmpty(appVersionName)) {
            appVersionName = RiskAppUtils.getAppVersionName(getContext().getPackageName());
        }
        // This value comes from a string resource with one decoded substring removed, and it is
        // rebuilt on every call. The cached sdkVersionName from RiskHZParameter is added
        // separately further down.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getContext().getString(R.string.sdk_version_name).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersionName);
        if (TextUtils.isEmpty(appSha1)) {
            appSha1 = RiskAppUtils.getAppSignatureSHA1(getContext().getPackageName());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appSha1);
        if (TextUtils.isEmpty(appSignatureMd5)) {
            appSignatureMd5 = RiskAppUtils.getAppSignatureMD5(getContext().getPackageName());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appSignatureMd5);
        if (TextUtils.isEmpty(appPathHash)) {
            // The hash is computed from its own getAppPath call, independent of the appPath cache
            // filled below, so the two can be set on different calls.
            appPathHash = PathHasher.hash(RiskAppUtils.getAppPath(getContext().getPackageName()));
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appPathHash);
        if (TextUtils.isEmpty(appName)) {
            appName = RiskAppUtils.getAppName(getContext().getPackageName());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
        if (TextUtils.isEmpty(packageName)) {
            packageName = getContext().getPackageName();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        if (TextUtils.isEmpty(appPath)) {
            appPath = RiskAppUtils.getAppPath(getContext().getPackageName());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appPath);
        if (sdkVersionCode == null) {
            sdkVersionCode = RiskHZParameter.getSDKVersionCode();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersionCode);
        if (TextUtils.isEmpty(sdkVersionName)) {
            sdkVersionName = RiskHZParameter.getSDKVersionName();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersionName);
        if (TextUtils.isEmpty(romVersion)) {
            romVersion = RiskHZParameter.getRomVersion();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), romVersion);
        if (romType == null) {
            romType = RiskHZParameter.getRomType();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), romType);
        // This key always maps to the empty string.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(brand)) {
            brand = RiskHZParameter.getBrand();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), brand);
        if (TextUtils.isEmpty(model)) {
            model = RiskHZParameter.getModel();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model);
        if (TextUtils.isEmpty(language)) {
            language = RiskHZParameter.getCurrentLocale(getContext()).getLanguage();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), language);
        // The install source is read on every call and is never cached.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ContextUtils.getInstallSource(getContext()));
        // OAID is resolved in order: the cached field, then the value stored in RiskSPUtils under
        // a decoded key (default ""), then RiskHZParameter.getOaid(). The assignment inside the
        // condition overwrites the field with the stored value first, so a stored "" leaves the
        // field empty until the fresh lookup replaces it. The fetched value is not written back to
        // storage here.
        if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(oaid = RiskSPUtils.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
            oaid = RiskHZParameter.getOaid();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        if (TextUtils.isEmpty(androidId)) {
            androidId = RiskHZParameter.getAndroidId(getContext());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        // Any failure here is caught and only printed. If getProcessName returns null, indexOf
        // throws, the exception is caught and processName stays null in the map.
        try {
            if (TextUtils.isEmpty(processName)) {
                processName = ProcessNameReader.read(getContext().getApplicationContext()).getProcessName();
                // The name is cut before the first occurrence of the decoded separator only when
                // that index is above 0. For example, name "abcXd" with separator "X" gives index
                // 3 and result "abc". An index of 0 or -1 keeps the whole name.
                if (processName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0) {
                    processName = processName.substring(0, processName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The debug line is written even when processName is null, which string concatenation
        // prints as "null".
        RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + processName);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), processName);
        if (TextUtils.isEmpty(imei)) {
            imei = RiskHZParameter.getIMEI(getContext());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
        if (TextUtils.isEmpty(imei2)) {
            imei2 = RiskHZParameter.getImei2(getContext());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei2);
        if (TextUtils.isEmpty(hwDeviceId)) {
            hwDeviceId = DeviceInfoType.ProviderHelper.getHwDeviceId();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hwDeviceId);
        if (TextUtils.isEmpty(vendorId)) {
            vendorId = DeviceInfoType.ProviderHelper.getVendorId();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vendorId);
        // Build.FINGERPRINT is read directly on each call.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.FINGERPRINT);
        String azimuthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The compass angles are a snapshot of CompassManager.compassInfo taken at call time. A
        // null compassInfo throws NullPointerException here, outside any catch.
        CompassInfo compassInfo = CompassManager.compassInfo;
        hashMap.put(azimuthKey, compassInfo.getAzimuth());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), compassInfo.getPitch());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), compassInfo.getRoll());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RiskSDKUtils.Companion.getAdSDKVersion());
        // This signature MD5 comes from a separate helper and is computed on every call, apart
        // from the cached appSignatureMd5 added above.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoType.ProviderHelper.getSignatureMd5(DeviceInfoCollector.getContext()));
        // The whole map is wrapped in a JSONObject only to produce the debug log text. The
        // returned map is not changed by this.
        RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + new JSONObject(hashMap));
        return hashMap;
    }

    /**
     * Returns a raw HashMap of Build constants. If any step throws, the exception is printed and
     * the partly filled map is returned, keeping the entries added before the failure.
     */
    public static Map<String, Object> collectBuildInfo() {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.SERIAL);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.INCREMENTAL);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.HARDWARE);
            // SDK_INT is stored as a boxed Integer, while most other values here are Strings.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            // SUPPORTED_ABIS is stored as the String[] array object itself, not as a joined
            // string.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.SUPPORTED_ABIS);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BOOTLOADER);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BOARD);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.DEVICE);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.PRODUCT);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.TYPE);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.USER);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.CODENAME);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Get the Android context.
     */
    public static Context getContext() {
        // Returns whatever the reference in RiskSDKUtils.mContext currently holds, possibly null.
        // Callers in this class use the result without a null check.
        return RiskSDKUtils.mContext.get();
    }
}
