/*
 * Serves the resource ids and extras of an IMediationViewBinder to the other side by integer code.
 * dispatch reads the code from key -99999987 and maps 271021 to 271033, in order, onto the id
 * getters for layout, title, description, call to action, icon, main image, media view, source,
 * three group images, logo layout and shake view container, boxing each as Integer. Code 271034
 * returns the extras object as is. call and apply both feed dispatch, and unmatched codes or a
 * null binder give null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.function.Function;

public class ViewBinderBridge implements Bridge, Function {
    /**
     * Final and set once in the constructor; a null binder turns every request into null.
     */
    private final IMediationViewBinder viewBinder;

    public ViewBinderBridge(IMediationViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public Object dispatch(SparseArray<Object> origin) {
        if (viewBinder == null) {
            return null;
        }

        final ValueSet args = ValueSetBuilder.from(origin)
                .build();

        // For example, call(271022, args, Integer.class) stores 271022 at key -99999987; dispatch
        // reads it back here, matches the title case and returns getTitleId() boxed as Integer.
        final int type = args.intValue(-99999987);
        switch (type) {
            case 271021:
                return Integer.class.cast(viewBinder.getLayoutId());
            case 271022:
                return Integer.class.cast(viewBinder.getTitleId());
            case 271023:
                return Integer.class.cast(viewBinder.getDecriptionTextId());
            case 271024:
                return Integer.class.cast(viewBinder.getCallToActionId());
            case 271025:
                return Integer.class.cast(viewBinder.getIconImageId());
            case 271026:
                return Integer.class.cast(viewBinder.getMainImageId());
            case 271027:
                return Integer.class.cast(viewBinder.getMediaViewId());
            case 271028:
                return Integer.class.cast(viewBinder.getSourceId());
            case 271029:
                return Integer.class.cast(viewBinder.getGroupImage1Id());
            case 271030:
                return Integer.class.cast(viewBinder.getGroupImage2Id());
            case 271031:
                return Integer.class.cast(viewBinder.getGroupImage3Id());
            case 271032:
                return Integer.class.cast(viewBinder.getLogoLayoutId());
            case 271033:
                return Integer.class.cast(viewBinder.getShakeViewContainerId());
            case 271034:
                // Extras are the one result not boxed from an int; its type comes from
                // IMediationViewBinder.
                return viewBinder.getExtras();
        }

        return null;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> fd) {
        if (viewBinder == null) {
            return null;
        }

        // A null args is replaced by an empty SparseArray, which is enough because dispatch reads
        // only the code.
        final SparseArray<Object> ipcForm = (args != null)
                ? args.sparseArray() : new SparseArray<>();

        ipcForm.put(-99999987, type);
        ipcForm.put(-99999985, fd);

        final Object ret = dispatch(ipcForm);
        return ret != null ? (T) ret : null;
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
