/*
 * Holds the fixed JSON key names and a version number for building and reading metric queries,
 * with no logic or state of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.json

object MetricQueryKeys {
    const val VERSION = 1
    const val PARAMS = "params"
    const val SUM = "sum"
    const val AGG_TYPES = "agg_types"
    const val END_TIME = "end_time"
    const val METRICS = "metrics"
    const val START_TIME = "start_time"
    const val VALUE_ARRAY = "value_array"
    const val INTERVAL = "interval"
    const val COUNT = "count"
    const val NAME = "name"
    const val GROUP_ID = "group_id"
}
