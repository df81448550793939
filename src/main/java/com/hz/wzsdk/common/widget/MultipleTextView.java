package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hz.wzsdk.common.R;

/**
 * A text of three parts, prefix + content + suffix, each with its own colour and size (by default
 * the view's). Attributes: mtv_prefixText, mtv_contentText, mtv_suffixText, their *Color and
 * *Size.
 */
public class MultipleTextView extends TextView {
    private final CharSequence[] mTexts = new CharSequence[3];
    private final int[] mColors = new int[3];
    private final int[] mSizes = new int[3];

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = getCurrentTextColor();
        int size = (int) getTextSize();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
        mTexts[0] = ta.getText(R.styleable.MultipleTextView_mtv_prefixText);
        mTexts[1] = ta.getText(R.styleable.MultipleTextView_mtv_contentText);
        mTexts[2] = ta.getText(R.styleable.MultipleTextView_mtv_suffixText);
        mColors[0] = ta.getColor(R.styleable.MultipleTextView_mtv_prefixTextColor, color);
        mColors[1] = ta.getColor(R.styleable.MultipleTextView_mtv_contentTextColor, color);
        mColors[2] = ta.getColor(R.styleable.MultipleTextView_mtv_suffixTextColor, color);
        mSizes[0] = ta.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_prefixTextSize, size);
        mSizes[1] = ta.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_contentTextSize, size);
        mSizes[2] = ta.getDimensionPixelSize(R.styleable.MultipleTextView_mtv_suffixTextSize, size);
        ta.recycle();
        if (mTexts[0] != null || mTexts[1] != null || mTexts[2] != null) {
            refresh();
        }
    }

    public void setPrefixText(CharSequence text) {
        setPart(0, text);
    }

    public void setContentText(CharSequence text) {
        setPart(1, text);
    }

    public void setSuffixText(CharSequence text) {
        setPart(2, text);
    }

    public void setPrefixTextColor(int color) {
        setPartColor(0, color);
    }

    public void setContentTextColor(int color) {
        setPartColor(1, color);
    }

    public void setSuffixTextColor(int color) {
        setPartColor(2, color);
    }

    CharSequence getPart(int index) {
        return mTexts[index];
    }

    void setPart(int index, CharSequence text) {
        mTexts[index] = text;
        refresh();
    }

    private void setPartColor(int index, int color) {
        mColors[index] = color;
        refresh();
    }

    private void refresh() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < 3; i++) {
            if (mTexts[i] == null || mTexts[i].length() == 0) {
                continue;
            }
            int start = sb.length();
            sb.append(mTexts[i]);
            sb.setSpan(new ForegroundColorSpan(mColors[i]), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(mSizes[i]), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sb);
    }
}
