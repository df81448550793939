/*
 * Wraps the CMCSDK ad SDK in a singleton. init runs a one-time SDK setup guarded by isInit and
 * posts the caller's callback to the main thread two seconds later. It then reports this wrapper's
 * version and starts two asynchronous requests keyed by adTogether, which fill
 * SHNNetwork.networkList and showTimeInterval. The other methods forward per-placement settings to
 * CMCSDK. The network-firm filter and forbid-show lists are also saved as JSON in RiskSPUtils
 * under a key ending in the placement id, and each matching clear method removes that entry and
 * passes null to CMCSDK.
 */
package com.solvenex.ad.taku

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.velvovel.crestgain.core.api.ATWaterfallFilter
import com.velvovel.crestgain.core.api.CMCSDK
import com.google.gson.reflect.TypeToken
import com.solvenex.common.bean.AdNetworkType
import com.solvenex.risk.core.api.base.RiskAPIUtils
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils
import com.solvenex.risk.core.utils.RiskSPUtils
import com.ydun.solvenex.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object SHNAdManagerHolder {

    /**
     * Set only at the end of doInit and read by isInitStatus, so a later init call skips the whole
     * SDK setup block.
     */
    private var isInit = false
    /**
     * Passed as the first argument to both RiskAPIUtils requests, which init starts right after
     * doInit, so a value set after init is used only by later calls.
     */
    var adTogether: String = a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
    /**
     * Only written by setAppToken; nothing in this object reads it.
     */
    var token: String = ""


    @JvmStatic
    fun init(context: Context, appid: String, appkey: String, channel: String?, subChannel: String?,  onSuccess: () -> Unit = {}) {
        doInit(context, appid, appkey, channel, subChannel)
        // The delay is a fixed 2000 ms rather than a signal from the SDK, so onSuccess fires even
        // when doInit did nothing because isInit was already true.
        Handler(Looper.getMainLooper()).postDelayed({onSuccess() }, 2000)
        com.bytedance.sdk.commonsdk.biz.proguard.riskapi.RiskSdkBridge.setAdSdkVersion(getSelfVersion())
        // Unlike doInit, both fetches have no guard and run again on every init call.
        getNetworkIds()
        getShowTime()
    }


    /**
     * CMC SDK 初始化
     */
    private fun doInit(
        context: Context,
        appid: String,
        appkey: String,
        channel: String?,
        subChannel: String?
    ) {
        // Once isInit is true, channel and subChannel passed to later init calls are ignored.
        if (!isInit) {

            // The local strategy asset path is set before CMCSDK.init, so the SDK has it when it
            // initialises.
            CMCSDK.setLocalStrategyAssetPath(
                context,
                a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()))
            CMCSDK.init(context, appid, appkey)


            //渠道
            if (!channel.isNullOrEmpty()) {
                CMCSDK.setChannel(channel)
            }

            //子渠道
            if (!subChannel.isNullOrEmpty()) {
                CMCSDK.setSubChannel(subChannel)
            }

            // Set only after init and channel setup; if CMCSDK.init throws, isInit stays false and
            // the next init retries.
            isInit = true
            Log.d(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"" + CMCSDK.getSDKVersionName())

        }
    }

    /**
     * 获取Androidid
     */
    private fun getAndroidId(context: Context): String? {
        var androidId: String? = null
        try {
            androidId = Settings.System.getString(context.contentResolver, a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return androidId
    }

    /**
     * 广告状态
     */
    var isAdShow: Boolean = false

    /**
     * Null until getShowTime's success callback parses a response, so readers must handle null.
     */
    var showTimeInterval: Map<String, Map<String, Int>>? = null

    fun checkAdStatus(context: Context) {
    }

    /**
     * Wraps rule as the only value in a fresh map. An empty placementId applies it app-wide
     * through initCustomMap instead of a single placement. Exceptions are printed and swallowed.
     */
    @JvmStatic
    fun initPlacementCustomMap(placementId: String, rule: String) {
        try {
            val m = mutableMapOf<String, Any>()
            m[a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())] = rule
            if (placementId.isNotEmpty()) {
                CMCSDK.initPlacementCustomMap(placementId, m)
            } else {
                CMCSDK.initCustomMap(m)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setFilterAdSourceIdList(placementId: String, adSourceIdList: MutableList<String>?) {
        Log.d(
            a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
            a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId + a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + adSourceIdList
        )
        CMCSDK.setFilterAdSourceIdList(placementId, adSourceIdList)
    }

    @JvmStatic
    fun clearFilterAdSourceIdList(placementId: String) {
        // Passing null removes this placement's ad source filter.
        CMCSDK.setFilterAdSourceIdList(placementId, null)
    }

    @JvmStatic
    fun setFilterNetworkFirmIdList(placementId: String, list: MutableList<String>?) {
        // The caller's list is stored before transformation, so the saved JSON holds the original
        // entries and not the expanded ids.
        RiskSPUtils.getInstance().put(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId, RiskJsonUtil.toJson(list))
        val arrayList = arrayListOf<String>()
        // Each entry can expand to several ids through SHNNetwork.transformList. For example, an
        // entry giving ["1","2"] and one giving [] yield ["1","2"]. A null list yields an empty
        // list, not the null that clearFilterNetworkFirmIdList passes.
        list?.map {
            val list = SHNNetwork.transformList(it)
            if (list.isNotEmpty()) {
                arrayList.addAll(list)
            }
        }
        Log.d(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()), a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId + a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + arrayList)
            CMCSDK.setFilterNetworkFirmIdList(placementId, arrayList)
    }

    @JvmStatic
    fun clearFilterNetworkFirmIdList(placementId: String) {
        RiskSPUtils.getInstance().remove(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId)
        CMCSDK.setFilterNetworkFirmIdList(placementId, null)
    }

    @JvmStatic
    fun setForbidShowNetworkFirmIdList(placementId: String, list: MutableList<String>?) {
        // Saved and expanded the same way as in setFilterNetworkFirmIdList, but the result goes to
        // the forbid-show list.
        RiskSPUtils.getInstance().put(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId, RiskJsonUtil.toJson(list))
        val arrayList = arrayListOf<String>()
        list?.map {
            val list = SHNNetwork.transformList(it)
            if (list.isNotEmpty()) {
                arrayList.addAll(list)
            }
        }
        Log.d(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()), a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId + a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + arrayList)
        CMCSDK.setForbidShowNetworkFirmIdList(placementId, arrayList)
    }

    @JvmStatic
    fun clearForbidShowNetworkFirmIdList(placementId: String) {
        RiskSPUtils.getInstance().remove(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId)
        CMCSDK.setForbidShowNetworkFirmIdList(placementId, null)
    }
    @JvmStatic
    fun setFilterNetworkPlacementIds(placementId: String, networkPlacementIds: List<String>) {
        Log.d(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()), a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + placementId + a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + networkPlacementIds)
        // Registers a new waterfall filter holding only these network placement ids;
        // clearFilterNetworkPlacementIds removes it by placement id.
        CMCSDK.putFilter(placementId, ATWaterfallFilter().filterNetworkPlacementIds(networkPlacementIds))
    }

    @JvmStatic
    fun clearFilterNetworkPlacementIds(placementId: String) {
        CMCSDK.removeFilterWithPlacementId(placementId)
    }


    /**
     * 设置日志测试环境
     */
    @JvmStatic
    fun setDebug(debug: Boolean) {
        CMCSDK.setNetworkLogDebug(debug)
    }


    @JvmStatic
    fun setAppToken(token: String) {
        this.token = token
    }

    /**
     * Joins lines with no separators, so line breaks are dropped. On IOException it returns what
     * was read so far, possibly "". A null fileName throws NullPointerException, which the
     * IOException catch does not handle.
     */
    fun getJson(fileName: String?, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun initPlacementCustomMap(placementId: String, customMap: Map<String, Any>) {
        try {
            // Unlike the rule overload, this passes the caller's map unchanged and always targets
            // a placement, even when placementId is empty.
            CMCSDK.initPlacementCustomMap(placementId, customMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取版本号
     */
    @JvmStatic
    fun getVersion(): String {
        return CMCSDK.getSDKVersionName()
    }

    @JvmStatic
    fun getBiddingFailCounts(): MutableMap<String, Int> {
        // Returns BiddingFailCounts.biddingFailCount typed as a MutableMap of string to count.
        return com.bytedance.sdk.commonsdk.biz.proguard.biddingfail.BiddingFailCounts.biddingFailCount
    }

    /**
     * 获取版本号
     */
    @JvmStatic
    fun getSelfVersion(): String {
        // Returns "" when RiskSDKUtils.mContext holds no context, so init reports an empty version
        // if it runs before that context is set. Otherwise it strips every occurrence of a fixed
        // substring from the resource string.
        return if(RiskSDKUtils.mContext.get() != null){
            RiskSDKUtils.mContext.get()!!.getString(R.string.hz_ad_sdk_version_name).replace(
                a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()), "")
        }else{
            ""
        }

    }

    /**
     * 获取当前SDK初始化状态
     */
    @JvmStatic
    fun isInitStatus(): Boolean {
        return isInit
    }

    fun isAdShowStatus(): Boolean {
        return isAdShow
    }










    @JvmStatic
    fun getNetworkIds() {
        // Parse failures are printed and dropped. SHNNetwork.networkList is replaced only by a
        // non-null, non-empty list, so an empty or malformed response keeps the previous list.
        RiskAPIUtils.getNetworkType(adTogether) {
            try {
                RiskLogUtils.d(
                    a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(-50, 106, 41, 101, 127, 75, -51, -119, -37, 100, 20, 79, 105),
                        byteArrayOf()
                    ), it
                )
                val json = RiskJsonUtil.fromJson<MutableList<AdNetworkType>>(
                    it,
                    object : TypeToken<MutableList<AdNetworkType>>() {}.type
                )
                if (json != null && json.isNotEmpty()) {
                    SHNNetwork.networkList = json
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun getShowTime() {

        // Each success overwrites showTimeInterval, with null if parsing returns null. The failure
        // callback is empty, so an error leaves the previous value, which is null before any
        // success.
        RiskAPIUtils.getShowTimeInterval(adTogether, { data ->
            var type = object : TypeToken<Map<String, Map<String, Int>>>() {}.type
            showTimeInterval = RiskJsonUtil.fromJson(data, type)
            RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + showTimeInterval)
        }, {
        })

    }
}
