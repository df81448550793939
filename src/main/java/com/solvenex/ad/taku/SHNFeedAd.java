/*
 * Wraps one native ad that an aggregated load has already fetched and exposes it as an HZFeedAd.
 * The constructor registers close and event listeners on the NativeAd. On each impression it
 * stores a timestamp keyed by feed kind and network. On the first impression after a callback is
 * set, it fills hzAdInfo from the SDK's ad info and reports onShow. It then refreshes the parent
 * SHNUnifiedFeedAd's filtered placement ids. render builds the view, mutes a draw video ad if one
 * is reachable, calls prepare and reports render success. setCallback must run before these
 * events, or they are only logged.
 */
package com.solvenex.ad.taku;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.core.FilterableAd;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.support.StringRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AdInfoCopier;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.FeedAdListener;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.nativead.api.CMCNative;
import com.velvovel.crestgain.nativead.api.CMCNativeAdView;
import com.velvovel.crestgain.nativead.api.CMCNativeDislikeListener;
import com.velvovel.crestgain.nativead.api.CMCNativeEventExListener;
import com.velvovel.crestgain.nativead.api.CMCNativeMaterial;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareExInfo;
import com.velvovel.crestgain.nativead.api.CMCNativeView;
import com.velvovel.crestgain.nativead.api.NativeAd;
import com.kwad.sdk.api.KsDrawAd;
import com.solvenex.ad.common.Constant;
import com.solvenex.ad.common.api.feed.HZFeedAd;
import com.solvenex.ad.common.api.feed.OnHNFeedCallback;
import com.solvenex.common.bean.YWAdInfo;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.util.List;
import java.util.function.Function;

import sdkenv.SdkEnvironment;

public class SHNFeedAd extends FilterableAd implements HZFeedAd {
    private String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read on the first reported impression, when the valid cached ads are summarised into
     * hzAdInfo.
     */
    public CMCNative atNative;
    private NativeAd nativeAd;
    private int adFeedType;
    private CMCNativeAdView atNativeView;
    private CMCNativeMaterial atNativeMaterial;
    /**
     * Copied into hzAdInfo on the first reported impression; setHzPlaceId replaces it only with a
     * non-empty value.
     */
    private String placeId;
    /**
     * Keeps the hzAdInfo fill and the onShow report to at most once per instance. It is set only
     * when a listener exists, so impressions before setCallback do not use up the report.
     */
    private boolean isShowCallback = false;
    /**
     * Null until setCallback runs; every forwarding path checks for null first.
     */
    public FeedAdListener mOnHZFeedListener;

    /**
     * shnUnifiedFeedAd is not stored, but the impression listener captures it to write the
     * filtered placement ids back.
     */
    public SHNFeedAd(SHNUnifiedFeedAd shnUnifiedFeedAd, CMCNative atNative, NativeAd nativeAd, CMCNativeView atNativeView, YWAdInfo hzAdInfo, String adSpaceId, String placeId, int adFeedType) {
        super(adSpaceId, SdkEnvironment.INSTANCE.getConfig());
        this.hzAdInfo = hzAdInfo;
        this.placeId = placeId;
        this.atNativeView = atNativeView;
        this.nativeAd = nativeAd;
        this.atNative = atNative;
        this.adFeedType = adFeedType;
        // A close click only forwards notifyClosed; the ad is not destroyed here.
        nativeAd.setDislikeCallbackListener(new CMCNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(CMCNativeAdView cmcNativeAdView, CMCAdInfo cmcAdInfo) {
                Log.d(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (mOnHZFeedListener != null) {
                    mOnHZFeedListener.notifyClosed();
                }
            }
        });

        nativeAd.setNativeEventListener(new CMCNativeEventExListener() {
            @Override
            public void onAdImpressed(CMCNativeAdView cmcNativeAdView, CMCAdInfo cmcAdInfo) {

                String spKeyPrefix = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Picks the key prefix by feed kind. For example, FEED_PATCH (2) takes the second
                // branch, and an unknown kind such as 5 keeps the default prefix.
                if (adFeedType == Constant.AdFeedType.FEED_DRAW) {
                    spKeyPrefix = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (adFeedType == Constant.AdFeedType.FEED_PATCH) {
                    spKeyPrefix = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                // Runs on every impression, before the once-only check, so each network's key
                // always holds the time of its latest impression.
                RiskSPUtils.getInstance(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                        .put(spKeyPrefix + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()), System.currentTimeMillis());

                if (!isShowCallback) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + nativeAd.isNativeExpress());
                    Log.d(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()) + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + cmcAdInfo.getNetworkPlacementId());
                    if (mOnHZFeedListener != null) {

                        // Copies the common fields first, then overwrites the specific ones below
                        // from the same CMCAdInfo.
                        AdInfoCopier.copyAdInfo(cmcAdInfo, SHNFeedAd.this.hzAdInfo);
                        SHNFeedAd.this.hzAdInfo.setShowId(cmcAdInfo.getShowId());
                        // Concatenation turns the numeric segment id into a string.
                        SHNFeedAd.this.hzAdInfo.setSegmentld(cmcAdInfo.getSegmentId() + "");
                        SHNFeedAd.this.hzAdInfo.setRequestId(cmcAdInfo.getRequestId());
                        // A missing key gives an empty network request id. If the map itself is
                        // null, the previous value stays. A value that is not a String fails the
                        // cast and is caught, which also leaves the previous value.
                        if (cmcAdInfo.getExtInfoMap() != null) {
                            try {
                                if (cmcAdInfo.getExtInfoMap().get(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                                    SHNFeedAd.this.hzAdInfo.setNetworkRequestId((String) cmcAdInfo.getExtInfoMap()
                                            .get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                } else {
                                    SHNFeedAd.this.hzAdInfo.setNetworkRequestId("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // If reading the ecpm throws, a fixed decoded fallback string is
                            // stored instead.
                            SHNFeedAd.this.hzAdInfo.setEcpm(String.valueOf(cmcAdInfo.getEcpm()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            SHNFeedAd.this.hzAdInfo.setEcpm(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        // Header-bidding flag 0 maps to price type 1 and any other value maps to
                        // 2, so a flag of 1 gives 2.
                        int priceType = cmcAdInfo.isHeaderBiddingAdsource() == 0 ? 1 : 2;
                        SHNFeedAd.this.hzAdInfo.setPriceType(priceType);
                        SHNFeedAd.this.hzAdInfo.setAdSpaceId(cmcAdInfo.getPlacementId());
                        SHNFeedAd.this.hzAdInfo.setNetworkPlacementId(cmcAdInfo.getNetworkPlacementId());
                        SHNFeedAd.this.hzAdInfo.setAdProviderKey(SHNNetwork.transform(cmcAdInfo.getNetworkFirmId()));
                        SHNFeedAd.this.hzAdInfo.setHzPlaceId(SHNFeedAd.this.placeId);
                        SHNFeedAd.this.hzAdInfo.setAdSourceAdType(cmcAdInfo.getAdSourceAdType());
                        // Both cache fields are built from the ad caches that are valid at
                        // impression time and serialised to JSON by AdErrorReporter.
                        SHNFeedAd.this.hzAdInfo.setCachesAdCount(AdErrorReporter.INSTANCE.groupEcpmJson(atNative.checkValidAdCaches()));
                        SHNFeedAd.this.hzAdInfo.setCachesAdInfo(AdErrorReporter.INSTANCE.groupAdInfoJson(atNative.checkValidAdCaches()));
                        SHNFeedAd.this.hzAdInfo.setAdSourcesId(cmcAdInfo.getAdsourceId());
                        // Rendering type 1 marks a template ad and 2 marks a self-rendered ad,
                        // matching the two render paths in showNative.
                        if (nativeAd.isNativeExpress()) {
                            SHNFeedAd.this.hzAdInfo.setRendingType(1);
                        } else {
                            SHNFeedAd.this.hzAdInfo.setRendingType(2);
                        }
                        mOnHZFeedListener.onShow(SHNFeedAd.this.hzAdInfo);
                        isShowCallback = true;
                    }
                }
                // Runs on every impression, whether or not onShow was reported; any exception is
                // printed and dropped. The filter uses the cache info currently held in hzAdInfo,
                // and its result replaces the parent's filterNetworkPlacementIds list.
                try {
                    AdInfoManager.parserFeedAd(cmcAdInfo, nativeAd, getParserData(), adFeedType);
                    getAdFilterNetworkPlacementIds(adSpaceId, shnUnifiedFeedAd.getNativeAdType(), SHNFeedAd.this.hzAdInfo.getCachesAdInfo(), new Function<List<String>, Object>() {
                        @Override
                        public Object apply(List<String> strings) {
                            shnUnifiedFeedAd.filterNetworkPlacementIds = strings;
                            return null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(CMCNativeAdView cmcNativeAdView, CMCAdInfo cmcAdInfo) {
                Log.d(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (mOnHZFeedListener != null) {
                    // A click is forwarded as onRepeat(false); the other events below are only
                    // logged.
                    mOnHZFeedListener.onRepeat(false);
                }
            }

            @Override
            public void onDeeplinkCallback(CMCNativeAdView cmcNativeAdView, CMCAdInfo cmcAdInfo, boolean b) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdVideoStart(CMCNativeAdView cmcNativeAdView) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdVideoEnd(CMCNativeAdView cmcNativeAdView) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdVideoProgress(CMCNativeAdView cmcNativeAdView, int i) {

                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            }
        });
    }

    public void load() {
        //聚合加载，这里不用请求
    }

    public boolean isLoaded() {
        //聚合加载，这里不用请求
        return true;
    }

    @Override
    public void render(@Nullable Activity activity) {
        // A layout id of 0 makes showNative fall back to the default item layout.
        showNative(activity, 0);
    }

    @Override
    public void render(@Nullable Activity activity, int res) {
        showNative(activity, res);
    }

    @Override
    public Object getAdMaterial() {
        // Set only by the self-rendered path of showNative, so it stays null for template ads or
        // before render.
        return atNativeMaterial;
    }

    @Override
    public View getFeedView() {
        return atNativeView;
    }

    @Override
    public boolean isExpressAd() {
        return nativeAd.isNativeExpress();
    }


    /**
     * The order matters: layout params, then view content, then visibility, then muting, then
     * prepare, then the render-success report.
     */
    private void showNative(@Nullable Activity activity, int res) {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Called with the current placeId on every render, so a setHzPlaceId made before render is
        // applied here.
        initHzAdInfo(placeId);

        if (nativeAd != null) {
            // Draw ads fill the parent in both directions; every other feed kind wraps its height.
            if (adFeedType == Constant.AdFeedType.FEED_DRAW) {
                atNativeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                atNativeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            CMCNativePrepareExInfo atNativePrepareExInfo = null;

            // A failure while rendering is printed and ignored; the view is still shown and
            // prepare still runs. If creating the prepare info itself failed, prepare gets null.
            try {
                atNativePrepareExInfo = new CMCNativePrepareExInfo();
                if (nativeAd.isNativeExpress()) { //判断是不是模板
                    nativeAd.renderAdContainer(atNativeView, null);
                } else {
                    int defaultLayoutId = com.ydun.solvenex.R.layout.hn_native_ad_item;
                    // A positive res picks a caller layout; render(activity) passes 0, which gives
                    // hn_native_ad_item.
                    int viewGroup = res > 0 ? res : defaultLayoutId;
                    // Inflating with a null parent means the root's XML layout_ attributes are not
                    // applied; the view then gets default params when it is added.
                    View atNativeAdView = LayoutInflater.from(atNativeView.getContext()).inflate(viewGroup, null);
                    atNativeView.addView(atNativeAdView);
                    // The material is bound into the inflated views before renderAdContainer hands
                    // both views to the SDK.
                    atNativeMaterial = nativeAd.getAdMaterial();
                    StringRequest.bindMaterial(atNativeView.getContext(), atNativeMaterial, atNativeAdView, atNativePrepareExInfo);
                    nativeAd.renderAdContainer(atNativeView, atNativeAdView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            atNativeView.setVisibility(View.VISIBLE);

            try {
                //需要在prepare之前设置视频的静音，通过反射获取内部广告对象
                Object from = FieldObject.newFieldObject(nativeAd)
                        .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(new byte[]{},
                        new byte[]{})).from;
                // Sound is changed only when the reflected inner object is a KsDrawAd. A missing
                // field or any other type leaves sound as it is, and exceptions are swallowed.
                if (from instanceof KsDrawAd) {
                    ((KsDrawAd) from).setVideoSoundEnable(false);
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The prepare info passed here was filled by bindMaterial in the self-rendered path
            // and is left empty for template ads.
            nativeAd.prepare(atNativeView, atNativePrepareExInfo);

            if (mOnHZFeedListener != null) {
                // Always reports a size of 0 by 0, even if rendering failed in the try block
                // above.
                mOnHZFeedListener.onRenderSuccess(0.0F, 0.0F);
            }
        }
    }

    @Override
    public void setCallback(@Nullable OnHNFeedCallback callback) {
        // Each call replaces the previous listener. A null callback still creates a listener, so
        // later events go through FeedAdListener. The listener holds the current feed kind and the
        // hzAdInfo object.
        mOnHZFeedListener = new FeedAdListener(callback);
        mOnHZFeedListener.setAdFeedType(adFeedType);
        mOnHZFeedListener.setAdInfo(hzAdInfo);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // Destroys the ad and then clears it from its view; the fields keep their references
            // afterwards.
            nativeAd.destory();
            nativeAd.clear(atNativeView);
        }
    }

    @NonNull
    @Override
    public String networkType() {
        try {
            // Maps the network firm id to a provider key; any exception, such as missing ad info,
            // gives an empty string.
            return SHNNetwork.transform(nativeAd.getAdInfo().getNetworkFirmId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setHzPlaceId(@NonNull String placeId) {
        RiskLogUtils.d(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // A null or empty id is ignored and the earlier placeId is kept.
        if (placeId != null && !placeId.isEmpty()) {
            this.placeId = placeId;
        }
    }
}
