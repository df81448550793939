package com.bytedance.sdk.commonsdk.biz.proguard.risk

import com.bytedance.sdk.commonsdk.biz.proguard.http.MapParamsUrlRequest
import com.bytedance.sdk.commonsdk.biz.proguard.http.MapParamsUrlRequestV2
import com.bytedance.sdk.commonsdk.biz.proguard.http.MapParamsUrlRequestV3
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskRequest
import com.bytedance.sdk.commonsdk.biz.proguard.risknet.ReportQueue
import com.bytedance.sdk.commonsdk.biz.proguard.risknet.RiskNetBaseManager
import com.solvenex.risk.core.api.RiskConfigM
import com.solvenex.risk.core.utils.RiskConstant

// The risk report queues: records are kept and sent in batches to the risk server (the endpoint
// paths are hidden strings of the original and empty here, so every queue posts to the base URL).

@Suppress("UNCHECKED_CAST")
private fun batch(data: ArrayList<Map<String, Any?>>) = data as List<Map<String, Any>>

/** Ad business data (shows, clicks, rewards), sent ten at a time or once a minute. */
class RiskBufferedReporter private constructor() : ReportQueue() {
    override val name = "adData"
    override val batchSize = 10
    override val intervalMillis = 60_000L

    override fun buildRequest(data: ArrayList<Map<String, Any?>>): RiskRequest? =
        MapParamsUrlRequest(batch(data), RiskConstant.getBaseUrl())

    companion object {
        private val instance = RiskBufferedReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Ad material details. */
class RiskConfig private constructor() : ReportQueue() {
    override val name = "adDetails"
    override val batchSize = 5
    override val intervalMillis = 30_000L

    fun time(record: Map<String, Any>) = addRecord(record)

    override fun buildRequest(data: ArrayList<Map<String, Any?>>): RiskRequest? =
        MapParamsUrlRequestV2(batch(data), RiskConstant.getBaseUrl())

    companion object {
        private val instance = RiskConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Ad error events. */
class RiskConfigAlt private constructor() : ReportQueue() {
    override val name = "adError"
    override val batchSize = 5
    override val intervalMillis = 30_000L

    fun time(record: Map<String, Any>) = addRecord(record)

    override fun buildRequest(data: ArrayList<Map<String, Any?>>): RiskRequest? =
        MapParamsUrlRequestV3(batch(data), RiskConstant.getBaseUrl())

    companion object {
        private val instance = RiskConfigAlt()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Ad load (bidding) status. */
class RiskConfigAlt2 private constructor() : ReportQueue() {
    override val name = "adLoadStatus"
    override val batchSize = 10
    override val intervalMillis = 60_000L

    fun time(record: Map<String, Any>) = addRecord(record)

    override fun buildRequest(data: ArrayList<Map<String, Any?>>): RiskRequest? =
        MapParamsUrlRequest(batch(data), RiskConstant.getBaseUrl())

    companion object {
        private val instance = RiskConfigAlt2()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Sends the risk conditions a device hit; once sent they are not sent again in this run. */
class RiskReporter private constructor() {

    fun report(hits: MutableList<Map<String, Any?>>, history: String) {
        val body = HashMap<String, Any>()
        body["hits"] = hits
        body["history"] = history
        RiskNetBaseManager().sendRequest("", body, {
            val sent = hits.joinToString(",") { hit -> hit.values.joinToString(",") }
            RiskConfigM.getInstance().hasRequestKey += ",$sent"
        }, {})
    }

    companion object {
        @JvmStatic
        fun requesting() = RiskReporter()
    }
}

/** Sends what every report queue holds, whatever its batch size and interval. */
class ReportQueuesUploader private constructor() {

    fun tryUploadAll(force: Boolean) {
        ArrayList(ReportQueue.instances).forEach { it.tryUpload(force) }
    }

    companion object {
        private val instance = ReportQueuesUploader()

        @JvmStatic
        fun getInstance() = instance
    }
}
