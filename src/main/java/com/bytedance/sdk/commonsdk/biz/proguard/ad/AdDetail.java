/*
 * Fills ad creative fields inherited from AdsDetail out of a JSON object, looking up every key
 * through StringDecoder. parse does the work, and setJson and parseFrom both just forward to it.
 * getAll builds on the parent's map and adds extraValue, while toString joins the main fields into
 * one quoted text. getKeyByIndex is a standalone lookup from an index to a decoded key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;

import java.util.HashMap;

import org.json.JSONObject;

public class AdDetail extends AdsDetail {
    /**
     * Each constant is decoded once, when the class is initialized, and after that it is shared by
     * all instances.
     */
    public static final String keyConst00 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyConst16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * parse never sets this, so it reaches getAll's map only if a caller has assigned a non-empty
     * value.
     */
    public String extraValue;
    public String extraTag;

    /**
     * Indices 1 to 4 each return their own decoded key. Any other index, for example 7, 0 or -1,
     * returns a decoded prefix with the number appended, such as prefix + "7".
     */
    public static String getKeyByIndex(int i) {
        if (i != 1) {
            if (i == 2) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (i != 3) {
                if (i != 4) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * optString and optInt return "" and 0 for missing keys instead of throwing. Calling this
     * again overwrites most fields, but the guarded app fields below can keep values from an
     * earlier call.
     */
    public void parse(JSONObject json) {
        this.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.desc = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.buttonText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.deepLink = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.corp = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.videoLink = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.landingPage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.endCard = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If this nested object is absent, appName, appVersion, pkgName and downloadUrl are not
        // touched.
        JSONObject appInfo = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (appInfo != null) {
            this.appName = appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.appVersion = appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The first key wins when both are present, and the second is only a fallback. If
            // neither is present, pkgName keeps its previous value.
            if (appInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.pkgName = appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (appInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.pkgName = appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The has() guard keeps an earlier downloadUrl rather than replacing it with "" when
            // the key is missing.
            if (appInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.downloadUrl = appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        this.coverUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.iconUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing key or a non-numeric value gives 0.
        this.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This runs after the first lookup, so the fallback key is read only when the primary one
        // was missing or empty.
        if (TextUtils.isEmpty(this.landingPage)) {
            this.landingPage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.width = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.height = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Alias for parse with no extra behaviour.
     */
    public void setJson(JSONObject json) {
        parse(json);
    }

    public void parseFrom(JSONObject json) {
        parse(json);
    }

    @Override // com.solvenex.parser.core.detail.AdsDetail
    public HashMap getAll() {
        // The parent's map is changed in place and then returned.
        HashMap all = super.getAll();
        if (!TextUtils.isEmpty(this.extraValue)) {
            all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.extraValue);
        }
        return all;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes after its label, and a null field prints as
        // "null" through string concatenation. pkgName appears twice.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.corp + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pkgName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.creative + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.compaign + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cta + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.deepLink + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.landingPage + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pkgName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.videoLink + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extraTag + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.downloadUrl + "'}";
    }
}
