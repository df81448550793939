/*
 * Relays integer-coded render events to a MediationExpressRenderListener. call and apply both go
 * through dispatch, which reads the event code from key -99999987 and calls onRenderSuccess,
 * onRenderFail, onAdClick or onAdShow. Unknown codes do nothing, and dispatch always returns null,
 * so the bridge only delivers events. A null listener makes every entry point return null without
 * reading the arguments.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.function.Function;

public class ExpressRenderBridge implements Bridge, Function {
    private final MediationExpressRenderListener renderListener;

    public ExpressRenderBridge(MediationExpressRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> fd) {
        if (renderListener == null) {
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
        if (renderListener == null) {
            return null;
        }

        final ValueSet args = ValueSetBuilder.from(origin)
                .build();

        final int type = args.intValue(-99999987);

        switch (type) {
            case 142101:
                // Success arguments sit at keys 0 to 3 (view, width, height and the express flag),
                // in the listener's parameter order.
                View view = args.objectValue(0, View.class);
                float width = args.floatValue(1);
                float height = args.floatValue(2);
                boolean isExpress = args.booleanValue(3);
                renderListener.onRenderSuccess(view, width, height, isExpress);
                break;
            case 142102:
                // Failure also reads the view from key 0, but then takes the message from key 1
                // and the error code from key 2.
                View renderView = args.objectValue(0, View.class);
                String message = args.stringValue(1);
                int errorCode = args.intValue(2);
                renderListener.onRenderFail(renderView, message, errorCode);
                break;
            case 142103:
                renderListener.onAdClick();
                break;
            case 142104:
                renderListener.onAdShow();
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
