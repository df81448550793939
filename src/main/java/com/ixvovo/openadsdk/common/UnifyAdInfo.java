package com.ixvovo.openadsdk.common;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.entity.insight.AdApkInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.entity.insight.AdInteractInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An ad as the SDK renders it: material, click targets and tracking urls. */
public class UnifyAdInfo implements INativeAd, Serializable {
    public ImageInfo imageInfo;
    public VideoInfo videoInfo;
    public AdApkInfo adApkInfo;
    public AdInteractInfo adInteractInfo;
    public AdDspDisplayInfo adDspDisplayInfo;
    public String dpUrl;
    public String ldpUrl;
    public HashMap<String, Object> extraInfo;
    public List<IMonitorInfo> playingMonitorList;
    public List<String> csmMonitorList;
    public List<String> clickMonitorList;
    public List<String> dpMonitorList;

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public AdApkInfo getAdApkInfo() {
        return adApkInfo;
    }

    public AdInteractInfo getAdInteractInfo() {
        return adInteractInfo;
    }

    public AdDspDisplayInfo getAdDspDisplayInfo() {
        return adDspDisplayInfo;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public String getLdpUrl() {
        return ldpUrl;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public List<IMonitorInfo> getPlayingMonitorList() {
        return playingMonitorList;
    }

    public void setPlayingMonitorList(List<IMonitorInfo> playingMonitorList) {
        this.playingMonitorList = playingMonitorList;
    }

    public List<String> getCsmMonitorList() {
        return csmMonitorList;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    public List<String> getDpMonitorList() {
        return dpMonitorList;
    }
}
