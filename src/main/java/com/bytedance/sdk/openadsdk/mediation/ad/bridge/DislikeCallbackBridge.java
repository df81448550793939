/*
 * Turns integer-coded calls into calls on an IMediationDislikeCallback. Both entry points lead to
 * dispatch: call takes a type code with a ValueSet, and apply takes a raw SparseArray. dispatch
 * reads the type code from key -99999987 and picks onSelected, onCancel or onShow. Every path
 * returns null, so callers get no value back, only the listener's side effect.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;

import java.util.function.Function;

public class DislikeCallbackBridge implements Bridge, Function {

    private final IMediationDislikeCallback dislikeCallback;

    public DislikeCallbackBridge(IMediationDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> fd) {
        if (dislikeCallback == null) {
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
        if (dislikeCallback == null) {
            return null;
        }

        final ValueSet args = ValueSetBuilder.from(origin)
                .build();

        final int type = args.intValue(-99999987);

        switch (type) {
            case 268013:
                // For 268013, key 0 holds the chosen item index and key 1 the reason text, in the
                // order onSelected takes them.
                int selectedItem = args.intValue(0);
                String reasonDesc = args.stringValue(1);
                dislikeCallback.onSelected(selectedItem, reasonDesc);
                break;
            case 268014:
                dislikeCallback.onCancel();
                break;
            case 268015:
                dislikeCallback.onShow();
                break;
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        return this.dispatch((SparseArray<Object>) o);
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
