package com.hz.wzsdk.common.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.common.R;

import java.util.Arrays;

/**
 * Tabs over a ViewPager, one per page, titled with the adapter's page titles and sharing the width.
 * The selected tab is coloured and underlined; the underline follows the paging. A tab with a
 * positive dot number shows it in a red badge. Attributes: stl_textSelectColor,
 * stl_textUnselectColor, stl_indicatorColor.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSelectColor;
    private final int mUnselectColor;
    private final float mDensity;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mOffset;
    private int[] mDotNums = new int[0];

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mSelectColor = ta.getColor(R.styleable.SlidingTabLayout_stl_textSelectColor, 0xFFFF5A3C);
        mUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_stl_textUnselectColor, 0xFF666666);
        mIndicatorPaint.setColor(ta.getColor(R.styleable.SlidingTabLayout_stl_indicatorColor, mSelectColor));
        ta.recycle();
        mDotPaint.setColor(0xFFF31616);
        mDotTextPaint.setColor(0xFFFFFFFF);
        mDotTextPaint.setTextSize(10 * mDensity);
        mDotTextPaint.setTextAlign(Paint.Align.CENTER);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /**
     * @param dotNums the first badge number of each tab (may be null)
     */
    public void setViewPager(ViewPager viewPager, int[] dotNums) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mTabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(v -> setCurrentTab(position));
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        mDotNums = dotNums == null ? new int[count] : Arrays.copyOf(dotNums, count);
        mCurrentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int index) {
        mCurrentTab = index;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
        updateTabs();
    }

    public void setDotNum(int[] dotNums) {
        mDotNums = dotNums == null ? new int[0] : dotNums.clone();
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == mCurrentTab ? mSelectColor : mUnselectColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mTabs.getChildCount();
        if (count == 0 || mCurrentTab >= count) {
            return;
        }
        View tab = mTabs.getChildAt(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mOffset > 0 && mCurrentTab + 1 < count) {
            View next = mTabs.getChildAt(mCurrentTab + 1);
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - 3 * mDensity, right - inset, getHeight(), mIndicatorPaint);
        float radius = 8 * mDensity;
        for (int i = 0; i < count && i < mDotNums.length; i++) {
            if (mDotNums[i] <= 0) {
                continue;
            }
            View t = mTabs.getChildAt(i);
            float cx = t.getRight() - radius * 2;
            float cy = radius * 1.5f;
            canvas.drawCircle(cx, cy, radius, mDotPaint);
            String text = mDotNums[i] > 99 ? "99+" : String.valueOf(mDotNums[i]);
            canvas.drawText(text, cx, cy - (mDotTextPaint.descent() + mDotTextPaint.ascent()) / 2, mDotTextPaint);
        }
    }
}
