package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Picks the serializer for a class: booleans and arrays have their own, the rest go through fastjson. */
public final class SerializeConfig {
    public static final SerializeConfig globalInstance = new SerializeConfig();
    private static final ObjectSerializer GENERIC = new ObjectSerializer() {
    };
    private final Map<Class<?>, ObjectSerializer> serializers = new ConcurrentHashMap<>();

    public SerializeConfig() {
        serializers.put(Boolean.class, BooleanCodec.INSTANCE);
        serializers.put(boolean.class, BooleanCodec.INSTANCE);
    }

    public ObjectSerializer getObjectWriter(Class<?> clazz) {
        ObjectSerializer serializer = serializers.get(clazz);
        if (serializer == null) {
            if (clazz.isArray()) {
                Class<?> component = clazz.getComponentType();
                serializer = new ArraySerializer(component, getObjectWriter(component));
            } else {
                serializer = GENERIC;
            }
            serializers.put(clazz, serializer);
        }
        return serializer;
    }
}
