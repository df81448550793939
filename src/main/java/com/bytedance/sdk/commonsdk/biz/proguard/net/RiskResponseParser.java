package com.bytedance.sdk.commonsdk.biz.proguard.net;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.device.AesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.risk.core.stat.bean.RiskHttpResponseInfo;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskLogUtils;

public class RiskResponseParser {

    public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String parseResponse(String response, String key) throws Throwable {
        RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        RiskHttpResponseInfo responseInfo = RiskJsonUtil.fromJson(response, RiskHttpResponseInfo.class);
        if (responseInfo == null) {
            throw new Throwable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(responseInfo.code)) {
            throw new Throwable(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseInfo.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseInfo.msg);
        }
        if (!TextUtils.isEmpty(responseInfo.obj)) {
            return decryptObj(responseInfo.obj, key);
        }
        return "";
    }


    public static String decryptObj(String obj, String key) throws Throwable {
        if (TextUtils.isEmpty(obj)) {
            return null;
        }
        String decryptedObj;
        decryptedObj = AesHelper.decrypt(obj, key);
        return decryptedObj;

    }
}
