package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Where the serializer is in the object graph; toString gives the path, e.g. $.items[0]. */
public final class PathToken {
    public final PathToken parent;
    public final Object value;
    public final Object fieldName;
    public final int features;

    public PathToken(PathToken parent, Object value, Object fieldName, int features) {
        this.parent = parent;
        this.value = value;
        this.fieldName = fieldName;
        this.features = features;
    }

    @Override
    public String toString() {
        if (parent == null) {
            return "$";
        }
        if (fieldName instanceof Integer) {
            return parent + "[" + fieldName + "]";
        }
        return parent + "." + fieldName;
    }
}
