/*
 * Wraps one SHNInterstitialAd, created with the constructor, and routes loading, showing, callback
 * registration and state queries to it by method names decoded at runtime. Every instance method
 * catches any Exception, prints its stack trace and then does nothing or returns null or false, so
 * delegate failures never reach the caller. Once destroy has cleared the delegate, every later
 * instance call becomes a no-op or returns null or false. The show overloads also skip when
 * HNAdSdk.isAdShow() is true; the forcedShow overloads do not check it.
 */
package com.solvenex.ad

import android.app.Activity

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.core.ReflectUtil
import com.solvenex.ad.common.api.base.HZAdSourceStatusListener
import com.solvenex.ad.common.api.interstitial.OnHNInterstitialCallback
import com.solvenex.ad.taku.SHNInterstitialAd
import com.solvenex.utils.AdUtils

/**
 * Interstitial ad wrapper; every call is forwarded to [SHNInterstitialAd] through reflection.
 */
class HNInterstitialAd @JvmOverloads constructor(
    activity: Activity,
    var adSpaceId: String?,
    placeId: String? = ""
) {
    /**
     * Nullable so destroy can release it; each method checks it before using it.
     */
    private var mHZInterstitialApi: SHNInterstitialAd? = SHNInterstitialAd(activity, adSpaceId, placeId)

    companion object {
        // Static and independent of any instance: returns the set AdUtils.parseSet builds from a
        // decoded string, and @Keep stops code shrinkers from removing or renaming it.
        @Keep
        fun getTimeIntervalLimit(): MutableSet<String?> {
            return AdUtils.parseSet(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * The fields are cleared after the try block, so they are nulled even when the delegate's
     * teardown call throws.
     */
    fun destroy() {
        try {
            mHZInterstitialApi?.let {
                ReflectUtil.invokeDeclaredAuto(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mHZInterstitialApi = null
        adSpaceId = null
    }

    /**
     * Unlike show, this reaches the delegate even while HNAdSdk.isAdShow() reports true; it only
     * stops when the wrapper has been destroyed.
     */
    fun forcedShow(
        activity: Activity,
        hzPlaceId: String
    ) {
        try {
            mHZInterstitialApi?.let {
                val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The target overload is found by these exact classes, so if the delegate's
                // signature changes the lookup fails, the exception is caught below and the call
                // silently does nothing.
                val parameterTypes = arrayOf(Activity::class.java, String::class.java)
                ReflectUtil.invokeMethod(
                    it,
                    methodName,
                    parameterTypes,
                    activity,
                    hzPlaceId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the two-argument forcedShow, with scenarioId passed as a third String argument.
     */
    fun forcedShow(
        activity: Activity,
        hzPlaceId: String,
        scenarioId: String
    ) {
        try {
            mHZInterstitialApi?.let {
                val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val parameterTypes = arrayOf(Activity::class.java, String::class.java, String::class.java)
                ReflectUtil.invokeMethod(
                    it,
                    methodName,
                    parameterTypes,
                    activity,
                    hzPlaceId,
                    scenarioId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null both after destroy and on any failure; a non-list result throws
     * ClassCastException, which is caught, while the element type is not checked because of
     * generic erasure.
     */
    fun getAdFilterNetworkPlacementIds(): MutableList<String?>? {
        return try {
            mHZInterstitialApi?.let {
                ReflectUtil.invokeDeclaredAuto(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())) as MutableList<String?>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same null-on-destroy and null-on-failure behaviour as the list query, here for a map result.
     */
    fun getCacheTopAdInfo(): MutableMap<String?, Any>? {
        return try {
            mHZInterstitialApi?.let {
                ReflectUtil.invokeDeclaredAuto(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())) as MutableMap<String?, Any>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isLoaded(): Boolean {
        return try {
            mHZInterstitialApi?.let {
                // A null result is turned into an exception so it ends in the same false as other
                // failures; a non-Boolean result fails the cast and is caught too.
                val result = ReflectUtil.invokeDeclaredAuto(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                result as Boolean
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun load() {
        try {
            mHZInterstitialApi?.let {
                ReflectUtil.invokeDeclaredAuto(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCallback(callback: OnHNInterstitialCallback) {
        try {
            mHZInterstitialApi?.let {
                val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val parameterTypes = arrayOf(OnHNInterstitialCallback::class.java)
                ReflectUtil.invokeMethod(it, methodName, parameterTypes, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parameter type is named explicitly, so the target is chosen by HZAdSourceStatusListener
     * rather than by the argument's class, which a null listener would not have.
     */
    fun setHzAdSourceStatusListener(hzAdSourceStatusListener: HZAdSourceStatusListener?) {
        try {
            mHZInterstitialApi?.let {
                val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val parameterTypes = arrayOf(HZAdSourceStatusListener::class.java)
                ReflectUtil.invokeDeclaredMethod(it, methodName, parameterTypes, hzAdSourceStatusListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setNativeAdCustomRender(layoutId: Int) {
        try {
            mHZInterstitialApi?.let {
                val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Int::class.java is the primitive int class, so this matches a method declared
                // with an int parameter, not Integer.
                val parameterTypes = arrayOf(Int::class.java)
                ReflectUtil.invokeMethod(it, methodName, parameterTypes, layoutId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(activity: Activity) {
        // Returns before any reflection when destroyed or while HNAdSdk.isAdShow() is true, and no
        // callback is fired from this class in that case.
        if (mHZInterstitialApi == null || HNAdSdk.isAdShow()) return
        try {
            val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val parameterTypes = arrayOf(Activity::class.java)
            // The field is passed directly instead of through let; the guard above has already
            // checked it is non-null.
            ReflectUtil.invokeMethod(mHZInterstitialApi, methodName, parameterTypes, activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(
        activity: Activity,
        hzPlaceId: String
    ) {
        // Same guard as the one-argument show; hzPlaceId is then passed as a second String
        // argument.
        if (mHZInterstitialApi == null || HNAdSdk.isAdShow()) return
        try {
            val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val parameterTypes = arrayOf(Activity::class.java, String::class.java)
            ReflectUtil.invokeMethod(mHZInterstitialApi, methodName, parameterTypes, activity, hzPlaceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(
        activity: Activity,
        hzPlaceId: String,
        scenarioId: String
    ) {
        // Same guard again; this overload adds scenarioId as a third String argument.
        if (mHZInterstitialApi == null || HNAdSdk.isAdShow()) return
        try {
            val methodName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val parameterTypes = arrayOf(Activity::class.java, String::class.java, String::class.java)
            ReflectUtil.invokeMethod(
                mHZInterstitialApi,
                methodName,
                parameterTypes,
                activity,
                hzPlaceId,
                scenarioId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
