/*
 * Holds the data for one ad request and its result, from space and source ids to price, timing and
 * the ids of the request and show. The constructor records the space id and ad type and issues a
 * uuid. setEcpm issues a fresh uuid each time, setAdSourceAdType translates a source type code,
 * and toString lists every field on one line. The other members are plain accessors with no
 * checks.
 */
package com.solvenex.common.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.util.Map;
import java.util.UUID;

public class YWAdInfo {
    private String adProviderKey;
    private String adSourcesId;
    private String adSpaceId;
    private String adTogether;
    private int adType;
    private Integer biddingType;
    private String cachesAdCount;
    private String cachesAdInfo;
    private String customRule;
    private String ecpm;
    private String encEcpm;
    private String hzPlaceId;
    /**
     * Stored as given by setMap, not copied, so later changes to the caller's map show here.
     */
    private Map<String, Object> map;
    private String networkPlacementId;
    private String networkRequestId;
    private int priceType;
    private int rendingType;
    private String requestId;
    private int secretId;
    private String segmentld;
    private String showId;
    private String transId;
    /**
     * Kept as a primitive, so it reads 0 until set; getUserTime boxes it and never returns null.
     */
    private long userTime;
    private String uuid;
    /**
     * Stays 0 until setAdSourceAdType stores a translated code.
     */
    private int adSourceAdType;

    /**
     * Only the space id and ad type are set here; every other field stays null or 0 until its
     * setter runs.
     */
    public YWAdInfo(String str, int i) {
        this.adSpaceId = str;
        this.adType = i;
        // replaceAll treats its first argument as a regular expression. The current millisecond
        // time is appended after the random part, so the id ends with its creation time.
        this.uuid = UUID.randomUUID().toString().replaceAll(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), "") + System.currentTimeMillis();
    }

    /**
     * Translates a code from 0 to 4 into a stored type: 0 gives 6, 1 gives 1, 2 gives 4, 3 gives 5
     * and 4 gives 3. For example, setAdSourceAdType(2) stores 4.
     */
    public void setAdSourceAdType(int i) {
        if (i == 0) {
            this.adSourceAdType = 6;
        } else if (i == 1) {
            this.adSourceAdType = 1;
        } else if (i == 2) {
            this.adSourceAdType = 4;
        } else if (i == 3) {
            this.adSourceAdType = 5;
        } else if (i != 4) {
        } else {
            this.adSourceAdType = 3;
        }
    }

    public void setEcpm(String str) {
        this.ecpm = str;
        // Each price set replaces the uuid, so a uuid read before setEcpm no longer matches
        // afterwards; a uuid from setUuid is lost the same way.
        this.uuid = UUID.randomUUID().toString().replaceAll(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), "") + System.currentTimeMillis();
    }

    /**
     * Unboxing a null Long here throws NullPointerException, so callers must pass a value.
     */
    public void setUserTime(Long l) {
        this.userTime = l;
    }

    /**
     * The primitive overload is chosen for long arguments and needs no null check.
     */
    public void setUserTime(long j) {
        this.userTime = j;
    }

    public String getAdProviderKey() {
        return this.adProviderKey;
    }

    public int getAdSourceAdType() {
        return this.adSourceAdType;
    }

    public String getAdSourcesId() {
        return this.adSourcesId;
    }

    public String getAdSpaceId() {
        return this.adSpaceId;
    }

    public String getAdTogether() {
        return this.adTogether;
    }

    public int getAdType() {
        return this.adType;
    }

    /**
     * Boxed, so unlike the int fields it can be null, and toString then prints null.
     */
    public Integer getBiddingType() {
        return this.biddingType;
    }

    public String getCachesAdCount() {
        return this.cachesAdCount;
    }

    public String getCachesAdInfo() {
        return this.cachesAdInfo;
    }

    public String getCustomRule() {
        return this.customRule;
    }

    public String getEcpm() {
        return this.ecpm;
    }

    public String getEncEcpm() {
        return this.encEcpm;
    }

    public String getHzPlaceId() {
        return this.hzPlaceId;
    }

    public Map<String, Object> getMap() {
        return this.map;
    }

    public String getNetworkPlacementId() {
        return this.networkPlacementId;
    }

    public String getNetworkRequestId() {
        return this.networkRequestId;
    }

    public int getPriceType() {
        return this.priceType;
    }

    public int getRendingType() {
        return this.rendingType;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public int getSecretId() {
        return this.secretId;
    }

    public String getSegmentld() {
        return this.segmentld;
    }

    public String getShowId() {
        return this.showId;
    }

    public String getTransId() {
        return this.transId;
    }

    public Long getUserTime() {
        return this.userTime;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAdProviderKey(String str) {
        this.adProviderKey = str;
    }

    public void setAdSourcesId(String str) {
        this.adSourcesId = str;
    }

    public void setAdSpaceId(String str) {
        this.adSpaceId = str;
    }

    public void setAdTogether(String str) {
        this.adTogether = str;
    }

    public void setAdType(int i) {
        this.adType = i;
    }

    public void setBiddingType(Integer num) {
        this.biddingType = num;
    }

    public void setCachesAdCount(String str) {
        this.cachesAdCount = str;
    }

    public void setCachesAdInfo(String str) {
        this.cachesAdInfo = str;
    }

    public void setCustomRule(String str) {
        this.customRule = str;
    }

    public void setEncEcpm(String str) {
        this.encEcpm = str;
    }

    public void setHzPlaceId(String str) {
        this.hzPlaceId = str;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public void setNetworkPlacementId(String str) {
        this.networkPlacementId = str;
    }

    public void setNetworkRequestId(String str) {
        this.networkRequestId = str;
    }

    public void setPriceType(int i) {
        this.priceType = i;
    }

    public void setRendingType(int i) {
        this.rendingType = i;
    }

    public void setRequestId(String str) {
        this.requestId = str;
    }

    public void setSecretId(int i) {
        this.secretId = i;
    }

    public void setSegmentld(String str) {
        this.segmentld = str;
    }

    public void setShowId(String str) {
        this.showId = str;
    }

    public void setTransId(String str) {
        this.transId = str;
    }

    /**
     * Overwrites any uuid, but a later setEcpm call replaces it again.
     */
    public void setUuid(String str) {
        this.uuid = str;
    }

    @Override
    public String toString() {
        // Each field is preceded by a label string. String fields are followed by a closing single
        // quote, while numbers and the map are not. Null values print as null, and the text ends
        // with a closing brace.
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.ecpm + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.requestId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.networkRequestId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.adSpaceId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.networkPlacementId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.showId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.segmentld + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.hzPlaceId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.userTime
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.adType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.adProviderKey + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.uuid + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.transId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.priceType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.biddingType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.adSourceAdType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.cachesAdCount + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.adTogether + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.adSourcesId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.encEcpm + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.secretId
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.customRule + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.cachesAdInfo + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.rendingType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this.map + "}";
    }
}
