package com.hz.wzsdk.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A MultipleTextView whose number part counts up to a new value. setNumberIndex picks the part
 * holding the number (0 prefix, 1 content, 2 suffix), setUnit the digits after the point.
 */
public class RollingMultipleTextView extends MultipleTextView {
    private int mNumberIndex = 1;
    private int mUnit = 2;
    private ValueAnimator mAnimator;

    public RollingMultipleTextView(Context context) {
        super(context);
    }

    public RollingMultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberIndex(int numberIndex) {
        mNumberIndex = numberIndex;
    }

    public void setUnit(int unit) {
        mUnit = unit;
    }

    /**
     * Counts the number part from 0 up to number in one second; text that is no number is shown as
     * it is.
     */
    public void runWithAnimation(String number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float target;
        try {
            target = Float.parseFloat(number);
        } catch (NumberFormatException | NullPointerException e) {
            setPart(mNumberIndex, number);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, target);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(a -> setPart(mNumberIndex,
                String.format(Locale.US, "%." + mUnit + "f", (Float) a.getAnimatedValue())));
        mAnimator.start();
    }
}
