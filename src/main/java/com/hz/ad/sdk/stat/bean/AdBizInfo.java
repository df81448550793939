package com.hz.ad.sdk.stat.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * Room table row that is also mapped to JSON by its JField names; each row holds one ad event
 * waiting to be uploaded.
 */
@Entity(tableName = "AdBizInfo")
public class AdBizInfo extends JObject {

    /**
     * Room assigns the id on insert while the field is still 0. It has no JField name.
     */
    @PrimaryKey(autoGenerate = true)
    public long           id;
    @JField(name = "adType")
    public String         adType;
    @JField(name = "adId")
    public String         adId; // 广告的id
    @JField(name = "adpId")
    public String         adpId;
    @JField(name = "placeId")
    public String         placeId; // 广告位的id
    /**
     * The JSON key is "node" while the field is actionType. The stat requests switch on this
     * value, for example "HZ_AD_STAT_NODE_SHOW", so it must not be null.
     */
    @JField(name = "node")
    public String         actionType;
    @JField(name = "adShowId")
    public String         adShowId; // 同一个广告位的展示id, 一般用来区分同一个广告位迭代出来的广告

    @JField(name = "createType")
    public int            createType;
    @JField(name = "appId")
    public int            appId;
    @JField(name = "adProviderKey")
    public String         adProviderKey; // 广告源id
    /**
     * Kept as text. AdBizStatRequest sends it only for show and reward-play nodes and sends "" for
     * the others.
     */
    @JField(name = "ecpm")
    public String         ecpm;
    @JField(name = "icpm")
    public String         icpm;       // 成本价
    @JField(name = "tagId")
    public String         tagId;
    @JField(name = "loadTime")
    public long           loadTime;      // 广告请求时长
    @JField(name = "uuid")
    public String         uuid;
    /**
     * Part of the merge key in AdBizStatRequest, so two events that differ only here stay as
     * separate records.
     */
    @JField(name = "timestamp")
    public long           timestamp;      // 事件发生的时间
    @JField(name = "capSign")
    public String         capSign;     // 策略的最小时间戳，服务端下发, 历史统计用
    @JField(name = "startStamp")
    public long           startStamp;    // 开始播放时间戳 历史统计使用
    @JField(name = "endStamp")
    public long           endStamp;    // 播放结束时间戳 历史统计使用
    public String         showId;      // AdBizInfo table column (checked-in AdStatDao_Impl)
    @JField(name = "adSourceId")
    public String         adSourceId;    // 广告源id,服务端下发
    @JField(name = "adSourceIndex")
    public int            adSourceIndex; // 广告源优先级
    @JField(name = "requestId")
    public String         requestId;
    @JField(name = "segmentId")
    public int            segmentId;     // ai实验分桶id
    @JField(name = "aBTestId")
    public int aBTestId; // 特征id
    @JField(name = "expireTimestamp")
    public long expireTimestamp;     // 广告过期时间戳
    @JField(name = "segmentName")
    public String         segmentName;     // ai实验分桶名称
    /**
     * AdBizStatRequest reads only a "transId" key from this text; text that is not valid JSON is
     * ignored there.
     */
    @JField(name = "customJson")
    public String       customJson;     // 上报自定义字段，附加在广告，自定义的时候拼接进去


    @Override
    public String toString() {
        return "AdBizInfo{" +
                "id=" + id +
                ", adType='" + adType + '\'' +
                ", adId='" + adId + '\'' +
                ", adpId='" + adpId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", actionType='" + actionType + '\'' +
                ", adShowId='" + adShowId + '\'' +
                ", createType=" + createType +
                ", appId=" + appId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", icpm='" + icpm + '\'' +
                ", tagId='" + tagId + '\'' +
                ", loadTime=" + loadTime +
                ", uuid='" + uuid + '\'' +
                ", timestamp=" + timestamp +
                ", capSign='" + capSign + '\'' +
                ", startStamp=" + startStamp +
                ", endStamp=" + endStamp +
                ", adSourceId='" + adSourceId + '\'' +
                ", adSourceIndex=" + adSourceIndex +
                ", requestId='" + requestId + '\'' +
                ", segmentId=" + segmentId +
                ", aBTestId='" + aBTestId + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", segmentName=" + segmentName +
                ", customJson=" + customJson +
                '}';
    }
}
