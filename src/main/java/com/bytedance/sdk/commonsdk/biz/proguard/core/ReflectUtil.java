/*
 * Small reflection helpers that look up a method by name and parameter types, make it accessible
 * and invoke it, either on an instance or statically.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.core;

import java.lang.reflect.Method;

public class ReflectUtil {
    public static Object invokeMethod(Object obj, String str, Class<?>[] clsArr, Object... objArr) throws Exception {
        // getMethod finds only public methods, including inherited ones. The declared variants
        // below search just the object's own class, including its private methods.
        Method method = obj.getClass().getMethod(str, clsArr);
        method.setAccessible(true);
        return method.invoke(obj, objArr);
    }

    public static Object callMethod(Object obj, String str, Class<?>[] clsArr, Object... objArr) throws Exception {
        return invokeMethod(obj, str, clsArr, objArr);
    }

    /**
     * Each parameter type is the runtime class of its argument. A null argument therefore throws
     * NullPointerException, and a primitive parameter such as int will not match the boxed Integer
     * found here.
     */
    public static Class<?>[] getParamTypes(Object... objArr) {
        Class<?>[] clsArr;
        if (objArr == null || objArr.length <= 0) {
            clsArr = new Class[0];
        } else {
            clsArr = new Class[objArr.length];
            for (int i = 0; i < objArr.length; i++) {
                clsArr[i] = objArr[i].getClass();
            }
        }
        return clsArr;
    }

    public static Object invokeStaticMethod(Class<?> cls, String str, Class<?>[] clsArr, Object... objArr) throws Exception {
        Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(null, objArr);
    }

    public static Object invokeDeclaredMethod(Object obj, String str, Class<?>[] clsArr, Object... objArr) throws Exception {
        Method declaredMethod = obj.getClass().getDeclaredMethod(str, clsArr);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(obj, objArr);
    }

    public static Object invokeDeclaredAuto(Object obj, String str, Object... objArr) throws Exception {
        Method declaredMethod = obj.getClass().getDeclaredMethod(str, getParamTypes(objArr));
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(obj, objArr);
    }
}
