/*
 * Extracts an ad-detail map from a full-screen video ad by walking its internal fields with
 * FieldObject. gather resolves the class of one inner object to a ClassResolver kind, or uses the
 * ad's own class when that object is null, and switches on the kind's ordinal. Kind 0 reads one of
 * two two-step paths and parses with LayoutCDetailParser. Kind 1 reads another path and uses
 * LayoutFDetailParser. Lookup and parse exceptions yield null.
 */
package calnetec;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutCDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutFDetailParser;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class FullScreenVideoAdDetailGather implements IAdsDetailGather<TTFullScreenVideoAd> {

    @Override
    public Map gather(TTFullScreenVideoAd ad) {
        int adClassChoose = -1;
        try {

            Object baseObject = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
            //获取对象类
            Class baseClass = baseObject != null ? baseObject.getClass() : ad.getClass();
            ClassResolver.ResolvedClassKind adClassKind = ClassResolver.resolve(baseClass);
            // Routing follows the constant order of ClassResolver.ResolvedClassKind. A null kind
            // throws here, and the catch returns null.
            adClassChoose = adClassKind.ordinal();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Map addetailmap = null;
        switch (adClassChoose) {
            // There is no break, so a miss on both paths or a throwing parse falls through to case
            // 1.
            case 0: {
                try {
                    FieldObject detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    // fall back to the alternative field path
                    if (detailField.from == null) {
                        detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                                .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }

                    if (detailField.from != null) {
                        // The parser result is returned directly, null included, which skips case
                        // 1.
                        return new LayoutCDetailParser().parse(detailField.from);
                    }
                } catch (Exception e) {
                }
            }
            case 1: {
                try {
                    FieldObject detailField = FieldObject.newFieldObject(ad).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                            .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    if (detailField.from != null) {
                        addetailmap = new LayoutFDetailParser().parse(detailField.from);
                    }
                } catch (Exception e) {
                }

                // A null map drops into default, which returns null.
                if (addetailmap != null) {
                    return addetailmap;
                }
            }
            default:
                return null;
        }

    }
}
