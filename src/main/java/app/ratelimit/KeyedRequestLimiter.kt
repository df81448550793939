/*
 * Throttles uploads per key built from two request-map values, keeping each key's count and
 * last-success time in counters under two prefixes. upload also bumps RequestLimiter's shared
 * counter, then either fails without sending or forwards to BaseReporter.upload, whose success
 * resets that key's count and stamps its time.
 */
package app.ratelimit

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils
import report.upload.BaseReporter

/**
 * **Description**    限制请求次数上报，按请求 map 中两个键的值分别计数
 *
 */
class KeyedRequestLimiter:BaseReporter() {
    override val url: String = a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
    val countKeyPrefix = a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
    val timeKeyPrefix = a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
    companion object{
        private var instance = KeyedRequestLimiter()
        @Synchronized
        fun getInstance(): KeyedRequestLimiter {
            return this.instance
        }
    }
    fun loadConfig(){
        RiskLogUtils.d("setConfig "+RiskSDKUtils.getUrlDynamicConfig(url))
        RiskSDKUtils.getUrlDynamicConfig(this.url)?.apply {
            timeWindow = this.time
            isEnabled = this.active==1
            maxCount = this.offset
        }
    }
    var maxCount: Int = 3
    var  timeWindow: Long = 60000
    // 键值对的数据结构
    var  counters: MutableMap<String, Any>  = mutableMapOf()
    /**
     * Runs after maxCount, timeWindow and counters get their defaults, so config values replace
     * them rather than being overwritten.
     */
    init {
        loadConfig()
    }
    override fun upload(
        mapRequest: Map<String, Any>?,
        onSuccess: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        if (mapRequest.isNullOrEmpty()) {
            return
        }
        RequestLimiter.incrementCount()
        // Missing values become the text null, so requests lacking both fields share one key.
        val key = ""+mapRequest[a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())] + mapRequest[a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())]
        var count = counters.getOrDefault(countKeyPrefix+key, 0) as Int
        val time = counters.getOrDefault(timeKeyPrefix+key, 0L) as Long
        count++
        counters[countKeyPrefix+key]=count
        // The inherited lastUploadTime becomes this key's last success time; a new key gives 0, so
        // its elapsed time exceeds any window and its first request is sent.
        this.lastUploadTime = time
        RiskLogUtils.e(
            this.url +" $countKeyPrefix${countKeyPrefix+key}"+"  $count "+maxCount+"  $timeKeyPrefix${timeKeyPrefix+key}"+"  " + (System.currentTimeMillis()-lastUploadTime)+" "+timeWindow
        )
        if (maxCount!=0) {
            if (timeWindow!=0L) {
                //  小于0认为关闭限制
                if (timeWindow>0&&System.currentTimeMillis()-lastUploadTime< timeWindow) {
                    // With maxCount 3, calls one and two after a success fail inside the window
                    // and the third is sent.
                    if (maxCount>0&& count < maxCount) {
                        RiskLogUtils.e(url)
                        onFail.invoke(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()))
                        return
                    }
                }
            }
        }
        //  触发真实的上报
        super.upload(mapRequest, {
            onSuccess.invoke(it)
            counters[countKeyPrefix+key]=0
            // Stamped only on success, so failed sends keep the key's window start.
            counters[timeKeyPrefix+key]=System.currentTimeMillis()
        }, {
            onFail.invoke(it)
        })
    }
}
