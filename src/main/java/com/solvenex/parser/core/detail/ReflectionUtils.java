/*
 * Static helpers that read and write fields, call methods and build objects by name through Java
 * reflection, calling setAccessible(true) first so that private members can be reached. Most
 * helpers look only at members declared on the exact class given and let reflection exceptions
 * reach the caller. getByFieldName and getField instead return null on failure, and getByFieldName
 * also searches superclasses. Overloads without a parameter-type array take types from the
 * arguments' runtime classes via getClasses, so they only match members declared with those exact
 * classes.
 */
package com.solvenex.parser.core.detail;

import androidx.annotation.Keep;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@Keep
public class ReflectionUtils {
    /**
     * Throwing here stops the class from being created, even through reflection, so it is used
     * only through its static methods.
     */
    private ReflectionUtils() {
        throw new UnsupportedOperationException(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}));
    }

    /**
     * Searches the object's class and then each superclass for a declared field, so an inherited
     * private field is found. Any failure, including a null obj or a name absent at every level,
     * gives null.
     */
    public static Object getByFieldName(Object obj, String fieldName) {
        Class<?> cls = obj.getClass();
        Field field = null;
        try {
            // walk up the class hierarchy until the field is found
            while (null == field && cls != null) {
                try {
                    field = cls.getDeclaredField(fieldName);
                } catch (Throwable ignore) {
                    // On a miss the search moves up one level. After Object, cls becomes null and
                    // the loop ends with field still null. The resulting NullPointerException at
                    // setAccessible is caught below and turns into null.
                    cls = cls.getSuperclass();
                }
            }
            field.setAccessible(true);
            return field.get(obj);
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Maps each argument to its runtime class, so ("x", 5) becomes {String.class, Integer.class}.
     * A method declared with an int parameter therefore won't match the boxed Integer. Null or
     * empty varargs give an empty array, which matches only a no-argument member, and a null
     * element throws NullPointerException.
     */
    private static Class<?>[] getClasses(Object... objects) {
        Class<?>[] cls;
        if (objects != null && objects.length > 0) {
            cls = new Class[objects.length];
            for (int index = 0, length = objects.length; index < length; index++) {
                cls[index] = objects[index].getClass();
            }
        } else {
            cls = new Class[0];
        }
        return cls;
    }

    /**
     * Searches only the target's own class, not its superclasses. Failures are printed and give
     * null, so null can mean either a missing field or a field whose value is null.
     */
    public static Object getField(Object target, String fieldName) {
        try {
            Field field = target.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For a static field the argument passed to get is ignored. Lookup and access failures reach
     * the caller.
     */
    public static Object getStaticField(String className, String fieldName) throws Exception {
        Class<?> clazz = Class.forName(className);
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(clazz);
    }

    /**
     * Finds a method declared on the runtime class itself, of any visibility but not inherited.
     * Its parameter types must equal the arguments' runtime classes exactly.
     */
    public static Object invokeMethod(Object target, String methodName, Object... args) throws Exception {
        Method method = target.getClass().getDeclaredMethod(methodName, getClasses(args));
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /**
     * getMethod searches public methods, including inherited ones. invokeMethod sees only the
     * class's own declarations, but of any visibility.
     */
    public static Object invokeMethodAll(Object target, String methodName, Object... args) throws Exception {
        Method method = target.getClass().getMethod(methodName, getClasses(args));
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /**
     * Loading the class by name can run its static initializer. The method is invoked with a null
     * receiver because it is static.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object... args)
            throws Exception {
        Method method = Class.forName(className).getDeclaredMethod(methodName, getClasses(args));
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object newInstance(String className, Object... args) throws Exception {
        Constructor<?> cstr = Class.forName(className)
                .getDeclaredConstructor(getClasses(args));
        cstr.setAccessible(true);
        return cstr.newInstance(args);
    }

    /**
     * A value whose type doesn't fit the field makes Field.set throw IllegalArgumentException.
     * Only the target's own class is searched.
     */
    public static void setField(Object target, String fieldName, Object value)
            throws Exception {
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }

    public static void setStaticField(String className, String fieldName, Object value)
            throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static Object getStaticField(Class<?> clazz, String fieldName) throws Exception {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(clazz);
    }

    public static void setStaticField(Class<?> clazz, String fieldName, Object value)
            throws Exception {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Explicit parameter types allow matching primitive or supertype parameters that getClasses
     * can't infer, for example new Class[]{int.class} for a method taking int.
     */
    public static Object invokeMethod(Object target, String methodName,
                               Class<?>[] parameterTypes,
                               Object... args) throws Exception {
        Method method = target.getClass().getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Object... args)
            throws Exception {
        Method method = clazz.getDeclaredMethod(methodName, getClasses(args));
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    /**
     * The constructor must be declared on clazz with parameter types equal to the arguments'
     * runtime classes.
     */
    public static <T> T newInstance(Class<T> clazz, Object... args) throws Exception {
        Constructor<T> cstr = clazz.getDeclaredConstructor(getClasses(args));
        cstr.setAccessible(true);
        return cstr.newInstance(args);
    }

    public static Object invokeStaticMethod(String className, String methodName,
                                     Class<?>[] parameterTypes, Object... args)
            throws Exception {
        Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object newInstance(String className, Class<?>[] parameterTypes,
                              Object... args) throws Exception {

        Constructor<?> cstr = Class.forName(className)
                .getDeclaredConstructor(parameterTypes);
        cstr.setAccessible(true);
        return cstr.newInstance(args);
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName,
                                     Class<?>[] parameterTypes, Object... args)
            throws Exception {
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static <T> T newInstance(Class<T> clazz, Class<?>[] parameterTypes,
                             Object... args) throws Exception {
        Constructor<T> cstr = clazz.getDeclaredConstructor(parameterTypes);
        cstr.setAccessible(true);
        return cstr.newInstance(args);
    }

    /**
     * When the class is found, Class.forName also initializes it. Only ClassNotFoundException maps
     * to false; other linkage errors propagate.
     */
    public static boolean classExist(String typeName) {
        try {
            Class.forName(typeName);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Array.get also accepts primitive arrays and boxes the element. A non-array or an
     * out-of-range index throws.
     */
    public static Object getByArray(Object array, int index) {
        return Array.get(array, index);
    }

    /**
     * Gives false for a null obj rather than throwing.
     */
    public static boolean isInstance(Object obj, Class<?> clazz) {
        return clazz.isInstance(obj);
    }
}
