/*
 * Wraps one SHNUnifiedFeedAd, built once in init and never reassigned here, and forwards loading,
 * callback, sizing, listener, destroy and query calls to it through ReflectCalls. Each call's
 * method name comes from a.`BfwkOQĀBfwkOQबĀ` applied to two byte arrays. Every forwarding method
 * catches Exception and prints the stack trace, so errors never reach the caller. Instead, the
 * query methods fall back to false or null.
 */
package com.solvenex.ad

import android.app.Activity

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.ReflectCalls
import com.solvenex.ad.common.api.base.HZAdSourceStatusListener
import com.solvenex.ad.common.api.feed.OnHZFeedLoadCallBack
import com.solvenex.ad.taku.SHNUnifiedFeedAd
import com.solvenex.utils.AdUtils

public class HNInfoFlowAd(context: Activity, adSpaceId: String?, placeId: String = "", val isDrawVideo: Boolean = false) {
    // All calls on the feed ad are made reflectively by method name
    private var mHZUnifiedFeed: SHNUnifiedFeedAd? = null

    init {
        // The draw-video flag reaches the feed ad as an Int: true becomes 1 and false becomes 0.
        mHZUnifiedFeed = SHNUnifiedFeedAd(context, adSpaceId, placeId, if (isDrawVideo) 1 else 0)
    }

    /**
     * Passes an empty placeId; a call such as HNInfoFlowAd(activity, id, true) resolves here
     * because the primary constructor's third parameter is a String.
     */
    constructor(context: Activity, adSpaceId: String?, isDrawVideo: Boolean = false) : this(context, adSpaceId, "", isDrawVideo)

    fun load() {
        mHZUnifiedFeed?.let {
            try {
                ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun load(scenarioId: String) {
        mHZUnifiedFeed?.let {
            try {
                // The explicit parameter-type array makes the lookup match an overload taking
                // exactly one String.
                ReflectCalls.invokeMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), arrayOf<Class<*>>(String::class.java), scenarioId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun load(scenarioId: String, isLoadPre: Boolean) {
        mHZUnifiedFeed?.let {
            try {
                // Boolean::class.javaPrimitiveType is the primitive boolean class, so the lookup
                // matches a primitive boolean parameter; the !! cannot fail for Boolean.
                ReflectCalls.invokeMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
                    arrayOf<Class<*>>(String::class.java, Boolean::class.javaPrimitiveType!!), scenarioId, isLoadPre)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setCallback(callback: OnHZFeedLoadCallBack) {
        mHZUnifiedFeed?.let {
            try {
                ReflectCalls.invokeMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
                    arrayOf<Class<*>>(OnHZFeedLoadCallBack::class.java), callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun destroy() {
        mHZUnifiedFeed?.let {
            try {
                val result = ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
                result as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isLoaded(): Boolean {
        mHZUnifiedFeed?.let {
            try {
                val result = ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
                // A null or non-Boolean result makes the cast throw, which the catch below
                // absorbs, so the method then returns false.
                return result as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached when the feed ad is null or the reflective call or cast threw.
        return false
    }

    fun getAdFilterNetworkPlacementIds(): List<String?>? {
        try {
            mHZUnifiedFeed?.let {
                val result = ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
                // The cast checks only that the result is a List or null; element types are not
                // verified here because of erasure.
                return result as List<String?>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getCacheTopAdInfo(): Map<String, Any>? {
        try {
            mHZUnifiedFeed?.let {
                val result = ReflectCalls.invokeDeclaredAuto(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()))
                // As with the list above, only the Map type is checked, not its key or value
                // types; a null result returns null.
                return result as Map<String, Any>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun setAdSize(width: Int, height: Int) {
        mHZUnifiedFeed?.let {
            try {
                // In Kotlin, Int::class.java is the primitive int class, so this matches a method
                // taking two int parameters.
                ReflectCalls.invokeMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()), arrayOf<Class<*>>(Int::class.java, Int::class.java), width, height)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setHzAdSourceStatusListener(hzAdSourceStatusListener: HZAdSourceStatusListener?) {
        mHZUnifiedFeed?.let {
            try {
                // The listener may be null and is passed through unchanged.
                ReflectCalls.callMethod(it, a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()),
                    arrayOf<Class<*>>(HZAdSourceStatusListener::class.java), hzAdSourceStatusListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @Keep
        fun getTimeIntervalLimit(isDrawVideo: Boolean): Set<String?> {
            val defaultSet = a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf())
            return AdUtils.strToSet(if (isDrawVideo) a.`BfwkOQĀBfwkOQबĀ`(byteArrayOf(), byteArrayOf()) else defaultSet)
        }
    }
}
