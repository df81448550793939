/*
 * Declares the abstract API of a risk-control SDK and holds one shared implementation, a
 * RiskSDKUtils instance created when the companion object is first loaded. Callers get that same
 * object through getRiskSDKIml() or the riskSDKIml property. Abstract members must be supplied by
 * the implementation. Open members default to doing nothing or returning an empty string, so the
 * implementation overrides only those it needs.
 */
package com.solvenex.risk.core

import android.app.Application
import com.solvenex.risk.core.utils.RiskSDKUtils
import java.io.File
import java.io.IOException
import java.io.InputStream

abstract class RiskSDKIml {

    companion object {
        /**
         * Without this rename, the property getter would compile to getRiskSDKIml() and clash with
         * the function below on the JVM; Java callers see riskSDKImlInstance() instead.
         */
        @get:JvmName("riskSDKImlInstance")
        val riskSDKIml: RiskSDKIml = RiskSDKUtils()

        fun getRiskSDKIml(): RiskSDKIml = riskSDKIml
    }


    /**
     * 初始化sdk
     */
    abstract fun init(application: Application, appKey: String, cid: String, subCid: String, sourceId: String, onSucces: () -> Unit, onFail: () -> Unit)

    /**
     * 自定义设置ad OAID
     */
    abstract fun setAdOaid(adOaid: String)
    /**
     * 添加 assets 文件信息
     */
    @Throws(Exception::class)
    abstract fun addAssetFile(application: Application, file: File)


    /**
     * 设置自定义信息
     * @param application [String:String]
     */
    abstract fun setCustomExtra(application: Map<String, String>)


    /**
     * 检查当前域名是否正确
     */
    abstract fun getCheckDomainData(): String


    /**
     * 获取所有允许的广告位
     */
    abstract fun getFilterNetworkPlacementIds(data: MutableMap<String, Any>, onSuccess: (List<String>) -> Unit, onFail: (String) -> Unit)


    /**
     * 添加风控AdData 信息
     */
    open fun adDataUpdate(riskAdBizInfo: Map<String, Any>) {}


    /**
     * 添加风控建议信息
     */
    abstract fun adLoadStatusUpdate(bidInfo: Map<String, Any>)


    /**
     * 添加风控素材上报信息
     */
    open fun adDetailsUpdate(map: Map<String, Any>) {}

    /**
     * 异常信息信息
     */
    abstract fun addErrorInfoUpdate(adError: Map<String, Any>)

    /**
     * 检测到模拟器信息
     */
    abstract fun checkRiskType(): Int


    /**
     * 读取 assets 文件流
     */
    @Throws(IOException::class)
    abstract fun getAssetManager(application: Application, fileName: String) : InputStream

    /**
     * 检测到模拟器弹窗信息
     */
    @Deprecated("使用状态参数返回")
    abstract fun checkRiskToast(): String

    /**
     * 检测到模拟器弹窗信息
     */
    @Deprecated("通过后台提示")
    abstract fun checkRiskWithdrawToast(): String

    /**
     * The unionid overload is the one implementations must provide; the two-argument form below is
     * deprecated and does nothing by default.
     */
    abstract fun bindVipUser(memberId: String, unionid: String, onSuccess: () -> Unit, onFail: (String) -> Unit)

    @Deprecated("请使用bindVipUser(memberId: String, unionid: String, onSuccess: () -> Unit, onFail: (String) -> Unit)方法")
    open fun bindVipUser(memberId: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {}

    /**
     * Unless overridden, these three getters return an empty string, not a real value.
     */
    open fun getDeviceId(): String {
        return ""
    }

    open fun getDeviceUid(): String {
        return ""
    }

    open fun getVersionCode(): String {
        return ""
    }
    open fun preInit(application: Application) {}
    open fun setDebug(isDebug: Boolean) {}
    open fun ignoreAdbOpen() {}
    open fun setAdSDKVersion(version: String) {}

    /**
     * By default onBackData is never invoked, so a caller waiting on it gets no result.
     */
    open fun getRiskData(onBackData: (String) -> Unit) {}

}
