/*
 * Extends the base map from AdDetail.getAll with fields read from a UnifiedInterstitialAD: the
 * network name, eCPM level and eCPM value, each under a key from StringDecoder.decode. The
 * constructor sets the public ad field, and getAll reads that field on each call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.StringDecoder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;

public class GdtInterstitialAdInfo extends AdDetail {
    public UnifiedInterstitialAD ad;

    public GdtInterstitialAdInfo(UnifiedInterstitialAD ad) {
        this.ad = ad;
    }

    @Override
    public HashMap getAll() {
        HashMap appInfo = super.getAll();

        // With a null ad, the superclass map is returned unchanged.
        if (ad != null) {
            String name = ad.getAdNetWorkName();
            if (!TextUtils.isEmpty(name)) {
                appInfo.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        name);
            }
            String ecpmLevel = ad.getECPMLevel();
            if (!TextUtils.isEmpty(ecpmLevel)) {
                appInfo.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ecpmLevel);
            }
            // A zero eCPM is still stored; only negative values are left out.
            if (ad.getECPM() >= 0) {
                appInfo.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ad.getECPM());
            }

            appInfo.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ecpmLevel);
        }
        return appInfo;
    }
}
