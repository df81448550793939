/*
 * Turns an ad object from another SDK into a flat map of ad details by walking its fields
 * reflectively through FieldObject wrappers, with every field name produced at run time by
 * StringDecoder. A single static method fills an AdsDetail in stages: app info, then download
 * info, then text and links, then an optional alternate media block, then size from the first
 * entry of a list. Some stages overwrite earlier values and others only fill gaps, so the order of
 * the steps decides which source wins. Any exception thrown along the way ends the walk and yields
 * null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads ad fields reflectively from an SDK ad object into an {@link AdsDetail} map.
 */
public class AdDetailParser {
    /**
     * Returns null for null input or when any step throws. Otherwise it returns the map from
     * AdsDetail.getAll, holding whatever fields were reached.
     */
    public static Map parseAdDetail(Object resp) {
        if (resp == null) return null;
        try {
            // Each read below starts from this root wrapper and chains getByFieldName calls to
            // reach nested fields.
            FieldObject obj = FieldObject.newFieldObject(resp);
            AdsDetail ad = new AdsDetail();

            FieldObject app = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Checking from skips the four reads when the wrapped app value is null. The download
            // block uses the same guard.
            if (app.from != null) {
                ad.appName = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ad.pkgName = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ad.appVersion = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ad.corp = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            FieldObject download = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (download.from != null) {
                // Download data only fills gaps here. For example, an appName already taken from
                // the app block is kept even when the download object has its own name.
                if (TextUtils.isEmpty(ad.appName)) {
                    ad.appName = download.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if (TextUtils.isEmpty(ad.pkgName)) {
                    ad.pkgName = download.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                // The download URL comes only from this block, so it stays unset when the download
                // value is null.
                ad.downloadUrl = download.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            ad.title = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ad.desc = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ad.buttonText = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ad.deepLink = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Falls back to a top-level field when the nested deep link is empty.
            if (TextUtils.isEmpty(ad.deepLink)) {
                ad.deepLink = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            ad.coverUrl = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ad.videoLink = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ad.endCard = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ad.iconUrl = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            ad.landingPage = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Falls back to a nested field only when the top-level landing page is empty.
            if (TextUtils.isEmpty(ad.landingPage)) {
                ad.landingPage = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // When set, media fields are taken from an alternate nested object
            boolean overrideMedia = Boolean.TRUE.equals(obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Boolean.class));
            // Boolean.TRUE.equals counts a null flag as false. When the flag is true, the reads
            // below overwrite desc, videoLink, coverUrl and iconUrl outright, even with empty
            // results.
            if (overrideMedia) {
                ad.desc = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ad.videoLink = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ad.coverUrl = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                ad.iconUrl = obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                // The cast takes the raw value; a null stays null, while a non-Integer value
                // throws and, through the catch, makes the whole result null.
                ad.width = (Integer) obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                ad.height = (Integer) obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            }

            ArrayList list = (ArrayList) obj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            // Only the first element is read. A null or empty list leaves size and cover as the
            // earlier stages left them.
            if (list != null && list.size() > 0) {
                // Width and height from the first entry replace any set by the alternate media
                // block.
                ad.width = (Integer) FieldObject.newFieldObject(list.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                ad.height = (Integer) FieldObject.newFieldObject(list.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                // The list entry supplies a cover only when no earlier stage found one.
                if (TextUtils.isEmpty(ad.coverUrl)) {
                    ad.coverUrl = FieldObject.newFieldObject(list.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }

            // The map is built from the AdsDetail fields as they stand after every stage.
            return ad.getAll();
        } catch (Exception e) {
            return null;
        }
    }
}
