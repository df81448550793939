package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Map key made of two classes; setClasses lets one instance be reused for lookups. */
public final class MultiClassKey {
    private Class<?> first;
    private Class<?> second;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        setClasses(first, second);
    }

    public void setClasses(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) o;
        return first == other.first && second == other.second;
    }

    @Override
    public int hashCode() {
        return 31 * (first != null ? first.hashCode() : 0) + (second != null ? second.hashCode() : 0);
    }
}
