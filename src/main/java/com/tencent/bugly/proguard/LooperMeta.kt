/*
 * Data class holding nullable looper JSON parameters with thread id and name.
 */
package com.tencent.bugly.proguard

import org.json.JSONObject

data class LooperMeta(
    private val looperParams: JSONObject?,
    private val threadId: String?,
    private val threadName: String?
) : LooperMetaBase()
