/*
 * Buffers record maps in a pending list and uploads them in batches, using a request that each
 * subclass builds. Adding records calls tryUpload. It clears the buffer when uploading is disabled
 * or no token is set, returns while an upload is running, and otherwise starts one once the
 * interval has passed or the batch is full. The upload sends a copy of pending from a task worker
 * and, on response, removes those records and retries if more remain. Every instance adds itself
 * to a shared companion list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.risknet

import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskRequest
import com.solvenex.risk.core.task.RiskTaskManager
import com.solvenex.risk.core.task.RiskWorker
import com.solvenex.risk.core.utils.RiskConstant
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.net.RiskHZParameter

abstract class ReportQueue {
    // 待上报数据
    open val pending: MutableList<Map<String, Any?>> = ArrayList()

    // 上报名称
    open val name: String = ""

    // 上报间隔 单位毫秒
    open val intervalMillis: Long = 100

    // 上报批次
    open val batchSize = 1

    // 上次上报时间
    private var lastUploadTime: Long = 0

    // 上报失败重试次数
    open val maxRetries = 2

    // 正在上传中
    private var uploading = false

    // 重试次数
    private var retryCount = 0

    // 是否允许上报
    open var enabled = true

    /**
     * Registration happens on construction, so the shared list gains each instance as it is
     * created.
     */
    init {
        instances.add(this)
    }


    private fun retry() {
        // With maxRetries of 2, the first failure sets retryCount to 1 and retries, while the
        // second reaches 2 and gives up, resetting the count.
        retryCount++
        if (retryCount >= maxRetries) {
            uploading = false
            retryCount = 0
            return
        }
        try {
            // The pause runs on the worker thread. The following tryUpload still applies the
            // interval and batch checks.
            Thread.sleep(3000L)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        uploading = false
        tryUpload()
    }

    abstract fun buildRequest(data: ArrayList<Map<String, Any?>>): RiskRequest?

    private fun startUpload() {
    uploading = true
    RiskTaskManager.getInstance().executeSingleTask(object : RiskWorker() {
        override fun work(vararg params: Any?) {
            // The copy is what gets sent, and on success removeAll drops entries of pending equal
            // to its records.
            val dataToReport = ArrayList<Map<String, Any?>>()
            dataToReport.addAll(pending)
            // Clearing the flag here keeps later tryUpload calls from being refused as busy.
            if (dataToReport.isEmpty()) {
                uploading = false
                return
            }
            try {
                val request = buildRequest(dataToReport)
                request?.request(StringDecoder.decode(byteArrayOf(), byteArrayOf())) { response ->
                    RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " $name success: $response")
                    lastUploadTime = System.currentTimeMillis()
                    uploading = false
                    retryCount = 0
                    pending.removeAll(dataToReport)
                    // Records added during the request were refused as busy, so this call sends
                    // them.
                    if (pending.isNotEmpty()) {
                        tryUpload()
                    }
                }
            } catch (t: Throwable) {
                RiskLogUtils.d("response, throwable: ${RiskConstant.getBaseUrl()} $name $t")
                retry()
            }
        }
    })
}


    open fun addRecords(records: List<Map<String, Any?>>?) {
        if (records.isNullOrEmpty()) {
            return
        }
        pending.addAll(records)
        tryUpload()
    }

    open fun addRecord(record: Map<String, Any?>) {
        if (record.isEmpty()) {
            return
        }
        pending.add(record)
        tryUpload()
    }

    /**
     * When isFlag is true, the interval and batch checks are skipped, but a disabled queue, a
     * missing token or a running upload still stop it.
     */
    fun tryUpload(isFlag: Boolean = false) {
        if (!this.isUploadEnabled) {
            pending.clear()
            RiskLogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()),"禁用数据上报 $name")
            return
        }
        if (TextUtils.isEmpty(RiskHZParameter.getToken())) {
            pending.clear()
            RiskLogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()),"$name")
            return
        }
        if (uploading) {
            RiskLogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()),"数据正在上报,等待下次触发 $name")
            return
        }
        RiskLogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${pending.size}  $name")
        RiskLogUtils.e("$name count:${pending.size} $batchSize  time:${System.currentTimeMillis() - lastUploadTime} $intervalMillis")
        // 未强制上报且间隔未到、批次未满时跳过
        if (!isFlag
            && intervalMillis != 0L
            && batchSize != 0
            && (intervalMillis <= 0
                    || System.currentTimeMillis() - lastUploadTime < intervalMillis)
            && (batchSize <= 0
                    || pending.size < batchSize)
        ) {
            RiskLogUtils.e("$name")
            return
        }
        // This line is reached when forced, when the interval or batch size is zero, when the
        // interval has passed, or when pending reaches batchSize. A negative setting never
        // triggers an upload by itself. With the defaults of 100 ms and a batch of 1, any
        // non-empty pending starts an upload.
        startUpload()
    }

    val isUploadEnabled: Boolean
        get() {
            return enabled
        }

    companion object {
        val instances = ArrayList<ReportQueue>()
    }
}
