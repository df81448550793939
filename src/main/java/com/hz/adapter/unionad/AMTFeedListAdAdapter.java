/*
 * Adapts a feed ad network to a mediation framework's native-ad interface, serving either native
 * ads or template (express) ads depending on a unit type read from the extras. Both entry points,
 * startBiddingRequest for client-side bidding and loadCustomNetworkAd for a normal or cache-served
 * load, first fill the instance fields through readExtrasData and reject an empty slot id through
 * verify. preLoadAD then initialises the SDK and calls one of the two loaders. Their callbacks
 * report to toponAdBiddingForC2S when it is set, and to mLoadListener otherwise. A bid win leaves
 * the first ad cached in AMTInitManager under an id, and a later loadCustomNetworkAd whose cache
 * id carries the expected prefix returns that cached ad instead of requesting again.
 */
package com.hz.adapter.unionad;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.aggmoread.sdk.client.AMAdInterface;
import com.aggmoread.sdk.client.AMAdLoadSlot;
import com.aggmoread.sdk.client.AMAdLoader;
import com.aggmoread.sdk.client.AMAdSize;
import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.AMSdk;
import com.aggmoread.sdk.client.AMVideoConfigs;
import com.aggmoread.sdk.client.feedlist.AMExpressAd;
import com.aggmoread.sdk.client.feedlist.AMExpressAdListener;
import com.aggmoread.sdk.client.feedlist.AMNativeAd;
import com.aggmoread.sdk.client.feedlist.AMNativeAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAdapter;
import com.hz.adapter.unionad.bidding.AMTATBiddingInfo;
import com.hz.adapter.unionad.bidding.BiddingHelper;
import com.hz.adapter.unionad.bidding.ToponAdBiddingForC2S;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AMTFeedListAdAdapter extends CustomNativeAdapter {
    private final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * Listener handed in by startBiddingRequest; the wrapper built there forwards every bid result
     * to it.
     */
    private CMCBiddingListener mBiddingListener;
    /**
     * Ad count asked from the SDK; the shown code only reads it, so each request asks for one ad.
     */
    private int requestNum = 1;
    /**
     * Rebuilt on each readExtrasData call from the slot id and a random UUID, and used to tag log
     * lines.
     */
    private String request_id;
    /**
     * Read from serverExtras only; when it starts with the expected prefix, loadCustomNetworkAd
     * serves a cached bid ad instead of loading.
     */
    private String server_cacheId;
    private boolean isSupportVideo = false;
    /**
     * The int flags from here on use 1 for on; getVideoOptions turns each one except videoAutoPlay
     * into a boolean by comparing with 1, and readExtrasData may override each from the extras.
     */
    private int videoMuted = 1;
    private int videoAutoPlay = 1;
    private int needProgressBar = 0;
    private int enableUserControl = 0;
    private int enableDetailPage = 1;
    private int needCoverImage = 0;
    private String slotId;
    /**
     * The value 2 selects template ads in preLoadAD; any other value, including the default 1,
     * selects native ads.
     */
    private int unitType = 1;
    /**
     * The first ad of the latest successful load, of either kind, kept so getNetworkInfoMap can
     * report its extras.
     */
    private AMAdInterface amAdInterface;
    /**
     * Non-null only after startBiddingRequest; its presence is what sends load results to the
     * bidding path rather than to mLoadListener.
     */
    private ToponAdBiddingForC2S toponAdBiddingForC2S;

    /**
     * Builds the video options shared by both loaders from the current flag fields, so
     * readExtrasData must run first. videoAutoPlay passes through as an int policy, and
     * detail-page muting is always on. With the defaults (muted 1, detail page 1, the others 0)
     * the result autoplays muted and enables the detail page, with no user control, cover image or
     * progress bar.
     */
    private AMVideoConfigs getVideoOptions() {
        AMVideoConfigs.Builder builder = new AMVideoConfigs.Builder();
        builder.setAutoPlayMuted(videoMuted == 1);
        builder.setAutoPlayPolicy(videoAutoPlay);
        builder.setEnableDetailPage(enableDetailPage == 1);
        builder.setDetailPageMuted(true);
        builder.setEnableUserControl(enableUserControl == 1);
        builder.setNeedCoverImage(needCoverImage == 1);
        builder.setNeedProgressBar(needProgressBar == 1);
        AMVideoConfigs option = builder.build();
        return option;
    }

    /**
     * Requests native feed ads for slotId; it relies on readExtrasData having set slotId and the
     * video flags.
     */
    private void loadFeedNativeAds(Context context) {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotId);
        AMAdLoadSlot amAdLoadSlot = new AMAdLoadSlot.Builder().setSlotId(slotId).setAdCount(requestNum).setVideoConfig(getVideoOptions()).build();
        AMAdLoader adLoader = AMSdk.makeAdLoader(amAdLoadSlot);
        // When no loader is returned, the request ends here and neither listener is called.
        if (adLoader != null) {
            adLoader.loadNativeAd(context, new AMNativeAdListener() {
                // 广告加载失败
                @Override
                public void onAdLoadFail(AMError error) {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + error);
                    // In bidding mode a failure is reported as a lost bid; otherwise the numeric
                    // SDK error code is passed to the load listener as a string.
                    if (toponAdBiddingForC2S != null) {
                        toponAdBiddingForC2S.noticeBiddingLose(error);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(String.valueOf(error.code), error.msg);
                    }
                }

                // 广告加载成功
                @Override
                public void onAdLoaded(List<AMNativeAd> ad) {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ad);
                    // A null or empty list counts as a failure, reported with a null error in
                    // bidding mode and with an empty code otherwise.
                    if (ad == null || ad.isEmpty()) {
                        if (toponAdBiddingForC2S != null) {
                            toponAdBiddingForC2S.noticeBiddingLose(null);
                        } else if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Only the first ad feeds bidding and getNetworkInfoMap, while the non-bidding
                    // branch below wraps every returned ad.
                    AMNativeAd amNativeAd = ad.get(0);
                    amAdInterface = amNativeAd;
                    if (toponAdBiddingForC2S != null) {//C2S竞价
                        // The price from BiddingHelper is stored in AMTInitManager along with a
                        // wrapper, and the returned adInfoId is later given back as the cache id
                        // that loadCustomNetworkAd looks up. The wrapper stored there is a
                        // separate instance from the one handed to noticeBiddingPrice, and the
                        // stored one is what a cache load returns.
                        String ad_ecpm = BiddingHelper.getAdEcpm(amNativeAd);
                        String adInfoId = AMTInitManager.getInstance().putATBiddingInfo(slotId, new AMTNativeAd(context, amNativeAd), ad_ecpm, null);
                        AMTNativeAd customNativeAd = new AMTNativeAd(context, amNativeAd);
                        toponAdBiddingForC2S.noticeBiddingPrice(ad_ecpm, slotId, adInfoId, amNativeAd, customNativeAd);
                    } else {//非C2S
                        // Each ad becomes its own AMTNativeAd, and the whole array goes to the
                        // listener in one call.
                        List<CustomNativeAd> customNativeAds = new ArrayList<CustomNativeAd>();
                        for (AMNativeAd template : ad) {
                            CustomNativeAd customNativeAd = new AMTNativeAd(context, template);
                            customNativeAds.add(customNativeAd);
                        }
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(customNativeAds.toArray(new CustomNativeAd[customNativeAds.size()]));
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow as loadFeedNativeAds but for template ads, with the requested size set to the
     * parent's width and a content-wrapping height.
     */
    private void loadFeedTempleteAds(Context activity) {
        //define ad Size
        AMAdSize amAdSize = new AMAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        AMAdLoadSlot amAdLoadSlot = new AMAdLoadSlot.Builder().setSlotId(slotId).setAMAdSize(amAdSize).setAdCount(requestNum).setVideoConfig(getVideoOptions()).build();
        AMAdLoader adLoader = AMSdk.makeAdLoader(amAdLoadSlot);
        if (adLoader != null) {
            adLoader.loadExpressAd(activity, new AMExpressAdListener() {
                // 广告加载失败
                @Override
                public void onAdLoadFail(AMError error) {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + error);
                    // Failure routing matches the native path: a lost bid in bidding mode,
                    // otherwise the error code as a string.
                    if (toponAdBiddingForC2S != null) {
                        toponAdBiddingForC2S.noticeBiddingLose(error);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(String.valueOf(error.code), error.msg);
                    }
                }

                @Override
                public void onAdLoaded(List<AMExpressAd> ad) {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ad);
                    // A non-empty list either prices the first ad for bidding or wraps all ads; a
                    // null or empty list becomes a lost bid with a null error, or a load error
                    // with an empty code.
                    if (ad != null && !ad.isEmpty()) {
                        AMExpressAd templete = ad.get(0);
                        amAdInterface = templete;
                        if (toponAdBiddingForC2S != null) {//C2S竞价
                            String ad_ecpm = BiddingHelper.getAdEcpm(templete);
                            // As in the native path, the cache entry and the bid notice get
                            // separate AMTExpressAd wrappers around the same template ad.
                            String adInfoId = AMTInitManager.getInstance().putATBiddingInfo(slotId, new AMTExpressAd(activity, templete), ad_ecpm, null);
                            AMTExpressAd customNativeAd = new AMTExpressAd(activity, templete);
                            toponAdBiddingForC2S.noticeBiddingPrice(ad_ecpm, slotId, adInfoId, templete, customNativeAd);

                        } else {//非C2S
                            List<CustomNativeAd> customNativeAds = new ArrayList<CustomNativeAd>();
                            for (AMExpressAd template : ad) {
                                CustomNativeAd customNativeAd = new AMTExpressAd(activity, template);
                                customNativeAds.add(customNativeAd);
                            }
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded(customNativeAds.toArray(new CustomNativeAd[customNativeAds.size()]));
                            }
                        }
                    } else if (toponAdBiddingForC2S != null) {
                        toponAdBiddingForC2S.noticeBiddingLose(null);
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
    }


    /**
     * Initialises the SDK before each load, then picks the loader from unitType: 2 gives template
     * ads, anything else native ads. The loaders take their settings from the fields set by
     * readExtrasData.
     */
    private void preLoadAD(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, boolean isBidding) {
        //初始化SDK
        AMTAdapterGlobal.initSDK(context);
        if (unitType == 2) {
            //templete
            loadFeedTempleteAds(context);
        } else {
            //origin
            loadFeedNativeAds(context);
        }
    }

    /**
     * Copies slot id, unit type, cache id and video flags from the extras into fields. Each int
     * lookup passes the field's current value as its default, so a key missing from both maps
     * keeps whatever the previous call or the initial value left; on a fresh instance, for
     * example, unitType stays 1. isBidding only reaches the log lines.
     */
    private void readExtrasData(Map<String, Object> serverExtras, Map<String, Object> localExtras, boolean isBidding) {
        slotId = AMTAdapterGlobal.getValueByKey(serverExtras, localExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // A fresh UUID per call keeps the ids of two loads on the same slot distinct.
        request_id = slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + UUID.randomUUID().toString();
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + isBidding + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + serverExtras);
        unitType = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), unitType);
        // Passing null for localExtras restricts this lookup to serverExtras.
        server_cacheId = AMTAdapterGlobal.getValueByKey(serverExtras, null, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        videoMuted = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), videoMuted);
        videoAutoPlay = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), videoAutoPlay);
        needProgressBar = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), needProgressBar);
        enableUserControl = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), enableUserControl);
        enableDetailPage = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), enableDetailPage);
        needCoverImage = AMTAdapterGlobal.getIntByKey(serverExtras, localExtras,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), needCoverImage);
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + unitType + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + isBidding + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + server_cacheId);
    }

    /**
     * Returns false when slotId is null or empty, reporting it through mLoadListener with an empty
     * code; both callers stop on false.
     */
    private boolean verify() {
        //校验广告位ID
        if (TextUtils.isEmpty(slotId)) {
            LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        return true;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id);
        // Uses the extras of the most recently loaded ad, falling back to the framework's default
        // map when the helper returns null.
        Map<String, Object> fbNetworkInfoMap = AMTAdapterGlobal.getExtrasMap(amAdInterface);
        if (fbNetworkInfoMap != null) {
            return fbNetworkInfoMap;
        }
        return super.getNetworkInfoMap();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Serves the ad for a slot. A cache id that is empty or lacks the prefix triggers a fresh
        // load, while a matching one returns the ad stored by an earlier bid win.
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        readExtrasData(serverExtras, localExtras, true);
        if (!verify()) {
            return;
        }
        if (TextUtils.isEmpty(server_cacheId) || !server_cacheId.startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            preLoadAD(context, serverExtras, localExtras, true);
        } else {
            //load ad for cache
            AMTATBiddingInfo aTATBiddingInfo = AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
            // A missing entry and stored data that is not a CustomNativeAd both end in a load
            // error with an empty code.
            if (aTATBiddingInfo != null) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + aTATBiddingInfo);
                AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
                Object val = aTATBiddingInfo.getAdData();
                if (val instanceof CustomNativeAd) {
                    if (mLoadListener != null) {
                        // The cached ad is delivered as a one-element array, the same shape the
                        // listener gets from a fresh load.
                        mLoadListener.onAdCacheLoaded(new CustomNativeAd[]{(CustomNativeAd) val});
                    }
                } else {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                }
            }

        }
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return AMTAdapterGlobal.getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return AMTAdapterGlobal.getNetworkSDKVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        // The slot id set by the last readExtrasData call, or null before any load.
        return slotId;
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBiddingListener biddingListener) {
        // Starts a client-side bid: stores the framework's listener, reads the extras, and loads
        // with the bidding helper in place. Returns true on every path; when verify fails, the
        // failure goes to mLoadListener and not to the bidding listener.
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this);
        this.mBiddingListener = biddingListener;
        readExtrasData(serverExtras, localExtras, false);
        if (!verify()) {
            return true;
        }
        // The wrapper listener logs each result with request_id before forwarding it to
        // mBiddingListener. The loaders report prices and losses to the object obtained here.
        toponAdBiddingForC2S = ToponAdBiddingForC2S.obtain(new CMCBiddingListener() {
            @Override
            public void onC2SBidResult(CMCBiddingResult result) {
                LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + result);
                AMTFeedListAdAdapter.this.mBiddingListener.onC2SBidResult(result);
            }

            @Override
            public void onC2SBiddingResultWithCache(CMCBiddingResult result, BaseAd baseAd) {
                LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                AMTFeedListAdAdapter.this.mBiddingListener.onC2SBiddingResultWithCache(result, baseAd);
            }
        });
        // Because toponAdBiddingForC2S is now set, the load started here reports its outcome to
        // the bidding path.
        preLoadAD(context, serverExtras, localExtras, false);
        return true;
    }

}
