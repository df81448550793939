/*
 * Builds a flat map of ad details from an arbitrary ad object by walking its fields reflectively
 * through FieldObject. Each field name is produced at run time by StringDecoder.decode rather than
 * written out. The single static method fills one AdsDetail in a fixed order, where later steps
 * either fill only empty values or overwrite earlier ones, and then hands back that object's
 * getAll() map. Any exception along the way makes the whole result null, so a caller never
 * receives a partly filled map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stateless holder for one static entry point; each call builds its own FieldObject wrappers and
 * AdsDetail, so calls share nothing.
 */
public class AdsDetailParser2 {

    /**
     * Reads the ad fields of the given object by reflection and returns them as a map,
     * or null when the object is null or reading fails.
     */
    public static Map toAdsDetailMap(Object gson) {
        if (gson == null) {
            return null;
        }
        try {
            FieldObject ob = FieldObject.newFieldObject(gson);
            AdsDetail adsDetail = new AdsDetail();
            FieldObject app = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null `from` means the nested app object is absent, so its four fields are skipped
            // and stay unset for the fallbacks below.
            if (app.from != null) {
                adsDetail.appName = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.pkgName = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.appVersion = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.corp = app.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // This block runs after the app block on purpose: name and package are taken from here
            // only when the app block left them empty. The download URL has no other source and is
            // always taken from here.
            FieldObject downloadInfo = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (downloadInfo.from != null) {
                if (TextUtils.isEmpty(adsDetail.appName)) {
                    adsDetail.appName = downloadInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if (TextUtils.isEmpty(adsDetail.pkgName)) {
                    adsDetail.pkgName = downloadInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                adsDetail.downloadUrl = downloadInfo.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }


            adsDetail.title = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.desc = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.buttonText = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();


            // The deep link is first read two levels down. A direct field is used only when that
            // nested value is empty.
            adsDetail.deepLink = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }


            // Cover, video and end card each sit three levels deep in the wrapped object.
            adsDetail.coverUrl = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.videoLink = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.endCard = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.iconUrl = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // Same fallback pattern as the deep link, but in reverse: the direct field is tried
            // first, then a two-level path.
            adsDetail.landingPage = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(adsDetail.landingPage)) {
                adsDetail.landingPage = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }


            // Only an exact Boolean.TRUE enables this branch; null or any non-Boolean value skips
            // it. When it runs it overwrites the desc, video, cover and icon values set above
            // instead of filling gaps.
            if (Boolean.TRUE.equals(ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}
            )).asClz(Boolean.class))) {
                adsDetail.desc = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.videoLink = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.coverUrl = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.iconUrl = ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                // The raw wrapped value is cast to Integer, so a value of another type throws, and
                // the catch below turns the whole result into null.
                adsDetail.width = (Integer) ob.getByFieldName(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .from;
                adsDetail.height = (Integer) ob.getByFieldName(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .getByFieldName(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                        .from;
            }


            // This list step runs after the flag branch. When both apply, the first entry's width
            // and height replace the ones set there. For example, a width of 720 from the branch
            // followed by 1080 in the first entry ends as 1080.
            ArrayList arrayList = (ArrayList) ob.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);

            if (arrayList != null && arrayList.size() > 0) {
                // Size and fallback cover come from the first list entry
                adsDetail.width = (Integer) FieldObject.newFieldObject(arrayList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                adsDetail.height = (Integer) FieldObject.newFieldObject(arrayList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                // The cover is only a fallback here, so a cover found earlier is kept.
                if (TextUtils.isEmpty(adsDetail.coverUrl)) {
                    adsDetail.coverUrl = FieldObject.newFieldObject(arrayList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }

            return adsDetail.getAll();
        } catch (Exception e) {
            return null;
        }
    }

}
