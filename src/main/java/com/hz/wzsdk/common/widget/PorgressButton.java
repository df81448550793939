package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Button that fills from the left with its progress and shows a description and the progress text
 * side by side in the middle.
 */
public class PorgressButton extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMaxProgress = 100;
    private int mProgress;
    private String mDescText = "";
    private String mProgressText = "";

    public PorgressButton(Context context) {
        this(context, null);
    }

    public PorgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xFFFFD9CF);
        mFillPaint.setColor(0xFFFF5A3C);
        mTextPaint.setColor(0xFF222222);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
    }

    public void setDescText(String descText) {
        mDescText = descText == null ? "" : descText;
        invalidate();
    }

    public void setProgressText(String progressText) {
        mProgressText = progressText == null ? "" : progressText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        canvas.save();
        canvas.clipRect(0, 0, getWidth() * mProgress / (float) mMaxProgress, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        canvas.restore();
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mDescText + " " + mProgressText, getWidth() / 2f, baseline, mTextPaint);
    }
}
