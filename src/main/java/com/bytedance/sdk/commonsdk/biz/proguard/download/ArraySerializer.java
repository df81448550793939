/*
 * Writes a Java array as JSON text through the parser's JsonWriter, choosing a branch by the
 * array's runtime type. Primitive arrays are written inline, except byte[] and char[], which go to
 * the writer's byte-array and string methods. For an object array, each element goes to an element
 * serializer. The one given to the constructor is reused when an element's class equals
 * elementClass exactly; otherwise one is looked up in serializer.config. While an object array is
 * written, the parser's context is switched to one for this array and restored afterwards.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ArraySerializer implements ObjectSerializer {
    /**
     * Exact element class for which elementSerializer is used without a lookup; subclasses do not
     * match because the check compares classes with ==.
     */
    public final Class<?> elementClass;
    public final ObjectSerializer elementSerializer;

    public ArraySerializer(Class<?> cls, ObjectSerializer objectSerializer) {
        this.elementClass = cls;
        this.elementSerializer = objectSerializer;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.ObjectSerializer
    public final void write(Parser serializer, Object obj, Object fieldName, Type type) throws IOException {
        JsonWriter writer = serializer.writer;
        // A null array is written as [] when the WriteNullListAsEmpty bit is set in
        // writer.features, otherwise as the literal null.
        if (obj == null) {
            if ((writer.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                writer.write("[]");
                return;
            } else {
                writer.write("null");
                return;
            }
        }
        if (obj instanceof boolean[]) {
            boolean[] booleans = (boolean[]) obj;
            writer.write('[');
            for (int i = 0; i < booleans.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                writer.write(booleans[i] ? "true" : "false");
            }
            writer.write(']');
            return;
        }
        if (obj instanceof byte[]) {
            writer.writeByteArray((byte[]) obj);
            return;
        }
        // A char[] becomes one JSON string of its characters, not an array of single characters.
        if (obj instanceof char[]) {
            writer.writeString(new String((char[]) obj));
            return;
        }
        // Shared loop counter for the double, float and Object branches; each branch returns, so
        // only one of them ever uses it.
        int index = 0;
        if (obj instanceof double[]) {
            double[] doubles = (double[]) obj;
            int lastIndex = doubles.length - 1;
            // An empty array is written as [] and returns early, because the code below reads a
            // last element that would not exist.
            if (lastIndex == -1) {
                writer.append("[]");
                return;
            }
            writer.write('[');
            // Every element but the last is written followed by a comma, and the last is written
            // after the loop, so no trailing comma appears. NaN becomes null because JSON has no
            // NaN; for example {1.5, NaN} is written as [1.5,null].
            while (index < lastIndex) {
                double value = doubles[index];
                if (Double.isNaN(value)) {
                    writer.write("null");
                } else {
                    writer.append(Double.toString(value));
                }
                writer.write(',');
                index++;
            }
            double lastValue = doubles[lastIndex];
            if (Double.isNaN(lastValue)) {
                writer.write("null");
            } else {
                writer.append(Double.toString(lastValue));
            }
            writer.write(']');
            return;
        }
        if (obj instanceof float[]) {
            float[] floats = (float[]) obj;
            int lastIndex = floats.length - 1;
            if (lastIndex == -1) {
                writer.append("[]");
                return;
            }
            writer.write('[');
            // Same layout as the double branch, using Float.toString and writing NaN as null.
            while (index < lastIndex) {
                float value = floats[index];
                if (Float.isNaN(value)) {
                    writer.write("null");
                } else {
                    writer.append(Float.toString(value));
                }
                writer.write(',');
                index++;
            }
            float lastValue = floats[lastIndex];
            if (Float.isNaN(lastValue)) {
                writer.write("null");
            } else {
                writer.append(Float.toString(lastValue));
            }
            writer.write(']');
            return;
        }
        if (obj instanceof int[]) {
            int[] ints = (int[]) obj;
            writer.write('[');
            for (int i = 0; i < ints.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                writer.writeInt(ints[i]);
            }
            writer.write(']');
            return;
        }
        if (obj instanceof long[]) {
            long[] longs = (long[]) obj;
            writer.write('[');
            for (int i = 0; i < longs.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                writer.writeLong(longs[i]);
            }
            writer.write(']');
            return;
        }
        if (obj instanceof short[]) {
            short[] shorts = (short[]) obj;
            writer.write('[');
            for (int i = 0; i < shorts.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                // Shorts are widened to int and written with writeInt.
                writer.writeInt(shorts[i]);
            }
            writer.write(']');
            return;
        }
        // Any other obj must be an Object[]; a value that is not an array fails this cast with
        // ClassCastException.
        Object[] items = (Object[]) obj;
        int length = items.length;
        PathToken pathToken = serializer.context;
        // The previous context is kept so the finally block can restore it even if an element
        // serializer throws.
        serializer.setContext(pathToken, obj, fieldName);
        try {
            writer.write('[');
            while (index < length) {
                if (index != 0) {
                    writer.write(',');
                }
                // The element's index is passed as the field name to its serializer, with null as
                // the type.
                Object item = items[index];
                if (item == null) {
                    // A null element becomes an empty string only for a String[] with
                    // WriteNullStringAsEmpty enabled; in every other case it is written as null.
                    if (writer.isEnabled(SerializerFeature.WriteNullStringAsEmpty) && (obj instanceof String[])) {
                        writer.writeString("");
                    } else {
                        writer.append("null");
                    }
                } else {
                    (item.getClass() == this.elementClass ? this.elementSerializer : serializer.config.getObjectWriter(item.getClass())).write(serializer, item, index, null);
                }
                index++;
            }
            writer.write(']');
        } finally {
            serializer.context = pathToken;
        }
    }
}
