/*
 * Builds the shared detail map for a unified native ad, adding its pattern type, optional eCPM
 * level and picture size to the base entries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.HashMap;

public class GdtUnifiedAdDetail extends AdDetail {
    public NativeUnifiedADData adData;

    public GdtUnifiedAdDetail(NativeUnifiedADData nativeUnifiedADData) {
        this.adData = nativeUnifiedADData;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.ad.AdDetail
    public HashMap getAll() {
        HashMap all = super.getAll();

        // The ad data given to the constructor must be non-null here, as every entry below reads
        // from it.
        all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getKeyByIndex(adData.getAdPatternType()));

        String eCPMLevel = adData.getECPMLevel();
        if (!TextUtils.isEmpty(eCPMLevel)) {
            all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eCPMLevel);
        }

        // Picture width and height are always put in, unlike the eCPM level, which is skipped when
        // empty.
        all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getPictureWidth());
        all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getPictureHeight());

        return all;
    }
}
