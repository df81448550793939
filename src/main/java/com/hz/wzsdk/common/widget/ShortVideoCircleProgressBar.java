package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The short-video float ball's ring: progress runs from 0 to 5800 (the ball passes percent x 58).
 */
public class ShortVideoCircleProgressBar extends CircleProgressBar {

    public ShortVideoCircleProgressBar(Context context) {
        this(context, null);
    }

    public ShortVideoCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 5800);
    }
}
