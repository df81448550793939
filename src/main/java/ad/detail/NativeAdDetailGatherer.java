/*
 * Gathers a detail map from a native ad by following reflective field-lookup chains, chosen by the
 * resolved ad type, and feeds the object found to one of two mediation JSON parsers. The type
 * comes from the class of one field of the ad, or from the ad's class when that field is null, and
 * the code branches on the enum ordinal. Ordinal 0 tries a five-step chain and then a six-step
 * chain for the detail parser, and falls through to ordinal 1 if both fail. Ordinal 1 expects a
 * list three fields down, takes its first element and reads two more fields from it for the other
 * parser. Everything else yields null.
 */
package ad.detail;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.List;
import java.util.Map;

/**
 * 原生广告详情采集器
 *
 */
public class NativeAdDetailGatherer implements IAdsDetailGather<TTNativeAd> {

    /**
     * Returns null when type resolution throws, the ordinal is not 0 or 1, or every chain that is
     * tried ends empty. Exceptions thrown while walking a chain are swallowed.
     */
    @Override
    public Map gather(TTNativeAd ad) {
        int kind;
        try {
            Object from = FieldObject.newFieldObject(ad).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
            AdTypeResolver.AdType adType = AdTypeResolver.resolve((from == null ? ad : from).getClass());
            // The case labels rely on the declaration order of AdTypeResolver.AdType, because only
            // the ordinal is compared.
            kind = adType.ordinal();
        } catch (Exception e) {
            e.printStackTrace();
            // Gathering cannot choose a chain without a type, so it prints the trace and returns
            // null.
            return null;
        }
        // 按广告类型的序号分支，0 之后会继续走 1 的采集
        switch (kind) {
            case 0:
                try {
                    FieldObject byFieldName = FieldObject.newFieldObject(ad)
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    // The first chain ended in null, so a longer six-step chain from the ad is
                    // tried before giving up on this parser.
                    if (byFieldName.from == null) {
                        byFieldName = FieldObject.newFieldObject(ad)
                                .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                    // If neither chain reaches a value, there is no break, so execution continues
                    // into case 1.
                    if (byFieldName.from != null){
                        return new com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail.MediationJsonAdsDetailParser().parse(byFieldName.from);
                    }
                }catch (Exception ignore){
                }
            // Runs for ordinal 1 and as the fallback for ordinal 0. Its three-step chain is
            // expected to end at a list.
            case 1:
                try {
                    FieldObject byFieldName = FieldObject.newFieldObject(ad)
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    // instanceof is false both for null and for non-list values, so either case
                    // skips straight to the break and the method returns null.
                    if (byFieldName.from instanceof List){
                        List list = (List) byFieldName.from;
                        // An empty list gives null. Only index 0 is used; later elements are
                        // ignored.
                        if (list.size() > 0) {
                            Object o = list.get(0);
                            if (o == null) {
                                // A null first element leaves the switch and goes to the final
                                // return null, instead of starting a lookup on null.
                                break;
                            }
                            // The second stage starts its lookup from the list element, not from
                            // the ad, and reads two fields.
                            byFieldName = FieldObject.newFieldObject(o)
                                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            if (byFieldName.from != null){
                                return new com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail.MediationJsonAdsParser().parse(byFieldName.from);
                            }
                        }
                    }
                    // Unlike case 0, this case breaks instead of falling into default, but both
                    // routes end in null.
                    break;
                }catch (Exception ignore){
                    break;
                }
            default:
                return null;
        }
        // Reached only through the break statements in case 1.
        return null;
    }

}
