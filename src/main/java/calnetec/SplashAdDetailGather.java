/*
 * Extracts an ad-detail map from a splash ad. The class of one inner object, or the ad's own class
 * when that field is null, resolves to a ClassResolver kind. EXTENDED reads one of two field paths
 * and parses with LayoutCDetailParser; STANDARD reads another path and uses LayoutFDetailParser.
 * Unlike the other gatherers it switches on the enum itself, so the order of the enum constants
 * does not affect routing.
 */
package calnetec;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutCDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutFDetailParser;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class SplashAdDetailGather implements IAdsDetailGather<CSJSplashAd> {

    @Override
    public Map gather(CSJSplashAd ad) {
        ClassResolver.ResolvedClassKind adClassKind;
        try {
            Object baseObject = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;


            Class baseClass = baseObject != null ? baseObject.getClass() : ad.getClass();

            adClassKind = ClassResolver.resolve(baseClass);

        } catch (Exception e) {
            // Failure returns null without printing a trace.
            return null;
        }
        // This check is needed because switching on a null enum throws NullPointerException, and
        // the switch sits outside any try.
        if (adClassKind == null) {
            return null;
        }

        Map addetailmap = null;
        switch (adClassKind) {
            // No break: a miss on both paths or a parse exception continues into STANDARD.
            case EXTENDED: {
                try {
                    FieldObject detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    // fall back to the alternative field path
                    if (detailField.from == null) {
                        detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }

                    if (detailField.from != null) {
                        // The parsed value is returned even when null, which ends the method
                        // without trying STANDARD.
                        return new LayoutCDetailParser().parse(detailField.from);
                    }
                } catch (Exception e) {
                }
            }
            case STANDARD: {
                try {
                    FieldObject detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    if (detailField.from != null) {
                        addetailmap = new LayoutFDetailParser().parse(detailField.from);
                    }

                } catch (Exception e) {
                }

                if (addetailmap != null) {
                    return addetailmap;
                }
            }
            // Any other kind, and a STANDARD miss, ends here with null.
            default:
                return null;
        }

    }
}
