/*
 * Loads the ad configuration once from the app's bundled assets into the shared static
 * mAdConfigBean. It parses a plain JSON asset first, then decrypts an AES asset with the key from
 * HttpParamsUtil and parses that as well. mIsInit is set before any asset is read, so later calls
 * return at once even if the first call left mAdConfigBean null.
 */
package com.hz.wzsdk.core.ad;

import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.AdConfigBean;

public class AdConfig {

    private static boolean mIsInit = false;

    /**
     * Null until init reads a non-empty asset; when both assets are present, the last one parsed
     * wins.
     */
    public static AdConfigBean mAdConfigBean;

    public static void init() {
        if (mIsInit) return;
        mIsInit = true;
        String config = AssetsUtils.getDataFromAsset(XUtil.getContext().getApplicationContext(), "hz_ad_config.json");
        if (!TextUtils.isEmpty(config)) {
            mAdConfigBean = GsonUtils.fromJson(config, AdConfigBean.class);
            LogUtils.e("pgaipcInitAdConfig", "init success");
        }

        // The encrypted config, when present, overrides the plain one
        String signConfig = AssetsUtils.getDataFromAsset(XUtil.getContext().getApplicationContext(), "hz_ad_config_sign.json");
        if (!TextUtils.isEmpty(signConfig)) {
            String jsonStr = AesUtils.decrypt2(signConfig, HttpParamsUtil.getInitConfigKey());
            LogUtils.e("pgaipcInitAdConfigsign", "init success");
            mAdConfigBean = GsonUtils.fromJson(jsonStr, AdConfigBean.class);
            LogUtils.e("pgaipcInitAdConfigsign", "init success");

        }

    }
}
