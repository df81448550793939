package com.bytedance.sdk.commonsdk.biz.proguard.oaidcache;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.oaid.CnOaidHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.OaidCallback;

/**
 * The device's OAID for code that cannot wait: the value the last request got, "" before that;
 * the first call starts the request.
 */
public final class OaidCache {

    private static volatile String oaid;
    private static boolean requested;

    public static String get(Context context) {
        synchronized (OaidCache.class) {
            if (!requested && context != null) {
                requested = true;
                CnOaidHelper.requestOaid(context, new OaidCallback() {
                    @Override
                    public void onOAIDGetComplete(String value) {
                        oaid = value;
                    }

                    @Override
                    public void onOAIDGetError(Exception exception) {
                        synchronized (OaidCache.class) {
                            requested = false;
                        }
                    }
                });
            }
        }
        return oaid == null ? "" : oaid;
    }
}
