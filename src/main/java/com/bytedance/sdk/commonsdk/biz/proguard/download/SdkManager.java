/*
 * Process-wide singleton that holds SDK setup state (client config, options, request params, image
 * loader and init flag) and offers static helpers for device details. Its main-looper handler
 * fills in a RequestParams' user agent when it receives message 100. The user agent is read from
 * shared preferences, or taken from a new WebView and stored when absent. Two Umeng identifiers
 * are read by reflection, with an empty string when that fails. A network type code plus the
 * operator name maps to a short operator code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixvovo.openadsdk.image.IImageLoader;

import java.util.concurrent.ExecutorService;

public final class SdkManager {
    public ClientConfig clientConfig;
    public static final SdkManager instance = new SdkManager();
    public IImageLoader imageLoader;
    public SdkOptions options;
    public RequestParams requestParams;
    public boolean isInit = false;
    public final ExecutorService executor = ThreadPoolManager.getInstance().executor;
    public final AdRequestManager requestManager = AdRequestManager.getInstance();
    /**
     * Runs on the main looper, which is the thread WebView creation in getUserAgent needs. Any
     * other message code, or a payload that is not a RequestParams, is ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 100) {
                Object obj = message.obj;
                if (obj != null && (obj instanceof RequestParams)) {
                    SdkManager.applyUserAgent((RequestParams) obj);
                }
            }
        }
    };

    public final String getUmengUmid() {
        String str = "";
        try {
            // Reflection avoids a compile-time dependency on the Umeng library. A missing class or
            // method, or a failed call, lands in the catch, and the result stays empty.
            Object invoke = Class.forName("com.umeng.commonsdk.UMConfigure").getMethod("getUMIDString", Context.class)
                    .invoke(null, this);
            if (invoke != null) {
                if (invoke instanceof String) {
                    str = (String) invoke;
                }
            }
        } catch (Exception ignored) {
        }
        return str;
    }

    /**
     * Same reflective lookup as getUmengUmid with a different method name and the same empty
     * fallback.
     */
    public final String getUmengZid() {
        String str = "";
        try {
            Object invoke = Class.forName("com.umeng.commonsdk.UMConfigure").getMethod("getUmengZID", Context.class)
                    .invoke(null, this);
            if (invoke != null) {
                if (invoke instanceof String) {
                    str = (String) invoke;
                }
            }
        } catch (Exception ignored) {
        }
        return str;
    }

    public static Application getApplication() {
        return AdSdkConfig.ConfigHolder.INSTANCE.application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static SdkManager getInstance() {
        return instance;
    }

    public static void applyUserAgent(RequestParams params) {
        params.userAgent = getUserAgent(AdSdkConfig.ConfigHolder.INSTANCE.application);
    }

    /**
     * Only type codes 4 to 7 consult the operator name. Upper-cased, CMCC, CUCC and CTC map to
     * "1", "2" and "3", and any other name maps to "4". Code 2 gives "0", and every other case,
     * including an empty name, gives "4". For example, i=5 with the name "cucc" returns "2".
     */
    public static String getOperatorType(Context context, int i) {
        String upperCase;
        if (i == 4 || i == 5 || i == 6 || i == 7) {
            String networkOperatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            if (!TextUtils.isEmpty(networkOperatorName) && (upperCase = networkOperatorName.toUpperCase()) != null) {
                if ("CMCC".equals(upperCase)) {
                    return "1";
                }
                if ("CUCC".equals(upperCase)) {
                    return "2";
                }
                if ("CTC".equals(upperCase)) {
                    return "3";
                }
                return "4";
            }
        }
        if (i == 2) {
            return "0";
        }
        return "4";
    }

    /**
     * Caching under sp_user_agent means a WebView is only built while nothing is stored yet. A
     * failure there is swallowed, and the literal "Android;" is returned instead.
     */
    public static String getUserAgent(Context context) {
        String userAgent = SpUtils.getString2("sp_user_agent", "");
        if (TextUtils.isEmpty(userAgent)) {
            try {
                userAgent = new WebView(context).getSettings().getUserAgentString();
                SpUtils.putString2("sp_user_agent", userAgent);
            } catch (Throwable ignored) {
            }
        }
        if (TextUtils.isEmpty(userAgent)) {
            return "Android;";
        }
        return userAgent;
    }

    public static String getVersion() {
        return "";
    }

    public static boolean isEnabled() {
        return false;
    }
}
