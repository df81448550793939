/*
 * Sends a request on a pool thread unless the dynamic config marks its path inactive, and retries
 * it on failure. sendRequest checks the config and queues a RetryWorker; the worker calls the
 * server, posts the result or final failure to the main looper, and after an earlier failure
 * sleeps a second and calls sendRequest again. The retry counter lives on the manager, so all
 * requests sent through one manager share it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.risknet

import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.http.RiskServerCall
import com.solvenex.risk.core.sdk.entity.RiskDynamicConfig
import com.solvenex.risk.core.task.RiskTaskManager
import com.solvenex.risk.core.task.RiskWorker
import com.solvenex.risk.core.utils.RiskConstant
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils

class RiskNetBaseManager {
    // the paths the dynamic config has a rule for
    private val urlList: List<String?>
        get() = RiskSDKUtils.dynamicConfig?.userRules?.map { it.path } ?: emptyList()

    fun sendRequest(
        url: String, map: Map<String, Any>?,
        onSuccess: ((String) -> Unit),
        onFail: (String) -> Unit
    ) {
        var isSend = true
        // Only a path named in the config's rules can be blocked; any other path is always sent.
        if (urlList.contains(url)) {
            val urlDynamicConfig: RiskDynamicConfig.UserRulesDTO? =
                RiskSDKUtils.getUrlDynamicConfig(url)
            if (urlDynamicConfig != null) {
                RiskLogUtils.d("RiskNetBaseManager $urlDynamicConfig")
                // An active value of 0 drops the request, so no worker runs and neither callback
                // is called.
                if (urlDynamicConfig.active == 0) {
                    isSend = false
                    RiskLogUtils.e("RiskNetBaseManager $url" + "")
                }
            }
        }
        if (isSend) {
            RiskTaskManager.getInstance()
                .runOnThreadPool(RetryWorker(url, map, this, onSuccess, onFail))
        }
    }

    /**
     * Counts failed attempts; it goes back to 0 only when a request gives up, not after a success.
     */
    var retryCount: Int = 0

    private class RetryWorker(
        private val url: String,
        private val map: Map<String, Any>?,
        private val manager: RiskNetBaseManager,
        private val onSuccess: ((String) -> Unit),
        private val onFail: (String) -> Unit,
        vararg os: Any
    ) : RiskWorker(*os) {

        override fun work(vararg params: Any?) {
            kotlin.runCatching {
                RiskServerCall(url, map).get(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                ) {
                    notifySuccess(url = url, onSuccess = onSuccess, response = it)
                }
            }.onFailure { error ->
                RiskLogUtils.d("response, throwable: ${RiskConstant.getBaseUrl()} $url $error")
                // The retry limit is 2 for URLs containing the decoded value and 1 for all others.
                val retryTotal = if (url.contains(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                ) {
                    2
                } else {
                    1
                }

                // Give up once the retry limit is reached; otherwise wait a second and resend
                if (manager.retryCount >= retryTotal) {
                    Handler(
                        Looper.getMainLooper()
                    ).post {
                        invokeFail(
                            onFail = onFail,
                            error = error
                        )
                    }
                    // With a limit of 1, the first failure raises the count from 0 to 1 and
                    // resends; the second finds 1 >= 1, reports the failure and resets the count
                    // here, so the request is tried twice in all.
                    manager.retryCount = 0
                    return@onFailure
                } else {
                    manager.retryCount++
                }

                Thread.sleep(1000)
                // The resend goes back through sendRequest, so the path's config is checked again
                // before each retry.
                manager.sendRequest(url, map, onSuccess, onFail)
            }
        }

        companion object {

            fun notifySuccess(
                url: String, response: String?,
                onSuccess: ((String) -> Unit)
            ) {
                RiskLogUtils.d("response, $url  success: $response")
                val res = response
                // Callbacks run on the main thread, while the worker runs on the pool.
                Handler(
                    Looper.getMainLooper()
                ).post { invokeSuccess(onSuccess, res!!) }
            }

            fun invokeSuccess(onSuccess: ((String) -> Unit), res: String) {
                onSuccess(res)
            }

            fun invokeFail(onFail: (String) -> Unit, error: Throwable) {
                // When the throwable has no message, onFail gets an empty string.
                onFail(error.message ?: "")
            }
        }
    }
}
