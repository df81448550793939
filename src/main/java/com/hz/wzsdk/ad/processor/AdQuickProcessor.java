package com.hz.wzsdk.ad.processor;

import android.app.Activity;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;

import com.hz.ad.ads.HZAdSdk;
import com.hz.ad.ads.HZSplashAd;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnAdManagerHolder;
import com.hz.ad.sdk.hn.HnNetwork;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.AdMutex;
import com.hz.wzsdk.ad.BannerAd;
import com.hz.wzsdk.ad.FullVideo;
import com.hz.wzsdk.ad.HzAdApi;
import com.hz.wzsdk.ad.Interstitial;
import com.hz.wzsdk.ad.NativeDrawPreloadAd;
import com.hz.wzsdk.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.ad.NativeExpressTask;
import com.hz.wzsdk.ad.RewardVideo;
import com.hz.wzsdk.ad.VideoIntervalUtil;
import com.hz.wzsdk.ad.mix.MixAd;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.OnMixAdCallback;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.AdProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdLoadingNewDialog;
import com.hz.wzsdk.core.ui.window.FloatAdWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 基于HZ广告SDK的广告处理器
 */
public class AdQuickProcessor extends AdProcessor {

    /** 激励视频加载弹窗上次结束时间的存储键 */
    public static final String LOOP_LOADING_DIALOG_TIME_REWARD = "loop_loading_dialog_time_reward";

    /** 全屏视频加载弹窗上次结束时间的存储键 */
    public static final String LOOP_LOADING_DIALOG_TIME_FULL = "loop_loading_dialog_time_full";

    /** 插屏加载弹窗上次结束时间的存储键 */
    public static final String LOOP_LOADING_DIALOG_TIME_CHAP = "loop_loading_dialog_time_interstitial";
    /**
     * 过程弹窗
     */
    private AdLoadingNewDialog adLoadingDialog;

    /**
     * Created lazily by the first showRealTimeInfoFlow call of either overload and reused by both
     * afterwards. getFlowInfoCacheAd and destroyRealTimeInfoFlow act on this same object and
     * return null or do nothing while it is still null.
     */
    private NativeExpressTask mNativeExpressTask;

    /**
     * Slot used by loadSplash1, isSplash1Loaded and showSplash1. Each loadSplash1 call replaces
     * it. Its close and skip callbacks destroy it and set it to null, so getSplashCacheAd returns
     * null after the shown ad has closed.
     */
    private HZSplashAd splashAd;
    /**
     * Second splash slot, separate from the first, with the same lifecycle through loadSplash2,
     * isSplash2Loaded and showSplash2. getSplashCacheAd never reads it.
     */
    private HZSplashAd splashAd2;

    /**
     * Holds the BannerAd.getInstance() result from the last showBanner or showPlaceIdBanner call
     * so that destroyBanner can reach it. It stays null until one of those methods has run.
     */
    private BannerAd bannerAd;

    /** 广告平台屏蔽列表 */
    public HashSet<String> limitRewardAdn = new HashSet<>();
    /** 广告平台屏蔽列表 */
    public HashSet<String> limitFullAdn = new HashSet<>();
    /** 广告平台屏蔽列表 */
    public HashSet<String> limitInfoAdn = new HashSet<>();

    /** 广告平台屏蔽列表 */
    public HashSet<String> limitDrawAdn = new HashSet<>();
    /** 广告平台屏蔽列表 */
    public HashSet<String> limitBannerAdn = new HashSet<>();

    /**
     * Filled by updateLimitInterstitialAd with the merged names, before they go through
     * HnAdManagerHolder.transformHnName. It is cleared at the start of every update and stays
     * empty for whitelisted users.
     */
    public HashSet<String> limitInterstitialAdn = new HashSet<>();

    /**
     * Keyed by the uuid of the ad that triggered the bottom window. tryShowBottomAd adds entries
     * and hideBottomAd removes all of them.
     */
    private HashMap<String,FloatAdWindow> floatAdWindows = new HashMap<>();

    /**
     * Removes every floating window and empties the map. It is called from the reward-video and
     * interstitial close callbacks, so a bottom ad lasts only while the ad it sits over is open.
     * The map is cleared after the loop rather than inside it, because changing the map while
     * iterating its values would throw ConcurrentModificationException.
     */
    private void hideBottomAd(){
        if(floatAdWindows != null && !floatAdWindows.isEmpty()) {
            for (FloatAdWindow window : floatAdWindows.values()) {
                if(window != null) {
                    window.remove();
                }
            }
            floatAdWindows.clear();
        }
    }

    /**
     * 合并海纳sdk供应商名称
     */
    private List<String> mergeProvidersList(List<String> limitList){
        // Provider names from JwRiskManager are mapped with HnNetwork.transformHnName before
        // merging, so the result mixes the risk-control names as given with the mapped provider
        // names.
        List<String> providersList = JwRiskManager.getInstance().getProvidersList();
        List<String> onliePro = new ArrayList<>();
        for (String mPro : providersList) {
            onliePro.add(HnNetwork.transformHnName(mPro));
        }
        List<String> mergedList = new ArrayList<>();
        // With a limit list, the union passes through a HashSet, so duplicates vanish and order is
        // lost: limit [a, b] plus mapped providers [b, c] gives the three entries a, b, c in set
        // order. With a null limit list, the mapped provider list is returned unchanged,
        // duplicates included.
        if(limitList != null) {
            // 使用HashSet去重
            Set<String> mergedSet = new HashSet<>(limitList);
            //放入后台接口的列表
            mergedSet.addAll(onliePro);
            // 转换为列表
            mergedList = new ArrayList<>(mergedSet);
        }else{
            mergedList = onliePro;
        }

        return mergedList;
    }

    /**
     * 海纳AdInfo转核心层AdInfo
     */
    private WzAdInfo parseAdInfo(HZAdInfo info) {

        // Copies the SDK info field by field into the core type. placeId and adType go into the
        // constructor and are set again below. The network type passes through parseNetworkType,
        // so an unmatched type becomes UNKNOWN. The getters are called with no null check, so info
        // must not be null.
        WzAdInfo wzAdInfo = new WzAdInfo(info.getPlaceId(),info.getAdType());
        wzAdInfo.setEcpm(info.getEcpm());
        wzAdInfo.setIcpm(info.getIcpm());
        wzAdInfo.setNetworkPlacementId(info.getNetworkPlacementId());
        wzAdInfo.setShowId(info.getShowId());
        wzAdInfo.setPlaceId(info.getPlaceId());
        wzAdInfo.setHzPlaceId(info.getHzPlaceId());
        wzAdInfo.setAdType(info.getAdType());
        wzAdInfo.setNetworkType(parseNetworkType(info.getNetworkType()));
        wzAdInfo.setStepNum(info.getStepNum());
        wzAdInfo.setUuid(info.getUuid());
        wzAdInfo.setAdSourceId(info.getAdSourceId());
        wzAdInfo.setAdSourceIndex(info.getAdSourceIndex());
        wzAdInfo.setRequestId(info.getRequestId());
        // The segment id is set only when it is a decimal integer string. Otherwise it is left
        // unset, and the calling callback still goes on.
        try {
            wzAdInfo.setSegmentId(Integer.parseInt(info.getSegmentId()));
        } catch (NumberFormatException ignored) {
        }
        wzAdInfo.setSegmentName(info.getSegmentName());
        wzAdInfo.setaBTestId(info.getaBTestId());
        wzAdInfo.setExpireTimestamp(info.getExpireTimestamp());
        wzAdInfo.setTransId(info.getTransId());
        wzAdInfo.setSelfRender(info.isSelfRender());

        return wzAdInfo;
    }

    /**
     * 核心层AdInfo转海纳AdInfo
     */
    private HZAdInfo parseHzAdInfo(WzAdInfo info) {

        // Reverse of parseAdInfo, used by reportAdStat to hand a core info back to HZAdStat. The
        // network type passes through parseHzNetworkType.
        HZAdInfo wzAdInfo =
            new HZAdInfo(info.getPlaceId(),info.getAdType());
        wzAdInfo.setEcpm(info.getEcpm());
        wzAdInfo.setIcpm(info.getIcpm());
        wzAdInfo.setNetworkPlacementId(info.getNetworkPlacementId());
        wzAdInfo.setShowId(info.getShowId());
        wzAdInfo.setPlaceId(info.getPlaceId());
        wzAdInfo.setHzPlaceId(info.getHzPlaceId());
        wzAdInfo.setAdType(info.getAdType());
        wzAdInfo.setNetworkType(parseHzNetworkType(info.getNetworkType()));
        wzAdInfo.setStepNum(info.getStepNum());
        wzAdInfo.setUuid(info.getUuid());
        wzAdInfo.setAdSourceId(info.getAdSourceId());
        wzAdInfo.setAdSourceIndex(info.getAdSourceIndex());
        wzAdInfo.setRequestId(info.getRequestId());
        // The segment id goes back out as the text of whatever WzAdInfo holds. A non-numeric id
        // that parseAdInfo skipped cannot be recovered here, so a round trip only keeps numeric
        // segment ids.
        wzAdInfo.setSegmentId(String.valueOf(info.getSegmentId()));
        wzAdInfo.setSegmentName(info.getSegmentName());
        wzAdInfo.setaBTestId(info.getaBTestId());
        wzAdInfo.setExpireTimestamp(info.getExpireTimestamp());
        wzAdInfo.setTransId(info.getTransId());
        wzAdInfo.setSelfRender(info.isSelfRender());

        return wzAdInfo;
    }

    /**
     * 海纳广告类型转核心
     */
    private com.hz.wzsdk.core.ad.NetworkType parseNetworkType(NetworkType networkType) {
        // Each listed SDK constant maps to the core constant of the same name. A null input, or a
        // constant with no case here, falls through to UNKNOWN at the end. Adding a constant on
        // either side therefore needs a case here and in parseHzNetworkType.
        if (networkType != null){
            switch (networkType){
                case UNKNOWN:
                    return com.hz.wzsdk.core.ad.NetworkType.UNKNOWN;
                case KS:
                    return com.hz.wzsdk.core.ad.NetworkType.KS;
                case GDT:
                    return com.hz.wzsdk.core.ad.NetworkType.GDT;
                case PANGLE:
                    return com.hz.wzsdk.core.ad.NetworkType.PANGLE;
                case BAIDU:
                    return com.hz.wzsdk.core.ad.NetworkType.BAIDU;
                case SIGMOB:
                    return com.hz.wzsdk.core.ad.NetworkType.SIGMOB;
                case MINTEGRAL:
                    return com.hz.wzsdk.core.ad.NetworkType.MINTEGRAL;
                case TOPON:
                    return com.hz.wzsdk.core.ad.NetworkType.TOPON;
                case KLEVIN:
                    return com.hz.wzsdk.core.ad.NetworkType.KLEVIN;
                case JG:
                    return com.hz.wzsdk.core.ad.NetworkType.JG;
                case HXLY:
                    return com.hz.wzsdk.core.ad.NetworkType.HXLY;
                case YD:
                    return com.hz.wzsdk.core.ad.NetworkType.YD;
                case OCTOPUS:
                    return com.hz.wzsdk.core.ad.NetworkType.OCTOPUS;
                case BZ:
                    return com.hz.wzsdk.core.ad.NetworkType.BZ;
                case WM:
                    return com.hz.wzsdk.core.ad.NetworkType.WM;
                case LX:
                    return com.hz.wzsdk.core.ad.NetworkType.LX;
                case ADMATE:
                    return com.hz.wzsdk.core.ad.NetworkType.ADMATE;
                case CX:
                    return com.hz.wzsdk.core.ad.NetworkType.CX;
                case MG:
                    return com.hz.wzsdk.core.ad.NetworkType.MG;
                case DM:
                    return com.hz.wzsdk.core.ad.NetworkType.DM;
                case XH:
                    return com.hz.wzsdk.core.ad.NetworkType.XH;
                case RF:
                    return com.hz.wzsdk.core.ad.NetworkType.RF;
                case MENTA:
                    return com.hz.wzsdk.core.ad.NetworkType.MENTA;
                case FANCY:
                    return com.hz.wzsdk.core.ad.NetworkType.FANCY;

                case HC:
                    return com.hz.wzsdk.core.ad.NetworkType.HC;
                case MILAVEX:
                    return com.hz.wzsdk.core.ad.NetworkType.MILAVEX;
            }
        }

        return com.hz.wzsdk.core.ad.NetworkType.UNKNOWN;
    }

    /**
     * 核心广告类型转海纳
     */
    private NetworkType parseHzNetworkType(com.hz.wzsdk.core.ad.NetworkType networkType) {
        // Mirror of parseNetworkType. Null and unlisted core constants return the SDK's UNKNOWN,
        // so only constants listed in both switches survive a round trip.
        if (networkType != null){
            switch (networkType){
                case UNKNOWN:
                    return NetworkType.UNKNOWN;
                case KS:
                    return NetworkType.KS;
                case GDT:
                    return NetworkType.GDT;
                case PANGLE:
                    return NetworkType.PANGLE;
                case BAIDU:
                    return NetworkType.BAIDU;
                case SIGMOB:
                    return NetworkType.SIGMOB;
                case MINTEGRAL:
                    return NetworkType.MINTEGRAL;
                case TOPON:
                    return NetworkType.TOPON;
                case KLEVIN:
                    return NetworkType.KLEVIN;
                case JG:
                    return NetworkType.JG;
                case HXLY:
                    return NetworkType.HXLY;
                case YD:
                    return NetworkType.YD;
                case OCTOPUS:
                    return NetworkType.OCTOPUS;
                case BZ:
                    return NetworkType.BZ;
                case WM:
                    return NetworkType.WM;
                case LX:
                    return NetworkType.LX;
                case ADMATE:
                    return NetworkType.ADMATE;
                case CX:
                    return NetworkType.CX;
                case MG:
                    return NetworkType.MG;
                case DM:
                    return NetworkType.DM;
                case XH:
                    return NetworkType.XH;
                case RF:
                    return NetworkType.RF;
                case MENTA:
                    return NetworkType.MENTA;
                case FANCY:
                    return NetworkType.FANCY;
                case HC:
                    return NetworkType.HC;
                case MILAVEX:
                    return NetworkType.MILAVEX;
            }
        }

        return NetworkType.UNKNOWN;
    }

    /**
     * 海纳类型转核心
     */
    private WZAdError parseAdError(HZAdError error) {

        // Copies the four error fields unchanged: error code, error message, platform code and
        // platform message.
        WZAdError wzAdError =
            new WZAdError(error.getErrorCode(), error.getErrorMsg(),
                error.getPlatformCode(), error.getPlatformMSG());

        return wzAdError;
    }

    /**
     * 核心类型转海纳
     */
    private HZAdError parseHzAdError(WZAdError error) {

        // Used by reportAdError so that the SDK stat call receives its own error type.
        HZAdError wzAdError =
            new HZAdError(error.getErrorCode(), error.getErrorMsg(),
                error.getPlatformCode(), error.getPlatformMSG());

        return wzAdError;
    }

    /**
     * 在当前前台页面展示底部悬浮广告
     */
    private void tryShowBottomAd(String key,String adPlaceId,NetworkType mixAdType,NetworkType rewardType){
        // Shows the window only when both activity trackers report an activity and the resumed
        // activity's class name equals the top activity's. Two instances of the same activity
        // class therefore pass the check. In any other case nothing is shown, no entry is stored
        // and the caller gets no signal.
        LogUtils.d("插屏广告","准备展示底部广告");
            Activity topActivity = ActivityLifecycleUtils.getInstance().getTopActivity();
            if(topActivity != null) {

                Activity currentActivity = XUtil.getActivityLifecycleHelper().getCurrentResumedActivity();
                if (currentActivity != null) {
                    if (currentActivity.getClass().getName().equals(topActivity.getClass().getName())) {
                        // The reward path passes null for mixAdType and the reward's type as
                        // rewardType. The interstitial path passes the interstitial's own type and
                        // the caller-supplied type.
                        FloatAdWindow floatWindow = new FloatAdWindow(topActivity,adPlaceId,mixAdType,rewardType);
                        floatWindow.show();
                        floatAdWindows.put(key,floatWindow);
                    }
                }
            }
    }

    @Override
    public HZAdInfo getSplashCacheAd() {
        // Reads only the first splash slot. It returns null before loadSplash1 and after that slot
        // has closed or been skipped.
        if (splashAd != null) {
            return splashAd.getCacheTopAdInfo();
        }

        return null;
    }

    @Override
    public HZAdInfo getFlowInfoCacheAd() {
        // Returns null until a real-time feed has been shown at least once, because the task is
        // created lazily.
        if (mNativeExpressTask != null) {
            return mNativeExpressTask.getCacheTopAdInfo();
        }

        return null;
    }

    @Override
    public void initCustomMap(String adPlaceId, Map<String, Object> map) {
        // Passes the map straight to HZAdSdk for the given placement; no copy or check is made
        // here.
        HZAdSdk.initPlacementCustomMap(adPlaceId, map);
    }

    @Override
    public HZAdInfo getDrawCacheAd() {

        // Reads the top cached ad from the shared NativeDrawPreloadAd instance that preloadDrawAd
        // and preloadAd fill.
        return NativeDrawPreloadAd.instance.getCacheTopAdInfo();
    }

    @Override
    public void showMixAd(Activity activity, String mixId, String adPlaceId, int delayShowTime,int mixCount,int maxFullNum, OnMixAdCallback listener) {
        // A new MixAd is built on every call, so this class keeps no mixed-ad state between shows.
        // The arguments to updateMaxNum come in the order mixCount, maxFullNum, delayShowTime,
        // which differs from this method's own parameter order.
        MixAd mixAd = new MixAd(mixId);
        mixAd.updateMaxNum(mixCount,maxFullNum,delayShowTime);
        mixAd.showAd(activity,adPlaceId,listener);
    }

    @Override
    public void showVoiceAd(Activity activity, String slotId, OnHzAdListener listener) {

    }

    /**
     * Refreshes the reward, full-screen, info-flow, banner and interstitial filter lists in that
     * order. The Draw list is refreshed only by a direct call to updateLimitDrawAd. The lock on
     * this instance stops two updateLimitAd calls from interleaving, but direct calls to the
     * individual update methods take no lock.
     */
    @Override
    public synchronized void updateLimitAd() {
        // 获取风控规则
        updateLimitRewardAd();
        updateLimitFullAd();
        updateLimitInfoAd();
        updateLimitBannerAd();
        updateLimitInterstitialAd();
    }

    /** 更新激励视频广告主屏蔽列表 */
    @Override
    public void updateLimitRewardAd() {
        //清空风控屏蔽列表
        limitRewardAdn.clear();
        //白名单用户无屏蔽,清除所有屏蔽规则
        if (JwRiskManager.getInstance().isWhite()) {
            // A whitelisted user gets an empty filter list for the reward placement, which drops
            // any filter set earlier. VideoIntervalUtil's reward list is not updated on this path
            // and keeps whatever it held before.
            List<String> emptyList = Collections.emptyList();

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), emptyList);

            return;
        }

        // For other users: the risk list is merged with the provider list, kept in limitRewardAdn,
        // mapped name by name with HnAdManagerHolder.transformHnName, and then given both to
        // VideoIntervalUtil and to the SDK.
        List<String> videoLimit = JwRiskManager.getInstance().getVideoLimit();
        LogUtils.d("广告主屏蔽","激励视频风控防刷限制的广告主："+ GsonUtils.toJson(videoLimit));
        List<String> listAd = mergeProvidersList(videoLimit);
        limitRewardAdn.addAll(listAd);

        // Collecting the mapped names into a set collapses names that map to the same value. An
        // empty merged list yields an empty set, which clears the placement's filter just as the
        // whitelist branch does.
        HashSet<String> hashSet = new HashSet<>();
        if (!limitRewardAdn.isEmpty()) {
            //去重
            for (String limitNetwork : limitRewardAdn) {
                hashSet.add(HnAdManagerHolder.transformHnName(limitNetwork));
            }
        }
        //同步到播放间隔工具
        VideoIntervalUtil.getInstance().setVideoLimitList(hashSet);

        Log.e("广告主屏蔽", "激励视频最终限制的广告主列表：" + GsonUtils.toJson(hashSet));
        // The SDK receives a new ArrayList built from the set, not the set that was given to
        // VideoIntervalUtil.
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), new ArrayList<>(hashSet));
    }

    /** 更新插屏广告主屏蔽列表 */
    @Override
    public void updateLimitInterstitialAd() {
        //清空风控屏蔽列表
        limitInterstitialAdn.clear();
        //白名单用户无屏蔽,清除所有屏蔽规则
        if (JwRiskManager.getInstance().isWhite()) {
            // Both the normal and the continuous interstitial placements are cleared for
            // whitelisted users, matching the two placements filtered below.
            List<String> emptyList = Collections.emptyList();

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), emptyList);

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialContinuousID(), emptyList);

            return;
        }

        // Same merge-and-map flow as the reward list, driven by JwRiskManager's interstitial risk
        // list.
        List<String> interstitialLimit = JwRiskManager.getInstance().getInterstitialLimit();
        LogUtils.d("广告主屏蔽","插频风控防刷限制的广告主："+ GsonUtils.toJson(interstitialLimit));
        List<String> listAd = mergeProvidersList(interstitialLimit);
        limitInterstitialAdn.addAll(listAd);

        HashSet<String> hashSet = new HashSet<>();
        if (!limitInterstitialAdn.isEmpty()) {
            for (String limitNetwork : limitInterstitialAdn) {
                hashSet.add(HnAdManagerHolder.transformHnName(limitNetwork));
            }
        }
        //同步到播放间隔工具
        VideoIntervalUtil.getInstance().setInterstitialLimitList(hashSet);

        Log.e("广告主屏蔽", "插屏最终限制的广告主列表：" + GsonUtils.toJson(hashSet));
        // The same filter goes to both interstitial placements, so the continuous placement that
        // preloadAd warms up is filtered the same way.
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), new ArrayList<>(hashSet));
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialContinuousID(), new ArrayList<>(hashSet));
    }

    /**
     * 更新全屏视频广告主屏蔽列表
     */
    @Override
    public void updateLimitFullAd() {
        //清空风控屏蔽列表
        limitFullAdn.clear();
        //白名单用户无屏蔽,清除所有屏蔽规则
        if (JwRiskManager.getInstance().isWhite()) {
            // The whitelist branch clears only the full-screen placement and leaves
            // VideoIntervalUtil's full list unchanged.
            List<String> emptyList = Collections.emptyList();

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), emptyList);

            return;
        }

        // Unlike the other updates, the raw risk list is not logged here before merging.
        List<String> fullLimit = JwRiskManager.getInstance().getFullLimit();
        List<String> listAd = mergeProvidersList(fullLimit);
        limitFullAdn.addAll(listAd);

        HashSet<String> hashSet = new HashSet<>();
        if (!limitFullAdn.isEmpty()) {
            for (String limitNetwork : limitFullAdn) {
                hashSet.add(HnAdManagerHolder.transformHnName(limitNetwork));
            }
        }
        //同步到播放间隔工具
        VideoIntervalUtil.getInstance().setFullLimitList(hashSet);

        Log.e("广告主屏蔽", "全屏视频最终限制的广告主列表：" + GsonUtils.toJson(hashSet));
        // The full-screen filter covers the single full-screen placement id.
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), new ArrayList<>(hashSet));
    }

    /** 更新信息流广告主屏蔽列表 */
    @Override
    public void updateLimitInfoAd() {
        //清空风控屏蔽列表
        limitInfoAdn.clear();
        //白名单用户无屏蔽,清除所有屏蔽规则
        if (JwRiskManager.getInstance().isWhite()) {
            // Both feed placements, the normal one and the self-render one, are cleared for
            // whitelisted users.
            List<String> emptyList = Collections.emptyList();

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), emptyList);
            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedSelfID(), emptyList);

            return;
        }

        // Same merge-and-map flow, fed by the flow-info risk list.
        List<String> flowInfoLimit = JwRiskManager.getInstance().getFlowInfoLimit();
        LogUtils.d("广告主屏蔽","信息流风控防刷限制的广告主："+ GsonUtils.toJson(flowInfoLimit));
        List<String> listAd = mergeProvidersList(flowInfoLimit);
        limitInfoAdn.addAll(listAd);

        HashSet<String> hashSet = new HashSet<>();
        if (!limitInfoAdn.isEmpty()) {
            for (String limitNetwork : limitInfoAdn) {
                hashSet.add(HnAdManagerHolder.transformHnName(limitNetwork));
            }
        }
        //同步到播放间隔工具
        VideoIntervalUtil.getInstance().setInfoLimitList(hashSet);

        Log.e("广告主屏蔽", "信息流最终限制的广告主列表：" + GsonUtils.toJson(hashSet));
        // The same filter is applied to both feed placement ids.
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), new ArrayList<>(hashSet));
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedSelfID(), new ArrayList<>(hashSet));
    }

    /** 更新Banner广告主屏蔽列表 */
    @Override
    public void updateLimitBannerAd() {
        //清空风控屏蔽列表
        limitBannerAdn.clear();
        //白名单用户无屏蔽,清除所有屏蔽规则
        if (JwRiskManager.getInstance().isWhite()) {
            // Both banner placement ids are cleared for whitelisted users.
            List<String> emptyList = Collections.emptyList();

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), emptyList);

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID2(), emptyList);

            return;
        }

        // Same merge-and-map flow, fed by the banner risk list.
        List<String> bannerLimit = JwRiskManager.getInstance().getBannerLimit();
        LogUtils.d("广告主屏蔽","Banner风控防刷限制的广告主："+ GsonUtils.toJson(bannerLimit));
        List<String> listAd = mergeProvidersList(bannerLimit);
        limitBannerAdn.addAll(listAd);

        HashSet<String> hashSet = new HashSet<>();
        if (!limitBannerAdn.isEmpty()) {
            for (String limitNetwork : limitBannerAdn) {
                hashSet.add(HnAdManagerHolder.transformHnName(limitNetwork));
            }
        }
        //同步到播放间隔工具
        VideoIntervalUtil.getInstance().setBannerLimitList(hashSet);

        Log.e("广告主屏蔽", "Banner最终限制的广告主列表：" + GsonUtils.toJson(hashSet));
        // The same filter is applied to both banner placement ids.
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), new ArrayList<>(hashSet));
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID2(), new ArrayList<>(hashSet));
    }

    /** 更新竖版(Draw)广告主屏蔽列表 */
    @Override
    public void updateLimitDrawAd() {
        //清空风控屏蔽列表
        limitDrawAdn.clear();
        //白名单用户无屏蔽,清除所有屏蔽规则
        if (JwRiskManager.getInstance().isWhite()) {
            // Only the Draw placement is cleared for whitelisted users. This method is not reached
            // through updateLimitAd.
            List<String> emptyList = Collections.emptyList();

            HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawID(), emptyList);

            return;
        }

        // Same merge-and-map flow, fed by the Draw risk list, and synced to VideoIntervalUtil's
        // Draw list.
        List<String> drawLimit = JwRiskManager.getInstance().getDrawLimit();
        LogUtils.d("广告主屏蔽","Draw风控防刷限制的广告主："+ GsonUtils.toJson(drawLimit));
        List<String> listAd = mergeProvidersList(drawLimit);
        limitDrawAdn.addAll(listAd);

        HashSet<String> hashSet = new HashSet<>();
        if (!limitDrawAdn.isEmpty()) {
            for (String limitNetwork : limitDrawAdn) {
                hashSet.add(HnAdManagerHolder.transformHnName(limitNetwork));
            }
        }
        //同步到播放间隔工具
        VideoIntervalUtil.getInstance().setDrawLimitList(hashSet);

        Log.e("广告主屏蔽", "Draw最终限制的广告主列表：" + GsonUtils.toJson(hashSet));
        HZAdSdk.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawID(), new ArrayList<>(hashSet));
    }


    @Override
    public HZAdInfo getRewardCacheAd() {

        // Reads the top cached reward ad from RewardVideo, which preloadAd fills using the reward
        // placement id.
        return RewardVideo.getInstance().getCacheTopAdInfo();
    }

    @Override
    public void showMutexRewardVideo(Activity activity,String modulePlaceId , boolean showProgressDia, String showFrom,OnHzAdListener listener) {

        // The loading dialog is throttled by the time the previous reward dialog ended, stored in
        // SPUtils. For example, with a stored 10000 and now 11200, the gap of 1200 is below 1500,
        // so the call is refused.
        if (showProgressDia){
            // With the default of 0L, the first call ever has a very large gap and always passes
            // the throttle.
            long lastTime = SPUtils.getLong(LOOP_LOADING_DIALOG_TIME_REWARD, 0L);
            long nowTime = System.currentTimeMillis();

            //1.5秒内不重复弹窗
            if (nowTime - lastTime < 1500){
                // Of the three throttled shows, only the reward show reports the refusal to the
                // listener, as a load failure with code "-3". The full-screen and interstitial
                // shows return with no callback.
                if (listener != null) {
                    listener.onAdLoadFailed(new WZAdError("-3", "请稍后再试"));
                }
                return;
            }

            // One dialog field is shared by the reward, full-screen, interstitial and Draw shows.
            // Each new show overwrites it, and every later callback dismisses whatever dialog the
            // field holds at that moment.
            adLoadingDialog = new AdLoadingNewDialog(activity);
            adLoadingDialog.show();

            // When the countdown dialog is dismissed with confirmation, QuickManager starts the
            // CUSTOM_REWARD page with the caller's showFrom. Without confirmation nothing else
            // happens.
            adLoadingDialog.setCountdown(new AdLoadingNewDialog.DismissCallback() {
                @Override
                public void onDismiss(boolean isConfirm) {
                    if (isConfirm) {
                        QuickManager.INSTANCE.startWithAndroid(activity, "CUSTOM_REWARD", showFrom);
                    }
                }
            });
        }

        // The ad request runs whether or not a dialog was shown, so showProgressDia only adds the
        // dialog and its throttle.
        AdMutex.getInstance(false).showRewardVideo(activity, modulePlaceId, new OnHZRewardVideoListener() {

            @Override
            public void onRewardVideoLoaded() {

                // The reward dialog is dismissed on load rather than on show. The end time is
                // written on load, load failure and show failure, and never when showProgressDia
                // is false, so only dialog-backed shows move the throttle window.
                if (showProgressDia) {
                    if (adLoadingDialog != null) {
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_REWARD, System.currentTimeMillis());
                }

                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError error) {

                if (showProgressDia) {
                    if (adLoadingDialog != null) {
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_REWARD, System.currentTimeMillis());
                }
                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(error));
                }
            }

            @Override
            public void onRewardVideoShown(HZAdInfo adInfo) {

                if (listener != null) {
                    // The listener hears about the show before the bottom-ad logic runs.
                    listener.onAdShown(parseAdInfo(adInfo));
                }

                // 根据动态配置判断是否展示叠加的底部广告
                NewDynamicConfig remoteNewDynamicConfig = DynamicManager.getInstance().getDynamic();
                // The default of 1 keeps the bottom ad on when the dynamic config, its adcontrol
                // or its adinvideo part is missing. Only a configured value of exactly 1 enables
                // it; 0 or 2 both turn it off.
                int isBannerVideo = 1;
                if (remoteNewDynamicConfig != null && remoteNewDynamicConfig.getAdcontrol() != null && remoteNewDynamicConfig.getAdcontrol().getAdinvideo() != null) {
                    isBannerVideo = remoteNewDynamicConfig.getAdcontrol().getAdinvideo().getIsbannerinvideo();
                }
                if (isBannerVideo == 1) {

                    //激励视频类型
                    NetworkType rewardNetworkType = AdManager.getInstance().parseNetworkType(parseAdInfo(adInfo).getNetworkType());

                    // The SDK info is converted to core and back to an SDK NetworkType through
                    // AdManager, then passed as a one-item list with type 4 and true. In this
                    // class's own updateAdShowTimeInterval, type 4 is the info-flow branch.
                    QuickManager.INSTANCE.updateAdShowTimeInterval(4, new ArrayList<>(Arrays.asList(new NetworkType[]{rewardNetworkType})), true);

                    // The ad's uuid becomes the window key, and the placement comes from the
                    // adininterval entry of the HZ ad location config.
                    tryShowBottomAd(adInfo.getUuid(), ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval(), null, rewardNetworkType);
                    LogUtils.d("AdQuickProcessor叠加", "激励视频广告叠加广告弹窗展示" + modulePlaceId);
                } else {
                    LogUtils.d("未开启配置激励视频叠加广告");
                }
            }

            @Override
            public void onRewardVideoClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }

            }

            @Override
            public void onRewardVideoPlayComplete() {
                if (listener != null) {
                    listener.onAdPlayComplete();
                }

            }

            @Override
            public void onRewardVideoPlayError() {
                if (listener != null) {
                    listener.onAdPlayError();
                }

            }

            @Override
            public void onRewardVideoShowFailed(HZAdError error) {

                if (showProgressDia) {
                    if (adLoadingDialog != null) {
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_REWARD, System.currentTimeMillis());
                }
                if (listener != null) {
                    listener.onAdShowFailed(parseAdError(error));
                }
            }

            @Override
            public void onReward(long rewardAmount) {
                // The reward amount is passed through unchanged.
                if (listener != null) {
                    listener.onReward(rewardAmount);
                }
            }

            @Override
            public void onRewardVideoClosed(long closeTime) {
                // Bottom windows are removed before the listener is told, so the caller's close
                // handling never sees a leftover window.
                hideBottomAd();
                if (listener != null) {
                    listener.onAdClosed(closeTime);
                }

            }
        });
    }

    @Override
    public void showMutexFullVideo(Activity activity,String modulePlaceId, boolean showProgressDia,OnHzAdListener listener ) {

        // Same 1.5-second throttle, keyed separately for full-screen video, but a refused call
        // returns with no listener callback.
        if (showProgressDia){
            long lastTime = SPUtils.getLong(LOOP_LOADING_DIALOG_TIME_FULL, 0L);
            long nowTime = System.currentTimeMillis();

            //1.5秒内不重复弹窗
            if (nowTime - lastTime < 1500){
                return;
            }

            adLoadingDialog = new AdLoadingNewDialog(activity);
            adLoadingDialog.show();
        }

        AdMutex.getInstance(true).showFullVideo(activity, modulePlaceId, new OnHZFullVideoListener() {
            @Override
            public void onFullVideoLoaded() {
                // Loading does not dismiss the dialog here; it stays until the ad is shown or a
                // failure arrives.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFullVideoLoadFailed(HZAdError hzAdError) {
                if (showProgressDia){
                    if (adLoadingDialog != null){
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_FULL, System.currentTimeMillis());
                }
                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }

            @Override
            public void onFullVideoShown(HZAdInfo adInfo) {
                // The full-screen dialog closes, and the throttle time is written, when the ad is
                // shown rather than when it is loaded.
                if (showProgressDia){
                    if (adLoadingDialog != null){
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_FULL, System.currentTimeMillis());
                }
                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }
            }

            @Override
            public void onFullVideoShowFailed(HZAdError hzAdError) {

                if (showProgressDia){
                    if (adLoadingDialog != null){
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_FULL, System.currentTimeMillis());
                }

                if (listener != null) {
                    listener.onAdShowFailed(parseAdError(hzAdError));
                }
            }

            // Playback start is not forwarded to the listener.
            @Override
            public void onFullVideoStart() {

            }

            @Override
            public void onFullVideoEnd() {
                // The end of playback is reported as play complete.
                if (listener != null) {
                    listener.onAdPlayComplete();
                }
            }

            @Override
            public void onFullVideoError() {

                if (listener != null) {
                    listener.onAdPlayError();
                }

            }

            @Override
            public void onFullVideoClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onFullVideoRewardVerify(long rewardAmount) {
                if (listener != null) {
                    listener.onReward(rewardAmount);
                }
            }

            @Override
            public void onFullVideoClosed(long closeTime) {
                if (listener != null) {
                    listener.onAdClosed(closeTime);
                }
            }

            // A skip is not forwarded; any close is reported only through onFullVideoClosed.
            @Override
            public void onFullVideoSkip() {
            }

        });
    }

    @Override
    public void showMutexInterstitialVideo(final Activity activity, final String interstitialId, String modulePlaceId,boolean showProgressDia, NetworkType networkType, boolean bannerUnderClosed, OnHzAdListener listener) {

        // Same throttle using the interstitial key, again returning with no callback when refused.
        if (showProgressDia){
            long lastTime = SPUtils.getLong(LOOP_LOADING_DIALOG_TIME_CHAP, 0L);
            long nowTime = System.currentTimeMillis();

            //1.5秒内不重复弹窗
            if (nowTime - lastTime < 1500){
                return;
            }

            adLoadingDialog = new AdLoadingNewDialog(activity);
            adLoadingDialog.show();
        }

        // bannerUnderClosed is forwarded to AdMutex unchanged; this class does not read it.
        AdMutex.getInstance(true).showInterstitial(activity, interstitialId,modulePlaceId, bannerUnderClosed,new OnHZInterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFailed(HZAdError hzAdError) {

                if (showProgressDia){
                    if (adLoadingDialog != null){
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_CHAP, System.currentTimeMillis());
                }

                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }

            @Override
            public void onInterstitialShown(HZAdInfo adInfo) {

                if (showProgressDia){
                    if (adLoadingDialog != null){
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_CHAP, System.currentTimeMillis());
                }

                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }


                // 关闭加载框之后判断并展示底部广告
                NewDynamicConfig remoteNewDynamicConfig = DynamicManager.getInstance().getDynamic();
                // The interstitial reads isbannerunderinterval, a different config key from the
                // reward path, with the same default of 1 when the config is missing.
                int isBannerVideo = 1;
                if (remoteNewDynamicConfig != null && remoteNewDynamicConfig.getAdcontrol() != null && remoteNewDynamicConfig.getAdcontrol().getAdinvideo() != null) {
                    isBannerVideo = remoteNewDynamicConfig.getAdcontrol().getAdinvideo().getIsbannerunderinterval();
                }
                if (isBannerVideo == 1) {

                    //插屏类型
                    NetworkType interstitialNetworkType = AdManager.getInstance().parseNetworkType(parseAdInfo(adInfo).getNetworkType());

                    // The list takes the interstitial's own type first and then the caller's
                    // networkType, skipping nulls. Both present gives two items; both null gives
                    // an empty list.
                    List<NetworkType> tmpTypes = new ArrayList<>();
                    if(interstitialNetworkType != null) {
                        tmpTypes.add(interstitialNetworkType);
                    }

                    if(networkType != null) {
                        tmpTypes.add(networkType);
                    }

                    QuickManager.INSTANCE.updateAdShowTimeInterval(4, tmpTypes,true);

                    // Both types go to the floating window, the interstitial's as mixAdType and
                    // the caller's as rewardType.
                    tryShowBottomAd(adInfo.getUuid(),ContentConfig.mBaseFinalBean.getHzAdLocation().getAdininterval(), interstitialNetworkType, networkType);
                    LogUtils.d("AdQuickProcessor叠加", "插屏广告叠加广告弹窗展示" + modulePlaceId + "插屏广告主类型：" + interstitialNetworkType.getName());
                } else {
                    LogUtils.d("未开启配置插屏叠加广告");
                }
            }

            @Override
            public void onInterstitialShowFailed(HZAdError hzAdError) {

                if (showProgressDia){
                    if (adLoadingDialog != null){
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME_CHAP, System.currentTimeMillis());
                }

                if (listener != null) {
                    listener.onAdShowFailed(parseAdError(hzAdError));
                }
            }

            @Override
            public void onInterstitialEnd() {
                // The end of the interstitial is reported as play complete.
                if (listener != null) {
                    listener.onAdPlayComplete();
                }
            }

            // A skip is not forwarded to the listener.
            @Override
            public void onSkip() {

            }

            @Override
            public void onInterstitialClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialClosed() {
                // Windows are removed first. The close time is reported as 0 because this SDK
                // callback supplies none.
                hideBottomAd();
                if (listener != null) {
                    listener.onAdClosed(0);
                }
            }
        });
    }

    @Override
    public void showInfoFlow(ViewGroup parentLayout, String adPlaceId,   OnHzAdListener listener) {
        // Shows from the preloaded feed pool. Its onShown callback is reported as loaded, while
        // the callback carrying the ad info is reported as shown. No click or close events are
        // forwarded for this path.
        NativeExpressPrelaodAd.instance.showAd(parentLayout, new NativeExpressPrelaodAd.OnAdShown() {
            @Override
            public void onShown() {

                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFail(HZAdError hzAdError) {

                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }

            @Override
            public void onAdShown(HZAdInfo adInfo) {

                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }

            }
        }, adPlaceId);

    }

    @Override
    public boolean isSplash1Loaded() {
        // False before loadSplash1, while that load is still in progress, and after the slot has
        // closed.
        return splashAd != null && splashAd.isLoaded();
    }
    /**
     * 初始加载开屏广告
     */
    @Override
    public void loadSplash1(Activity activity,String hzAdLocation,   OnHzAdListener listener) {
        // AdConfig is initialised lazily here so that the splash placement id and default config
        // can be read.
        if (AdConfig.mAdConfigBean == null){
            AdConfig.init();
        }
        // Each call builds a new splash ad and replaces the slot, so only the latest load can be
        // shown through showSplash1.
        splashAd = new HZSplashAd(activity, AdConfig.mAdConfigBean.getSplashID(),
                hzAdLocation,
                AdConfig.mAdConfigBean.getDefaultSplashConfig());

        splashAd.setListener(new OnHZSplashListener() {
            @Override
            public void onSplashLoaded(boolean isFromCache) {
                if (listener != null){
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSplashLoadFailed(HZAdError error) {

                // A delayed stat keyed as open_ad_fail is recorded before the listener hears about
                // the failure.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.key,
                    DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.loc);

                if (listener != null){
                    listener.onAdLoadFailed(parseAdError(error));
                }
            }

            @Override
            public void onSplashShown(HZAdInfo adInfo) {
                // Only this first slot passes the shown network's name to VideoIntervalUtil, as a
                // one-item splash limit set.
                WzAdInfo wzAdInfo1 = parseAdInfo(adInfo);
                NetworkType networkType =
                    AdManager.getInstance().parseNetworkType(wzAdInfo1.getNetworkType());

                LogUtils.d("AdQuickProcessor", "开屏广告网络类型：" + networkType.getName());
                HashSet<String> hashSet = new HashSet<>();
                hashSet.add(networkType.getName());
                VideoIntervalUtil.getInstance().setSplashLimitList(hashSet);
                if (listener != null){
                    listener.onAdShown(wzAdInfo1);
                }
            }

            @Override
            public void onSplashClicked() {
                if (listener != null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void onSplashClosed() {
                // Destroying and clearing the slot makes isSplash1Loaded false afterwards, so
                // showSplash1 shows nothing until the next load.
                if (splashAd != null){
                    splashAd.destroy();
                    splashAd = null;
                }
                if (listener != null){
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onSplashSkip() {
                // A skip runs the same cleanup and reports a close with time 0.
                onSplashClosed();
            }

            @Override
            public void onSplashShowFailed(HZAdError error) {

                if (listener != null){
                    listener.onAdShowFailed(parseAdError(error));
                }
            }
        });

        // Loading starts only after the listener is attached, so no load callback can arrive
        // before it is set.
        splashAd.load();
    }

    @Override
    public void showSplash1(ViewGroup parentLayout) {
        // The risk ban is checked before loaded state. A banned user or an unloaded slot gets no
        // show and no callback.
        if (JwRiskManager.getInstance().isBanSplash()) {
            LogUtils.d("禁止展示开屏广告");
            return;
        }
        if (isSplash1Loaded()) {
            splashAd.show(parentLayout);

        }
    }

    @Override
    public void showSplash2(ViewGroup parentLayout) {
        if (JwRiskManager.getInstance().isBanSplash()) {
            LogUtils.d("禁止展示开屏广告");
            return;
        }
        // Same gate for the second slot: the ban check first, then the loaded check.
        if (isSplash2Loaded()) {
            splashAd2.show(parentLayout);
        }
    }

    @Override
    public boolean isSplash2Loaded() {
        return splashAd2 != null && splashAd2.isLoaded();
    }

    /**
     * 第二次加载开屏广告
     */
    @Override
    public void loadSplash2(Activity activity,String hzAdLocation,   OnHzAdListener listener) {
        // checkSplashInterval runs before the new ad is created. AdConfig is not initialised here,
        // so mAdConfigBean must already have been set by loadSplash1, loadAndShowSplash or another
        // caller.
        VideoIntervalUtil.getInstance().checkSplashInterval();
        splashAd2 = new HZSplashAd(activity,
                AdConfig.mAdConfigBean.getSplashID(),
                hzAdLocation,
                AdConfig.mAdConfigBean.getDefaultSplashConfig());

        splashAd2.setListener(new OnHZSplashListener() {
            @Override
            public void onSplashLoaded(boolean isFromCache) {
                if (listener != null){
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSplashLoadFailed(HZAdError error) {

                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.key,
                    DelayPutStatHelper.DelayPutStatMnum.open_ad_fail.loc);

                if (listener != null){
                    listener.onAdLoadFailed(parseAdError(error));
                }
            }

            // Unlike the first slot, showing this one leaves VideoIntervalUtil's splash list
            // unchanged.
            @Override
            public void onSplashShown(HZAdInfo adInfo) {
                if (listener != null){
                    listener.onAdShown(parseAdInfo(adInfo));
                }
            }

            @Override
            public void onSplashClicked() {
                if (listener != null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void onSplashClosed() {
                // Closing destroys and clears the second slot, which makes isSplash2Loaded false.
                if (splashAd2 != null){
                    splashAd2.destroy();
                    splashAd2 = null;
                }
                if (listener != null){
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onSplashSkip() {
                onSplashClosed();
            }

            @Override
            public void onSplashShowFailed(HZAdError error) {

                if (listener != null){
                    listener.onAdShowFailed(parseAdError(error));
                }
            }
        });
        // As with the first slot, loading starts only after the listener is attached.
        splashAd2.load();
    }


    /**
     * 加载并展示开屏广告
     */
    @Override
    public void loadAndShowSplash(Activity activity,String hzAdLocation,ViewGroup parentLayout,OnHzAdListener listener ) {
        if(AdConfig.mAdConfigBean == null){
            AdConfig.init();
        }

        // HzAdApi loads and shows in one step, so neither splash slot is touched. isSplash1Loaded,
        // isSplash2Loaded and getSplashCacheAd ignore this ad, and a load failure here records no
        // open_ad_fail stat.
        HzAdApi.getInstance().showSplash(activity,hzAdLocation,parentLayout, new OnHZSplashListener() {
            /**
             * 开屏展示成功
             */
            @Override
            public void onSplashShown(HZAdInfo adInfo) {
                if(listener != null){
                    listener.onAdShown(parseAdInfo(adInfo));
                }
            }

            /**
             * 开屏展示失败
             */
            @Override
            public void onSplashShowFailed(HZAdError hzAdError) {
                if(listener != null){
                    listener.onAdShowFailed(parseAdError(hzAdError));
                }
            }

            /**
             * 开屏点击
             */
            @Override
            public void onSplashClicked() {
                if(listener != null){
                    listener.onAdClicked();
                }
            }

            /**
             * 开屏关闭
             */
            @Override
            public void onSplashClosed() {
                if(listener != null){
                    listener.onAdClosed(0L);
                }
            }

            /**
             * 开屏跳过
             */
            @Override
            public void onSplashSkip() {
                // A skip is forwarded as a close with time 0.
                onSplashClosed();
            }

            /**
             * 开屏加载成功回调
             */
            @Override
            public void onSplashLoaded(boolean isPreload) {

                // The preload flag is ignored; every load is reported the same way.
                if(listener != null){
                    listener.onAdLoaded();
                }
            }

            /**
             * 开屏加载失败
             */
            @Override
            public void onSplashLoadFailed(HZAdError hzAdError) {
                if(listener != null){
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }
        });

    }

    @Override
    public void showDrawVideo(Activity activity,ViewGroup parentLayout,boolean showProgressDia, String adPlaceId, OnHzAdListener listener) {

        // The Draw dialog has no throttle and writes no timestamp.
        if (showProgressDia){
            adLoadingDialog = new AdLoadingNewDialog(activity);
            adLoadingDialog.show();
        }

        // The preload pool's onShown is reported as loaded and closes the dialog. A failure also
        // closes it. The info-carrying callback is reported as shown.
        NativeDrawPreloadAd.instance.showAd(activity,parentLayout, new NativeDrawPreloadAd.OnAdShown() {
            @Override
            public void onShown() {

                if (showProgressDia) {
                    if (adLoadingDialog != null) {
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }

            }

            @Override
            public void onAdFail(HZAdError hzAdError) {

                if (showProgressDia) {
                    if (adLoadingDialog != null) {
                        adLoadingDialog.dismiss();
                        adLoadingDialog = null;
                    }

                }
                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }

            }



            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onAdShown(HZAdInfo adInfo) {
                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }
            }

        }, adPlaceId);
    }

    @Override
    public void preloadDrawAd(Activity activity) {
        // A null, finishing or destroyed activity stops the preload before any pool is touched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            //页面不可用时不预加载
            return;
        }
        NativeDrawPreloadAd.instance.onCreate(activity);
    }

    @Override
    public void preloadAd(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            //页面不可用时不预加载
            return;
        }
        // Warms three pools: Draw, reward on the reward placement, and interstitial on the
        // continuous placement. AdConfig must already be initialised.
        NativeDrawPreloadAd.instance.onCreate(activity);

        RewardVideo.getInstance().preLoad(activity,AdConfig.mAdConfigBean.getRewardID());

        Interstitial.getInstance().preLoad(activity, AdConfig.mAdConfigBean.getInterstitialContinuousID());
    }

    @Override
    public boolean hasDrawVideoCache() {

        // True when the Draw pool holds at least one ad, judged only by its size.
        return NativeDrawPreloadAd.instance.getAdSize() > 0;
    }

    @Override
    public void loadDrawVideo() {
        NativeDrawPreloadAd.instance.tryLoadAd();
    }

    @Override
    public void destroyDrawVideo(ViewGroup adParent) {
        // A null parent is ignored. destroyInfoFlow below passes its argument on without such a
        // check.
        if (adParent != null){
            NativeDrawPreloadAd.instance.destroy(adParent);
        }
    }

    @Override
    public void destroyRealTimeInfoFlow() {
        // The task is destroyed but the field keeps its reference, so the next real-time show
        // reuses this object instead of creating a new one.
        if (mNativeExpressTask != null){
            mNativeExpressTask.destroy();
        }

    }

    @Override
    public void destroyInfoFlow(ViewGroup adParent) {
        NativeExpressPrelaodAd.instance.destroy(adParent);
    }

    @Override
    public void reportAdError(String from, String hzAdLocation, String requestId,String showId, WZAdError adError) {

        // The core error is converted to the SDK's type and reported together with the given
        // source, location, request id and show id.
        HZAdStat.adError(
            from,
            hzAdLocation,
            requestId,
            showId,
            parseHzAdError(adError)
        );
    }

    @Override
    public void reportAdStat(String from,WzAdInfo adInfo,String userId) {
        // The core info is converted to the SDK's type. The three trailing arguments are always
        // passed as 0 from here.
        HZAdStat.addAdStat(from,parseHzAdInfo(adInfo),userId,0,0,0);
    }

    @Override
    public void setSegmentIdMap(int segmentId, int limitCfgId) {
        // Forwards the segment-to-config mapping to AdBizStatManager unchanged.
        AdBizStatManager.getInstance().setLimitCfgIdMap(segmentId, limitCfgId);
    }

    /**
     * 实时信息流（指定广告位）
     */
    @Override
    public void showRealTimeInfoFlow(Activity activity,ViewGroup parentLayout,String adPlaceId,String hzAdLocation,int showCount,Size adSize,float intervalScreen, boolean isProtect, OnHzAdListener listener) {

        // The activity and intervalScreen only matter on the first call, when the shared task is
        // built. Later calls keep the first values.
        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask(activity, intervalScreen);
        }
        // placeId and maxNum are overwritten on the shared task each time, so the last caller's
        // settings apply.
        mNativeExpressTask.placeId = adPlaceId;
        mNativeExpressTask.maxNum = showCount;

        mNativeExpressTask.showNativeExpress(activity, hzAdLocation, parentLayout,adSize, isProtect,new NativeExpressTask.OnNativeExpressCallback() {
            @Override
            public void onSuccess(HZAdInfo adInfo) {
                // Success from the task is reported as shown; load, failure and close map one to
                // one.
                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }
            }

            @Override
            public void onFail(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }

            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }
        });

    }

    /**
     * 实时信息流
     */
    @Override
    public void showRealTimeInfoFlow(Activity activity, ViewGroup parentLayout, String hzAdLocation,int showCount, Size adSize, float intervalScreen, boolean isProtect, OnHzAdListener listener) {

        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask(activity, intervalScreen);
        }
        // This overload always targets the feed placement id from AdConfig and shares the same
        // task with the other overload.
        mNativeExpressTask.placeId = AdConfig.mAdConfigBean.getFeedID();
        mNativeExpressTask.maxNum = showCount;
        mNativeExpressTask.showNativeExpress(activity,hzAdLocation, parentLayout, adSize, isProtect,new NativeExpressTask.OnNativeExpressCallback() {

            @Override
            public void onSuccess(HZAdInfo adInfo) {

                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }

            }

            @Override
            public void onFail(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }

            /**
             * 加载成功的回调
             */
            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            /**
             * 关闭回调
             */
            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }
        });

    }

    @Override
    public void showPlaceIdBanner(Activity activity, ViewGroup parentLayout, String hzAdLocation, String adPlaceId,boolean isProtect, OnHzAdListener listener) {
        // Both banner methods use the same BannerAd instance, so destroyBanner destroys whichever
        // was shown last.
        bannerAd = BannerAd.getInstance();

        bannerAd.showPlaceIdAd(activity, parentLayout, hzAdLocation, adPlaceId,isProtect,new OnHZBannerListener() {
            @Override
            public void onBannerLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onBannerLoadFailed(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }

            @Override
            public void onBannerShown(HZAdInfo adInfo) {
                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }
            }

            @Override
            public void onBannerClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onBannerClosed() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onBannerShowFailed(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onAdShowFailed(parseAdError(hzAdError));
                }
            }
        });
    }

    /**
     * Banner广告展示
     */
    @Override
    public void showBanner(Activity activity, ViewGroup parentLayout,String adPlaceId, OnHzAdListener listener) {
        // The banner handle is stored again, and each SDK callback maps one to one to a listener
        // call.
        bannerAd = BannerAd.getInstance();

        bannerAd.showAd(activity, parentLayout, adPlaceId,new OnHZBannerListener() {
            /**
             * Banner展示失败回调
             */
            @Override
            public void onBannerShowFailed(HZAdError hzAdError) {

                if (listener != null) {
                    listener.onAdShowFailed(parseAdError(hzAdError));
                }
            }

            /**
             * Banner展示成功回调
             */
            @Override
            public void onBannerShown(HZAdInfo adInfo) {
                if (listener != null) {
                    listener.onAdShown(parseAdInfo(adInfo));
                }
            }

            /**
             * Banner加载失败回调
             */
            @Override
            public void onBannerLoadFailed(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onAdLoadFailed(parseAdError(hzAdError));
                }
            }

            /**
             * Banner点击回调
             */
            @Override
            public void onBannerClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            /**
             * Banner关闭回调
             */
            @Override
            public void onBannerClosed() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }

            /**
             * Banner加载成功回调
             */
            @Override
            public void onBannerLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void destroyBanner() {
        // Nothing happens if no banner has been shown through this class.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void updateAdShowTimeInterval(int type,List<NetworkType> networkTypes, boolean interstitialBannerVisible) {
        // Type 1 is reward video and type 2 is full-screen video. Both record only the first
        // network type, and only when the list is non-empty, then run their interval check.
        if (type == 1) {//激励视频
            if (networkTypes != null && networkTypes.size() > 0){
                //更新时间间隔
                VideoIntervalUtil.getInstance().updateLastVideoShow(networkTypes.get(0));
            }
            VideoIntervalUtil.getInstance().checkVideoInterval();
        } else if (type == 2){//全屏视频
            //更新时间间隔
            if (networkTypes != null && networkTypes.size() > 0){
                VideoIntervalUtil.getInstance().updateLastFullShow(networkTypes.get(0));
            }
            VideoIntervalUtil.getInstance().checkFullInterval();
        }else if (type == 3){//插屏
            //更新时间间隔
            if (interstitialBannerVisible){//互斥模式--按整个类型列表更新
                VideoIntervalUtil.getInstance().mutexInterstitialShow(networkTypes);
            }else {//否则只更新第一个类型的上次展示时间
                if (networkTypes != null && networkTypes.size() > 0){
                    VideoIntervalUtil.getInstance().updateLastInterstitialShow(networkTypes.get(0));
                }
            }
            VideoIntervalUtil.getInstance().checkInterstitialInterval(interstitialBannerVisible);
        } else if(type == 4) {//信息流
            if (interstitialBannerVisible){//互斥模式--按整个类型列表更新
                VideoIntervalUtil.getInstance().mutexInfoShow(networkTypes);
            }else {//否则只更新第一个类型的上次展示时间
                if (networkTypes != null && networkTypes.size() > 0){
                    VideoIntervalUtil.getInstance().updateLastInfoShow(networkTypes.get(0));
                }
            }
            VideoIntervalUtil.getInstance().checkInfoInterval(interstitialBannerVisible);
        } else if(type == 5) {//Banner

            if (interstitialBannerVisible){//互斥模式--按整个类型列表更新
                VideoIntervalUtil.getInstance().mutexBannerShow(networkTypes);
            }else {//否则只更新第一个类型的上次展示时间
                if (networkTypes != null && networkTypes.size() > 0){
                    VideoIntervalUtil.getInstance().updateLastBannerShow(networkTypes.get(0));
                }
            }
            VideoIntervalUtil.getInstance().checkBannerInterval(interstitialBannerVisible);
        } else if(type == 6) {//Draw

            if (interstitialBannerVisible){//互斥模式--按整个类型列表更新
                VideoIntervalUtil.getInstance().mutexDrawShow(networkTypes);
            }else {//否则只更新第一个类型的上次展示时间
                if (networkTypes != null && networkTypes.size() > 0){
                    VideoIntervalUtil.getInstance().updateLastDrawShow(networkTypes.get(0));
                }
            }
            VideoIntervalUtil.getInstance().checkDrawInterval(interstitialBannerVisible);
        } else if (type == 7) {//开屏
            // Type 7 only runs the splash interval check and records nothing. Any type outside 1
            // to 7 does nothing.
            VideoIntervalUtil.getInstance().checkSplashInterval();
        }
    }

    @Override
    public HZAdInfo getInterstitialCacheAd() {

        // Reads the top cached interstitial from the Interstitial singleton that preloadAd fills.
        return Interstitial.getInstance().getCacheTopAdInfo();
    }

    @Override
    public HZAdInfo getLastShowInterstitialCacheAd() {

        // Returns the info of the interstitial that was last shown, not the next one queued.
        return Interstitial.getInstance().getLastShowAdInfo();
    }

    @Override
    public HZAdInfo getFullCacheAd() {
        // Reads the top cached full-screen ad from the FullVideo singleton.
        return FullVideo.getInstance().getCacheTopAdInfo();
    }
}
