/*
 * Answers integer-coded queries about an IMediationAdSlot, so the other side can read splash,
 * volume, reward and related settings. dispatch reads the query code from key -99999987 and
 * returns the matching getter's result, boxing primitive values as Boolean, Float or Integer. Code
 * 8260030 returns the slot itself. call wraps its arguments first, while apply passes a
 * SparseArray straight through. Unknown codes and a null slot give null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;

/**
 * IMediationAdSlot的Bridge方法
 **/
public class SplashAdBridge implements Bridge, Function {
    /**
     * Read by every dispatch call; being final, one bridge serves one slot for its whole life.
     */
    private final IMediationAdSlot adSlot;

    public SplashAdBridge(IMediationAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    /**
     * No argument other than the code is read, because each query maps to a getter with no
     * parameters.
     */
    public Object dispatch(SparseArray<Object> origin) {
        if (adSlot != null) {
            final ValueSet args = ValueSetBuilder.from(origin)
                    .build();

            final int method = args.intValue(-99999987);
            switch (method) {
                case 266001:
                    // Boolean.class.cast on the autoboxed result only gives the box its static
                    // type; a primitive boolean boxes to a non-null value here.
                    return Boolean.class.cast(adSlot.isSplashShakeButton());
                case 266002:
                    return Boolean.class.cast(adSlot.isSplashPreLoad());
                case 266003:
                    return Boolean.class.cast(adSlot.isMuted());
                case 266004:
                    return Float.class.cast(adSlot.getVolume());
                case 266005:
                    return Boolean.class.cast(adSlot.isUseSurfaceView());
                case 266006:
                    // Object results such as extras, scenario id, the nested listener and the
                    // request info are returned as the slot gives them. If the slot returns null,
                    // call passes on null, just as for an unknown code.
                    return adSlot.getExtraObject();
                case 266007:
                    return Boolean.class.cast(adSlot.isBidNotify());
                case 266008:
                    return adSlot.getScenarioId();
                case 266009:
                    return Boolean.class.cast(adSlot.isAllowShowCloseBtn());
                case 266010:
                    return Float.class.cast(adSlot.getShakeViewWidth());
                case 266011:
                    return Float.class.cast(adSlot.getShakeViewHeight());
                case 266012:
                    return adSlot.getWxAppId();
                case 8260030:
                    // returns the wrapped ad slot itself
                    return adSlot;
                case 266101:
                    return adSlot.getMediationNativeToBannerListener();
                case 266102:
                    return adSlot.getMediationSplashRequestInfo();
                case 266103:
                    return adSlot.getRewardName();
                case 266104:
                    return Integer.class.cast(adSlot.getRewardAmount());
            }
        }

        return null;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> fd) {
        if (adSlot == null) {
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
        return dispatch((SparseArray<Object>) o);
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
