// Stand-in for Umeng U-Verify (one-tap carrier phone login): no carrier network here, so every
// token request fails at once and the app falls back to SMS login.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    /** The SDK's "mobile network not available" result code. */
    private static final String CODE_NO_MOBILE_NETWORK = "600008";
    private static UMVerifyHelper instance;

    private final Map<String, UMAuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthRegisterXmlConfig xmlConfig;
    private UMAuthUIConfig uiConfig;
    private String sdkInfo;
    private boolean loggerEnable;
    private boolean closeAuthPageReturnBack;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void closeAuthPageReturnBack(boolean close) {
        this.closeAuthPageReturnBack = close;
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.uiConfig = config;
    }

    public void getLoginToken(Context context, int timeout) {
        UMTokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        String ret;
        try {
            ret = new JSONObject().put("code", CODE_NO_MOBILE_NETWORK).put("msg", "no mobile network").toString();
        } catch (Exception e) {
            ret = "{\"code\":\"" + CODE_NO_MOBILE_NETWORK + "\"}";
        }
        listener.onTokenFailed(ret);
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
