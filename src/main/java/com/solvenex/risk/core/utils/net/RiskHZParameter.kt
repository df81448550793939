/*
 * Gathers device, SIM, network, ROM and screen values behind static accessors, so Kotlin and Java
 * callers (through @JvmStatic) read them from one object. Most getters log the call and then
 * delegate to RiskDeviceIdConfig, PhoneInfo, RomInfoReader or ScreenSizes. The SIM-related getters
 * (IMEI, IMSI, SIM country code and ICCID) first ask RiskAppUtils whether the app is in the
 * foreground. If it is not, they return "" before any logging or lookup. The only mutable state is
 * channelId and the token; the token is cached in mToken and persisted through RiskSPUtils
 * together with a write timestamp.
 */
package com.solvenex.risk.core.utils.net

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo.RomInfoReader
import com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo.ScreenSizes
import com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo.PhoneInfo
import com.solvenex.risk.core.utils.RiskDeviceIdConfig
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSPUtils
import com.solvenex.risk.core.utils.app.RiskAppUtils
import java.util.Locale

/**
 * sdk交互所需及公共动态参数工具类
 *
 */
object RiskHZParameter {

    /**
     * TAG is computed once, when the object is initialized, and is interpolated into every log
     * message below.
     */
    @JvmField
    val TAG = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())

    //渠道号
    var channelId: String = ""


    /**
     * sdk token，本地持久化
     */
    @JvmStatic
    @get:JvmName("token")
    var token: String
        get() {
            // An empty cache triggers a read from preferences, with "" as the default. If nothing
            // is stored, the cache stays empty and every later call reads storage again.
            if (TextUtils.isEmpty(mToken)) {
                mToken = RiskSPUtils.getInstance(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())).getString(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "")
            }
            return mToken
        }
        /**
         * The setter is synchronized on the object, so two writers cannot interleave the two puts
         * and the cache update. The getter is not synchronized.
         */
        @Synchronized set(token) {

            // An empty token is ignored, so this setter cannot clear a stored token.
            if (token.isEmpty()) {
                return
            }

            // Setting the same token again changes nothing, so the stored timestamp is not
            // refreshed. The check is against the cache, which may still be "" if the getter has
            // never run. In that case the first set rewrites storage even when the stored value
            // already matches.
            if (token == mToken) {
                return
            }
            RiskSPUtils.getInstance(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())).put(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), token)
            // Records the write time in epoch milliseconds under its own key, next to the token.
            RiskSPUtils.getInstance(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())).put(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
            // The cache is updated only after both values have been written.
            mToken = token
        }

    /**
     * Backing cache for token; "" means either not yet loaded or never set.
     */
    private var mToken: String = ""

    @JvmStatic
    fun getToken(): String = token

    /**
     * android id
     */
    @JvmStatic
    fun getAndroidId(c: Context): String? {
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getAndroidId")
        return RiskDeviceIdConfig.getAndroidId(c)
    }

    /**
     * bssid
     */
    @JvmStatic
    fun getBSSID(c: Context): String? {
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getBSSID")
        return RiskDeviceIdConfig.getWifiBSSID(c)
    }

    /**
     * imei 有可能为空
     */
    @JvmStatic
    fun getIMEI(c: Context): String? {
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getIMEI")

        return RiskDeviceIdConfig.getIMEI(c)

    }

    /**
     * imei 有可能为空
     */
    @JvmStatic
    fun getImei1(c: Context): String? {
        // Foreground gate: in the background this returns "" without logging and without asking
        // PhoneInfo.
        if (!RiskAppUtils.isAppForeground(c)) {
            return ""
        }

        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getImei1")

        // PhoneInfo.getImei1 is called twice, once for the emptiness check and once for the value.
        // A null or empty result becomes "", so callers never receive null here.
        return if (!TextUtils.isEmpty(PhoneInfo.getImei1(c))) PhoneInfo.getImei1(c) else ""

    }

    /**
     * imei2 有可能为空
     */
    @JvmStatic
    fun getImei2(c: Context): String? {
        if (!RiskAppUtils.isAppForeground(c)) {
            return ""
        }

        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getImei2")

        // Same double call as getImei1; a null or empty second IMEI becomes "".
        return if (!TextUtils.isEmpty(PhoneInfo.getImei2(c))) PhoneInfo.getImei2(c) else ""
    }

    /**
     * IMSI
     *
     * @return IMSI or ""
     * @param c 上下文 context
     */
    @JvmStatic
    fun getImsi1(c: Context): String? {
        if (!RiskAppUtils.isAppForeground(c)) {
            return ""
        }
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getImsi1")
        // A missing IMSI is normalized to "", matching the @return note.
        return if (!TextUtils.isEmpty(PhoneInfo.getImsi1(c))) PhoneInfo.getImsi1(c) else ""
    }

    /**
     * IMSI
     *
     * @return IMSI or ""
     * @param c 上下文 context
     */
    @JvmStatic
    fun getImsi2(c: Context): String? {

        if (!RiskAppUtils.isAppForeground(c)) {
            return ""
        }
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getImsi2")
        return if (!TextUtils.isEmpty(PhoneInfo.getImsi2(c))) PhoneInfo.getImsi2(c) else ""
    }

    /**
     * 运营商
     */
    @JvmStatic
    fun getOperator(context: Context): Int? {
        // Passes through whatever PhoneInfo derives from the SIM operator, including null. There
        // is no foreground check and no logging.
        val mSubTypeName: Int? = PhoneInfo.getSimOperatorByMnc(context)
        return mSubTypeName
    }

    /**
     * mac
     */
    @JvmStatic
    fun getMac(c: Context): String? {
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getMac")

        return RiskDeviceIdConfig.getMac(c)
    }

    /**
     * oa id
     */
    @JvmStatic
    fun getOaid(): String? {
        // Unlike the other identifier getters, this one logs at debug level and needs no Context.
        RiskLogUtils.d(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getOaid")

        return RiskDeviceIdConfig.getOaid()
    }

    /**
     * 平台类型
     */
    val platformType: String
        get() = com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())

    /**
     * 品牌
     */
    @JvmStatic
    val brand: String
        get() = PhoneInfo.getBrand()

    /**
     * 型号
     */
    @JvmStatic
    val model: String
        get() = PhoneInfo.getModel()

    /**
     * 系统版本
     */
    @JvmStatic
    val romVersion: String
        get() = RomInfoReader.getInstance().getVersion()

    /**
     * sdk版本名
     */
    @JvmStatic
    val SDKVersionName: String
        get() = PhoneInfo.getSdkVersionName()

    /**
     * sdk编码
     */
    @JvmStatic
    val SDKVersionCode: Int
        get() = PhoneInfo.getSdkVersionCode()

    /**
     * wifi ssid
     */
    @JvmStatic
    fun getSSID(context: Context): String? {
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSSID")
        var result = RiskDeviceIdConfig.getWifiSSID(context)
        // One specific value from the Wi-Fi lookup is treated as "no SSID" and mapped to "".
        if (com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()) == result) {
            result = ""
        }

        // When a non-empty result starts and ends with the given markers, exactly one character is
        // trimmed from each end. For example, a 6-character value keeps the 4 characters at
        // indices 1 to 4.
        if (!TextUtils.isEmpty(result) && result!!.startsWith(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())) && result.endsWith(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))) {
            result = result.substring(1, result.length - 1)
        }
        return result
    }

    /**
     * SIM卡国家码
     *
     * @return SimCountryIso or ""
     * @param context 上下文 context
     */
    @JvmStatic
    fun getSimCountryIso(context: Context): String? {
        // Same foreground gate as the IMEI and IMSI getters; the PhoneInfo result is returned
        // unchanged, without normalization.
        if (!RiskAppUtils.isAppForeground(context)) {
            return ""
        }

        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSimCountryIso")
        return PhoneInfo.getSimCountryIso(context)
    }

    /**
     * ICCID
     *
     * @param context 上下文 context
     * @return SIMSerialNumber or ""
     */
    @JvmStatic
    fun getSimSerialNumber(context: Context): String? {
        // Gated like the other SIM getters; in the background the ICCID lookup is never attempted.
        if (!RiskAppUtils.isAppForeground(context)) {
            return ""
        }

        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSimSerialNumber")
        return PhoneInfo.getSimSerialNumber(context)
    }


    /**
     * sn
     */
    @JvmStatic
    val serialNo: String?
        get() {
            // The log line is written on every property read, because this is a computed getter
            // rather than a cached field.
            RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSerialNo")

            return RiskDeviceIdConfig.getSerialNo()
        }

    /**
     * rom 信息
     */
    @JvmStatic
    val romName: String?
        get() = RomInfoReader.getInstance().getName()

    /**
     * rom 信息
     */
    @JvmStatic
    val romType: Int?
        get() = RomInfoReader.getInstance().getRomType()

    /**
     * 获取app屏幕高度
     */
    @JvmStatic
    fun getAppScreenHeight(context: Context): Int {
        // The app's usable area height as reported by ScreenSizes, which is kept separate from the
        // full-screen getScreenHeight below.
        return ScreenSizes.getAppScreenHeight(context);
    }

    /**
     * 获取app屏幕宽度
     */
    @JvmStatic
    fun getAppScreenWidth(context: Context): Int {
        return ScreenSizes.getAppScreenWidth( context);
    }

    /**
     * Full-screen dimensions; unlike the identifier getters, the screen getters do no logging.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return ScreenSizes.getScreenHeight(context);
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return ScreenSizes.getScreenWidth( context);
    }

    /**
     * The density comes from ScreenSizes without a Context and is re-read on each access.
     */
    @JvmStatic
    val screenDensity: Float
    get() = ScreenSizes.getScreenDensity()

    @JvmStatic
    val statusBarHeight : Int
    get() {
        /**
         * 获取状态栏高度
         */
        val system = Resources.getSystem()
        // The dimension is looked up by name, type and package in the system Resources, so the
        // result does not depend on any app Context.
        val resourceId = system.getIdentifier(
            com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
            com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
        // getDimensionPixelSize converts the dimension to whole pixels using the system display
        // metrics. If getIdentifier returned 0, this call throws Resources.NotFoundException.
        return system.getDimensionPixelSize(resourceId)
    }

    @JvmStatic
    fun getCurrentLocale(context: Context): Locale{
        // Reads Configuration.locale, the primary locale of the given context's configuration, so
        // different contexts may report different locales.
        return context.getResources().getConfiguration().locale;
    }

}
