// Stand-in for the Noah ad SDK's download app details callback.
package com.noah.api;

public interface IFetchDownloadApkInfoCallback {
    void onFinish(DownloadApkInfo apkInfo);
}
