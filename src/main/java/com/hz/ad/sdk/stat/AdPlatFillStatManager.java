/*
 * Collects platform fill statistics as JSON lines through BaseAnalysisManager's cache files and
 * uploads them in batches. request checks and saves one record and starts an upload unless
 * isRequesting is set. trySendStatInfo runs on the single-task executor, turns the cached lines
 * into an AdPlatFillStatRequest, and removes them only after a successful post.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.request.AdPlatFillStatRequest;
import com.hz.ad.sdk.utils.FilePathManger;
import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;

import java.io.File;
import java.util.List;

public class AdPlatFillStatManager extends BaseAnalysisManager {
    private static AdPlatFillStatManager instance;

    public static AdPlatFillStatManager getInstance() {
        synchronized (AdPlatFillStatManager.class) {
            if (instance == null) {
                instance = new AdPlatFillStatManager();
            }
        }
        return instance;
    }

    @Override
    public int getStatType() {
        // Stat type 1 is also what AdGlobalFillStatManager reports.
        return 1;
    }

    @Override
    public File getCacheFile() {
        return new File(FilePathManger.getAdBizDir(), "adPFStat.bat");
    }

    @Override
    public File getCacheTmpFile() {
        return new File(FilePathManger.getAdBizDir(), "adPFStatStatTmp.bat");
    }

    /**
     * Unlike the global fill manager, this also rejects records without an adId. A record is
     * ignored when mLogSwitch is off or when it serialises to an empty string.
     */
    public synchronized void request(AdBizInfo adBizInfo) {
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adId) || TextUtils.isEmpty(adBizInfo.adType) || TextUtils.isEmpty(adBizInfo.actionType)) {
            return;
        }
        if (!mLogSwitch) {
            return;
        }
        String info = JSON.toJsonObject(adBizInfo).toString();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // Saving comes first, so a record that arrives during an upload waits in the cache for the
        // next batch.
        saveStatInfo(info);
        if (isRequesting) return;
        trySendStatInfo();
    }

    @Override
    public void trySendStatInfo() {
        executeSingleTask(new Worker() {
            @Override
            public void work(Object... o) {
                // Because isRequesting is set in the worker, both early returns below clear it so
                // that request can trigger later sends.
                isRequesting = true;
                if (!isNeedSend()) {
                    isRequesting = false;
                    return;
                }
                // An empty cache ends the task without posting anything.
                final List<String> statStr = getStatInfo();
                if (statStr.isEmpty()) {
                    isRequesting = false;
                    return;
                }
                // The count read here is what removeStatInfo receives on success. For example, a
                // batch of 3 lines passes 3, even if more lines are saved while the post runs.
                mCurrLogCount = statStr.size();
                JSet<AdBizInfo> set = new JSet<>();
                for(String str : statStr){
                    set.add(JSON.parseObject(str, AdBizInfo.class));
                }

                AdPlatFillStatRequest request = new AdPlatFillStatRequest(set);
                try {
                    request.doPost("YOUR_APP_KEY", new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            // 成功了
                            LogUtils.d("[stat] ad plat fill response, success: " + response);
                            mCurrTmpTime = System.currentTimeMillis();
                            removeStatInfo(mCurrLogCount);
                            isRequesting = false;
                        }
                    });
                } catch (Throwable e) {
                    // 异常了
                    LogUtils.e("[stat] ad plat fill request node fail", e);
                    // Only the flag is reset on failure, and the cached lines are not removed
                    // here.
                    isRequesting = false;
                }
            }
        });
    }
}
