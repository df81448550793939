/*
 * Wraps a scrollable child placed in a ViewPager2 so the pager does not take over its drags. On
 * the first pre-draw it walks up the View ancestors to the nearest ViewPager2 and keeps it. From
 * then on each intercept check asks that pager, and through it the pager's ancestors, not to
 * intercept, and then leaves the decision to default FrameLayout handling. With no ViewPager2
 * above, touches pass through untouched.
 */
package com.hz.wzsdk.core.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/*这里处理嵌套同方向滚动控件*/
public class EnableNestedScrollableHost extends FrameLayout {
    private int touchSlop = 0;
    private float initialX = 0.0F, initialY = 0.0F;
    private ViewPager2 parentViewPager;

    public EnableNestedScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    // Return true if the child can scroll and false otherwise
    private boolean canChildScroll(int orientation, float delta) {
        // Negated so the check runs in the scroll direction opposite to the finger; delta 12.7
        // gives -12, which asks whether the child can scroll toward its start, and delta 0.4
        // truncates to 0, which the View API treats as the forward direction.
        int direction = (int) -delta;//Multiply -1 for same direction

        // get self first child
        View child = getChildAt(0);
        // 0 and 1 match ViewPager2's horizontal and vertical orientation values; any other value
        // throws.
        if (orientation == 0) { // horizontal
            return child.canScrollHorizontally(direction);
        } else if (orientation == 1) {  //vertical
            return child.canScrollVertically(direction);
        } else {
            throw new IllegalArgumentException();
        }
    }

    private boolean handleInterceptTouchEvent(MotionEvent e) {
        if (parentViewPager == null) {
            return false;
        }
        // The guard above means this runs only once a ViewPager2 ancestor is known.
        getParent().requestDisallowInterceptTouchEvent(true);

        int orientation = parentViewPager.getOrientation();

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {

            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // halve the movement along the pager's own axis
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : 0.5f);


            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // True is returned only when a parallel drag finds the child unable to scroll
                    // further that way; in every other case ancestors just stay barred.
                    if (!canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
            }

        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentViewPager != null) {
            // ViewGroup clears its disallow flag at each ACTION_DOWN, so setting it again on every
            // intercept call reapplies it for each new gesture.
            parentViewPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // The top of the hierarchy may have a parent that is not a View, so the walk
                // starts only from a View parent and stops as soon as a parent's parent is not a
                // View.
                if (getParent() instanceof View) {
                    View parent =  (View) getParent();
                    for (;parent != null && !(parent instanceof ViewPager2); parent = (View) (parent.getParent() instanceof View ? parent.getParent() : null)){

                    }
                    // If no ViewPager2 is found, the field stays null and the intercept hook does
                    // nothing extra.
                    if (parent != null) {
                        parentViewPager = (ViewPager2) parent;
                    }
                }
                // Runs once and then removes itself; returning false cancels this drawing pass.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        };
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }
}
