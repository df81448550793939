// Stand-in for the BeiZi ad SDK's download app details of a native ad.
package com.beizi.fusion.model;

public interface UnifiedAdDownloadAppInfo {
    String getAppName();

    String getAppDeveloper();

    String getAppVersion();

    String getAppIntro();

    String getAppPermission();

    String getAppPrivacy();
}
