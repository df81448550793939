/*
 * Static facade through which the SDK reads and stores device, app, network and account
 * parameters, mostly by delegating to utility classes. Identifier reads are gated on a stored
 * consent flag and, for many getters, on the app being in the foreground. Its central job is
 * keeping one token consistent across four stores: the field mToken, a shared-preferences file, a
 * content provider in each app that hosts the SDK, and a file on external storage. getToken and
 * refreshToken fill mToken from a thread-pool task by trying these stores in a fixed order,
 * setToken writes all of them, and the token tasks, setToken and setFileToken all lock on the
 * class. Channel, media and invite values and the OAID in mHonorOaid are cached in static fields
 * after the first non-empty lookup, while initParameterInfo loads the channel id and signing SHA1
 * from a bundled JSON asset.
 */
package com.hz.sdk.core.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.provider.TokenBean;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.BarUtils;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.sdk.core.utils.DeviceUtils;
import com.hz.sdk.core.utils.FileIOUtils;
import com.hz.sdk.core.utils.FileUtils;
import com.hz.sdk.core.utils.ImeiUtil;
import com.hz.sdk.core.utils.LanguageUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.NetworkUtils;
import com.hz.sdk.core.utils.PhoneUtils;
import com.hz.sdk.core.utils.RomUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.sdk.core.utils.ScreenUtils;
import com.hz.sdk.core.walle.MultiChannelAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class HZParameter {

    public static final String TAG = "HZParameter";
    /**
     * Token file paths are relative to the external storage root; the build type picked by
     * AppUtils.isAppDebug decides which one is used, so debug and release builds read and write
     * separate files.
     */
    private static final String DATA_TOKEN_FILE_PATH_RELEASE = "sys/hz/token_release.dat";
    private static final String DATA_TOKEN_FILE_PATH = "sys/hz/token_debug.dat";

    /**
     * Filled only by the asynchronous listener in getHonorOaid, and only with non-empty values;
     * empty until that listener has fired.
     */
    public static String mHonorOaid = "";


    /**
     * Cached token. It is volatile because getToken reads and returns it without the class lock,
     * while pool tasks write it under that lock.
     */
    public static volatile String mToken = "";
    private static String deviceIdYd = "";
    private static String deviceUIdYd = "";

    /**
     * These three caches treat empty as not yet resolved, so their getters retry the lookup on
     * every call until a non-empty value is stored.
     */
    private static String mChannelId = "";
    private static String mMediaId = "";
    private static String mInviteCode = "";

    /**
     * Signing SHA1 from hz_config.json; null or empty until initParameterInfo or getAppRealSha1
     * sets it.
     */
    private static String APP_SHA1;
    /**
     * Overrides set through setAppVersionName and setAppVersionCode; empty and 0 mean the getters
     * ask AppUtils instead.
     */
    private static String appVersionName = "";
    private static int appVersionCode;

    // 外部推送渠道通道信息类型
    private static int mWzSdkCooperateType;
    private static int mWzSdkType;
    private static int mWzSdkVersion;

//    -------------------------保存数据相关----------------------------------


    public static void setTokenInSp(String token) {
        // Writes only the preferences copy and the field, unlike setToken, so the file and
        // provider keep their old values. Empty tokens and a token equal to the current one are
        // ignored. It is not synchronized, although getToken's task calls it while holding the
        // class lock.
        if (!TextUtils.isEmpty(token) && !token.equals(mToken)) {
            // 更新sp
            SPUtils.getInstance("umeng_wz_push", 2)
                    .put("umeng_wz_push_token", token);
            // Stored in milliseconds and read back by getTokenTime.
            SPUtils.getInstance("umeng_wz_push", 2)
                    .put("token_time", System.currentTimeMillis());
            mToken = token;
        }
    }

    public static synchronized void setToken(String token) {
        // Full write path: the external file, this app's provider row, the preferences copy and
        // finally mToken. An unchanged token makes the whole method a no-op. A failing file write
        // is only logged, and the other stores are still updated.
        if (!TextUtils.isEmpty(token) && !token.equals(mToken)) {
            // 更新文件
            try {
                File file = new File(Environment.getExternalStorageDirectory(), (AppUtils.isAppDebug(SDKCore.getContext()) ? DATA_TOKEN_FILE_PATH : DATA_TOKEN_FILE_PATH_RELEASE));
                FileIOUtils.writeFileFromString(file, token);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 更新provider
            setProviderToken(token);

            // 更新sp
            SPUtils.getInstance("umeng_wz_push", 2)
                    .put("umeng_wz_push_token", token);
            SPUtils.getInstance("umeng_wz_push", 2)
                    .put("token_time", System.currentTimeMillis());


            // 更新mToken
            mToken = token;
        }
    }

    public static synchronized void setFileToken(String token) {
        // Writes the file unconditionally, even for an empty or unchanged token; getToken uses it
        // to mirror a preferences token to disk.
        try {
            File file = new File(Environment.getExternalStorageDirectory(), (AppUtils.isAppDebug(SDKCore.getContext()) ? DATA_TOKEN_FILE_PATH : DATA_TOKEN_FILE_PATH_RELEASE));
            FileIOUtils.writeFileFromString(file, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setProviderToken(String token) {
        // Updates the token row in this app's own provider. The authority is the fixed prefix plus
        // this package name, and the path is /user_debug or /user by build type, matching what
        // getTokenFromProvider queries in other apps. Any failure, such as no provider being
        // registered, is only logged.
        try {
            ContentResolver resolver = SDKCore.getContext().getContentResolver();
            String uri = "content://com.wz.base.provider." + SDKCore.getContext().getPackageName()
                    + (AppUtils.isAppDebug(SDKCore.getContext()) ? "/user_debug" : "/user");
            ContentValues values = new ContentValues();
            values.put("token", token);
            // tokenTime is the value other apps sort by when they pick the newest token from their
            // provider scan.
            values.put("tokenTime", System.currentTimeMillis());
            resolver.update(Uri.parse(uri), values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void putRiskType(String riskType) {
        // Risk and icon types go to the default preferences file and are read back by getRiskType
        // and getIconType, which return an empty string when nothing is stored.
        SPUtils.getInstance().put("hz_risk_type", riskType);
    }

    public static synchronized void putIconType(String iconType) {
        SPUtils.getInstance().put("hz_icon_type", iconType);
    }


    public static void setWzSdkType(int sdkType) {
        mWzSdkType = sdkType;
    }

    public static void setWzSdkCooperateType(int cooperateType) {
        mWzSdkCooperateType = cooperateType;
    }

    public static void setWzSdkVersion(int versionCode) {
        mWzSdkVersion = versionCode;
    }

    public static void setAppId(String appId) {
        SDKCore.setAppId(appId);
    }


//    -------------------------获取数据相关----------------------------------


    public static String getToken() {
        // Returns the cached value at once. When it is empty, a background task fills it, so the
        // first call usually returns an empty string and a later call sees the result.
        if (TextUtils.isEmpty(mToken)) {
            TaskManager.getInstance().runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // The class lock serializes this task with setToken, setFileToken and other
                    // getToken tasks. The second emptiness check stops a queued task from
                    // overwriting a token that another task or setToken has already stored.
                    synchronized (HZParameter.class) {
                    if (!TextUtils.isEmpty(mToken)) {
                        return;
                    }
                    // For the SDK's own products the order is preferences, then the providers of
                    // installed apps, then the external file; other builds consult preferences
                    // only.
                    if (SDKCore.isWzProduct) {
                        mToken = SPUtils.getInstance("umeng_wz_push", 2)
                                .getString("umeng_wz_push_token", "");
                        LogUtils.d("=== getToken form sp  ===> token : " + mToken);
                        if (TextUtils.isEmpty(mToken)) {
                            // 通过provider获取token
                            mToken = getTokenFromProvider();
                            LogUtils.d("=== getToken form provider  ===> token : " + mToken);
                        } else {
                            // A token found in preferences is pushed out to this app's provider
                            // and to the file, so other apps and later reinstalls can find it.
                            setProviderToken(mToken);
                            setFileToken(mToken);
                        }

                        if (TextUtils.isEmpty(mToken)) {
                            // 通过文件获取token
                            try {
                                File file = new File(Environment.getExternalStorageDirectory(), (AppUtils.isAppDebug(SDKCore.getContext()) ? DATA_TOKEN_FILE_PATH : DATA_TOKEN_FILE_PATH_RELEASE));

                                String fileToken = FileIOUtils.readFile2String(file);
                                // A file token is copied back into preferences and the provider.
                                // setTokenInSp runs while mToken is still empty, so its
                                // unchanged-value check passes and mToken is set there as well as
                                // on the next line.
                                if (!TextUtils.isEmpty(fileToken)) {
                                    setTokenInSp(fileToken);
                                    setProviderToken(fileToken);
                                }
                                mToken = fileToken;
                            } catch (Exception e) {
                                // A failing read resets the cache to empty, so the next getToken
                                // call schedules another attempt.
                                e.printStackTrace();
                                mToken = "";
                            }
                            LogUtils.d("=== getToken form file  ===> token : " + mToken);
                        }
                    } else {
                        if (TextUtils.isEmpty(mToken)) {
                            mToken = SPUtils.getInstance("umeng_wz_push", 2)
                                    .getString("umeng_wz_push_token", "");
                        }
                    }
                    }
                }
            });
        }
        return mToken;
    }

    private static String getTokenFromProvider() {
        // Reads the token from every installed app that hosts the SDK, this one included, and
        // returns the one with the newest tokenTime. It returns empty without consent or when the
        // app list is empty.
        if (!hasAgreeProtocol()) {
            return "";
        }
        List<String> list = AppUtils.getInstallAppListIncludeSelf(SDKCore.getContext());
        if (list.isEmpty()) {
            return "";
        }

        ContentResolver resolver = SDKCore.getContext().getContentResolver();
        List<TokenBean> tokenBeanList = new ArrayList<>();

        PackageManager packageManager = SDKCore.getContext().getPackageManager();
        // This local shadows the static mToken, so the scan never changes the cached token; only
        // the callers assign its result.
        String mToken = "";
        for (String packageName : list) {
            try {
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }

                Intent intent = new Intent();
                // An app is probed only if it declares the SDK's TransActivity class; packages
                // without it are skipped before any provider query.
                intent.setClassName(packageName, "com.hz.sdk.core.provider.TransActivity");
                if (packageManager.resolveActivity(intent, 0) == null) {
                    continue;
                }

                // Queries the same authority and build-type path that setProviderToken writes in
                // each app, with column 0 holding the token and column 1 its time.
                String uri = "content://com.wz.base.provider." + packageName + (AppUtils.isAppDebug(SDKCore.getContext()) ? "/user_debug" : "/user");
                Cursor tokenCursor = resolver.query(Uri.parse(uri), new String[]{"token", "tokenTime"}, null, null, null);
                while (tokenCursor.moveToNext()) {
                    mToken = tokenCursor.getString(0);
                    long tokenTime = tokenCursor.getLong(1);

                    // Rows with empty tokens are dropped, so they cannot win the newest-time
                    // comparison.
                    if (!TextUtils.isEmpty(mToken)) {
                        LogUtils.d("getToken from " + packageName + " provider  ===> mToken : " + mToken + ", tokenTime: " + tokenTime);
                        tokenBeanList.add(new TokenBean(mToken, tokenTime));
                    }
                }
                // A missing provider, a null cursor or a refused query ends in the catch below,
                // and that package is skipped.
                tokenCursor.close();
            } catch (Exception ignore) {
                // 未安装的app可能会走到这里
                mToken = "";
            }
        }

        // With several candidates the list is sorted newest first; for example, times 100 and 200
        // put the 200 token at index 0.
        if (tokenBeanList.size() > 1) {
            // 按 tokenTime 降序排序，取最新的 token
            Collections.sort(tokenBeanList, new Comparator<TokenBean>() {

                @Override
                public int compare(TokenBean o1, TokenBean o2) {
                    try {
                        // Comparing o2 against o1 reverses the natural order, which gives the
                        // descending sort.
                        long p1 = o2.getTokenTime();
                        long p2 = o1.getTokenTime();
                        return Long.compare(p1, p2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });

            mToken = tokenBeanList.get(0).getToken();
        } else if (tokenBeanList.size() == 1) {
            mToken = tokenBeanList.get(0).getToken();
        }

        return mToken;
    }

    public static void refreshToken() {
        // Re-reads the token in a different order from getToken: provider first, then preferences,
        // then the external file. It runs even when mToken is already set.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                String newToken = "";
                // One try block covers all three steps, so an exception in any step skips the
                // later ones but keeps a value already found.
                try {
                    // 1、通过provider获取token
                    newToken = getTokenFromProvider();
                    LogUtils.d("=== refreshToken form provider  ===> token : " + newToken);
                    if (TextUtils.isEmpty(newToken)) {
                        newToken = SPUtils.getInstance("umeng_wz_push",
                                2).getString("umeng_wz_push_token", "");
                        LogUtils.d("=== refreshToken form sp  ===> token : " + newToken);
                    }
                    if (TextUtils.isEmpty(newToken)) {
                        // 通过文件获取token
                        File file = new File(Environment.getExternalStorageDirectory(), (AppUtils.isAppDebug(SDKCore.getContext()) ? DATA_TOKEN_FILE_PATH : DATA_TOKEN_FILE_PATH_RELEASE));
                        newToken = FileIOUtils.readFile2String(file);
                        LogUtils.d("=== refreshToken from file : " + newToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setToken rewrites every store only when the new token differs from mToken; an
                // unchanged token is not written again.
                if (!TextUtils.isEmpty(newToken)) {
                    setToken(newToken);
                    mToken = newToken;
                }
            }
        });
    }

    public static int getWzSdkType() {
        return mWzSdkType;
    }

    public static int getWzSdkCooperateType() {
        return mWzSdkCooperateType;
    }

    public static int getWzSdkVersion() {
        return mWzSdkVersion;
    }

    public static String getDeviceIdType() {
        return DeviceIdConfig.getDeviceIdType();
    }


    public static String getDeviceId() {
        return DeviceIdConfig.getDeviceId();
    }


    public static String getOriginalDeviceId(Context context) {
        // Consent-gated: returns an empty string until the user has agreed, as do the other
        // getters that call hasAgreeProtocol.
        if (!hasAgreeProtocol()) {
            return "";
        }
        return DeviceIdConfig.getDeviceIdForGeneral(context);
    }

    public static String getOriginalMd5DeviceId(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        return DeviceIdConfig.getDeviceIdMd5(context);
    }

    public static String getOaid() {
        if (!hasAgreeProtocol()) {
            return "";
        }
        return DeviceIdConfig.getOaid();
    }

    public static String getFileDeviceId() {
        return DeviceIdConfig.getFileDeviceId();
    }

    public static String getSpDeviceId() {
        return DeviceIdConfig.getSpDeviceId();
    }


    public static String getModel() {
        return DeviceUtils.getModel();
    }

    public static String getBrand() {
        return DeviceUtils.getBrand();
    }

    public static String getAppId() {
        return SDKCore.getAppId();
    }

    public static String getDeviceIdYd() {
        return deviceIdYd;
    }

    public static void setDeviceUIdYd(String deviceUIdYd1) {
        deviceUIdYd = deviceUIdYd1;
    }

    public static String getDeviceUIdYd() {
        return deviceUIdYd;
    }

    public static void setDeviceIdYd(String deviceIdYd1) {
        deviceIdYd = deviceIdYd1;
    }

    public static String getDid(Context context) {
        // Requires both consent and a foreground app; if either check fails, an empty string is
        // returned and DeviceIdConfig is not called.
        if (!hasAgreeProtocol()) {
            return "";
        }
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        return DeviceIdConfig.getSmId();
    }

    public static String getIMEI(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        return DeviceIdConfig.getIMEI(context);
    }

    public static String getImei1(Context context) {
        // Checks the foreground state before consent; either failing check gives an empty string,
        // just as in getIMEI.
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        if (!hasAgreeProtocol()) {
            return "";
        }
        String imei = ImeiUtil.getImei1Value(context);
        // A null or empty first lookup comes back as an empty string instead of null.
        return TextUtils.isEmpty(imei) ? "" : ImeiUtil.getImei1Value(context);
    }

    public static String getImei2(Context context) {
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        if (!hasAgreeProtocol()) {
            return "";
        }
        String imei2 = ImeiUtil.getImei2Value(context);
        return TextUtils.isEmpty(imei2) ? "" : ImeiUtil.getImei2Value(context);
    }

    public static String getImsi1(Context context) {
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        if (!hasAgreeProtocol()) {
            return "";
        }
        String imsi1 = PhoneUtils.getImsi1(context);
        return TextUtils.isEmpty(imsi1) ? "" : PhoneUtils.getImsi1(context);
    }

    public static String getImsi2(Context context) {
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        if (!hasAgreeProtocol()) {
            return "";
        }
        String imsi2 = PhoneUtils.getImsi2(context);
        return TextUtils.isEmpty(imsi2) ? "" : PhoneUtils.getImsi2(context);
    }

    public static String getSimSerialNumber(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        return PhoneUtils.getSimSerialNumber(context);
    }

    public static int getOperator(Context context) {
        return PhoneUtils.getSimOperatorByMnc(context);
    }

    public static String getSerialNo(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        return DeviceIdConfig.getSerialNo();
    }

    public static String getMac(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        return DeviceIdConfig.getMac(context);
    }

    public static String getSDKVersionName() {
        return DeviceUtils.getSDKVersionName();
    }

    public static int getSDKVersionCode() {
        return DeviceUtils.getSDKVersionCode();
    }

    public static int getAppVersionCode(Context context) {
        return AppUtils.getAppVersionCode(context);
    }

    public static int getAppVersionCode() {
        // Zero means no override was set through setAppVersionCode, so the installed package's
        // code is read on each call without caching.
        if (appVersionCode == 0) {
            return AppUtils.getAppVersionCode(SDKCore.getContext());
        }
        return appVersionCode;
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    public static String getAppVersionName() {
        // An empty override makes every call read the name from the package again without caching.
        if (TextUtils.isEmpty(appVersionName)) {
            return AppUtils.getAppVersionName(SDKCore.getContext());
        }
        return appVersionName;
    }

    public static String getPlatformType() {
        return "Android";
    }

    public static String getRomName() {
        return RomUtils.getRomInfo().getName();
    }

    public static String getRomVersion() {
        return RomUtils.getRomInfo().getVersion();
    }

    public static int getRomType() {
        return RomUtils.getRomInfo().getRomType();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int getAppScreenWidth(Context context) {
        return ScreenUtils.getAppScreenWidth(context);
    }

    public static String getAppSignatureSHA1(Context context) {
        return AppUtils.getAppSignatureSHA1(context);
    }

    public static String getAppSignatureMD5(Context context) {
        return AppUtils.getAppSignatureMD5(context);
    }

    public static int getAppScreenHeight(Context context) {
        return ScreenUtils.getAppScreenHeight(context);
    }

    public static float getScreenDensity() {
        return ScreenUtils.getScreenDensity();
    }

    public static String getChannelId() {
        // Resolution order: the cached field, then the channel from MultiChannelAdapter, then
        // SDKCore's channel id.
        if (!TextUtils.isEmpty(mChannelId)) {
            return mChannelId;
        }

        try {
            String channelId = MultiChannelAdapter.getChannel(SDKCore.getContext());
            if (!TextUtils.isEmpty(channelId)) {
                mChannelId = channelId;
                return mChannelId;
            } else {
                // SDKCore's value is cached here even when it is empty; an empty cache makes the
                // next call ask the adapter again.
                mChannelId = SDKCore.getChannelId();
                return mChannelId;
            }
        } catch (Throwable throwable) {
            // no need to handle
        }
        // Reached only if the adapter throws; SDKCore's value is returned without being cached.
        return SDKCore.getChannelId();
    }

    public static String getMediaId() {
        if (!TextUtils.isEmpty(mMediaId)) {
            return mMediaId;
        }

        // Only a non-empty adapter value is cached; otherwise the empty field is returned and the
        // next call asks the adapter again. getInviteCode follows the same pattern.
        try {
            String mediaId = MultiChannelAdapter.getMediaId(SDKCore.getContext());
            if (!TextUtils.isEmpty(mediaId)) {
                mMediaId = mediaId;
                return mMediaId;
            }
        } catch (Throwable throwable) {
            // no need to handle
        }
        return mMediaId;
    }

    public static String getInviteCode() {
        if (!TextUtils.isEmpty(mInviteCode)) {
            return mInviteCode;
        }

        try {
            String inviteCode = MultiChannelAdapter.getInviteCode(SDKCore.getContext());
            if (!TextUtils.isEmpty(inviteCode)) {
                mInviteCode = inviteCode;
                return mInviteCode;
            }
        } catch (Throwable throwable) {
            // no need to handle
        }
        return mInviteCode;
    }

    public static String getIconType() {
        return SPUtils.getInstance().getString("hz_icon_type", "");
    }

    public static String getRiskType() {
        return SPUtils.getInstance().getString("hz_risk_type", "");
    }

    public static long getTokenTime() {
        // Milliseconds written alongside the token by setToken and setTokenInSp; 0 if nothing was
        // ever stored.
        return SPUtils.getInstance("umeng_wz_push", 2)
                .getLong("token_time", 0);
    }

    public static Locale getCurrentLocale(Context context) {
        return LanguageUtils.getCurrentLocale(context);
    }

    public static String getSSID(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        String ssid = DeviceIdConfig.getWifiSSID(context);
        // The platform placeholder for an unknown network becomes empty, and surrounding quotes
        // are stripped, so a raw value of "Home" in quotes is returned as Home.
        if ("<unknown ssid>".equals(ssid)) {
            ssid = "";
        }
        if (!TextUtils.isEmpty(ssid) && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getBSSID(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        if (!AppUtils.isAppForeground(context)) {
            return "";
        }
        return DeviceIdConfig.getWifiBSSID(context);
    }

    public static int getNetworkType(Context context) {
        // Maps the connection type to the SDK's numeric codes: 2G to 5G become 1 to 4, WiFi 5,
        // Ethernet 6, no network 8 and any other type 7.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
        switch (networkType) {
            case NETWORK_WIFI:
                return 5;
            case NETWORK_2G:
                return 1;
            case NETWORK_3G:
                return 2;
            case NETWORK_4G:
                return 3;
            case NETWORK_5G:
                return 4;
            case NETWORK_ETHERNET:
                return 6;
            case NETWORK_NO:
                return 8;
            default:
                return 7;
        }
    }

    public static int getBatteryPercentage(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager.getIntProperty(4);
    }

    public static boolean isBatteryCharging(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without subscribing. A missing EXTRA_PLUGGED defaults to -1, which counts as not
        // charging.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean isCharging =
                status == BatteryManager.BATTERY_PLUGGED_USB || status == BatteryManager.BATTERY_PLUGGED_AC
                        || status == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        return isCharging;
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    public static String getApkFileMD5(Context context) {
        // Hashes the installed APK file found at the app's path and returns the MD5 as a string
        // from FileUtils.
        return FileUtils.getFileMD5ToString(AppUtils.getAppPath(context));
    }

    public static String getAndroidId(Context context) {
        if (!hasAgreeProtocol()) {
            return "";
        }
        return DeviceIdConfig.getAndroidId(context);
    }

    public static void setAppVersionCode(int version) {
        appVersionCode = version;
    }

    public static void setAppVersionName(String name) {
        appVersionName = name;
    }

    public static String getAppRealSha1() {
        // Falls back to the value initParameterInfo saved in preferences. If none was saved, the
        // literal default APP_SHA1 is returned and, being non-empty, stays cached in the field.
        if (TextUtils.isEmpty(APP_SHA1)) {
            APP_SHA1 = SPUtils.getInstance("hz_parameter").getString("app_sha1", "APP_SHA1");
        }
        return APP_SHA1;
    }

    public static boolean hasAgreeProtocol() {
        // Consent flag from the DEFAULT_SP preferences file; it is false until something stores
        // true. It gates every getter that calls it as well as the provider token scan.
        return SPUtils.getInstance("DEFAULT_SP").getBoolean("sp_has_agree_protocol", false);
    }

    public static void initParameterInfo() {
        // Loads hz_config.json from assets. Each failure is raised as a Throwable and only logged,
        // so nothing reaches the caller.
        try {
            String jsonStr = AssetsUtils.getDataFromAsset(SDKCore.getContext(), "hz_config.json");
            if (TextUtils.isEmpty(jsonStr)) {
                throw new Throwable("hz_config.json file, content is null");
            }

            JSONObject jsonObject = new JSONObject(jsonStr);
            // An existing SDKCore channel id wins. Otherwise the manifest meta-data channelID is
            // used, then the JSON channelId field; if all are empty, the method stops before the
            // SHA1 step.
            String channelId = SDKCore.getChannelId();
            if (TextUtils.isEmpty(channelId)) {
                channelId = AppUtils.getAppMetaData(SDKCore.getContext(), "channelID");
                channelId = TextUtils.isEmpty(channelId) ? jsonObject.optString("channelId", "") : channelId;
                if (TextUtils.isEmpty(channelId)) {
                    throw new Throwable("channel id is null");
                }

                SDKCore.setChannelId(channelId);
            }

            // 设置app真实sha1
            APP_SHA1 = jsonObject.optString("sha1", "");
            // An empty sha1 leaves APP_SHA1 empty in memory and skips the preferences write, so
            // getAppRealSha1 later falls back to whatever preferences hold.
            if (TextUtils.isEmpty(APP_SHA1)) {
                throw new Throwable("app sha1 is null");
            }

            SPUtils.getInstance("hz_parameter").put("app_sha1", APP_SHA1);
        } catch (Throwable throwable) {
            LogUtils.e("[Parameter] set channel id fail", throwable);
        }
    }


    public static void setMemberId(String memberId) {
        // Stored as plat_uid in the hz_parameter preferences; getMemberId returns an empty string
        // until this has been called.
        SPUtils.getInstance("hz_parameter").put("plat_uid", memberId);
    }

    public static String getMemberId() {
        return SPUtils.getInstance("hz_parameter").getString("plat_uid", "");
    }

    public static String getHonorOaid(final Context context) {
        // Consent and foreground are checked first; after that, a cached non-empty value is
        // returned directly.
        if (!hasAgreeProtocol()) {
            return "";
        }

        if (!AppUtils.isAppForeground(context)) {
            return "";
        }

        if (!TextUtils.isEmpty(mHonorOaid)) {
            return mHonorOaid;
        }

        // The lookup always starts on the main thread, either directly when already there or
        // through a main-looper Handler otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Main.getHMSOpenAnmsID(context, new Listener() {
                @Override
                public void handler(String paramString) {
                    // Only non-empty results are cached, so a failed lookup is tried again on the
                    // next call.
                    if (!TextUtils.isEmpty(paramString)) {
                        mHonorOaid = paramString;
                    }
                }
            });
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String paramString) {
                            if (!TextUtils.isEmpty(paramString)) {
                                mHonorOaid = paramString;
                            }
                        }
                    });
                }
            });
        }

        // The lookup is asynchronous, so the call that starts it returns an empty string; callers
        // see the value on a later call, after the listener has fired.
        return "";
    }
}
