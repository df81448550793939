package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

/** Supplies the items of a list by position. */
public interface ItemProvider {
    Object getItem(int position);

    int getItemsCount();

    int indexOf(Object item);
}
