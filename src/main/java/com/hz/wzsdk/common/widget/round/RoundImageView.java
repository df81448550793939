package com.hz.wzsdk.common.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hz.wzsdk.common.widget.round.util.RoundHelper;
import com.hz.wzsdk.common.widget.round.util.RoundMethodInterface;

/**
 * ImageView whose picture (and border) is clipped to rounded corners or a circle. See RoundHelper for the attributes.
 */
public class RoundImageView extends ImageView implements RoundMethodInterface {
    private final RoundHelper mHelper;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RoundHelper(this, context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mHelper.beforeDraw(canvas);
        super.onDraw(canvas);
        mHelper.afterDraw(canvas);
    }

    @Override
    public void setRadius(float radius) {
        mHelper.setRadius(radius);
    }

    @Override
    public void setRadiusTop(float radius) {
        mHelper.setRadiusTop(radius);
    }

    @Override
    public void setRadiusBottom(float radius) {
        mHelper.setRadiusBottom(radius);
    }

    @Override
    public void setRadiusLeft(float radius) {
        mHelper.setRadiusLeft(radius);
    }

    @Override
    public void setRadiusRight(float radius) {
        mHelper.setRadiusRight(radius);
    }

    @Override
    public void setRadiusTopLeft(float radius) {
        mHelper.setRadiusTopLeft(radius);
    }

    @Override
    public void setRadiusTopRight(float radius) {
        mHelper.setRadiusTopRight(radius);
    }

    @Override
    public void setRadiusBottomLeft(float radius) {
        mHelper.setRadiusBottomLeft(radius);
    }

    @Override
    public void setRadiusBottomRight(float radius) {
        mHelper.setRadiusBottomRight(radius);
    }

    @Override
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mHelper.setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void setCircle(boolean isCircle) {
        mHelper.setCircle(isCircle);
    }

    @Override
    public void setStrokeWidth(float width) {
        mHelper.setStrokeWidth(width);
    }

    @Override
    public void setStrokeColor(int color) {
        mHelper.setStrokeColor(color);
    }

    @Override
    public void setStrokeWidthColor(float width, int color) {
        mHelper.setStrokeWidthColor(width, color);
    }
}
