package com.hz.ad.sdk.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * 错误统计
 * type 0插屏 1激励 2有声
 * adSpaceType 广告位类型。3开屏、4插屏、5有声、6激励视频、7Banner、8全屏视频、9原生、12聊天、13唤醒、15列表插入
 * errorCode 错误码
 * errorMsg 错误信息
 * adSource 是要展示广告的平台 例如穿山甲,百度等
 * errorType 0服务端预下单错误,1广告平台,2广告错误,4其它错误
 * adp 广告id
 * placeId 广告位id
 */

public class AdErrorInfo extends JObject {
    @JField(name = "adSpaceType")
    public String     adSpaceType;
    @JField(name = "errorCode")
    public String     errorCode;
    @JField(name = "errorMsg")
    public String     errorMsg;
    @JField(name = "adSource")
    public String     adSource;
    /**
     * Held as a string even though the codes listed above are numbers.
     */
    @JField(name = "errorType")
    public String     errorType;
    @JField(name = "adp")
    public String     adp;
    @JField(name = "placeId")
    public String     placeId;
    @JField(name = "timestamp")
    public long       timestamp; //时间戳 毫秒

    /**
     * Has no JField name. The type that AdErrorRequest sends comes from its own constructor
     * argument, not from this field.
     */
    public int  type;
}
