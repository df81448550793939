/*
 * Forwards a single event code, 270012, to MediationShakeViewListener.onDismissed. call wraps its
 * arguments and type code into a SparseArray, and apply takes one directly. Both reach dispatch,
 * which reads the code from key -99999987 and ignores any other value. No path returns anything
 * but null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

import java.util.function.Function;

public class ShakeViewBridge implements Bridge, Function {

    private final MediationShakeViewListener shakeViewListener;

    public ShakeViewBridge(MediationShakeViewListener listener) {
        this.shakeViewListener = listener;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> fd) {
        if (shakeViewListener == null) {
            return null;
        }

        final SparseArray<Object> ipcForm = (args != null)
                ? args.sparseArray() : new SparseArray<>();

        ipcForm.put(-99999987, type);
        ipcForm.put(-99999985, fd);

        final Object ret = dispatch(ipcForm);
        return ret != null ? (T) ret : null;
    }

    public Object dispatch(SparseArray<Object> origin) {
        if (shakeViewListener == null) {
            return null;
        }

        final ValueSet args = ValueSetBuilder.from(origin)
                .build();

        final int type = args.intValue(-99999987);

        switch (type) {
            case 270012:
                shakeViewListener.onDismissed();
                break;
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        // The SparseArray passed here must already carry the code at key -99999987, since apply
        // adds nothing.
        return this.dispatch((SparseArray<Object>) o);
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
