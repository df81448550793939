package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.util.Base64;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Writer;

/** Character buffer that JSON is written into; features are SerializerFeature masks. */
public final class JsonWriter {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    public final Writer writer;
    public int features;
    private final StringBuilder buf = new StringBuilder();

    public JsonWriter(Writer writer, int defaultFeatures, SerializerFeature... features) {
        this.writer = writer;
        this.features = defaultFeatures;
        for (SerializerFeature feature : features) {
            this.features |= feature.mask;
        }
    }

    public void configure(SerializerFeature feature) {
        features |= feature.mask;
    }

    public boolean isEnabled(SerializerFeature feature) {
        return (features & feature.mask) != 0;
    }

    public void write(String text) {
        buf.append(text);
    }

    public void write(char c) {
        buf.append(c);
    }

    /** Writes the character with this code, e.g. 10 for a newline. */
    public void write(int c) {
        buf.append((char) c);
    }

    public void append(String text) {
        buf.append(text);
    }

    public void writeInt(int value) {
        buf.append(value);
    }

    public void writeLong(long value) {
        buf.append(value);
    }

    /** Bytes are written as a Base64 string. */
    public void writeByteArray(byte[] bytes) {
        writeStringWithDoubleQuote(Base64.encodeToString(bytes, Base64.NO_WRAP), (char) 0, false);
    }

    public void writeString(String text) {
        if (isEnabled(SerializerFeature.UseSingleQuotes)) {
            writeStringWithSingleQuote(text);
        } else {
            writeStringWithDoubleQuote(text, (char) 0, true);
        }
    }

    public void writeStringWithSingleQuote(String text) {
        writeQuoted(text, '\'', true);
    }

    /** Writes the quoted, escaped text, then the separator unless it is 0. */
    public void writeStringWithDoubleQuote(String text, char separator, boolean checkSpecial) {
        writeQuoted(text, '"', checkSpecial);
        if (separator != 0) {
            buf.append(separator);
        }
    }

    private void writeQuoted(String text, char quote, boolean escape) {
        if (text == null) {
            buf.append("null");
            return;
        }
        buf.append(quote);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (escape && (c == quote || c == '\\')) {
                buf.append('\\').append(c);
            } else if (escape && c < 0x20) {
                switch (c) {
                    case '\n': buf.append("\\n"); break;
                    case '\r': buf.append("\\r"); break;
                    case '\t': buf.append("\\t"); break;
                    case '\b': buf.append("\\b"); break;
                    case '\f': buf.append("\\f"); break;
                    default: buf.append("\\u00").append(HEX[c >> 4]).append(HEX[c & 15]);
                }
            } else {
                buf.append(c);
            }
        }
        buf.append(quote);
    }

    @Override
    public String toString() {
        return buf.toString();
    }
}
