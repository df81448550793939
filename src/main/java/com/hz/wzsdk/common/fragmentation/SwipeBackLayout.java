package com.hz.wzsdk.common.fragmentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.common.fragmentation_swipeback.core.ISwipeBackFragment;

import java.util.List;

/**
 * Holds a page's view and lets the user drag it to the right, starting within the edge width from
 * the left side. Meanwhile the page below is shown, shifted left by the parallax offset. Released
 * past 40 % of the width (or flung right) the page slides out and is popped; otherwise it slides
 * back.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float CLOSE_THRESHOLD = 0.4f;
    private static final int DEFAULT_EDGE_DP = 20;

    public enum EdgeLevel {
        MAX, MIN, MED
    }

    private final ViewDragHelper mDragHelper;
    private Fragment mFragment;
    private View mContentView;
    private Fragment mPreFragment;
    private boolean mEnable = true;
    private float mParallaxOffset = 0.33f;
    private int mEdgeSize;
    private EdgeLevel mEdgeLevel = EdgeLevel.MIN;
    private float mScrollPercent;
    private boolean mFromEdge;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mEdgeSize = (int) (DEFAULT_EDGE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void attachToFragment(ISwipeBackFragment fragment, View view) {
        addView(view);
        mFragment = (Fragment) fragment;
        mContentView = view;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setEdgeLevel(EdgeLevel edgeLevel) {
        mEdgeLevel = edgeLevel;
        applyEdgeLevel(getWidth());
    }

    public void setEdgeLevel(int widthPixel) {
        mEdgeLevel = null;
        mEdgeSize = widthPixel;
    }

    public void setParallaxOffset(float offset) {
        mParallaxOffset = offset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyEdgeLevel(w);
    }

    private void applyEdgeLevel(int w) {
        if (mEdgeLevel == EdgeLevel.MAX) {
            mEdgeSize = w;
        } else if (mEdgeLevel == EdgeLevel.MED) {
            mEdgeSize = w / 2;
        } else if (mEdgeLevel == EdgeLevel.MIN) {
            mEdgeSize = (int) (DEFAULT_EDGE_DP * getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Puts a page that was dragged part way back in place (used when it gets hidden).
     */
    public void resetContent() {
        if (mContentView != null) {
            mContentView.offsetLeftAndRight(-mContentView.getLeft());
        }
        restorePreFragment();
    }

    public void detach() {
        restorePreFragment();
        mFragment = null;
        mContentView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mContentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFromEdge = ev.getX() <= mEdgeSize;
        }
        return mFromEdge && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || !mFromEdge) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private Fragment findPreFragment() {
        FragmentManager fm = mFragment.getParentFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        int index = fragments.indexOf(mFragment);
        for (int i = index - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private void restorePreFragment() {
        if (mPreFragment != null && mPreFragment.getView() != null) {
            View preView = mPreFragment.getView();
            preView.setTranslationX(0);
            if (mPreFragment.isHidden()) {
                preView.setVisibility(View.GONE);
            }
        }
        mPreFragment = null;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            if (child != mContentView || mFragment == null) {
                return false;
            }
            mPreFragment = findPreFragment();
            if (mPreFragment != null) {
                mPreFragment.getView().setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mScrollPercent = getWidth() == 0 ? 0 : (float) left / getWidth();
            if (mPreFragment != null && mPreFragment.getView() != null) {
                mPreFragment.getView().setTranslationX(-getWidth() * mParallaxOffset * (1 - mScrollPercent));
            }
            if (mScrollPercent >= 1f && mFragment != null) {
                Fragment fragment = mFragment;
                mFragment = null;
                restorePreFragment();
                if (fragment instanceof SupportFragment) {
                    ((SupportFragment) fragment).pop();
                }
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean close = xvel > 0 || (xvel == 0 && mScrollPercent > CLOSE_THRESHOLD);
            mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && mScrollPercent == 0f) {
                restorePreFragment();
            }
        }
    }
}
