package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Events of a download managed by DownloadTaskManager. */
public interface DownloadListener {
    void onDownloadStart(DownloadAppInfo info);

    void onDownloadProgress(DownloadAppInfo info, long bytesRead, long sizeBytes);

    void onDownloadPause(DownloadAppInfo info, boolean isShowToast);

    void onDownloadFinish(DownloadAppInfo info, boolean success, long costTime, String downloadErrorInfo);

    void onDownloadInstalled(DownloadAppInfo info);

    void onDownloadTaskCreate(DownloadAppInfo info);

    void onDownloadInstallStart(DownloadAppInfo info);
}
