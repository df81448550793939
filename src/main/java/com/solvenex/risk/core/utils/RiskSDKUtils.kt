/*
 * Implements the risk SDK entry point. init stores the app identifiers and context, starts
 * environment and device-ID collection, and fetches a dynamic config. It then registers the device
 * with a backend, polling briefly while OAID is still empty. Registration state lives in the
 * companion (the init flag, isRegister and the waiting list), so init calls made while
 * registration is running are queued and answered with the first call's result. Reporting, binding
 * and data methods return early until isRegister is true, and most ad reports also need a
 * non-empty token.
 */
package com.solvenex.risk.core.utils

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import androidx.loader.core.GoogleUtils
import app.ratelimit.AppListCollector
import app.ratelimit.DomainChecker
import com.bytedance.sdk.commonsdk.biz.proguard.listener.RiskSdkApi
import com.bytedance.sdk.commonsdk.biz.proguard.environment.EnvironmentChecker
import com.bytedance.sdk.commonsdk.biz.proguard.device.AssetZipLoader
import com.bytedance.sdk.commonsdk.biz.proguard.device.DeviceInfoType
import com.bytedance.sdk.commonsdk.biz.proguard.device.NativeEnvChecker
import com.bytedance.sdk.commonsdk.biz.proguard.device.ReflectUtils
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.DeviceIdProvider
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfoinit.SdkConfig
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskBufferedReporter
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskConfig
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskConfigAlt
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskConfigAlt2
import com.solvenex.compass.CompassManager
import com.solvenex.risk.core.RiskSDKIml
import com.solvenex.risk.core.api.RiskConfigM
import com.solvenex.risk.core.api.base.RiskAPIUtils
import com.solvenex.risk.core.sdk.entity.RiskDynamicConfig
import com.solvenex.risk.core.stat.bean.CompassInfo
import com.solvenex.risk.core.task.RiskTaskManager
import com.solvenex.risk.core.utils.net.RiskHZParameter
import com.ydun.solvenex.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean

class RiskSDKUtils : RiskSDKIml(), RiskSdkApi {

    companion object {
        /**
         * Set by setCustomExtra, which replaces the whole map rather than merging into it.
         */
        var mCustomExtra: Map<String, String?>? = null
        var appKey = ""
        var sourceId = ""
        var cid = ""
        var subCid = ""
        var adSDKVersion = ""
        /**
         * Reading this before preInit or init throws, because it is lateinit. Being a
         * SoftReference, get() may return null, and callers below pass that null on as it is.
         */
        lateinit var mContext: SoftReference<Context>
        /**
         * Set to true only by the first init call, under the waiting lock. It goes back to false
         * only when registration fails, which lets a later init start over.
         */
        var init = false
        /**
         * Becomes true only in the registerUser success callback, and nothing shown here sets it
         * back.
         */
        var isRegister = AtomicBoolean(false)
        // 注册进行中时再次 init 的回调，注册结束后一并回调
        private val waiting = mutableListOf<Pair<() -> Unit, () -> Unit>>()

        // 后台动态配置
        var dynamicConfig: RiskDynamicConfig? = null
        var riskBean: String? = null;

        /**
         * Matches path by exact equality and returns the first hit. It returns null if the config
         * has not loaded yet or no rule matches.
         */
        fun getUrlDynamicConfig(url: String): RiskDynamicConfig.UserRulesDTO? {
            return dynamicConfig?.userRules?.firstOrNull { it.path == url }
        }
    }

    /**
     * SDK初始化
     */
    override fun init(
        application: Application,
        appKey: String,
        cid: String,
        subCid: String,
        sourceId: String,
        onSucces: () -> Unit,
        onFail: () -> Unit
    ) {
        RiskLogUtils.i("", "init")
        // If two threads call init, the first sets init=true. The second sees init true and
        // isRegister false, so its callbacks go into waiting. A call after success runs onSucces
        // at once.
        synchronized(waiting) {
            if (init) {
                if (isRegister.get()) onSucces() else waiting.add(onSucces to onFail)
                return
            }
            init = true
        }
        // Everything from here on runs on the calling thread outside the lock.
        RiskSDKUtils.mContext = SoftReference(application)
        // 初始化数据
        NativeEnvChecker.start()

        // Asks for OAID early so register may find it ready. register polls for it rather than
        // waiting on a result.
        RiskHZParameter.getOaid()
        DeviceInfoType.ProviderHelper.init()
        RiskSDKUtils.appKey = appKey
        RiskSDKUtils.cid = cid
        RiskSDKUtils.subCid = subCid
        RiskSDKUtils.sourceId = sourceId
        DomainChecker.getInstance().probeDomains()

        // 获取动态配置
        RiskAPIUtils.getDynamicConfig {
            try {
                dynamicConfig = RiskJsonUtil.fromJson(it, RiskDynamicConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 注册
        register(onSucces, onFail)
    }

    /**
     *  注册，OAID 为空时延迟重试，最多5次
     */
    private var count = 0
    private fun register(onSucces: () -> Unit, onFail: () -> Unit) {
        // While OAID is empty, the retry waits 200 ms on the main looper and asks for OAID again.
        // After five retries (count 0 to 4, about one second) count reaches 5 and registration
        // continues without OAID.
        if (RiskDeviceIdConfig.oaidData.isNullOrEmpty() && count < 5) {
            RiskLogUtils.d("RiskSDKUtils", "count：$count")
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable {
                RiskHZParameter.getOaid()
                count++
                register(onSucces, onFail)
            }, 200)
            return
        }

        // mContext.get() can be null here if the context was reclaimed.
        SdkConfig.init(mContext.get())
        // 开始采集采集指南针
        if (compassManager == null) {
            compassManager = CompassManager(mContext.get()).apply {
                setCompassListener(this@RiskSDKUtils)
            }
            compassManager?.start()
        }
        // Registration runs on the pool thread. The device ID is requested first, then the thread
        // sleeps 200 ms before the network call.
        RiskTaskManager.getInstance().runOnThreadPool {
            DeviceIdProvider.getDeviceId()
            SystemClock.sleep(200)
            // 注册
            RiskAPIUtils.registerUser({
                // Set before the waiting list is drained. A concurrent init either enqueues before
                // the drain takes the lock or sees true and succeeds directly, so no waiter is
                // missed.
                isRegister.set(true)
                AppListCollector.instance.queryThirdPartyApps()
                RiskConfigM.getInstance().init()
                RiskAPIUtils.uploadOpenBarrierFree()
                onSucces()
                // The list is copied and cleared under the lock, and the callbacks run after the
                // lock is released.
                synchronized(waiting) { waiting.toList().also { waiting.clear() } }.forEach { it.first() }
                RiskLogUtils.d("RiskSDKUtils", "易盾注册成功   ${getDeviceUid()}")
                try {
                    // A failure in this reflective call is only logged and does not undo the
                    // success already reported.
                    ReflectUtils.invokeMethod(
                        "",
                        "setCustomMap",
                        RiskHZParameter.getToken()
                    )
                } catch (e: Throwable) {
                    RiskLogUtils.e("${e.message}")
                }
                RiskAPIUtils.updateDeviceInfo(true)
            }) {
                // Resetting init under the lock lets the next init start over. Queued callers get
                // their fail callback first, then the original caller's onFail runs.
                synchronized(waiting) { init = false; waiting.toList().also { waiting.clear() } }.forEach { it.second() }
                onFail()
            }
        }
    }

    /**
     * 获取风控数据
     */
    override fun getRiskData(onBackData: (String) -> Unit) {
        // Before registration, callers receive the empty string from noInitMes.
        if (!isRegister.get()) {
            onBackData(noInitMes())
            return
        }

        RiskAPIUtils.updateDeviceInfo()
        RiskAPIUtils.brushParameter {
            RiskLogUtils.d(
                "ServiceRiskData：${RiskJsonUtil.toJson(it)}"
            )
            try {
                // If serialization throws, the previous riskBean is returned, or "" on the first
                // call. The caller can therefore receive stale data without any error.
                riskBean = RiskJsonUtil.toJson(it)
                onBackData(riskBean ?: "")
            } catch (e: Exception) {
                onBackData(riskBean ?: "")
            }
        }
    }

    /**
     * 广告数据提交
     */
    override fun adDataUpdate(riskAdBizInfo: Map<String, Any>) {
        if (!isRegister.get()) {
            return
        }
        if (TextUtils.isEmpty(RiskHZParameter.getToken())) {
            return
        }

        // The record goes to the buffered reporter and is not sent from here.
        RiskBufferedReporter.getInstance().addRecord(riskAdBizInfo)
    }

    /**
     * 广告详情上报
     */
    override fun adDetailsUpdate(map: Map<String, Any>) {
        if (!isRegister.get()) {
            return
        }
        // Logged before the token check, so maps that are then dropped still show up in the log.
        RiskLogUtils.d("", "hzAdInfo feedInfo ===>" + RiskJsonUtil.toJson(map))
        if (TextUtils.isEmpty(RiskHZParameter.getToken())) {
            return
        }

        RiskConfig.getInstance().time(map)
    }

    /**
     * 广告加载状态上报
     */
    override fun adLoadStatusUpdate(bidInfo: Map<String, Any>) {
        if (!isRegister.get()) {
            return
        }
        if (TextUtils.isEmpty(RiskHZParameter.getToken())) {
            return
        }

        RiskConfigAlt2.getInstance().time(bidInfo)
    }

    /**
     * 错误事件上报
     */
    override fun addErrorInfoUpdate(bidInfo: Map<String, Any>) {
        if (!isRegister.get()) {
            return
        }
        if (TextUtils.isEmpty(RiskHZParameter.getToken())) {
            return
        }

        RiskConfigAlt.getInstance().time(bidInfo)
    }

    /**
     * 用户绑定
     */
    override fun bindVipUser(memberId: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        if (!isRegister.get()) {
            onFail(noInitMes())
            return
        }
        // The member ID is saved locally before the request, so it stays saved even if the bind
        // fails.
        RiskSPUtils.getInstance().put("member_id", memberId)
        RiskAPIUtils.userVipBind(memberId, "", onSuccess, onFail)
    }

    /**
     * Same as the overload above, except it passes unionid instead of an empty string.
     */
    override fun bindVipUser(
        memberId: String,
        unionid: String,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        if (!isRegister.get()) {
            onFail(noInitMes())
            return
        }
        RiskSPUtils.getInstance().put("member_id", memberId)
        RiskAPIUtils.userVipBind(memberId, unionid, onSuccess, onFail)
    }

    @Deprecated("通过后台直接提示")
    override fun checkRiskWithdrawToast(): String {
        return EnvironmentChecker.getInstance().getRiskReasons().joinToString(",")
    }

    override fun checkRiskToast(): String {
        // Joins the reasons with commas. An empty reason list gives the fixed default message.
        return EnvironmentChecker.getInstance().getRiskReasons().joinToString(",").ifEmpty { "此设备异常，无法观看广告" }
    }

    override fun checkRiskType(): Int {
        return EnvironmentChecker.getInstance().getRiskLevel()
    }

    /**
     * Logs and returns an empty string, so onFail and onBackData callers receive "" when not
     * registered.
     */
    private fun noInitMes(): String {
        RiskLogUtils.d(
            ""
        )
        return ""
    }


    /**
     * 获取指定广告平台的配置
     */
    override fun getFilterNetworkPlacementIds(
        data: MutableMap<String, Any>,
        onSuccess: (list: List<String>) -> Unit,
        onFail: (msg: String) -> Unit
    ) {
        if (!isRegister.get()) {
            onFail(noInitMes())
            return
        }
        // Results and errors are passed straight through; success is only logged first.
        RiskAPIUtils.getFilterNetworkPlacementIds(
            data,
            success = {
                RiskLogUtils.d(
                    "getFilterNetworkPlacementIds：${RiskJsonUtil.toJson(it)}"
                )
                onSuccess(it)
            },
            onFail = {
                onFail(it)
            })
    }

    /**
     * The catch rethrows unchanged, so any IOException reaches the caller, who also owns and must
     * close the stream.
     */
    @Throws(IOException::class)
    override fun getAssetManager(application: Application, fileName: String): InputStream {
        val open: InputStream
        try {
            open = application.assets.open(fileName)
        } catch (e: IOException) {
            throw e
        }
        return open
    }


    /**
     * Any exception from the store gives "", the same value as a missing key.
     */
    override fun getDeviceId(): String {
        return try {
            RiskSPUtils.getInstance().getString("device_id", "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    override fun getDeviceUid(): String {
        return try {
            RiskSPUtils.getInstance().getString("device_uid", "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // 实例化复用指南针
    var compassManager: CompassManager? = null
    override fun onCompassChanged(compass: CompassInfo) {
    }

    override fun onCompassException(exception: java.lang.Exception) {

    }


    /**
     * SDK 版本号（去掉点号）
     */
    override fun getVersionCode(): String {
        // Strips the dots from the resource string, for example "1.2.3" becomes "123". Returns ""
        // once the context has been reclaimed.
        mContext.get()?.apply {
            return this.getString(R.string.sdk_version_name).replace(".", "")
        }
        return ""
    }

    /**
     * ad_sdk
     */
    override fun setAdOaid(adOaid: String) {
        // The value is stored through RiskDeviceIdConfig; this method does not start registration.
        RiskDeviceIdConfig.setOaidSP(adOaid)
    }

    override fun setAdSDKVersion(version: String) {
        adSDKVersion = version
    }

    override fun setCustomExtra(customExtra: Map<String, String>) {
        mCustomExtra = customExtra
    }

    /**
     * Sets the context so methods such as getVersionCode work before init. A failure to register
     * lifecycle callbacks is only logged.
     */
    override fun preInit(application: Application) {
        mContext = SoftReference(application)
        GoogleUtils.init(application, false)
        try {
            application.registerActivityLifecycleCallbacks(RiskApplicationLifecycleListener())
        } catch (e: Throwable) {
            RiskLogUtils.e("register Application Lifecycle fail", e)
        }
    }

    @Throws(Exception::class)
    override fun addAssetFile(application: Application, file: File) {
        // Any exception from loading the zipped asset reaches the caller.
        AssetZipLoader.loadZippedAsset(application, file)
    }

    /**
     * Reads the stored domain list through the single-argument getString.
     */
    override fun getCheckDomainData(): String {
        return RiskSPUtils.getInstance().getString("domain_url_list")
    }

    override fun ignoreAdbOpen() {
        // Tells the environment checker to skip its checks, which can change later checkRiskType
        // and toast results.
        EnvironmentChecker.getInstance().setSkipChecks()
    }

    override fun setDebug(isDebug: Boolean) {
        // Applies globally through RiskLogUtils, not per instance.
        RiskLogUtils.isDebug = isDebug
    }


}
