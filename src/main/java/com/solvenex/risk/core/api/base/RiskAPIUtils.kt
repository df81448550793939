package com.solvenex.risk.core.api.base

import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.DeviceIdProvider
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.ParamHelper
import com.bytedance.sdk.commonsdk.biz.proguard.environment.EnvironmentChecker
import com.bytedance.sdk.commonsdk.biz.proguard.risknet.RiskNetBaseManager
import com.solvenex.risk.core.sdk.entity.ServiceRiskData
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils
import com.solvenex.risk.core.utils.RiskSPUtils
import com.solvenex.risk.core.utils.net.RiskHZParameter
import org.json.JSONObject

/**
 * The calls of the risk server. Every call posts the common device parameters plus its own; the
 * endpoint paths are hidden strings of the original and empty here, so all go to the base URL.
 */
object RiskAPIUtils {

    private const val PATH = ""

    private fun post(extra: Map<String, Any>?, onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
        val params = HashMap<String, Any>()
        try {
            params.putAll(ParamHelper.getCommonParams())
        } catch (t: Throwable) {
            RiskLogUtils.e("common params", t)
        }
        if (extra != null) params.putAll(extra)
        RiskNetBaseManager().sendRequest(PATH, params, onSuccess, onFail)
    }

    /** Registers the device; the reply carries its token and ids, which are stored. */
    @JvmStatic
    fun registerUser(onSuccess: () -> Unit, onFail: () -> Unit) {
        post(null, { res ->
            try {
                val json = JSONObject(res)
                RiskHZParameter.token = json.optString("token")
                val deviceId = json.optString("device_id")
                if (deviceId.isNotEmpty()) {
                    RiskSPUtils.getInstance().put("device_id", deviceId)
                    DeviceIdProvider.saveDeviceId(deviceId)
                }
                val deviceUid = json.optString("device_uid")
                if (deviceUid.isNotEmpty()) RiskSPUtils.getInstance().put("device_uid", deviceUid)
            } catch (e: Exception) {
                RiskLogUtils.e("register reply", e)
            }
            onSuccess()
        }, { onFail() })
    }

    /** Sends the current device facts (again); the first call after registering is marked. */
    @JvmStatic
    fun updateDeviceInfo(afterRegister: Boolean = false) {
        post(mapOf("afterRegister" to afterRegister), {}, {})
    }

    /** Reports whether an accessibility service is switched on. */
    @JvmStatic
    fun uploadOpenBarrierFree() {
        val context = RiskSDKUtils.mContext.get() ?: return
        val open = if (EnvironmentChecker.getInstance().isAccessibilityEnabled(context)) 1 else 0
        post(mapOf("openBarrierFree" to open), {}, {})
    }

    @JvmStatic
    fun getDynamicConfig(onSuccess: (String) -> Unit) {
        post(null, onSuccess, {})
    }

    /** The server's verdict on this device; null when the call fails. */
    @JvmStatic
    fun brushParameter(onBack: (ServiceRiskData?) -> Unit) {
        post(null, { onBack(RiskJsonUtil.fromJson(it, ServiceRiskData::class.java)) }, { onBack(null) })
    }

    @JvmStatic
    fun userVipBind(memberId: String, unionid: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        post(mapOf("member_id" to memberId, "unionid" to unionid), { onSuccess() }, onFail)
    }

    /** The ad-source placement ids to leave out for the given ad request. */
    @JvmStatic
    fun getFilterNetworkPlacementIds(data: Map<String, Any>, success: (List<String>) -> Unit, onFail: (String) -> Unit) {
        post(data, { success(RiskJsonUtil.fromJsonArray(it, String::class.java) ?: emptyList()) }, onFail)
    }

    @JvmStatic
    fun getNetworkType(adTogether: String, onSuccess: (String) -> Unit) {
        post(mapOf("adTogether" to adTogether), onSuccess, {})
    }

    @JvmStatic
    fun getShowTimeInterval(adTogether: String, onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
        post(mapOf("adTogether" to adTogether), onSuccess, onFail)
    }

    /** Reports the addresses the local DNS gave for the configured domains. */
    @JvmStatic
    fun domainNDSReport(maps: List<Map<String, Any>>) {
        post(mapOf("domains" to maps), {}, {})
    }
}
