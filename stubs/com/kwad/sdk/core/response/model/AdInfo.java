// Stand-in for the Kuaishou ad SDK's ad info model.
package com.kwad.sdk.core.response.model;

import java.util.List;

/** The parts the app reads (base info, material, conversion, advertiser and safe-download info). */
public class AdInfo {
    public AdBaseInfo adBaseInfo;
    public AdMaterialInfo adMaterialInfo;
    public AdConversionInfo adConversionInfo;
    public AdvertiserInfo advertiserInfo;
    public DownloadSafeInfo downloadSafeInfo;

    public static class AdBaseInfo {
        public String appName;
        public String appPackageName;
        public String appVersion;
        public String corporationName;
        public String productName;
        public String adDescription;
        public String adActionDescription;
    }

    public static class AdMaterialInfo {
        public List<MaterialFeature> materialFeatureList;

        public static class MaterialFeature {
            public String materialUrl;
            public String coverUrl;
            public int width;
            public int height;
        }
    }

    public static class AdConversionInfo {
        public String appDownloadUrl;
        public String deeplinkUrl;
        public String h5Url;
    }

    public static class AdvertiserInfo {
        public String portraitUrl;
    }

    public static class DownloadSafeInfo {
        public String autoDownloadUrl;
    }
}
