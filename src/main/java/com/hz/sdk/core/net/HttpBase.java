/*
 * Shared response handling for the POST helpers. A reply is a JSON envelope parsed into
 * HttpResponseInfo, and its errStatus decides between throwing msg and returning obj. The
 * three-argument parseResponse decrypts obj with AES or RC4, using actionDesc as the key; the
 * one-argument form returns obj unchanged. An error code of 100001 first triggers a token refresh
 * through TokenRequest, guarded by a static flag so only one refresh runs at a time.
 */
package com.hz.sdk.core.net;

import android.text.TextUtils;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.utils.AesUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.RC4Util;

import org.json.JSONObject;

/**
 * HTTP request infos
 */
public class HttpBase {

    /**
     * The charset is used to decode response bodies and to encode form data; the timeout default
     * is in milliseconds.
     */
    public final static String DEF_CHARSET = "UTF-8";
    public final static int DEF_CONN_TIMEOUT = 30000;

    /**
     * Browser-style user agent, sent only by HttpPostForm.
     */
    public final static String USER_AGENT_VALUE = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.66 Safari/537.36";


    /**
     * Returns null instead of decrypting when either the cipher text or the key is empty.
     */
    public static String getAseDecryData(String orgData, String actionDesc) throws Throwable {

        if (!TextUtils.isEmpty(orgData) && !TextUtils.isEmpty(actionDesc)) {
            return AesUtils.decrypt(orgData, actionDesc);
        }
        return null;
    }

    public static String getRc4DecryData(String orgData, String actionDesc) throws Throwable {

        if (!TextUtils.isEmpty(orgData) && !TextUtils.isEmpty(actionDesc)) {
            return RC4Util.decryRC4(orgData, actionDesc);
        }
        return null;
    }


    /**
     * For example, {errStatus:false, obj:"<cipher>"} returns the decrypted text and
     * {errStatus:false, obj:""} returns "". {errStatus:true, errCode:"100001", msg:"..."}
     * refreshes the token and then still throws msg, so the current request fails.
     */
    public static String parseResponse(String responseBody, String actionDesc, boolean isAse) throws Throwable {
        LogUtils.d("<HTTP> parse response :" + responseBody);
        HttpResponseInfo httpResponseInfo = JSON.parseObject(responseBody, HttpResponseInfo.class);
        if (httpResponseInfo == null) {
            throw new Throwable("<HTTP> parse response fail, response info parse fail");
        }
        if (httpResponseInfo.errStatus) {
            if ("100001".equals(httpResponseInfo.errCode)) {
                // The refresh completes before the exception below is thrown, because
                // HttpPost.doPost blocks until its reply is handled.
                refreshToken();
            }
            throw new Throwable(httpResponseInfo.msg);
        } else {
            if (!TextUtils.isEmpty(httpResponseInfo.obj)) {
                String result = "";
                if (isAse) {
                    result = getAseDecryData(httpResponseInfo.obj, actionDesc);
                } else {
                    result = getRc4DecryData(httpResponseInfo.obj, actionDesc);
                }
                return result;
            } else {
                return "";
            }
        }
    }

    /**
     * True while a token refresh is running. If the refresh itself gets a 100001 reply,
     * refreshToken returns early instead of recursing.
     */
    private static boolean isRequest;

    private static void refreshToken() {
        if (isRequest) {
            return;
        }
        isRequest = true;
        try {
            // isRequest is cleared on every exit path so later refreshes can run. This covers an
            // empty reply, a failed request and an exception thrown inside the callback, which
            // reaches the catch below.
            new TokenRequest().doPost("YOUR_RC4_KEY", new HttpCallBack() {
                @Override
                public void onSuccess(String Response) throws Throwable {
                    LogUtils.d("[user] user response, success: " + Response);
                    if (TextUtils.isEmpty(Response)) {
                        isRequest = false;
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(Response);

                    // The token is replaced only when the reply has a non-empty hzToken.
                    // HttpPost.doPost then sends it as the hzToken header on later requests.
                    if (jsonObject.has("hzToken")){
                        if (!TextUtils.isEmpty(jsonObject.getString("hzToken"))){
                            HZParameter.setToken(jsonObject.getString("hzToken"));
                        }
                    }
                    isRequest = false;
                }
            });
        } catch (Throwable e) {
            LogUtils.e("[user] request user info fail", e);
            e.printStackTrace();
            isRequest = false;
        }
    }

    /**
     * Same envelope handling, but with no decryption and no token refresh.
     */
    public static String parseResponse(String responseBody) throws Throwable {
        LogUtils.d("<HTTP> parse response :" + responseBody);
        HttpResponseInfo httpResponseInfo = JSON.parseObject(responseBody, HttpResponseInfo.class);
        if (httpResponseInfo == null) {
            throw new Throwable("<HTTP> parse response fail, response info parse fail");
        }
        if (httpResponseInfo.errStatus) {
            throw new Throwable(httpResponseInfo.msg);
        } else {
            if (!TextUtils.isEmpty(httpResponseInfo.obj)) {
                return httpResponseInfo.obj;
            } else {
                return "";
            }
        }
    }
}
