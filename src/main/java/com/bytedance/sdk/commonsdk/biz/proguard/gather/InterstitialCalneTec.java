package com.bytedance.sdk.commonsdk.biz.proguard.gather;

import cn.vlion.ad.inland.base.javabean.VlionReportMaterialBean;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialAd;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.mapper.VideoMaterialMapper;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class InterstitialCalneTec implements IAdsDetailGather<VlionInterstitialAd> {

    @Override
    public Map gather(VlionInterstitialAd autValue) {
        Object material = null;
        try {
            material = FieldObject.newFieldObject(autValue).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(VlionReportMaterialBean.class);
            if (material instanceof VlionReportMaterialBean) {
                VideoMaterialMapper videoMapper = new VideoMaterialMapper();
                videoMapper.map((VlionReportMaterialBean) material);
                return videoMapper.getAll();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
