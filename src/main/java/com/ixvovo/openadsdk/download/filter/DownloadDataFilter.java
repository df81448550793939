package com.ixvovo.openadsdk.download.filter;

import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.download.IDownloadInfoFilter;
import com.ixvovo.openadsdk.entity.insight.AdApkInfo;

import java.io.Serializable;
import java.util.List;

/** The download of one ad, handed to the download screen. */
public class DownloadDataFilter implements IDownloadInfoFilter, Serializable {
    public final UnifyAdInfo adInfo;
    public final AdApkInfo apkInfo;

    public DownloadDataFilter(UnifyAdInfo adInfo, AdApkInfo apkInfo) {
        this.adInfo = adInfo;
        this.apkInfo = apkInfo;
    }

    @Override
    public String getDownloadUrl() {
        return apkInfo.downloadUrl;
    }

    @Override
    public String getPackageName() {
        return apkInfo.packageName;
    }

    @Override
    public List<String> getDownloadStartList() {
        return apkInfo.downloadStartList;
    }

    @Override
    public List<String> getDownloadFinishedList() {
        return apkInfo.downloadFinishedList;
    }
}
