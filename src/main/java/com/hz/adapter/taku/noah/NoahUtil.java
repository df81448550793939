/*
 * Initialises the Noah SDK with an app key, default global settings and outer settings that
 * decline the OAID permission, return an empty second OAID and supply the OAID stored by setOaid.
 */
package com.hz.adapter.taku.noah;

import android.app.Application;
import android.content.Context;

import com.noah.api.GlobalConfig;
import com.noah.api.NoahSdk;
import com.noah.api.NoahSdkConfig;

public class NoahUtil {

    public static void initSdk(Context context,String appKey){
        NoahSdkConfig noahSdkConfig = new NoahSdkConfig.Builder()
                .setAppKey(appKey)
                .setOuterSettings(new NoahSdkConfig.NoahOuterSettings() {
                    @Override
                    public boolean grantOaidPermission() {
                        return false;
                    }

                    // The static field is read on each call, so a later setOaid is seen; before
                    // any setOaid this returns null.
                    @Override
                    public String getOAID() {
                        return oaid;
                    }

                    @Override
                    public String getOAID2() {
                        return "";
                    }
                })
                .build();
        GlobalConfig globalConfig = new GlobalConfig.Builder().build();
        // The splash adapter calls this on every load.
        NoahSdk.init((Application) context.getApplicationContext(), noahSdkConfig, globalConfig);
    }

    private static String oaid;

    public  static  void  setOaid(String id){
        oaid = id;
    }
}
