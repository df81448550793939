/*
 * Copies the base descriptive fields of a Kwad AdInfo response into the fields inherited from
 * AdsDetail, and exposes eight string keys decoded once when the class loads. fillFrom is the
 * entry point that subclasses call first and then extend. getAll passes the parent's map through
 * unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.kwad.sdk.core.response.model.AdInfo;
import com.solvenex.parser.core.detail.AdsDetail;

import java.util.HashMap;

public class BaseDetail extends AdsDetail {
    /**
     * Each key is computed by StringDecoder.decode once, during static initialization.
     */
    public static final String baseKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String baseKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Reads adInfo.adBaseInfo without a null check, so a null adInfo or adBaseInfo throws
     * NullPointerException before any field is assigned.
     */
    public void fillFrom(AdInfo adInfo) {
        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        this.appName = adBaseInfo.appName;
        this.pkgName = adBaseInfo.appPackageName;
        this.corp = adBaseInfo.corporationName;
        this.appVersion = adBaseInfo.appVersion;
        // The title comes from productName, not from appName.
        this.title = adBaseInfo.productName;
        this.desc = adBaseInfo.adDescription;
        this.buttonText = adBaseInfo.adActionDescription;
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }
}
