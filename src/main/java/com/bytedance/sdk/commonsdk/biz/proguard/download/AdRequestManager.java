/*
 * Builds ad request configurations and sends them through a NetworkClient held by a shared
 * instance. requestAd wraps an AdSlot in a RequestInfo and lets AdRequestParams turn it into an
 * HttpRequestConfig. enqueue then hands that config and a listener to networkClient. Callers reach
 * the shared instance through getInstance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.net.request.RequestInfo;
import com.talnobex.DefaultNetworkClient;

public class AdRequestManager {

    public static volatile AdRequestManager sInstance;

    /**
     * 获取 AdRequestManager 实例
     */
    public static AdRequestManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null test inside the lock stops two racing threads from each
        // creating one.
        if (sInstance == null) {
            synchronized (AdRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new AdRequestManager();
                    InsightLog.logDebug("AdRequestManager", "getInstance: new sInstance = " + sInstance);
                }
            }
        }
        return sInstance;
    }

    /**
     * 广告请求入口,对外暴露方法
     * @param adSlot 广告位信息
     * @return 请求配置
     */
    public NetworkClient networkClient = new DefaultNetworkClient();

    /** Sends the request; the listener may be null. */
    public void enqueue(HttpRequestConfig config, AdRequestListener listener) {
        networkClient.performRequest(config, listener);
    }

    public static HttpRequestConfig requestAd(AdSlot adSlot) {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setAdSlot(adSlot);
        AdRequestParams adRequestParams = new AdRequestParams();
        HttpRequestConfig httpRequestConfig = adRequestParams.buildRequest(requestInfo);
        return httpRequestConfig;
    }

}
