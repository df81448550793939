/*
 * Adapts the SDK's AMAppInfo to the CMCAdAppInfo type by copying each field once in the
 * constructor and returning the copies from the getters. The values are a snapshot taken at
 * construction.
 */
package com.hz.adapter.unionad;

import com.aggmoread.sdk.client.AMAppInfo;
import com.velvovel.crestgain.core.api.CMCAdAppInfo;

public class AMTAppInfo extends CMCAdAppInfo {
    private final String appPrivacyLink;
    private final String appPermissionLink;
    private final String appName;
    private final String publisher;
    private final String appVersion;
    private final long appSize;
    private final String functionUrl;
    private final String packageName;

    /**
     * appInfo must be non-null. publisher comes from the author name, functionUrl from the
     * description URL, and appSize from getPacakgesSize.
     */
    public AMTAppInfo(AMAppInfo appInfo) {
        appPrivacyLink = appInfo.getPrivacyAgreement();
        appPermissionLink = appInfo.getPermissionsUrl();
        appName = appInfo.getAppName();
        publisher = appInfo.getAuthorName();
        appVersion = appInfo.getVersionName();
        appSize = appInfo.getPacakgesSize();
        functionUrl = appInfo.getDescriptionUrl();
        packageName = appInfo.getPackageName();
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getPublisher() {
        return publisher;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppPermissonUrl() {
        return appPermissionLink;
    }

    @Override
    public String getAppPrivacyUrl() {
        return appPrivacyLink;
    }

    @Override
    public long getAppSize() {
        return appSize;
    }

    @Override
    public String getAppPackageName() {
        return packageName;
    }

    @Override
    public String getFunctionUrl() {
        return functionUrl;
    }

    @Override
    public String getDownloadCount() {
        // No field holds a download count, so this returns an empty string rather than null.
        return "";
    }
}
