/*
 * Collects global fill statistics as JSON lines in a cache file handled by BaseAnalysisManager and
 * uploads them in batches. request checks and saves one record, then starts a send unless one is
 * already running. trySendStatInfo reads the cached lines on a single-task executor and posts them
 * as one AdGlobalFillStatRequest. It removes the sent lines only after a successful reply.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.request.AdGlobalFillStatRequest;
import com.hz.ad.sdk.utils.FilePathManger;
import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;

import java.io.File;
import java.util.List;

public class AdGlobalFillStatManager extends BaseAnalysisManager {
    private static AdGlobalFillStatManager instance;

    public static AdGlobalFillStatManager getInstance() {
        synchronized (AdGlobalFillStatManager.class) {
            if (instance == null) {
                instance = new AdGlobalFillStatManager();
            }
        }
        return instance;
    }

    @Override
    public int getStatType() {
        // Returns stat type 1, the same value AdPlatFillStatManager returns.
        return 1;
    }

    @Override
    public File getCacheFile() {
        return new File(FilePathManger.getAdBizDir(), "adGFStat.bat");
    }

    @Override
    public File getCacheTmpFile() {
        return new File(FilePathManger.getAdBizDir(), "adGFStatStatTmp.bat");
    }

    /**
     * Requires adType and actionType but not adId, and drops the record silently when logging is
     * switched off.
     */
    public synchronized void request(AdBizInfo adBizInfo) {
        if (adBizInfo == null || TextUtils.isEmpty(adBizInfo.adType) || TextUtils.isEmpty(adBizInfo.actionType)) {
            return;
        }
        if (!mLogSwitch) {
            return;
        }
        String info = JSON.toJsonObject(adBizInfo).toString();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // The record is saved before the isRequesting check, so it is kept even while a batch is
        // in flight and is sent in a later batch.
        saveStatInfo(info);
        if (isRequesting) return;
        trySendStatInfo();
    }

    @Override
    public void trySendStatInfo() {
        executeSingleTask(new Worker() {
            @Override
            public void work(Object... o) {
                // The flag is set inside the task, so every early return must clear it again or
                // later calls to request would never start a send.
                isRequesting = true;
                if (!isNeedSend()) {
                    isRequesting = false;
                    return;
                }
                final List<String> statStr = getStatInfo();
                if (statStr.isEmpty()) {
                    isRequesting = false;
                    return;
                }
                // Stores the batch size so the success callback passes removeStatInfo the number
                // of lines actually sent. For example, if 5 lines are read, the callback passes 5.
                mCurrLogCount = statStr.size();
                JSet<AdBizInfo> set = new JSet<>();
                for(String str : statStr){
                    set.add(JSON.parseObject(str, AdBizInfo.class));
                }

                AdGlobalFillStatRequest request = new AdGlobalFillStatRequest(set);
                try {
                    request.doPost("YOUR_APP_KEY", new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            // 成功了
                            LogUtils.d("[stat] ad global fill response, success: " + response);
                            // Updates mCurrTmpTime before removing the sent lines.
                            mCurrTmpTime = System.currentTimeMillis();
                            removeStatInfo(mCurrLogCount);
                            isRequesting = false;
                        }
                    });
                } catch (Throwable e) {
                    // 异常了
                    LogUtils.e("[stat] ad global fill request node fail", e);
                    // removeStatInfo is not called on this path, so the lines that were read are
                    // not removed here.
                    isRequesting = false;
                }
            }
        });
    }
}
