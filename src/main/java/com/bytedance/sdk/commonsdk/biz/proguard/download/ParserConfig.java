package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** Describes one field to deserialize: its name, declared class and generic type, and date format. */
public class ParserConfig {
    public final String name;
    public final Class<?> clazz;
    public final Type type;
    public final String format;

    public ParserConfig(String name, Class<?> clazz, Type type, String format) {
        this.name = name;
        this.clazz = clazz;
        this.type = type;
        this.format = format;
    }

    /**
     * Resolves a field type declared with the owner's type variables against the actual type
     * arguments, e.g. T in Box<T> read as Box<String> gives String.
     */
    public static Type getFieldType(Class<?> owner, Type ownerType, Type fieldType) {
        if (!(ownerType instanceof ParameterizedType) || !(fieldType instanceof TypeVariable)) {
            return fieldType;
        }
        TypeVariable<?>[] vars = owner.getTypeParameters();
        Type[] args = ((ParameterizedType) ownerType).getActualTypeArguments();
        for (int i = 0; i < vars.length && i < args.length; i++) {
            if (vars[i].getName().equals(((TypeVariable<?>) fieldType).getName())) {
                return args[i];
            }
        }
        return fieldType;
    }
}
