/*
 * Assembles request parameter maps for the SDK's backend calls. The common parameters form the
 * plain outer map. A second, encryptable map is enriched with the platform app id, token and
 * stored WeChat profile, and the caller's values are merged over it. That map is serialised to
 * JSON, encrypted into a data field, and signed with an MD5 over identifiers, the plain JSON and a
 * timestamp sent alongside. The variants differ in JSON library, cipher helper and extra fields.
 * encryptData picks its cipher path from DomainManager and records the choice as skType.
 */
package com.hz.wzsdk.common.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.lib.xutil.security.CipherUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.HttpUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.HAesUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * http请求参数
 */

public class HttpParamsUtil {

    /**
     * Returned by getHttpKey. It is the single-key fallback in encryptData and is always used by
     * getHttpParamsWebSk1 and getHttpParamsWeb.
     */
    private static final String HTTP_KEY = "YOUR_HTTP_KEY";
    /**
     * Exposed only through getInitConfigKey.
     */
    private static final String INIT_CONFIG_KEY = "YOUR_INIT_CONFIG_KEY";
    /**
     * Static; stays 0 until setSdkType is called and is only read back through getSdkType here.
     */
    private static int mSdkType;

    /**
     * 获取通用请求参数
     * @return
     */
    public static Map<String, Object> getCommonParams(Map<String, Object> params) {
        // Common parameters are copied into the new map only after the merge succeeds, so a
        // failure anywhere leaves the result empty. On a duplicate key the caller's value wins
        // because it is added last.
        Map<String, Object> adapterParams = new HashMap<>();

        try {
            Map<String, Object> data = HttpUtils.getCommonParams();
            if (params != null) {
                data.putAll(params);
            }

            adapterParams.putAll(data);
        } catch (Throwable e) {
            LogUtils.e("<HTTP> get common params fail", e);
        }

        return adapterParams;
    }

    /**
     * 获取HTTP加密参数
     *
     * @return HTTP加密参数
     */
    public static Map<String, Object> getHttpParams() {
        return getHttpParams(null);
    }

    /**
     * 获取HTTP加密参数
     *
     * @return HTTP加密参数
     */
    public static Map<String, Object> getHttpParams(Map<String, Object> payParams) {
        Map<String, Object> params = new HashMap<>();

        try {
            Map<String, Object> data = HttpUtils.getCommonParams();
            Map<String, Object> base = HttpUtils.getCommonEncryptParams();

            //更新appid
            base.put("platAppId", WZParameterUtils.getPlatAppId());

            base.put("hzToken",HZParameter.getToken());
            //get wx info
            base.put("nickname", SPUtils.getString("wxNickname", ""));
            String wxGender = SPUtils.getString("wxGender","");
            // Maps stored gender text to a code: text containing 女 gives 2, otherwise text
            // containing 男 gives 1, and anything else, including the empty default, gives 0. The 女
            // check comes first, so text containing both gives 2.
            base.put("gender", wxGender.contains("女") ? 2 : (wxGender.contains("男") ? 1 : 0));
            base.put("avatar", SPUtils.getString("wxIconurl", ""));
            base.put("openid", SPUtils.getString("wxOpenid", ""));
            base.put("unionid", SPUtils.getString("wxUnionid", ""));

            // Merged last, so payParams can override any base key, including hzToken or appId, and
            // those overrides also feed the signature.
            if (payParams != null) {
                base.putAll(payParams);
            }

            String dataJson = JSON.toJSONString(base);
            // Passing data lets encryptData write skType into the plain parameters next to the
            // ciphertext.
            String encryptData = encryptData(dataJson, data);
            LogUtils.d("httplog","<HTTP> data: " + dataJson);

            data.put("data", encryptData);
            long timestamp = System.currentTimeMillis();
            // The signature covers the plain JSON, not the ciphertext, as appId + cid + deviceId +
            // hzToken + JSON + timestamp. deviceId comes from the plain map and the rest from
            // base, and a missing value appends the text null. For example, appId 10, cid 3,
            // deviceId d1, token t and JSON {} at 1000 hash the string 103d1t{}1000.
            String sign = CipherUtils.md5(new StringBuffer()
                    .append(base.get("appId"))
                    .append(base.get("cid"))
                    .append(data.get("deviceId"))
                    .append(base.get("hzToken"))
                    .append(dataJson)
                    .append(timestamp)
                    .toString());

            // The timestamp sent here is the same value that was hashed, so the two must stay in
            // step.
            data.put("timestamp", timestamp);
            data.put("sign", sign);
            data.put("appKey", "YOUR_APP_KEY");

            // Copying into params last keeps the result empty if any earlier step threw.
            params.putAll(data);
        } catch (Throwable e) {
            LogUtils.e("httplog","<HTTP> get http params fail", e);
        }

        return params;
    }
    /**
     * 获取HTTP加密参数,供web页面使用
     *
     * @return HTTP加密参数
     */
    public static Map<String, Object> getHttpParamsWebSk1(Map<String, Object> payParams) {
        // Same fields and signature as getHttpParams, but serialises with org.json and always
        // encrypts with the single HTTP key. It does not touch skType, either globally or in the
        // map.
        Map<String, Object> params = new HashMap<>();

        try {
            Map<String, Object> data = HttpUtils.getCommonParams();
            Map<String, Object> base = HttpUtils.getCommonEncryptParams();

            //更新appid
            base.put("platAppId", WZParameterUtils.getPlatAppId());

            base.put("hzToken",HZParameter.getToken());
            //get wx info
            base.put("nickname", SPUtils.getString("wxNickname", ""));
            String wxGender = SPUtils.getString("wxGender","");
            base.put("gender", wxGender.contains("女") ? 2 : (wxGender.contains("男") ? 1 : 0));
            base.put("avatar", SPUtils.getString("wxIconurl", ""));
            base.put("openid", SPUtils.getString("wxOpenid", ""));
            base.put("unionid", SPUtils.getString("wxUnionid", ""));

            if (payParams != null) {
                base.putAll(payParams);
            }

            JSONObject jsonObject = new JSONObject(base);
            String dataJson = jsonObject.toString();
            String encryptData = AesUtils.encrypt(dataJson, getHttpKey());
            LogUtils.d("httplog","<HTTP> data: " + dataJson);
            LogUtils.d("httplog","<HTTP> encryptData: " + encryptData);

            data.put("data", encryptData);
            long timestamp = System.currentTimeMillis();
            String sign = CipherUtils.md5(new StringBuffer()
                    .append(base.get("appId"))
                    .append(base.get("cid"))
                    .append(data.get("deviceId"))
                    .append(base.get("hzToken"))
                    .append(dataJson)
                    .append(timestamp)
                    .toString());

            data.put("timestamp", timestamp);
            data.put("sign", sign);
            data.put("appKey", "YOUR_APP_KEY");

            params.putAll(data);
        } catch (Throwable e) {
            LogUtils.e("httplog","<HTTP> get http params fail", e);
        }

        return params;
    }
    /**
     * A JSON object string goes in, and the getHttpParamsWeb map comes out as a JSON string. Null,
     * empty or "null" input builds the map with no extra parameters, while malformed JSON or any
     * other failure returns the empty string.
     */
    public static String getHttpParamsForWeb(String data){
        try {
            Map<String, Object> params = jsonObject2Map(data);
            HashMap<String, Object> paramsMap = new HashMap<>(getHttpParamsWeb(params));
            JSONObject jsonObject = new JSONObject(paramsMap);
            return jsonObject.toString();

        } catch (Throwable e) {
            LogUtils.e("<HTTP> get http params for web fail", e);
        }
        return "";
    }
    /**
     * Returns null, not an empty map, for null, empty or case-insensitive "null" input. Only
     * top-level keys are copied, so nested objects and arrays stay as org.json values, and
     * malformed text throws to the caller.
     */
    public static Map<String, Object> jsonObject2Map(String data) throws Throwable {
        Map<String, Object> resultMap = new HashMap<>();
        if(data==null||TextUtils.isEmpty(data)||"null".equalsIgnoreCase(data)) return null;
        JSONObject jsonObject = new JSONObject(data);
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()){
            String key = it.next();
            resultMap.put(key,jsonObject.get(key));
        }
        return resultMap;
    }

    /**
     * 获取HTTP加密参数
     *
     * @return HTTP加密参数
     */
    public static Map<String, Object> getHttpParamsWeb(Map<String, Object> payParams) {
        Map<String, Object> params = new HashMap<>();

        try {
            Map<String, Object> data = HttpUtils.getCommonParams();
            Map<String, Object> base = HttpUtils.getCommonEncryptParams();

            //更新appid
            base.put("platAppId", WZParameterUtils.getPlatAppId());

            base.put("hzToken",HZParameter.getToken());
            //get wx info
            base.put("nickname", SPUtils.getString("wxNickname", ""));
            String wxGender = SPUtils.getString("wxGender","");
            base.put("gender", wxGender.contains("女") ? 2 : (wxGender.contains("男") ? 1 : 0));
            base.put("avatar", SPUtils.getString("wxIconurl", ""));
            base.put("openid", SPUtils.getString("wxOpenid", ""));
            base.put("unionid", SPUtils.getString("wxUnionid", ""));

            if (payParams != null) {
                base.putAll(payParams);
            }

            String key = getHttpKey();
            JSONObject jsonObject = new JSONObject(base);
            String dataJson = jsonObject.toString();
            String encryptData = HAesUtils.encrypt(dataJson, key);
            LogUtils.d("httplog","<HTTP> data: " + dataJson);
            LogUtils.d("httplog","<HTTP> encryptData: " + encryptData);

            data.put("data", encryptData);
            long timestamp = System.currentTimeMillis();
            String sign = CipherUtils.md5(new StringBuffer()
                    .append(base.get("appId"))
                    .append(base.get("cid"))
                    .append(data.get("deviceId"))
                    .append(base.get("hzToken"))
                    .append(dataJson)
                    .append(timestamp)
                    .toString());

            data.put("timestamp", timestamp);
            data.put("sign", sign);
            data.put("appKey", "YOUR_APP_KEY");
            data.put("appId", Integer.parseInt(SDKCore.getAppId()));

            params.putAll(data);
        } catch (Throwable e) {
            LogUtils.e("httplog","<HTTP> get http params fail", e);
        }

        return params;
    }

    /**
     * 获取HTTP加密key
     *
     * @return HTTP加密key
     */
    public static String getHttpKey() {
        return HTTP_KEY;
    }

    public static String getInitConfigKey() {
        return INIT_CONFIG_KEY;
    }

    public static void setSdkType(int sdkType) {
        mSdkType = sdkType;
    }

    public static int getSdkType() {
        return mSdkType;
    }

    /**
     * Aes加密KEY
     * @return
     */
    public static String getYzAseKey() {
        // Plain string concatenation of app id and device id, so a null part becomes the text null
        // inside the key.
        return WZParameterUtils.getAppid() + HZParameter.getDeviceId();
    }
    /**
     * 加密data数据
     */
    public static String encryptData(String dataJson) {
        // Passes no map, so the chosen skType is recorded only through WZParameterUtils.
        return encryptData(dataJson,null);
    }
    /**
     * 加密data数据
     */
    public static String encryptData(String dataJson,Map<String, Object> data) {
        String encryptData="";
        // The two-argument AesUtils path (skType 2) is used only when both DomainManager values
        // are non-empty; otherwise the single HTTP key is used (skType 1). The global skType is
        // overwritten on every call, so it reflects the most recent encryption.
        if(!TextUtils.isEmpty(DomainManager.getInstance().getUrl2())&&!TextUtils.isEmpty(DomainManager.getInstance().getUrl3())){
            encryptData =  AesUtils.encrypt(dataJson,  DomainManager.getInstance().getUrl2(), DomainManager.getInstance().getUrl3());
                WZParameterUtils.setSkType(2);
                if(data!=null){
                    data.put("skType",2);
                }
        }else{
            encryptData = AesUtils.encrypt(dataJson, getHttpKey());
            WZParameterUtils.setSkType(1);
                if(data!=null){
                    data.put("skType",1);
            }
        }
        return encryptData;
    }

}
