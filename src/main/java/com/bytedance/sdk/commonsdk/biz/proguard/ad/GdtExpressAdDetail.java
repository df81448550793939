/*
 * Turns a bound express ad view into the shared detail map. Title and description fall back to the
 * view's bound data before the base map is built, then pattern type, eCPM level and eCPM are added
 * on top of it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;

public class GdtExpressAdDetail extends AdDetail {
    public NativeExpressADView adView;

    public GdtExpressAdDetail(NativeExpressADView nativeExpressADView) {
        this.adView = nativeExpressADView;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.ad.AdDetail
    public HashMap getAll() {
        // Fall back to the bound ad data when title or description are still empty.
        if (adView != null && TextUtils.isEmpty(title)) {
            title = adView.getBoundData().getTitle();
        }
        if (adView != null && TextUtils.isEmpty(desc)) {
            desc = adView.getBoundData().getDesc();
        }
        HashMap all = super.getAll();

        // A null view yields just the base map, with no ad-specific entries.
        if (adView != null) {
            AdData boundData = adView.getBoundData();

            all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getKeyByIndex(boundData.getAdPatternType()));

            String eCPMLevel = boundData.getECPMLevel();
            if (!TextUtils.isEmpty(eCPMLevel)) {
                all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eCPMLevel);
            }
            // A negative eCPM is left out of the map, while zero and above are put in.
            if (boundData.getECPM() >= 0) {
                all.put(StringDecoder.decode(new byte[]{}, new byte[]{}), boundData.getECPM());
            }
        }

        return all;
    }
}
