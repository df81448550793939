/*
 * Queues ad business stat records in a local store and uploads them in batches, and also keeps
 * per-ad-type load timestamps and limit config ids for other callers to read. request saves a
 * record and then starts trySendStatInfo, whose worker reads the stored records, posts them as one
 * batch and passes those same records to removeDbStatInfo once the post succeeds. The inherited
 * isRequesting flag is checked before an upload starts, and mCurrTmpTime holds off a new upload
 * for one second after a success. When posting throws, requestFail waits and reposts the same
 * batch until its failure counter reaches three.
 */
package com.hz.ad.sdk.stat;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.request.AdBizStatRequest;
import com.hz.ad.sdk.utils.FilePathManger;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdBizStatManager extends BaseAnalysisManager {
    private static AdBizStatManager instance;

    /**
     * Lazily creates the single shared instance; locking the class on every call keeps two threads
     * from each creating one.
     */
    public static AdBizStatManager getInstance() {
        synchronized (AdBizStatManager.class) {
            if (instance == null) {
                instance = new AdBizStatManager();
            }
            return instance;
        }
    }

    /**
     * Maps an ad type to its limit config id; getLimitCfgId returns null for a type never set, and
     * setting a type again replaces its id.
     */
    private Map<Integer, Integer> segmentIdMap = new HashMap<>();

    // 请求次数
    private int requestCount = 0;

    /**
     * Load start timestamps set by callers and read back through the getters; only the info-flow
     * and draw starts feed a derived elapsed time.
     */
    private long loadSplashTime;
    private long loadInterstitialTime;
    private long loadRewardVideoTime;
    private long loadBannerTime;
    private long loadFullVideoTime;
    private long loadInfoFlowTime;
    private long infoFlowLoadedTime;
    private long loadDrawTime;
    private long drawLoadedTime;
    private long loadDrawFinishTime;
    private long loadInfoFlowFinishTime;

    private long loadNovelTime;
    private long loadVoiceTime;

    private long lastRequestTime;


    public void setLimitCfgIdMap(int adType, int limitCfgId) {
        segmentIdMap.put(adType, limitCfgId);
    }

    public Integer getLimitCfgId(int adType) {
        return segmentIdMap.get(adType);
    }

    public void setLoadSplashTime(long loadSplashTime) {
        this.loadSplashTime = loadSplashTime;
    }

    public void setLoadInterstitialTime(long loadInterstitialTime) {
        this.loadInterstitialTime = loadInterstitialTime;
    }

    public void setLoadRewardVideoTime(long loadRewardVideoTime) {
        this.loadRewardVideoTime = loadRewardVideoTime;
    }

    public void setLoadBannerTime(long loadBannerTime) {
        this.loadBannerTime = loadBannerTime;
    }

    public void setLoadFullVideoTime(long loadFullVideoTime) {
        this.loadFullVideoTime = loadFullVideoTime;
    }

    public void setLoadInfoFlowTime(long loadInfoFlowTime) {
        this.loadInfoFlowTime = loadInfoFlowTime;
    }

    public void setInfoFlowLoadedTime() {
        // Elapsed time is measured from the start given to setLoadInfoFlowTime: a start of 1000
        // and a finish of 1800 give 800. If no start was set it is still 0, and the result is the
        // whole current time.
        this.loadInfoFlowFinishTime = System.currentTimeMillis();
        this.infoFlowLoadedTime = this.loadInfoFlowFinishTime - this.loadInfoFlowTime;
    }

    public void setDrawLoadedTime() {
        // Same measure for draw loads, taken against the start from setLoadDrawTime.
        this.loadDrawFinishTime = System.currentTimeMillis();
        this.drawLoadedTime = this.loadDrawFinishTime - this.loadDrawTime;
    }

    public void setLoadNovelTime(long loadNovelTime) {
        this.loadNovelTime = loadNovelTime;
    }

    public void setLoadVoiceTime(long loadVoiceTime) {
        this.loadVoiceTime = loadVoiceTime;
    }

    public void setLoadDrawTime(long loadDrawTime) {
        this.loadDrawTime = loadDrawTime;
    }

    public long getDrawLoadedTime() {
        return drawLoadedTime;
    }

    public long getInfoFlowLoadedTime() {
        return infoFlowLoadedTime;
    }

    public long getLoadInfoFlowTime() {
        return loadInfoFlowTime;
    }

    public long getLoadDrawFinishTime() {
        return loadDrawFinishTime;
    }

    public long getLoadDrawTime() {
        return loadDrawTime;
    }

    public long getLoadInfoFlowFinishTime() {
        return loadInfoFlowFinishTime;
    }

    @Override
    public int getStatType() {
        return 1;
    }

    public long getLoadSplashTime() {
        return loadSplashTime;
    }

    public long getLoadInterstitialTime() {
        return loadInterstitialTime;
    }

    public long getLoadRewardVideoTime() {
        return loadRewardVideoTime;
    }

    public long getLoadBannerTime() {
        return loadBannerTime;
    }

    public long getLoadFullVideoTime() {
        return loadFullVideoTime;
    }

    public long getLoadNovelTime() {
        return loadNovelTime;
    }

    public long getLoadVoiceTime() {
        return loadVoiceTime;
    }


    private void requestFail(JSet<AdBizInfo> jSet, List<AdBizInfo> infos) {
        //失败三次后直接丢弃
        requestCount++;
        // The counter is set back to zero only when it reaches three, which ends retrying and
        // releases isRequesting. After a first throw the counts run 1, 2, 3, so a batch is posted
        // at most three times in all; its records stay stored because they are removed only on
        // success.
        if (requestCount >= 3) {
            isRequesting = false;
            requestCount = 0;
            return;
        }

        try {
            //等待2秒请求一次
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            AdBizStatRequest request = new AdBizStatRequest(jSet);
            request.doPost("875328b28011e9a9289828a6POK3452", new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    LogUtils.d("[stat] ad biz response, success: " + t);

                    //记录最后一次发送成功的时间
                    mCurrTmpTime = System.currentTimeMillis();
                    //处理成功之后从数据库中将其删除
                    removeDbStatInfo(infos);
                    isRequesting = false;
                }
            });
        } catch (Throwable e) {
            LogUtils.e("[stat] ad biz request node fail", e);
            requestFail(jSet, infos);
        }
    }

    public synchronized void cacheStat(AdBizInfo info) {
        // Records lacking an ad id or action type, or arriving while mLogSwitch is false, are
        // dropped; accepted ones are only stored, to go out with a later upload.
        if (info == null) {
            return;
        }

        if (TextUtils.isEmpty(info.adId) || TextUtils.isEmpty(info.actionType)) {
            return;
        }

        if (!mLogSwitch) {
            return;
        }

        saveDbStatInfo(info);
    }

    public synchronized void request(AdBizInfo info) {
        // This call runs first on every request, even when the info is then rejected.
        AdErrorManager.getInstance().request(null);
        if (info == null) {
            return;
        }

        if (TextUtils.isEmpty(info.adId) || TextUtils.isEmpty(info.actionType)) {
            return;
        }

        if (!mLogSwitch) {
            return;
        }

        // The record is stored before the isRequesting check, so one that arrives mid-upload is
        // kept and goes out with a later batch.
        saveDbStatInfo(info);

        if (isRequesting) {
            return;
        }

        trySendStatInfo();
    }

    @Override
    public void trySendStatInfo() {

        // Skips when an upload is running, when the last successful upload was under a second ago,
        // or when AdCrManager.isNeedCheck() is true. Example: a success at 10_000 ms and a call at
        // 10_500 ms give 500, below 1000, so nothing is sent.
        if (isRequesting) {
            return;
        }

        if (System.currentTimeMillis() - mCurrTmpTime < 1000) {
            return;
        }
        if (AdCrManager.getInstance().isNeedCheck()) {
            return;
        }

        executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                isRequesting = true;

                // Each early return below clears isRequesting; otherwise the flag would stay set
                // and every later trySendStatInfo would return at its first check.
                if (!isNeedSend()) {
                    isRequesting = false;
                    return;
                }

                // The list is final so the success callback removes exactly these records; records
                // stored after this read stay for the next batch.
                final List<AdBizInfo> infos = getDbStatInfo();

                if (infos.isEmpty()) {
                    isRequesting = false;
                    return;
                }

                JSet<AdBizInfo> jSet = new JSet<>();

                for (AdBizInfo info : infos) {

                    jSet.add(info);
                }

                try {
                    AdBizStatRequest request = new AdBizStatRequest(jSet);
                    request.doPost("875328b28011e9a9289828a6POK3452", new HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            LogUtils.d("[stat] ad biz response, success: " + t);

                            //记录最后一次发送成功的时间
                            mCurrTmpTime = System.currentTimeMillis();
                            //处理成功之后从数据库中将其删除
                            removeDbStatInfo(infos);
                            isRequesting = false;
                        }
                    });
                } catch (Throwable e) {

                    LogUtils.e("[stat] ad biz request node fail", e);
                    requestFail(jSet, infos);
                }
            }

        });
    }


    public void updateCpaSign() {
        // Unlike trySendStatInfo(String), which fills only empty signs, this overwrites the sign
        // on every stored record with AdCrManager's current one and writes each back.
        List<AdBizInfo> infos = getDbStatInfo();
        if (infos.isEmpty()) {
            return;
        }

        for (AdBizInfo info : infos) {
            info.capSign = AdCrManager.getInstance().getSign();
            adStatDb.put(info);
        }
    }

    public void trySendStatInfo(final String sign) {

        if (isRequesting) {
            return;
        }

        if (System.currentTimeMillis() - mCurrTmpTime < 1000) {
            return;
        }

        if (AdCrManager.getInstance().isNeedCheck()) {
            return;
        }

        // This variant also needs a non-empty token before it starts an upload.
        if (TextUtils.isEmpty(HZParameter.getToken())) {
            return;
        }

        executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                isRequesting = true;

                if (!isNeedSend()) {
                    isRequesting = false;
                    return;
                }

                final List<AdBizInfo> infos = getDbStatInfo();

                if (infos.isEmpty()) {
                    isRequesting = false;
                    return;
                }

                JSet<AdBizInfo> jSet = new JSet<>();

                for (AdBizInfo info : infos) {
                    // Records that already carry a sign keep it; only empty ones take the given
                    // sign.
                    if (TextUtils.isEmpty(info.capSign)) {
                        info.capSign = sign;
                    }
                    jSet.add(info);
                }

                try {
                    AdBizStatRequest request = new AdBizStatRequest(jSet);
                    request.doPost("875328b28011e9a9289828a6POK3452", new HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            LogUtils.d("[stat] ad biz response, success: " + t);

                            //记录最后一次发送成功的时间
                            mCurrTmpTime = System.currentTimeMillis();
                            //处理成功之后从数据库中将其删除
                            removeDbStatInfo(infos);
                            isRequesting = false;
                        }
                    });
                } catch (Throwable e) {

                    LogUtils.e("[stat] ad biz request node fail", e);
                    requestFail(jSet, infos);
                }
            }

        });
    }

    @Override
    public File getCacheFile() {
        return new File(FilePathManger.getAdBizDir(), "adBizStat.bat");
    }

    @Override
    public File getCacheTmpFile() {
        return new File(FilePathManger.getAdBizDir(), "adBizStatTmp.bat");
    }
}
