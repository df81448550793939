package com.bytedance.sdk.commonsdk.biz.proguard.config;

import org.json.JSONObject;

/**
 * 远程配置监听
 */
public interface RemoteConfigListener {
    /**
     * 远程配置获取回调
     *
     * @param isRemote 是否为远程配置
     */
    void onRemoteConfigGet(boolean isRemote, JSONObject localRemoteConfig);

    /**
     * 远程id 加载完成回调
     * @param success 是否请求成功
     * @param installId  install_id
     * @param deviceId  device_id
     * @param ssId  ss_id
     */
    void onRemoteIdGet(boolean success, String installId, String deviceId, String ssId, String bdDid, String ttClientId,String ttOpenId);

    /**
     * Id 加载完成回调
     *
     * @param deviceId  device_id
     * @param installId 安装id
     * @param ssId  ss_id
     */
    void onIdLoaded(String deviceId, String installId, String ssId);

    /**
     * 当ab_vids值变化时触发
     */
    void onAbVidsChange(String oldAbVids, String newAbVids);

    /**
     * 远程ab配置
     */
    void onRemoteAbConfigGet(boolean success,JSONObject abInitConfig);
}
