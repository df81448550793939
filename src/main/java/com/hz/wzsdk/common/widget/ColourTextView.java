package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hz.wzsdk.common.R;

/**
 * Text painted with a left-to-right colour gradient from ctv_startColor to ctv_endColor (both the
 * text colour when not given).
 */
public class ColourTextView extends TextView {
    private final int mStartColor;
    private final int mEndColor;

    public ColourTextView(Context context) {
        this(context, null);
    }

    public ColourTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColourTextView);
        mStartColor = ta.getColor(R.styleable.ColourTextView_ctv_startColor, getCurrentTextColor());
        mEndColor = ta.getColor(R.styleable.ColourTextView_ctv_endColor, mStartColor);
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mStartColor != mEndColor && w > 0) {
            getPaint().setShader(new LinearGradient(0, 0, w, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
    }
}
