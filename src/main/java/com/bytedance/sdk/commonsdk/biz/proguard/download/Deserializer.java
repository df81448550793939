/*
 * Single-method contract for turning parser input into an object of the requested Type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.lang.reflect.Type;

public interface Deserializer {
    <T> T deserialize(JsonParser jsonParser, Type type, Object obj);
}
