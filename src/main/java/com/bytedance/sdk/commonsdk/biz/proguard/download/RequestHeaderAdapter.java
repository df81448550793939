package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.drawable.Drawable;

/** A resource wrapping a drawable; get hands out a new drawable from its constant state. */
public abstract class RequestHeaderAdapter<T extends Drawable> implements Resource<T> {
    public final T target;

    public RequestHeaderAdapter(T target) {
        if (target == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Drawable.ConstantState state = target.getConstantState();
        return state == null ? target : (T) state.newDrawable();
    }
}
