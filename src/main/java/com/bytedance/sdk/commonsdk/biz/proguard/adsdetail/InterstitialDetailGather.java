/*
 * Pulls the raw JSON behind an interstitial ad out of the ad object's internals by following
 * chains of field names, then turns it into a map of details. Four field paths are tried in a
 * fixed order, and the first that yields a JSONObject wins. That JSON goes to a
 * GdtInterstitialAdInfo built around the same ad, which parses it and returns all its values. Any
 * failure ends in a null return rather than an exception.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.GdtInterstitialAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

import org.json.JSONObject;

public class InterstitialDetailGather implements IAdsDetailGather<UnifiedInterstitialAD> {
    @Override
    public Map gather(UnifiedInterstitialAD ad) {

        // One try covers every path, so an exception on the first chain skips all the fallbacks as
        // well, because control leaves the try at once.
        try {
            // Walk several known field paths to find the ad's JSON data
            Object adInfo = FieldObject.newFieldObject(ad)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            // A fallback runs only when the previous chain returned null, not when it threw, so
            // path order decides which JSON is kept.
            if (adInfo == null) {
                adInfo = FieldObject.newFieldObject(ad)
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            }
            // This third path is one step deeper than the others, six fields instead of five.
            if (adInfo == null) {
                adInfo = FieldObject.newFieldObject(ad)
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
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
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            }
            // The cast depends on asClz having been asked for JSONObject, and getAll is read only
            // after parseFrom has taken in the JSON.
            if (adInfo != null) {
                JSONObject story = (JSONObject) adInfo;
                GdtInterstitialAdInfo interstitialAdInfo = new GdtInterstitialAdInfo(ad);
                interstitialAdInfo.parseFrom(story);
                return interstitialAdInfo.getAll();
            }
        } catch (Exception e) {
        }
        // Null means either that no path found JSON or that something threw, and callers cannot
        // tell which.
        return null;
    }
}
