/*
 * Shows up to three text tags as a horizontal row of coloured bubbles inside a RecyclerView. init
 * reads the colours, backgrounds, text size, spacing and padding once from XML attributes, falling
 * back to resource defaults. setData later applies these values to each item as it binds. setData
 * trims the list with limitTag, adds a left-margin decoration once, and styles items by position
 * modulo three. The view never consumes touches, so taps pass to the parent.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;

import java.util.ArrayList;
import java.util.List;

public class BubbleTagsView extends RecyclerView {

    //气泡中标签颜色
    private int oneBubbleTextColor;
    private int twoBubbleTextColor;
    private int threeBubbleTextColor;
    //气泡背景
    private int oneBubbleBg;
    private int twoBubbleBg;
    private int threeBubbleBg;
    //气泡中字体大小
    private float bubbleTextSize;
    //每个气泡间间距
    private float bubbleMargin;
    //气泡垂直内边距
    private float bubblePaddingV;
    //气泡水平内边距
    private float bubblePaddingH;

    private RVAdapter<String> mAdapter;

    public BubbleTagsView(@NonNull Context context) {
        super(context, null);
        init(context, null);
    }

    public BubbleTagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTagsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Returning false means the list handles no drags or clicks itself, so the user cannot scroll
     * the row and touches fall through to the parent container.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //不消费触摸事件，交给父容器处理
        return false;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // getDimension returns pixels, which is why setData sets the text size with
        // COMPLEX_UNIT_PX.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTagsView);
        oneBubbleTextColor = a.getColor(R.styleable.BubbleTagsView_oneBubbleTextColor, getResources().getColor(R.color.wz_mobile_23bc));
        twoBubbleTextColor = a.getColor(R.styleable.BubbleTagsView_twoBubbleTextColor, getResources().getColor(R.color.wz_mobile_f972));
        threeBubbleTextColor = a.getColor(R.styleable.BubbleTagsView_threeBubbleTextColor, getResources().getColor(R.color.wz_mobile_0080));
        oneBubbleBg = a.getResourceId(R.styleable.BubbleTagsView_oneBubbleBg, R.drawable.shape_bubble_tag_view_r2_bg2);
        twoBubbleBg = a.getResourceId(R.styleable.BubbleTagsView_twoBubbleBg, R.drawable.shape_bubble_tag_view_r2_bg3);
        threeBubbleBg = a.getResourceId(R.styleable.BubbleTagsView_threeBubbleBg, R.drawable.shape_bubble_tag_view_r2_bg4);
        bubbleTextSize = a.getDimension(R.styleable.BubbleTagsView_bubbleTextSize, getResources().getDimension(R.dimen.dp_10));
        bubbleMargin = a.getDimension(R.styleable.BubbleTagsView_bubbleMargin, getResources().getDimension(R.dimen.dp_4));
        bubblePaddingV = a.getDimension(R.styleable.BubbleTagsView_bubblePaddingV, getResources().getDimension(R.dimen.dp_1));
        bubblePaddingH = a.getDimension(R.styleable.BubbleTagsView_bubblePaddingH, getResources().getDimension(R.dimen.dp_3));
        // The TypedArray must be recycled after the last read, so every attribute is read before
        // this.
        a.recycle();
    }

    /**
     * 列表中取前三个标签（元素不为空）
     *
     * @param list
     */
    public List<String> limitTag(List<String> list) {
        // Only the first three entries are examined, and blank ones are dropped rather than
        // replaced, so ["a", "", "b", "c"] yields ["a", "b"]. The list must be non-null because
        // size() is called on it directly.
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                tempList.add(list.get(i));
            }
            // The check runs after the add, so index 2 is still kept before the loop stops.
            if (i + 1 == 3) {
                break;
            }
        }
        return tempList;
    }

    /**
     * 设置标签数据
     *
     * @param list
     */
    public void setData(List<String> list) {
        // A null or empty list returns at once and leaves the current adapter alone, so the tags
        // already shown stay visible.
        if (list != null && list.size() > 0) {
            mAdapter = new RVAdapter<String>(R.layout.layout_game_tag_bubble_item) {
                @Override
                public void convert(RVAdapter.ViewHolder mHolder, String bean, int position) {
                    CardView cardView = mHolder.getView(R.id.cv);
                    TextView textView = mHolder.getView(R.id.tv_content);
                    textView.setText(bean);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubbleTextSize);
                    textView.setPadding((int) bubblePaddingH, (int) bubblePaddingV, (int) bubblePaddingH, (int) bubblePaddingV);
                    // Positions 0, 1 and 2 take the one, two and three styles, so with at most
                    // three items each bubble looks different.
                    switch (position % 3) {
                        case 0:
                            cardView.setBackground(getResources().getDrawable(oneBubbleBg));
                            textView.setTextColor(oneBubbleTextColor);
                            break;
                        case 1:
                            cardView.setBackground(getResources().getDrawable(twoBubbleBg));
                            textView.setTextColor(twoBubbleTextColor);
                            break;
                        case 2:
                            cardView.setBackground(getResources().getDrawable(threeBubbleBg));
                            textView.setTextColor(threeBubbleTextColor);
                            break;
                    }
                }
            };
            // The decoration is added only once because setData can run many times, and each extra
            // decoration would add another bubbleMargin to the offset.
            if (getItemDecorationCount() == 0) {
                addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int itemPosition = parent.getChildAdapterPosition(view);
                        // Every bubble except the first is shifted right by bubbleMargin, so three
                        // bubbles get left offsets 0, margin and margin, and no gap appears before
                        // the first.
                        if (itemPosition != 0) {
                            outRect.left = (int) bubbleMargin;
                        }
                    }
                });
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            setAdapter(mAdapter);
            setLayoutManager(layoutManager);
            mAdapter.replaceAll(limitTag(list));
        }
    }
}
