/*
 * Reads advertising details out of an arbitrary object by following chains of decoded field names
 * through FieldObject, and copies them into a new AdsDetail. The steps run in a set order, and
 * later steps depend on earlier ones: fallback lookups only fill values that are still empty, and
 * the video and image steps overwrite values written before them. Each value comes from a single
 * path of field names. Any failure along the way drops the whole result, and the caller gets null
 * instead of a partial map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

public class AdsDetailParser3 {
    /**
     * A null input returns null at once. Otherwise the result is the map produced by
     * AdsDetail.getAll() after every step below has run. Any exception thrown along the way is
     * caught at the end, so the method returns null rather than a partly filled map.
     */
    public static Map parseDetailMap(Object o) {
        if (o == null) return null;

        try {
            FieldObject rootObj = FieldObject.newFieldObject(o);
            AdsDetail adsDetail = new AdsDetail();

            // App name, package, version and company
            FieldObject appInfoEntity = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When this entity holds no value, the block is skipped and these four fields stay
            // unset, which leaves them for the link-info fallbacks below.
            if (appInfoEntity.from != null) {
                adsDetail.appName = appInfoEntity.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.pkgName = appInfoEntity.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.appVersion = appInfoEntity.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.corp = appInfoEntity.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // Fallback app name and package, plus download URL
            FieldObject linkInfo = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (linkInfo.from != null) {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing name and a
                // blank name from the first block are both replaced here.
                if (TextUtils.isEmpty(adsDetail.appName)) {
                    adsDetail.appName = linkInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if (TextUtils.isEmpty(adsDetail.pkgName)) {
                    adsDetail.pkgName = linkInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                // Unlike the name and package, the download URL is taken from this entity whenever
                // it is present, with no emptiness check.
                adsDetail.downloadUrl = linkInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // Title & Desc & ButtonText
            adsDetail.title = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.desc = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.buttonText = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            // DeepLink, with a direct field as fallback
            adsDetail.deepLink = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // The nested lookup is tried first, and the direct field is read only when that gives
            // null or "".
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // CoverUrl & VideoLink & EndCard & IconUrl
            adsDetail.coverUrl = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).
                    getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.videoLink = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.endCard = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.iconUrl = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            // LandingPage
            adsDetail.landingPage = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .asString();
            // The direct landing page wins when it is non-empty. The nested one is read only when
            // the direct one is null or "".
            if (TextUtils.isEmpty(adsDetail.landingPage)) {
                adsDetail.landingPage = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // When the flag is set, these values override the ones read above
            boolean isVideo = Boolean.TRUE.equals(rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Boolean.class));
            // Boolean.TRUE.equals yields false for null or any non-Boolean value, so this block
            // runs only on an actual TRUE. Inside it, the values are assigned without emptiness
            // checks, so an empty value here still replaces a non-empty one read earlier.
            if (isVideo) {
                adsDetail.desc = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).
                        asString();
                adsDetail.videoLink = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .asString();
                adsDetail.coverUrl = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .asString();
                adsDetail.iconUrl = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                // The raw value is cast straight to Integer. Any other type throws
                // ClassCastException, which the catch turns into a null result for the whole
                // parse.
                adsDetail.width = (Integer) rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                adsDetail.height = (Integer) rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            }

            // Size and fallback cover from the first image
            Object imageList = rootObj.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            // This step runs after the video block, so a non-empty list always sets the size from
            // its first element. For example, a video size of 720x1280 followed by a first image
            // of 1080x1920 ends as 1080x1920. An empty or non-list value leaves the earlier size
            // untouched.
            if (imageList != null && ((ArrayList) imageList).size() > 0) {
                adsDetail.width = (Integer) FieldObject.newFieldObject(((ArrayList) imageList).get(0))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                adsDetail.height = (Integer) FieldObject.newFieldObject(((ArrayList) imageList).get(0))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                // The first image supplies the cover only when neither the earlier lookups nor the
                // video block produced a non-empty cover URL.
                if (TextUtils.isEmpty(adsDetail.coverUrl)) {
                    adsDetail.coverUrl = FieldObject.newFieldObject(((ArrayList) imageList).get(0))
                            .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }
            return adsDetail.getAll();
        } catch (Exception e) {
            return null;
        }
    }
}
