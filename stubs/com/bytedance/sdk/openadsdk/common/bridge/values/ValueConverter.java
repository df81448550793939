// Stand-in for the Pangle ad SDK's ValueConverter: turns a bridged value into a ValueSet.
package com.bytedance.sdk.openadsdk.common.bridge.values;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueConverter {
    /** A ValueSet stays as it is and a Bridge gives its values; anything else gives null. */
    public static ValueSet convert(Object value) {
        if (value instanceof ValueSet) {
            return (ValueSet) value;
        }
        return value instanceof Bridge ? ((Bridge) value).values() : null;
    }
}
