// Stand-in for the Noah ad SDK's download app details.
package com.noah.api;

public class DownloadApkInfo {
    public String appName;
    public String authorName;
    public String versionName;
    public long fileSize;
    public String privacyAgreementUrl;
    public String permissionUrl;
    public String functionDescUrl;
}
