package calnetec;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutBDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutCDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutDDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutEDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutFDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutGDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutHDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutIDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutJDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutKDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutLDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.LayoutMDetailParser;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class AdsDetailGatherer implements IAdsDetailGather<TTRewardVideoAd> {

    @Override
    public Map gather(TTRewardVideoAd raw) {
        try {

            Object mOriginData = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
            if (mOriginData == null) {
                mOriginData = raw;
            }
            ClassResolver.Layout layout = ClassResolver.resolveLayout(mOriginData.getClass());
            // Each layout starts at its own parser and falls through to the following ones until one yields a result.
            switch (layout) {
                case LAYOUT_C:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        if (fieldObject.from == null) {
                            fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        }
                        if (fieldObject.from != null) {
                            return new LayoutCDetailParser().parse(fieldObject.from);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_F:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        if (fieldObject.from != null) {
                            return new LayoutFDetailParser().parse(fieldObject.from);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_G:
                    try {
                        Object data = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
                        if (data != null) {
                            return LayoutGDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_E:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        Object data = (fieldObject.from == null ? FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : fieldObject).from;
                        if (data != null) {
                            return LayoutEDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_D:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        Object data = (fieldObject.from == null ? FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : fieldObject).from;
                        if (data != null) {
                            return LayoutDDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_B:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        Object data = (fieldObject.from == null ? FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : fieldObject).from;
                        if (data != null) {
                            return LayoutBDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_M:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        Object data = (fieldObject.from == null ? FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : fieldObject).from;
                        if (data != null) {
                            return LayoutMDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_A:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        Object data = (fieldObject.from == null ? FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : fieldObject).from;
                        if (data != null) {
                            return com.bytedance.sdk.commonsdk.biz.proguard.layoutdetail.LayoutADetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_K:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        Object data = (fieldObject.from == null ? FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : fieldObject).from;
                        if (data != null) {
                            return LayoutKDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_H:
                    try {
                        FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        Object data = (fieldObject.from == null ? FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) : fieldObject).from;
                        if (data != null) {
                            return LayoutHDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_J:
                    try {
                        Object data = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
                        if (data != null) {
                            return LayoutJDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_I:
                    try {
                        Object data = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
                        if (data != null) {
                            return LayoutIDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                case LAYOUT_L:
                    try {
                        Object data = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).from;
                        if (data != null) {
                            return LayoutLDetailParser.parse(data);
                        }
                    } catch (Exception e) {
                    }
                default:
                    break;
            }

            FieldObject fieldObject = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            if (fieldObject.from != null) {
                AdsDetail adsDetail = new AdsDetail();
                adsDetail.pkgName = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                adsDetail.appName = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                if (TextUtils.isEmpty(adsDetail.pkgName)) {
                    adsDetail.pkgName = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                }
                adsDetail.downloadUrl = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                adsDetail.desc = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                adsDetail.title = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                if (TextUtils.isEmpty(adsDetail.title)) {
                    adsDetail.title = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                }
                adsDetail.buttonText = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                adsDetail.deepLink = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                adsDetail.videoLink = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                adsDetail.coverUrl = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                Object objects = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
                if (!(objects == null || ((ArrayList) objects).size() <= 0)) {
                    adsDetail.landingPage = FieldObject.newFieldObject(((ArrayList) objects).get(0)).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                }
                try {
                    //单独处理
                    JSONObject jsonObject = new JSONObject(fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString());
                    if (TextUtils.isEmpty(adsDetail.pkgName)) {
                        adsDetail.pkgName = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                    if (TextUtils.isEmpty(adsDetail.appName)) {
                        adsDetail.appName = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                    adsDetail.appVersion = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    adsDetail.corp = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                } catch (Throwable e) {
                    try {
                        //单独处理
                        JSONObject jsonObject = new JSONObject(fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString());
                        if (TextUtils.isEmpty(adsDetail.pkgName)) {
                            adsDetail.pkgName = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        }
                        if (TextUtils.isEmpty(adsDetail.appName)) {
                            adsDetail.appName = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        }
                        adsDetail.appVersion = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        adsDetail.corp = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    } catch (Exception ee) {
                    }
                }
                if (adsDetail.deepLink.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString());
                        adsDetail.deepLink = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    } catch (Throwable e) {
                    }
                }
                return adsDetail.getAll();
            } else {
                FieldObject fieldObject1 = FieldObject.newFieldObject(raw).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (fieldObject1.from != null) {
                    AdsDetail adsDetail = new AdsDetail();
                    adsDetail.creative = fieldObject1.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                    adsDetail.compaign = fieldObject1.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                    adsDetail.cta = fieldObject1.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                    adsDetail.deepLink = fieldObject1.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                    adsDetail.videoLink = fieldObject1.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                    adsDetail.landingPage = fieldObject1.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString();
                    try {
                        //单独处理
                        JSONObject jsonObject = new JSONObject(fieldObject1.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asString());
                        adsDetail.appName = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        adsDetail.appVersion = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        adsDetail.corp = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        adsDetail.pkgName = jsonObject.optString(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    } catch (Throwable e) {
                    }
                    return adsDetail.getAll();
                }
            }
        } catch (Exception e) {
        }


        return null;
    }
}
