/*
 * Extracts the raw JSON behind a reward video ad by trying three four-step field paths in order
 * and keeping the first that gives a JSONObject. The JSON is parsed into a GdtRewardVideoAdInfo
 * built from the same ad, and its full map is returned. A null return means no path matched or a
 * step threw.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.GdtRewardVideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

import org.json.JSONObject;

public class RewardVideoDetailGather implements IAdsDetailGather<RewardVideoAD> {
    @Override
    public Map gather(RewardVideoAD ad) {
        // A throw anywhere in the first chain jumps straight to the catch, so the fallback paths
        // are never tried in that case.
        try {
            // Walk several known field paths to find the ad's JSON data
            Object adInfo = FieldObject.newFieldObject(ad)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            // Each fallback runs only while adInfo is still null, so if several paths hold JSON,
            // the earliest one wins.
            if (adInfo == null) {
                adInfo = FieldObject.newFieldObject(ad)
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            }
            if (adInfo == null) {
                adInfo = FieldObject.newFieldObject(ad)
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            }
            // parseFrom consumes the JSON before getAll reads the result.
            if (adInfo != null) {
                JSONObject story = (JSONObject) adInfo;
                GdtRewardVideoAdInfo info = new GdtRewardVideoAdInfo(ad);
                info.parseFrom(story);
                return info.getAll();
            }
        } catch (Exception e) {
        }
        // This single null covers both nothing found and lookup failed.
        return null;
    }
}
