// Stand-in for the Pangle bridge protocol's EventListener: receives an event code with its values.
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    ValueSet onEvent(int eventCode, ValueSet values);
}
