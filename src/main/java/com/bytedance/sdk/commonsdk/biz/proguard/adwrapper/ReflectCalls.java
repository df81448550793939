package com.bytedance.sdk.commonsdk.biz.proguard.adwrapper;

import com.bytedance.sdk.commonsdk.biz.proguard.core.ReflectUtil;

/** Method calls by name; hands on to {@link ReflectUtil}. */
public final class ReflectCalls {

    /** Calls a method declared by the object's class, its parameter types taken from the arguments. */
    public static Object invokeDeclaredAuto(Object target, String name, Object... args) throws Exception {
        return ReflectUtil.invokeDeclaredAuto(target, name, args);
    }

    /** Calls a public method of the object. */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        return ReflectUtil.invokeMethod(target, name, types, args);
    }

    /** Calls a public method of the object, inherited ones included. */
    public static Object callMethod(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        return ReflectUtil.callMethod(target, name, types, args);
    }

    /** Calls a static method of the class. */
    public static Object invokeStaticMethod(Class<?> type, String name, Class<?>[] types, Object... args) throws Exception {
        return ReflectUtil.invokeStaticMethod(type, name, types, args);
    }
}
