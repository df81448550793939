package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.lang.reflect.Type;

/** Where the parser is in the object graph. */
public final class JsonPath {
    public final JsonPath parent;
    public final Object object;
    public final Object fieldName;
    public Type type;

    public JsonPath(JsonPath parent, Object object, Object fieldName) {
        this.parent = parent;
        this.object = object;
        this.fieldName = fieldName;
    }
}
