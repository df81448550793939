package com.bytedance.sdk.commonsdk.biz.proguard.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/** Builds the values of a bridge event from one or more ValueSets, whose entries it takes over. */
public final class ValueSetWrapper {
    private final ValueSetBuilder builder = ValueSetBuilder.create();

    private ValueSetWrapper() {
    }

    public static ValueSetWrapper create() {
        return new ValueSetWrapper();
    }

    public ValueSetWrapper wrap(ValueSet values) {
        if (values != null) {
            SparseArray<Object> array = values.sparseArray();
            for (int i = 0; i < array.size(); i++) {
                builder.putObject(array.keyAt(i), array.valueAt(i));
            }
        }
        return this;
    }

    public ValueSet build() {
        return builder.build();
    }
}
