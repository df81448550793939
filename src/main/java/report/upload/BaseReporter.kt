/*
 * Uploads a request map to the URL given by uploadUrl on a background task. Each attempt must pass
 * the enabled flag, a non-empty token and a busy flag. Disabled or token-less attempts fail at
 * once through onFail, while an attempt made during a running upload returns without calling
 * either callback. Both network callbacks clear the busy flag, and only success records the upload
 * time.
 */
package report.upload

import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.risknet.RiskNetBaseManager
import com.solvenex.risk.core.task.RiskTaskManager
import com.solvenex.risk.core.task.RiskWorker
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.net.RiskHZParameter

abstract class BaseReporter {
    @JvmField
    var lastUploadTime = 0L
    // Set while an upload is running so that overlapping triggers are skipped
    @JvmField
    @Volatile
    var uploading = false
    @JvmField
    var message = ""
    @JvmField
    var interval: Long = 100
    @JvmField
    var enabled = true
    open val url: String = ""

    /**
     * Subclasses override url or this method, and this value is what the request and every log
     * line use.
     */
    open fun uploadUrl() : String = url

    fun isUploadEnabled(): Boolean {
        return isEnabled
    }

    open var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    open fun setLastUploadTime(time: Long) {
        lastUploadTime = time
    }

    open fun getLastUploadTime(): Long {
        return lastUploadTime
    }

    open fun upload(
        mapRequest: Map<String, Any>?,
        onSuccess: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        if(!isUploadEnabled()){
            RiskLogUtils.e("禁用数据上报 ${uploadUrl()}")
            onFail("禁用数据上报")
            return
        }
        if(TextUtils.isEmpty(RiskHZParameter.getToken())){
            RiskLogUtils.e("token不能为空,上报失败 ${uploadUrl()}")
            onFail("token不能为空,上报失败")
            return
        }
        // Checking and setting under the instance lock stops two callers from both seeing false
        // and starting parallel requests.
        synchronized(this) {
            if(uploading){
                RiskLogUtils.e("数据正在上报,等待下次触发 ${uploadUrl()}")
                return
            }

            uploading = true
        }
        RiskTaskManager.getInstance().executeSingleTask(object : RiskWorker() {
            override fun work(vararg args: Any?) {
                val netManager = RiskNetBaseManager()
                netManager.sendRequest(
                    uploadUrl(),
                    mapRequest,
                    {
                        // A failed request leaves the earlier timestamp untouched, since only this
                        // path calls the overridable setter.
                        setLastUploadTime(System.currentTimeMillis())
                        uploading = false
                        onSuccess.invoke(it)
                    },
                    {
                        uploading = false
                        onFail(it)
                    }
                )
            }
        })
    }

    open fun send(
        mapRequest: Map<String, Any>?,
        onSuccess: (String) -> Unit,
        onFail: (String) -> Unit
    ) {
        upload(mapRequest, onSuccess,onFail)
    }
}
