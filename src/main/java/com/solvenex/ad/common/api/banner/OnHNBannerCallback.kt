/*
 * Receives banner ad events for load, show, click and close; failures pass an error map, while
 * shown, clicked and closed pass an ad info map.
 */
package com.solvenex.ad.common.api.banner

import androidx.annotation.Keep

@Keep
interface OnHNBannerCallback {

    fun onBannerLoaded()

    fun onBannerLoadFailed(error: MutableMap<String, Any>)

    fun onBannerShown(adInfo: MutableMap<String, Any>)

    fun onBannerShowFailed(error: MutableMap<String, Any>)

    fun onBannerClicked(adInfo: MutableMap<String, Any>)

    fun onBannerClosed(adInfo: MutableMap<String, Any>)

}
