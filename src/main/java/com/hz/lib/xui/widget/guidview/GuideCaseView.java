package com.hz.lib.xui.widget.guidview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A dimmed overlay over the whole activity with one highlighted (cut-out) area and an optional
 * picture beside it. Built with {@link Builder}, shown with {@link #show()}. Tapping the
 * highlighted area tells the focus listener and closes the overlay (with the exit animation when
 * one is set); taps elsewhere close it only when closeOnTouch is on.
 */
@SuppressLint("ViewConstructor")
public class GuideCaseView extends FrameLayout {

    private static final int DIM_COLOR = Color.argb(0xB3, 0, 0, 0);

    private final Builder mBuilder;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mFocusRect = new RectF();
    private final int[] mOwnLocation = new int[2];
    private boolean mClosing;

    private GuideCaseView(Builder builder) {
        super(builder.mActivity);
        mBuilder = builder;
        setWillNotDraw(false);
        setClickable(true);
        mPaint.setColor(DIM_COLOR);
        if (builder.mPictureResId != 0) {
            ImageView picture = new ImageView(builder.mActivity);
            picture.setImageResource(builder.mPictureResId);
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(
                    builder.mPictureWidth > 0 ? builder.mPictureWidth : LayoutParams.WRAP_CONTENT,
                    builder.mPictureHeight > 0 ? builder.mPictureHeight : LayoutParams.WRAP_CONTENT);
            lp.gravity = builder.mPictureGravity | Gravity.TOP;
            int horizontal = Gravity.getAbsoluteGravity(builder.mPictureGravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.RIGHT) {
                lp.rightMargin = builder.mPictureOffsetX;
            } else {
                lp.leftMargin = builder.mPictureOffsetX;
            }
            lp.topMargin = builder.mPictureOffsetY;
            addView(picture, lp);
        }
    }

    /**
     * Adds the overlay on top of the activity's window content.
     */
    public void show() {
        if (getParent() != null || mBuilder.mActivity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) mBuilder.mActivity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the overlay off the screen at once; calling it again does nothing.
     */
    public void removeView() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        clearAnimation();
        parent.removeView(this);
        if (mBuilder.mDismissListener != null) {
            mBuilder.mDismissListener.onDismiss(null);
        }
    }

    private void close(boolean skipped) {
        if (mClosing) {
            return;
        }
        mClosing = true;
        if (skipped && mBuilder.mDismissListener != null) {
            DismissListener listener = mBuilder.mDismissListener;
            mBuilder.mDismissListener = null;
            listener.onSkipped(null);
        }
        Animation exit = mBuilder.mExitAnimation;
        if (exit == null) {
            removeView();
            return;
        }
        // the caller's AnimationListener on the exit animation removes the view when it ends;
        // this removal afterwards covers an animation without one
        startAnimation(exit);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView();
            }
        }, exit.getDuration() + exit.getStartOffset() + 50);
    }

    private void computeFocus() {
        float cx = mBuilder.mFocusX;
        float cy = mBuilder.mFocusY;
        if (mBuilder.mFitWindowsAuto) {
            // the focus position is given in screen coordinates
            getLocationOnScreen(mOwnLocation);
            cx -= mOwnLocation[0];
            cy -= mOwnLocation[1];
        }
        if (mBuilder.mFocusShape == FocusShape.CIRCLE) {
            float radius = (float) (Math.hypot(mBuilder.mFocusWidth, mBuilder.mFocusHeight) / 2
                    * mBuilder.mFocusCircleRadiusFactor);
            mFocusRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        } else {
            mFocusRect.set(cx - mBuilder.mFocusWidth / 2f, cy - mBuilder.mFocusHeight / 2f,
                    cx + mBuilder.mFocusWidth / 2f, cy + mBuilder.mFocusHeight / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeFocus();
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mBuilder.mFocusShape == FocusShape.CIRCLE) {
            mPath.addOval(mFocusRect, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mFocusRect, mBuilder.mRoundRectRadius, mBuilder.mRoundRectRadius, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !mClosing) {
            computeFocus();
            if (mFocusRect.contains(event.getX(), event.getY())) {
                if (mBuilder.mFocusListener != null) {
                    mBuilder.mFocusListener.onClicklistener();
                }
                close(false);
            } else if (mBuilder.mCloseOnTouch) {
                close(true);
            }
        }
        // the overlay takes every touch so nothing below it reacts
        return true;
    }

    public static class Builder {
        private final Activity mActivity;
        private int mFocusX;
        private int mFocusY;
        private int mFocusWidth;
        private int mFocusHeight;
        private focusRectAtPositionListener mFocusListener;
        private int mPictureResId;
        private int mPictureWidth;
        private int mPictureHeight;
        private int mPictureGravity = Gravity.START;
        private int mPictureOffsetX;
        private int mPictureOffsetY;
        private FocusShape mFocusShape = FocusShape.CIRCLE;
        private double mFocusCircleRadiusFactor = 1;
        private int mRoundRectRadius;
        private boolean mCloseOnTouch = true;
        private boolean mFitWindowsAuto;
        private Animation mExitAnimation;
        private DismissListener mDismissListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /**
         * The highlighted area: its centre (x, y) and its width and height, in pixels.
         */
        public Builder focusRectAtPosition(int x, int y, int width, int height, focusRectAtPositionListener listener) {
            mFocusX = x;
            mFocusY = y;
            mFocusWidth = width;
            mFocusHeight = height;
            mFocusListener = listener;
            return this;
        }

        public Builder picture(int resId) {
            return picture(resId, 0, 0);
        }

        public Builder picture(int resId, int width, int height) {
            mPictureResId = resId;
            mPictureWidth = width;
            mPictureHeight = height;
            return this;
        }

        /**
         * Horizontal side of the overlay the picture keeps to (Gravity.START, RIGHT ...).
         */
        public Builder pictureGravity(int gravity) {
            mPictureGravity = gravity;
            return this;
        }

        /**
         * Distance of the picture from its side of the overlay.
         */
        public Builder pictureOffSetX(int offsetX) {
            mPictureOffsetX = offsetX;
            return this;
        }

        /**
         * Distance of the picture from the top of the overlay.
         */
        public Builder pictureOffSetY(int offsetY) {
            mPictureOffsetY = offsetY;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            mFocusShape = shape;
            return this;
        }

        /**
         * For FocusShape.CIRCLE: the circle's radius is half the area's diagonal times factor.
         */
        public Builder focusCircleRadiusFactor(double factor) {
            mFocusCircleRadiusFactor = factor;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            mRoundRectRadius = radius;
            return this;
        }

        /**
         * Whether a tap outside the highlighted area closes the overlay (on by default).
         */
        public Builder closeOnTouch(boolean closeOnTouch) {
            mCloseOnTouch = closeOnTouch;
            return this;
        }

        /**
         * The focus position is in screen coordinates and is mapped into the overlay.
         */
        public Builder fitWindowsAuto() {
            mFitWindowsAuto = true;
            return this;
        }

        /**
         * The overlay never animates its highlighted area; kept for the callers that ask for it.
         */
        public Builder disableFocusAnimation() {
            return this;
        }

        public Builder exitAnimation(Animation animation) {
            mExitAnimation = animation;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
