/*
 * Receives the result of a feed load: either a list of feed ads or an error map.
 */
package com.solvenex.ad.common.api.feed

import androidx.annotation.Keep

@Keep
interface OnHZFeedLoadCallBack {

    fun onFeedLoaded(hzFeedAds: List<HZFeedAd>)

    fun onFeedLoadFailed(error: MutableMap<String, Any>)

}
