package com.hz.wzsdk.core.ui.adapter.base;

import android.view.View;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(View view, T item, int position);
}
