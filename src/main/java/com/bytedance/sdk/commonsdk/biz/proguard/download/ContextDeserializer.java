package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** A Deserializer that honours a field's date format. */
public interface ContextDeserializer extends Deserializer {
    /** Reads the next value; a string read for a Date type is parsed with the format. */
    static Object deserializeWithFormat(JsonParser parser, Type type, String format) {
        Object value = parser.parse(null);
        if (value instanceof String && type == Date.class) {
            try {
                return new SimpleDateFormat(format, JsonCore.defaultLocale).parse((String) value);
            } catch (ParseException e) {
                throw new JSONException("parse date error, " + value, e);
            }
        }
        return type instanceof Class ? TypeUtils.castTo(value, (Class<?>) type) : value;
    }
}
