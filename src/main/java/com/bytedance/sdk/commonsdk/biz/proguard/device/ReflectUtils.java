package com.bytedance.sdk.commonsdk.biz.proguard.device;

import java.lang.reflect.Method;

/**
 * Calls a public static method of a class given by name, choosing it by name and argument count.
 */
public class ReflectUtils {

    public static Object invokeMethod(String className, String methodName, Object... args) throws Exception {
        Class<?> clazz = Class.forName(className);
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }
}
