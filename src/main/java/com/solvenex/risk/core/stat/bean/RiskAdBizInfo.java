/*
 * Plain record of one ad event, with public mutable fields and no accessors. The fields cover ad
 * type, request and show ids, placement, network, price, cache count, timing, limit providers and
 * bidding outcomes. toString renders all of them as one line of text. No field has an explicit
 * default, so unset strings are null and unset int and long fields are 0.
 */
package com.solvenex.risk.core.stat.bean;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

public class RiskAdBizInfo {
    /**
     * 广告类型
     */
    public String adType;
    public String requestId; //请求广告的唯一Id
    public String networkRequestId;
    /**
     * Primitive int, so an unset value cannot be told apart from an explicit 0; the same holds for
     * adSourceAdType, timestamp and priceType.
     */
    public int actionType;
    public String networkType;
    public String adId;
    public String adSpaceId; //该广告所在的广告位id
    public String adShowId;
    public String ecpm;
    public int adSourceAdType;
    public String cachesAdCount; //缓存的广告数量
    public String uuid;
    public long timestamp;
    public String segmentld;
    public String transId;
    public String adTogether;

    public String limitAdProvider;
    public String limitAdShowProvider;
    public int priceType;

    public String biddingSuccess; //竞价成功
    public String biddingFail;      //竞价失败
    public String biddingError; //竞价出错
    /**
     * Unlike the other numeric fields, biddingType is a boxed Integer, so it can stay null to mean
     * not set, and toString then prints it as null.
     */
    public Integer biddingType;

    @Override
    public String toString() {
        // Appends the fields in declaration order and ends the text with a closing brace. Each
        // string field is followed by a single quote, while the int, long and Integer fields are
        // not. Java string concatenation turns a null field into the text null instead of
        // throwing.
        String jsonString;
        jsonString = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adType + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + requestId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + networkRequestId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + actionType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + networkType + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adSpaceId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adShowId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ecpm + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adSourceAdType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + cachesAdCount + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + uuid + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + timestamp
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + segmentld + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + transId + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adTogether + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + limitAdProvider + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + limitAdShowProvider + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + priceType
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + biddingSuccess + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + biddingFail + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + biddingError + "'"
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + biddingType
                + "}";
        return jsonString;
    }
}
