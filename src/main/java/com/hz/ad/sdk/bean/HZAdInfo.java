/*
 * Mutable description of one ad. It holds ids for the place, this SDK's place and the network
 * placement, the ad type, network and price data such as ecpm, creative text and icon, request and
 * show ids, test and segment data, and a bidding flag. Each instance gets a uuid on construction,
 * and setEcpm replaces it, so a new uuid follows each ecpm change. Every field has a getter and a
 * setter, and all fields except isBidding are also public.
 */
package com.hz.ad.sdk.bean;

import com.hz.ad.sdk.type.NetworkType;

import java.util.UUID;

public class HZAdInfo {

    /**
     * 场景id
     */
    public String placeId;

    /**
     * 自己平台的唯一标示
     */
    public String uuid ;

    /**
     * 广告类型
     */
    public int adType;

    /**
     * 本平台的场景Id
     */
    public String hzPlaceId;

    /**
     * 第三方sdk的场景id
     */
    public String networkPlacementId;

    public int priceType;

    /**
     * The NetworkType and the networkTypeName string are set independently; nothing here keeps
     * them in step.
     */
    public NetworkType networkType;

    public String networkTypeName;

    public String title;

    public String desc;

    public String iconUrl;

    public String transId;

    /**
     * ecpm and icpm are kept as strings, so numeric use must parse them. setEcpm also regenerates
     * uuid, but setIcpm does not.
     */
    public String ecpm;

    public String icpm;

    public long expireTimestamp;

    public String customRule;

    public int networkFirmId;

    public String adSourceId;

    public int adSourceAdType;

    public int adSourceIndex;

    public int interactionType;

    public int aBTestId;

    public int stepNum;

    public String requestId;

    public String showId ;

    public String takuRequestId;

    public String encEcpmInfo;

    public String segmentId;

    public String segmentName;

    public String appSixInfo;

    public boolean isSelfRender;

    public String actionText;

    public int secretId;

    /**
     * 是否是竞价代码位
     */
    private boolean isBidding;

    /**
     * Only placeId, adType and uuid are set here; every other field keeps its Java default (null,
     * 0 or false) until a setter runs. The uuid is a random UUID with its four hyphens removed,
     * which leaves 32 hex characters, followed by the current time in milliseconds as decimal
     * digits.
     */
    public HZAdInfo(String placeId, int adType) {
        this.placeId = placeId;
        this.adType = adType;
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    /**
     * Replaces uuid along with the price, using the same recipe as the constructor, so anything
     * keyed on the old uuid no longer matches after an ecpm update.
     */
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    public String getActionText() {
        return actionText;
    }

    public int getAdSourceAdType() {
        return adSourceAdType;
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

    public String getAppSixInfo() {
        return appSixInfo;
    }

    public String getCustomRule() {
        return customRule;
    }

    public String getDesc() {
        return desc;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getEncEcpmInfo() {
        return encEcpmInfo;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIcpm() {
        return icpm;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSecretId() {
        return secretId;
    }

    public String getSegmentId() {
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

    public String getTakuRequestId() {
        return takuRequestId;
    }

    public String getTitle() {
        return title;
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

    public boolean isBidding() {
        return isBidding;
    }

    public boolean isSelfRender() {
        return isSelfRender;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setAdSourceAdType(int adSourceAdType) {
        this.adSourceAdType = adSourceAdType;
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

    public void setAppSixInfo(String appSixInfo) {
        this.appSixInfo = appSixInfo;
    }

    /**
     * isBidding is the only private field, so this setter and isBidding() are the only way to
     * reach it from outside; it defaults to false.
     */
    public void setBidding(boolean bidding) {
        isBidding = bidding;
    }

    public void setCustomRule(String customRule) {
        this.customRule = customRule;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEncEcpmInfo(String encEcpmInfo) {
        this.encEcpmInfo = encEcpmInfo;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIcpm(String icpm) {
        this.icpm = icpm;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setNetworkTypeName(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    /**
     * Changing placeId later does not update networkPlacementId, which HZBaseAd initially sets to
     * the same value.
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecretId(int secretId) {
        this.secretId = secretId;
    }

    public void setSegmentId(String segmentId) {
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

    public void setTakuRequestId(String takuRequestId) {
        this.takuRequestId = takuRequestId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Overwrites uuid directly; a later setEcpm call replaces it again.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setaBTestId(int aBTestId) {
        this.aBTestId = aBTestId;
    }
}
