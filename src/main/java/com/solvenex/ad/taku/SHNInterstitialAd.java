/*
 * Wraps an interstitial or full-screen ad object from the mediation library and translates its
 * events into the app's own callback and reporting types. The constructor creates the library ad,
 * gives it the manager token as a local extra, and installs two listeners. One turns load, show,
 * video, close and click events into calls on an InterstitialAdReporter. The other forwards
 * per-source bidding and load results to reporting helpers, a shared fail-count map and an
 * optional source-status listener. Callers set a listener, call load, then call one of the show
 * overloads; hzAdInfo, inherited from the parent, is filled on show and shared with the reporter.
 */
package com.solvenex.ad.taku;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AdErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdInfoCopier;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdReportBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.CustomRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.core.FilterableAd;
import com.bytedance.sdk.commonsdk.biz.proguard.bidding.BiddingRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.InterstitialAdReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCAdSourceStatusListener;
import com.velvovel.crestgain.core.api.CMCNetworkConfirmInfo;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.interstitial.api.CMCInterstitial;
import com.velvovel.crestgain.interstitial.api.CMCInterstitialExListener;
import com.solvenex.ad.common.api.interstitial.OnHNInterstitialCallback;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adtype.AdSlotType;

/**
 * 插屏广告加载
 */
public class SHNInterstitialAd extends FilterableAd {
    /**
     * Selects full-screen over interstitial: it picks the slot type passed to the parent, the key
     * prefix for the show time, the ad type code from getAdType, and the flag given to the
     * reporter and the custom renderer.
     */
    private boolean isFull = false;
    private String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced by every three-argument show call and passed both to entryAdScenario and to the
     * show config; it stays empty until then.
     */
    private String scenarioId = ""; //广告场景id

    /**
     * Delegates with isFull false, so the slot is interstitial and getAdType returns 5.
     */
    public SHNInterstitialAd(Activity activity, String posId,  String customData) {
        this(activity, posId, customData, false);
    }

    public SHNInterstitialAd(Activity activity, String adSpaceId, String customData, boolean isFull) {
        // The slot type is computed inline because the super call must come first; the isFull
        // field is only assigned afterwards.
        super(activity, adSpaceId, (!isFull ? AdSlotType.INTERSTITIAL : AdSlotType.FULL_SCREEN)
                .getValue(), customData);
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.isFull = isFull;

        // Created before any listener exists, so setListener may come later; callbacks read
        // mOnHZInterstitialListener when they fire, and the null checks drop events that arrive
        // before setListener or after destroy.
        wmInterstitialAd = new CMCInterstitial(activity, adSpaceId);

        Map<String, Object> map = new HashMap<>();
        // The token is read once here, so a later token change is not seen by this ad object.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SHNAdManagerHolder.INSTANCE.getToken());
        wmInterstitialAd.setLocalExtra(map);

        wmInterstitialAd.setAdListener(new CMCInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mOnHZInterstitialListener != null) {
                    mOnHZInterstitialListener.notifyLoaded();
                }
            }


            @Override
            public void onInterstitialAdLoadFail(AdError wmAdError) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + wmAdError.getFullErrorInfo());
                if (mOnHZInterstitialListener != null) {
                    // The library error is copied field by field (code, description, platform code
                    // and platform message) into the app's error type.
                    mOnHZInterstitialListener.notifyLoadFailed(new YWAdError(wmAdError.getCode(), wmAdError.getDesc(),wmAdError.getPlatformCode(),wmAdError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdShow(CMCAdInfo cmcAdInfo) {
                // The prefix differs by isFull, and the transformed network id is appended, so
                // each network's interstitial and full-screen show times are stored under separate
                // keys in milliseconds.
                String saveTimeKey = isFull ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

                RiskSPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).put(saveTimeKey + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()), System.currentTimeMillis());
                // Marks an ad as showing in the shared manager; onInterstitialAdClose sets it back
                // to false.
                SHNAdManagerHolder.INSTANCE.setAdShow(true);
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo.getNetworkPlacementId());

                if (mOnHZInterstitialListener != null) {
                    // The copier fills hzAdInfo from the shown ad first, then the show, segment,
                    // request and source type fields are set explicitly from the same ad.
                    AdInfoCopier.copyAdInfo(cmcAdInfo,hzAdInfo);
                    hzAdInfo.setShowId(cmcAdInfo.getShowId());
                    // Appending "" turns the segment id into a string, e.g. 7 becomes "7".
                    hzAdInfo.setSegmentld(cmcAdInfo.getSegmentId() + "");
                    hzAdInfo.setRequestId(cmcAdInfo.getRequestId());
                    hzAdInfo.setAdSourceAdType(cmcAdInfo.getAdSourceAdType());
                    // checkValidAdCaches is queried twice, once for the eCPM grouping and once for
                    // the per-ad cache details.
                    hzAdInfo.setCachesAdCount(AdErrorReporter.INSTANCE.groupEcpmJson(wmInterstitialAd.checkValidAdCaches()));
                    hzAdInfo.setCachesAdInfo(AdErrorReporter.INSTANCE.buildCachesAdInfo(wmInterstitialAd.checkValidAdCaches()));
                    if (cmcAdInfo.getExtInfoMap() != null) {
                        try {
                            // The network request id comes from the extra map when the entry is
                            // present and is set to empty otherwise; a non-String value throws
                            // ClassCastException, which is caught and leaves the earlier value in
                            // place.
                            if (cmcAdInfo.getExtInfoMap().get(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                                hzAdInfo.setNetworkRequestId((String) cmcAdInfo.getExtInfoMap().get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                hzAdInfo.setNetworkRequestId("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // If reading the eCPM throws, a fixed fallback value is stored so the
                        // field is never left unset.
                        hzAdInfo.setEcpm(String.valueOf(cmcAdInfo.getEcpm()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hzAdInfo.setEcpm(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Defaults to 1 and becomes 2 for any nonzero isHeaderBiddingAdsource result,
                    // e.g. 0 gives 1 and 1 gives 2.
                    int priceType = 1;
                    if (cmcAdInfo.isHeaderBiddingAdsource() != 0) {
                        priceType = 2;
                    }
                    hzAdInfo.setPriceType(priceType);
                    hzAdInfo.setAdSpaceId(cmcAdInfo.getPlacementId());
                    hzAdInfo.setNetworkPlacementId(cmcAdInfo.getNetworkPlacementId());
                    hzAdInfo.setAdProviderKey(SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()));
                    hzAdInfo.setAdSourcesId(cmcAdInfo.getAdsourceId());
                    // Called only after every field above is filled, so the callback sees complete
                    // ad info.
                    mOnHZInterstitialListener.notifyShowed(hzAdInfo);
                }
                // These two steps run whether or not a listener is set; the cache info passed to
                // the filter update is the value stored in hzAdInfo, which is refreshed above only
                // when a listener exists.
                AdInfoManager.parserInterstitial(cmcAdInfo, getParserData(), isFull);
                getAdFilterNetworkPlacementIds(adSpaceId, getAdType(), hzAdInfo.getCachesAdInfo());
            }

            @Override
            public void onInterstitialAdVideoStart(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdVideoError(AdError wmAdError) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + wmAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + wmAdError.getDesc());
                if (mOnHZInterstitialListener != null) {
                    // This callback gets no ad info, so the fields come from topAdInfo, captured
                    // in show() just before the library show call; setAdInfo runs before
                    // notifyShowFailed so the reporter already holds the filled info.
                    hzAdInfo.setSegmentld(topAdInfo.getSegmentId() + "");
                    hzAdInfo.setRequestId(topAdInfo.getRequestId());
                    hzAdInfo.setAdSourceAdType(topAdInfo.getAdSourceAdType());
                    hzAdInfo.setCachesAdCount(AdErrorReporter.INSTANCE.groupEcpmJson(wmInterstitialAd.checkValidAdCaches()));
                    hzAdInfo.setCachesAdInfo(AdErrorReporter.INSTANCE.buildCachesAdInfo(wmInterstitialAd.checkValidAdCaches()));
                    try {
                        hzAdInfo.setEcpm(String.valueOf(topAdInfo.getEcpm()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hzAdInfo.setEcpm(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    int priceType = 1;
                    if (topAdInfo.isHeaderBiddingAdsource() != 0) {
                        priceType = 2;
                    }
                    hzAdInfo.setPriceType(priceType);
                    hzAdInfo.setAdSpaceId(topAdInfo.getPlacementId());
                    hzAdInfo.setNetworkPlacementId(topAdInfo.getNetworkPlacementId());
                    hzAdInfo.setAdProviderKey(SHNNetwork.transform(topAdInfo.getNetworkFirmId()));
                    hzAdInfo.setAdSourcesId(topAdInfo.getAdsourceId());
                    mOnHZInterstitialListener.setAdInfo(hzAdInfo);
                    mOnHZInterstitialListener.notifyShowFailed(new YWAdError(wmAdError.getCode(), wmAdError.getDesc(), wmAdError.getPlatformCode(), wmAdError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mOnHZInterstitialListener != null) {
                    // Only notifies the end; the showing flag stays set until the close callback.
                    mOnHZInterstitialListener.notifyEnd();
                }
            }

            @Override
            public void onInterstitialAdClose(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clears the flag set in onInterstitialAdShow, so the manager no longer treats an
                // ad as showing.
                SHNAdManagerHolder.INSTANCE.setAdShow(false);
                if (mOnHZInterstitialListener != null) {
                    mOnHZInterstitialListener.notifyClose();
                }
            }

            @Override
            public void onInterstitialAdClicked(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mOnHZInterstitialListener != null) {
                    // Clicks are always reported with false.
                    mOnHZInterstitialListener.notifyClicked(false);
                }
            }

            @Override
            public void onDownloadConfirm(Context context, CMCAdInfo cmcAdInfo, CMCNetworkConfirmInfo cmcNetworkConfirmInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDeeplinkCallback(CMCAdInfo cmcAdInfo, boolean b) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Each source callback wraps its work in try/catch so an exception in reporting or the
        // outside listener is printed rather than thrown back into the library.
        wmInterstitialAd.setAdSourceStatusListener(new CMCAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingAttempt(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFilled(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    // The key joins the placement id and the transformed network id, e.g. "p1" and
                    // "x" give "p1x"; a bidding fill resets that key's count to 0 and saves the
                    // whole map.
                    String key = cmcAdInfo.getPlacementId() + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId());
                    BiddingRecord.biddingFailCount.put(key, 0);
                    AdReportBuilder.INSTANCE.saveBiddingFailCount(BiddingRecord.biddingFailCount);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFail(CMCAdInfo cmcAdInfo, AdError adError) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo + "   " + adError);
                try {
                    String adUnitId = cmcAdInfo.getPlacementId();
                    // Only failures with eCPM 0 are counted; merge stores 1 for an absent key and
                    // adds 1 otherwise, e.g. two such failures in a row give 2, and the map is
                    // saved after each increment.
                    if (cmcAdInfo.getEcpm() == 0) {
                        BiddingRecord.biddingFailCount.merge(adUnitId + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()), 1, Integer::sum);
                        AdReportBuilder.INSTANCE.saveBiddingFailCount(BiddingRecord.biddingFailCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These two reports sit outside the try blocks, so an exception from them reaches
                // the library.
                AdReportBuilder.INSTANCE.reportAdEventWithError(cmcAdInfo, getAdType(), false, adError);
                AdErrorReporter.INSTANCE.reportAdError(cmcAdInfo, adError);
                try {
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingFail(
                                AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo),
                                AdErrorReporter.INSTANCE.toErrorInfo(adError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onAdSourceLoadFilled(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    // A load fill is reported with true, while both load and bidding failures are
                    // reported with false along with the error.
                    AdReportBuilder.INSTANCE.reportAdEventWithoutError(cmcAdInfo, getAdType(), true);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceLoadFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFail(CMCAdInfo cmcAdInfo, AdError adError) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    AdReportBuilder.INSTANCE.reportAdEventWithError(cmcAdInfo, getAdType(), false, adError);
                    AdErrorReporter.INSTANCE.reportAdError(cmcAdInfo, adError);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceLoadFail(
                                AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo),
                                AdErrorReporter.INSTANCE.toErrorInfo(adError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceAttempt(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceAttempt(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps the callback passed to setListener; it is null until setListener runs and again after
     * destroy.
     */
    private InterstitialAdReporter mOnHZInterstitialListener;
    private CMCInterstitial wmInterstitialAd;
    /**
     * Set in show() to the top cached ad just before showing; only onInterstitialAdVideoError
     * reads it.
     */
    private CMCAdInfo topAdInfo;

    public void load() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The load time is recorded before the request is issued, so it marks when loading
        // started.
        AdRiskReporter.INSTANCE.setLastFillTime(System.currentTimeMillis()); // 记录广告加载时间
        RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd();
    }

    public boolean isLoaded() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns false after destroy because the library ad reference is cleared there.
        return wmInterstitialAd != null && wmInterstitialAd.isAdReady();
    }

    private void loadAd() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (mOnHZInterstitialListener != null) {
            // The reporter's loading flag is set to false before the request goes out.
            mOnHZInterstitialListener.setLoading(false);
        }
        if (wmInterstitialAd != null) {
            wmInterstitialAd.load();
        }
    }

    //展示广告
    public void show() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The Activity reference is null until a show overload sets it; a missing, cleared,
        // destroyed or finishing Activity is reported through notifyLoadFailed with
        // ACTIVITY_IS_INVALID, and nothing is shown.
        if(mActivity==null||mActivity.get()==null||mActivity.get().isDestroyed()|| mActivity.get().isFinishing()){
            if(mOnHZInterstitialListener!=null){
                mOnHZInterstitialListener.notifyLoadFailed(YWAdError.ACTIVITY_IS_INVALID);
            }
            return;
        }
        //进入场景
        CMCInterstitial.entryAdScenario(adSpaceId, scenarioId);  //进入广告场景

        if (wmInterstitialAd != null && wmInterstitialAd.isAdReady()) {  //视频缓存成功后调用
            //曝光广告
            CMCShowConfig.Builder builder = new CMCShowConfig.Builder();
            builder.scenarioId(scenarioId);
            // The top ad is captured before show so a later playback error can be reported against
            // the ad that was chosen.
            topAdInfo = wmInterstitialAd.checkAdStatus().getCMCTopAdInfo();
            wmInterstitialAd.show(mActivity.get(), builder.build());
        } else {
            if (mOnHZInterstitialListener != null) {
                // An ad that is not ready is reported through notifyLoadFailed with AD_NOT_LOADED
                // rather than as a show failure.
                mOnHZInterstitialListener.notifyLoadFailed(YWAdError.AD_NOT_LOADED);
            }
        }
    }

    /**
     * 获取缓存的当前缓存最优的广告信息
     */
    @Nullable
    public Map<String, Object> getCacheTopAdInfo() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // checkAdStatus is called up to three times here; null is returned when the library ad is
        // gone or has no top ad.
        if (wmInterstitialAd != null &&
                wmInterstitialAd.checkAdStatus() != null &&
                wmInterstitialAd.checkAdStatus().getCMCTopAdInfo() != null) {
            return AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), wmInterstitialAd.checkAdStatus().getCMCTopAdInfo());
        }
        return null;
    }

    public void show(Activity activity) {
        // Delegates with empty custom data and, through the next overload, an empty scenario id.
        show(activity, "");
    }

    public void show(Activity activity, String customData) {
        show(activity, customData, "");
    }

    public void show(Activity activity, String customData, String scenarioId) {
        // The scenario and Activity must be stored and hzAdInfo initialised with the custom data
        // before show() reads them; the WeakReference keeps the ad from holding the Activity
        // alive.
        this.scenarioId = scenarioId;
        mActivity = new WeakReference<>(activity);
        initHzAdInfo(customData);
        show();
    }

    /**
     * 设置监听
     */
    public void setListener(OnHNInterstitialCallback onHZInterstitialListener) {
        // Each call replaces the previous wrapper; the new one shares hzAdInfo and receives the
        // isFull flag, so later fills of hzAdInfo are visible to it.
        mOnHZInterstitialListener = new InterstitialAdReporter(onHZInterstitialListener);
        mOnHZInterstitialListener.setAdInfo(hzAdInfo);
        mOnHZInterstitialListener.setFullScreen(isFull);
    }

    /**
     * 获取广告过滤渠道id
     */
    public List<String> getAdFilterNetworkPlacementIds() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns the parent's list as it stands; it is refreshed in onInterstitialAdShow through
        // the three-argument overload.
        return filterNetworkPlacementIds;
    }

    @Override
    public void destroy() {
        // After the references are cleared, load does nothing, isLoaded returns false, and show
        // reports nothing because the listener is null too.
        super.destroy();
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        wmInterstitialAd = null;
        mOnHZInterstitialListener = null;
    }


    /**
     * 渲染方式
     */
    public void setNativeAdCustomRender(int getAdLayoutType) {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A live Activity is needed for its application context, so this has no effect before a
        // show overload has stored one or after destroy.
        if (wmInterstitialAd != null && mActivity != null && mActivity.get() != null) {
            CustomRenderer customRenderer = new CustomRenderer(mActivity.get().getApplicationContext(), getAdLayoutType, isFull);
            wmInterstitialAd.setNativeAdCustomRender(customRenderer);
        }
    }


    private int getAdType() {
        // 2 stands for full-screen and 5 for interstitial; this code is passed to every report and
        // parameter builder in this class.
        return this.isFull ? 2 : 5;
    }

}
