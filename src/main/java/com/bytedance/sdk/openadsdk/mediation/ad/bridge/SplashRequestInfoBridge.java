/*
 * Exposes four values of an IMediationSplashRequestInfo (adn name, adn slot id, app id and app
 * key) under the codes 267001 to 267004. dispatch reads the code from key -99999987 and returns
 * the matching getter's result, and call and apply both lead there. Any other code, or a null
 * request info, yields null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo;

import java.util.function.Function;

/**
 * IMediationSplashRequestInfo的Bridge方法
 **/
public class SplashRequestInfoBridge implements Bridge, Function {
    private final IMediationSplashRequestInfo splashRequestInfo;

    public SplashRequestInfoBridge(IMediationSplashRequestInfo splashRequestInfo) {
        this.splashRequestInfo = splashRequestInfo;
    }

    public Object dispatch(SparseArray<Object> origin) {
        if (splashRequestInfo != null) {
            final ValueSet args = ValueSetBuilder.from(origin)
                    .build();

            // Only the code is read; the rest of the SparseArray, including the requested class at
            // key -99999985, is ignored.
            final int method = args.intValue(-99999987);
            switch (method) {
                case 267001:
                    return splashRequestInfo.getAdnName();
                case 267002:
                    return splashRequestInfo.getAdnSlotId();
                case 267003:
                    return splashRequestInfo.getAppId();
                case 267004:
                    return splashRequestInfo.getAppkey();
            }
        }

        return null;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> fd) {
        if (splashRequestInfo == null) {
            return null;
        }

        final SparseArray<Object> ipcForm = (args != null)
                ? args.sparseArray() : new SparseArray<>();

        ipcForm.put(-99999987, type);
        ipcForm.put(-99999985, fd);

        final Object ret = dispatch(ipcForm);
        return ret != null ? (T) ret : null;
    }

    @Override
    public Object apply(Object o) {
        // apply hands the SparseArray over as is, so the code must already be stored under key
        // -99999987.
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
