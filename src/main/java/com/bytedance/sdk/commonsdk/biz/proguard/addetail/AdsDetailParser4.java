/*
 * Pulls ad metadata out of an arbitrary object by walking named fields through FieldObject, fills
 * an AdsDetail and returns its getAll() map. Every field name comes from a StringDecoder.decode
 * call at the point of lookup. Two sub-objects are read first. Later top-level reads then fill
 * gaps left by earlier steps or overwrite their values, so the order of steps decides which source
 * wins. Any exception during the walk discards all partial results.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stateless holder for one static entry point; nothing is shared between calls.
 */
public class AdsDetailParser4 {
    // Reads the ad's fields by name into an AdsDetail; returns null on any failure.
    public static Map parseAdsDetail(Object object) {
        // A null input returns before any wrapping, so FieldObject only ever sees a non-null value
        // here.
        if (object == null) {
            return null;
        }
        try {
            FieldObject fromJs = FieldObject.newFieldObject(object);
            AdsDetail ads = new AdsDetail();
            FieldObject imageAd = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // App fields are read only when this sub-object's wrapped value is non-null; otherwise
            // they stay unset for the fallback below.
            if (imageAd.from != null) {
                ads.appName = imageAd.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ads.pkgName = imageAd.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ads.appVersion = imageAd.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ads.corp = imageAd.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            FieldObject videoAd = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (videoAd.from != null) {
                // This relies on the first sub-object being read earlier: its app name and package
                // win, and these lookups only fill them when they are still empty.
                if (TextUtils.isEmpty(ads.appName)) {
                    ads.appName = videoAd.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if (TextUtils.isEmpty(ads.pkgName)) {
                    ads.pkgName = videoAd.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                // The download URL comes only from this second sub-object, so it stays unset when
                // that object's value is null.
                ads.downloadUrl = videoAd.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            ads.title = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ads.desc = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ads.buttonText = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Two-level lookup; if it yields an empty string, the top-level field below is tried
            // instead.
            ads.deepLink = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(ads.deepLink)) {
                ads.deepLink = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            ads.coverUrl = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ads.videoLink = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ads.endCard = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ads.iconUrl = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ads.landingPage = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Same fallback pattern as the deep link: a direct field first, then a nested one only
            // when the first is empty.
            if (TextUtils.isEmpty(ads.landingPage)) {
                ads.landingPage = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            // Boolean.TRUE.equals treats a null or non-Boolean result as false, so a missing flag
            // skips the block below rather than throwing.
            boolean isImageAd = Boolean.TRUE.equals(fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Boolean.class));
            if (isImageAd) {
                // Overwrites the description, video link, cover and icon set above, even when the
                // new value is empty.
                ads.desc = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ads.videoLink = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ads.coverUrl = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ads.iconUrl = fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                // A value that is not an Integer throws ClassCastException, which the outer catch
                // turns into a null result for the whole ad.
                ads.width = (Integer) fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                ads.height = (Integer) fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            }
            // The list is read regardless of the flag above, and its first element takes
            // precedence for size.
            ArrayList imgs = (ArrayList) fromJs.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            if (imgs != null && imgs.size() > 0) {
                // Width and height from the first list element replace any set in the flag branch;
                // for example, 640 from that branch becomes 720 if the element holds 720.
                ads.width = (Integer) FieldObject.newFieldObject(imgs.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                ads.height = (Integer) FieldObject.newFieldObject(imgs.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                // The cover is filled from the first element only when no earlier step produced
                // one.
                if (TextUtils.isEmpty(ads.coverUrl)) {
                    ads.coverUrl = FieldObject.newFieldObject(imgs.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }
            // Callers receive the map form produced by getAll(), not the AdsDetail itself.
            return ads.getAll();
        } catch (Exception e) {
            // Any failure in any lookup or cast yields null, so callers get either a complete map
            // or nothing.
            return null;
        }
    }
}
