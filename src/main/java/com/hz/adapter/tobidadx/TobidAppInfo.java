/*
 * Wraps a Windmill native ad's app details as a CMCAdAppInfo. Each value is copied once in the
 * constructor, so the getters return that snapshot.
 */
package com.hz.adapter.tobidadx;

import com.velvovel.crestgain.core.api.CMCAdAppInfo;
import com.windmill.sdk.natives.WMNativeAdData;

public class TobidAppInfo extends CMCAdAppInfo {

    private final String appName;
    private final long appSize;
    private final String appVersion;
    private final String appPermissionLink;
    private final String publisher;
    private final String packageName;
    private final String appPrivacyLink;
    private final String functionUrl;

    /**
     * Developer name becomes the publisher and package size the app size. The permission, privacy
     * and function-description URLs go to their CMC counterparts.
     */
    public TobidAppInfo(WMNativeAdData.AppInfo windmillAppInfo) {
        appName = windmillAppInfo.getAppName();
        appSize = windmillAppInfo.getAppPackageSize();
        appVersion = windmillAppInfo.getAppVersion();
        appPermissionLink = windmillAppInfo.getPermissionInfoUrl();
        publisher = windmillAppInfo.getDeveloperName();
        packageName = windmillAppInfo.getAppPackageName();
        appPrivacyLink = windmillAppInfo.getPrivacyUrl();
        functionUrl = windmillAppInfo.getFunctionDescUrl();

    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public long getAppSize() {
        return appSize;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * No download count is copied from the Windmill data, so this always returns an empty string.
     */
    @Override
    public String getDownloadCount() {
        return "";
    }

    @Override
    public String getAppPermissonUrl() {
        return appPermissionLink;
    }

    @Override
    public String getPublisher() {
        return publisher;
    }

    @Override
    public String getAppPackageName() {
        return packageName;
    }

    @Override
    public String getAppPrivacyUrl() {
        return appPrivacyLink;
    }

    @Override
    public String getFunctionUrl() {
        return functionUrl;
    }
}
