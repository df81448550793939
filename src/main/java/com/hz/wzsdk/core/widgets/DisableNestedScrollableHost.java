/*
 * Wraps content inside a ViewPager2 so that drags along the pager's axis are kept from its
 * ancestors while cross-axis drags are released to them. On the first pre-draw it walks up the
 * parent chain to the nearest ViewPager2, and touch handling does nothing until that lookup has
 * found one. Touches are only observed: it changes its parent's interception flag but never
 * intercepts itself, and it also takes part in horizontal nested scrolls.
 */
package com.hz.wzsdk.core.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class DisableNestedScrollableHost extends FrameLayout {
    private int touchSlop = 0;
    /**
     * Touch-down position; each move is measured from here, not from the previous move.
     */
    private float initialX = 0.0F, initialY = 0.0F;
    private ViewPager2 parentViewPager;

    public DisableNestedScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    private boolean handleInterceptTouchEvent(MotionEvent e) {

        if (parentViewPager == null) {
            return false;
        }

        int orientation = parentViewPager.getOrientation();

        // A new gesture starts with ancestors barred from intercepting, so nothing is released
        // until the movement passes the slop.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - this.initialX;
            float dy = e.getY() - this.initialY;

            // Example with slop 8 and a horizontal pager: dx 20, dy 5 passes the slop, and
            // |dy|>|dx| is false, so the test below is false and ancestors stay barred; dx 3, dy
            // 20 makes it true and releases them. Moves inside the slop keep the flag set at
            // touch-down.
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            //x-y的绝对值 超过了最小滚动距离
            // processing gesture
            if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                //滑动结果判断
                if (isVpHorizontal == (Math.abs(dy) > Math.abs(dx))) {
                    // Gesture is perpendicular, allow all parents to intercept
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Gesture is parallel, disallow all parents to intercept
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }

        // Always false, so events still go on to the children whatever was decided above.
        return false;
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewParent parent = getParent();
                for (; parent != null && !(parent instanceof ViewPager2);
                     parent = parent.getParent()) {
                }

                // With no ViewPager2 ancestor the loop ends on null, and the field stays null,
                // which turns the touch logic off.
                parentViewPager = (ViewPager2) parent;

                // The listener removes itself so the search runs once; returning false cancels
                // this drawing pass.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        };

        getViewTreeObserver().addOnPreDrawListener(preDrawListener);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleInterceptTouchEvent(ev);
        return false;
    }

    // 不向上传递水平方向未消费的滚动距离
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only the horizontal leftover is zeroed; the vertical leftover still goes up unchanged.
        super.onNestedScroll(target, dxConsumed, dyConsumed, 0, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(View child,
                                       View target,
                                       int axes) {
        // Only the exact horizontal flag matches; a request for both axes (horizontal and vertical
        // bits together) falls through to the default handling.
        boolean isHorizontalAxes = axes == View.SCROLL_AXIS_HORIZONTAL;
        if (isHorizontalAxes) {
            return true;
        } else {
            return super.onStartNestedScroll(child, target, axes);
        }
    }
}
