// Stand-in for Umeng U-Verify (one-tap carrier phone login), a sign-in service: with the device's
// mobile data off a token request fails at once (the app falls back to SMS login); with it on, a
// plain auth page built from the app's configs answers a login tap (terms agreed) with a new token,
// which the app's server turns into the SIM's number.
package com.umeng.umverify;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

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
    private Dialog page;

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
        if (!mobileDataOn(context)) {
            listener.onTokenFailed(json("code", CODE_NO_MOBILE_NETWORK, "msg", "no mobile network"));
            return;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (xmlConfig != null) {
            View bar = LayoutInflater.from(context).inflate(xmlConfig.getLayoutId(), root, false);
            root.addView(bar);
            xmlConfig.getDelegate().onViewCreated(bar);
        }
        CheckBox agree = new CheckBox(context);
        agree.setText("同意" + privacyName("AppPrivacyOne") + privacyName("AppPrivacyTwo"));
        agree.setChecked(Boolean.TRUE.equals(uiConfig.get("PrivacyState")) || Boolean.TRUE.equals(uiConfig.get("CheckboxHidden")));
        Button login = new Button(context);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> {
            click("700002", context, json("isChecked", String.valueOf(agree.isChecked())));
            if (agree.isChecked() && authListener != null) {
                authListener.onTokenSuccess(json("code", "600000", "token", UUID.randomUUID().toString()));
            }
        });
        root.addView(login);
        root.addView(agree);
        for (UMAuthRegisterViewConfig config : viewConfigs.values()) {
            View view = config.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(v -> config.getCustomInterface().onClick(context));
            root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        page = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        page.setContentView(root);
        // back: the SDK's cancel code, to the page's click listener and the token listener
        page.setOnCancelListener(d -> {
            click("700000", context, "{}");
            if (authListener != null) {
                authListener.onTokenFailed(json("code", "700000", "msg", "user cancel"));
            }
        });
        page.show();
    }

    /** A SIM that is ready and mobile data switched on, what the carrier's number check needs. */
    private static boolean mobileDataOn(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephony.getSimState() == TelephonyManager.SIM_STATE_READY && telephony.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    private String privacyName(String key) {
        Object[] privacy = (Object[]) uiConfig.get(key);
        return privacy == null ? "" : String.valueOf(privacy[0]);
    }

    private void click(String code, Context context, String json) {
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, json);
        }
    }

    private static String json(String... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    public void hideLoginLoading() {
    }
}
