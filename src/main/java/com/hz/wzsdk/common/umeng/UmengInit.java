/*
 * Loads Umeng credentials from an app asset and uses them to start Umeng and register the WeChat
 * and QQ share platforms. getUmConfig reads a plain JSON asset. When that is empty, it reads an
 * AES-encrypted asset instead, decrypted with the init-config key, and keeps the parsed result in
 * a static field. init replaces that field, calls getUmConfig to refill it, checks the result,
 * then configures Umeng and reports to an optional callback.
 */
package com.hz.wzsdk.common.umeng;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmengInit {

    /**
     * Shared between getUmConfig and init; getUmConfig reuses it only when both appId and
     * appSecret are non-empty.
     */
    private static UmengConfig mUmengConfig;

    public static UmengConfig getUmConfig() {
        // A config missing either credential is never returned from the cache; the method falls
        // through and reloads from the assets.
        try {
            if (mUmengConfig != null && !TextUtils.isEmpty(mUmengConfig.appId)&& !TextUtils.isEmpty(mUmengConfig.appSecret)) {
                return mUmengConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final String umengConfig = ResourceUtils.getFileFromAssets("wz_umeng_cfg.json");

            // The plain asset takes precedence; the encrypted asset is read only when the plain
            // one is absent or empty.
            if (!TextUtils.isEmpty(umengConfig)) {
                mUmengConfig = GsonUtils.fromJson(umengConfig, UmengConfig.class);
                Log.e("pgaipcInitUmConfig", "getUmConfig success");
                return mUmengConfig;
            } else {
                // fall back to the encrypted config file
                final String umengEncrypted = ResourceUtils.getFileFromAssets("wz_umeng_cfg_sign.json");
                if (!TextUtils.isEmpty(umengEncrypted)) {
                    String qbConfigDecode = AesUtils.decrypt2(umengEncrypted, HttpParamsUtil.getInitConfigKey());
                    Log.e("pgaipcInitUmConfigSign", "getUmConfig success");
                    mUmengConfig = GsonUtils.fromJson(qbConfigDecode, UmengConfig.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mUmengConfig;
    }

    /**
     * Same as init with a callback, so failures are only logged.
     */
    public static void init(Application application) {
        init(application,null);
    }

    public static void init(Application application, UmengInitCallback umengInitCallback) {

        if (application == null) {
            if (umengInitCallback != null) {
                umengInitCallback.onFail("application is null");
            }
            return;
        }

        // Must be non-empty for Umeng to be initialized; this is checked below together with
        // appId.
        String channelId = HZParameter.getChannelId();

        try {
            // Replaces any earlier config so init does not simply reuse it; getUmConfig then
            // reloads from the assets unless this new object already has both credentials.
            mUmengConfig = new UmengConfig();

            // The return value is ignored; getUmConfig writes its result into mUmengConfig, which
            // the checks below read.
            getUmConfig();

            if (mUmengConfig == null){
                LogUtils.e("wz_umeng_cfg.json文件中的json数据格式错误");
                return;
            }

            // WeChat details are required to continue at all, even though the WeChat registration
            // below tests them again.
            if (mUmengConfig.wechat == null){
                LogUtils.e("wz_umeng_cfg.json文件中的微信信息未配置");
                return;
            }

            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(mUmengConfig.appId)){
                LogUtils.e("[Share] init umeng, channelId or appid is null");
                return;
            }
            // Umeng is started with the app key from the asset, the channel from HZParameter, the
            // phone device type and an empty push secret.
            UMConfigure.init(application,mUmengConfig.appId, channelId, UMConfigure.DEVICE_TYPE_PHONE, "");
            // The SDK's verbose logging is tied to whether the app is a debug build.
            UMConfigure.setLogEnabled(AppUtils.isAppDebug());

            LogUtils.d("[Share] umShareInfo: "+mUmengConfig.appId+", "+ mUmengConfig.wechat.appId);

            UmengConfig.WeChatInfo weChatInfo = mUmengConfig.wechat;
            // WeChat sharing is registered only when both its app id and secret are present; the
            // file provider authority is the package name followed by .fileprovider.
            if (weChatInfo != null && !TextUtils.isEmpty(weChatInfo.appId) && !TextUtils.isEmpty(weChatInfo.appSecret)){
                PlatformConfig.setWeixin(weChatInfo.appId, weChatInfo.appSecret);
                PlatformConfig.setWXFileProvider(application.getPackageName() + ".fileprovider");
            }

            UmengConfig.QQInfo qqInfo = mUmengConfig.qq;
            // QQ is optional: a missing qq block, app id or secret just skips QQ registration and
            // does not stop init.
            if (qqInfo != null && !TextUtils.isEmpty(qqInfo.appId) && !TextUtils.isEmpty(qqInfo.appSecret)){
                PlatformConfig.setQQZone(qqInfo.appId, qqInfo.appSecret);
                PlatformConfig.setQQFileProvider(application.getPackageName() + ".fileprovider");
            }

            if (umengInitCallback != null) {
                umengInitCallback.onSuccess();
            }
        } catch (Throwable throwable) {
            LogUtils.e("[Share] init UM fail", throwable);
            if (umengInitCallback != null) {
                umengInitCallback.onFail(throwable.getMessage());
            }
        }
    }


    /**
     * Outcome of init: onSuccess after Umeng and any available platforms are configured, or onFail
     * with a message when application is null or a step in the try throws.
     */
    public interface UmengInitCallback{
        void onSuccess();

        void onFail(String error);
    }


}
