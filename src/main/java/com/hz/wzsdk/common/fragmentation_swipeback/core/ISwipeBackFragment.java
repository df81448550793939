package com.hz.wzsdk.common.fragmentation_swipeback.core;

import android.view.View;

import androidx.annotation.FloatRange;

import com.hz.wzsdk.common.fragmentation.SwipeBackLayout;

/**
 * A page that can be closed by dragging it to the right from its left edge.
 */
public interface ISwipeBackFragment {
    View attachToSwipeBack(View view);

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel);

    void setEdgeLevel(int widthPixel);

    void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset);
}
