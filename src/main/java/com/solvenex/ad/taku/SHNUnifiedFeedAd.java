/*
 * Wraps a CMCNative native-ad loader for one ad space and hands each ready ad to the caller as a
 * one-item list holding an SHNFeedAd. The constructor builds the loader with a load listener and a
 * per-source status listener. Each load overload stores a scenario id, then either serves an ad
 * already in the cache or starts a new request, and both paths end in loadFeedBack, which checks
 * the Activity and the cache before wrapping the ad. setListener has to run before a load
 * completes, or the ad is not handed out. The per-source callbacks report events, record errors,
 * forward info to hzAdSourceStatusListener and keep a bidding-fail counter keyed by placement and
 * network.
 */
package com.solvenex.ad.taku;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.feed.FeedLoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdReportBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.base.YWBaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.FeedLoadAdapter;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCAdSourceStatusListener;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.nativead.api.CMCNative;
import com.velvovel.crestgain.nativead.api.CMCNativeNetworkListener;
import com.velvovel.crestgain.nativead.api.CMCNativeView;
import com.velvovel.crestgain.nativead.api.NativeAd;
import com.solvenex.ad.common.SDKContext;
import com.solvenex.ad.common.api.feed.OnHZFeedLoadCallBack;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.risk.core.utils.RiskLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platform.PlatformInfo;

public class SHNUnifiedFeedAd extends YWBaseAd {

    /**
     * Owns the request and the ad cache. It is created once in the constructor, and every later
     * method reads its status through checkAdStatus().
     */
    private CMCNative atNative;
    private String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Used in loadFeedBack both to enter the scenario and to build the show config. Every load
     * overload overwrites it, so a value never carries over from an earlier call.
     */
    private String scenarioId = "";
    /**
     * Public, and returned unchanged by getAdFilterNetworkPlacementIds. This class never assigns
     * it, so the getter gives null unless other code sets the field.
     */
    public List<String> filterNetworkPlacementIds = null;
    /**
     * Set only by setListener, as a FeedLoadAdapter around the caller's callback. While it is
     * null, load results and failures are only logged.
     */
    private FeedLoadCallback mOnHZFeedLoadListener;

    /**
     * 广告数量
     */
    private int mAdCount;
    /**
     * Chosen by the caller, with 0 from the short constructor. It is mapped by getNativeAdType and
     * also passed to FeedLoadAdapter and SHNFeedAd.
     */
    public int adFeedType;

    /**
     * Delegates with adType 0, which getNativeAdType maps to 6.
     */
    public SHNUnifiedFeedAd(Activity activity, String adSpaceId, String placeId) {
        this(activity, adSpaceId, placeId, 0);
    }

    public SHNUnifiedFeedAd(Activity activity, String adSpaceId, String placeId, int adType) {
        super(activity, adSpaceId, PlatformInfo.INSTANCE.getPlatformName(), placeId);
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        hzAdInfo.setAdTogether(SHNAdManagerHolder.INSTANCE.getAdTogether());
        adFeedType = adType;
        // Initial extras for the loader: one entry is 340 dp converted to pixels for the
        // Activity's density, and the other is 0. setAdSize later replaces this whole map rather
        // than adding to it.
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put(StringDecoder.decode(new byte[]{},new byte[]{}), SDKContext.dp2px(mActivity.get(), 340));
        localExtras.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        Log.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        // A successful load does not deliver an ad directly. It calls loadFeedBack, which
        // re-checks the cache and the Activity first.
        atNative = new CMCNative(activity, adSpaceId, new CMCNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                loadFeedBack();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getDesc());
                // Converts the SDK error into a YWAdError, copying its code, description, platform
                // code and platform message.
                if (mOnHZFeedLoadListener != null)
                    mOnHZFeedLoadListener.onLoadFailed(hzAdInfo, new YWAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
            }
        });
        atNative.setLocalExtra(localExtras);
        // Each callback wraps its reporting in try/catch, so an exception in reporting or in the
        // outer listener is printed instead of escaping into the SDK's callback.
        atNative.setAdSourceStatusListener(new CMCAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(CMCAdInfo cmcAdSource) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + cmcAdSource);
                try {
                    if (hzAdSourceStatusListener != null)
                        hzAdSourceStatusListener.onAdSourceAttempt(AdErrorReporter.INSTANCE.buildAdInfoParams(getNativeAdType(), cmcAdSource));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFilled(CMCAdInfo cmcAdSource) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + cmcAdSource);
                int type = getNativeAdType();
                try {

                    // A fill is reported with the success flag true and no error. The failure
                    // callbacks pass false together with the AdError.
                    AdReportBuilder.INSTANCE.reportAdEventWithoutError(cmcAdSource, type,true);
                    if (hzAdSourceStatusListener != null)
                        hzAdSourceStatusListener.onAdSourceLoadFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(getNativeAdType(), cmcAdSource));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceLoadFail(CMCAdInfo cmcAdSource, AdError adError) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + cmcAdSource);
                try {
                    int type = getNativeAdType();
                    AdReportBuilder.INSTANCE.reportAdEvent(cmcAdSource, type,false, adError);
                    // A failure is both reported as an event and recorded separately through
                    // AdErrorReporter before the outer listener hears of it.
                    AdErrorReporter.INSTANCE.recordAdError(cmcAdSource, adError);
                    if (hzAdSourceStatusListener != null)
                        hzAdSourceStatusListener.onAdSourceLoadFail(AdErrorReporter.INSTANCE.buildAdInfoParams(type, cmcAdSource), AdErrorReporter.INSTANCE.toAdErrorInfo(adError));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(CMCAdInfo cmcAdSource) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + cmcAdSource);
                try {

                    if (hzAdSourceStatusListener != null)
                        hzAdSourceStatusListener.onAdSourceBiddingAttempt(AdErrorReporter.INSTANCE.buildAdInfoParams(getNativeAdType(), cmcAdSource));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFilled(CMCAdInfo cmcAdSource) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + cmcAdSource);
                try {
                    // The key joins the placement id with the transformed network firm id. The
                    // bidding-fail callback builds it the same way, so both update the same
                    // counter entry.
                    String placeId = cmcAdSource.getPlacementId() + SHNNetwork.transform(cmcAdSource.getNetworkFirmId());
                    // A filled bid resets that source's counter to 0, and the whole map is saved
                    // again.
                    biddingFailCount.put(placeId, 0);
                    AdReportBuilder.INSTANCE.saveBiddingFailCount(biddingFailCount);
                    if (hzAdSourceStatusListener != null)
                        hzAdSourceStatusListener.onAdSourceBiddingFilled(AdErrorReporter.INSTANCE.buildAdInfoParams(getNativeAdType(), cmcAdSource));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSourceBiddingFail(CMCAdInfo cmcAdSource, AdError adError) {
                RiskLogUtils.d(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + cmcAdSource);
                try {
                    String placeId = cmcAdSource.getPlacementId() + SHNNetwork.transform(cmcAdSource.getNetworkFirmId());
                    // Only failures with an eCPM of exactly 0.0 are counted. For example, two such
                    // failures take an absent key to 1 and then 2, and a later bidding fill sets
                    // it back to 0.
                    if (cmcAdSource.getEcpm() == 0.0) {
                        biddingFailCount.merge(placeId, 1, Integer::sum);
                        AdReportBuilder.INSTANCE.saveBiddingFailCount(biddingFailCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is a separate try block, so an exception while counting still lets the
                // event report and the listener call run.
                try {
                    int type = getNativeAdType();
                    AdReportBuilder.INSTANCE.reportAdEvent(cmcAdSource, type,false, adError);
                    AdErrorReporter.INSTANCE.recordAdError(cmcAdSource, adError);
                    if (hzAdSourceStatusListener != null)
                        hzAdSourceStatusListener.onAdSourceBiddingFail(AdErrorReporter.INSTANCE.buildAdInfoParams(getNativeAdType(), cmcAdSource), AdErrorReporter.INSTANCE.toAdErrorInfo(adError));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void loadFeedAd(boolean reLoad) {
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        // The fill time is recorded before either branch, so it is updated even when a cached ad
        // is served.
        AdRiskReporter.INSTANCE.setLastFillTime(System.currentTimeMillis());
        Log.e(TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + reLoad);
        // With reLoad true and a ready cache, the ad is delivered at once through loadFeedBack and
        // no request is made. Otherwise a new request starts, and its result comes back through
        // onNativeAdLoaded.
        if (reLoad) {
            if (atNative != null && atNative.checkAdStatus().isReady()) {//有缓存可用直接取广告
                Log.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + atNative.checkAdStatus().isReady());
                loadFeedBack();
                return;
            }

        }
        if (atNative != null)
            atNative.makeAdRequest();
    }

    /*
     *
     * @Description 广告加载回调
     */
    private void loadFeedBack() {
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        // Without a listener nobody takes the ad, so it stays in the cache (as the load-fail callback checks too).
        if (mOnHZFeedLoadListener == null) return;
        if (mActivity != null && mActivity.get() != null) {
            // The scenario is entered before the readiness check, so it is recorded even when no
            // ad is available.
            CMCNative.entryAdScenario(adSpaceId, scenarioId);
            // A cache that is not ready ends as a load failure instead of starting a new request.
            if (atNative.checkAdStatus().isReady()) {
                CMCShowConfig.Builder builder = new CMCShowConfig.Builder();
                builder.scenarioId(scenarioId);
                // Takes the ad from the cache with a show config carrying the current scenario id.
                // A null result is reported as a failure.
                NativeAd nativeAd = atNative.getNativeAd(builder.build());
                if (nativeAd != null) {
                    RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (mActivity == null || mActivity.get() == null) {
                        mOnHZFeedLoadListener.onLoadFailed(hzAdInfo, new YWAdError("", StringDecoder.decode(new byte[]{},new byte[]{}), "", ""));
                        return;//广告请求时有可能销毁Activity
                    }
                    // The view is bound to the Activity as it is at delivery time, not at
                    // construction.
                    CMCNativeView atNativeView = new CMCNativeView(mActivity.get());
                    List hzAdContainer = new ArrayList<>();
                    // The wrapper gets this loader, the taken ad, the view, the shared ad info,
                    // both ids and the feed type. The list handed to the callback holds exactly
                    // this one item.
                    SHNFeedAd atUnifiedNativeAd = new SHNFeedAd(this, atNative, nativeAd, atNativeView, hzAdInfo, adSpaceId, placeId, adFeedType);
                    hzAdContainer.add(atUnifiedNativeAd);
                    mOnHZFeedLoadListener.onFeedLoaded(hzAdContainer);
                } else {
                    RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    mOnHZFeedLoadListener.onLoadFailed(hzAdInfo, new YWAdError("", StringDecoder.decode(new byte[]{},new byte[]{}), "", ""));
                }
            } else {
                RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                mOnHZFeedLoadListener.onLoadFailed(hzAdInfo, new YWAdError("", StringDecoder.decode(new byte[]{},new byte[]{}), "", ""));
            }
        } else {
            // Reached when the Activity reference is missing or cleared; the failure is reported
            // without touching the cache.
            mOnHZFeedLoadListener.onLoadFailed(hzAdInfo, new YWAdError("", StringDecoder.decode(new byte[]{},new byte[]{}), "", ""));
        }
    }

    public void setListener(OnHZFeedLoadCallBack callBack) {
        // The adapter captures adFeedType when setListener is called.
        this.mOnHZFeedLoadListener = new FeedLoadAdapter(adFeedType, callBack);
    }

    public void load() {
        // Clears any scenario left from an earlier load before requesting.
        scenarioId = "";
        loadFeedAd(false);
    }

    public void load(String scenarioId) {
        this.scenarioId = scenarioId;
        loadFeedAd(false);
    }

    /**
     * The only overload that can take the cached path; the other two always pass false and so
     * always start a request.
     */
    public void load(String scenarioId, boolean reLoad) {
        this.scenarioId = scenarioId;
        loadFeedAd(reLoad);
    }

    /**
     * 注意！！！
     * 返回是否有缓存数据
     */
    public boolean isLoaded() {
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        // Checks the cache only and starts no request. It is false when the loader or its status
        // is null.
        return atNative!=null && atNative.checkAdStatus()!=null && atNative.checkAdStatus().isReady();
    }

    @Override
    public void destroy() {
        super.destroy();
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    public int getNativeAdType() {
        // Maps the feed type 2 to 8 and 1 to 7. Any other value, including 0 or a negative number,
        // maps to 6.
        return this.adFeedType == 2 ? 8 : adFeedType == 1 ? 7 : 6;
    }

    /**
     * 屏幕宽度（dp，四舍五入）
     */
    public static int screenWidthAsIntDips(Context context) {
        // Pixels divided by density, plus 0.5 and then truncation, rounds half up for positive
        // widths. For example, 1080 px at density 2.75 gives 392.73, plus 0.5 is 393.23, which
        // becomes 393.
        return (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Nullable
    public Map<String, Object> getCacheTopAdInfo() {
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        // Returns null when the loader, its status or the top cached ad info is missing. Otherwise
        // it builds the same parameter map the status callbacks send, using the current feed type.
        if (atNative != null && atNative.checkAdStatus() != null && atNative.checkAdStatus().getCMCTopAdInfo() != null) {
            int type = getNativeAdType();
            return AdErrorReporter.INSTANCE.buildAdInfoParams(type, atNative.checkAdStatus().getCMCTopAdInfo());
        } else {
            return null;
        }
    }

    public List<String> getAdFilterNetworkPlacementIds() {
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        return filterNetworkPlacementIds;
    }

    /**
     * Stores the count in mAdCount.
     */
    public void setAdCount(int adCount) {
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        mAdCount = adCount;
    }

    /**
     * Replaces the whole extras map, so the constructor's 340 dp entry is dropped. Width and
     * height are given in dp and converted to pixels, and three more entries are fixed: 0, -2 and
     * the holder's token. mActivity must still hold an Activity here.
     */
    public void setAdSize(int viewWidth, int viewHeight) {
        RiskLogUtils.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put(StringDecoder.decode(new byte[]{},new byte[]{}), SDKContext.dp2px(mActivity.get(), viewWidth));
        localExtras.put(StringDecoder.decode(new byte[]{},new byte[]{}), SDKContext.dp2px(mActivity.get(), viewHeight));
        localExtras.put(StringDecoder.decode(new byte[]{},new byte[]{}),0);
        localExtras.put(StringDecoder.decode(new byte[]{},new byte[]{}),-2);
        localExtras.put(StringDecoder.decode(new byte[]{},new byte[]{}),SHNAdManagerHolder.INSTANCE.getToken());
        atNative.setLocalExtra(localExtras);
    }
}
