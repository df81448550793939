/*
 * Wraps an SHNRewardVideoAd and forwards each public operation (attaching listeners, loading,
 * checking the cache, showing, reading ad info and destroying) to it through ReflectCalls instead
 * of direct calls. Every method first checks that the wrapped instance is still present. It then
 * runs the reflective call inside a try block, prints any Exception's stack trace, and falls back
 * to doing nothing or returning false or null. Once destroy has run, the wrapped instance is null,
 * so every later call becomes a no-op. The show overloads also skip when HNAdSdk.isAdShow() is
 * true, while forcedShow does not.
 */
package com.solvenex.ad

import android.app.Activity

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.ReflectCalls
import com.solvenex.ad.common.api.base.HZAdSourceStatusListener
import com.solvenex.ad.common.api.reward.OnHNRewardVideoCallback
import com.solvenex.ad.taku.SHNRewardVideoAd
import com.solvenex.utils.AdUtils

class HNRewardVideoAd {

    /**
     * Nullable only so destroy can drop it. The constructor sets it, and the null checks in every
     * method guard against use after destroy.
     */
    private var mHZRewardVideoApi: SHNRewardVideoAd?

    constructor(activity: Activity, adSpaceId: String?, orientation: Int = 0) : this(
        activity, adSpaceId, "", orientation
    )

    @JvmOverloads
    constructor(activity: Activity, adSpaceId: String?, placeId: String? = "", orientation: Int = 0) {
        mHZRewardVideoApi = SHNRewardVideoAd(activity, adSpaceId, placeId, orientation)
    }


    /**
     * The listener may be null. Its parameter type is therefore given explicitly, because a null
     * argument carries no runtime class for the method lookup to match on.
     */
    fun setHzAdSourceStatusListener(hzAdSourceStatusListener: HZAdSourceStatusListener?) {
        if (mHZRewardVideoApi != null) {
            try {
                ReflectCalls.callMethod(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
                    arrayOf(HZAdSourceStatusListener::class.java),
                    hzAdSourceStatusListener
                )
            } catch (throwable: Exception) {
                // A failure is only logged, so the listener stays unattached and the caller is not
                // told.
                throwable.printStackTrace()
            }
        }
    }


    /**
     * 设置激励视频回调
     */
    fun setCallback(callback: OnHNRewardVideoCallback) {
        // Same pattern as the listener setter, with the callback's type given explicitly to select
        // the target method.
        if (mHZRewardVideoApi != null) {
            try {
                ReflectCalls.invokeMethod(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
                    arrayOf(OnHNRewardVideoCallback::class.java),
                    callback
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 加载激励
     */
    fun load() {
        // Load takes no arguments, so invokeDeclaredAuto is called with just the target and no
        // parameter types.
        if (mHZRewardVideoApi != null) {
            try {
                ReflectCalls.invokeDeclaredAuto(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * 获取时间间隔限制集合
         */
        @get:Keep
        val timeIntervalLimit: Set<String>
            get() = AdUtils.getStringSet(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()))
    }


    /**
     * 是否已缓存激励
     *
     * @return true：有，false：无
     */
    val isLoaded: Boolean
        get() {
            if (mHZRewardVideoApi != null) {
                try {
                    // If the call returns null or a non-Boolean, the cast throws inside the try,
                    // is caught, and the getter falls through to false.
                    return ReflectCalls.invokeDeclaredAuto(
                        mHZRewardVideoApi!!,
                        a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                    ) as Boolean
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                }
            }
            // False covers a destroyed wrapper, a failed call and a real "not cached" alike, and
            // callers cannot tell these apart.
            return false
        }

    /**
     * 显示激励
     */
    fun show(activity: Activity) {
        // When HNAdSdk.isAdShow() is true, the show is skipped silently, and this wrapper sends no
        // callback about it.
        if (mHZRewardVideoApi != null && !HNAdSdk.isAdShow()) {
            try {
                ReflectCalls.invokeMethod(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
                    arrayOf(Activity::class.java),
                    activity
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 显示激励
     */
    fun show(activity: Activity, hzPlaceId: String) {
        // The (Activity, String) type array selects the two-argument overload on the wrapped ad.
        if (mHZRewardVideoApi != null && !HNAdSdk.isAdShow()) {
            try {
                ReflectCalls.invokeMethod(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
                    arrayOf(Activity::class.java, String::class.java),
                    activity,
                    hzPlaceId
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }


    /**
     * 显示激励
     */
    fun show(activity: Activity, hzPlaceId: String, scenarioId: String) {
        // Three types are listed so the lookup picks the overload that also takes scenarioId.
        if (mHZRewardVideoApi != null && !HNAdSdk.isAdShow()) {
            try {
                ReflectCalls.invokeMethod(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
                    arrayOf(Activity::class.java, String::class.java, String::class.java),
                    activity,
                    hzPlaceId,
                    scenarioId
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 强制显示激励视频
     */
    fun forcedShow(activity: Activity, hzPlaceId: String) {
        // Unlike show, this omits the HNAdSdk.isAdShow() check, so it runs even while another ad
        // is reported as showing.
        if (mHZRewardVideoApi != null) {
            try {
                ReflectCalls.invokeMethod(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
                    arrayOf(Activity::class.java, String::class.java),
                    activity,
                    hzPlaceId
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 强制显示激励视频
     */
    fun forcedShow(activity: Activity, hzPlaceId: String, scenarioId: String) {
        if (mHZRewardVideoApi != null) {
            try {
                ReflectCalls.invokeMethod(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),
                    arrayOf(Activity::class.java, String::class.java, String::class.java),
                    activity,
                    hzPlaceId,
                    scenarioId
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 获取缓存顶层广告信息
     */
    val cacheTopAdInfo: MutableMap<String?, Any?>?
        get() {
            // Here the null check sits inside the try, but the result matches the other getters:
            // null on a missing instance or on failure.
            try {
                if (mHZRewardVideoApi != null) {
                    // Generic types are erased at runtime, so this cast only checks for a Map.
                    // Wrong key or value types would fail later in the caller.
                    return ReflectCalls.invokeDeclaredAuto(
                        mHZRewardVideoApi!!,
                        a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                    ) as MutableMap<String?, Any?>?
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Same erasure caveat as cacheTopAdInfo: only the List type is checked by the cast, and
     * failure or destroy yields null.
     */
    val adFilterNetworkPlacementIds: MutableList<String?>?
        get() {
            if (mHZRewardVideoApi != null) {
                try {
                    return ReflectCalls.invokeDeclaredAuto(
                        mHZRewardVideoApi!!,
                        a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                    ) as MutableList<String?>?
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                }
            }
            return null
        }

    /**
     * 回收资源
     */
    fun destroy() {
        if (mHZRewardVideoApi != null) {
            try {
                ReflectCalls.invokeDeclaredAuto(
                    mHZRewardVideoApi!!,
                    a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
                )
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
        // This is cleared even if the reflective destroy threw, so destroy is never retried and
        // all later calls are no-ops.
        mHZRewardVideoApi = null
    }
}
