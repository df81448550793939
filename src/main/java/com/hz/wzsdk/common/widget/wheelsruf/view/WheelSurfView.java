package com.hz.wzsdk.common.widget.wheelsruf.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hz.wzsdk.common.widget.wheelsruf.listener.RotateListener;

/**
 * Prize wheel of 8 sectors, numbered 1 to 8 clockwise from the top, with a start button in the
 * middle whose pointer marks the top. A tap on the button goes to rotateBefore; startRotate spins
 * the wheel for four seconds (at least five turns) so that the given sector stops under the
 * pointer, then calls rotateEnd.
 */
public class WheelSurfView extends FrameLayout {
    private static final int SECTORS = 8;
    private static final int[] COLORS = {0xFFFFE8B0, 0xFFFF8A65};
    private final View mPan;
    private final ImageView mGo;
    private RotateListener mListener;
    private ValueAnimator mAnimator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPan = new PanView(context);
        addView(mPan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGo = new ImageView(context);
        mGo.setImageDrawable(new GoDrawable(context.getResources().getDisplayMetrics().density));
        mGo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mGo, new LayoutParams(0, 0, Gravity.CENTER));
        mGo.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.rotateBefore(mGo);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h) / 3;
        LayoutParams lp = (LayoutParams) mGo.getLayoutParams();
        if (lp.width != size) {
            lp.width = size;
            lp.height = size;
            post(() -> mGo.setLayoutParams(lp));
        }
    }

    public void setRotateListener(RotateListener listener) {
        mListener = listener;
    }

    /**
     * @param index sector to stop on, 1 to 8
     * @param id    handed back in rotateEnd
     */
    public void startRotate(final int index, final long id) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        float sector = 360f / SECTORS;
        float from = mPan.getRotation() % 360;
        float stop = 360 - ((((index - 1) % SECTORS) + SECTORS) % SECTORS + 0.5f) * sector;
        mAnimator = ValueAnimator.ofFloat(from, 360 * 5 + stop);
        mAnimator.setDuration(4000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> {
            mPan.setRotation((Float) a.getAnimatedValue());
            if (mListener != null) {
                mListener.rotating(a);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPan.setRotation(stop);
                if (mListener != null) {
                    mListener.rotateEnd(index, String.valueOf(index), id);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * The wheel face: sectors in two alternating colours.
     */
    private static final class PanView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        PanView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            float left = (getWidth() - size) / 2;
            float top = (getHeight() - size) / 2;
            mOval.set(left, top, left + size, top + size);
            float sweep = 360f / SECTORS;
            for (int i = 0; i < SECTORS; i++) {
                mPaint.setColor(COLORS[i % 2]);
                canvas.drawArc(mOval, -90 + i * sweep, sweep, true, mPaint);
            }
        }
    }

    /**
     * The start button: a red disc with a pointer at the top and the word 抽奖.
     */
    private static final class GoDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        GoDrawable(float density) {
            mPaint.setColor(0xFFE53935);
            mText.setColor(0xFFFFFFFF);
            mText.setTextAlign(Paint.Align.CENTER);
            mText.setFakeBoldText(true);
            mSize = (int) (80 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float cx = getBounds().centerX();
            float cy = getBounds().centerY();
            float r = w * 0.35f;
            Path pointer = new Path();
            pointer.moveTo(cx, getBounds().top);
            pointer.lineTo(cx - r * 0.4f, cy - r * 0.8f);
            pointer.lineTo(cx + r * 0.4f, cy - r * 0.8f);
            pointer.close();
            canvas.drawPath(pointer, mPaint);
            canvas.drawCircle(cx, cy, r, mPaint);
            mText.setTextSize(r * 0.6f);
            canvas.drawText("抽奖", cx, cy - (mText.descent() + mText.ascent()) / 2, mText);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
