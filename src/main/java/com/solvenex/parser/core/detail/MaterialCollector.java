package com.solvenex.parser.core.detail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Fills the AdsDetail fields from an ad SDK's material object by reflection: a field of the
 * object (or of an object it holds, two levels deep) whose name matches an AdsDetail field, with
 * or without an "m" prefix, or a matching getter, gives that value. Fields already set are kept.
 */
public class MaterialCollector extends AdsDetail {

    private static final int MAX_DEPTH = 2;

    public void collectFrom(Object source) {
        if (source != null) {
            collect(source, 0, new IdentityHashMap<>());
        }
    }

    private void collect(Object source, int depth, Map<Object, Boolean> seen) {
        if (source == null || seen.put(source, Boolean.TRUE) != null || isPlain(source.getClass())) {
            return;
        }
        for (Field target : AdsDetail.class.getDeclaredFields()) {
            int mod = target.getModifiers();
            if (Modifier.isStatic(mod) || !Modifier.isPublic(mod) || !isEmpty(target)) {
                continue;
            }
            Object value = read(source, target.getName());
            if (value != null) {
                assign(target, value);
            }
        }
        if (depth >= MAX_DEPTH) {
            return;
        }
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("java.") || c.getName().startsWith("android.")) {
                break;
            }
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive() || isPlain(f.getType())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object child = f.get(source);
                    if (child instanceof Collection) {
                        Collection<?> list = (Collection<?>) child;
                        child = list.isEmpty() ? null : list.iterator().next();
                    }
                    collect(child, depth + 1, seen);
                } catch (Throwable ignore) {
                }
            }
        }
    }

    private static boolean isPlain(Class<?> c) {
        return c.isPrimitive() || c.isArray() || c == String.class || Number.class.isAssignableFrom(c)
                || c == Boolean.class || c == Character.class || c.isEnum();
    }

    private boolean isEmpty(Field target) {
        try {
            Object v = target.get(this);
            return v == null || (v instanceof Number && ((Number) v).longValue() == 0)
                    || (v instanceof String && ((String) v).isEmpty());
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    private static Object read(Object source, String name) {
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String n = f.getName();
                if (!Modifier.isStatic(f.getModifiers()) && (n.equalsIgnoreCase(name) || n.equalsIgnoreCase("m" + name))) {
                    try {
                        f.setAccessible(true);
                        Object v = f.get(source);
                        if (v != null) {
                            return v;
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
        for (Method m : source.getClass().getMethods()) {
            if (m.getParameterTypes().length == 0 && m.getName().equalsIgnoreCase("get" + name)) {
                try {
                    return m.invoke(source);
                } catch (Throwable ignore) {
                }
            }
        }
        return null;
    }

    private void assign(Field target, Object value) {
        try {
            Class<?> t = target.getType();
            if (t == String.class) {
                String s = String.valueOf(value);
                if (!s.isEmpty()) {
                    target.set(this, s);
                }
            } else if (value instanceof Number) {
                if (t == int.class) {
                    target.setInt(this, ((Number) value).intValue());
                } else if (t == long.class) {
                    target.setLong(this, ((Number) value).longValue());
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
