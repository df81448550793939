/*
 * Wraps an SHNBannerAd created in the constructor and forwards each banner operation to it through
 * ReflectCalls: loading, sizing, callbacks, cache queries, view retrieval and teardown. Every
 * method name is produced at runtime by a.`BfwkOQĀBfwkOQबĀ` rather than written in the source.
 * Each instance method first checks that the wrapped object is present and catches any Exception,
 * printing its stack trace and then returning null, false or nothing. destroy clears the wrapped
 * object, so later calls do nothing. The companion method reads a string set from AdUtils without
 * touching any instance.
 */
package com.solvenex.ad

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.ReflectCalls
import com.solvenex.ad.common.api.banner.OnHNBannerCallback
import com.solvenex.ad.common.api.base.HZAdSourceStatusListener
import com.solvenex.ad.taku.SHNBannerAd
import com.solvenex.utils.AdUtils

/**
 * banner ad
 */
class HNBannerAd @JvmOverloads constructor(activity: Activity, adSpaceId: String?, placeId: String? = "") {

    /**
     * Passed once into SHNBannerAd and otherwise only cleared in destroy.
     */
    private var adSpaceId: String? = adSpaceId

    /**
     * The single target of every forwarded call; once destroy sets it to null, each instance
     * method skips its call.
     */
    private var mHZBannerApi: SHNBannerAd? = null

    init {
        // @JvmOverloads lets Java callers omit placeId, in which case "" arrives here.
        mHZBannerApi = SHNBannerAd(activity, this.adSpaceId, placeId)
    }

    /**
     * 获取广告视图
     */
    fun bannerView(): View? {
        mHZBannerApi?.let {
            try {
                // The non-null cast to View throws if the call returns null or a non-View; the
                // catch below absorbs that and the method returns null.
                return ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())) as View
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 销毁广告
     */
    fun destroy() {
        mHZBannerApi?.let {
            try {
                val namePrefix = a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())
                // The Boolean result is discarded; a null result makes the cast throw, which is
                // only printed, so the fields are still cleared below.
                ReflectCalls.invokeDeclaredAuto(it, namePrefix) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs even when the reflective call failed, so a failed teardown still detaches this
        // wrapper.
        mHZBannerApi = null
        adSpaceId = null
    }

    /**
     * @return 获取该广告位过滤的三方广告位id
     */
    fun getAdFilterNetworkPlacementIds(): MutableList<String>? {
        try {
            if (mHZBannerApi != null) {
                // The nullable cast lets a null result through as null instead of throwing.
                return ReflectCalls.invokeDeclaredAuto(mHZBannerApi, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())) as MutableList<String>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取当前缓存中排名最高的广告信息
     */
    fun getCacheTopAdInfo(): Map<String, Any>? {
        try {
            if (mHZBannerApi != null) {
                return ReflectCalls.invokeDeclaredAuto(mHZBannerApi, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())) as Map<String, Any>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * @return 是否有缓存可用
     */
    fun isLoaded(): Boolean {
        // Starts false, so a missing delegate, a failed call or a null result (whose non-null cast
        // throws) all report no cached ad.
        var isLoaded = false
        mHZBannerApi?.let {
            try {
                isLoaded = ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isLoaded
    }

    /**
     * 加载广告
     */
    fun load() {
        mHZBannerApi?.let {
            try {
                ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置广告大小
     */
    fun setAdSize(width: Int, height: Int) {
        mHZBannerApi?.let {
            try {
                // Int::class.java is the primitive int type, so the width and height are passed as
                // two primitive int parameters.
                ReflectCalls.invokeMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), arrayOf(Int::class.java, Int::class.java), width, height)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置广告的回调
     */
    fun setCallback(callback: OnHNBannerCallback?) {
        mHZBannerApi?.let {
            try {
                // A null callback is forwarded unchanged.
                ReflectCalls.invokeMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), arrayOf(OnHNBannerCallback::class.java), callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置AdSourceStatusListener
     */
    fun setHzAdSourceStatusListener(hzAdSourceStatusListener: HZAdSourceStatusListener?) {
        mHZBannerApi?.let {
            try {
                // Uses callMethod rather than invokeMethod, unlike the other setters.
                ReflectCalls.callMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), arrayOf(HZAdSourceStatusListener::class.java), hzAdSourceStatusListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 按场景加载广告
     */
    fun load(scenarioId: String) {
        mHZBannerApi?.let {
            try {
                // Passes String as the parameter type so this one-argument form is kept apart from
                // the no-argument load above.
                ReflectCalls.invokeMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), arrayOf(String::class.java), scenarioId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @Keep
        fun getTimeIntervalLimit(): MutableSet<String> {
            return AdUtils.getStringSet(a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
        }
    }

}
