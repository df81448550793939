// Stand-in for the Pangle bridge protocol's Bridge: a call by integer key with ValueSet arguments.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int key, ValueSet args, Class<T> type);

    ValueSet values();
}
