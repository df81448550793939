package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

//使用反射方式解析广告详情
public class ReflectAdsParser {

    public static Map parseDetail(Object object) {
        if (object == null) {
            return null;
        }
        try {
            FieldObject fieldObject=FieldObject.newFieldObject(object);
            AdsDetail adsDetail = new AdsDetail();
            FieldObject appInfoObject = fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(appInfoObject.from!=null){
                adsDetail.appName = appInfoObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.pkgName = appInfoObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.appVersion = appInfoObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.corp = appInfoObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            FieldObject downloadInfoObject = fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(downloadInfoObject.from!=null){
                if(TextUtils.isEmpty(adsDetail.appName)){
                    adsDetail.appName = downloadInfoObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if(TextUtils.isEmpty(adsDetail.pkgName)){
                    adsDetail.pkgName = downloadInfoObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                adsDetail.downloadUrl = downloadInfoObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            adsDetail.title= fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.desc= fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.buttonText= fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            adsDetail.deepLink= fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            if(TextUtils.isEmpty(adsDetail.deepLink)){
                adsDetail.deepLink=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            adsDetail.coverUrl=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.videoLink=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.endCard=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.iconUrl=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            adsDetail.landingPage=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            if(TextUtils.isEmpty(adsDetail.landingPage)){
                adsDetail.landingPage=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }
            boolean overrideDetail = Boolean.TRUE.equals(fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Boolean.class));
            if(overrideDetail){
                adsDetail.desc=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.videoLink=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.coverUrl=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.iconUrl=fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                adsDetail.width=(Integer)fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                adsDetail.height=(Integer)fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            }
            ArrayList imgInfoList=(ArrayList) fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            if(imgInfoList!=null&& imgInfoList.size()>0){
                adsDetail.width=(Integer) FieldObject.newFieldObject(imgInfoList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                adsDetail.height=(Integer)FieldObject.newFieldObject(imgInfoList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                if(TextUtils.isEmpty(adsDetail.coverUrl)){
                    adsDetail.coverUrl=FieldObject.newFieldObject(imgInfoList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }
            return adsDetail.getAll();
        } catch (Exception e) {
        }
        return null;
    }
}
