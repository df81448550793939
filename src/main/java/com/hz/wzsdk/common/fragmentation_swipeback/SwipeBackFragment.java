/*
 * Wraps a SupportFragment so that swipe-back behaviour lives in a SwipeBackFragmentDelegate, which
 * is created with this fragment and kept for its lifetime. Lifecycle callbacks run the parent
 * first and then the delegate, except onDestroyView, which runs the delegate first. Setters such
 * as edge level, parallax offset and enable flag are passed through to the delegate unchanged.
 * Subclasses wrap their content view with attachToSwipeBack and can reach the layout through
 * getSwipeBackLayout.
 */
package com.hz.wzsdk.common.fragmentation_swipeback;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.fragmentation.SwipeBackLayout;
import com.hz.wzsdk.common.fragmentation.anim.DefaultNoAnimator;
import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;
import com.hz.wzsdk.common.fragmentation_swipeback.core.ISwipeBackFragment;
import com.hz.wzsdk.common.fragmentation_swipeback.core.SwipeBackFragmentDelegate;

public class SwipeBackFragment extends SupportFragment implements ISwipeBackFragment {
    /**
     * One delegate per fragment, built with this instance; it is public and final, so subclasses
     * and outside callers all talk to the same delegate.
     */
    public final SwipeBackFragmentDelegate mDelegate = new SwipeBackFragmentDelegate(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The delegate is called before super here, the reverse of the other callbacks, so its
        // cleanup runs before the parent tears the view down.
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDelegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        mDelegate.setEdgeLevel(edgeLevel);
    }

    @Override
    public void setEdgeLevel(int widthPixel) {
        mDelegate.setEdgeLevel(widthPixel);
    }

    @Override
    public View attachToSwipeBack(View view) {
        // Returns the view the delegate builds around the argument, not the argument itself.
        return mDelegate.attachToSwipeBack(view);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mDelegate.getSwipeBackLayout();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Replaces the parent's animator choice with a DefaultNoAnimator for every swipe-back
        // fragment.
        return new DefaultNoAnimator();
    }

    @Override
    public void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset) {
        // The 0.0 to 1.0 range is only an annotation; the value is forwarded without a check.
        mDelegate.setParallaxOffset(offset);
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mDelegate.setSwipeBackEnable(enable);
    }

}
