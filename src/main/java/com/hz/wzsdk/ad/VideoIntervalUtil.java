/*
 * Throttles ad networks per ad format by recording when each network last showed an ad, saving
 * those times, and turning them into forbidden-network lists handed to HZAdSdk. The update*Show
 * methods stamp the current time for a network name and save that format's whole map as JSON, and
 * the private constructor restores the six maps from the same preference keys. Each timed check
 * merges a caller-set static limit set with networks still inside their server-configured
 * interval, adds the mutex set for the four formats that have one, and forbids the result on that
 * format's placement IDs. Interval values come from a config list that getNetworkAdnConfig fetches
 * in the background; until it arrives every interval reads as zero, so only static and mutex
 * limits apply. The splash check ignores show times and uses only its static set.
 */
package com.hz.wzsdk.ad;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hz.ad.ads.HZAdSdk;
import com.hz.ad.sdk.hn.HnAdManagerHolder;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.ad.entity.AdProviderConfigBean;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 功 能: 视频防刷间隔
 */
public class VideoIntervalUtil {

    /**
     * Last show time in epoch milliseconds for rewarded video, keyed by the untransformed
     * NetworkType.getName(); the check converts each key with transformName before forbidding it.
     */
    private HashMap<String, Long> videoShowTime = new HashMap<>();
    /**
     * fullShowTime through drawShowTime follow the same pattern as videoShowTime, each saved under
     * a preference key equal to its field name and read only by its matching check method.
     */
    private HashMap<String, Long> fullShowTime = new HashMap<>();
    private HashMap<String, Long> interstitialShowTime = new HashMap<>();//插屏
    private HashMap<String, Long> bannerShowTime = new HashMap<>();
    private HashMap<String, Long> infoShowTime = new HashMap<>();
    private HashMap<String, Long> drawShowTime = new HashMap<>();
    /**
     * Holds raw names: checkSplashInterval passes each entry through transformName before
     * forbidding it.
     */
    private HashSet<String> splashLimitList;//开屏限制列表
    /**
     * The video through draw limit sets are stored by reference by their setters, and each check
     * copies them into a fresh set, so the checks never add to the caller's set; their entries are
     * forwarded without transformName.
     */
    private HashSet<String> videoLimitList;//激励视频限制列表
    private HashSet<String> bannerLimitList;//Banner限制列表
    private HashSet<String> interstitialLimitList;//插屏限制列表
    private HashSet<String> fullLimitList;//全屏视频限制列表
    private HashSet<String> infoLimitList;//信息流限制列表
    private HashSet<String> drawLimitList;//沉浸式限制列表

    private static final String TAG = "广告主屏蔽 广告展示间隔";
    /**
     * Per-network interval config from the server; null until the first successful non-empty
     * reply, then replaced whole by each later successful reply.
     */
    private List<AdProviderConfigBean> mAdProviderConfigList;

    /**
     * Each map keeps its empty default when its key is missing, holds an empty string or parses to
     * null. All six reads share one try, so an exception on one key skips the keys after it, which
     * stay empty, while maps already restored are kept.
     */
    private VideoIntervalUtil() {
        // The anonymous TypeToken keeps the generic type at runtime, so Gson builds
        // HashMap<String, Long> rather than a raw map with unknown value types.
        Type type = new TypeToken<HashMap<String, Long>>() {
        }.getType();
        try {
            String videoStr = SPUtils.getString("videoShowTime", null);
            if (!TextUtils.isEmpty(videoStr)) {
                HashMap<String, Long> videoMap = GsonUtils.fromJson(videoStr, type);
                if (videoMap != null) {
                    videoShowTime = videoMap;
                }
            }

            String fullStr = SPUtils.getString("fullShowTime", null);
            if (!TextUtils.isEmpty(fullStr)) {
                HashMap<String, Long> fullMap = GsonUtils.fromJson(fullStr, type);
                if (fullMap != null) {
                    fullShowTime = fullMap;
                }
            }

            String interstitialStr = SPUtils.getString("interstitialShowTime", null);
            if (!TextUtils.isEmpty(interstitialStr)) {
                HashMap<String, Long> interstitialMap = GsonUtils.fromJson(interstitialStr, type);
                if (interstitialMap != null) {
                    interstitialShowTime = interstitialMap;
                }
            }

            String bannerStr = SPUtils.getString("bannerShowTime", null);
            if (!TextUtils.isEmpty(bannerStr)) {
                HashMap<String, Long> bannerMap = GsonUtils.fromJson(bannerStr, type);
                if (bannerMap != null) {
                    bannerShowTime = bannerMap;
                }
            }

            String infoStr = SPUtils.getString("infoShowTime", null);
            if (!TextUtils.isEmpty(infoStr)) {
                HashMap<String, Long> infoMap = GsonUtils.fromJson(infoStr, type);
                if (infoMap != null) {
                    infoShowTime = infoMap;
                }
            }

            String drawStr = SPUtils.getString("drawShowTime", null);
            if (!TextUtils.isEmpty(drawStr)) {
                HashMap<String, Long> drawMap = GsonUtils.fromJson(drawStr, type);
                if (drawMap != null) {
                    drawShowTime = drawMap;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call, and JVM class initialization runs that creation only once.
     */
    public static class SingletonInternalClassHolder {
        private static final VideoIntervalUtil instance = new VideoIntervalUtil();

        private SingletonInternalClassHolder() {
        }
    }

    public static VideoIntervalUtil getInstance() {
        return SingletonInternalClassHolder.instance;
    }

    /**
     * 获取广告主配置
     */
    public void getNetworkAdnConfig() {
        // Returns at once; mAdProviderConfigList changes only later, in onSuccess, so code that
        // calls this and then reads the list in the same pass still sees the old value, possibly
        // null.
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE
                                .getService(CoreService.class)
                                .getNetworkAdnConfig(HttpParamsUtil.getHttpParams(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean bean) {
                                super.onSuccess(bean);
                                // Error results, null lists and empty lists leave the previous
                                // config in place, so a failed refresh does not clear intervals
                                // already known.
                                if (!bean.getError()) {
                                    List<AdProviderConfigBean> AdProviderConfigBeanList =
                                            bean.getJavaBean(new TypeToken<List<AdProviderConfigBean>>() {
                                            }.getType());
                                    if (AdProviderConfigBeanList != null && !AdProviderConfigBeanList.isEmpty()) {
                                        mAdProviderConfigList = (AdProviderConfigBeanList);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                super.onFail(errorMessage);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }

    /**
     * These setters store the given set itself; passing null means the matching check starts from
     * an empty limit set.
     */
    public void setSplashLimitList(HashSet<String> splashLimitList) {
        this.splashLimitList = splashLimitList;
    }

    public void setVideoLimitList(HashSet<String> videoLimitList) {
        this.videoLimitList = videoLimitList;
    }

    public void setBannerLimitList(HashSet<String> bannerLimitList) {
        this.bannerLimitList = bannerLimitList;
    }

    public void setInterstitialLimitList(HashSet<String> interstitialLimitList) {
        this.interstitialLimitList = interstitialLimitList;
    }

    public void setFullLimitList(HashSet<String> fullLimitList) {
        this.fullLimitList = fullLimitList;
    }

    public void setInfoLimitList(HashSet<String> infoLimitList) {
        this.infoLimitList = infoLimitList;
    }

    public void setDrawLimitList(HashSet<String> drawLimitList) {
        this.drawLimitList = drawLimitList;
    }

    /**
     * 根据广告Nmae获取配置
     *
     * @param networdName
     * @return
     */
    private AdProviderConfigBean getAdConfigByName(String networdName) {
        // Linear search by exact key match, where the first match wins if keys repeat. A non-null
        // list with no match returns null without refetching.
        if (mAdProviderConfigList != null) {
            for (AdProviderConfigBean adProviderConfigBean : mAdProviderConfigList) {
                if (adProviderConfigBean.getKey().equals(networdName)) {
                    return adProviderConfigBean;
                }
            }
        } else {
            // A null list starts a background fetch and this call still returns null. Because the
            // fetch fills the list only on a non-empty reply, each later lookup keeps starting
            // fetches until one succeeds.
            getNetworkAdnConfig();
        }
        return null;
    }

    /**
     * 获取视频Id广告主
     *
     * @param networdName
     * @return
     */
    private Long getVideoIntervalConfig(String networdName) {
        // Server values are seconds; multiplying by 1000 gives milliseconds for comparison with
        // System.currentTimeMillis differences, so 30 becomes 30000. A network with no config
        // gives 0, which the checks treat as no interval.
        AdProviderConfigBean adConfigBean = getAdConfigByName(networdName);
        long interval = 0L;
        if (adConfigBean != null) {
            interval = adConfigBean.getVideoInterval();
        }
        return interval * 1000;
    }

    /**
     * 获取插屏广告主
     *
     * @param networdName
     * @return
     */
    private Long getInterstitialIntervalConfig(String networdName) {
        // Same seconds-to-milliseconds scheme as getVideoIntervalConfig, reading the chat interval
        // field for interstitials.
        AdProviderConfigBean adConfigBean = getAdConfigByName(networdName);
        long interval = 0L;
        if (adConfigBean != null) {
            interval = adConfigBean.getChatInterval();
        }
        return interval * 1000;
    }

    /**
     * 获取信息流广告主
     *
     * @param networdName
     * @return
     */
    private Long getInfoIntervalConfig(String networdName) {
        // Same scheme, reading the info-flow interval field for feed ads.
        AdProviderConfigBean adConfigBean = getAdConfigByName(networdName);
        long interval = 0L;
        if (adConfigBean != null) {
            interval = adConfigBean.getInfoFlowInterval();
        }
        return interval * 1000;
    }

    /**
     * 获取Draw广告主
     *
     * @param networdName
     * @return
     */
    private Long getDrawIntervalConfig(String networdName) {
        // Same scheme, reading the draw interval field.
        AdProviderConfigBean adConfigBean = getAdConfigByName(networdName);
        long interval = 0L;
        if (adConfigBean != null) {
            interval = adConfigBean.getDrawInterval();
        }
        return interval * 1000;
    }

    /**
     * 获取全屏广告主
     *
     * @param networdName
     * @return
     */
    private Long getFullIntervalConfig(String networdName) {
        // Same scheme, reading the full-screen interval field.
        AdProviderConfigBean adConfigBean = getAdConfigByName(networdName);
        long interval = 0L;
        if (adConfigBean != null) {
            interval = adConfigBean.getFullInterval();
        }
        return interval * 1000;
    }

    /**
     * 获取banner广告主
     *
     * @param networdName
     * @return
     */
    private Long getBannerIntervalConfig(String networdName) {
        // Same scheme, reading the banner interval field.
        AdProviderConfigBean adConfigBean = getAdConfigByName(networdName);
        long interval = 0L;
        if (adConfigBean != null) {
            interval = adConfigBean.getBannerInterval();
        }
        return interval * 1000;
    }

    /**
     * 广告主转换系统格式
     *
     * @param networkType
     * @param adName
     */
    private void transformName(HashSet<String> networkType, String adName) {
        // A null argument gets a fresh set that exists only inside this call, so additions reach
        // the caller only when it passes a non-null set, as every caller in this class does.
        if (networkType == null) {
            networkType = new HashSet<>();
        }
        // Converts a stored network name into the form used in the SDK forbid lists; the set
        // removes duplicates, so a name added twice gives one entry.
        String netWorkName = HnAdManagerHolder.transformHnName(adName);
        networkType.add(netWorkName);
    }

    /**
     * 更新激励视频上次展示时间
     *
     * @param networkType 当前展示广告主
     */
    public void updateLastVideoShow(NetworkType networkType) {
        // Overwrites this network's previous time, so only its latest show counts, and rewrites
        // the whole map as JSON on every call so the saved copy matches memory.
        String adName = networkType.getName();
        videoShowTime.put(adName, System.currentTimeMillis());
        SPUtils.putString("videoShowTime", GsonUtils.toJson(videoShowTime));
    }

    /**
     * Same record-and-save step as updateLastVideoShow for the full-screen map; the interstitial,
     * banner, info and draw variants below differ only in their map and key.
     */
    public void updateLastFullShow(NetworkType networkType) {
        String adName = networkType.getName();
        fullShowTime.put(adName, System.currentTimeMillis());
        SPUtils.putString("fullShowTime", GsonUtils.toJson(fullShowTime));
    }

    public void updateLastInterstitialShow(NetworkType networkType) {
        String adName = networkType.getName();
        interstitialShowTime.put(adName, System.currentTimeMillis());
        SPUtils.putString("interstitialShowTime", GsonUtils.toJson(interstitialShowTime));
    }

    public void updateLastBannerShow(NetworkType networkType) {
        String adName = networkType.getName();
        bannerShowTime.put(adName, System.currentTimeMillis());
        SPUtils.putString("bannerShowTime", GsonUtils.toJson(bannerShowTime));
    }

    public void updateLastInfoShow(NetworkType networkType) {
        String adName = networkType.getName();
        infoShowTime.put(adName, System.currentTimeMillis());
        SPUtils.putString("infoShowTime", GsonUtils.toJson(infoShowTime));
    }

    public void updateLastDrawShow(NetworkType networkType) {
        String adName = networkType.getName();
        drawShowTime.put(adName, System.currentTimeMillis());
        SPUtils.putString("drawShowTime", GsonUtils.toJson(drawShowTime));
    }

    /**
     * 检测视频广告主展示间隔
     */
    public void checkVideoInterval() {
        // With no recorded show the method returns before calling the SDK, so the static limits in
        // videoLimitList are not applied on this pass either.
        if (videoShowTime.size() == 0) {
            Log.d(TAG, "还未展示过激励视频，不做任何限制");
            return;
        }
        // A copy, so adding interval-limited networks leaves the caller's videoLimitList
        // unchanged.
        HashSet<String> tempList = new HashSet<>();
        if (videoLimitList != null) {
            tempList.addAll(videoLimitList);
        }
        Log.d(TAG, "激励视频防刷限制列表---" + GsonUtils.toJson(tempList));
        // Walks every network that has ever shown a rewarded video, including those whose interval
        // ended long ago; the time test below decides which ones are limited.
        for (String adKey : videoShowTime.keySet()) {
            // Looked up for each key, so while the config list is null each key starts its own
            // background fetch and reads 0.
            long networkConfig = getVideoIntervalConfig(adKey);
            try {
                Log.d(TAG, "激励视频---" + adKey + "---上次展示时间："
                        + DateUtils.millis2String(videoShowTime.get(adKey), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + networkConfig);
                // Zero means either no config or a configured interval of zero; in both cases the
                // network is not time-limited.
                if (networkConfig != 0) {
                    // Example: shown at 1000000, now 1020000, configured 30 s gives 20000 < 30000,
                    // so the network is forbidden; at 1030000 the difference equals 30000 and it
                    // is allowed again.
                    long timeInterval = System.currentTimeMillis() - videoShowTime.get(adKey);
                    if (timeInterval < networkConfig) {
                        Log.d(TAG, "激励视频---" + adKey + "---仍在间隔时间内，限制此广告平台");
                        transformName(tempList, adKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "激励视频最终限制列表---" + GsonUtils.toJson(tempList));
        // Hands the merged set as a new list to the SDK for the rewarded placement ID;
        // AdConfig.mAdConfigBean must already be set when this line is reached.
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), new ArrayList<>(tempList));
    }

    /**
     * Same flow as checkVideoInterval, using the full-screen map, fullLimitList and the
     * full-screen placement ID, with no mutex step.
     */
    public void checkFullInterval() {
        if (fullShowTime.size() == 0) {
            Log.d(TAG, "还未展示过全屏视频，不做任何限制");
            return;
        }
        HashSet<String> tempList = new HashSet<>();
        if (fullLimitList != null) {
            tempList.addAll(fullLimitList);
        }
        Log.d(TAG, "全屏视频防刷限制列表---" + GsonUtils.toJson(tempList));
        for (String adKey : fullShowTime.keySet()) {
            long networkConfig = getFullIntervalConfig(adKey);
            try {
                Log.d(TAG, "全屏视频---" + adKey + "---上次展示时间："
                        + DateUtils.millis2String(fullShowTime.get(adKey), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + networkConfig);
                if (networkConfig != 0) {
                    long timeInterval = System.currentTimeMillis() - fullShowTime.get(adKey);
                    if (timeInterval < networkConfig) {
                        Log.d(TAG, "全屏视频---" + adKey + "---仍在间隔时间内，限制此广告平台");
                        transformName(tempList, adKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "全屏视频最终限制列表---" + GsonUtils.toJson(tempList));
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), new ArrayList<>(tempList));
    }

    /**
     * 记录插屏展示
     */
    public HashSet<String> interstitialMutexShowList;

    /**
     * 广告主互斥展示，展示了此广告主，要限制其他广告平台
     *
     * @param networkTypeList
     */
    public void mutexInterstitialShow(List<NetworkType> networkTypeList) {
        // Replaces the previous mutex set instead of adding to it, storing the transformed names
        // of the given networks; an empty list leaves an empty set.
        interstitialMutexShowList = new HashSet<>();
        for (NetworkType networkType : networkTypeList) {
            String adName = networkType.getName();
            transformName(interstitialMutexShowList, adName);
        }
    }

    /**
     * 检测插屏广告主展示间隔
     */
    public void checkInterstitialInterval(boolean isShow) {
        // isShow decides only how the mutex set is used below; the interval logic matches
        // checkVideoInterval.
        if (interstitialShowTime.size() == 0) {
            Log.d(TAG, "还未展示过插屏，不做任何限制");
            return;
        }
        HashSet<String> limitList = new HashSet<>();
        if (interstitialLimitList != null) {
            limitList.addAll(interstitialLimitList);
        }
        Log.d(TAG, "插屏防刷限制列表---" + GsonUtils.toJson(limitList));
        for (String adKey : interstitialShowTime.keySet()) {
            long networkConfig = getInterstitialIntervalConfig(adKey);
            try {
                Log.d(TAG, "插屏---" + adKey + "---上次展示时间："
                        + DateUtils.millis2String(interstitialShowTime.get(adKey), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + networkConfig);
                if (networkConfig != 0) {
                    long timeInterval = System.currentTimeMillis() - interstitialShowTime.get(adKey);
                    if (timeInterval < networkConfig) {
                        Log.d(TAG, "插屏---" + adKey + "---仍在间隔时间内，限制此广告平台");
                        transformName(limitList, adKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With isShow true the mutex networks are forbidden on top of the interval limits. With
        // false the set is emptied but stays non-null, so later true calls add nothing until
        // mutexInterstitialShow runs again. Before any mutex call the set is null and both
        // branches are skipped.
        if (interstitialMutexShowList != null) {
            if (isShow) {
                limitList.addAll(interstitialMutexShowList);
                Log.d(TAG, "插屏---" + interstitialMutexShowList + "---广告主互斥，限制此广告平台");
            } else {
                interstitialMutexShowList.clear();
            }
        }
        Log.d(TAG, "插屏最终限制列表---" + GsonUtils.toJson(limitList));
        // The same merged list goes to both interstitial placement IDs, so they are always limited
        // together.
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), new ArrayList<>(limitList));
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialContinuousID(), new ArrayList<>(limitList));
    }

    /**
     * Filled by mutexBannerShow and used or cleared by checkBannerInterval, with the same
     * lifecycle as interstitialMutexShowList.
     */
    public HashSet<String> bannerMutexShowList;

    /**
     * 广告主互斥展示，展示了此广告主，要限制其他广告平台
     *
     * @param networkTypeList
     */
    public void mutexBannerShow(List<NetworkType> networkTypeList) {
        // Replaces the banner mutex set with the transformed names of the given networks.
        bannerMutexShowList = new HashSet<>();
        for (NetworkType networkType : networkTypeList) {
            String adName = networkType.getName();
            transformName(bannerMutexShowList, adName);
        }
    }

    /**
     * 检测Banner广告主展示间隔
     */
    public void checkBannerInterval(boolean isShow) {
        // Same interval and mutex flow as checkInterstitialInterval, using the banner map, limit
        // set and mutex set.
        if (bannerShowTime.size() == 0) {
            Log.d(TAG, "还未展示过Banner，不做任何限制");
            return;
        }
        HashSet<String> limitList = new HashSet<>();
        if (bannerLimitList != null) {
            limitList.addAll(bannerLimitList);
        }
        Log.d(TAG, "Banner防刷限制列表---" + GsonUtils.toJson(limitList));
        for (String adKey : bannerShowTime.keySet()) {
            long networkConfig = getBannerIntervalConfig(adKey);
            try {
                Log.d(TAG, "Banner---" + adKey + "---上次展示时间："
                        + DateUtils.millis2String(bannerShowTime.get(adKey), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + networkConfig);
                if (networkConfig != 0) {
                    long timeInterval = System.currentTimeMillis() - bannerShowTime.get(adKey);
                    if (timeInterval < networkConfig) {
                        Log.d(TAG, "Banner---" + adKey + "---仍在间隔时间内，限制此广告平台");
                        transformName(limitList, adKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isShow true adds the banner mutex networks; false empties the set so later calls add
        // nothing until mutexBannerShow runs again.
        if (bannerMutexShowList != null) {
            if (isShow) {
                limitList.addAll(bannerMutexShowList);
                Log.d(TAG, "Banner---" + bannerMutexShowList + "---广告主互斥，限制此广告平台");
            } else {
                bannerMutexShowList.clear();
            }
        }
        Log.d(TAG, "Banner最终限制列表---" + GsonUtils.toJson(limitList));
        // Both banner placement IDs receive the same list.
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), new ArrayList<>(limitList));
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID2(), new ArrayList<>(limitList));
    }

    /**
     * Filled by mutexInfoShow and used or cleared by checkInfoInterval.
     */
    public HashSet<String> infoMutexShowList;

    /**
     * 广告主互斥展示，展示了此广告主，要限制其他广告平台
     *
     * @param networkTypeList
     */
    public void mutexInfoShow(List<NetworkType> networkTypeList) {
        // Replaces the feed mutex set with the transformed names of the given networks.
        infoMutexShowList = new HashSet<>();
        for (NetworkType networkType : networkTypeList) {
            String adName = networkType.getName();
            transformName(infoMutexShowList, adName);
        }
    }

    /**
     * 检测信息流广告主展示间隔
     */
    public void checkInfoInterval(boolean isShow) {
        // Same interval and mutex flow as checkInterstitialInterval, using the feed map, limit set
        // and mutex set.
        if (infoShowTime.size() == 0) {
            Log.d(TAG, "还未展示过信息流，不做任何限制");
            return;
        }
        HashSet<String> limitList = new HashSet<>();
        if (infoLimitList != null) {
            limitList.addAll(infoLimitList);
        }
        Log.d(TAG, "信息流防刷限制列表---" + GsonUtils.toJson(limitList));
        for (String adKey : infoShowTime.keySet()) {
            long networkConfig = getInfoIntervalConfig(adKey);
            try {
                Log.d(TAG, "信息流---" + adKey + "---上次展示时间："
                        + DateUtils.millis2String(infoShowTime.get(adKey), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + networkConfig);
                if (networkConfig != 0) {
                    long timeInterval = System.currentTimeMillis() - infoShowTime.get(adKey);
                    if (timeInterval < networkConfig) {
                        Log.d(TAG, "信息流---" + adKey + "---仍在间隔时间内，限制此广告平台");
                        transformName(limitList, adKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isShow true adds the feed mutex networks; false empties the set.
        if (infoMutexShowList != null) {
            if (isShow) {
                limitList.addAll(infoMutexShowList);
                Log.d(TAG, "信息流---" + infoMutexShowList + "---广告主互斥，限制此广告平台");
            } else {
                infoMutexShowList.clear();
            }
        }
        Log.d(TAG, "信息流最终限制列表---" + GsonUtils.toJson(limitList));
        // The feed placement and the self-rendered feed placement receive the same list.
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), new ArrayList<>(limitList));
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedSelfID(), new ArrayList<>(limitList));
    }

    /**
     * Filled by mutexDrawShow and used or cleared by checkDrawInterval.
     */
    public HashSet<String> drawMutexShowList;

    /**
     * 广告主互斥展示，展示了此广告主，要限制其他广告平台
     *
     * @param networkTypeList
     */
    public void mutexDrawShow(List<NetworkType> networkTypeList) {
        // Replaces the draw mutex set with the transformed names of the given networks.
        drawMutexShowList = new HashSet<>();
        for (NetworkType networkType : networkTypeList) {
            String adName = networkType.getName();
            transformName(drawMutexShowList, adName);
        }
    }

    /**
     * 检测draw广告主展示间隔
     */
    public void checkDrawInterval(boolean isShow) {
        // Same interval and mutex flow as checkInterstitialInterval, using the draw map, limit set
        // and mutex set.
        if (drawShowTime.size() == 0) {
            Log.d(TAG, "还未展示过draw，不做任何限制");
            return;
        }
        HashSet<String> limitList = new HashSet<>();
        if (drawLimitList != null) {
            limitList.addAll(drawLimitList);
        }
        Log.d(TAG, "draw防刷限制列表---" + GsonUtils.toJson(limitList));
        for (String adKey : drawShowTime.keySet()) {
            long networkConfig = getDrawIntervalConfig(adKey);
            try {
                Log.d(TAG, "draw---" + adKey + "---上次展示时间："
                        + DateUtils.millis2String(drawShowTime.get(adKey), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + networkConfig);
                if (networkConfig != 0) {
                    long timeInterval = System.currentTimeMillis() - drawShowTime.get(adKey);
                    if (timeInterval < networkConfig) {
                        Log.d(TAG, "draw---" + adKey + "---仍在间隔时间内，限制此广告平台");
                        transformName(limitList, adKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isShow true adds the draw mutex networks; false empties the set.
        if (drawMutexShowList != null) {
            if (isShow) {
                limitList.addAll(drawMutexShowList);
                Log.d(TAG, "draw---" + drawMutexShowList + "---广告主互斥，限制此广告平台");
            } else {
                drawMutexShowList.clear();
            }
        }
        Log.d(TAG, "draw最终限制列表---" + GsonUtils.toJson(limitList));
        // Only the single draw placement ID is updated.
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawID(), new ArrayList<>(limitList));
    }

    /**
     * 检测开屏防刷
     */
    public void checkSplashInterval() {
        // Splash has no show-time map, so the result depends only on splashLimitList and the SDK
        // is updated even when nothing has been shown; a null or empty list sends an empty list.
        HashSet<String> tempList = new HashSet<>();
        if (splashLimitList != null && splashLimitList.size() > 0) {
            for (String adName : splashLimitList) {
                transformName(tempList, adName);
            }
        }
        Log.d(TAG, "开屏最终限制列表---" + GsonUtils.toJson(tempList));
        // The same set goes to both the filter list and the forbid list of the splash placement.
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getSplashID(), new ArrayList<>(tempList));
        HZAdSdk.setForbidShowNetworkFirmIdList(AdConfig.mAdConfigBean.getSplashID(), new ArrayList<>(tempList));
    }
}
