/*
 * Pulls ad display details out of an arbitrary object by reading named fields through FieldObject
 * wrappers and copies them into an AdsDetail, whose getAll() map is returned. Every field name is
 * produced at run time by StringDecoder.decode. Later steps can overwrite or fill in values set by
 * earlier ones, so the order of the blocks decides which source wins. Any exception along the way
 * discards the whole result and yields null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

public class AdsDetailParser5 {
    /**
     * Returns null for a null input or for any failure, otherwise the map built from the collected
     * fields.
     */
    public static Map parse(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            // All lookups below start from this one wrapper around the input.
            FieldObject fieldObjectNewFieldObject = FieldObject.newFieldObject(obj);
            AdsDetail adsDetail = new AdsDetail();
            FieldObject byFieldName = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The test is on from rather than on the wrapper itself, so a missing nested object
            // skips this block. If getByFieldName returned null instead, the resulting exception
            // would end in the catch below.
            if (byFieldName.from != null) {
                adsDetail.appName = byFieldName.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.pkgName = byFieldName.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.appVersion = byFieldName.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.corp = byFieldName.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            FieldObject byFieldName2 = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (byFieldName2.from != null) {
                // This nested object only fills appName and pkgName when the first block left them
                // empty. For example, appName "A" from the first block stays "A", but an empty one
                // is replaced here. downloadUrl always comes from here.
                if (TextUtils.isEmpty(adsDetail.appName)) {
                    adsDetail.appName = byFieldName2.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if (TextUtils.isEmpty(adsDetail.pkgName)) {
                    adsDetail.pkgName = byFieldName2.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                adsDetail.downloadUrl = byFieldName2.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            adsDetail.title = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.desc = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.buttonText = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            FieldObject byFieldName3 = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adsDetail.deepLink = byFieldName3.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Falls back to a top-level field when the nested deep link is empty.
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            // These chained lookups reach two or three levels down. They leave coverUrl, videoLink
            // and endCard for the block below to override.
            adsDetail.coverUrl = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.videoLink = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.endCard = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.iconUrl = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.landingPage = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Same fallback pattern as the deep link: a direct field first, then a nested one.
            if (TextUtils.isEmpty(adsDetail.landingPage)) {
                adsDetail.landingPage = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            // Only an explicit Boolean.TRUE enters this block; a missing value or FALSE skips it.
            // When entered, it replaces desc, videoLink, coverUrl and iconUrl even if earlier
            // steps already set them.
            if (Boolean.TRUE.equals(fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Boolean.class))) {
                adsDetail.desc = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.videoLink = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.coverUrl = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.iconUrl = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                // A direct cast of the raw value, so a non-Integer value throws and the method
                // returns null.
                adsDetail.width = (Integer) fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                adsDetail.height = (Integer) fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            }
            Object objAsClz = fieldObjectNewFieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            // Only the first list element is read; an empty or missing list leaves the earlier
            // values alone.
            if (objAsClz != null && ((ArrayList) objAsClz).size() > 0) {
                // These dimensions replace any width and height set in the Boolean block above.
                // coverUrl, by contrast, is taken from the element only if it is still empty.
                adsDetail.width = (Integer) FieldObject.newFieldObject(((ArrayList) objAsClz).get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                adsDetail.height = (Integer) FieldObject.newFieldObject(((ArrayList) objAsClz).get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                if (TextUtils.isEmpty(adsDetail.coverUrl)) {
                    adsDetail.coverUrl = FieldObject.newFieldObject(((ArrayList) objAsClz).get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }
            return adsDetail.getAll();
        } catch (Exception unused) {
            return null;
        }
    }
}
