/*
 * Extends the base copy with media, conversion, icon and download fields from an AdInfo. fillFrom
 * runs the base copy, then reads the first material feature, the conversion links, the advertiser
 * portrait and finally the safe-download info. Each section is skipped when its source object is
 * null. Because the safe-download step runs last, a non-empty autoDownloadUrl replaces the
 * conversion download URL.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.HashMap;

public class FullDetail extends BaseDetail {
    /**
     * Decoded once, during static initialization.
     */
    public static final String safeKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String safeKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String safeKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String safeKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String safeKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});


    @Override
    public void fillFrom(AdInfo adInfo) {
        super.fillFrom(adInfo);
        AdInfo.AdMaterialInfo adMaterialInfo = adInfo.adMaterialInfo;
        // Only entry 0 of materialFeatureList is read. A null or empty list leaves videoLink,
        // coverUrl, width and height as they were.
        if (adMaterialInfo != null && adMaterialInfo.materialFeatureList != null &&
                !adMaterialInfo.materialFeatureList.isEmpty()) {
            this.videoLink = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
            this.coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
            this.width = adInfo.adMaterialInfo.materialFeatureList.get(0).width;
            this.height = adInfo.adMaterialInfo.materialFeatureList.get(0).height;
        }
        AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
        if (adConversionInfo != null) {
            this.downloadUrl = adConversionInfo.appDownloadUrl;
            this.deepLink = adConversionInfo.deeplinkUrl;
            this.landingPage = adConversionInfo.h5Url;
        }
        AdInfo.AdvertiserInfo advertiserInfo = adInfo.advertiserInfo;
        if (advertiserInfo != null) {
            this.iconUrl = advertiserInfo.portraitUrl;
        }
        AdInfo.DownloadSafeInfo downloadSafeInfo = adInfo.downloadSafeInfo;
        // Safe-download takes precedence here. For example, appDownloadUrl "a" with
        // autoDownloadUrl "b" ends as "b". A null or empty autoDownloadUrl keeps the conversion
        // value.
        if (downloadSafeInfo != null && !TextUtils.isEmpty(downloadSafeInfo.autoDownloadUrl)) {
            this.downloadUrl = downloadSafeInfo.autoDownloadUrl;
        }
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }
}
