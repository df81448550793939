/*
 * Builds a row or grid of mSize TextView tabs from styled attributes, keeps one tab highlighted
 * and can mirror a bound ViewPager. The constructor reads the attributes, then initView inflates
 * each tab and gives it the id 1000+i, so RelativeLayout rules can refer to neighbouring tabs by
 * computed ids. A tab click goes through the bound pager if there is one, otherwise through
 * setCurrentItem. onPageSelected feeds pager changes back into setCurrentItem, which stores the
 * index and calls updateView to restyle every child. The drawable and colour setters change only
 * fields, so they take effect on the next updateView.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.R;

public class SwitchButton extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private int mStyle;
    private int mColumn;
    /**
     * mSize is the number of tabs (default 1). mCurrentIndex is the highlighted tab and starts at
     * 0.
     */
    private int mSize, mCurrentIndex = 0;
    private int textResId;
    private float mSpacingX, mSpacingY, mItemWidth, mItemHeight;
    private float mTextSize;
    private int mSelDrawable, mUnselectDrawable, mTextSelectColor, mTextUnselectColor;
    private ViewPager mViewPager;
    private OnSwitchListener mListener;

    public SwitchButton(Context context) {
        this(context, null, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WzSwitchButton);
        mSize = typedArray.getInt(R.styleable.WzSwitchButton_size, 1);
        mStyle = typedArray.getInt(R.styleable.WzSwitchButton_style, 0);
        mColumn = typedArray.getInt(R.styleable.WzSwitchButton_column, 1);
        textResId = typedArray.getResourceId(R.styleable.WzSwitchButton_texts, 0);
        mSpacingX = typedArray.getDimension(R.styleable.WzSwitchButton_spacing_x, 0);
        mSpacingY = typedArray.getDimension(R.styleable.WzSwitchButton_spacing_y, 0);
        mItemWidth = typedArray.getDimension(R.styleable.WzSwitchButton_itemWidth, ResUtils.getDimens(R.dimen.dp_80));
        mItemHeight = typedArray.getDimension(R.styleable.WzSwitchButton_itemHeight, ResUtils.getDimens(R.dimen.dp_32));
        mTextSize = typedArray.getDimension(R.styleable.WzSwitchButton_textSize, ResUtils.getDimens(R.dimen.dp_14));
        mSelDrawable = typedArray.getResourceId(R.styleable.WzSwitchButton_selectDrawable, R.drawable.shape_common_button_r19_bg1);
        mUnselectDrawable = typedArray.getResourceId(R.styleable.WzSwitchButton_unselectDrawable, R.drawable.shape_common_button_r19_bg2);
        mTextSelectColor = typedArray.getColor(R.styleable.WzSwitchButton_textSelectColor, ResUtils.getColor(R.color.color_ff4949));
        mTextUnselectColor = typedArray.getColor(R.styleable.WzSwitchButton_textUnselectColor, ResUtils.getColor(R.color.hzwz_color_666666));
        typedArray.recycle();
        initView();
    }

    private void initView() {
        String[] textList = null;
        if (textResId != 0) {
            textList = ResUtils.getStringArray(textResId);
        }
        // Style 0 wraps a single row. Other styles fix the width to the columns plus the gaps
        // between them; for example, item width 80px, 3 columns and spacing 10px give 3*80+2*10 =
        // 260px.
        if (mStyle == 0) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.setLayoutParams(layoutParams);
        } else {
            int width = (int) (mItemWidth * mColumn + (mColumn - 1) * mSpacingX);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, LayoutParams.WRAP_CONTENT);
            this.setLayoutParams(layoutParams);
        }
        for (int i = 0; i < mSize; i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_button, null, true);
            LayoutParams layoutParams = new LayoutParams((int) mItemWidth, (int) mItemHeight);
            view.setTextSize(DensityUtils.px2sp(mTextSize));
            // Ids start at 1000 so each tab can point at the previous one as 999+i and at the tab
            // above as 1000-mColumn+i.
            view.setId(1000 + i);
            // Tabs beyond the end of the text array stay empty.
            if (textList != null && textList.length >= i + 1) {
                view.setText(textList[i]);
            }
            // Style 0 puts every tab after the first to the right of the previous tab, with
            // mSpacingX as the left margin.
            if (mStyle == 0 && i != 0) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, 999 + i);
                layoutParams.setMargins((int) mSpacingX, 0, 0, 0);
            } else {
                int x = 0, y = 0;
                // Grid layout. Tab i goes right of tab i-1 unless it starts a row, and below tab
                // i-mColumn once past the first row. For example, with 3 columns, tab 4 goes right
                // of id 1003 and below id 1001.
                if (i % mColumn != 0) {
                    x = (int) mSpacingX;
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, 999 + i);
                }
                if (i >= mColumn) {
                    y = (int) mSpacingY;
                    layoutParams.addRule(RelativeLayout.BELOW, 1000 - mColumn + i);
                }
                layoutParams.setMargins(x, y, 0, 0);
            }
            // The index stored in the tag is read back in the click handler.
            view.setTag(i);
            addView(view, layoutParams);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int currentIndex = (int) v.getTag();
                        // With a bound pager, mCurrentIndex is not set here. The highlight moves
                        // when the pager reports the page back through onPageSelected.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(currentIndex);
                        } else {
                            SwitchButton.this.setCurrentItem(currentIndex);
                        }
                        if (mListener != null) {
                            mListener.onSwitch(v, currentIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        updateView();
    }

    /**
     * Casts every child to TextView, so only the tabs may be added as children. The selected tab
     * gets dp_16 text and the others dp_14, which overrides the textSize attribute applied in
     * initView.
     */
    private void updateView() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setGravity(Gravity.CENTER);
            if (mCurrentIndex == i) {
                view.setBackgroundResource(mSelDrawable);
                view.setTextColor(mTextSelectColor);
                view.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_16)));
            } else {
                view.setBackgroundResource(mUnselectDrawable);
                view.setTextColor(mTextUnselectColor);
                view.setTextSize(DensityUtils.px2sp(ResUtils.getDimens(R.dimen.dp_14)));
            }
        }
    }

    public int setCurrentItem(int currentItem) {
        // Indexes at or beyond mSize are ignored and nothing changes, yet the argument is still
        // returned.
        if (currentItem + 1 > mSize) {
            return currentItem;
        }
        mCurrentIndex = currentItem;
        // Keeps a bound pager on the same page when the selection comes from code rather than from
        // the pager.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentItem);
        }
        updateView();
        return currentItem;
    }

    /**
     * 设置绑定的ViewPager
     *
     * @param viewPager    ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // The pager must have its adapter set before it is bound.
        if (viewPager == null|| viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = viewPager;
        // Removing first means that binding the same pager twice registers this listener only
        // once.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    public void updateText(String[] title) {
        // Applies only when the array covers every tab; a shorter array is ignored entirely.
        if (title != null && title.length >= getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                TextView view = (TextView) getChildAt(i);
                view.setText(title[i]);
                view.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager swipes and pager-driven changes reach the highlight through this call.
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.mListener = onSwitchListener;
    }

    /**
     * Changing this field does not restyle the tabs; the change shows on the next selection.
     */
    public void setmSelDrawable(int mSelDrawable) {
        this.mSelDrawable = mSelDrawable;
    }

    public void setmTextSelectColor(int mTextSelectColor) {
        this.mTextSelectColor = mTextSelectColor;
    }

    public void setmTextUnselectColor(int mTextUnselectColor) {
        this.mTextUnselectColor = mTextUnselectColor;
    }

    public void setmUnselectDrawable(int mUnselectDrawable) {
        this.mUnselectDrawable = mUnselectDrawable;
    }

    public interface OnSwitchListener {
        void onSwitch(View view, int currentIndex);
    }
}
