package com.solvenex.risk.core.utils.net

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ECjLEu12bECjLEu746u12b.i
import com.bytedance.sdk.commonsdk.biz.proguard.ECjLEu12bECjLEu746u12b.m
import com.bytedance.sdk.commonsdk.biz.proguard.ECjLEu12bECjLEu746u12b.p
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
            if (TextUtils.isEmpty(mToken)) {
                mToken = RiskSPUtils.getInstance(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())).getString(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "")
            }
            return mToken
        }
        @Synchronized set(token) {

            if (token.isEmpty()) {
                return
            }

            if (token == mToken) {
                return
            }
            RiskSPUtils.getInstance(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())).put(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), token)
            RiskSPUtils.getInstance(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())).put(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
            mToken = token
        }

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
        if (!RiskAppUtils.isAppForeground(c)) {
            return ""
        }

        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getImei1")

        return if (!TextUtils.isEmpty(p.`PMOieYĊPMOieY̗Ċ`(c))) p.`PMOieYĊPMOieY̗Ċ`(c) else ""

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

        return if (!TextUtils.isEmpty(p.`Xrf33ĬXrf33ࡂĬ`(c))) p.`Xrf33ĬXrf33ࡂĬ`(c) else ""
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
        return if (!TextUtils.isEmpty(p.`l2jF0Ĵl2jF0ຝĴ`(c))) p.`l2jF0Ĵl2jF0ຝĴ`(c) else ""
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
        return if (!TextUtils.isEmpty(p.`wouaoząwouaozౖą`(c))) p.`wouaoząwouaozౖą`(c) else ""
    }

    /**
     * 运营商
     */
    @JvmStatic
    fun getOperator(context: Context): Int? {
        val mSubTypeName: Int? = p.`tiapRėtiapRೞė`(context)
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
        get() = p.`ho8mkĉho8mk͜ĉ`()

    /**
     * 型号
     */
    @JvmStatic
    val model: String
        get() = p.`fjJQ4lĄfjJQ4lৌĄ`()

    /**
     * 系统版本
     */
    @JvmStatic
    val romVersion: String
        get() = i.`BfwkOQĀBfwkOQबĀ`().`ymGUnwĆymGUnwОĆ`()

    /**
     * sdk版本名
     */
    @JvmStatic
    val SDKVersionName: String
        get() = p.`NgFxIaćNgFxIaટć`()

    /**
     * sdk编码
     */
    @JvmStatic
    val SDKVersionCode: Int
        get() = p.`GynwYľGynwYشľ`()

    /**
     * wifi ssid
     */
    @JvmStatic
    fun getSSID(context: Context): String? {
        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSSID")
        var result = RiskDeviceIdConfig.getWifiSSID(context)
        if (com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()) == result) {
            result = ""
        }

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
        if (!RiskAppUtils.isAppForeground(context)) {
            return ""
        }

        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSimCountryIso")
        return p.`tt2oĐtt2oࣵĐ`(context)
    }

    /**
     * ICCID
     *
     * @param context 上下文 context
     * @return SIMSerialNumber or ""
     */
    @JvmStatic
    fun getSimSerialNumber(context: Context): String? {
        if (!RiskAppUtils.isAppForeground(context)) {
            return ""
        }

        RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSimSerialNumber")
        return p.`cEwzĥcEwzࣸĥ`(context)
    }


    /**
     * sn
     */
    @JvmStatic
    val serialNo: String?
        get() {
            RiskLogUtils.i(com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "$TAG   getSerialNo")

            return RiskDeviceIdConfig.getSerialNo()
        }

    /**
     * rom 信息
     */
    @JvmStatic
    val romName: String?
        get() = i.`BfwkOQĀBfwkOQबĀ`().`ho8mkĉho8mk͜ĉ`()

    /**
     * rom 信息
     */
    @JvmStatic
    val romType: Int?
        get() = i.`BfwkOQĀBfwkOQबĀ`().`NgFxIaćNgFxIaટć`()

    /**
     * 获取app屏幕高度
     */
    @JvmStatic
    fun getAppScreenHeight(context: Context): Int {
        return m.`ymGUnwĆymGUnwОĆ`(context);
    }

    /**
     * 获取app屏幕宽度
     */
    @JvmStatic
    fun getAppScreenWidth(context: Context): Int {
        return m.`fjJQ4lĄfjJQ4lৌĄ`( context);
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return m.`BfwkOQĀBfwkOQबĀ`(context);
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return m.`NgFxIaćNgFxIaટć`( context);
    }

    @JvmStatic
    val screenDensity: Float
    get() = m.`wouaoząwouaozౖą`()

    @JvmStatic
    val statusBarHeight : Int
    get() {
        /**
         * 获取状态栏高度
         */
        val system = Resources.getSystem()
        val resourceId = system.getIdentifier(
            com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
            com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
        return system.getDimensionPixelSize(resourceId)
    }

    @JvmStatic
    fun getCurrentLocale(context: Context): Locale{
        return context.getResources().getConfiguration().locale;
    }

}
