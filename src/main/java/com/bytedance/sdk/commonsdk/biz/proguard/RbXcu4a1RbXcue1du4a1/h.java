package com.bytedance.sdk.commonsdk.biz.proguard.RbXcu4a1RbXcue1du4a1;

import com.bytedance.sdk.commonsdk.biz.proguard.core.ReflectUtil;

/** Method calls by name; hands on to {@link ReflectUtil}. */
public final class h {

    /** Calls a method declared by the object's class, its parameter types taken from the arguments. */
    public static Object ymGUnwĆymGUnwОĆ(Object target, String name, Object... args) throws Exception {
        return ReflectUtil.invokeDeclaredAuto(target, name, args);
    }

    /** Calls a public method of the object. */
    public static Object wouaoząwouaozౖą(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        return ReflectUtil.invokeMethod(target, name, types, args);
    }

    /** Calls a public method of the object, inherited ones included. */
    public static Object BfwkOQĀBfwkOQबĀ(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        return ReflectUtil.callMethod(target, name, types, args);
    }

    /** Calls a static method of the class. */
    public static Object fjJQ4lĄfjJQ4lৌĄ(Class<?> type, String name, Class<?>[] types, Object... args) throws Exception {
        return ReflectUtil.invokeStaticMethod(type, name, types, args);
    }
}
