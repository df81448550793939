/*
 * Copies fields from a CMCAdInfo into a YWAdInfo. Three values are assigned directly, then several
 * extra values are packed into a string-keyed HashMap that replaces ywAdInfo.map. If building the
 * map throws, the exception is printed and the old map stays, but the three direct assignments
 * have already taken effect.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.core

import com.bytedance.sdk.commonsdk.biz.proguard.encoding.StringDecoder
import com.velvovel.crestgain.core.api.CMCAdInfo
import com.solvenex.common.bean.YWAdInfo
import com.solvenex.risk.core.utils.RiskJsonUtil

object AdInfoCopier {

      @JvmStatic
      fun copyAdInfo(atInfo: CMCAdInfo, ywAdInfo: YWAdInfo) {
          // Nullable source strings fall back to empty strings, so these two target fields never
          // receive null here.
          ywAdInfo.customRule = atInfo.customRule ?: ""
          ywAdInfo.encEcpm = atInfo.encEcpmInfo ?: ""
          ywAdInfo.secretId = atInfo.secretId
          try {
              val map  = HashMap<String,Any>()
              map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = atInfo.adsourceIndex
              map[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = atInfo.ecpmLevel
              map[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = atInfo.bidFloor
              map[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = RiskJsonUtil.toJson(atInfo.extInfoMap ?: "")
              map[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = atInfo.adSourceCustomExt ?: ""
              map[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] =atInfo.showCustomExt ?: ""
              map[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = atInfo.scenarioId ?: ""
              ywAdInfo.map = map
          }catch (e : Exception){
              e.printStackTrace()
          }
    }
}
