/*
 * Shallow-copies JSONObject entries and parses strings into org.json values, turning failures into
 * a printed stack trace or a null result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.json

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.copy(): JSONObject {
    val newJson = JSONObject()
    try {
        val keys = keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Values go in as opt returns them, so nested objects and arrays stay shared with the
            // source.
            newJson.put(key, opt(key))
        }
    } catch (tr: Throwable) {
        tr.printStackTrace()
    }
    return newJson
}

fun JSONObject.copyFrom(from: JSONObject?): JSONObject {
    try {
        from?.let {
            val keys = from.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Matching keys already in this object are overwritten, and a null source changes
                // nothing.
                put(key, from.opt(key))
            }
        }
    } catch (tr: Throwable) {
        tr.printStackTrace()
    }
    return this
}

fun String.toJSONArray(): JSONArray? {
    return try {
        JSONArray(this)
    } catch (e: Exception) {
        null
    }
}

fun String.toJSONObject(): JSONObject? {
    return try {
        JSONObject(this)
    } catch (e: Exception) {
        null
    }
}
