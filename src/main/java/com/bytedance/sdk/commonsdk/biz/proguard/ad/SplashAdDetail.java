/*
 * Ties an ad detail to a splash ad object given at construction and extends getAll with the
 * network name and eCPM level that object reports.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.StringDecoder;
import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;

public class SplashAdDetail extends AdDetail {
    public SplashAD splashAd;

    /**
     * Only stores the reference. The JSON fields stay unset until parse is called.
     */
    public SplashAdDetail(SplashAD splashAD) {
        this.splashAd = splashAD;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.ad.AdDetail, com.solvenex.parser.core.detail.AdsDetail
    public HashMap getAll() {
        HashMap all = super.getAll();
        SplashAD splashAD = this.splashAd;
        // With a null ad, the map is exactly AdDetail's map.
        if (splashAD != null) {
            String adNetWorkName = splashAD.getAdNetWorkName();
            // Empty values are skipped, so a missing entry means the ad reported nothing.
            if (!TextUtils.isEmpty(adNetWorkName)) {
                all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adNetWorkName);
            }
            String ecpmLevel = this.splashAd.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmLevel);
            }
        }
        return all;
    }
}
