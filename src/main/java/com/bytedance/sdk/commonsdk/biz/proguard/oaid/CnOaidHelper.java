package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

import android.content.Context;

/**
 * Asks the system for the device's OAID on a worker thread, through the id provider some Android
 * builds carry ({@code com.android.id.impl.IdProviderImpl}); where there is none, the callback
 * gets the error.
 */
public final class CnOaidHelper {

    public static void requestOaid(final Context context, final OaidCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String oaid;
                try {
                    Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
                    Object impl = provider.newInstance();
                    oaid = (String) provider.getMethod("getOAID", Context.class).invoke(impl, context);
                } catch (Exception e) {
                    callback.onOAIDGetError(e);
                    return;
                }
                callback.onOAIDGetComplete(oaid);
            }
        }, "oaid").start();
    }
}
