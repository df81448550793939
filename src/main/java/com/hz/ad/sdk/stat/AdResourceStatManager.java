/*
 * Keeps ad resource records in the base class's database store and uploads them, retrying after a
 * failed post. The request method saves each valid record first, then calls trySendStatInfo unless
 * an upload is already in flight. trySendStatInfo checks three things in turn: no upload in
 * flight, at least 1000 ms since the last successful report, and a non-empty token. The shared
 * isRequesting flag, requestCount and lastReportTime tie the retry path to those checks.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.ad.sdk.stat.bean.AdResourceInfo;
import com.hz.ad.sdk.stat.request.AdResourceRequest;
import com.hz.ad.sdk.utils.FilePathManger;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdResourceStatManager extends BaseAnalysisManager {
    private static AdResourceStatManager instance;
    private Map<Integer, Integer> segmentIdMap = new HashMap<>();

    /**
     * Counts consecutive retry attempts in requestFail; it is reset to 0 when the retries stop.
     */
    private int requestCount;
    /**
     * Set only after a successful post, and read by trySendStatInfo's 1000 ms throttle.
     */
    private long lastReportTime;

    /**
     * Creates the single instance lazily, checking again under the class lock so that two threads
     * cannot both create it.
     */
    public static AdResourceStatManager getInstance() {
        if (instance == null) {
            synchronized (AdResourceStatManager.class) {
                if (instance == null) {
                    instance = new AdResourceStatManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求失败尝试重发
     */
    private void requestFail(final JSet<AdResourceInfo> tmpStatInfos, final List<AdResourceInfo> adResourceInfoList) {
        // Trace: the first and second failures bring the count to 1 and 2 and resend; the third
        // brings it to 3, clears the flag, resets the count and stops.
        requestCount++;
        if (requestCount >= 3) {
            //最多重复请求3次
            isRequesting = false;
            requestCount = 0;
            return;
        }
        try {
            // Waits 2 s on the calling thread before resending.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            AdResourceRequest request = new AdResourceRequest(tmpStatInfos);
            // On success, records the report time, deletes exactly the rows that were sent, and
            // frees the flag for the next upload.
            request.doPost("YOUR_STAT_SECRET_KEY", new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("[stat] ad resource response, success: " + response);
                    lastReportTime = System.currentTimeMillis();
                    removeDbResourceInfo(adResourceInfoList);
                    isRequesting = false;
                }
            });
        } catch (Throwable throwable) {
            LogUtils.e("[stat] ad resource request node fail", throwable);
            // An exception while building or posting recurses into another attempt, which the
            // requestCount limit bounds.
            requestFail(tmpStatInfos, adResourceInfoList);
        }
    }

    /**
     * Drops records that are null or have an empty adId, and stores the rest even while an upload
     * is running.
     */
    public synchronized void request(final AdResourceInfo adResourceInfo) {
        if (adResourceInfo == null || TextUtils.isEmpty(adResourceInfo.adId)) {
            return;
        }
        saveDbResourceInfo(adResourceInfo);
        if (isRequesting) {
            return;
        }
        trySendStatInfo();
    }

    @Override
    public void trySendStatInfo() {
        // Example: lastReportTime 10000 and now 10500 gives 500 < 1000, so the call is skipped.
        if (isRequesting
                || ((System.currentTimeMillis() - lastReportTime) < 1000)) {
            return;
        }
        String appKey = HZParameter.getToken();
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
    }

    @Override
    public File getCacheFile() {
        // The cache file and the tmp file sit in the same ad biz directory under different names.
        return new File(FilePathManger.getAdBizDir(), "adBizStat.bat");
    }

    @Override
    public File getCacheTmpFile() {
        return new File(FilePathManger.getAdBizDir(), "adBizStatTmp.bat");
    }

    @Override
    public int getStatType() {
        return 1;
    }

}
