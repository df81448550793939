/*
 * Wraps a value (from) together with the Field it was read from, so callers can walk an object
 * graph by reflection. Each getByFieldName step reads a field of the wrapped value and returns a
 * new wrapper around the result, which asClz, asString or mustString then unwraps. Lookups climb
 * superclasses, make private fields accessible, and read static fields without an instance.
 * Failures inside getByFieldName are caught and give a wrapper with null contents, so a chain of
 * steps goes on instead of throwing.
 */
package com.solvenex.parser.core.detail;

import android.util.Log;

import androidx.annotation.Keep;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@Keep
public class FieldObject {

    public Field field;
    public Object from;

    /**
     * Logs the fields declared directly on from's class. The first field that cannot be read, or
     * that holds null, throws, and the ignored exception ends the loop early.
     */
    public void enumField() {
        try {
            Field fs[] = from.getClass().getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
                Field f = fs[i];
                Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + f.getName() +
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + f.getClass().getName() +
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + f.get(from).toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks in from's class and then in each superclass for a field declared with this name, so
     * inherited private fields are found and the nearest declaration wins. If none matches, f
     * stays null, setAccessible throws, and the catch returns an empty wrapper. A null from
     * returns this unchanged.
     */
    public FieldObject getByFieldName(String fieldName) {
        if (from == null) return this;

        Class c = from.getClass();

        Field f = null;
        while (f == null && c != null) {
            try {
                f = c.getDeclaredField(fieldName);
            } catch (Throwable e) {
                c = c.getSuperclass();
            }
        }

        try {
            f.setAccessible(true);
            // A static field ignores its receiver, so it is read with null.
            if ((f.getModifiers() & Modifier.STATIC) != 0) {
                return new FieldObject(f, f.get(null));
            }
            return new FieldObject(f, f.get(from));
        } catch (Throwable e) {
            return new FieldObject(null, null);
        }
    }

    /**
     * Works like the single-argument search, but a field with the right name and a different type
     * name is skipped and the search moves up. A subclass field of another type therefore does not
     * hide a match higher up. Types are compared by name, so classes with the same name from
     * different loaders still match.
     */
    public FieldObject getByFieldName(String fieldName, Class fieldType) {
        if (from == null) return this;

        Class c = from.getClass();

        Field f = null;
        while (f == null && c != null) {
            try {
                f = c.getDeclaredField(fieldName);
                if (!f.getType().getName().equals(fieldType.getName())) {
                    f = null;
                    c = c.getSuperclass();
                }
            } catch (Throwable e) {
                c = c.getSuperclass();
            }
        }

        try {
            f.setAccessible(true);

            if ((f.getModifiers() & Modifier.STATIC) != 0) {
                return new FieldObject(f, f.get(null));
            }
            return new FieldObject(f, f.get(from));
        } catch (Throwable e) {
            return new FieldObject(null, null);
        }
    }

    /**
     * Class.cast does the type check. A null from, or a value that is not a toClz, gives null and
     * no exception escapes.
     */
    public Object asClz(Class toClz) {
        if (from == null) return null;

        try {
            Object ret = toClz.cast(from);
            return ret;
        } catch (ClassCastException e) {
        }
        return null;
    }

    public String asString() {
        String ret = null;
        try {
            ret = (String) asClz(String.class);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Uses instanceof instead of a Class argument; like asString, it gives null for a missing or
     * non-String value.
     */
    public String mustString() {
        try {
            if (from != null) {
                if (from instanceof String) {
                    return (String) from;
                }
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the first field declared on from's own class whose type is clz or a subtype, read
     * through getByFieldName. Superclass fields are not scanned. Gives null when nothing matches
     * or from is null, so a chain that uses this step can get null here rather than an empty
     * wrapper.
     */
    public FieldObject getFieldObjectByClz(Class clz) {
        if (from != null) {
            Field fs[] = from.getClass().getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
                Field field = fs[i];
                try {
                    if (clz.isAssignableFrom(field.getType())) {
                        return getByFieldName(field.getName());
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public FieldObject(Field field, Object from) {
        this.field = field;
        this.from = from;
    }

    /**
     * Turns off the accessible flag on the wrapped Field when this wrapper is collected.
     */
    @Override
    public void finalize() throws Throwable {
        if (field != null) {
            field.setAccessible(false);
        }
        super.finalize();
    }

    /**
     * Checks only obj's own class, with no superclass search. Any failure, including a null obj or
     * a missing field, gives null.
     */
    public static Object getFieldByName(Object obj, String fieldName) {
        try {
            Field f;
            f = obj.getClass().getDeclaredField(fieldName);

            f.setAccessible(true);
            if ((f.getModifiers() & Modifier.STATIC) != 0) {
                return f.get(null);
            }
            return f.get(obj);

        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Starts a chain; field is null because the value was not read from any field.
     */
    public static FieldObject newFieldObject(Object v) {
        return new FieldObject(null, v);
    }

    public static void enumField(Class c) {
        try {
            Field fs[] = c.getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
            }
        } catch (Exception e) {
        }
    }
}
