package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Serializer state handed to codecs that write straight to the output. */
public final class JsonSerializer {
    public final JsonWriter out;

    public JsonSerializer(JsonWriter out) {
        this.out = out;
    }
}
