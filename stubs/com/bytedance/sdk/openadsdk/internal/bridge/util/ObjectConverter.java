// Stand-in for the Pangle ad SDK's ObjectConverter: turns a bridged object into a Bridge.
package com.bytedance.sdk.openadsdk.internal.bridge.util;

import com.bykv.vk.openvk.api.proto.Bridge;

public class ObjectConverter {
    /** A Bridge stays as it is; anything else gives null. */
    public static Bridge convert(Object value) {
        return value instanceof Bridge ? (Bridge) value : null;
    }
}
