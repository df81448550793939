/*
 * Wraps one rewarded-video ad for a single ad space and turns its callbacks into calls on a
 * RewardVideoListener built around the caller's OnHNRewardVideoCallback, filling the inherited
 * hzAdInfo record along the way. The constructor creates the CMCRewardVideoAd, gives it local
 * extras and registers two listeners: one for the ad's own life cycle (loaded, start, click,
 * reward, end, close, errors) and one for each source's attempt, bidding and load results. Callers
 * set a listener, call load, then use a show overload; the three-argument show stores the scenario
 * and activity and resets hzAdInfo before the no-argument show runs. Playback start time is stored
 * when playback begins, and the click, reward, end and close callbacks measure elapsed time from
 * it. After destroy, load does nothing, isLoaded reports false and getCacheTopAdInfo returns null.
 */
package com.solvenex.ad.taku;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.FilterableAdBase;
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.AdErrorHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.AdEventReports;
import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.AdInfoCopy;
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdLoadTimeMarker;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCAdSourceStatusListener;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.rewardvideo.api.CMCRewardVideoAd;
import com.velvovel.crestgain.rewardvideo.api.CMCRewardVideoListener;
import com.solvenex.ad.common.api.reward.OnHNRewardVideoCallback;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adtype.AdType;

public class SHNRewardVideoAd extends FilterableAdBase {
    private String TAG =a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * Stays null until setListener runs, and every life-cycle callback and load checks it first,
     * so events that arrive before a listener is set are dropped rather than queued.
     */
    private com.bytedance.sdk.commonsdk.biz.proguard.rewardvideo.RewardVideoListener mOnHZRewardVideoListener;
    private CMCRewardVideoAd windRewardedVideoAd;
    /**
     * Zero means playback has not started; onRewardedVideoAdPlayStart sets it and later callbacks
     * subtract it from the clock, e.g. start at 1000 and reward at 31000 gives a user time of
     * 30000 ms.
     */
    private Long playStartTime = 0L;
    /**
     * Empty unless the three-argument show supplies a value; the shorter show overloads pass an
     * empty string through.
     */
    private String scenarioId = "";
    private int mOrientation;

    /**
     * Only builds and wires the ad; nothing is requested until load is called.
     */
    public SHNRewardVideoAd(Activity activity, String adSpaceId, String filterPlacementIds,
                               int orientation) {
        super(activity, adSpaceId, AdType.REWARD_VIDEO.getValue(), filterPlacementIds);
        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        mOrientation = orientation;
        windRewardedVideoAd = new CMCRewardVideoAd(activity, adSpaceId);
        // The extras hold the token from SHNAdManagerHolder and the integer 1 under computed keys,
        // and are set on the ad before either listener is attached and before any load.
        Map<String, Object> optionsMap1 = new HashMap<>();
        optionsMap1.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),
                SHNAdManagerHolder.INSTANCE.getToken());
        optionsMap1.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), 1);
        windRewardedVideoAd.setLocalExtra(optionsMap1);

        windRewardedVideoAd.setAdListener(new CMCRewardVideoListener() {
            @Override
            public void onReward(CMCAdInfo info) {
                // Without this guard a reward before playback started would store the current
                // epoch time as user time instead of a duration.
                if (playStartTime > 0) {
                    long playTime = System.currentTimeMillis() - playStartTime;
                    hzAdInfo.setUserTime(playTime);
                }
                // A missing transaction id stores an empty string. A value that is not a String
                // throws a ClassCastException, which the Throwable catch absorbs, leaving the id
                // already set at playback start.
                if (info.getExtInfoMap() != null) {
                    try {
                        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) +
                                RiskJsonUtil.toJson(info.getExtInfoMap()));
                        if (info.getExtInfoMap().get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) != null) {
                            hzAdInfo.setTransId((String) info.getExtInfoMap().get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})));
                        }else {
                            hzAdInfo.setTransId("");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Reward verification is sent as true even when the extra info map is null or
                // reading the id failed.
                if (mOnHZRewardVideoListener != null) {
                    mOnHZRewardVideoListener.notifyRewardVerify(true);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(CMCAdInfo info) {
                RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + hzAdInfo.getUserTime());
                // Clears the global showing flag that onRewardedVideoAdPlayStart set to true.
                SHNAdManagerHolder.INSTANCE.setAdShow(false);
                // Measured again at close, so the final user time covers the whole stretch from
                // playback start to close rather than the value from an earlier click or end.
                if (playStartTime > 0) {
                    long playTime = System.currentTimeMillis() - playStartTime;
                    hzAdInfo.setUserTime(playTime);
                }
                if (mOnHZRewardVideoListener != null) {
                    mOnHZRewardVideoListener.notifyClosed();
                }

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo());
                if (mOnHZRewardVideoListener != null) {
                    // The SDK error is copied field by field (code, description, platform code,
                    // platform message) into the YWAdError form the callback expects.
                    mOnHZRewardVideoListener.notifyLoadFailed(
                            new YWAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mOnHZRewardVideoListener != null) {
                    mOnHZRewardVideoListener.notifyLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(CMCAdInfo info) {
                if (playStartTime > 0) {
                    long playTime = System.currentTimeMillis() - playStartTime;
                    hzAdInfo.setUserTime(playTime);
                }
                RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + hzAdInfo.getUserTime());
                if (mOnHZRewardVideoListener != null) {
                    // The click is always reported with the flag false.
                    mOnHZRewardVideoListener.notifyClicked(false);
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(CMCAdInfo info) {
                if (playStartTime > 0) {
                    long playTime = System.currentTimeMillis() - playStartTime;
                    hzAdInfo.setUserTime(playTime);
                }
                RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + hzAdInfo.getUserTime());

                if (mOnHZRewardVideoListener != null) {
                    mOnHZRewardVideoListener.notifyPlayComplete();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, CMCAdInfo info) {
                RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adError.getCode() +
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adError.getDesc());
                // The record is refreshed only when a listener exists, because it is consumed
                // solely by that listener.
                if (mOnHZRewardVideoListener != null) {
                    hzAdInfo.setShowId(info.getShowId());
                    hzAdInfo.setSegmentld("" + info.getSegmentId());
                    hzAdInfo.setRequestId(info.getRequestId());
                    hzAdInfo.setAdSourceAdType(info.getAdSourceAdType());
                    hzAdInfo.setAdSourcesId(info.getAdsourceId());
                    // Both cache fields come from separate checkValidAdCaches calls on the same
                    // ad.
                    hzAdInfo.setCachesAdCount(AdErrorHelper.Companion.groupEcpmJson(windRewardedVideoAd.checkValidAdCaches()));
                    hzAdInfo.setCachesAdInfo(AdErrorHelper.Companion.buildCachesAdInfo(windRewardedVideoAd.checkValidAdCaches()));
                    // If reading the eCPM throws, a fixed computed fallback string is stored
                    // instead, so the record never keeps an eCPM from an earlier ad.
                    try {
                        hzAdInfo.setEcpm(String.valueOf(info.getEcpm()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hzAdInfo.setEcpm(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                    // A nonzero header-bidding value marks price type 2, zero marks 1; e.g. a
                    // header-bidding source returning 1 yields 2.
                    hzAdInfo.setPriceType(info.isHeaderBiddingAdsource() != 0 ? 2 : 1);
                    hzAdInfo.setAdSpaceId(info.getPlacementId());
                    hzAdInfo.setNetworkPlacementId(info.getNetworkPlacementId());
                    hzAdInfo.setAdProviderKey(SHNNetwork.transform(info.getNetworkFirmId()));

                    RiskLogUtils.d(TAG,
                            a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                    + hzAdInfo.getRequestId() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                    + SHNNetwork.transform(info.getNetworkFirmId())
                                    + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + info.getNetworkPlacementId()
                                    + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + info);

                    // The record is handed over before notifyPlayError, so the listener reports
                    // the error together with the fields just filled.
                    mOnHZRewardVideoListener.setAdInfo(hzAdInfo);
                    mOnHZRewardVideoListener.notifyPlayError(
                            new YWAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(CMCAdInfo info) {
                // Stores the current time in a preferences store under a computed prefix plus the
                // network key, so each network keeps its own last-start time.
                RiskSPUtils.getInstance(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + SHNNetwork.transform(info.getNetworkFirmId()),System.currentTimeMillis());

                // Marks an ad as showing globally until onRewardedVideoAdClosed clears the flag.
                SHNAdManagerHolder.INSTANCE.setAdShow(true);

                // Set before the listener check, so user time is measured even when no listener is
                // attached.
                playStartTime = System.currentTimeMillis();
                if (mOnHZRewardVideoListener != null) {
                    // After the bulk copy, user time is reset to 0 and the transaction id to
                    // empty, so values from a previous play don't carry into this one before
                    // onReward fills them again.
                    AdInfoCopy.copyAdInfo(info,hzAdInfo);
                    hzAdInfo.setUserTime(0L);
                    hzAdInfo.setTransId("");
                    hzAdInfo.setShowId(info.getShowId());
                    hzAdInfo.setSegmentld("" + info.getSegmentId());
                    hzAdInfo.setRequestId(info.getRequestId());
                    hzAdInfo.setAdSourceAdType(info.getAdSourceAdType());
                    hzAdInfo.setAdSourcesId(info.getAdsourceId());
                    hzAdInfo.setCachesAdCount(AdErrorHelper.Companion.groupEcpmJson(windRewardedVideoAd.checkValidAdCaches()));
                    hzAdInfo.setCachesAdInfo(AdErrorHelper.Companion.buildCachesAdInfo(windRewardedVideoAd.checkValidAdCaches()));
                    // Same pattern as the transaction id: a missing network request id becomes an
                    // empty string, and a failed read leaves the previous value.
                    if (info.getExtInfoMap() != null) {
                        try {
                            if (info.getExtInfoMap().get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) != null) {
                                hzAdInfo.setNetworkRequestId((String) info.getExtInfoMap().get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})));
                            }else {
                                hzAdInfo.setNetworkRequestId("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        hzAdInfo.setEcpm(String.valueOf(info.getEcpm()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hzAdInfo.setEcpm(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                    hzAdInfo.setPriceType(info.isHeaderBiddingAdsource() != 0 ? 2 : 1);
                    hzAdInfo.setAdSpaceId(info.getPlacementId());
                    hzAdInfo.setNetworkPlacementId(info.getNetworkPlacementId());
                    hzAdInfo.setAdProviderKey(SHNNetwork.transform(info.getNetworkFirmId()));

                    RiskLogUtils.d(TAG,
                            a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                    + hzAdInfo.getRequestId() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                    + SHNNetwork.transform(info.getNetworkFirmId())
                                    + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + info.getNetworkPlacementId()
                                    + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + info);

                    // Fires only after every field above is written, so the shown event carries
                    // the complete record.
                    mOnHZRewardVideoListener.notifyShown(hzAdInfo);
                }
                // These two calls run whether or not a listener exists. Without a listener the
                // caches info passed on is whatever hzAdInfo held from before, since it was not
                // refreshed above.
                AdInfoManager.parserRewarded(info,getParserData());
                getAdFilterNetworkPlacementIds(adSpaceId,getAdType(),hzAdInfo.getCachesAdInfo());
            }
        });
        // Each callback logs, reports where needed and forwards a parameter map built by
        // buildAdInfoParams to the inherited hzAdSourceStatusListener; every body is wrapped in a
        // catch, so a reporting failure is printed and does not propagate out of the callback.
        windRewardedVideoAd.setAdSourceStatusListener(new CMCAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})+cmcAdInfo);
                try {
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceAttempt(AdErrorHelper.Companion.buildAdInfoParams(getAdType(),cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})+cmcAdInfo);
                try {
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingAttempt(AdErrorHelper.Companion.buildAdInfoParams(getAdType(),cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFail(CMCAdInfo cmcAdInfo, AdError adError) {
                RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})+cmcAdInfo);
                try {
                    // This inner catch keeps a counting failure from skipping the error reports
                    // and forwarding that follow.
                    try {
                        // The key joins placement id and network key. Only a zero-eCPM failure
                        // counts, and merge with Integer::sum starts an absent key at 1 and turns
                        // an existing 2 into 3.
                        String biddingFailKey = cmcAdInfo.getPlacementId() + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId());
                        if (cmcAdInfo.getEcpm() == 0) {
                            com.bytedance.sdk.commonsdk.biz.proguard.biddingfail.BiddingFailCounts.biddingFailCount.merge(biddingFailKey, 1, Integer::sum);
                            AdEventReports.Companion.saveBiddingFailCount(com.bytedance.sdk.commonsdk.biz.proguard.biddingfail.BiddingFailCounts.biddingFailCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The event is reported with the flag false, then the error is reported,
                    // before the listener hears of it.
                    AdEventReports.Companion.reportAdEventWithError(cmcAdInfo, getAdType(), false, adError);
                    AdErrorHelper.Companion.reportAdError(cmcAdInfo, adError);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingFail(AdErrorHelper.Companion.buildAdInfoParams(getAdType(),cmcAdInfo),AdErrorHelper.Companion.toErrorInfo(adError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFilled(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})+cmcAdInfo);
                try {
                    // Built exactly like the key in onAdSourceBiddingFail, so a fill clears the
                    // same counter that failures increase.
                    String biddingFailKey = cmcAdInfo.getPlacementId() + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId());
                    com.bytedance.sdk.commonsdk.biz.proguard.biddingfail.BiddingFailCounts.biddingFailCount.put(biddingFailKey, 0); // 成功后重置计数
                    AdEventReports.Companion.saveBiddingFailCount(com.bytedance.sdk.commonsdk.biz.proguard.biddingfail.BiddingFailCounts.biddingFailCount);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingFilled(AdErrorHelper.Companion.buildAdInfoParams(getAdType(),cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFail(CMCAdInfo cmcAdInfo, AdError adError) {
                RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})+cmcAdInfo);
                try {
                    // A load failure reports the event and error without touching the bidding fail
                    // counts.
                    AdEventReports.Companion.reportAdEventWithError(cmcAdInfo,getAdType(),false,adError);
                    AdErrorHelper.Companion.reportAdError(cmcAdInfo, adError);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceLoadFail(AdErrorHelper.Companion.buildAdInfoParams(getAdType(),cmcAdInfo),AdErrorHelper.Companion.toErrorInfo(adError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFilled(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})+cmcAdInfo);
                try {
                    // A fill reports an event without error and with the flag true, the
                    // counterpart of the false flag used for failures.
                    AdEventReports.Companion.reportAdEventWithoutError(cmcAdInfo,getAdType(),true);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceLoadFilled(AdErrorHelper.Companion.buildAdInfoParams(getAdType(),cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The base class is torn down first; clearing the listener means events still delivered by the
     * ad afterwards reach no one.
     */
    @Override
    public void destroy() {
        super.destroy();
        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        windRewardedVideoAd = null;
        mOnHZRewardVideoListener = null;
    }

    /**
     * Returns the inherited list as held; the overload called at playback start is the one given
     * ad space, type and caches info.
     */
    public List<String> getAdFilterNetworkPlacementIds(){
        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        return filterNetworkPlacementIds;
    }

    /**
     * A null ad, a null status or a null top ad at any step yields null; checkAdStatus is called
     * again for each step of the check.
     */
    public @Nullable Map<String, Object> getCacheTopAdInfo() {
        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        if(windRewardedVideoAd!=null&&windRewardedVideoAd.checkAdStatus()!=null&&windRewardedVideoAd.checkAdStatus().getCMCTopAdInfo()!=null){
            return AdErrorHelper.Companion.buildAdInfoParams(getAdType(),windRewardedVideoAd.checkAdStatus().getCMCTopAdInfo());
        }
        return null;
    }

    /**
     * A destroyed wrapper reports not loaded instead of throwing.
     */
    public boolean isLoaded() {
        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        if(windRewardedVideoAd != null) {
            return windRewardedVideoAd.isAdReady();
        }
        return false;
    }

    /**
     * The load start time is marked and the start notified before the null check, so the listener
     * hears a start even after destroy, when no load follows.
     */
    public void load() {
        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        AdLoadTimeMarker.INSTANCE.markLoadStart(System.currentTimeMillis());
        if(mOnHZRewardVideoListener!=null){
            mOnHZRewardVideoListener.notifyRewardStart(false);
        }
        RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        if(windRewardedVideoAd!=null){
            windRewardedVideoAd.load();
        }
    }

    /**
     * Replaces any earlier wrapper and passes it the current hzAdInfo at once, so it has a record
     * before any callback arrives.
     */
    public void setListener(OnHNRewardVideoCallback listener) {
        mOnHZRewardVideoListener = new com.bytedance.sdk.commonsdk.biz.proguard.rewardvideo.RewardVideoListener(listener);
        mOnHZRewardVideoListener.setAdInfo(hzAdInfo);
    }

    /**
     * A missing, collected, destroyed or finishing activity is reported through notifyLoadFailed
     * with ACTIVITY_IS_INVALID, and nothing is shown.
     */
    public void show() {
        RiskLogUtils.d(TAG,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed()|| mActivity.get().isFinishing()) {
            if (mOnHZRewardVideoListener != null) {
                mOnHZRewardVideoListener.notifyLoadFailed(YWAdError.ACTIVITY_IS_INVALID);
            }
            return;
        }
        // The scenario is entered before the readiness check, so it is recorded even when the ad
        // turns out not to be ready.
        CMCRewardVideoAd.entryAdScenario(adSpaceId,scenarioId);
        if (windRewardedVideoAd != null && windRewardedVideoAd.isAdReady()) {
            CMCShowConfig.Builder builder = new CMCShowConfig.Builder();
            builder.scenarioId(scenarioId);
            windRewardedVideoAd.show(mActivity.get(), builder.build());
        } else {
            if (mOnHZRewardVideoListener != null) {
                mOnHZRewardVideoListener.notifyLoadFailed(YWAdError.AD_NOT_LOADED);
            }
        }
    }

    /**
     * Same as the two-argument form with an empty callback string.
     */
    public void show(Activity activity) {
        show(activity, "");
    }

    /**
     * Same as the three-argument form with an empty scenario id.
     */
    public void show(Activity activity, String callback) {
        show(activity, callback, "");
    }

    /**
     * The scenario and the weak activity reference must be stored before show() reads them, and
     * initHzAdInfo runs first so the record is reset with the callback string before any callback
     * fills it.
     */
    public void show(Activity activity, String callback, String scenarioId) {
        this.scenarioId = scenarioId;
        this.mActivity = new WeakReference<>(activity);
        initHzAdInfo(callback);
        show();
    }

    /**
     * The fixed type 1 is what this class passes to event reports, parameter maps and placement
     * filtering; the constructor gives the base class AdType.REWARD_VIDEO.getValue() instead.
     */
    private int getAdType(){
        return 1;
    }

}
