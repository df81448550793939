/*
 * Wraps another Drawable and forwards drawing, sizing, state, tint and other property calls to it,
 * so the wrapper can stand in wherever a Drawable is expected. The wrapper registers itself as the
 * inner drawable's callback, so invalidation and scheduling requests from the inner drawable pass
 * through the wrapper's own callback. When nothing is wrapped, each getter returns a fixed default
 * or the base Drawable value, and most setters do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    public Drawable wrapped;

    public DrawableWrapper(Drawable wrapped) {
        if (this.wrapped != null) {
            this.wrapped.setCallback(null);
        }

        this.wrapped = wrapped;
        // Becoming the callback is what routes the inner drawable's requests to
        // invalidateDrawable, scheduleDrawable and unscheduleDrawable below; a null argument
        // leaves the wrapper empty, so every method uses its fallback.
        if (this.wrapped != null) {
            this.wrapped.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped != null ? wrapped.getChangingConfigurations() : 0;
    }

    @Override
    public Drawable getCurrent() {
        // With nothing wrapped, the wrapper reports itself as the current drawable.
        return wrapped != null ? wrapped.getCurrent() : this;
    }

    @Override
    public int getIntrinsicHeight() {
        // With nothing wrapped, the height comes from the base Drawable.
        return (wrapped != null) ? (wrapped.getIntrinsicHeight()) : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return (wrapped != null) ? (wrapped.getIntrinsicWidth()) : super.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return (wrapped != null) ? (wrapped.getMinimumHeight()) : super.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return (wrapped != null) ? (wrapped.getMinimumWidth()) : super.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        // With nothing wrapped this returns 0, which is PixelFormat.UNKNOWN.
        return (wrapped != null) ? (wrapped.getOpacity()) : 0;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return (wrapped != null) ? (wrapped.getPadding(padding)) : false;
    }

    @Override
    public int[] getState() {
        // With nothing wrapped this returns StateSet.WILD_CARD, an empty state array.
        return (wrapped != null) ? (wrapped.getState()) : StateSet.WILD_CARD;
    }

    @Override
    public Region getTransparentRegion() {
        return (wrapped != null) ? (wrapped.getTransparentRegion()) : null;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Passes the inner drawable's invalidation on through the wrapper's own callback, so
        // whatever hosts the wrapper redraws it.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return (wrapped != null) ? (wrapped.isAutoMirrored()) : false;
    }

    @Override
    public boolean isStateful() {
        return (wrapped != null) ? (wrapped.isStateful()) : false;
    }

    @Override
    public void jumpToCurrentState() {
        if (wrapped != null) {
            wrapped.jumpToCurrentState();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Drawable.setBounds calls this when the wrapper's bounds change; copying them keeps the
        // inner drawable drawing in the same rectangle.
        if (wrapped != null) {
            wrapped.setBounds(bounds);
        }
    }

    @Override
    public boolean onLevelChange(int level) {
        // The inner result tells the framework whether the new level needs a redraw; with nothing
        // wrapped this is false.
        return (wrapped != null) ? (wrapped.setLevel(level)) : false;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Animation frames scheduled by the inner drawable are posted through the wrapper's
        // callback, because the inner drawable's callback is the wrapper.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        if (wrapped != null) {
            wrapped.setAutoMirrored(mirrored);
        }
    }

    @Override
    public void setChangingConfigurations(int configs) {
        if (wrapped != null) {
            wrapped.setChangingConfigurations(configs);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (wrapped != null) {
            wrapped.setColorFilter(cf);
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (wrapped != null) {
            wrapped.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        if (wrapped != null) {
            wrapped.setFilterBitmap(filter);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        if (wrapped != null) {
            wrapped.setHotspot(x, y);
        }
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (wrapped != null) {
            wrapped.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public boolean setState(int[] state) {
        // The result says whether the inner drawable's appearance changed with the new state, so
        // the caller knows whether to invalidate.
        return (wrapped != null) ? (wrapped.setState(state)) : false;
    }

    @Override
    public void setTint(int tint) {
        if (wrapped != null) {
            wrapped.setTint(tint);
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (wrapped != null) {
            wrapped.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        if (wrapped != null) {
            wrapped.setTintMode(tintMode);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super runs first so the wrapper's own isVisible matches what is forwarded; only the
        // inner drawable's result is returned.
        super.setVisible(visible, restart);
        return (wrapped != null) ? (wrapped.setVisible(visible, restart)) : false;
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // Counterpart of scheduleDrawable, cancelling through the wrapper's callback.
        unscheduleSelf(what);
    }
}
