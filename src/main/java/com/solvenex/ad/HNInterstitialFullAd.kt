/*
 * Wraps one SHNInterstitialAd, created in the constructor, and forwards each public call to it
 * through ReflectCalls instead of calling its methods directly. Every forwarding method first
 * checks that the wrapped instance is non-null, so after destroy() clears it, later calls do
 * nothing and getters return false or null. Exceptions thrown while forwarding are printed and
 * swallowed, so to the caller a failed call looks the same as a skipped one. The show overloads
 * also skip when HNAdSdk.isAdShow() returns true; the forcedShow overloads do not check it.
 */
package com.solvenex.ad

import android.app.Activity

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.ReflectCalls
import com.solvenex.ad.common.api.base.HZAdSourceStatusListener
import com.solvenex.ad.common.api.interstitial.OnHNInterstitialCallback
import com.solvenex.ad.taku.SHNInterstitialAd
import com.solvenex.utils.AdUtils

class HNInterstitialFullAd {
    /**
     * Set once in the constructor and cleared only by destroy(). Every other method reads it and
     * does nothing when it is null.
     */
    private var mHZInterstitialApi: SHNInterstitialAd? = null
    /**
     * Holds whatever the caller passed, including null, and destroy() resets it to null.
     */
    var adSpaceId: String? = null
    /**
     * Delegates with an empty placeId, so both constructors build the same wrapped object for the
     * same activity and adSpaceId.
     */
    constructor(activity: Activity, adSpaceId: String?) : this(activity, adSpaceId, "")

    constructor(activity: Activity, adSpaceId: String?, placeId: String? = "") {
        this.adSpaceId = adSpaceId
        mHZInterstitialApi = SHNInterstitialAd(activity, adSpaceId, placeId, true)
    }

    fun setCallback(callback: OnHNInterstitialCallback) {
        if (null != mHZInterstitialApi) {
            try {
                // The Class array lists parameter types in the same order as the arguments passed
                // after it. Keep the two in step whenever an argument is added or removed.
                val params: Array<Class<*>?> = arrayOf(OnHNInterstitialCallback::class.java)
                ReflectCalls.invokeMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, callback
                )
            } catch (e: Exception) {
                // Swallowed, so the caller gets no signal that the callback was not attached.
                e.printStackTrace()
            }
        }
    }

    companion object {
        @Keep
        fun getTimeIntervalLimit(): Set<String> {
            return AdUtils.getStringSet(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Forwards like show(activity, hzPlaceId) but without the HNAdSdk.isAdShow() check, so it
     * forwards even while that flag reports an ad on screen.
     */
    fun forcedShow(activity: Activity, hzPlaceId: String) {
        if (null != mHZInterstitialApi) {
            try {
                val params: Array<Class<*>?> = arrayOf(
                    Activity::class.java,
                    String::class.java
                )
                ReflectCalls.invokeMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, activity, hzPlaceId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Three-argument counterpart of show(activity, hzPlaceId, scenarioId), likewise skipping the
     * HNAdSdk.isAdShow() check.
     */
    fun forcedShow(activity: Activity, hzPlaceId: String, scenarioId: String) {
        if (null != mHZInterstitialApi) {
            try {
                val params: Array<Class<*>?> = arrayOf(
                    Activity::class.java,
                    String::class.java, String::class.java
                )
                ReflectCalls.invokeMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, activity, hzPlaceId, scenarioId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断插屏状态 true为加载完成
     */

    val isLoaded: Boolean
        get() {
            // Starts false, so a missing wrapped instance or any thrown exception reports not
            // loaded. For example, if the forwarded call returns null, the cast to non-null
            // Boolean throws, the catch prints it, and false is returned.
            var result = false
            if (null != mHZInterstitialApi) {
                try {
                    result = ReflectCalls.invokeDeclaredAuto(
                        mHZInterstitialApi,
                        a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                    ) as Boolean
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return result
        }

    /**
     * 加载广告
     */
    fun load() {
        if (null != mHZInterstitialApi) {
            try {
                // The return value is discarded, so the load outcome has to be read back later
                // through isLoaded.
                ReflectCalls.invokeDeclaredAuto(
                    mHZInterstitialApi,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The listener may be null; the params array still names HZAdSourceStatusListener as the
     * parameter type.
     */
    fun setHzAdSourceStatusListener(hzAdSourceStatusListener: HZAdSourceStatusListener?) {
        if (null != mHZInterstitialApi) {
            try {
                val params: Array<Class<*>?> = arrayOf(
                    HZAdSourceStatusListener::class.java
                )
                ReflectCalls.callMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, hzAdSourceStatusListener
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 展示广告
     */
    fun show(activity: Activity) {
        // isAdShow() is only consulted when a wrapped instance exists. When it returns true, the
        // request is dropped silently and nothing here notifies the caller.
        if (mHZInterstitialApi != null && !HNAdSdk.isAdShow()) {
            try {
                val params: Array<Class<*>?> = arrayOf(Activity::class.java)
                ReflectCalls.invokeMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, activity
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same guard as show(activity), forwarding hzPlaceId as an extra String argument.
     */
    fun show(activity: Activity, hzPlaceId: String) {
        if (mHZInterstitialApi != null && !HNAdSdk.isAdShow()) {
            try {
                val params: Array<Class<*>?> = arrayOf(
                    Activity::class.java,
                    String::class.java
                )
                ReflectCalls.invokeMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, activity, hzPlaceId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same guard again, forwarding both hzPlaceId and scenarioId in that order.
     */
    fun show(activity: Activity, hzPlaceId: String, scenarioId: String) {
        if (mHZInterstitialApi != null && !HNAdSdk.isAdShow()) {
            try {
                val params: Array<Class<*>?> = arrayOf(
                    Activity::class.java,
                    String::class.java, String::class.java
                )
                ReflectCalls.invokeMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, activity, hzPlaceId, scenarioId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 自定义渲染
     */
    fun setNativeAdCustomRender(layoutId: Int) {
        if (null != mHZInterstitialApi) {
            try {
                // Int::class.javaPrimitiveType is the primitive int class, not java.lang.Integer.
                // Its Kotlin type is nullable, which is why the array is typed Class<*>?.
                val params: Array<Class<*>?> = arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                ReflectCalls.invokeMethod(
                    mHZInterstitialApi, a.BfwkOQĀBfwkOQबĀ(
                        byteArrayOf(),
                        byteArrayOf()
                    ), params, layoutId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun destroy() {
        if (null != mHZInterstitialApi) {
            try {
                // Clean-up is forwarded first. The fields below are cleared even if this throws,
                // so the wrapper cannot be reused; create a new instance instead.
                ReflectCalls.invokeDeclaredAuto(
                    mHZInterstitialApi,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // From here on, every forwarding method is a no-op and both getters return null.
        mHZInterstitialApi = null
        adSpaceId = null
    }

    fun getCacheTopAdInfo(): Map<String, Any>? {
        try {
            // Returns null when destroyed. The cast to Map<String, Any>? is unchecked because of
            // type erasure, so wrong key or value types only fail when an entry is read; a non-Map
            // result throws here and becomes null.
            return mHZInterstitialApi?.let {
                ReflectCalls.invokeDeclaredAuto(
                    it,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                ) as Map<String, Any>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getAdFilterNetworkPlacementIds(): List<String>? {
        if (mHZInterstitialApi != null) {
            try {
                // Same unchecked-cast behaviour as getCacheTopAdInfo(): a non-List result is
                // caught and null is returned, while wrong element types surface only when the
                // list is read.
                return ReflectCalls.invokeDeclaredAuto(
                    mHZInterstitialApi,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                ) as List<String>?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
