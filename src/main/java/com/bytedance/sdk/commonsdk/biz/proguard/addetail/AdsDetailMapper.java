/*
 * Builds a flat map of ad details by reading named fields out of an arbitrary object through
 * FieldObject wrappers and copying them into an AdsDetail. Values are read in a fixed order in
 * which later steps fill gaps or overwrite: app block, then package block, then top-level text and
 * link fields, then the image-mode overrides, and last the first entry of an image list. Any
 * exception during the walk returns null, as does null input, so the result is either a fully
 * processed map or nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

public class AdsDetailMapper {
    /**
     * The AdsDetail is filled field by field, and its getAll() map is returned only if every
     * lookup and cast finishes without throwing.
     */
    public static Map toAdsDetailMap(Object obj) {
        if (obj == null) return null;
        try {
            FieldObject jsonObject = FieldObject.newFieldObject(obj);
            AdsDetail adsDetail = new AdsDetail();
            FieldObject appObj = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Children are read only when the wrapped value of the nested block is non-null.
            // Otherwise the four app fields stay unset and the package block below may supply name
            // and package.
            if (appObj.from != null) {
                adsDetail.appName = appObj.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                adsDetail.pkgName = appObj.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                adsDetail.appVersion = appObj.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                adsDetail.corp = appObj.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
            }

            FieldObject packageObj = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (packageObj.from != null) {
                // The package block only fills gaps. If the app block gave appName "Foo" and the
                // package block holds "Bar", appName stays "Foo". downloadUrl is always taken from
                // this block.
                if (TextUtils.isEmpty(adsDetail.appName))
                adsDetail.appName = packageObj.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                if (TextUtils.isEmpty(adsDetail.pkgName))
                adsDetail.pkgName = packageObj.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                adsDetail.downloadUrl = packageObj.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
            }

            adsDetail.title = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();

            adsDetail.desc = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();

            adsDetail.buttonText = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();

            adsDetail.deepLink = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
            // The nested deep link wins, and the top-level field is read only when that result is
            // null or the empty string.
            if (TextUtils.isEmpty(adsDetail.deepLink)) {
                adsDetail.deepLink = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
            }

            adsDetail.coverUrl = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .asString();

            adsDetail.videoLink = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .asString();

            adsDetail.endCard = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .asString();

            adsDetail.iconUrl = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .asString();

            adsDetail.landingPage = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
            // The landing page uses the reverse of the deep-link order: the top-level field first,
            // then a nested field when that is empty.
            if (TextUtils.isEmpty(adsDetail.landingPage))
            adsDetail.landingPage = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();

            // Boolean.TRUE.equals maps a null or non-Boolean result to false, so unboxing
            // isImageMode on the next line cannot throw.
            Boolean isImageMode = Boolean.TRUE.equals(jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asClz(Boolean.class));
            // In image mode, desc, videoLink, coverUrl and iconUrl are overwritten
            // unconditionally, even when earlier steps set non-empty values.
            if (isImageMode) {
                adsDetail.desc = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                adsDetail.videoLink = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                adsDetail.coverUrl = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                adsDetail.iconUrl = jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
                // The wrapped value is cast directly. A non-Integer value throws
                // ClassCastException, which the catch below turns into a null result for the whole
                // map, not just a missing width.
                adsDetail.width = (Integer) jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).from;
                adsDetail.height = (Integer) jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).from;
            }

            ArrayList imageList = (ArrayList) jsonObject.getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .asClz(ArrayList.class);
            // Only the first image is used. Its width and height replace any set in image mode,
            // while coverUrl is taken from it only when still empty. If image mode set coverUrl
            // "a" and the first image holds "b", coverUrl stays "a".
            if (imageList != null && imageList.size() > 0) {
                adsDetail.width = (Integer) FieldObject.newFieldObject(imageList.get(0)).getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).from;
                adsDetail.height = (Integer) FieldObject.newFieldObject(imageList.get(0)).getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).from;
                if (TextUtils.isEmpty(adsDetail.coverUrl))
                adsDetail.coverUrl = FieldObject.newFieldObject(imageList.get(0)).getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {})).asString();
            }
            return adsDetail.getAll();
        } catch (Exception ignore) {
        }
        return null;
    }
}
