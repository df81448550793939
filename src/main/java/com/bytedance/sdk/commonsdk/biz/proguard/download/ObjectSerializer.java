package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes one value as JSON. Both forms write the value through fastjson unless a codec
 * overrides them.
 */
public interface ObjectSerializer {
    default void write(Parser serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        serializer.writer.write(JsonCore.toJSONString(object));
    }

    default void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        serializer.out.write(JsonCore.toJSONString(object));
    }
}
