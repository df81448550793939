/*
 * Adapts the Noah SDK's download details for an app ad into the CMCAdAppInfo shape that the
 * mediation layer reads. The constructor copies every value once from a DownloadApkInfo into final
 * fields, and each getter returns its copied value. The package name and download count are never
 * taken from the source and always come back as empty strings.
 */
package com.hz.adapter.taku.noah;

import com.velvovel.crestgain.core.api.CMCAdAppInfo;
import com.noah.api.DownloadApkInfo;

public class NoahAppInfo extends CMCAdAppInfo {
    private final String appName;
    private final String packageName;
    private final String appPrivacyLink;
    private final String appPermissionLink;
    private final String appVersion;
    private final long appSize;
    private final String publisher;
    private final String functionUrl;

    public NoahAppInfo(DownloadApkInfo apkInfo) {
        appPrivacyLink = apkInfo.privacyAgreementUrl;
        appPermissionLink = apkInfo.permissionUrl;
        appName = apkInfo.appName;
        publisher = apkInfo.authorName;
        // Stored as empty, and getAppPackageName returns a literal empty string anyway, so the
        // package name is always "".
        packageName = "";
        appVersion = apkInfo.versionName;
        // Copied unchanged from fileSize, so it keeps whatever unit the Noah SDK uses.
        appSize = apkInfo.fileSize;
        functionUrl = apkInfo.functionDescUrl;
    }

    @Override
    public String getPublisher() {
        return publisher;
    }

    @Override
    public String getDownloadCount() {
        // Always an empty string, whatever the download info holds.
        return "";
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getAppPrivacyUrl() {
        return appPrivacyLink;
    }

    @Override
    public String getAppPermissonUrl() {
        return appPermissionLink;
    }

    @Override
    public String getFunctionUrl() {
        return functionUrl;
    }

    @Override
    public long getAppSize() {
        return appSize;
    }
}
