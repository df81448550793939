/*
 * Application entry point that does light startup work only in the main process. It enables
 * MultiDex, copies the build env into ContentConfig and pre-initializes WZSDK with a fixed app id
 * and channel. Full SDK initialization is a separate static call, initSdk, which also turns on
 * debug logging.
 */
package com.zalvifen.wzoltr;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.hz.lib.xutil.app.ProcessUtils;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.WZSDK;

public class App extends Application {
    public static int appId = 10045;
    public static String channel = "10001_01";



    public static void initSdk(Application appContext, WZSDK.IWZSDKInitListener callbackInit){
        // The inner-app flag and SDK type are set before WZSDK.init so that init sees them.
        WZSDK.isInnerApp = true;
        WZSDK.setSdkType(1);
        Log.d("wzsdk", "sdk init begin");
        WZSDK.init(appContext, callbackInit);

        // 程序运行过程中的日志打印
        Logger.setDebug(true);
        Logger.setPriority(0);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes return here and skip the env setup and pre-init.
        if (!ProcessUtils.isMainProcess(this)){
            return;
        }

        // The env is assigned before preInit so the SDK starts with the build's environment.
        ContentConfig.env = BuildConfig.env;
        WZSDK.preInit(this, appId, channel);
    }
}
