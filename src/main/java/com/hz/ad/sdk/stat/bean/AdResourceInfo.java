package com.hz.ad.sdk.stat.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * Room table row with the ad's display details (title, icon, interaction) beside the same
 * identifying fields as AdBizInfo. It has no node or actionType field.
 */
@Entity(tableName = "AdResourceInfo")
public class AdResourceInfo extends JObject {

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
    @JField(name = "adShowId")
    public String         adShowId; // 同一个广告位的展示id, 一般用来区分同一个广告位迭代出来的广告
    @JField(name = "createType")
    public int            createType;
    @JField(name = "appId")
    public int            appId;
    @JField(name = "adProviderKey")
    public String         adProviderKey; // 广告源id
    @JField(name = "ecpm")
    public String         ecpm;
    @JField(name = "uuid")
    public String         uuid;
    @JField(name = "timestamp")
    public long           timestamp;      // 事件发生的时间
    @JField(name = "adSourceId")
    public String         adSourceId;    // 广告源id,服务端下发
    @JField(name = "adSourceIndex")
    public int            adSourceIndex; // 广告源优先级
    @JField(name = "requestId")
    public String         requestId;
    /**
     * An int field, so a row that never sets it stores 0.
     */
    @JField(name = "segmentId")
    public int            segmentId;     // ai实验分桶id
    @JField(name = "aBTestId")
    public int aBTestId; // 特征id
    @JField(name = "expireTimestamp")
    public long expireTimestamp;     // 广告过期时间戳
    @JField(name = "segmentName")
    public String         segmentName;     // ai实验分桶名称
    /**
     * A row that never sets this field stores 0, which reads as unknown.
     */
    @JField(name = "interactionType")
    public int interactionType;     // 广告交互类型： 0：未知；1：打开网页；2：应用下载；3：拨打电话
    @JField(name = "actionText")
    public String actionText;     // 行为交互描述。如：立即下载、点击拨打等
    @JField(name = "title")
    public String title;     // 广告名称
    @JField(name = "desc")
    public String desc;     // 广告描述
    @JField(name = "iconUrl")
    public String iconUrl;     // 广告图标地址
    /**
     * Stored as one opaque string; nothing here parses it.
     */
    @JField(name = "appSixInfo")
    public String  appSixInfo;  // 应用6要素信息
    /**
     * Carried as raw text, unparsed by this class.
     */
    @JField(name = "customJson")
    public String  customJson;  // 上报自定义字段，附加在广告，自定义的时候拼接进去


    @Override
    public String toString() {
        return "AdBizInfo{" +
                "id=" + id +
                ", adType='" + adType + '\'' +
                ", adId='" + adId + '\'' +
                ", adpId='" + adpId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", adShowId='" + adShowId + '\'' +
                ", createType=" + createType +
                ", appId=" + appId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", uuid='" + uuid + '\'' +
                ", timestamp=" + timestamp +
                ", adSourceId='" + adSourceId + '\'' +
                ", adSourceIndex=" + adSourceIndex +
                ", requestId='" + requestId + '\'' +
                ", segmentId=" + segmentId +
                ", aBTestId='" + aBTestId + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", segmentName=" + segmentName +
                ", interactionType=" + interactionType +
                ", actionText=" + actionText +
                ", title=" + title +
                ", desc=" + desc +
                ", iconUrl=" + iconUrl +
                ", appSixInfo=" + appSixInfo +
                ", customJson=" + customJson +
                '}';
    }
}
