/*
 * Wraps a value reached by reflection together with the Field it was read from, so field lookups
 * can be chained. newFieldObject starts from a root object, each getByFieldName or
 * getFieldObjectByClz step reads one field of the current value into a new wrapper, and asClz,
 * asString or mustString extract the final value. A step on a null value returns the same wrapper,
 * and a failed getByFieldName step yields a wrapper holding null, so a broken chain ends in a null
 * result instead of an exception.
 */
package com.solvenex.risk.core.utils;

import android.util.Log;

import androidx.annotation.Keep;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@Keep
public class FieldObject {
    /**
     * Field the value came from; null for a root wrapper or after a failed lookup, and made
     * inaccessible again in finalize.
     */
    public Field field;
    /**
     * The wrapped value; null marks an empty or broken chain.
     */
    public Object from;

    public FieldObject(Field field, Object from) {
        this.field = field;
        this.from = from;
    }

    public static void enumField(Class cls) {
        try {
            Field[] declaredFields = cls.getDeclaredFields();
            int i;
            for (i = 0; i < declaredFields.length; i++) {
            }
        } catch (Exception exception) {}
    }

    /**
     * Looks only at fields declared by the runtime class, not inherited ones; static fields are
     * read with a null receiver, and any failure, including a missing field or a null object,
     * returns null.
     */
    public static Object getFieldByName(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return ((Modifier.STATIC & field.getModifiers()) != 0 ? field.get(null) : field.get(object));
        } catch (Throwable throwable) {
            return null;
        }
    }

    public static FieldObject newFieldObject(Object object) {
        return new FieldObject(null, object);
    }

    /**
     * Returns null both when there is no value and when the value is not an instance of clsName,
     * so callers cannot tell those cases apart.
     */
    public Object asClz(Class clsName) {
        if (this.from == null) {
            return null;
        }
        try {
            return clsName.cast(this.from);
        } catch (ClassCastException classCastException) {
            return null;
        }
    }

    public String asString() {
        try {
            return (String) asClz(String.class);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Logs one line per declared field of the wrapped value; any exception stops the remaining
     * fields silently.
     */
    public void enumField() {
        try {
            Field[] declaredFields = this.from.getClass().getDeclaredFields();
            int i;
            for (i = 0; i < declaredFields.length; i++) {
                Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + declaredFields[i].getName() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + declaredFields[i].getClass().getName() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + declaredFields[i].get(this.from).toString());
            }
        } catch (Exception exception) {}
    }

    /**
     * Clears the accessible flag set during lookup once this wrapper is collected.
     */
    @Override
    public void finalize() throws Throwable {
        Field field = this.field;
        if (field != null) {
            field.setAccessible(false);
        }
        super.finalize();
    }

    public FieldObject getByFieldName(String fieldName) {
        if (this.from == null) {
            return this;
        }
        Class clz = this.from.getClass();
        Field field = null;
        // search the class hierarchy upwards for the field
        while (field == null && clz != null) {
            try {
                // A hit ends the loop; NoSuchFieldException moves the search to the superclass,
                // and past Object the class becomes null with field still null.
                field = clz.getDeclaredField(fieldName);
            } catch (Throwable throwable) {
                clz = clz.getSuperclass();
            }
        }
        try {
            // When no class declared the name, field is null and the exception lands in the catch,
            // giving an empty wrapper.
            field.setAccessible(true);
            return ((Modifier.STATIC & field.getModifiers()) != 0 ? new FieldObject(field, field.get(null)) : new FieldObject(field, field.get(this.from)));
        } catch (Throwable throwable) {
            return new FieldObject(null, null);
        }
    }

    public FieldObject getByFieldName(String fieldName, Class clz) {
        if (this.from == null) {
            return this;
        }
        Class currentClz = this.from.getClass();
        Field field = null;
        // search the class hierarchy upwards for a field with this name and type
        while (field == null && currentClz != null) {
            try {
                field = currentClz.getDeclaredField(fieldName);
                // A name match of another type is dropped and the search goes on upward, e.g. a
                // subclass field count of type int is skipped when asking for Long, so a
                // superclass field count of type Long can still be found.
                if (!field.getType().getName().equals(clz.getName())) {
                    field = null;
                    currentClz = currentClz.getSuperclass();
                }
            } catch (Throwable throwable) {
                currentClz = currentClz.getSuperclass();
            }
        }
        try {
            field.setAccessible(true);
            return ((Modifier.STATIC & field.getModifiers()) != 0 ? new FieldObject(field, field.get(null)) : new FieldObject(field, field.get(this.from)));
        } catch (Throwable throwable) {
            return new FieldObject(null, null);
        }
    }

    /**
     * Takes the first field declared by the runtime class, in getDeclaredFields order, whose type
     * is clz or a subtype; returns null, not an empty wrapper, when nothing matches or the value
     * is null.
     */
    public FieldObject getFieldObjectByClz(Class clz) {
        if (this.from != null) {
            Field[] declaredFields = this.from.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                try {
                    if (clz.isAssignableFrom(field.getType())) {
                        // Resolving by name finds this same field, because the name search starts
                        // at the runtime class.
                        return getByFieldName(field.getName());
                    }
                } catch (Exception exception) {
                }
            }
        }
        return null;
    }

    /**
     * Gives the same result as asString, using an explicit instanceof check instead of a cast.
     */
    public String mustString() {
        try {
            if (this.from == null || !(this.from instanceof String)) {
                return null;
            }
            return (String) this.from;
        } catch (Exception exception) {
            return null;
        }
    }
}
