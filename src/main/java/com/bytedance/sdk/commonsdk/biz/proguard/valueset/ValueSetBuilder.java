package com.bytedance.sdk.commonsdk.biz.proguard.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * Builds a ValueSet: typed values under integer keys. A value may be a ValueSet.ValueGetter, which
 * is asked for the value each time it is read.
 */
public final class ValueSetBuilder {
    /** An empty set. */
    public static final ValueSet DEFAULT_VALUES = new Values(new SparseArray<Object>());
    /** Answers every bridge call with the default of the type asked for under -99999985: false for booleans, else null. */
    public static final Function<SparseArray<Object>, Object> DEFAULT_FUNCTION = new Function<SparseArray<Object>, Object>() {
        @Override
        public Object apply(SparseArray<Object> args) {
            Object type = args != null ? args.get(-99999985) : null;
            return type == Boolean.class || type == boolean.class ? Boolean.FALSE : null;
        }
    };

    private final SparseArray<Object> values;

    private ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<Object>());
    }

    /** Starts from a copy of the array; null gives an empty builder. */
    public static ValueSetBuilder from(SparseArray<Object> array) {
        return new ValueSetBuilder(array != null ? array.clone() : new SparseArray<Object>());
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putLong(int key, long value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(values.clone());
    }

    private static final class Values implements ValueSet {
        private final SparseArray<Object> values;

        Values(SparseArray<Object> values) {
            this.values = values;
        }

        private Object get(int key) {
            Object value = values.get(key);
            return value instanceof ValueGetter ? ((ValueGetter) value).get() : value;
        }

        @Override
        public int intValue(int key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        @Override
        public float floatValue(int key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).floatValue() : 0f;
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = get(key);
            return value instanceof Boolean && (Boolean) value;
        }

        @Override
        public String stringValue(int key) {
            Object value = get(key);
            return value instanceof String ? (String) value : null;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = get(key);
            return type != null && type.isInstance(value) ? type.cast(value) : null;
        }

        /** A copy, so callers may add to it. */
        @Override
        public SparseArray<Object> sparseArray() {
            return values.clone();
        }
    }
}
