/*
 * Turns a Material found inside an ad object into a map through MaterialInfoCollector. gather
 * walks three named fields from an SAAllianceAd, and gatherBanner walks two from an SABannerAd.
 * Both return null when the lookup yields nothing or anything throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adDetail;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.bean.Material;
import com.bytedance.sdk.commonsdk.biz.proguard.materialInfo.MaterialInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

/**
 * {@link SAAllianceAd} 广告类的深层字段信息获取;
 * <p>
 * 实际就是获取 Material
 * <p>
 */
public class AllianceAdDeepDetailGatherer implements IAdsDetailGather<SAAllianceAd> {

    @Override
    public Map gather(SAAllianceAd ad) {

        try {
            FieldObject object = FieldObject.newFieldObject(ad);

            // Three getByFieldName steps in a row: the Material sits one level deeper here than on
            // the two-step banner path below.
            Object target = object
                    .getByFieldName(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .asClz(Material.class);

            if (target != null) {
                MaterialInfoCollector collector = new MaterialInfoCollector();
                collector.collect((Material) target);
                return collector.getAll();
            }

        } catch (Exception e) {

        }
        // Returned for a null target and for any caught exception alike, so a null result carries
        // no reason.
        return null;
    }

    /**
     * Not an IAdsDetailGather method, so callers must invoke it directly with a banner ad. Its
     * lookup stops after two field names instead of three.
     */
    public Map gatherBanner(SABannerAd ad) {
        try {
            FieldObject object = FieldObject.newFieldObject(ad);

            Object target = object
                    .getByFieldName(StringDecoder.decode(new byte[]{},
                    new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Material.class);

            if (target != null) {
                MaterialInfoCollector collector = new MaterialInfoCollector();
                collector.collect((Material) target);
                return collector.getAll();
            }

        } catch (Exception e) {

        }
        return null;
    }
}
