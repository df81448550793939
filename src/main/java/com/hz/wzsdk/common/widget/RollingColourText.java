package com.hz.wzsdk.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A ColourTextView whose number counts up to a new value, keeping the new value's decimals.
 */
public class RollingColourText extends ColourTextView {
    private ValueAnimator mAnimator;

    public RollingColourText(Context context) {
        super(context);
    }

    public RollingColourText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void runWithAnimation(String number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float target;
        try {
            target = Float.parseFloat(number);
        } catch (NumberFormatException | NullPointerException e) {
            setText(number);
            return;
        }
        int point = number.indexOf('.');
        final String format = "%." + (point < 0 ? 0 : number.length() - point - 1) + "f";
        mAnimator = ValueAnimator.ofFloat(0f, target);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(a -> setText(String.format(Locale.US, format, (Float) a.getAnimatedValue())));
        mAnimator.start();
    }
}
