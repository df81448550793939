/*
 * Holds an ad error as a code and message, with an optional platform code and message, and offers
 * shared preset errors for common cases. The two-argument constructor leaves both platform fields
 * null, while the four-argument one delegates to it and then sets them. printStackTrace returns
 * one string built from all four fields rather than printing anything.
 */
package com.solvenex.common.bean

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a

class YWAdError constructor(errorCode: String,errorMsg: String){

    /**
     * Both fields are var, so any holder of the object can change its code or message after it is
     * built.
     */
    var errorCode:String= errorCode
    /***error 对应的描述*/
    var errorMsg:String= errorMsg

    /**
     * Stays null unless the four-argument constructor or a caller sets it; printStackTrace then
     * writes the text null in its place.
     */
    var platformCode:String?= null
    var platformMSG:String?= null

    constructor(errorCode: String,errorMsg: String, platformCode: String?,platformMSG: String?) : this(errorCode,errorMsg){
        this.platformCode=platformCode
        this.platformMSG=platformMSG
    }

    /**
     * Joins errorCode, errorMsg, platformCode and platformMSG in that order, each placed between
     * results of a.BfwkOQĀBfwkOQबĀ, with five calls in all; nothing is printed or thrown.
     */
    fun printStackTrace(): String {
      return a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + errorCode + a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + errorMsg +
              a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + platformCode + a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()) + platformMSG +
              a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf())
    }

    /**
     * Each preset is one shared mutable instance, so assigning a field on it changes that error
     * for every later user, and reassigning the preset itself swaps it for all callers.
     */
    companion object {

        @JvmField
        var AD_OBJECT_IS_INVALID = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        @JvmField
        var AD_LOAD_TIMEOUT = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        @JvmField
        var ACTIVITY_IS_INVALID = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        @JvmField
        var AD_IS_INVALID = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        @JvmField
        var AD_NOT_LOADED = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        @JvmField
        var AD_LIST_IS_EMPTY = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        var VOICE_AD_NETWORK_ERROR = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        var VOICE_AD_NOT_RECOGNIZED = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        var VOICE_AD_PASS_ERROR = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        var VOICE_AD_DATA_ERROR = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")

        var VOICE_AD_COUNT_NOT_MATCH = YWAdError(a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),a.BfwkOQĀBfwkOQबĀ(byteArrayOf(), byteArrayOf()),"","")
    }
}
