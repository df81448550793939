/*
 * Reads ad metadata out of an arbitrary object by walking its fields by name through FieldObject,
 * copying strings and sizes into an AdsDetail and returning that detail's getAll() map. Each field
 * name is produced by StringDecoder at the point of lookup. Several properties have a primary path
 * and a fallback path, and the fallback is read only when the primary left the value null or
 * empty. The video branch and the image-list step overwrite values set earlier, so their order
 * decides the final result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

public class AdsDetailParser {
    /**
     * Returns null for null input and for any exception thrown during lookups or casts; otherwise
     * it returns whatever getAll() builds from the filled AdsDetail.
     */
    public static Map parseDetailMap(Object obj) {
        if (obj == null) return null;
        try {
            FieldObject wrap = FieldObject.newFieldObject(obj);
            AdsDetail adsDetail = new AdsDetail();
            FieldObject appInfo = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null from means the nested object is absent, so these four properties stay unset
            // and the download block below can supply name and package instead.
            if (appInfo.from != null) {
                adsDetail.appName = appInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.pkgName = appInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.appVersion = appInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.corp = appInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // Fallback source for app name and package, plus the download URL
            FieldObject downloadInfo = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (downloadInfo.from != null) {
                // TextUtils.isEmpty is true for both null and "", so an empty name from the first
                // source is also replaced.
                if (TextUtils.isEmpty(adsDetail.appName)) {
                    adsDetail.appName = downloadInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if (TextUtils.isEmpty(adsDetail.pkgName)) {
                    adsDetail.pkgName = downloadInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                adsDetail.downloadUrl = downloadInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            adsDetail.title = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.desc = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.buttonText = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Reads a two-level path first; when that yields null or "", a top-level field is used
            // instead.
            adsDetail.deepLink = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            adsDetail.coverUrl = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.videoLink = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.endCard = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.iconUrl = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.landingPage = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Same primary-then-fallback pattern as the deep link, with the fallback one level
            // deeper.
            if (TextUtils.isEmpty(adsDetail.landingPage)) {
                adsDetail.landingPage = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            // Boolean.TRUE.equals is false for null or any non-Boolean value, so a missing flag
            // means the ad is treated as not video.
            boolean isVideo = Boolean.TRUE.equals(wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Boolean.class));
            if (isVideo) {
                // The video branch overwrites desc, videoLink, coverUrl and iconUrl even when the
                // new lookups come back empty, discarding the values read above.
                adsDetail.desc = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.videoLink = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.coverUrl = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.iconUrl = wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                // Casting from to Integer throws ClassCastException for any other type, and the
                // catch below then turns the whole result into null.
                adsDetail.width = (Integer) (wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))).from;
                adsDetail.height = (Integer) (wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))).from;
            }

            // Only the first list element is read. Its width and height replace any set by the
            // video branch, so 720 from that branch followed by 1080 here leaves 1080, while
            // coverUrl is taken from it only if still empty.
            ArrayList arrayList = (ArrayList) wrap.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            if (arrayList != null && arrayList.size() > 0) {
                adsDetail.width = (Integer) (FieldObject.newFieldObject(arrayList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))).from;
                adsDetail.height = (Integer) (FieldObject.newFieldObject(arrayList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))).from;
                if (TextUtils.isEmpty(adsDetail.coverUrl)) {
                    adsDetail.coverUrl = FieldObject.newFieldObject(arrayList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }

            // Every assignment above has already finished here, so the map reflects the final
            // overwrite and fallback order.
            return adsDetail.getAll();
        } catch (Exception ignored) {
        }

        // Reached only after the catch swallows an exception, so callers cannot tell a failed
        // parse from null input.
        return null;
    }
}
