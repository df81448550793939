/*
 * Forwards ad SDK setup and configuration calls to SHNAdManagerHolder and keeps no state of its
 * own. Initialization and the app token are sent through ReflectCalls.invokeStaticMethod, which
 * receives the class, a computed name, a parameter-type array and the arguments. The other calls
 * reach the holder directly. Each filter setter turns a null or empty list into the matching clear
 * call. Init, the token setter and the custom-map methods catch exceptions, so failures never
 * reach the caller.
 */
package com.solvenex.ad

import android.app.Application
import android.content.Context
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.ReflectCalls
import com.solvenex.ad.taku.SHNAdManagerHolder
import java.util.stream.Collectors

/**
 * 广告sdk初始化类
 * 初始化sdk,全局配置参数均调用此类api
 */
object HNAdSdk {

    /**
     * context 建议传入 applicationcontext
     * appId/appKey 广告应用的id和key
     * callbackSuccess 接口初始化成功的回调
     */
    fun init(application: Application, appId: String, appKey: String,callbackSuccess: () -> Unit = {}) {
        // Passes empty strings for channel and subChannel, so both init overloads end in the same
        // call.
        init(application, appId, appKey, "", "",callbackSuccess)
    }

    /**
     * context 建议传application context
     * appId/appKey 广告应用的id和key
     * channel/subChannel 映射的渠道信息，一般渠道号没有子渠道传空字符串即可
     */
    fun init(
        application: Application,
        appId: String,
        appKey: String,
        channel: String?,
        subChannel: String?,
        callbackSuccess: () -> Unit = {}
    ) {
        // The type array must match the argument list in count and order. Context is declared for
        // the Application argument, and Function0 is the Java type of the () -> Unit callback.
        try {
            //初始化
            ReflectCalls.invokeStaticMethod(
                SHNAdManagerHolder::class.java,
                a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    Function0::class.java
                ),
                application, appId, appKey, channel, subChannel,callbackSuccess
            )
        } catch (e: java.lang.Exception) {
            // The exception is only printed and init returns normally, so the caller gets no error
            // signal here.
            e.printStackTrace()
        }
    }


    /**
     * 是否debug测试 非必接
     */
    fun setDebug(debug: Boolean) {
        // Unlike init, this is a direct call with no catch, so exceptions propagate to the caller.
        SHNAdManagerHolder.setDebug(debug)
    }

    /**
     * 设置appToken 非必接
     */
    fun setAppToken(token: String) {
        try {
            // Follows the same pattern as init with a single String parameter. The type array and
            // the argument must stay aligned.
            ReflectCalls.invokeStaticMethod(
                SHNAdManagerHolder::class.java,
                a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
                arrayOf<Class<*>>(String::class.java),
                token
            )
        } catch (e: java.lang.Exception) {
            // Failures are printed and swallowed.
            e.printStackTrace()
        }
    }


    /**
     * 是否展示广告
     */
    fun isAdShow(): Boolean {
        return SHNAdManagerHolder.isAdShowStatus()
    }

    /**
     * 接口是否初始化成功
     */
    fun isInitSuccess(): Boolean {
        return SHNAdManagerHolder.isInitStatus()
    }

    /**
     * 获取sdk版本号
     */
    fun version(): String {
        return SHNAdManagerHolder.getVersion()
    }

    /**
     * 过滤掉某个广告源不参与竞价
     */
    fun setFilterAdSourceIdList(adSpaceId: String, adSourceIdList: List<String>?) {
        // A null or empty list means reset, so an empty filter is never stored.
        if (adSourceIdList.isNullOrEmpty()) {
            clearFilterAdSourceIdList(adSpaceId)
            return
        }
        // distinct() keeps the first occurrence in encounter order, so ["a","b","a"] becomes
        // ["a","b"]. The collected list is new rather than the caller's list.
        SHNAdManagerHolder.setFilterAdSourceIdList(adSpaceId,adSourceIdList.stream().distinct().collect(Collectors.toList()))
    }

    /**
     * 重置过滤过的广告元素id参与竞价
     */
    fun clearFilterAdSourceIdList(adSpaceId: String) {
        SHNAdManagerHolder.clearFilterAdSourceIdList(adSpaceId)
    }

    /**
     * 在广告首选/备用/底价位置过滤掉某个广告源
     */
    fun setFilterNetworkFirmIdList(adSpaceId: String, networkNames: List<String>?) {
        if (networkNames.isNullOrEmpty()) {
            clearFilterNetworkFirmIdList(adSpaceId)
            return
        }
        // Deduplicates the same way as the ad-source filter, for example ["x","x"] becomes ["x"].
        SHNAdManagerHolder.setFilterNetworkFirmIdList(adSpaceId,networkNames.stream().distinct().collect(Collectors.toList()))
    }

    /**
     * 重置后，该广告位的首选/备用/底价位置将不再过滤任何广告源
     */
    fun clearFilterNetworkFirmIdList(adSpaceId: String) {
        SHNAdManagerHolder.clearFilterNetworkFirmIdList(adSpaceId)
    }

    /**
     * 过滤掉某广告位id参与竞价
     */
    fun setFilterNetworkPlacementIds(adSpaceId: String, networkPlacementIds: List<String>?) {
        if (networkPlacementIds.isNullOrEmpty()) {
            clearFilterNetworkPlacementIds(adSpaceId)
            return
        }
        // Unlike the other setters, the list is passed as given, with duplicates kept.
        SHNAdManagerHolder.setFilterNetworkPlacementIds(adSpaceId, networkPlacementIds)
    }

    /**
     * 清空被过滤的广告位id
     */
    fun clearFilterNetworkPlacementIds(adSpaceId: String) {
        SHNAdManagerHolder.clearFilterNetworkPlacementIds(adSpaceId)
    }

    /**
     * 广告位禁止某个渠道显示的广告id
     */
    fun setForbidShowNetworkFirmIdList(adSpaceId: String, networkNames: List<String>?) {
        if (networkNames.isNullOrEmpty()) {
            clearForbidShowNetworkFirmIdList(adSpaceId)
            return
        }
        // Deduplicates in order before forwarding, like the other network-name filter.
        SHNAdManagerHolder.setForbidShowNetworkFirmIdList(adSpaceId,networkNames.stream().distinct().collect(Collectors.toList()))
    }

    /**
     * 清空广告位禁止某个渠道显示某个广告id
     */
    fun clearForbidShowNetworkFirmIdList(adSpaceId: String) {
        SHNAdManagerHolder.clearForbidShowNetworkFirmIdList(adSpaceId)
    }

    /**
     * 各渠道bidding失败的次数
     */
    fun getBiddingFailCounts(): Map<String, Int> {
        // The map comes straight from the holder, with no copying or filtering here.
        return SHNAdManagerHolder.getBiddingFailCounts()
    }

    /**
     * 过期方法，不建议使用，推荐initPlacementCustomMap
     */
    @Deprecated("方法过时不建议使用，推荐initPlacementCustomMap")
    fun initCustomMap(rule: String?) {
        // A null rule returns early, so nothing is written or cleared.
        if (rule == null) {
            return
        }
        try {
            // Uses an empty string as the placement id. The false flag makes replace
            // case-sensitive, removing every exact occurrence of the computed substring.
            SHNAdManagerHolder.initPlacementCustomMap("", rule.replace(
                a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), "", false))
        } catch (ignored: Exception) {
            // Exceptions are printed, not rethrown.
            ignored.printStackTrace()
        }
    }

    /**
     * 为广告位设置自定义参数，rule 为字符串形式的参数
     */
    fun initPlacementCustomMap(placementId: String?, rule: String?) {
        // Either argument being null makes the call a no-op.
        if (placementId == null || rule == null) {
            return
        }
        try {
            // Two-argument replace is also case-sensitive, so this matches the deprecated path
            // except for the placement id. Unlike there, exceptions are swallowed without
            // printing.
            SHNAdManagerHolder.initPlacementCustomMap(placementId, rule.replace(
                a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
                ""
            ))
        } catch (ignored: Exception) {
        }
    }

    /**
     * 为广告位设置自己构造的自定义参数map
     */
    fun initPlacementCustomMap(placementId: String, customMap: Map<String, Any>) {
        try {
            // Both parameters are non-null types here, so no null guard is needed before
            // forwarding the map.
            SHNAdManagerHolder.initPlacementCustomMap(placementId, customMap)
        } catch (e: Exception) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace()
        }
    }
}
