/*
 * Lets the other side of the bridge ask an IMediationNativeToBannerListener for a banner view
 * built from a native ad. dispatch reads the request code from key -99999987. For 266013 it
 * converts the object at key 0 with ObjectConverter, wraps it in NativeAdInfoWrapper and returns
 * the listener's result. Unlike the event-only bridges, this one hands a value back through call
 * and apply.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.internal.bridge.util.ObjectConverter;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.proxy.impl.wrapper.NativeAdInfoWrapper;

import java.util.function.Function;

public class NativeToBannerBridge implements Bridge, Function {
    private final IMediationNativeToBannerListener nativeToBannerListener;

    public NativeToBannerBridge(IMediationNativeToBannerListener listener) {
        this.nativeToBannerListener = listener;
    }

    public Object dispatch(SparseArray<Object> origin) {
        if (nativeToBannerListener == null) {
            return null;
        }

        final ValueSet args = ValueSetBuilder.from(origin)
                .build();

        int type = args.intValue(-99999987);
        switch (type) {
            case 266013:
                // The object at key 0 is read with Object.class, so no type is enforced here
                // before ObjectConverter receives it.
                NativeAdInfoWrapper nativeAd = new NativeAdInfoWrapper(ObjectConverter.convert(args.objectValue(0, Object.class)));
                return nativeToBannerListener.getMediationBannerViewFromNativeAd(nativeAd);
        }

        return null;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> fd) {
        if (nativeToBannerListener == null) {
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
        // apply hands the SparseArray straight to dispatch without the key insertion that call
        // does, so the caller must already have put the code under -99999987.
        return this.dispatch((SparseArray<Object>) o);
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
