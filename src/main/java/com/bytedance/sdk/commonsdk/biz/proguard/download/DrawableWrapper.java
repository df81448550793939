/*
 * Holds a non-null drawable and, on each get, builds a fresh drawable from its constant state
 * rather than returning the wrapped instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public abstract class DrawableWrapper<T extends Drawable> implements DrawableResource {
    public final T drawable;

    public DrawableWrapper(T drawable) {
        Objects.requireNonNull(drawable, "Drawable must not be null!");
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        return this.drawable.getConstantState().newDrawable();
    }
}
