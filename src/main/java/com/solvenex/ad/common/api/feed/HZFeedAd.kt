/*
 * Describes one loaded feed ad that is rendered into a view, reports its events to a feed callback
 * and is released with destroy.
 */
package com.solvenex.ad.common.api.feed

import android.app.Activity
import android.view.View

import androidx.annotation.Keep

@Keep
interface HZFeedAd {

    /**
     * 最终渲染好的广告反馈信息的view
     */
    fun getFeedView():View

    fun render(mActivity: Activity?)

    fun render(mActivity: Activity?,layoutId: Int)

    /**
     * getAdMaterial 返回广告数据对象
     */
    fun getAdMaterial():Any?

    fun setHzPlaceId(hzPlaceId: String)

    /**
     * 是否是模板渲染样式
     */
    fun isExpressAd():Boolean

    fun networkType():String

    /**
     * Has an empty default body, so an implementation that does not override it ignores the
     * callback.
     */
    fun setCallback(callback: OnHNFeedCallback?){}

    fun destroy()
}
