/*
 * Builds File handles for the SDK's config files and stat folders. Apart from the device id file,
 * every path sits under the app's private files directory taken from SDKContext, in stat roots
 * hz/sdk/stat/custom, product, biz and action, with one subfolder per event or ad format. Methods
 * only construct File objects and create, check or read nothing, so callers must create folders or
 * test existence themselves. SDKContext must hold a context before any method other than
 * getDeviceIdFile runs.
 */
package com.hz.ad.sdk.utils;

import android.os.Environment;

import com.hz.ad.sdk.SDKContext;

import java.io.File;

/**
 * @ClassName FilePathManger
 */
public class FilePathManger {
    /**
     * These are relative paths resolved against getFilesDir, so config files share the hz prefix
     * with the stat folders below.
     */
    private static final String DATA_ANALYSIS_CONFIG_INFO_FILE_PATH = "hz/analysis.dat";
    private static final String DATA_CONFIG_INFO_FILE_PATH = "hz/config.dat";

    private static final String HZ_SDK_AD_RECORD_FOLDER = "hz/sdk/record";
    private static final String HZ_SDK_STAT_CUSTOM = "hz/sdk/stat/custom";
    private static final String HZ_SDK_STAT_PRODUCT = "hz/sdk/stat/product";
    private static final String HZ_SDK_STAT_BIZ = "hz/sdk/stat/biz";
    private static final String HZ_SDK_STAT_AD_ACTION = "hz/sdk/stat/action";

    /**
     * This one is resolved against external storage rather than the private files directory, so it
     * lies outside the app's own folder.
     */
    private static final String DATA_DEVICE_ID_FILE_PATH = "sys/hz/device.dat";
    private static final String DATA_AD_ID_INFO_FILE_PATH = "hz/adIdInfo.dat";


    public static File getLocalConfigFile() {
        // Resolves to <filesDir>/hz/config.dat. The context is looked up on every call, so no path
        // is cached.
        File configFile = new File(SDKContext.getInstance().getContext().getFilesDir(), DATA_CONFIG_INFO_FILE_PATH);
        return configFile;
    }

    public static File getLocalAnalysisConfigFile() {
        File configFile = new File(SDKContext.getInstance().getContext().getFilesDir(), DATA_ANALYSIS_CONFIG_INFO_FILE_PATH);
        return configFile;
    }

    public static File getAdRecordFolder() {
        File playRecordFolder = new File(SDKContext.getInstance().getContext().getFilesDir(), HZ_SDK_AD_RECORD_FOLDER);
        return playRecordFolder;
    }

    public static File getCustomEventFolder() {
        File customEventFolder = new File(SDKContext.getInstance().getContext().getFilesDir(), HZ_SDK_STAT_CUSTOM);
        return customEventFolder;
    }

    public static File getCustomEventActionDir() {
        // This is a child of the custom stat folder, giving
        // <filesDir>/hz/sdk/stat/custom/eventAction. The eventDetails folder below is its sibling.
        File customEventDir = new File(getCustomEventFolder(), "eventAction");
        return customEventDir;
    }

    public static File getCustomEventDetailsDir() {
        File customEventDir = new File(getCustomEventFolder(), "eventDetails");
        return customEventDir;
    }

    public static File getProductEventFolder() {
        File productFolder = new File(SDKContext.getInstance().getContext().getFilesDir(), HZ_SDK_STAT_PRODUCT);
        return productFolder;
    }

    public static File getAuthEventDir() {
        // The product subfolders (auth, share, withdraw, redElp, power, level, loading) all hang
        // off getProductEventFolder, giving for example <filesDir>/hz/sdk/stat/product/auth.
        File customEventDir = new File(getProductEventFolder(), "auth");
        return customEventDir;
    }

    public static File getShareEventDir() {
        File customEventDir = new File(getProductEventFolder(), "share");
        return customEventDir;
    }

    public static File getWithdrawEventDir() {
        File customEventDir = new File(getProductEventFolder(), "withdraw");
        return customEventDir;
    }

    /**
     * 红包事件统计目录
     */
    public static File getRedElpEventDir() {
        File redElpEventDir = new File(getProductEventFolder(), "redElp");
        return redElpEventDir;
    }

    public static File getPowerEventDir() {
        File customEventDir = new File(getProductEventFolder(), "power");
        return customEventDir;
    }

    public static File getLevelEventDir() {
        File customEventDir = new File(getProductEventFolder(), "level");
        return customEventDir;
    }

    public static File getLoadingEventDir() {
        File customEventDir = new File(getProductEventFolder(), "loading");
        return customEventDir;
    }

    public static File getAdBizFolder() {
        File bizFolder = new File(SDKContext.getInstance().getContext().getFilesDir(), HZ_SDK_STAT_BIZ);
        return bizFolder;
    }

    public static File getSdkActionEventFolder() {
        File actionFolder = new File(SDKContext.getInstance().getContext().getFilesDir(), HZ_SDK_STAT_AD_ACTION);
        return actionFolder;
    }

    public static File getBannerAdBizDir() {
        // Banner has a biz folder under hz/sdk/stat/biz and an action folder under
        // hz/sdk/stat/action, and both trees use the same format subfolder name.
        File bannerBizDir = new File(getAdBizFolder(), "banner");
        return bannerBizDir;
    }

    public static File getBannerActionDir() {
        File bannerActionDir = new File(getSdkActionEventFolder(), "banner");
        return bannerActionDir;
    }

    public static File getAdBizDir() {
        // adBiz is a general biz subfolder beside the per-format ones and is not tied to one ad
        // format.
        File bannerBizDir = new File(getAdBizFolder(), "adBiz");
        return bannerBizDir;
    }
    public static File getSplashActionDir() {
        File bannerActionDir = new File(getSdkActionEventFolder(), "splash");
        return bannerActionDir;
    }
    public static File getSplashAdBizDir() {
        File bannerBizDir = new File(getAdBizFolder(), "splash");
        return bannerBizDir;
    }

    public static File getInterstitialAdBizDir() {
        File bannerBizDir = new File(getAdBizFolder(), "interstitial");
        return bannerBizDir;
    }

    public static File getInterstitialActionDir() {
        File bannerActionDir = new File(getSdkActionEventFolder(), "interstitial");
        return bannerActionDir;
    }
    /**
     * Reward video and full video get biz and action folder pairs like banner, splash and
     * interstitial, and native express follows the same pattern.
     */
    public static File getRewardVideoAdBizDir() {
        File bannerBizDir = new File(getAdBizFolder(), "rewardVideo");
        return bannerBizDir;
    }

    public static File getFullVideoAdBizDir() {
        File bannerBizDir = new File(getAdBizFolder(), "fullVideo");
        return bannerBizDir;
    }

    public static File getFullVideoActionDir() {
        File bannerActionDir = new File(getSdkActionEventFolder(), "fullVideo");
        return bannerActionDir;
    }

    public static File getRewardVideoActionDir() {
        File bannerActionDir = new File(getSdkActionEventFolder(), "rewardVideo");
        return bannerActionDir;
    }

    public static File getNativeExpressBizDir()
    {
        File bannerBizDir = new File(getAdBizFolder(), "nativeExpress");
        return bannerBizDir;
    }

    public static File getNativeExpressActionDir() {
        File bannerActionDir = new File(getSdkActionEventFolder(), "nativeExpress");
        return bannerActionDir;
    }

    public static File getDeviceIdFile() {
        // This is the only path not built from SDKContext, so it can be formed before the SDK
        // context is set.
        File deviceIdFile = new File(Environment.getExternalStorageDirectory(), DATA_DEVICE_ID_FILE_PATH);
        return deviceIdFile;
    }

    public static File getLocalAdIdConfigFile() {
        // Sits beside config.dat and analysis.dat in <filesDir>/hz.
        File adConfigFile = new File(SDKContext.getInstance().getContext().getFilesDir(), DATA_AD_ID_INFO_FILE_PATH);
        return adConfigFile;
    }
}
