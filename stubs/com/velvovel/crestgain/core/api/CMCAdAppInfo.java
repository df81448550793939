// Stand-in for the mediation SDK's CMCAdAppInfo: the download app's details an adapter reports.
package com.velvovel.crestgain.core.api;

public abstract class CMCAdAppInfo {
    public String getAppName() {
        return null;
    }

    public String getAppPackageName() {
        return null;
    }

    public String getAppPermissonUrl() {
        return null;
    }

    public String getAppPrivacyUrl() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getDownloadCount() {
        return null;
    }

    public String getFunctionUrl() {
        return null;
    }

    public String getPublisher() {
        return null;
    }

    public long getAppSize() {
        return 0;
    }
}
