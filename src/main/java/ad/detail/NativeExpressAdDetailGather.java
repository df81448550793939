/*
 * Pulls an ad-detail map out of a native express ad by reading its internal fields through
 * FieldObject chains. gather first resolves the class of one inner object to an AdClassResolver
 * kind, or of the ad itself when that field is null. The kind's ordinal then picks a field path
 * and a parser: kind 0 tries a long path, then a shorter one, and parses with
 * MediationJsonAdsDetailParser, while kind 1 walks another path and parses with
 * MediationJsonAdsParser. Exceptions during lookup or parsing give a null result instead of
 * propagating.
 */
package ad.detail;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class NativeExpressAdDetailGather implements IAdsDetailGather<TTNativeExpressAd> {

    @Override
    public Map gather(TTNativeExpressAd ad) {
        int adClassChoose = -1;
        try {

            Object baseObject = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
            Class baseClass = baseObject != null ? baseObject.getClass() : ad.getClass();
            AdClassResolver.AdClassKind adClassKind = AdClassResolver.resolve(baseClass);
            // The switch keys on this ordinal, so the order of constants in
            // AdClassResolver.AdClassKind decides which branch runs, and reordering them reroutes
            // ads. A null kind throws here and the catch below turns it into null.
            adClassChoose = adClassKind.ordinal();

        } catch (Exception e) {
            // Any failure before the switch logs and returns null, so the switch never sees the
            // initial -1.
            e.printStackTrace();
            return null;
        }

        Map addetailmap = null;
        switch (adClassChoose) {
            // No break follows this block: if neither path reaches a value, or parsing throws,
            // control falls into case 1 and tries its path before default returns null.
            case 0: {
                try {

                    // Nine-step walk; from holds the value reached and is null when the walk does
                    // not reach one, which the checks below rely on.
                    FieldObject detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    // fall back to the shorter field path
                    if (detailField.from == null) {
                        detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }

                    if (detailField.from != null) {
                        // The parser's result is returned as is, even null, so a null parse here
                        // does not fall through to case 1.
                        return new com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail.MediationJsonAdsDetailParser().parse(detailField.from);
                    }


                } catch (Exception e) {
                }
            }
            // Reached directly for kind 1 or by falling through from case 0.
            case 1: {
                try {
                    FieldObject detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    if (detailField.from != null) {
                        addetailmap = new com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail.MediationJsonAdsParser().parse(detailField.from);
                    }

                } catch (Exception e) {
                }

                // Only a non-null map returns here; otherwise control drops into default.
                if (addetailmap != null) {
                    return addetailmap;
                }
            }
            // Covers any ordinal above 1 and ends both fall-through chains with null.
            default:
                return null;
        }

    }
}
