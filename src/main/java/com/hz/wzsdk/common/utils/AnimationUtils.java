package com.hz.wzsdk.common.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Endless "breathing" of a call-to-action view.
 */
public class AnimationUtils {

    /**
     * Scales the view through the given scale keyframes (e.g. 1, 1.05, 1.1, 1.05, 1) once a second,
     * for as long as the view lives.
     */
    public static ObjectAnimator startBreathAnimation(View view, float[] keyframes) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, keyframes),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, keyframes));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }
}
