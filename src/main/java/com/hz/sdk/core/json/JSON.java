package com.hz.sdk.core.json;

import android.text.TextUtils;

import com.hz.sdk.core.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps beans to org.json and back through their {@link JField} fields (superclass fields included).
 * Values: String, primitives and their boxes, nested JObjects, collections (JList/JSet/List) of those.
 */
public class JSON {

    public static JSONObject toJsonObject(Object bean) {
        JSONObject jsonObject = new JSONObject();
        if (bean == null) {
            return jsonObject;
        }
        for (Field field : fields(bean.getClass())) {
            try {
                Object value = toJsonValue(field.get(bean));
                if (value != null) {
                    jsonObject.put(field.getAnnotation(JField.class).name(), value);
                }
            } catch (Throwable e) {
                LogUtils.e("[JSON] write field fail: " + field.getName(), e);
            }
        }
        return jsonObject;
    }

    public static <T> JSONArray toJsonArray(Collection<T> beans, Class<T> clazz) {
        JSONArray jsonArray = new JSONArray();
        if (beans != null) {
            for (T bean : beans) {
                jsonArray.put(toJsonValue(bean));
            }
        }
        return jsonArray;
    }

    /**
     * @return the bean, or null when the text is empty or not a JSON object
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return parseObject(new JSONObject(json), clazz);
        } catch (Throwable e) {
            LogUtils.e("[JSON] parse " + clazz.getSimpleName() + " fail", e);
            return null;
        }
    }

    public static <T> List<T> parseList(JSONArray jsonArray, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                try {
                    list.add(parseObject(item, clazz));
                } catch (Throwable e) {
                    LogUtils.e("[JSON] parse list item fail", e);
                }
            }
        }
        return list;
    }

    private static <T> T parseObject(JSONObject jsonObject, Class<T> clazz) throws Exception {
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T bean = constructor.newInstance();
        for (Field field : fields(clazz)) {
            String name = field.getAnnotation(JField.class).name();
            if (!jsonObject.has(name) || jsonObject.isNull(name)) {
                continue;
            }
            Object value = fromJsonValue(jsonObject.get(name), field.getType(), field.getGenericType());
            if (value != null) {
                field.set(bean, value);
            }
        }
        return bean;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(JField.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    private static Object toJsonValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Collection) {
            JSONArray jsonArray = new JSONArray();
            for (Object item : (Collection<?>) value) {
                jsonArray.put(toJsonValue(item));
            }
            return jsonArray;
        }
        if (value instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    jsonObject.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                } catch (Throwable ignore) {
                }
            }
            return jsonObject;
        }
        return toJsonObject(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromJsonValue(Object value, Class<?> type, Type genericType) throws Exception {
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
        }
        if (type == short.class || type == Short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : Short.parseShort(value.toString().trim());
        }
        if (type == byte.class || type == Byte.class) {
            return value instanceof Number ? ((Number) value).byteValue() : Byte.parseByte(value.toString().trim());
        }
        if (type == char.class || type == Character.class) {
            String text = value.toString();
            return text.isEmpty() ? null : text.charAt(0);
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
        }
        if (Collection.class.isAssignableFrom(type) && value instanceof JSONArray) {
            Collection collection;
            if (type.isInterface()) {
                collection = Set.class.isAssignableFrom(type) ? new JSet() : new JList();
            } else {
                collection = (Collection) type.newInstance();
            }
            Class<?> itemType = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    itemType = (Class<?>) arg;
                }
            }
            JSONArray jsonArray = (JSONArray) value;
            for (int i = 0; i < jsonArray.length(); i++) {
                Object item = jsonArray.get(i);
                collection.add(itemType == Object.class ? item : fromJsonValue(item, itemType, itemType));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(type) && value instanceof JSONObject) {
            Map map = type.isInterface() ? new HashMap() : (Map) type.newInstance();
            Class<?> valueType = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[1];
                if (arg instanceof Class) {
                    valueType = (Class<?>) arg;
                }
            }
            JSONObject jsonObject = (JSONObject) value;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object item = jsonObject.get(key);
                map.put(key, valueType == Object.class ? item : fromJsonValue(item, valueType, valueType));
            }
            return map;
        }
        if (value instanceof JSONObject && type != Object.class) {
            return parseObject((JSONObject) value, type);
        }
        return type.isInstance(value) ? value : null;
    }
}
