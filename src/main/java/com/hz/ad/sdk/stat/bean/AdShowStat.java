package com.hz.ad.sdk.stat.bean;

/**
 * One ad-show event as AdShowStatManager stores and uploads it.
 */
public class AdShowStat {
    public int createType;
    public int appId;
    public String adProviderKey; // 广告源id
    public String adp;
    public String placeId; // 广告位的id
    public String adType;
    public String ecpm;
}
