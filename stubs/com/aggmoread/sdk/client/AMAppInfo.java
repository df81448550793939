// Stand-in for the aggmoread ad SDK's download app info (the stand-in's ads are not app ads).
package com.aggmoread.sdk.client;

public class AMAppInfo {
    public String getAppName() {
        return "";
    }

    public String getAuthorName() {
        return "";
    }

    public String getVersionName() {
        return "";
    }

    public long getPacakgesSize() {
        return 0;
    }

    public String getPackageName() {
        return "";
    }

    public String getPermissionsUrl() {
        return "";
    }

    public String getPrivacyAgreement() {
        return "";
    }

    public String getDescriptionUrl() {
        return "";
    }
}
