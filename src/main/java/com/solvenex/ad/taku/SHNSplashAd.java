/*
 * Wraps one CMCSplashAd so the host app can load and show a splash ad through a single callback
 * type. The constructor builds the SDK ad with two listeners. The first passes load, show, click,
 * dismiss and failure events to the SplashAdBridge set by setListener. The second reports how each
 * ad source's bidding and loading turned out, and keeps per-source bidding failure counts in
 * BiddingCache. State shared across calls is mATSplashAd, mOnHZSplashListener, the inherited
 * hzAdInfo filled on show, and the localExtra map handed to the SDK. The expected order is
 * construct, optionally setLocalExtra, setListener, load, then a show overload once isLoaded is
 * true.
 */
package com.solvenex.ad.taku;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.banner.SplashAdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.bidding.BiddingCache;
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.FilterableAd;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdReportBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdInfoCopier;
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCAdSourceStatusListener;
import com.velvovel.crestgain.core.api.CMCNetworkConfirmInfo;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.splashad.api.CMCSplashAd;
import com.velvovel.crestgain.splashad.api.CMCSplashAdExtraInfo;
import com.velvovel.crestgain.splashad.api.CMCSplashExListener;
import com.solvenex.ad.common.api.splash.OnHNSplashCallback;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.common.bean.YWAdInfo;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platform.AdPlatform;

/**
 * Splash placement built on FilterableAd, from which adSpaceId, mActivity, hzAdInfo,
 * hzAdSourceStatusListener and filterNetworkPlacementIds are inherited.
 */
public class SHNSplashAd extends FilterableAd {
    private String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until setListener runs and again after destroy; every SDK callback checks it, so events
     * that arrive before setListener are dropped without notice.
     */
    private SplashAdBridge mOnHZSplashListener;
    /**
     * Created once in the constructor and nulled only by destroy, after which show, isLoaded and
     * getCacheTopAdInfo take their fallback branches.
     */
    private CMCSplashAd mATSplashAd;
    /**
     * Zero means no size was given; wherever these reach the SDK, a zero width becomes 1080 and a
     * zero height becomes 1920.
     */
    private int width = 0, height = 0;
    /**
     * The same map object the constructor passed to the SDK, kept so setLocalExtra can change only
     * the size entries and resend it without rebuilding the token and flag entries.
     */
    private Map<String, Object> localExtra;
    /**
     * Empty unless the four-argument show supplies a value; the two-argument show resets it to
     * empty.
     */
    private String scenarioId;

    /**
     * Everything is wired here, and mActivity.get() is passed straight to the SDK, so the
     * superclass must have stored a live Activity by the time super returns.
     */
    public SHNSplashAd(Activity activity, String adSpaceId, String sessionId) {
        super(activity, adSpaceId, AdPlatform.TAKU.getValue(), sessionId);
        scenarioId = "";
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        mATSplashAd = new CMCSplashAd(mActivity.get(), adSpaceId, new CMCSplashExListener() {
            @Override
            public void onDeeplinkCallback(CMCAdInfo cmcAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, CMCAdInfo cmcAdInfo, CMCNetworkConfirmInfo cmcNetworkConfirmInfo) {
            }

            @Override
            public void onAdDismiss(CMCAdInfo cmcAdInfo, CMCSplashAdExtraInfo cmcSplashAdExtraInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onAdDismissed();
                }
            }

            @Override
            public void onAdLoaded(boolean b) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onAdLoaded(b);
                }
            }

            @Override
            public void onAdShow(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mATSplashAd != null) {
                    RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo.getNetworkPlacementId());
                }
                // Stores the current time in milliseconds under a key made from the transformed
                // network id, so each network keeps only its latest show time; this runs even when
                // no listener is set.
                RiskSPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}) + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()), System.currentTimeMillis());
                // hzAdInfo is refreshed and reportShown fired only when a listener exists; the
                // bridge got this same hzAdInfo object in setListener, so it sees the values
                // written below.
                if (mOnHZSplashListener != null && mATSplashAd != null) {
                    AdInfoCopier.copyAdInfo(cmcAdInfo, hzAdInfo);
                    if (cmcAdInfo.getExtInfoMap() != null) {
                        try {
                            // A missing entry gives an empty request id; a cast failure is caught,
                            // leaving whatever copyAdInfo put there.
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
                        // If reading the eCPM throws, a fixed fallback string is stored instead,
                        // so the field is never left stale from an earlier show.
                        hzAdInfo.setEcpm(String.valueOf(cmcAdInfo.getEcpm()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        hzAdInfo.setEcpm(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Worked example: isHeaderBiddingAdsource() returning 0 gives price type 1;
                    // any other value, such as 1, gives 2.
                    hzAdInfo.setPriceType(cmcAdInfo.isHeaderBiddingAdsource() == 0 ? 1 : 2);
                    hzAdInfo.setShowId(cmcAdInfo.getShowId());
                    // Appending "" turns the numeric segment id into text, e.g. 12 becomes "12".
                    hzAdInfo.setSegmentld(cmcAdInfo.getSegmentId() + "");
                    hzAdInfo.setAdSpaceId(cmcAdInfo.getPlacementId());
                    hzAdInfo.setNetworkPlacementId(cmcAdInfo.getNetworkPlacementId());
                    hzAdInfo.setAdProviderKey(SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()));
                    hzAdInfo.setRequestId(cmcAdInfo.getRequestId());
                    hzAdInfo.setAdSourceAdType(cmcAdInfo.getAdSourceAdType());
                    // checkValidAdCaches is queried twice, once for the grouped eCPM count and
                    // once for the grouped cache info on the next line.
                    hzAdInfo.setCachesAdCount(AdErrorReporter.INSTANCE.groupEcpmJson(mATSplashAd.checkValidAdCaches()));
                    hzAdInfo.setCachesAdInfo(AdErrorReporter.INSTANCE.groupCachesInfo(mATSplashAd.checkValidAdCaches()));
                    hzAdInfo.setAdSourcesId(cmcAdInfo.getAdsourceId());
                    mOnHZSplashListener.reportShown(hzAdInfo);
                }
                // Runs whether or not a listener is set, unlike the block above.
                AdInfoManager.parserSplash(cmcAdInfo, getParserData());
                // Uses the caches info just written when a listener exists; without one, hzAdInfo
                // still holds whatever an earlier show left.
                getAdFilterNetworkPlacementIds(adSpaceId, getAdType(), hzAdInfo.getCachesAdInfo());
            }

            @Override
            public void onAdClick(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.notifyClick(false);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.reportLoadFailed(YWAdError.AD_LOAD_TIMEOUT);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getFullErrorInfo());
                if (mOnHZSplashListener != null) {
                    // The SDK error's code, description, platform code and platform message are
                    // copied in that order into the app-level error type.
                    mOnHZSplashListener.reportLoadFailed(new YWAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }

            }
        }, 5000);
        // Built before any setLocalExtra call can happen, so width and height are still 0 here and
        // the SDK first receives 1080 and 1920.
        Map<String, Object> map = new HashMap<String, Object>();

        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SHNAdManagerHolder.INSTANCE.getToken());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width == 0 ? 1080 : width);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height == 0 ? 1920 : height);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        mATSplashAd.setLocalExtra(map);
        localExtra = map;
        // Each callback below wraps its reporting in try/catch, so a failure in reporting or
        // counting never propagates back into the SDK.
        mATSplashAd.setAdSourceStatusListener(new CMCAdSourceStatusListener() {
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
            public void onAdSourceBiddingFail(CMCAdInfo cmcAdInfo, AdError adError) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    // Key is placement id followed by transformed network name; placement "p1" on
                    // a network transformed to "X" gives "p1X".
                    String cacheKey = cmcAdInfo.getPlacementId() + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId());
                    // Only zero-eCPM bidding failures count; merge with Integer::sum turns an
                    // absent entry into 1 and a 1 into 2, and the whole map is persisted after
                    // each change.
                    if (cmcAdInfo.getEcpm() == 0) {
                        BiddingCache.biddingFailCount.merge(cacheKey, 1, Integer::sum);
                        AdReportBuilder.INSTANCE.persistBiddingFails(BiddingCache.biddingFailCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Kept in its own try so the failure is still reported and recorded even when the
                // counting step above threw.
                try {
                    AdReportBuilder.INSTANCE.reportAdEventWithError(cmcAdInfo, getAdType(), false, adError);
                    AdErrorReporter.INSTANCE.recordError(cmcAdInfo, adError);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingFail(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo), AdErrorReporter.INSTANCE.toYWAdError(adError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFilled(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    String cacheKey = cmcAdInfo.getPlacementId() + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId());
                    // A successful bid resets the same key to 0 rather than removing it, then
                    // persists the map, so the next zero-eCPM failure starts counting from 1
                    // again.
                    BiddingCache.biddingFailCount.put(cacheKey, 0);
                    AdReportBuilder.INSTANCE.persistBiddingFails(BiddingCache.biddingFailCount);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceBiddingFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo));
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
                    AdErrorReporter.INSTANCE.recordError(cmcAdInfo, adError);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceLoadFail(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo), AdErrorReporter.INSTANCE.toYWAdError(adError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFilled(CMCAdInfo cmcAdInfo) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmcAdInfo);
                try {
                    // Fills are reported with the flag true, while both failure paths above pass
                    // false together with the error.
                    AdReportBuilder.INSTANCE.reportAdEventWithoutError(cmcAdInfo, getAdType(), true);
                    if (hzAdSourceStatusListener != null) {
                        hzAdSourceStatusListener.onAdSourceLoadFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), cmcAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Superclass teardown runs first; nulling the listener afterwards stops any late SDK
        // callback from reaching the app.
        super.destroy();
        mATSplashAd = null;
        mOnHZSplashListener = null;
    }

    /**
     * Returns the inherited list as it currently stands; the three-argument call in onAdShow is
     * the only place in this class that passes it new data.
     */
    public List<String> getAdFilterNetworkPlacementIds() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return filterNetworkPlacementIds;
    }

    @Nullable
    public Map<String, Object> getCacheTopAdInfo() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Yields null after destroy, or when the SDK reports no status or no top ad; otherwise the
        // top cached ad is converted with ad type 3.
        return mATSplashAd != null && mATSplashAd.checkAdStatus() != null && mATSplashAd.checkAdStatus().getCMCTopAdInfo() != null ? AdErrorReporter.INSTANCE.buildAdInfoParams(getAdType(), mATSplashAd.checkAdStatus().getCMCTopAdInfo()) : null;
    }

    private int getAdType() {
        // Constant ad type passed to every report and conversion made by this class.
        return 3;
    }

    public boolean isLoaded() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // False after destroy, since mATSplashAd is null by then.
        return mATSplashAd != null && mATSplashAd.isAdReady();
    }

    public void load() {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The time is stamped when the request starts, before loadAd, not when an ad actually
        // fills.
        AdRiskReporter.INSTANCE.setLastFillTime(System.currentTimeMillis());
        mATSplashAd.loadAd();
    }

    public void setListener(OnHNSplashCallback listener) {
        // Each call replaces the previous bridge, so only the latest callback receives events.
        mOnHZSplashListener = new SplashAdBridge(listener);
        mOnHZSplashListener.setAdInfo(hzAdInfo);
    }

    public void setLocalExtra(@Nullable Map<String, ?> localExtras) {
        if (localExtras != null) {
            try {
                // Both size keys must map to Integer; a missing key or another type makes the
                // unboxing or cast throw, which is rethrown as RuntimeException, and width may
                // already be updated when height fails.
                this.width = (Integer) localExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.height = (Integer) localExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The constructor already handed the SDK its extras; the new size goes in with them.
            localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width == 0 ? 1080 : width);
            localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height == 0 ? 1920 : height);
            // Resends the whole map, so the token and flag entries set in the constructor go with
            // the new size.
            mATSplashAd.setLocalExtra(localExtra);
        }
    }

    public void show(ViewGroup adContainer) {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // After destroy, show reports an invalid-object error through the listener instead of
        // touching the SDK.
        if (mATSplashAd == null) {
            if (mOnHZSplashListener != null) {
                mOnHZSplashListener.reportLoadFailed(YWAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // The scenario is entered before the readiness check, so it is recorded even when the show
        // then fails with not loaded.
        CMCSplashAd.entryAdScenario(adSpaceId, scenarioId);
        if (mATSplashAd.isAdReady()) {
            CMCShowConfig.Builder builder = new CMCShowConfig.Builder();
            builder.scenarioId(scenarioId);
            mATSplashAd.show(mActivity.get(), adContainer, null, builder.build());
        } else {
            if (mOnHZSplashListener != null) {
                // A not-ready ad is reported as a load failure; no new load is started here, so
                // the caller must call load again.
                mOnHZSplashListener.reportLoadFailed(YWAdError.AD_NOT_LOADED);
            }
        }
    }

    public void show(ViewGroup adContainer, String providerKey) {
        // Clears any scenario left from an earlier four-argument show.
        scenarioId = "";
        // initHzAdInfo runs before showing so hzAdInfo carries this provider key by the time
        // onAdShow fills the rest.
        initHzAdInfo(providerKey);
        show(adContainer);
    }

    public void show(Activity activity, ViewGroup adContainer, String providerKey) {
        // An empty scenario id is passed through.
        show(activity, adContainer, providerKey, "");
    }

    public void show(Activity activity, ViewGroup adContainer, String providerKey, String scenarioId) {
        this.scenarioId = scenarioId;
        // Replaces the Activity reference used by show, which passes mActivity.get() to the SDK;
        // the SDK ad itself was created with the constructor's Activity.
        this.mActivity = new WeakReference<>(activity);
        initHzAdInfo(providerKey);
        show(adContainer);
    }

}
