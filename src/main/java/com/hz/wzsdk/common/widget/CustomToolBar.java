package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.R;

/**
 * Title bar: a back button on the left, the title in the middle, a right text (ctb_rightText) and
 * a second right icon (ctb_right2Icon). Attributes: ctb_title, ctb_titleColor, ctb_showBack.
 */
public class CustomToolBar extends RelativeLayout {
    private final ImageView mIvBack;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private final ImageView mIvRight2;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(44);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        int titleColor = ta.getColor(R.styleable.CustomToolBar_ctb_titleColor, 0xFF333333);

        mIvBack = new ImageView(context);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER);
        mIvBack.setImageDrawable(new BackArrow(titleColor, dp(2)));
        mIvBack.setVisibility(ta.getBoolean(R.styleable.CustomToolBar_ctb_showBack, true) ? VISIBLE : GONE);
        LayoutParams backLp = new LayoutParams(size, size);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(mIvBack, backLp);

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(titleColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setSingleLine();
        mTvTitle.setText(ta.getText(R.styleable.CustomToolBar_ctb_title));
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, titleLp);

        mTvRight = new TextView(context);
        mTvRight.setTextColor(titleColor);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setPadding(dp(12), 0, dp(12), 0);
        CharSequence rightText = ta.getText(R.styleable.CustomToolBar_ctb_rightText);
        mTvRight.setText(rightText);
        mTvRight.setVisibility(rightText == null ? GONE : VISIBLE);
        mTvRight.setId(View.generateViewId());
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mTvRight, rightLp);

        mIvRight2 = new ImageView(context);
        mIvRight2.setScaleType(ImageView.ScaleType.CENTER);
        Drawable right2 = ta.getDrawable(R.styleable.CustomToolBar_ctb_right2Icon);
        mIvRight2.setImageDrawable(right2);
        mIvRight2.setVisibility(right2 == null ? GONE : VISIBLE);
        LayoutParams right2Lp = new LayoutParams(size, size);
        right2Lp.addRule(LEFT_OF, mTvRight.getId());
        right2Lp.alignWithParent = true;
        right2Lp.addRule(CENTER_VERTICAL);
        addView(mIvRight2, right2Lp);
        ta.recycle();
        setMinimumHeight(size);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    public void setOnBackClickListener(final OnBackClickListener listener) {
        mIvBack.setOnClickListener(v -> listener.onClick(mIvBack));
    }

    public void setOnRightClickListener(final OnRightClickListener listener) {
        mTvRight.setOnClickListener(listener::onClick);
    }

    public void setOnRight2ClickListener(final OnRight2ClickListener listener) {
        mIvRight2.setOnClickListener(listener::onClick);
    }

    public interface OnBackClickListener {
        void onClick(ImageView back);
    }

    public interface OnRightClickListener {
        void onClick(View view);
    }

    public interface OnRight2ClickListener {
        void onClick(View view);
    }

    /**
     * A left-pointing chevron in the title colour.
     */
    private static final class BackArrow extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        BackArrow(int color, int stroke) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mSize = stroke * 10;
        }

        @Override
        public void draw(Canvas canvas) {
            float half = mSize / 2f;
            Path path = new Path();
            path.moveTo(half * 1.5f, half * 0.2f);
            path.lineTo(half * 0.5f, half);
            path.lineTo(half * 1.5f, half * 1.8f);
            canvas.drawPath(path, mPaint);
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
