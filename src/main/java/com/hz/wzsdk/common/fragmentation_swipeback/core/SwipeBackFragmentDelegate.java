package com.hz.wzsdk.common.fragmentation_swipeback.core;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hz.wzsdk.common.fragmentation.SwipeBackLayout;

/**
 * Swipe-back support of a fragment: wraps its view in a SwipeBackLayout and gives the page an
 * opaque background so the page below does not show through while it rests.
 */
public class SwipeBackFragmentDelegate {
    private final Fragment mFragment;
    private final ISwipeBackFragment mSwipeBackFragment;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackFragmentDelegate(ISwipeBackFragment swipeBackFragment) {
        if (!(swipeBackFragment instanceof Fragment)) {
            throw new IllegalArgumentException("must be a Fragment");
        }
        mSwipeBackFragment = swipeBackFragment;
        mFragment = (Fragment) swipeBackFragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSwipeBackLayout = new SwipeBackLayout(mFragment.requireContext());
        mSwipeBackLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View attachToSwipeBack(View view) {
        mSwipeBackLayout.attachToFragment(mSwipeBackFragment, view);
        return mSwipeBackLayout;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        View content = view instanceof SwipeBackLayout ? ((SwipeBackLayout) view).getChildAt(0) : view;
        if (content != null && content.getBackground() == null) {
            TypedArray ta = mFragment.requireActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            content.setBackgroundResource(ta.getResourceId(0, 0));
            ta.recycle();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (hidden && mSwipeBackLayout != null) {
            mSwipeBackLayout.resetContent();
        }
    }

    public void onDestroyView() {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.detach();
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        mSwipeBackLayout.setEdgeLevel(edgeLevel);
    }

    public void setEdgeLevel(int widthPixel) {
        mSwipeBackLayout.setEdgeLevel(widthPixel);
    }

    public void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset) {
        mSwipeBackLayout.setParallaxOffset(offset);
    }
}
