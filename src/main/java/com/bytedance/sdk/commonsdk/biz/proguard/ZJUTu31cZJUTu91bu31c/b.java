package com.bytedance.sdk.commonsdk.biz.proguard.ZJUTu31cZJUTu91bu31c;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.oaid.CnOaidHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.OaidCallback;

/**
 * The device's OAID for code that cannot wait: the value the last request got, "" before that;
 * the first call starts the request.
 */
public final class b {

    private static volatile String oaid;
    private static boolean requested;

    public static String PMOieYĊPMOieY̗Ċ(Context context) {
        synchronized (b.class) {
            if (!requested && context != null) {
                requested = true;
                CnOaidHelper.requestOaid(context, new OaidCallback() {
                    @Override
                    public void onOAIDGetComplete(String value) {
                        oaid = value;
                    }

                    @Override
                    public void onOAIDGetError(Exception exception) {
                        synchronized (b.class) {
                            requested = false;
                        }
                    }
                });
            }
        }
        return oaid == null ? "" : oaid;
    }
}
