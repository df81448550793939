/*
 * A FrameLayout that caps its measured height at maxHeight, which setMaxHeight takes in dp; by
 * default there is no practical cap.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;

public class MaxHeightFrameLayout extends FrameLayout {

    /**
     * Stored in pixels. makeMeasureSpec masks the mode bits off this default, leaving a size of
     * 2^30 - 1, so EXACTLY and AT_MOST specs pass through unchanged while UNSPECIFIED still
     * becomes AT_MOST.
     */
    private int maxHeight = Integer.MAX_VALUE;

    public MaxHeightFrameLayout(Context context) {
        super(context);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int max = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        // An UNSPECIFIED spec, or one whose size exceeds maxHeight, is replaced by the AT_MOST
        // cap; otherwise the spec, mode included, is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > MeasureSpec.getSize(max)) {
            heightMeasureSpec = max;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The height is in dp, so 200 at density 3 caps at 600 px. requestLayout makes the next
     * measure pass use the new cap.
     */
    public void setMaxHeight(int height) {
        maxHeight = ScreenUtils.dp2px(getContext(), height);
        requestLayout();
    }
}
