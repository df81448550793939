/*
 * Receives splash ad events; onSplashLoaded carries an isTimeout flag, skip and close arrive as
 * separate events, and failures pass an error map.
 */
package com.solvenex.ad.common.api.splash

import androidx.annotation.Keep

@Keep
interface OnHNSplashCallback {

    fun onSplashLoadFailed(error: MutableMap<String, Any>)

    fun onSplashLoaded(isTimeout: Boolean)

    fun onSplashShown(adInfo: MutableMap<String, Any>)

    fun onSplashShowFailed(error: MutableMap<String, Any>)

    fun onSplashClicked(adInfo: MutableMap<String, Any>)

    fun onSplashSkip(adInfo: MutableMap<String, Any>)

    fun onSplashClosed(adInfo: MutableMap<String, Any>)

}
