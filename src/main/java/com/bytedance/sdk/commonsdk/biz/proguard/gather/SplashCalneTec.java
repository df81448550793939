package com.bytedance.sdk.commonsdk.biz.proguard.gather;

import cn.vlion.ad.inland.base.javabean.VlionReportMaterialBean;
import cn.vlion.ad.inland.core.splash.VlionSplashAd;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.mapper.FeedMaterialMapper;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class SplashCalneTec implements IAdsDetailGather<VlionSplashAd> {

    @Override
    public Map gather(VlionSplashAd autValue) {
        Object material = null;
        try {
            material = FieldObject.newFieldObject(autValue).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(VlionReportMaterialBean.class);
            if (material instanceof VlionReportMaterialBean) {
                FeedMaterialMapper feedMapper = new FeedMaterialMapper();
                feedMapper.map((VlionReportMaterialBean) material);
                return feedMapper.getAll();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
