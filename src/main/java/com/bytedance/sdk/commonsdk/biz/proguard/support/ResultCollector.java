package com.bytedance.sdk.commonsdk.biz.proguard.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ResultCollector {
    public final ArrayList<Object> items;

    public ResultCollector(int initialCapacity) {
        this.items = new ArrayList<Object>(initialCapacity);
    }

    public void add(Object element) {
        this.items.add(element);
    }


    /**
     * Adds every element of an array, collection, iterable or iterator; null is ignored.
     */
    public void addAny(Object element) {
        if (element == null) {
            return;
        } else if (element instanceof Object[]) {
            Object[] array = (Object[]) element;
            if (array.length > 0) {
                items.ensureCapacity(items.size() + array.length);
                Collections.addAll(items, array);
            }
        } else if (element instanceof Collection<?>) {
            items.addAll((Collection<?>) element);
        } else if (element instanceof Iterable<?>) {
            for (Object item : (Iterable<?>) element) {
                items.add(item);
            }
        } else if (element instanceof Iterator<?>) {
            Iterator<?> iterator = (Iterator<?>) element;
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("" + element.getClass());
        }
    }

    public int size() {
        return items.size();
    }

    public Object[] toArray(Object[] array) {
        return items.toArray(array);
    }
}
