/*
 * Picks one of the two touch-handling wrappers from the nestedScrollingEnabled attribute (true
 * when absent), adds it as its only direct child, and reroutes every later addView into it.
 * Children declared in XML therefore land inside the wrapper, whose scroll handling then applies
 * to them.
 */
package com.hz.wzsdk.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.wzsdk.core.R;

public class NestedScrollableHost extends FrameLayout {

    //true的时候使用EnableNestedScrollableHost,否则使用DisableNestedScrollableHost,来自于自定义属性 nestedScrollingEnabled
    private boolean nestedScrollable;

    public ViewGroup proxyView;

    public NestedScrollableHost(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params){
        // proxyView is assigned in the constructor before its own addView call, so when the
        // wrapper itself arrives it is recognised and added here directly.
        if (child != proxyView) {
            proxyView.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.nestedScrollingEnabled});
        boolean nestedScrollingEnabled = a.getBoolean(0, true);
        nestedScrollable = nestedScrollingEnabled;

        if (nestedScrollingEnabled) {
            proxyView = new EnableNestedScrollableHost(context);
        } else {
            proxyView = new DisableNestedScrollableHost(context);
        }
        // The two -1 values are MATCH_PARENT width and height; this call reaches the addView
        // override above, which lets only the wrapper itself into this layout.
        addView(this.proxyView, -1, -1);

        a.recycle();
    }
}
