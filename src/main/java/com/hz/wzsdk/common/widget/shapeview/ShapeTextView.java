package com.hz.wzsdk.common.widget.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hz.wzsdk.common.R;

/**
 * TextView drawn on a rounded rectangle: stv_solidColor, stv_radius, stv_strokeColor and
 * stv_strokeWidth. Without stv_solidColor the background from the layout stays.
 */
public class ShapeTextView extends TextView {

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        if (ta.hasValue(R.styleable.ShapeTextView_stv_solidColor)) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(ta.getColor(R.styleable.ShapeTextView_stv_solidColor, 0));
            shape.setCornerRadius(ta.getDimension(R.styleable.ShapeTextView_stv_radius, 0));
            int strokeWidth = ta.getDimensionPixelSize(R.styleable.ShapeTextView_stv_strokeWidth, 0);
            if (strokeWidth > 0) {
                shape.setStroke(strokeWidth, ta.getColor(R.styleable.ShapeTextView_stv_strokeColor, 0));
            }
            setBackground(shape);
        }
        ta.recycle();
    }
}
