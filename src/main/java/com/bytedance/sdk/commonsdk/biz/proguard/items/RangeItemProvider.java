package com.bytedance.sdk.commonsdk.biz.proguard.items;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemProvider;

public class RangeItemProvider implements ItemProvider {

    public int start;

    public int end;

    public RangeItemProvider(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < getItemsCount()) {
            return start + position;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemsCount() {
        return end - start + 1;
    }

    @Override
    public int indexOf(Object item) {
        try {
            int i = (Integer) item;
            return i - start;
        } catch (Exception e) {
            return -1;
        }
    }
}
