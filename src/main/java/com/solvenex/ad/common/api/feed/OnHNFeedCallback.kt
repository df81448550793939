/*
 * Receives feed ad render and display events; render success reports the rendered width and
 * height, and the other events pass an error or ad info map.
 */
package com.solvenex.ad.common.api.feed

import androidx.annotation.Keep

@Keep
interface OnHNFeedCallback {

    fun onFeedRenderSuccess(width: Float,height: Float)

    fun onFeedRenderFailed(error: MutableMap<String, Any>)

    fun onFeedShown(adInfo: MutableMap<String, Any>)

    fun onFeedClicked(adInfo: MutableMap<String, Any>)

    fun onFeedClosed(adInfo: MutableMap<String, Any>)

}
