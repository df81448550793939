/*
 * Shows a list that collapses to its first five items, or expands to all of them, behind a toggle
 * row. Every add, addAll and replaceAll call first records items in mFlexibleData, which holds the
 * full list. Once that list passes the threshold, changeData rebuilds the displayed list from it
 * and appends a null placeholder. The view-type and bind overrides treat that last displayed
 * position as the toggle row. The inner holder flips the shared status field on click and then
 * calls changeData.
 */
package com.hz.wzsdk.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FlexibleRVAdapter<T> extends RVAdapter<T> {
    /**
     * At or below this count no toggle row is shown; above it, the collapsed view keeps exactly
     * this many items.
     */
    private static final int FLEXIBLE_THRESHOLD = 5;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_FLEXIBLE = 1;
    /**
     * -1 means collapsed, and changeData and notifyChange treat any other value as expanded; a
     * click negates it, so -1 and 1 alternate.
     */
    private int status = -1;


    public List<T> mFlexibleData = new ArrayList<>();


    public FlexibleRVAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public void add(T t) {
        if (t == null) {
            return;
        }
        // Recorded before the check so the full list stays complete; the sixth item rebuilds the
        // displayed list instead of being appended.
        mFlexibleData.add(t);
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            changeData();
        } else {
            super.add(t);
        }
    }

    @Override
    public void addAll(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mFlexibleData.addAll(list);
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            changeData();
        } else {
            super.addAll(list);
        }
    }

    /**
     * With 8 items, collapsed gives items 0–4 plus null (6 rows) and expanded gives all 8 plus
     * null (9 rows); at 5 or fewer items it does nothing.
     */
    public void changeData() {
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            List<T> data = new ArrayList<>();
            if (status == -1) {
                data.addAll(mFlexibleData.subList(0, FLEXIBLE_THRESHOLD));
                // The null placeholder makes the displayed size exceed five, which is what the
                // view-type and bind checks rely on.
                data.add(null);
            } else {
                data.addAll(mFlexibleData);
                data.add(null);
            }
            // Calls the base version because this class's replaceAll would copy the placeholder
            // list into mFlexibleData.
            super.replaceAll(data);
        }
    }

    @Override
    public void replaceAll(List<T> list) {
        if (list == null) {
            return;
        }
        // Cleared first so the full list mirrors the new one instead of growing.
        mFlexibleData.clear();
        mFlexibleData.addAll(list);
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            changeData();
        } else {
            super.replaceAll(list);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == ITEM_VIEW_TYPE_FLEXIBLE) {
            return new FlexibleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_flexible, parent, false));
        }
        if (mItemLayoutId == 0) {
            return getViewHolder(parent, getItemView());
        }
        return getViewHolder(parent, mItemLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips base binding for the toggle row, whose item is the null placeholder.
        if (getDataSize() > FLEXIBLE_THRESHOLD && position == getDataSize() - 1) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getDataSize() > FLEXIBLE_THRESHOLD && position == getDataSize() - 1) {
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        if (getDataSize() > FLEXIBLE_THRESHOLD && position == getDataSize() - 1) {
            return ITEM_VIEW_TYPE_FLEXIBLE;
        } else
            return ITEM_VIEW_TYPE_NORMAL;
    }

    public class FlexibleViewHolder extends ViewHolder {
        public TextView tvOpen;
        public TextView tvShrink;

        public FlexibleViewHolder(View itemView) {
            super(itemView);
            tvOpen = itemView.findViewById(R.id.tv_open);
            tvShrink = itemView.findViewById(R.id.tv_shrink);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSwitch();
                }
            });
            notifyChange();
        }

        private void onSwitch() {
            // Labels are updated before changeData swaps the displayed list.
            status = status * -1;
            notifyChange();
            changeData();
        }

        public void notifyChange() {
            if (status == -1) {
                tvOpen.setVisibility(View.VISIBLE);
                tvShrink.setVisibility(View.GONE);
            } else {
                tvOpen.setVisibility(View.GONE);
                tvShrink.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Does not refresh the list; the value applies at the next changeData call.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
