/*
 * Digs the raw JSON of a splash ad out of the ad object's internals and converts it into a map of
 * details. Five field paths are tried in order, from a nine-step chain down to five-step ones, and
 * the first to produce a JSONObject stops the search. The result is fed to a SplashAdDetail
 * constructed around the same ad: parseFrom reads the JSON, and getAll supplies the returned map.
 * Any exception during lookup or parsing is dropped, and null is returned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.SplashAdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.qq.e.ads.splash.SplashAD;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

import org.json.JSONObject;

public class SplashDetailGather implements IAdsDetailGather<SplashAD> {
    @Override
    public Map gather(SplashAD ad) {
        // All five paths share this one try, so a throw in the nine-step chain ends the search
        // right away instead of moving on to the next path.
        try {
            // Walk several known field paths to find the ad's JSON data
            Object adInfo = FieldObject.newFieldObject(ad)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            // The six-step second path is evaluated only when the first chain returned null.
            if (adInfo == null) {
                adInfo = FieldObject.newFieldObject(ad)
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            }
            // The third to fifth paths, each five steps, follow the same rule: each runs only
            // while nothing has been found yet.
            if (adInfo == null) {
                adInfo = FieldObject.newFieldObject(ad)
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
            // This is the last chance; if it returns null too, control goes straight to the null
            // return.
            if (adInfo == null) {
                adInfo = FieldObject.newFieldObject(ad)
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(JSONObject.class);
            }
            // If asClz ever gave back a value that is not a JSONObject, this cast would throw, and
            // the catch would turn that into null as well.
            if (adInfo != null) {
                JSONObject story = (JSONObject) adInfo;
                SplashAdDetail splashAdDetail = new SplashAdDetail(ad);
                splashAdDetail.parseFrom(story);
                return splashAdDetail.getAll();
            }
        } catch (Exception e) {
        }
        // Reached when no path found JSON or when lookup or parsing threw, so callers must handle
        // null.
        return null;
    }
}
