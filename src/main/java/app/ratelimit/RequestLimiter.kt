/*
 * Throttles uploads with one process-wide callCount in the companion, which this class never
 * raises itself; KeyedRequestLimiter.upload calls incrementCount. upload sends once callCount
 * reaches maxCount, the window since lastUploadTime has passed, or a limit is zero or negative,
 * and a success resets callCount.
 */
package app.ratelimit

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils
import report.upload.BaseReporter

class RequestLimiter : BaseReporter() {
    /**
     *自定义请求路径
     */
    override val url: String = a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())

    var maxCount: Int = 10
    var  timeWindow: Long = 60000
    companion object {    // 调用次数计数器
         var callCount = 0
        //  单例实例
         var instance = RequestLimiter()

        //  增加调用次数
        fun incrementCount() {
            callCount++
        }
    }

    /**
     * Follows the maxCount and timeWindow defaults, so loaded config is not overwritten.
     */
    init {
        loadConfig()
    }
    override fun upload(
        mapRequest: Map<String, Any>?,
        onSuccess: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        RiskLogUtils.e(
            this.url + " count:" + RequestLimiter.callCount + " " + maxCount + "  time:" + (System.currentTimeMillis()-lastUploadTime)+" "+timeWindow
        )
        if (maxCount!=0) {
            if (timeWindow!=0L) {
                //  小于0认为关闭限制
                if (timeWindow>0&&System.currentTimeMillis()-lastUploadTime< timeWindow) {
                    if (maxCount>0&&RequestLimiter.callCount < maxCount) {
                        RiskLogUtils.e(url)
                        onFail.invoke(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()))
                        return
                    }
                }
            }

        }
        //  触发真实的上报
        super.upload(mapRequest, {
            // Reset before onSuccess, so the callback sees 0.
            RequestLimiter.callCount=0
            onSuccess.invoke(it)
        }, {
            onFail.invoke(it)
        })
    }
     fun loadConfig(){
         RiskLogUtils.d("setConfig "+RiskSDKUtils.getUrlDynamicConfig(url))
         RiskSDKUtils.getUrlDynamicConfig(this.url)?.apply {
             // Skipped when no config exists for url, keeping the defaults.
             timeWindow = this.time
             isEnabled = this.active==1
             maxCount = this.offset
         }
    }
}
