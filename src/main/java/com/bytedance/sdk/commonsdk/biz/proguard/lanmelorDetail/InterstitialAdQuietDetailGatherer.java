/*
 * Follows the same lookup as the interstitial gatherer: two named fields lead to an ArrayList of
 * DataDTO, and the first AdInfoDTO of the first entry is collected into a map. It differs only in
 * discarding exceptions without any output, so failures show up only as a null return.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lanmelorDetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adInfo.AdInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.lanmelor.infos.AdInfoDTO;
import com.lanmelor.infos.DataDTO;
import com.lanmelor.main.info.LanmeLorInterstitialAd;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.ArrayList;
import java.util.Map;

/**
 * 广告信息提取;
 * <p>
 * 实际就是获取 AdInfoDTO
 */
public class InterstitialAdQuietDetailGatherer implements IAdsDetailGather<LanmeLorInterstitialAd> {
    @Override
    public Map gather(LanmeLorInterstitialAd ad) {

        try {
            FieldObject object = FieldObject.newFieldObject(ad);

            Object target = object
                    .getByFieldName(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);

            // A null or non-list target skips the whole block and returns null.
            if (target instanceof ArrayList) {
                ArrayList list = (ArrayList) target;
                if (!list.isEmpty()) {
                    // Both lists must be non-empty for index 0 to be read. A null adInfo list
                    // raises an exception that the empty catch absorbs.
                    if (!((DataDTO) list.get(0)).getAdInfo().isEmpty()) {
                        AdInfoCollector collector = new AdInfoCollector();
                        collector.collect(((DataDTO) list.get(0)).getAdInfo().get(0));
                        return collector.getAll();
                    }
                }
            }

        } catch (Exception e) {
        }

        // Single exit for every case that did not reach the collector.
        return null;
    }
}
