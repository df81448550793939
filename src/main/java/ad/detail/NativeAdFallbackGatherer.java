/*
 * Gathers a detail map from a native ad, but only when the resolved ad type is NATIVE_AD, using
 * one of two reflective field-lookup chains and the mediation JSON detail parser. The type is
 * resolved from the class of one field of the ad, or from the ad itself when that field is null.
 * Any other type, or an exception while resolving, returns null before any chain is walked. The
 * six-step chain is tried first, and the eleven-step chain is used only if the first one ends with
 * a null value.
 */
package ad.detail;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

/**
 * 原生广告详情采集器
 */
public class NativeAdFallbackGatherer implements IAdsDetailGather<TTNativeAd> {

    /**
     * Returns null for non-native types, for a failed type check, and when both chains end empty
     * or throw.
     */
    @Override
    public Map gather(TTNativeAd ad) {
        try {
            Object from = FieldObject.newFieldObject(ad).getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
            AdTypeResolver.AdType adType = AdTypeResolver.resolve((from == null ? ad : from).getClass());
            // The switch compares the enum constant itself, not its ordinal, so reordering AdType
            // does not change this check. Only NATIVE_AD passes.
            switch (adType) {
                case NATIVE_AD:
                    break;
                default:
                    return null;
            }
        } catch (Exception e) {
            // Resolution failures are printed and stop gathering before any chain is attempted.
            e.printStackTrace();
            return null;
        }
        try {
            // First chain: six field reads in a row, starting from the ad.
            FieldObject byFieldName = FieldObject.newFieldObject(ad)
                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                    .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // A null end value from the six-step chain triggers an eleven-step chain, which also
            // starts from the ad.
            if (byFieldName.from == null){
                byFieldName = FieldObject.newFieldObject(ad)
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                        .getByFieldName(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

            }

            // A non-null end value from either chain goes to the detail parser. Exceptions in the
            // lookups or in parsing are swallowed, which leads to the null below.
            if (byFieldName.from != null){
                return new com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail.MediationJsonAdsDetailParser().parse(byFieldName.from);
            }
        }catch (Exception ignore){
        }
        return null;
    }

}
