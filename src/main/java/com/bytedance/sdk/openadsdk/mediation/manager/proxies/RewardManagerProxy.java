/*
 * Implements the reward manager interface with the same request format and the same call ids
 * 270001 to 270007 as FullScreenManagerProxy, so each id names the same method in both proxies.
 * Each method builds a two-entry SparseArray, passes it to the invoker, and casts or converts the
 * answer. List results are rebuilt element by element through ValueConverter.convert into
 * MediationAdLoadInfoImpl or MediationAdEcpmInfoImpl wrappers.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.proxies;

import android.util.SparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.common.bridge.values.ValueConverter;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Forwards every call to the invoker as a SparseArray holding the call id under -99999987
 * and the expected result type under -99999985.
 */
public class RewardManagerProxy implements MediationRewardManager {
    private final Function<SparseArray<Object>, Object> invoker;

    public RewardManagerProxy(Function<SparseArray<Object>, Object> callback) {
        // Falling back to ValueSetBuilder.DEFAULT_FUNCTION keeps invoker non-null, so no method
        // needs its own null check.
        invoker = callback == null ? ValueSetBuilder.DEFAULT_FUNCTION : callback;
    }

    @Override
    public boolean isReady() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270001);
        // The expected type is sent as primitive boolean.class, but the answer is still cast to
        // Boolean and unboxed, so a null answer throws.
        array.put(-99999985, boolean.class);
        return (Boolean) invoker.apply(array);
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270002);
        array.put(-99999985, List.class);
        // A null list from the invoker becomes an empty list rather than being passed on.
        List listValues = (List) invoker.apply(array);
        if (listValues == null) listValues = new ArrayList<>(0);
        List<MediationAdLoadInfo> result = new ArrayList<>();
        for (Object item : listValues) {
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
        // Items are converted one at a time, and the loop keeps the invoker's order in the
        // returned list.
        for (Object item : listValues) {
            result.add(new MediationAdEcpmInfoImpl(ValueConverter.convert(item)));
        }
        return result;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        SparseArray<Object> array = new SparseArray<>(1);
        // The two keys are put in the opposite order to the other methods, but SparseArray keeps
        // its keys sorted, so the request is the same.
        array.put(-99999985, Object.class);
        array.put(-99999987, 270004);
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
        // As in getBestEcpm, the converted answer is wrapped without a null test.
        return new MediationAdEcpmInfoImpl(ValueConverter.convert(invoker.apply(array)));
    }

    @Override
    public void destroy() {
        SparseArray<Object> array = new SparseArray<>(1);
        array.put(-99999987, 270007);
        array.put(-99999985, Void.class);
        // Only the effect inside the invoker matters here, since its return value is ignored.
        invoker.apply(array);
    }
}
