package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class TypeUtils {
    private TypeUtils() {
    }

    /** Converts a parsed JSON value to Boolean: numbers are true when 1, strings "true"/"1"/"Y". */
    public static Boolean cast(Object value) {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }
        if (value instanceof String) {
            String s = (String) value;
            if (s.isEmpty() || "null".equals(s) || "NULL".equals(s)) {
                return null;
            }
            if ("true".equalsIgnoreCase(s) || "1".equals(s) || "Y".equalsIgnoreCase(s)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s) || "N".equalsIgnoreCase(s)) {
                return Boolean.FALSE;
            }
        }
        throw new JSONException("can not cast to boolean, value : " + value);
    }

    /** Converts a parsed JSON value to the class, as fastjson does for beans and plain values. */
    public static Object castTo(Object value, Class<?> clazz) {
        return com.alibaba.fastjson.util.TypeUtils.castToJavaBean(value, clazz);
    }

    /** The element type of a collection type; Object when it is not given. */
    public static Type getCollectionItemType(Type collectionType) {
        if (collectionType instanceof ParameterizedType) {
            Type item = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
            if (item instanceof WildcardType) {
                Type[] upper = ((WildcardType) item).getUpperBounds();
                return upper.length == 1 ? upper[0] : Object.class;
            }
            return item;
        }
        return Object.class;
    }

    /**
     * Replaces each type variable in actualArgs that names one of vars with the matching entry of
     * typeArgs. Returns true when something was replaced.
     */
    public static boolean resolveTypeArguments(Type[] actualArgs, TypeVariable<?>[] vars, Type[] typeArgs) {
        boolean changed = false;
        for (int i = 0; i < actualArgs.length; i++) {
            if (actualArgs[i] instanceof TypeVariable) {
                String name = ((TypeVariable<?>) actualArgs[i]).getName();
                for (int j = 0; j < vars.length && j < typeArgs.length; j++) {
                    if (vars[j].getName().equals(name)) {
                        actualArgs[i] = typeArgs[j];
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }
}
