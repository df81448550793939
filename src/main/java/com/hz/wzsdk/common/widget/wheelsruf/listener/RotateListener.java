package com.hz.wzsdk.common.widget.wheelsruf.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Events of the prize wheel.
 */
public interface RotateListener {
    /**
     * The wheel stopped on sector index; id is the one given to startRotate.
     */
    void rotateEnd(int index, String amount, long id);

    /**
     * Every frame of the spin.
     */
    void rotating(ValueAnimator valueAnimator);

    /**
     * The user tapped the start button; the listener decides whether to call startRotate.
     */
    void rotateBefore(ImageView goImg);
}
