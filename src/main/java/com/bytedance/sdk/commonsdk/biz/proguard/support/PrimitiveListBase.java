package com.bytedance.sdk.commonsdk.biz.proguard.support;

/**
 * Base of the fixed-capacity lists of primitives: a subclass holds the array, this class counts
 * the elements in it and copies them out.
 */
public abstract class PrimitiveListBase<T> {

    private final int capacity;
    protected int size;

    public PrimitiveListBase(int capacity) {
        this.capacity = capacity;
    }

    public abstract int sizeOf(T container);

    /** Makes room for newSize elements: the list then counts that many. */
    protected void ensureCapacity(int newSize) {
        if (newSize > capacity) {
            throw new IndexOutOfBoundsException("capacity " + capacity + ", size " + newSize);
        }
        size = newSize;
    }

    protected int totalSize() {
        return size;
    }

    protected T toArray(T values, T result) {
        System.arraycopy(values, 0, result, 0, size);
        return result;
    }
}
