package calnetec;

import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutCDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutFDetailParser;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;

import java.util.Map;

/**
 * Details of a self-rendered native ad: the JSON parsers for its layout first, then whatever the
 * ad object's own fields give.
 */
public class TTNativeAdGatherer implements IAdsDetailGather<TTNativeAd> {

    @Override
    public Map gather(TTNativeAd ad) {
        if (ad == null) {
            return null;
        }
        ClassResolver.ResolvedClassKind kind = ClassResolver.resolve(ad.getClass());
        Map detail = kind == ClassResolver.ResolvedClassKind.EXTENDED ? new LayoutCDetailParser().parse(ad) : null;
        if (detail == null) {
            detail = new LayoutFDetailParser().parse(ad);
        }
        if (detail == null) {
            MaterialCollector collector = new MaterialCollector();
            collector.collectFrom(ad);
            detail = collector.getAll();
        }
        return detail;
    }
}
