package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

/** Reads one field of a bean. Subclasses override parseField or deserialize. */
public abstract class BaseDeserializer {
    /** The field being read: name, declared class and type, date format. */
    public static final class FieldInfo {
        public final String name;
        public final Class<?> fieldClass;
        public final Type fieldType;
        public final String format;

        FieldInfo(ParserConfig config) {
            this.name = config.name;
            this.fieldClass = config.clazz;
            this.fieldType = config.type;
            this.format = config.format;
        }
    }

    public final Class<?> clazz;
    public final FieldInfo fieldInfo;

    public BaseDeserializer(Class<?> clazz, ParserConfig config) {
        this.clazz = clazz;
        this.fieldInfo = new FieldInfo(config);
    }

    public void parseField(JsonParser parser, Object object, Type objectType, Map<String, Object> fieldValues) {
        deserialize(parser, object, objectType, fieldValues);
    }

    public void deserialize(JsonParser parser, Object object, Type objectType, Map<String, Object> fieldValues) {
        parseField(parser, object, objectType, fieldValues);
    }

    public void setObject(Object object, Object value) {
        setValue(object, value);
    }

    /** Sets the field on the object by reflection. */
    public void setValue(Object object, Object value) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldInfo.name);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new JSONException("set property error, " + fieldInfo.name, e);
            }
        }
        throw new JSONException("no field " + fieldInfo.name + " in " + object.getClass().getName());
    }
}
