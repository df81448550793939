/*
 * Holds the metadata of one ad: its place and transaction ids, the source network and placement,
 * its position, round, segment and test group, its prices and its expiry. A uuid is generated at
 * construction and again by setEcpm. Every field is public and also reachable through plain
 * getters and setters.
 */
package com.hz.wzsdk.core.ad;

import java.io.Serializable;
import java.util.UUID;

public class WzAdInfo implements Serializable {

    public int adType;
    public String uuid;                 //用于区分广告对象，setEcpm后会变化
    public String requestId;
    public String placeId;              //聚合场景ID
    public String transId;              //聚合场景事务
    public String showId;               //聚合展示事务ID
    public String hzPlaceId;
    public String networkPlacementId;
    public NetworkType networkType; //广告平台
    public int adSourceIndex;           //聚合场景位置
    public int aBTestId;                //实验组
    public int segmentId;               //分组
    public String segmentName;          //分组名称
    public String adSourceId;           //广告源ID
    public boolean isSelfRender;        //是否为自渲染广告
    /**
     * ecpm and icpm are stored as strings; setEcpm is the only setter with a side effect.
     */
    public String ecpm;
    public String icpm;
    public int stepNum;                 //第几轮请求
    /**
     * Nothing in this class compares it with the clock.
     */
    public long expireTimestamp;        //过期时间戳

    /**
     * Only placeId, adType and uuid are set here; every other field stays null, zero or false
     * until its setter runs.
     */
    public WzAdInfo(String placeId, int adType) {
        this.placeId = placeId;
        this.adType = adType;
        // Joins the 32 hex characters of a random UUID, with dashes removed, to the current time
        // in milliseconds, giving a string usually 45 characters long.
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    /**
     * Regenerates uuid the same way as the constructor, so setting the same ecpm twice still
     * yields two different uuids.
     */
    public void setEcpm(String ecpm){
        this.ecpm = ecpm;
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }
    public String getAdSourceId() {
        return adSourceId;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public int getAdType() {
        return adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public String getIcpm() {
        return icpm;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public String getShowId() {
        return showId;
    }

    public int getStepNum() {
        return stepNum;
    }

    public String getTransId() {
        return transId;
    }

    public String getUuid() {
        return uuid;
    }

    public int getaBTestId() {
        return aBTestId;
    }

    public boolean isSelfRender() {
        return isSelfRender;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAdSourceIndex(int adSourceIndex) {
        this.adSourceIndex = adSourceIndex;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }

    public void setIcpm(String icpm) {
        this.icpm = icpm;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public void setSelfRender(boolean selfRender) {
        isSelfRender = selfRender;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Stores the value as given, so it need not match the format produced by the constructor and
     * setEcpm.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setaBTestId(int aBTestId) {
        this.aBTestId = aBTestId;
    }
}
