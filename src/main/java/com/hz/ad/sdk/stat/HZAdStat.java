/*
 * Entry point that turns ad events into stat records and hands each one to a manager on a
 * background task. init starts AdBizStatManager's setup on the thread pool and registers a
 * connectivity receiver that triggers a send when the network is back. The error methods build
 * AdErrorInfo, with type 0 for ads and 1 for voice ads, for AdErrorManager. The stat methods build
 * AdBizInfo for AdBizStatManager or VoiceAdBizStatManager. Arguments pass through Worker
 * parameters and are read back by index inside work.
 */
package com.hz.ad.sdk.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.bean.AdErrorInfo;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.NetworkUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HZAdStat {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static HZAdStat instance = new HZAdStat();
    private BroadcastReceiver mBroadcastReceiver;

    private void registerReceiver() {
        // Guards against registering a second receiver when init is called again.
        if (mBroadcastReceiver != null) {
            return;
        }
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The connectivity broadcast fires on disconnect as well, so a send is tried only
                // when a connection exists.
                boolean netConnect = NetworkUtils.isNetConnect(context);
                if (netConnect) {
                    trySendStatInfo();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers through SDKContext's context, which must therefore be set before init runs.
        SDKContext.getInstance().getContext().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    public void init() {
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... p) {
                // Runs on the thread pool, so init returns without waiting for the manager's
                // setup.
                AdBizStatManager.getInstance().init();
            }
        });

        registerReceiver();
    }

    public static void trySendStatInfo() {
        AdBizStatManager.getInstance().trySendStatInfo();
    }

    public static void adError(final String adpName, final String adp, final String adSource, final String hzPlaceId, final HZAdError adError) {
        // The five arguments are read back in work as p[0] to p[4] in this order; change both
        // places together.
        TaskManager.getInstance().executeSingleTask(new Worker(adpName, adp, adSource, hzPlaceId, adError) {
            @Override
            public void work(Object... p) {
                String tadpName = (String) p[0];
                String tadp = (String) p[1];
                String tadSource = (String) p[2];
                String thzPlaceId = (String) p[3];
                HZAdError tadError = (HZAdError) p[4];
                AdErrorInfo info = new AdErrorInfo();
                // Reads the code from the captured adError, which is the same object as p[4].
                info.errorCode = adError.getErrorCode();
                // Joins adp, space type and source with newlines, followed by the text returned by
                // the error's printStackTrace.
                info.errorMsg = "adp:" + tadp + "\nadSpaceType:" + tadpName + "\nadSource:" + tadSource + "\n" + tadError.printStackTrace();
                info.placeId = thzPlaceId;
                info.adp = tadp;
                info.adSpaceType = tadpName;
                info.adSource = tadSource;
                info.timestamp = System.currentTimeMillis();
                // Type 0 marks an ad error; voiceAdError uses 1.
                info.type = 0;
                AdErrorManager.getInstance().request(info);
            }
        });
    }

    public static void voiceAdError(String errorType, String adp, String placeId,
                                    HZAdError adError) {
        // Only the error's message goes into errorMsg, with no stack text or space type, unlike
        // adError.
        TaskManager.getInstance().executeSingleTask(new Worker(errorType, adp, placeId, adError) {
            @Override
            public void work(Object... p) {
                String errorType = (String) p[0];
                String adp = (String) p[1];
                String placeId = (String) p[2];
                HZAdError adError = (HZAdError) p[3];
                AdErrorInfo info = new AdErrorInfo();

                info.errorType = errorType;
                info.errorCode = adError.getErrorCode();
                info.errorMsg = adError.getErrorMsg();
                info.placeId = placeId;
                info.adp = adp;
                info.timestamp = System.currentTimeMillis();
                info.type = 1;
                AdErrorManager.getInstance().request(info);
            }
        });
    }

    public static void addAdStat(final String adTypeStr, final HZAdInfo adInfo, final String nodeName,
                                 final long loadTime, final long startStamp, final long endStamp) {
        // Only three arguments go through the Worker; loadTime, startStamp and endStamp are
        // captured directly from the final parameters.
        TaskManager.getInstance().executeBizSingleTask(new Worker(adTypeStr, adInfo, nodeName) {
            @Override
            public void work(Object... p) {
                String adTypeStr = (String) p[0];
                HZAdInfo adInfo = (HZAdInfo) p[1];
                String nodeName = (String) p[2];
                AdBizInfo adBizInfo = new AdBizInfo();
                adBizInfo.createType = 1;

                adBizInfo.adType = adTypeStr;
                // Each adInfo-derived field falls back to "" or 0 when adInfo is null.
                adBizInfo.adId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
                adBizInfo.adpId = adInfo != null ? adInfo.getPlaceId() : "";
                adBizInfo.placeId = adInfo != null ? adInfo.getHzPlaceId() : "";
                adBizInfo.adShowId = adInfo != null ? adInfo.getShowId() : "";
                adBizInfo.adSourceId = adInfo != null ? adInfo.getAdSourceId() : "";
                adBizInfo.adSourceIndex = adInfo != null ? adInfo.getAdSourceIndex() : 0;
                adBizInfo.requestId = adInfo != null ? adInfo.getRequestId() : "";
                adBizInfo.segmentId = 0;
                // A non-numeric or null segment id throws, is caught, and leaves the 0 set above;
                // a null adInfo parses "0".
                try {
                    adBizInfo.segmentId = Integer.parseInt(adInfo != null ? adInfo.getSegmentId() : "0");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                adBizInfo.segmentName = adInfo != null ? adInfo.getSegmentName() : "";
                adBizInfo.aBTestId = adInfo != null ? adInfo.getaBTestId() : 0;
                adBizInfo.expireTimestamp = adInfo != null ? adInfo.getExpireTimestamp() : 0;
                adBizInfo.adShowId = adInfo != null ? adInfo.getShowId() : "";
                // Not inside a try, so an app id that is not numeric throws out of the worker
                // before the record is sent.
                adBizInfo.appId = Integer.parseInt(SDKCore.getAppId());
                adBizInfo.adProviderKey = adInfo != null ? (adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "") : "";
                adBizInfo.ecpm = adInfo != null ? adInfo.getEcpm() : "";

                adBizInfo.actionType = nodeName;

                // Example: a loadTime of Integer.MAX_VALUE or more is recorded as 2000.
                adBizInfo.loadTime = loadTime >= Integer.MAX_VALUE ? 2000 : loadTime;
                adBizInfo.startStamp = startStamp;
                adBizInfo.endStamp = endStamp;
                adBizInfo.uuid = adInfo != null ? adInfo.getUuid() : "";
                adBizInfo.timestamp = System.currentTimeMillis();

                adBizInfo.capSign = AdCrManager.getInstance().getSign();

                // customJson is set only when a transId is present, as a one-key object
                // {"transId": value}.
                if (adInfo != null && !TextUtils.isEmpty(adInfo.getTransId())) {
                    // 有透传字段
                    JSONObject transIdObj = new JSONObject();
                    try {
                        transIdObj.put("transId", adInfo.getTransId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adBizInfo.customJson = transIdObj.toString();
                }

                AdBizStatManager.getInstance().request(adBizInfo);
            }
        });
    }

    public static void addVoiceAdStat(final HZAdInfo adInfo, final String actionType, final String tagId,
                                      final long loadTime, final long startStamp, final long endStamp) {
        TaskManager.getInstance().executeBizSingleTask(new Worker(adInfo, actionType, tagId) {
            @Override
            public void work(Object... p) {
                HZAdInfo adInfo = (HZAdInfo) p[0];
                String actionType = (String) p[1];
                String tagId = (String) p[2];
                AdBizInfo adBizInfo = new AdBizInfo();

                // Falls back to ad type "13" when there is no adInfo.
                adBizInfo.adType = adInfo != null ? String.valueOf(adInfo.getAdType()) : "13";
                // adId and adpId both take the place id here, while addAdStat uses the network
                // placement id for adId.
                adBizInfo.adId = adInfo != null ? adInfo.getPlaceId() : "";
                adBizInfo.adpId = adInfo != null ? adInfo.getPlaceId() : "";
                adBizInfo.placeId = adInfo != null ? adInfo.getHzPlaceId() : "";
                adBizInfo.appId = Integer.parseInt(SDKCore.getAppId());
                adBizInfo.ecpm = adInfo != null ? adInfo.getEcpm() : "";
                adBizInfo.icpm = adInfo != null ? adInfo.getIcpm() : "";

                adBizInfo.actionType = actionType;
                adBizInfo.tagId = tagId;
                adBizInfo.timestamp = System.currentTimeMillis();

                adBizInfo.startStamp = startStamp;
                adBizInfo.endStamp = endStamp;
                // Load times over 60000 ms are replaced by a random whole number of seconds from 0
                // to 39; for example, 75000 may become 12000.
                adBizInfo.loadTime = loadTime > 60000 ? new Random().nextInt(40) * 1000 : loadTime;

                VoiceAdBizStatManager.getInstance().request(adBizInfo);
            }
        });
    }

    public static HZAdStat getInstance() {
        return instance;
    }
}
