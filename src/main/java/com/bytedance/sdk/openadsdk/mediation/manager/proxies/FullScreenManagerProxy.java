/*
 * Implements the full-screen manager interface by turning each method call into a small request
 * SparseArray and handing it to a single invoker function, with one call id per method from 270001
 * to 270007. The invoker's answer is then either cast directly or, for ad info, converted with
 * ValueConverter.convert and wrapped in MediationAdLoadInfoImpl or MediationAdEcpmInfoImpl. The
 * proxy keeps no state besides the invoker.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.proxies;

import android.util.SparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.common.bridge.values.ValueConverter;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Forwards every call to the invoker as a SparseArray holding the call id under -99999987
 * and the expected result type under -99999985.
 */
public class FullScreenManagerProxy implements MediationFullScreenManager {
    /**
     * Never null, because the constructor replaces a null callback with
     * ValueSetBuilder.DEFAULT_FUNCTION.
     */
    private final Function<SparseArray<Object>, Object> invoker;

    public FullScreenManagerProxy(Function<SparseArray<Object>, Object> callback) {
        invoker = callback == null ? ValueSetBuilder.DEFAULT_FUNCTION : callback;
    }

    @Override
    public boolean isReady() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270001);
        array.put(-99999985, Boolean.class);
        // The cast result is unboxed to boolean, so the invoker must answer this request with a
        // non-null Boolean.
        return (Boolean) invoker.apply(array);
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270002);
        array.put(-99999985, List.class);
        List listValues = (List) invoker.apply(array);
        // A null answer is treated as an empty list, so callers get an empty result instead of
        // null.
        if (listValues == null) listValues = new ArrayList<>(0);
        List<MediationAdLoadInfo> result = new ArrayList<>();
        for (Object item : listValues) {
            // Each raw item is normalised by ValueConverter.convert before being wrapped, and the
            // returned list is a fresh ArrayList built in this method.
            result.add(new MediationAdLoadInfoImpl(ValueConverter.convert(item)));
        }
        return result;
    }

    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270003);
        array.put(-99999985, List.class);
        List listValues = (List) invoker.apply(array);
        if (listValues == null) listValues = new ArrayList<>(0);
        List<MediationAdEcpmInfo> result = new ArrayList<>();
        for (Object item : listValues) {
            result.add(new MediationAdEcpmInfoImpl(ValueConverter.convert(item)));
        }
        return result;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270004);
        array.put(-99999985, Object.class);
        // There is no null check here: whatever convert returns is wrapped, so a missing best eCPM
        // still yields a MediationAdEcpmInfoImpl object.
        return new MediationAdEcpmInfoImpl(ValueConverter.convert(invoker.apply(array)));
    }

    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270005);
        array.put(-99999985, List.class);
        List listValues = (List) invoker.apply(array);
        if (listValues == null) listValues = new ArrayList<>(0);
        List<MediationAdEcpmInfo> result = new ArrayList<>();
        for (Object item : listValues) {
            result.add(new MediationAdEcpmInfoImpl(ValueConverter.convert(item)));
        }
        return result;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270006);
        array.put(-99999985, Object.class);
        return new MediationAdEcpmInfoImpl(ValueConverter.convert(invoker.apply(array)));
    }

    @Override
    public void destroy() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270007);
        array.put(-99999985, Void.class);
        // The result is discarded, and Void.class tells the invoker that no value is expected.
        invoker.apply(array);
    }
}
