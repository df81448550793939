/*
 * Holds the selected ad backend in the static sMedia and routes initialization and per-placement
 * configuration to HnInitialize or HnAdManagerHolder only while that value equals MEDIA_HN. For
 * any other value the setters do nothing, transformList returns a new empty list and the name
 * transforms return their input unchanged. The routed methods read sMedia directly, so before init
 * or getMedia has set it they see null and take the non-HN path. Call init before configuring
 * placements.
 */
package com.hz.ad.ads;

import android.app.Application;
import android.text.TextUtils;

import com.hz.ad.sdk.R;
import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.base.HZAdInitialize;
import com.hz.ad.sdk.hn.HnAdManagerHolder;
import com.hz.ad.sdk.hn.HnInitialize;
import com.hz.sdk.core.SDKCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HZAdSdk {


    public static final String MEDIA_TOP_ON = "MEDIA_TOP_ON"; //toponsdk

    public static final String MEDIA_HN = "MEDIA_HN";

    public static final String MEDIA_GRO_MORE = "MEDIA_GRO_MORE"; //gromore sdk

    /**
     * 当前使用的广告sdk
     */
    private static String sMedia;


    /**
     * Lazily stores MEDIA_HN when nothing has been chosen. After this call, the routed methods
     * below also take the HN branch even if init never ran.
     */
    public static String getMedia() {
        if (sMedia == null) {
            sMedia = MEDIA_HN;
        }
        return sMedia;
    }

    /**
     * 获取sdk版本
     *
     * @return
     */
    public static String getSDKVersion() {
        // TextUtils.isEmpty treats both null and "" as empty, so the caller gets the resource
        // string or "", never null.
        return !TextUtils.isEmpty(
                SDKCore.getContext().getString(R.string.ad_verion_name)) ? SDKCore.getContext().getString(
                R.string.ad_verion_name)
                : "";
    }

    public static void init(Application application, String media, String appId, String appSecret) {
        HZAdInitialize hzAdInitialize = null;
        // sMedia is assigned before the support check, so an unsupported media still replaces the
        // selection even though init returns early.
        sMedia = media;
        if (TextUtils.equals(sMedia, MEDIA_HN)) {
            hzAdInitialize = new HnInitialize();
        }
        // Only MEDIA_HN has an initializer here. MEDIA_TOP_ON, MEDIA_GRO_MORE or any other value
        // returns without initializing the backend or SDKContext.
        if (hzAdInitialize == null) {
            return;
        }
        // The backend is initialized first, then SDKContext with the same media value.
        hzAdInitialize.init(application, appId, appSecret);
        SDKContext.getInstance().init(application, sMedia);

    }

    /**
     * 设置广告位的自定义参数
     */
    public static void initPlacementCustomMap(String platformId, Map<String, Object> customMap) {
        if (TextUtils.equals(sMedia, MEDIA_HN)) {
            HnAdManagerHolder.initPlacementCustomMap(platformId, customMap);
        }
    }

    /**
     * 设置广告位需过滤的广告平台id列表
     */
    public static void setFilterNetworkFirmIdList(String platformId, List<String> filterLists) {
        if (TextUtils.equals(sMedia, MEDIA_HN)) {
            HnAdManagerHolder.setFilterNetworkFirmIdList(platformId, filterLists);
        }
    }

    /**
     * 设置广告位禁止展示的广告平台id列表
     */
    public static void setForbidShowNetworkFirmIdList(String platformId, List<String> filterLists) {
        if (TextUtils.equals(sMedia, MEDIA_HN)) {
            HnAdManagerHolder.setForbidShowNetworkFirmIdList(platformId, filterLists);
        }
    }

    /**
     * 将传入的id数据转换为集合
     */
    public static List<String> transformList(String str) {
        if (TextUtils.equals(sMedia, MEDIA_HN)) {
            return HnAdManagerHolder.transformList(str);
        }
        // Non-HN media gets a fresh empty list rather than null, so callers can iterate without a
        // null check.
        return new ArrayList<>();
    }

    /**
     * 将传入的聚合广告商id转换为当前sdk对应的名称
     */
    public static String transformOtherName(String str) {
        if (TextUtils.equals(sMedia, MEDIA_HN)) {
            return HnAdManagerHolder.transformHnName(str);
        }
        // Outside HN the id is passed back unchanged.
        return str;
    }

    /**
     * 将传入的聚合广告商id转换为wz名称
     */
    public static String transformWzName(String str) {
        if (TextUtils.equals(sMedia, MEDIA_HN)) {
            return HnAdManagerHolder.transformWzName(str);
        }
        return str;
    }

}
