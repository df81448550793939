package calnetec;

import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutCDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutFDetailParser;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;

import java.util.Map;

/**
 * Details of a template (express) ad shown in a feed: the express-ad layouts first, then the JSON
 * parsers, then whatever the ad object's own fields give.
 */
public class NativeExpressAdFeedGatherer implements IAdsDetailGather<TTNativeExpressAd> {

    @Override
    public Map gather(TTNativeExpressAd ad) {
        if (ad == null) {
            return null;
        }
        Map detail = new NativeExpressCalneTec().gather(ad);
        if (detail == null) {
            detail = new LayoutCDetailParser().parse(ad);
        }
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
