package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Picks the Deserializer for a type: Boolean has its codec; other types are parsed and cast. */
public class DeserializerRegistry {
    private static final Deserializer GENERIC = new Deserializer() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> T deserialize(JsonParser parser, Type type, Object fieldName) {
            Object value = parser.parse(fieldName);
            return (T) (type instanceof Class ? TypeUtils.castTo(value, (Class<?>) type) : value);
        }
    };
    public final Map<Type, Deserializer> deserializers = new ConcurrentHashMap<>();

    public DeserializerRegistry() {
        deserializers.put(Boolean.class, BooleanCodec.INSTANCE);
        deserializers.put(boolean.class, BooleanCodec.INSTANCE);
    }

    public Deserializer getDeserializer(Type type) {
        Deserializer d = deserializers.get(type);
        return d != null ? d : GENERIC;
    }

    public Deserializer getTypeDeserializer(Type type) {
        return getDeserializer(type);
    }

    public Deserializer getDeserializer(Class<?> clazz, Type type) {
        Deserializer d = deserializers.get(type);
        return d != null ? d : getDeserializer(clazz);
    }
}
