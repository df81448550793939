/*
 * Picks and shows one of three ad kinds in a repeating round: type 0 is full-screen video, 1 is
 * interstitial and 2 is rewarded video. It counts how many of each have been shown. The counts
 * live in a record loaded from the default shared preferences under a caller-given key and written
 * back as JSON after every shown ad, so instances using the same key continue the same round.
 * showAd asks getShowTypeByRecord for the next type, wraps the caller's callback so that a
 * successful show calls addRecord, and hands the ad to AdMutex, whose listeners turn ad SDK events
 * into OnMixAdCallback calls tagged with the type code. The round limits start at zero until
 * updateMaxNum sets them.
 */
package com.hz.wzsdk.ad.mix;

import android.app.Activity;
import android.util.Log;

import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.AdMutex;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.OnMixAdCallback;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.BannerInfoAdDialog;

public class MixAd {
    /**
     * 广告展示记录
     */
    public MixAdRecordBean mAdShowRecord;
    /**
     * Preference key under which the round record is read in the constructor and saved by
     * addRecord; instances sharing a key share one round.
     */
    public String mRecordKey;


    /**
     * Ad ids passed to AdMutex for each kind; the one-argument constructor takes them from
     * AdConfig's configuration at construction time.
     */
    public String fullVideoId;
    public String interstitialId;
    public String rewardVideoId;

    /**
     * 展示广告轮次
     */
    public int fullVideoMax, interstitialMax, rewardVideoMax;
    /**
     * Set to false when a rewarded video starts and to true when its reward event arrives; the
     * close handler reads it to choose between reward and failure.
     */
    private boolean isReward;
    private BannerInfoAdDialog adDialog;

    /**
     * 使用配置中默认广告id的聚合广告
     *
     * @param recordKey 一个轮次记录的key
     */
    public MixAd(String recordKey) {
        // The three ids are read from AdConfig.mAdConfigBean once, here, so later config changes
        // do not reach this instance.
        this(recordKey, AdConfig.mAdConfigBean.getFullID(), AdConfig.mAdConfigBean.getInterstitialContinuousID(), AdConfig.mAdConfigBean.getRewardID());
    }

    /**
     * 支持动态修改轮次的聚合广告
     *
     * @param recordKey 一个轮次记录的key
     * @param fullVideoId 轮次里面全屏广告id
     * @param interstitialId 轮次里面插屏广告id
     * @param rewardVideoId 轮次里面激励视频广告id
     */
    public MixAd(String recordKey, String fullVideoId, String interstitialId, String rewardVideoId) {
        // A fresh record is the default, so with no stored value, or an empty one, all counts
        // start at zero.
        mAdShowRecord = new MixAdRecordBean();
        mRecordKey = recordKey;
        String getData = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), mRecordKey, null);
        if (!StringUtils.isEmpty(getData)) {
            // Stored JSON replaces the fresh record, resuming the round where an earlier instance
            // with this key left it.
            mAdShowRecord = JsonUtil.fromJson(getData, MixAdRecordBean.class);
        }

        this.fullVideoId = fullVideoId;
        this.interstitialId = interstitialId;
        this.rewardVideoId = rewardVideoId;
    }

    public void showAd(Activity activity, String location, OnMixAdCallback callback) {
        showAd(activity, location, false, callback);
    }

    /**
     * The type is chosen once, before the show, and captured by the wrapper. The count only
     * advances when onAdShown fires, so a load or show failure leaves the record unchanged and the
     * next call picks the same type again. The isMain flag is negated when passed to
     * AdMutex.getInstance.
     */
    public void showAd(Activity activity, String location, boolean isMain, OnMixAdCallback callback) {
        int type = getShowTypeByRecord();
        LogUtils.e("MixAd", "广告类型type: " + type);
        OnMixAdCallback o = new OnMixAdCallback() {
            @Override
            public void onAdShown(int adType, WzAdInfo adInfo) {
                // Counting and saving happen before forwarding, so a caller that shows again from
                // inside its onAdShown already sees the updated record.
                addRecord(type);
                if (callback != null) callback.onAdShown(adType, adInfo);
            }

            @Override
            public void onAdClose(int adType) {
                if (callback != null) callback.onAdClose(adType);
            }

            @Override
            public void onAdFailed(int adType, String errorMsg) {
                if (callback != null) callback.onAdFailed(adType, errorMsg);
            }

            @Override
            public void onReward(int adType) {
                if (callback != null) callback.onReward(adType);
            }
        };
        // getShowTypeByRecord only returns 0, 1 or 2, so one of these branches always runs.
        if (type == 0) {
            showFullVideoAd(activity, location, isMain, o);
        } else if (type == 1) {
            showInterstitialAd(activity, location, isMain, o);
        } else if (type == 2) {
            showRewardVideoAd(activity, location, isMain, o);
        }
    }


    /**
     * Only the shown, end, close and two failure events reach the callback, all tagged with type
     * 0; the end of playback is reported as onReward(0).
     */
    private void showFullVideoAd(Activity activity, String location, boolean isMain, OnMixAdCallback callback) {
        AdMutex.getInstance(!isMain).showFullVideo(activity, fullVideoId, location, new OnHZFullVideoListener() {
            @Override
            public void onFullVideoStart() {

            }

            @Override
            public void onFullVideoLoaded() {

            }

            @Override
            public void onFullVideoClicked() {

            }

            @Override
            public void onFullVideoSkip() {

            }

            @Override
            public void onFullVideoEnd() {
                if (callback != null) {
                    callback.onReward(0);
                }
            }

            @Override
            public void onFullVideoError() {

            }

            @Override
            public void onFullVideoRewardVerify(long duration) {

            }

            @Override
            public void onFullVideoLoadFailed(HZAdError hzAdError) {
                // A load failure also queues the FULL_AD_FAIL stat through DelayPutStatHelper; a
                // show failure does not.
                DelayPutStatHelper.DelayPutStatMnum fullAdFail = DelayPutStatHelper.DelayPutStatMnum.FULL_AD_FAIL;
                DelayPutStatHelper.get().putStat(fullAdFail.key, fullAdFail.loc);
                if (callback != null) {
                    callback.onAdFailed(0, hzAdError.getErrorMsg());
                }
            }

            @Override
            public void onFullVideoShowFailed(HZAdError hzAdError) {
                if (callback != null) {
                    callback.onAdFailed(0, hzAdError.getErrorMsg());
                }
            }

            @Override
            public void onFullVideoShown(HZAdInfo hzAdInfo) {
                if (callback != null) {
                    callback.onAdShown(0, parseAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onFullVideoClosed(long timestamp) {
                if (callback != null) {
                    callback.onAdClose(0);
                }
            }
        });
    }

    /**
     * Interstitials never report onReward; shown, close and the two failure events are forwarded
     * with type 1.
     */
    private void showInterstitialAd(Activity activity, String location, boolean isMain, OnMixAdCallback callback) {
        AdMutex.getInstance(!isMain).showInterstitial(activity, interstitialId, location, false, new OnHZInterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
            }

            @Override
            public void onInterstitialClicked() {
            }

            @Override
            public void onInterstitialClosed() {
                // Any held banner info dialog is dismissed before the caller hears of the close;
                // the show-failure path below does the same.
                if (adDialog != null) {
                    adDialog.dismiss();
                    LogUtils.e("MixAd叠加", "插屏广告叠加广告弹窗关闭 === onInterstitialClosed" + location);

                }
                if (callback != null) {
                    callback.onAdClose(1);
                }
            }

            @Override
            public void onInterstitialEnd() {
            }

            @Override
            public void onInterstitialLoadFailed(HZAdError hzAdError) {
                if (callback != null) {
                    callback.onAdFailed(1, hzAdError.getErrorMsg());
                }
            }

            @Override
            public void onInterstitialShowFailed(HZAdError hzAdError) {
                if (adDialog != null) {
                    adDialog.dismiss();
                    LogUtils.e("MixAd叠加", "插屏广告叠加广告弹窗关闭 === onInterstitialShowFailed" + location);
                }
                if (callback != null) {
                    callback.onAdFailed(1, hzAdError.getErrorMsg());
                }
            }

            @Override
            public void onInterstitialShown(HZAdInfo hzAdInfo) {
                if (callback != null) {
                    callback.onAdShown(1, parseAdInfo(hzAdInfo));
                }

                LogUtils.e("MixAd叠加", "插屏广告叠加广告弹窗展示" + location);
            }

            @Override
            public void onSkip() {
            }

        });
    }

    private void showRewardVideoAd(Activity activity, String location, boolean isMain, OnMixAdCallback callback) {
        // Cleared before each show, so a reward event from an earlier rewarded video cannot grant
        // this one.
        isReward = false;
        AdMutex adMutex = AdMutex.getInstance(!isMain);
        Log.e("pgaipcshowrewardvideoad", "location--->" + location);
        adMutex.showRewardVideo(activity, rewardVideoId, location, new OnHZRewardVideoListener() {

            @Override
            public void onRewardVideoLoaded() {

            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                if (callback != null) {
                    callback.onAdShown(2, parseAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onRewardVideoClicked() {

            }

            @Override
            public void onReward(long amount) {
                isReward = true;
            }

            @Override
            public void onRewardVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoPlayError() {

            }

            @Override
            public void onRewardVideoClosed(long playTime) {
                // vt comes from the dynamic config's adcontrol and adcommon sections; a null at
                // any link of that chain yields 0, which then falls to the default below.
                NewDynamicConfig dynamic = DynamicManager.getInstance()
                        .getDynamic();
                long vt = dynamic == null ? 0 : (dynamic.getAdcontrol() == null ? 0 :
                        (dynamic.getAdcontrol().getAdcommon() == null ? 0 : dynamic.getAdcontrol().getAdcommon().getVt()));
                // 未配置有效时长时默认要求播放5秒
                if (vt <= 0) {
                    vt = 5000;
                }
                // Both conditions are required: the SDK's reward event and a play time of at least
                // vt. For example, with vt unset it becomes 5000, so a close with playTime 4800
                // fails with the no-reward message even if onReward fired. A close with playTime
                // 5200 after the reward event gives onReward(2) and then onAdClose(2).
                if (isReward && playTime >= vt) {
                    if (callback != null) {
                        callback.onReward(2);
                        callback.onAdClose(2);
                    }


                } else {
                    // On this path the caller gets onAdFailed but no onAdClose, and a toast with
                    // the same message is shown.
                    if (callback != null) {
                        callback.onAdFailed(2, "暂无奖励！");
                    }
                    ToastUtils.toast("暂无奖励！");
                }
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError hzAdError) {
                if (callback != null) {
                    callback.onAdFailed(2, hzAdError.getErrorMsg());
                }
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError hzAdError) {
                if (callback != null) {
                    callback.onAdFailed(2, hzAdError.getErrorMsg());
                }
            }

        });
    }

    /**
     * Increments the count for the given type, starts a new round once every count has reached its
     * limit, then saves the record. For example, with limits 2, 1, 1, shows of types 0, 0 and 1
     * leave counts 2, 1, 0. The next rewarded show makes them 2, 1, 1, all limits are reached, and
     * all three reset to 0 before saving. A type outside 0 to 2 changes no count but can still
     * trigger the reset and the save.
     */
    private void addRecord(int type) {
        if (type == 0) {
            mAdShowRecord.fullTimes++;
        } else if (type == 1) {
            mAdShowRecord.interstitialTimes++;
        } else if (type == 2) {
            mAdShowRecord.rewardTimes++;
        }
        if (mAdShowRecord.fullTimes >= fullVideoMax
                && mAdShowRecord.interstitialTimes >= interstitialMax
                && mAdShowRecord.rewardTimes >= rewardVideoMax) {
            mAdShowRecord.fullTimes = 0;
            mAdShowRecord.interstitialTimes = 0;
            mAdShowRecord.rewardTimes = 0;
        }
        // Saved after every shown ad, not only at the end of a round, so a new instance with this
        // key resumes mid-round.
        SPUtils.put(SPUtils.getDefaultSharedPreferences(), mRecordKey, JsonUtil.toJson(mAdShowRecord));
    }

    /**
     * Fills the limits in a fixed order: full videos first, then interstitials, then rewarded
     * videos. When every count is at or above its limit, which is always the case while all limits
     * are zero, it falls back to an interstitial. With limits 2, 1, 1 and counts 2, 0, 0 it
     * returns 1.
     */
    private int getShowTypeByRecord() {
        LogUtils.e("MixAd", "fullVideoMax: " + fullVideoMax + ", interstitialMax" + interstitialMax + ", rewardVideoMax: " + rewardVideoMax);
        if (mAdShowRecord.fullTimes < fullVideoMax) {
            return 0;
        } else if (mAdShowRecord.interstitialTimes < interstitialMax) {
            return 1;
        } else if (mAdShowRecord.rewardTimes < rewardVideoMax) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 动态更新
     *
     * @param fullVideoMax
     * @param interstitialMax
     * @param rewardVideoMax
     */
    public void updateMaxNum(int fullVideoMax, int interstitialMax, int rewardVideoMax) {
        // New limits apply from the next showAd. A count already above a lowered limit just skips
        // that type until every count reaches its limit and the round resets.
        this.fullVideoMax = fullVideoMax;
        this.interstitialMax = interstitialMax;
        this.rewardVideoMax = rewardVideoMax;
    }

    private WzAdInfo parseAdInfo(HZAdInfo info) {
        // placeId and adType are passed to the constructor here and set again below with the same
        // values.
        WzAdInfo adInfo = new WzAdInfo(info.getPlaceId(), info.getAdType());
        // The segment id is set only when it is a decimal integer string. Otherwise it is left
        // unset, and onAdShown and addRecord still run.
        try {
            // Integer.parseInt also throws NumberFormatException for a null string, so a missing
            // segment id is skipped the same way.
            adInfo.setSegmentId(Integer.parseInt(info.getSegmentId()));
        } catch (NumberFormatException ignored) {
        }
        adInfo.setSegmentName(info.getSegmentName());
        adInfo.setaBTestId(info.getaBTestId());
        adInfo.setRequestId(info.getRequestId());
        adInfo.setEcpm(info.getEcpm());
        adInfo.setIcpm(info.getIcpm());
        adInfo.setNetworkPlacementId(info.getNetworkPlacementId());
        // The SDK's network type enum is converted to the core NetworkType by parseNetworkType
        // below.
        adInfo.setNetworkType(parseNetworkType(info.getNetworkType()));
        adInfo.setShowId(info.getShowId());
        adInfo.setTransId(info.getTransId());
        adInfo.setExpireTimestamp(info.getExpireTimestamp());
        adInfo.setUuid(info.getUuid());
        adInfo.setPlaceId(info.getPlaceId());
        adInfo.setHzPlaceId(info.getHzPlaceId());
        adInfo.setAdType(info.getAdType());
        adInfo.setAdSourceId(info.getAdSourceId());
        adInfo.setAdSourceIndex(info.getAdSourceIndex());
        adInfo.setStepNum(info.getStepNum());
        return adInfo;
    }

    /**
     * Maps each listed SDK constant to the core constant of the same name. A null argument, or any
     * SDK constant not listed in the switch, falls through to UNKNOWN.
     */
    private NetworkType parseNetworkType(com.hz.ad.sdk.type.NetworkType networkType) {
        if (networkType != null) {
            switch (networkType) {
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
                case HXLY:
                    return NetworkType.HXLY;
                case YD:
                    return NetworkType.YD;
                case OCTOPUS:
                    return NetworkType.OCTOPUS;
                case BZ:
                    return NetworkType.BZ;
                case XH:
                    return NetworkType.XH;
                case LX:
                    return NetworkType.LX;
                case ADMATE:
                    return NetworkType.ADMATE;
                case CX:
                    return NetworkType.CX;
                case MG:
                    return NetworkType.MG;
                case WM:
                    return NetworkType.WM;
                case DM:
                    return NetworkType.DM;
                case JG:
                    return NetworkType.JG;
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

}
