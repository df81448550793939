/*
 * Fills the same fields as the full detail but reverses the download precedence: the safe-download
 * URL is used only when no download URL has been set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo;

import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdInfo;

public class SafeDownloadDetail extends BaseDetail {

    @Override
    public void fillFrom(AdInfo adInfo) {
        super.fillFrom(adInfo);
        // Only the first material feature is read; a missing or empty list leaves those fields
        // unchanged.
        AdInfo.AdMaterialInfo adMaterialInfo = adInfo.adMaterialInfo;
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
        // Fall back to the safe download URL only when no download URL is set
        if (adInfo.downloadSafeInfo != null && TextUtils.isEmpty(this.downloadUrl)) {
            // For example, appDownloadUrl "a" stays "a", while an empty appDownloadUrl with
            // autoDownloadUrl "b" gives "b". A null adConversionInfo leaves downloadUrl as it was,
            // so the fallback still applies when that value is empty.
            this.downloadUrl = adInfo.downloadSafeInfo.autoDownloadUrl;
        }
    }
}
