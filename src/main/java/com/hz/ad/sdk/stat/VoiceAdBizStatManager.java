/*
 * Stores voice ad biz records as JSON strings through the base class's cache files and uploads
 * them in batches from the base class's single-task executor. request checks and saves each
 * record, then starts a send if none is in flight. trySendStatInfo reads every stored string on
 * the worker, parses them back into AdBizInfo, and posts them together. On success, it removes the
 * count it sent, using the base-class fields mCurrLogCount and mCurrTmpTime as the state shared
 * with the callback.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.request.VoiceAdBizStatRequest;
import com.hz.ad.sdk.utils.FilePathManger;
import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;

import java.io.File;
import java.util.List;

public class VoiceAdBizStatManager extends BaseAnalysisManager {
    private static VoiceAdBizStatManager instance;
    public static VoiceAdBizStatManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAdBizStatManager.class) {
                if (instance == null) {
                    instance = new VoiceAdBizStatManager();
                }
            }
        }
        return instance;
    }

    /**
     * A record needs a non-empty adId and actionType; when mLogSwitch is off, valid records are
     * dropped without being stored.
     */
    public synchronized void request(AdBizInfo bizInfo) {
        if (bizInfo == null
                || TextUtils.isEmpty(bizInfo.adId)
                || TextUtils.isEmpty(bizInfo.actionType)) {
            return;
        }
        if (!mLogSwitch) {
            return;
        }
        String statInfo = JSON.toJsonObject(bizInfo).toString();
        if (TextUtils.isEmpty(statInfo)) {
            return;
        }
        // Saved before the in-flight check, so a record that arrives during an upload waits in the
        // cache for the next one.
        saveStatInfo(statInfo);
        if (isRequesting) {
            return;
        }
        trySendStatInfo();
    }

    @Override
    public File getCacheFile() {
        return new File(FilePathManger.getAdBizDir(), "voiceAdBizStat.bat");
    }

    @Override
    public File getCacheTmpFile() {
        return new File(FilePathManger.getAdBizDir(), "voiceAdBizStatTmp.bat");
    }

    @Override
    public int getStatType() {
        return 1;
    }

    @Override
    public void trySendStatInfo() {
        executeSingleTask(new Worker() {
            @Override
            public void work(Object... p) {
                // Set on the worker thread, and each early return below clears it again.
                isRequesting = true;
                if (!isNeedSend()) {
                    isRequesting = false;
                    return;
                }

                final List<String> statInfos = getStatInfo();
                if (statInfos.isEmpty()) {
                    isRequesting = false;
                    return;
                }
                // Kept in a field so the success callback removes exactly the number of records in
                // this batch.
                mCurrLogCount = statInfos.size();
                JSet<AdBizInfo> adBizInfos = new JSet<>();
                for (String s : statInfos) {
                    // Each stored string is parsed back into an AdBizInfo for the request body.
                    adBizInfos.add(JSON.parseObject(s, AdBizInfo.class));
                }
                try {
                    VoiceAdBizStatRequest request = new VoiceAdBizStatRequest(adBizInfos);
                    request.doPost("YOUR_STAT_SECRET_KEY", new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtils.d("[stat] voice ad biz response, success: " + response);
                            // Updates the base class's timestamp before the sent records are
                            // removed.
                            mCurrTmpTime = System.currentTimeMillis();
                            removeStatInfo(mCurrLogCount);
                            isRequesting = false;
                        }
                    });
                } catch (Throwable throwable) {
                    // On failure, the records stay cached and no retry is made here; the next
                    // request or connectivity trigger sends them.
                    LogUtils.e("[stat] voice ad biz request node fail", throwable);
                    isRequesting = false;
                }
            }
        });
    }
}
