package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress from 0 to max, drawn clockwise from the top over a light track. A progress below
 * the initial number (setmInitNum) shows as the initial number, so a started task never looks
 * empty.
 */
public class CircleProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mMax;
    private float mProgress;
    private float mInitNum;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 100);
    }

    protected CircleProgressBar(Context context, AttributeSet attrs, float max) {
        super(context, attrs);
        mMax = max;
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0x33FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFFFF5A3C);
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public void setmInitNum(float initNum) {
        mInitNum = initNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mTrackPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        float shown = Math.max(mProgress, mInitNum);
        canvas.drawArc(mOval, -90, 360 * shown / mMax, false, mProgressPaint);
    }
}
