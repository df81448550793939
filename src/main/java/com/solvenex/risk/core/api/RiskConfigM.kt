package com.solvenex.risk.core.api

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.annotation.Keep
import com.bytedance.sdk.commonsdk.biz.proguard.aderror.AdErrorCounter
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.device.AesHelper
import com.bytedance.sdk.commonsdk.biz.proguard.device.AssetReader
import com.bytedance.sdk.commonsdk.biz.proguard.device.CountUtils
import com.bytedance.sdk.commonsdk.biz.proguard.env.DomainMapper
import com.bytedance.sdk.commonsdk.biz.proguard.environment.EnvironmentChecker
import com.bytedance.sdk.commonsdk.biz.proguard.http.NetworkAdapter
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskReporter
import com.google.gson.reflect.TypeToken
import com.solvenex.risk.core.api.base.RiskAPIUtils
import com.solvenex.risk.core.sdk.entity.RiskData
import com.solvenex.risk.core.task.RiskTaskManager
import com.solvenex.risk.core.task.RiskWorker
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils
import com.solvenex.risk.core.utils.RiskSPUtils
import com.solvenex.risk.core.utils.app.RiskAppUtils
import java.io.File
import java.util.Calendar
import java.util.Date

@Keep
class RiskConfigM  {

    @Keep
    companion object {

        private val TAG = "<${RiskConfigM::class.java.simpleName}>, "
        private val DYNAMIC_CONFIG_FILE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmStatic
        @Synchronized
        fun getInstance(): RiskConfigM {

            return instance
        }

        private val instance: RiskConfigM = RiskConfigM()

        private var isUpdate = false
    }

    private val riskConditionKeys = HashSet<String>()
    private val riskConditions = HashMap<String, HashSet<String>>()

    private var failCount: Int = 0

    var riskItemBean: RiskData? = null

    var hasRequestKey: String = ""

    internal var isRequesting = false
    internal var isRequestSuccess = false

    var riskBeans: List<RiskData>? = null

    init {

        var riskJsonRules: String? = null
        try {
            riskJsonRules = RiskSPUtils.getInstance().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            if (TextUtils.isEmpty(riskJsonRules)) {

                riskJsonRules = AssetReader.readAssetText(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                )

                riskJsonRules = AesHelper.decrypt(
                    riskJsonRules,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            RiskLogUtils.printJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), riskJsonRules)

            riskBeans = RiskJsonUtil.fromJson(riskJsonRules, object : TypeToken<List<RiskData>>() {}.type)

        } catch (e: Exception) {
            RiskLogUtils.d(e.toString())
        }
    }

    private fun addRiskConditionKey(riskType: String, riskConditionKey: String) {
        if (riskConditions[riskType] != null) {
            riskConditions[riskType]!!.add(riskConditionKey)
        } else {
            val value = HashSet<String>()
            value.add(riskConditionKey)
            riskConditions[riskType] = value
        }
    }

    private fun checkAppStatus(installPackages: MutableList<String>?, noInstallPackages: MutableList<String>?): Boolean {

        var status = false

        var append: Int = 0

        //安装
        if (installPackages != null && installPackages.isNotEmpty()) {
            installPackages.forEach { appPkg ->
                if (RiskAppUtils.isInstallApp(appPkg)) {
                    RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${appPkg} ${RiskAppUtils.getAppName(appPkg)} install  checkAppStatus   true")
                    riskConditionKeys.add("install:" + appPkg)
                    addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "install:" + appPkg)
                    append++
                }

                if (appPkg.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) && hasMtManager()) {
                    RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${appPkg} ${RiskAppUtils.getAppName(appPkg)} install  checkAppStatus   true")
                    riskConditionKeys.add("install:" + appPkg)
                    addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "install:" + appPkg)
                    append++
                }
            }
        }

        //不安装
        if (noInstallPackages != null && noInstallPackages.isNotEmpty()) {
            var isInstall = false
            for (appPkg in noInstallPackages) {
                if (RiskAppUtils.isInstallApp(appPkg)) {
                    isInstall = true
                    break
                }
            }
            if (!isInstall) {
                RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                riskConditionKeys.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                append++
            }
        }

        if (append == 0) {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (append > 0) {
            status = true
        }

        return status
    }

    //checkDomain
    private fun checkDomain(dnsDomainList: MutableList<String>?): Boolean {
        if (dnsDomainList != null && dnsDomainList.isNotEmpty()) {
            val maps = DomainMapper.toMaps(dnsDomainList as List<String>)
            RiskAPIUtils.domainNDSReport(maps)
            val size = CountUtils.countOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)

            if (size >= 5) {
                RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                riskConditionKeys.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return true
            }
        }
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    //checkDevice
    private fun checkDevice(deviceKeys: MutableList<String>?): Boolean {
        var isDevice = false

        var append = 0

        if (deviceKeys != null && deviceKeys.isNotEmpty()) {
            val riskReasons = EnvironmentChecker.getInstance().getRiskReasons()
            for (riskReason in riskReasons) {
                if (deviceKeys.contains(riskReason)) {

                    val checker = EnvironmentChecker.getInstance()

                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == riskReason) {
                        if (!TextUtils.isEmpty(checker.sslCert)) {
                            riskConditionKeys.add("$riskReason:${checker.sslCert}")
                            addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "$riskReason:${checker.sslCert}")
                        } else {
                            riskConditionKeys.add(riskReason)
                            addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), riskReason)
                        }
                    } else {
                        riskConditionKeys.add(riskReason)
                        addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), riskReason)
                    }
                    append++
                }
            }
        }

        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "checkDevice   ${(append > 0)}")

        if (append > 0) {
            isDevice = true
        }
        return isDevice
    }

    //checkChannelRisk
    private fun checkChannelRisk(
        sourceIdList: MutableList<String>?,
        cidList: MutableList<String>?,
        subCidList: MutableList<String>?
    ): Boolean {
        var isChannelRisk = false

        if (sourceIdList != null && sourceIdList.contains(RiskSDKUtils.sourceId)) {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            riskConditionKeys.add("sourceIdList:${RiskSDKUtils.sourceId}")
            addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "sourceIdList:${RiskSDKUtils.sourceId}")
            isChannelRisk = true
        }

        if (cidList != null && cidList.contains(RiskSDKUtils.cid)) {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            riskConditionKeys.add("" + RiskSDKUtils.cid)
            addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "" + RiskSDKUtils.cid)
            isChannelRisk = true
        }

        if (subCidList != null && subCidList.contains(RiskSDKUtils.subCid)) {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            riskConditionKeys.add("subCidList:${RiskSDKUtils.subCid}")
            addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "subCidList:${RiskSDKUtils.subCid}")
            isChannelRisk = true
        }

        return if (isChannelRisk) {
            true
        } else {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            false
        }
    }

    //checkVersionRisk
    private fun checkVersionRisk(appVersionCodeRules: Int): Boolean {
        if (RiskAppUtils.getAppVersionCode() <= appVersionCodeRules) {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            riskConditionKeys.add("appVersionCode:${appVersionCodeRules}")
            addRiskConditionKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "appVersionCode:${appVersionCodeRules}")
            return true
        }
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    //完整性检测
    fun checkFileRoot(context: Context): Boolean{

        //pangle
        val pangelPath = context.cacheDir.path + "/pangle_com.byted.pangle/tt_ad/"
        var pangelList  = File(pangelPath).listFiles()
        if (pangelList == null || pangelList.isEmpty()){
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return false
        }

        for (p in pangelList){
            if (!p.canWrite()){
                RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                RiskSPUtils.getInstance().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true)
                return true
            }
        }

        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    fun checkRiskStatus() {
        if (isUpdate) {
            return
        }
        isUpdate = true
        RiskTaskManager.getInstance().runOnThreadPool( object : RiskWorker(){
            override fun work(vararg args: Any) {
                val start = System.currentTimeMillis()

                try {
                    if(RiskSDKUtils.mContext.get()!=null){
                        checkFileRoot(RiskSDKUtils.mContext.get()!!)
                    }

                    RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    //check day
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

                    val dayOfYearSave = RiskSPUtils.getInstance()
                        .getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dayOfYear)
                    if (dayOfYearSave != dayOfYear) {
                        RiskLogUtils.d(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )

                        RiskSPUtils.getInstance().put(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), ""
                        )
                    }

                    if (riskBeans != null && riskBeans!!.isNotEmpty()) {

                        riskConditionKeys.clear()
                        riskConditions.clear()
                        for (riskRule in riskBeans!!) {
                            val checkDevice = checkDevice(riskRule.riskDeviceList)
                            val checkAppStatus =
                                checkAppStatus(riskRule.riskAppList, riskRule.noInstallList)
                            val checkChannelRisk = checkChannelRisk(
                                riskRule.sourceIdList,
                                riskRule.cidList,
                                riskRule.subCidList
                            )
                            val checkVersionRisk =
                                checkVersionRisk(riskRule.appVersionCode)

                            val checkDomain = checkDomain(riskRule.dnsDomainList)

                            val checkAdError = checkAdError(riskRule.errorCodeList)

                            //任一条件命中即使用该规则
                            if (checkDevice || checkAppStatus || checkChannelRisk || checkVersionRisk || checkDomain|| checkAdError) {
                                RiskLogUtils.printJson(RiskJsonUtil.toJson(riskRule), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                RiskLogUtils.printJson(
                                    RiskJsonUtil.toJson(riskConditionKeys),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )

                                //更新风控缓存
                                var historyRisk = RiskSPUtils.getInstance().getString(
                                    StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    ), ""
                                )
                                RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "上次缓存的风控条件：$historyRisk")
                                if (historyRisk.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                                    val historyRisks =
                                        historyRisk.split(*arrayOf<String>()).toTypedArray()
                                    for (risk in historyRisks) {
                                        if (!TextUtils.isEmpty(risk) && !riskConditionKeys.contains(
                                                risk
                                            )) {
                                            historyRisk = historyRisk.replace("," + risk, "")
                                        }
                                    }
                                }
                                RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "更新缓存后的风控条件：$historyRisk")
                                RiskSPUtils.getInstance().put(
                                    StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    ), historyRisk
                                )

                                //过滤已经上报的命中条件集合
                                val resRiskList: MutableList<Map<String, Any?>> = ArrayList()
                                for ((riskCategory, riskTypeList) in riskConditions) {
                                    if (riskTypeList.isNotEmpty()) {
                                        for (riskType in riskTypeList) {
                                            if (!historyRisk.contains(riskType) && !hasRequestKey.contains(
                                                    riskType
                                                )) {
                                                val riskInfo = HashMap<String, Any?>()
                                                riskInfo[StringDecoder.decode(
                                                    byteArrayOf(), byteArrayOf()
                                                )] = riskType
                                                riskInfo[StringDecoder.decode(
                                                    byteArrayOf(), byteArrayOf()
                                                )] = riskRule.riskId
                                                riskInfo[StringDecoder.decode(
                                                    byteArrayOf(), byteArrayOf()
                                                )] = riskCategory
                                                resRiskList.add(riskInfo)
                                            }
                                        }
                                    }
                                }
                                if (resRiskList.isNotEmpty()) {
                                    RiskLogUtils.d(
                                        StringDecoder.decode(
                                            byteArrayOf(), byteArrayOf()
                                        ), "$resRiskList"
                                    )
                                    val riskReporter: RiskReporter =
                                        RiskReporter.requesting()
                                    riskReporter.report( resRiskList,historyRisk)
                                }

                                riskItemBean = riskRule

                                RiskSPUtils.getInstance().put(
                                    StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    ), dayOfYear
                                )
                                return
                            }
                        }
                        riskItemBean = null
                        RiskSPUtils.getInstance().put(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), ""
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    isUpdate = false
                    RiskLogUtils.d("${System.currentTimeMillis() - start}")
                }
                riskItemBean = null
            }
        })

    }

    private fun checkAdError(adErrorList: MutableList<String>?): Boolean {
        var isAdError = false

        var append = 0

        if (adErrorList != null && adErrorList.isNotEmpty()) {
            adErrorList.forEach { error ->
                val size = AdErrorCounter.count(arrayListOf(error) )
                if (size > 0) {
                    RiskLogUtils.d(StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ),StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ))
                    riskConditionKeys.add("ad_error_code:$error")
                    addRiskConditionKey(StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), "ad_error_code:$error")
                    append++
                }
            }
        }

        if (append > 0) {
            isAdError = true
        }
        return isAdError
    }

    fun init(){
        var application  = RiskSDKUtils.mContext.get()
        if (null != application){
            //device check
            EnvironmentChecker.getInstance().init(application)
        }

        request()
    }

    fun request() {
        requestStrategy()
    }

    private fun requestStrategy() {
        if (isRequesting) {
            return
        }

        if (RiskSDKUtils.mContext.get() != null) {
            if (!RiskAppUtils.isAppForeground(RiskSDKUtils.mContext.get()!!)) {
                return
            }
        }

        if (isRequestSuccess) {
            checkRiskStatus()
            return
        }

        isRequesting = true

        RiskTaskManager.getInstance().runOnThreadPool(object : RiskWorker() {
            override fun work(vararg args: Any) {
                try {
                    val adapter = NetworkAdapter()
                    adapter.request(StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), RequestCallback(this@RiskConfigM))
                } catch (th: Throwable) {
                    RiskLogUtils.e("$TAG<AdPlace> request fail", th)
                    requestFail(true)
                }
            }
        })
    }

    //请求失败，失败3次后使用已有配置检查
    internal fun requestFail(isOnFailure: Boolean) {
        failCount++
        isRequesting = false
        if (failCount >= 3) {
            failCount = 0
            if (!isOnFailure) {
                RiskLogUtils.d(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
            checkRiskStatus()
        } else {
            requestStrategy()
        }
    }

    /**
     * 检查MT管理器
     */
    private fun hasMtManager(): Boolean {
        try {
            val appRootFile = getRootFile()
            if (appRootFile != null) {
                if (appRootFile.listFiles() == null) {
                    return false
                }

                if (appRootFile.listFiles().isNotEmpty()) {
                    val files =  appRootFile.listFiles()
                    for (childFile in files) {
                        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()).equals(childFile.name)) {
                            RiskLogUtils.i(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ),
                                appRootFile.absolutePath + " 已安装 MT管理器"
                            )
                            return true
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 获取用于检测MT管理器的外部存储目录
     */
    private fun getRootFile(): File? {

        // Android 10及以上通过getExternalFilesDir获取，以下使用外部存储根目录
        var appRoot: File? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val externalFilesDir = RiskSDKUtils.mContext.get()!!.getExternalFilesDir(null)
            if (externalFilesDir != null) {
                var file: File? = externalFilesDir
                do {
                    file = file!!.parentFile
                } while (file!!.absolutePath.contains(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )

                appRoot = file
            }
        } else {
            appRoot =
                File(Environment.getExternalStorageDirectory().absoluteFile.toURI())

        }
        return appRoot
    }

}
