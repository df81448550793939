package com.hz.wzsdk.common.widget.round.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hz.wzsdk.common.R;

/**
 * Corner rounding shared by the round views: clips drawing to a rounded rectangle (or circle) and
 * draws an optional border. Radii and widths are pixels. Attributes: rv_radius, rv_isCircle,
 * rv_strokeWidth, rv_strokeColor.
 */
public class RoundHelper implements RoundMethodInterface {
    private final View mView;
    private final float[] mRadii = new float[8];
    private boolean mCircle;
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundHelper(View view, Context context, AttributeSet attrs) {
        mView = view;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        setRadius(ta.getDimension(R.styleable.RoundView_rv_radius, 0));
        mCircle = ta.getBoolean(R.styleable.RoundView_rv_isCircle, false);
        mStrokePaint.setStrokeWidth(ta.getDimension(R.styleable.RoundView_rv_strokeWidth, 0));
        mStrokePaint.setColor(ta.getColor(R.styleable.RoundView_rv_strokeColor, 0));
        ta.recycle();
    }

    /**
     * Call before the view's content is drawn; pair with afterDraw.
     */
    public void beforeDraw(Canvas canvas) {
        mRect.set(0, 0, mView.getWidth(), mView.getHeight());
        mPath.reset();
        if (mCircle) {
            float r = Math.min(mRect.width(), mRect.height()) / 2;
            mPath.addCircle(mRect.centerX(), mRect.centerY(), r, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mPath);
    }

    public void afterDraw(Canvas canvas) {
        canvas.restore();
        if (mStrokePaint.getStrokeWidth() > 0) {
            canvas.drawPath(mPath, mStrokePaint);
        }
    }

    private void setCorner(int corner, float radius) {
        mRadii[corner * 2] = radius;
        mRadii[corner * 2 + 1] = radius;
        mView.invalidate();
    }

    @Override
    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    @Override
    public void setRadiusTop(float radius) {
        setCorner(0, radius);
        setCorner(1, radius);
    }

    @Override
    public void setRadiusBottom(float radius) {
        setCorner(2, radius);
        setCorner(3, radius);
    }

    @Override
    public void setRadiusLeft(float radius) {
        setCorner(0, radius);
        setCorner(3, radius);
    }

    @Override
    public void setRadiusRight(float radius) {
        setCorner(1, radius);
        setCorner(2, radius);
    }

    @Override
    public void setRadiusTopLeft(float radius) {
        setCorner(0, radius);
    }

    @Override
    public void setRadiusTopRight(float radius) {
        setCorner(1, radius);
    }

    @Override
    public void setRadiusBottomLeft(float radius) {
        setCorner(3, radius);
    }

    @Override
    public void setRadiusBottomRight(float radius) {
        setCorner(2, radius);
    }

    @Override
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setCorner(0, topLeft);
        setCorner(1, topRight);
        setCorner(2, bottomRight);
        setCorner(3, bottomLeft);
    }

    @Override
    public void setCircle(boolean isCircle) {
        mCircle = isCircle;
        mView.invalidate();
    }

    @Override
    public void setStrokeWidth(float width) {
        mStrokePaint.setStrokeWidth(width);
        mView.invalidate();
    }

    @Override
    public void setStrokeColor(int color) {
        mStrokePaint.setColor(color);
        mView.invalidate();
    }

    @Override
    public void setStrokeWidthColor(float width, int color) {
        setStrokeWidth(width);
        setStrokeColor(color);
    }
}
