/*
 * Sets up the X5 web engine for the whole app: environment setup starts with a callback that only
 * logs when the core and the view layer finish, then one settings map is handed to the SDK.
 */
package com.hz.wzsdk.core.web;

import android.app.Application;

import com.hz.sdk.core.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5WebViewHelper {

    public static void init(Application application) {
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.d("X5WebView", " onCoreInitFinished");
            }

            /**
             * 是否使用 x5内核
             * @param b true ：x5，false ： sys_webview
             */
            @Override
            public void onViewInitFinished(boolean b) {
                // The flag is only logged here; nothing else in this class reacts to which engine
                // was picked.
                LogUtils.d("X5WebView", " onViewInitFinished is " + b);
            }
        });

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
    }

}
