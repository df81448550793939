/*
 * Extracts a map of ad details from a splash ad object, following the same routing as the reward
 * video gatherer but with its own chain lengths. A single field read picks the object that
 * AdClassResolver classifies. The primary kind tries a six-step chain, then an eight-step
 * alternative, and parses any hit with MediationJsonAdsDetailParser. The secondary kind, or a
 * primary miss or exception, walks a five-step chain and parses its value with
 * MediationJsonAdsParser. Other kinds, exceptions and empty chains return null.
 */
package ad.detail;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class SplashAdDetailGather implements IAdsDetailGather<CSJSplashAd> {
    @Override // com.solvenex.parser.core.detail.IAdsDetailGather
    public Map gather(CSJSplashAd adView) {
        try {
            FieldObject mediationManagerField = FieldObject.newFieldObject(adView).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // Falling back to the ad object keeps the getClass call below off a null value when
            // the field is absent.
            Object cSJMediation = mediationManagerField.from == null ? adView : mediationManagerField.from;
            AdClassResolver.AdClassKind adClassKind = AdClassResolver.resolve(cSJMediation.getClass());
            switch (adClassKind) {
                case PRIMARY:
                    try {
                        // A null from after the last step means at least one field along these six
                        // was missing.
                        FieldObject cSJAdMediationField = FieldObject.newFieldObject(adView).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        if (cSJAdMediationField.from == null) {
                            // Try the alternative field path
                            cSJAdMediationField = FieldObject.newFieldObject(adView).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        }
                        if (cSJAdMediationField.from != null) {
                            return new com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail.MediationJsonAdsDetailParser().parse(cSJAdMediationField.from);
                        }
                        // Breaking rather than returning lets an empty primary result still try
                        // the shorter secondary chain.
                        break;
                    } catch (Exception e) {
                        // A failure here is swallowed and control also moves on to the secondary
                        // chain.
                        break;
                    }
                case SECONDARY:
                    break;
                default:
                    // Only the two recognised kinds get any chain walked; any other kind returns
                    // null.
                    return null;
            }
            // Reached for the secondary kind, or when the primary path found nothing
            FieldObject cSJMediationDetailField = FieldObject.newFieldObject(adView).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            if (cSJMediationDetailField.from != null) {
                return new com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail.MediationJsonAdsParser().parse(cSJMediationDetailField.from);
            }
        } catch (Exception e) {
        }
        // This is reached when the five-step chain finds nothing or an exception escapes the outer
        // try.
        return null;
    }
}
