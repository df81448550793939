package com.bytedance.sdk.commonsdk.biz.proguard.items;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemProvider;

import java.util.List;

public class ListItemProvider<T> implements ItemProvider {
    public List<T> items;

    public ListItemProvider(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return "";
        }
        return items.get(position);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
