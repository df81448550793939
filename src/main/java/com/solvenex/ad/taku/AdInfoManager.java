/*
 * Gathers descriptive details of a loaded ad from whichever mediated network SDK served it and
 * reports them to the risk SDK. Each public parser queues a RiskWorker on RiskTaskManager's pool.
 * The worker checks that adInfo is present and that mapData holds a network entry, then compares
 * that entry, lowercased, against NetworkNames keys. For each match it walks private fields of
 * adInfo (or, for most feed networks, of the NativeAd) with ReflectionUtils and FieldObject down
 * to the network's own ad object and hands that object to a matching gatherer. A resulting map is
 * merged into a copy of mapData by addMap, tagged with a numeric ad type, and forwarded through
 * onUpdateFeedInfo to RiskSDKIml; failures are printed and dropped.
 */
package com.solvenex.ad.taku;

import ad.detail.NativeExpressAdDetailGather;
import ad.detail.NativeAdDetailGatherer;
import ad.detail.NativeAdFallbackGatherer;
import ad.detail.FullScreenVideoDetailGatherer;
import ad.detail.RewardVideoAdDetailGather;
import ad.detail.SplashAdDetailGather;

import calnetec.NativeExpressCalneTec;
import calnetec.NativeExpressAdFeedGatherer;
import calnetec.TTNativeAdGatherer;
import calnetec.AdsDetailGatherer;
import calnetec.FullScreenVideoAdDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.gather.SplashCalneTec;

import adnetwork.NetworkNames;

import cn.vlion.ad.inland.core.banner.VlionBannerAd;
import cn.vlion.ad.inland.core.feed.VlionFeedAd;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialAd;
import cn.vlion.ad.inland.core.reward.VlionRewardedVideoAd;
import cn.vlion.ad.inland.core.splash.VlionSplashAd;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.bean.Material;
import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.beizi.fusion.SplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail.SigmobNativeAdDataDetailGatherer;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.UnifiedBannerDetailGatherer;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.nativead.api.NativeAd;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;
import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;
import com.fl.saas.base.innterNative.BaseNativeAd;
import com.fl.saas.solvenex.YdBanner;
import com.fl.saas.solvenex.YdInterstitial;
import com.fl.saas.solvenex.YdSpread;
import com.fl.saas.solvenex.YdVideo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.lanmelor.main.info.LanmeLorInterstitialAd;
import com.lanmelor.main.info.LanmeLorSplashAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADDataAdapter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.ranfeng.adranfengsdk.ad.BannerAd;
import com.ranfeng.adranfengsdk.ad.NativeExpressAd;
import com.ranfeng.adranfengsdk.ad.RewardAd;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.windmill.sigmob.SigSplashAdAdapter;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.ReflectionUtils;
import com.solvenex.risk.core.RiskSDKIml;
import com.solvenex.risk.core.task.RiskTaskManager;
import com.solvenex.risk.core.task.RiskWorker;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.app.RiskAppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only static members and no mutable state. Callers use the five parser entry points
 * directly. Each of them returns as soon as its work is queued, so results reach RiskSDKIml later
 * from a pool thread rather than through a return value or callback to the caller.
 */
public class AdInfoManager {

    private static final Gson htmlGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Merges the gathered provider map into dst, which is the parser's copy of the caller's
     * mapData, under keys decoded at runtime. Entries written here replace same-named entries that
     * came from mapData, so gathered values take precedence over the caller's. provider is a raw
     * Map, so a missing key yields null and that null is stored as is. HashMap permits null
     * values, so the key is still added. The adType argument is the code picked by the calling
     * parser, for example 4 from parserBanner or 7 from parserFeedAd with adFeedType 1.
     */
    private static void  addMap(Map<String, Object> dst , Map provider, CMCAdInfo adInfo ,int adType){
        // The numeric ad type is written first. It comes from the caller's argument, never from
        // provider, so a gatherer cannot change it.
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,adType);
        // The placement id is read from adInfo rather than from the gathered map, so it reflects
        // the mediation object even when the gatherer recorded nothing of that kind.
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,adInfo.getNetworkPlacementId());

        // The host app name is looked up on the pool thread at each merge and compared against one
        // gathered value below.
        String tempAppName = RiskAppUtils.getAppName();
        // only taken over when it differs from this app's name
        if (!Objects.equals( provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })),tempAppName)){
            // Objects.equals treats two nulls as equal. When both the gathered value and the app
            // name are null, nothing is written. A null gathered value against a non-null app name
            // is still written, as null.
            dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        }

        // Same pattern as the app-name check, this time comparing one gathered value against the
        // host package name.
        String tempPkg = RiskAppUtils.getPackageName();
        // only taken over when it differs from this app's package
        if (!Objects.equals( provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })), tempPkg)){
            // Example: if the gathered value equals the string returned by
            // RiskAppUtils.getPackageName(), dst keeps whatever mapData had under this key. Any
            // other value, including null when the package name is non-null, overwrites it.
            dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        }

        // From here on, values are copied without any condition, one key per line. A key absent
        // from provider produces a null entry in dst rather than no entry, so the reported map can
        // carry explicit nulls.
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
        // The order of these puts matters only if two of these lines decode to the same key, in
        // which case the later put's value is the one that remains.
        dst.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,provider.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })));
    }

    /**
     * Final hop for all five parsers, not only the feed one. It writes a debug line and then hands
     * the merged map to the RiskSDKIml singleton. It runs on the pool thread that did the
     * gathering, not on the thread that called the parser.
     */
    private static void onUpdateFeedInfo(Map<String,Object> result){
         RiskLogUtils.d (a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }), a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));

        // The map passed here is the parser's copy, so RiskSDKIml receives a map separate from the
        // caller's mapData object.
        RiskSDKIml.Companion.getRiskSDKIml().adDetailsUpdate(result);
    }

    /**
     * Queues banner detail gathering and returns at once. adInfo and mapData are captured by the
     * anonymous worker and read later on a pool thread, so their state when the task runs, not at
     * the call, is what gets inspected. Successful results are reported with ad type 4.
     */
    public static void parserBanner(CMCAdInfo adInfo , Map<String, Object> mapData) {
        // The varargs passed to work are not used; everything the task needs comes from the
        // captured adInfo and mapData.
        RiskTaskManager.getInstance().runOnThreadPool(new RiskWorker() {
            @Override
            public void work(Object... args) {
                // The try spans the whole task. Any exception from reflection, a failed cast or a
                // gatherer is printed by the catch below, and the task ends without calling
                // onUpdateFeedInfo, so no partial report is sent.
                try {
                    // A null adInfo ends the task quietly; nothing is logged or reported.
                    if (adInfo == null) return;
                    // Without this entry there is nothing to match against NetworkNames, so the
                    // task stops before any reflection is attempted.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })) == null) return;

                    // Holds whatever the most recent successful gatherer returned. If it is still
                    // null after all branches, the report at the end is skipped.
                    Map adInfoMap = null;
                    // Branches are independent ifs, not else-ifs. Every NetworkNames key contained
                    // in the lowercased value runs its branch, and a later successful branch
                    // overwrites adInfoMap. Example: a value containing both the GDT and the
                    // RANFENG keys ends with the RANFENG result if both branches found their
                    // objects. Lowercasing means the stored value's case does not matter as long
                    // as the key is lower case.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.GDT.getKey())){
                        // Every banner branch starts from a field of adInfo. A null field skips
                        // the network without error.
                        Object object = ReflectionUtils.getByFieldName(adInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object bannerView = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).from;
                            // instanceof is false for null, so a missing or differently typed
                            // nested object leaves adInfoMap as it was.
                            if (bannerView instanceof UnifiedBannerView) {
                                adInfoMap = new UnifiedBannerDetailGatherer().gather((UnifiedBannerView) bannerView);
                            }
                        }
                    }

                    // The four-hop chain descends through nested private objects. Each hop depends
                    // on the field layout of the network SDK's classes, so a layout change there
                    // affects only this chain.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.KUAISHOU.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object ksAd = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .from;
                            if (BaseKSAd.class.isAssignableFrom(ksAd.getClass())) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail.KuaishouAdDetailGather()
                                        .gather((KsNativeAd) ksAd);
                            }
                        }
                    }

                    // Here the field read from adInfo is already the native data object, so no
                    // FieldObject walk is needed; the null and type checks are combined in one
                    // condition.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.SIGMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null && WindNativeAdData.class.isAssignableFrom(object.getClass())) {
                            adInfoMap = new SigmobNativeAdDataDetailGatherer().gather((WindNativeAdData) object);
                        }
                    }

                    // This network reaches the same WindNativeAdData type as the SIGMOB branch,
                    // but four fields deeper, and passes it to the same gatherer class.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.WINDMILL.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object nativeAdData = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .from;
                            if (WindNativeAdData.class.isAssignableFrom(nativeAdData.getClass())) {
                                adInfoMap = new SigmobNativeAdDataDetailGatherer().gather((WindNativeAdData) nativeAdData);
                            }
                        }
                    }

                    // No reflection happens here. The gatherer receives adInfo directly, so
                    // whenever the key matches, adInfoMap becomes whatever the gatherer returns,
                    // replacing any earlier branch's result.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CRESTGAIN.getKey())){
                        adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail.CrestgainBannerDetailGather().gather(adInfo);
                    }

                    // Two gatherer families serve this network. The choice between them is made
                    // below from adInfo.getNetworkName(), not from mapData.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CSJ.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            // The null check on getNetworkName() sends a null name to the else
                            // branch instead of throwing. The name is lowercased before the
                            // contains test.
                            if (adInfo.getNetworkName() != null && adInfo.getNetworkName().toLowerCase().contains(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))) {
                                // asClz is given the expected class, and the result is then
                                // checked with instanceof, so a field of another type leaves
                                // adInfoMap unchanged.
                                Object ttNativeExpressAd = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .asClz(TTNativeExpressAd.class);
                                if (ttNativeExpressAd instanceof TTNativeExpressAd) {
                                    NativeExpressAdDetailGather nativeAdDetailGatherer = new NativeExpressAdDetailGather();
                                    adInfoMap = nativeAdDetailGatherer.gather((TTNativeExpressAd) ttNativeExpressAd);
                                }
                            } else {          //穿山甲模板
                                // This path uses the calnetec NativeExpressCalneTec gatherer
                                // instead of the ad.detail one. Both accept a TTNativeExpressAd,
                                // so the branch differs only in how details are gathered.
                                Object ttNativeExpressAd = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .asClz(TTNativeExpressAd.class);
                                if (TTNativeExpressAd.class.isAssignableFrom(ttNativeExpressAd.getClass())) {
                                    NativeExpressCalneTec nativeCalneTec = new NativeExpressCalneTec();
                                    adInfoMap = nativeCalneTec.gather((TTNativeExpressAd) ttNativeExpressAd);
                                }
                            }
                        }
                    }

                    // One field hop on the adInfo field leads to a BannerAdLoader, which the
                    // network's banner gatherer reads.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.MEISHU.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object bannerAdLoader = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .asClz(BannerAdLoader.class);
                            if (bannerAdLoader instanceof BannerAdLoader) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.meishudetail.MeishuBannerDetailGatherer()
                                        .gather((BannerAdLoader) bannerAdLoader);
                            }
                        }
                    }

                    // One hop to a YdBanner. Any other type, or null, leaves adInfoMap unchanged.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.YD.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(YdBanner.class);
                            if (adapter instanceof YdBanner) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.yddetail.YdBannerDetailGather()
                                        .gather((YdBanner) adapter);
                            }
                        }
                    }

                    // The primary lookup expects an SAAllianceAd. The SABannerAd fallback below is
                    // tried only when that lookup produced null, not when it produced an object of
                    // another type.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.ALLIANCE.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(SAAllianceAd.class);
                            if (adapter instanceof SAAllianceAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail.AllianceBannerDetailGatherer()
                                        .gather((SAAllianceAd) adapter);
                            }
                            // Example: when the first lookup yields null, a second field is read
                            // as SABannerAd and passed to gatherBannerAd on the same gatherer
                            // class. When the first lookup yields some other non-null object,
                            // neither gatherer runs.
                            if (adapter == null) {
                                Object adapter2 = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(SABannerAd.class);
                                if (adapter2 instanceof SABannerAd) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail.AllianceBannerDetailGatherer()
                                            .gatherBannerAd((SABannerAd) adapter2);
                                }
                            }
                        }
                    }

                    // One hop to a VlionBannerAd and its banner gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.VLION.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(VlionBannerAd.class);
                            if (adapter instanceof VlionBannerAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.vliondetail.VlionBannerDetailGatherer()
                                        .gather((VlionBannerAd) adapter);
                            }
                        }
                    }

                    // The banner form of this network is a DMTemplateAd. The interstitial,
                    // rewarded and splash parsers read the same type but pass it to their own
                    // gatherers.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.DOMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(DMTemplateAd.class);
                            if (adapter instanceof DMTemplateAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.domobdetail.DomobBannerDetailGatherer()
                                        .gather((DMTemplateAd) adapter);
                            }
                        }
                    }

                    // One hop to the network's BannerAd class. It is the last banner branch, so
                    // its result wins over any earlier match.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.RANFENG.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(BannerAd.class);
                            if (adapter instanceof BannerAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail.RanfengBannerDetailGather()
                                        .gather((BannerAd) adapter);
                            }
                        }
                    }

                    // Logged before the null check, so a run where no branch produced details
                    // still writes a log line; Gson serializes a null map as the text null.
                    RiskLogUtils.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) ,htmlGson.toJson(adInfoMap));
                    if (adInfoMap != null) {
                        // Copying mapData keeps the caller's map untouched by addMap. The copy is
                        // shallow, so nested values are shared with the caller.
                        Map<String, Object> returnData = new HashMap<>(mapData);
                        // 4 marks banner results. The other parsers report 1, 2, 3, 5, 6, 7 or 8.
                        addMap(returnData, adInfoMap, adInfo, 4);

                        onUpdateFeedInfo(returnData);
                    }
                }catch (Exception e){
                    // Failures go only to standard error through printStackTrace, not through
                    // RiskLogUtils.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Feed variant of the parser. Most networks are reached through fields of nativeAd rather than
     * adInfo, and nativeAd.isNativeExpress() picks between the express and non-express layouts
     * within a network. VLION, DOMOB and RANFENG still start from adInfo. adFeedType affects only
     * the code in the report, as traced at the switch below.
     */
    public static void parserFeedAd(CMCAdInfo adInfo ,NativeAd nativeAd,Map<String,Object> mapData,int adFeedType) {
        RiskTaskManager.getInstance().runOnThreadPool(new RiskWorker() {
            @Override
            public void work(Object... args) {
                try {
                    // Only adInfo is checked here. Branches that read nativeAd need it to be
                    // non-null; otherwise the call throws, the catch below handles it, and no
                    // report is sent.
                    if (adInfo==null)return;

                    // The task continues only when mapData holds this entry.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{84, -128, -13, 58, -102, 39, 13, 43, 80, -106, -24, 45, -116},new byte[]{ })) == null) return;

                    Map adInfoMap = null;

                    // Reads one field of nativeAd, then chooses express or unified handling from
                    // isNativeExpress().
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.GDT.getKey())){
                        Object object=ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (nativeAd.isNativeExpress()){
                            // Express ads are expected to hold a NativeExpressADView one field
                            // down.
                            Object nativeExpressAdView = FieldObject.newFieldObject(object).
                                    getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).from;
                            if (NativeExpressADView.class.isAssignableFrom(nativeExpressAdView.getClass())) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail.GdtNativeExpressDetailGather()
                                        .gather((NativeExpressADView) nativeExpressAdView);
                            }
                        }else {
                            // For non-express ads the nested object is an adapter. The gatherer
                            // receives its getAdData() result rather than the adapter itself.
                            Object gdtObj = FieldObject.newFieldObject(object).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).from;
                            if (gdtObj != null && NativeUnifiedADDataAdapter.class.isAssignableFrom(gdtObj.getClass())){
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail.GdtNativeUnifiedDetailGather()
                                        .gather(((NativeUnifiedADDataAdapter) gdtObj).getAdData());
                            }
                        }
                    }

                    // Two nested getField calls on nativeAd reach the ad object. The combined null
                    // and BaseKSAd check means a missing object skips the branch.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.KUAISHOU.getKey())){
                        Object object = ReflectionUtils.getField(ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })),a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null && BaseKSAd.class.isAssignableFrom(object.getClass())){
                            adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail.KuaishouAdDetailGather()
                                    .gather((BaseKSAd) object);
                        }
                    }

                    // SIGMOB is handled only for non-express ads. An express SIGMOB ad skips this
                    // branch and produces no report unless another branch matches.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.SIGMOB.getKey()) && !nativeAd.isNativeExpress()){
                        Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (WindNativeAdData.class.isAssignableFrom(obj.getClass())) {
                                adInfoMap = new SigmobNativeAdDataDetailGatherer().gather((WindNativeAdData) obj);
                            }
                        }
                    }
                    // Same non-express condition as above, one field level deeper, ending at the
                    // same WindNativeAdData gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.WINDMILL.getKey()) && !nativeAd.isNativeExpress()){
                        Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object obj = ReflectionUtils.getField(ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })),a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (WindNativeAdData.class.isAssignableFrom(obj.getClass())) {
                                adInfoMap = new SigmobNativeAdDataDetailGatherer().gather((WindNativeAdData) obj);
                            }
                        }
                    }

                    // The gatherer takes nativeAd itself, so no field walk happens here. This
                    // branch replaces any earlier result whenever its key matches.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CRESTGAIN.getKey())){
                        adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail.CrestgainNativeDetailGather().gather(nativeAd);
                    }

                    // isNativeExpress() picks the outer branch and the network-name test picks the
                    // inner one. This gives four gatherers: NativeAdDetailGatherer,
                    // NativeExpressAdFeedGatherer, NativeAdFallbackGatherer and
                    // TTNativeAdGatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CSJ.getKey())){
                        if (nativeAd.isNativeExpress()) {
                            // Example: an express ad whose network name matches is read as a
                            // TTNativeAd and gathered with NativeAdDetailGatherer, not with an
                            // express-ad gatherer.
                            if (adInfo.getNetworkName() != null && adInfo.getNetworkName().toLowerCase().contains(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))) {
                                Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (object != null) {
                                    Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                    //原生
                                    if (obj instanceof TTNativeAd) {
                                        NativeAdDetailGatherer nativeAdDetailGatherer = new NativeAdDetailGatherer();
                                        adInfoMap = nativeAdDetailGatherer.gather((TTNativeAd) obj);
                                    }
                                }
                            }else { //穿山甲模板
                                // Express ads with any other name, including a null one, are read
                                // as TTNativeExpressAd and gathered with
                                // NativeExpressAdFeedGatherer.
                                Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (object != null) {
                                    Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                    if (TTNativeExpressAd.class.isAssignableFrom(obj.getClass())) {
                                        NativeExpressAdFeedGatherer nativeAdDetailGatherer = new NativeExpressAdFeedGatherer();
                                        adInfoMap = nativeAdDetailGatherer.gather((TTNativeExpressAd) obj);
                                    }
                                }
                            }
                        }  else {
                            // Non-express with a matching name: the object is read as a TTNativeAd
                            // and gathered with NativeAdFallbackGatherer.
                            if (adInfo.getNetworkName() != null && adInfo.getNetworkName().toLowerCase().contains(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))) {
                                Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (object != null) {
                                    Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                    if (obj instanceof TTNativeAd) {
                                        NativeAdFallbackGatherer nativeAdFallbackGatherer = new NativeAdFallbackGatherer();
                                        adInfoMap = nativeAdFallbackGatherer.gather((TTNativeAd) obj);
                                    }
                                }
                            } else {    //穿山甲原生
                                Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (object != null) {
                                    // The FieldObject is kept so that its from value can be
                                    // null-checked before the type test, and the same value is
                                    // then cast for TTNativeAdGatherer.
                                    FieldObject fieldObject = FieldObject.newFieldObject(object).getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                    Object from = fieldObject.from;
                                    if (from != null && TTNativeAd.class.isAssignableFrom(from.getClass())) {
                                        TTNativeAdGatherer nativeAdGatherer = new TTNativeAdGatherer();
                                        adInfoMap = nativeAdGatherer.gather((TTNativeAd) fieldObject.from);
                                    }
                                }
                            }
                        }
                    }

                    // Both layouts walk four fields from nativeAd to a RecyclerMixAdLoader and use
                    // the same gatherer; the two chains differ only in the field names they
                    // decode.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.MEISHU.getKey())) {
                        if (nativeAd.isNativeExpress()) {
                            Object recyclerMixAdLoader = FieldObject.newFieldObject(nativeAd)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).
                                    getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .asClz(RecyclerMixAdLoader.class);
                            if (recyclerMixAdLoader instanceof RecyclerMixAdLoader) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.meishudetail.MeishuRecyclerMixDetailGatherer()
                                        .gather((RecyclerMixAdLoader) recyclerMixAdLoader);
                            }
                        } else {
                            Object recyclerMixAdLoader = FieldObject.newFieldObject(nativeAd)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).
                                    getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .asClz(RecyclerMixAdLoader.class);
                            if (recyclerMixAdLoader instanceof RecyclerMixAdLoader) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.meishudetail.MeishuRecyclerMixDetailGatherer()
                                        .gather((RecyclerMixAdLoader) recyclerMixAdLoader);
                            }

                        }

                    }

                    // Express and non-express ads reach a BaseNativeAd through different paths,
                    // then share YdNativeDetailGather.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.YD.getKey())) {
                        if (nativeAd.isNativeExpress()) {
                            Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (object != null) {
                                Object nativeAdResponse = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .from;
                                if (BaseNativeAd.class.isAssignableFrom(nativeAdResponse.getClass())) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.yddetail.YdNativeDetailGather()
                                            .gather((BaseNativeAd) nativeAdResponse);
                                }
                            }
                        }else {
                            Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (object != null) {
                                Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (BaseNativeAd.class.isAssignableFrom(obj.getClass())) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.yddetail.YdNativeDetailGather()
                                            .gather((BaseNativeAd) obj);
                                }
                            }
                        }
                    }

                    // Express ads go three fields deep through FieldObject, and non-express ones
                    // use two nested getField calls. Both end at a Material and use the same
                    // gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.ALLIANCE.getKey())) {
                        if (nativeAd.isNativeExpress()) {
                            Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (object != null) {
                                Object adapter = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .asClz(Material.class);
                                if (Material.class.isAssignableFrom(adapter.getClass())) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail.AllianceMaterialDetailGatherer()
                                            .gather((Material) adapter);
                                }
                            }
                        }else {
                            Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (object != null) {
                                Object obj = ReflectionUtils.getField(ReflectionUtils.getField(object,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })),a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (obj != null && Material.class.isAssignableFrom(obj.getClass())) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail.AllianceMaterialDetailGatherer()
                                            .gather((Material) obj);
                                }
                            }
                        }
                    }

                    // Express ads yield the network's NativeAd and non-express ones a
                    // NativeUnifiedAdResponse, each with its own gatherer. Both sides check for
                    // null before the type test.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.BEIZI.getKey())) {
                        if (nativeAd.isNativeExpress()) {
                            Object object = ReflectionUtils.getField(nativeAd, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (object != null) {
                                Object adapter = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .asClz(com.beizi.fusion.NativeAd.class);
                                if (adapter != null && com.beizi.fusion.NativeAd.class.isAssignableFrom(adapter.getClass())) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.beizidetail.BeiziNativeDetailGather()
                                            .gather((com.beizi.fusion.NativeAd) adapter);
                                }
                            }
                        }else {
                            Object object = ReflectionUtils.getField(nativeAd,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (object != null) {
                                Object adapter = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                        .asClz(NativeUnifiedAdResponse.class);
                                if (adapter != null && NativeUnifiedAdResponse.class.isAssignableFrom(adapter.getClass())) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.beizidetail.BeiziNativeUnifiedDetailGather()
                                            .gather((NativeUnifiedAdResponse) adapter);
                                }
                            }
                        }
                    }


                    // From here on, the VLION, DOMOB and RANFENG branches start from adInfo, not
                    // nativeAd. VLION walks two hops to a VlionFeedAd.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.VLION.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(VlionFeedAd.class);
                            if (adapter instanceof VlionFeedAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.vliondetail.VlionFeedDetailGatherer()
                                        .gather((VlionFeedAd) adapter);
                            }
                        }
                    }
                    // Feed ads of this network are expected as DMNativeAd, unlike the other
                    // parsers, which read DMTemplateAd for it.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.DOMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(DMNativeAd.class);
                            if (adapter instanceof DMNativeAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.domobdetail.DomobNativeAdDetailGatherer()
                                        .gather((DMNativeAd) adapter);
                            }
                        }
                    }
                    // isNativeExpress() chooses between NativeExpressAd and the network's own
                    // NativeAd class, each with a separate gatherer. Both start from the same
                    // adInfo field.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.RANFENG.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            if (nativeAd.isNativeExpress()) {
                                Object adapter = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(NativeExpressAd.class);
                                if (adapter instanceof NativeExpressAd) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail.RanfengNativeExpressDetailGather()
                                            .gather((NativeExpressAd) adapter);
                                }
                            } else {
                                Object adapter = FieldObject.newFieldObject(object)
                                        .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(com.ranfeng.adranfengsdk.ad.NativeAd.class);
                                if (adapter instanceof com.ranfeng.adranfengsdk.ad.NativeAd) {
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail.RanfengNativeDetailGather()
                                            .gather((com.ranfeng.adranfengsdk.ad.NativeAd) adapter);
                                }
                            }
                        }
                    }

                    // As in the other parsers, this debug line is written even when adInfoMap is
                    // null.
                    RiskLogUtils.d (a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }) , htmlGson.toJson(adInfoMap));
                    if (adInfoMap != null) {
                        Map<String,Object> returnData = new HashMap<>(mapData);
                        int adType;
                        // Maps adFeedType to the reported code: 1 gives 7, 2 gives 8, and any
                        // other value, such as 0 or a negative number, gives 6.
                        switch (adFeedType) {
                            case 1:            adType = 7;                 break;
                            case 2:            adType = 8;                 break;
                            default:            adType = 6;
                        }
                        addMap(returnData,adInfoMap, adInfo, adType);
                        onUpdateFeedInfo(returnData);
                    }
                }catch (Exception e){
                    // Printed only; no report is sent for a task that threw.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Interstitial variant of the parser. isFull changes only the reported code, 2 when true and 5
     * when false; it does not affect which fields are read. Every branch starts from a field of
     * adInfo.
     */
    public static void parserInterstitial(CMCAdInfo adInfo , Map<String, Object> mapData,boolean isFull) {
        RiskTaskManager.getInstance().runOnThreadPool(new RiskWorker() {
            @Override
            public void work(Object... args) {
                try {
                    if (adInfo == null) return;
                    // The task stops when mapData lacks this entry.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{63, -20, 109, 4, -64, 43, -50, -55, 59, -6, 118, 19, -42},new byte[]{ })) == null) return;

                    Map adInfoMap = null;
                    // One hop to a UnifiedInterstitialAD.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.GDT.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object gdtObj = FieldObject.newFieldObject(object).
                                    getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).from;
                            if (gdtObj instanceof UnifiedInterstitialAD){
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail.GdtInterstitialDetailGather()
                                        .gather((UnifiedInterstitialAD) gdtObj);
                            }
                        }
                    }
                    // A first field is tried as an interstitial ad. Only if that field is null is
                    // a second field tried as a full-screen video ad.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.KUAISHOU.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object object2 = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (object2 != null && KsInterstitialAd.class.isAssignableFrom(object2.getClass())){
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail.KuaishouInterstitialDetailGather()
                                        .gather((KsInterstitialAd) object2);
                            }
                            // Example: if the first field holds a non-null object of some other
                            // type, the full-screen path is not tried and adInfoMap keeps its
                            // earlier value.
                            if (object2 == null) {      //快手全屏视频
                                Object object3 = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (object3 != null && KsFullScreenVideoAd.class.isAssignableFrom(object3.getClass())){
                                    adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail.KuaishouFullScreenVideoDetailGather()
                                            .gather((KsFullScreenVideoAd) object3);
                                }
                            }
                        }
                    }

                    // Only the new interstitial type is recognized. Any other object leaves
                    // adInfoMap unchanged.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.SIGMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object obj = ReflectionUtils.getByFieldName(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (obj instanceof WindNewInterstitialAd) {    //新插屏
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail.SigmobNewInterstitialDetailGatherer()
                                        .gather((WindNewInterstitialAd) obj);
                            }
                        }
                    }

                    // The gatherer works on adInfo directly, so a key match always assigns its
                    // result, even over an earlier branch's map.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CRESTGAIN.getKey())){
                        adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail.CrestgainAdInfoDetailGather().gather(adInfo);
                    }

                    // Both sub-branches expect a TTFullScreenVideoAd but read it differently, one
                    // with getField and the other with getByFieldName, and each uses a different
                    // gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CSJ.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            if (adInfo.getNetworkName() != null && adInfo.getNetworkName().toLowerCase().contains(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))) {
                                Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (obj instanceof TTFullScreenVideoAd) {
                                    FullScreenVideoDetailGatherer nativeAdGatherer = new FullScreenVideoDetailGatherer();
                                    adInfoMap = nativeAdGatherer.gather((TTFullScreenVideoAd) obj);
                                }
                            }else {
                                Object obj = ReflectionUtils.getByFieldName(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (obj instanceof TTFullScreenVideoAd) {
                                    FullScreenVideoAdDetailGather nativeAdGatherer = new FullScreenVideoAdDetailGather();
                                    adInfoMap = nativeAdGatherer.gather((TTFullScreenVideoAd) obj);
                                }
                            }
                        }
                    }

                    // Four hops through FieldObject lead to the InterstitialAdLoader.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.MEISHU.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object interstitialAdLoader = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .asClz(InterstitialAdLoader.class);
                            if (interstitialAdLoader instanceof InterstitialAdLoader) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.meishudetail.MeishuInterstitialDetailGatherer()
                                        .gather((InterstitialAdLoader) interstitialAdLoader);
                            }
                        }
                    }

                    // One hop to a YdInterstitial.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.YD.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(YdInterstitial.class);
                            if (adapter instanceof YdInterstitial) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.yddetail.YdInterstitialDetailGather()
                                        .gather((YdInterstitial) adapter);
                            }
                        }
                    }

                    // One hop to an SAAllianceAd, gathered with the interstitial-specific
                    // gatherer. There is no fallback type here, unlike the banner parser.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.ALLIANCE.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(SAAllianceAd.class);
                            if (adapter instanceof SAAllianceAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail.AllianceInterstitialDetailGatherer()
                                        .gather((SAAllianceAd) adapter);
                            }
                        }
                    }

                    // One hop to the network's InterstitialAd class.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.BEIZI.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(InterstitialAd.class);
                            if (adapter instanceof InterstitialAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.beizidetail.BeiziInterstitialDetailGather()
                                        .gather((InterstitialAd) adapter);
                            }
                        }
                    }
                    // One hop to a LanmeLorInterstitialAd and its interstitial gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.LANMELOR.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(LanmeLorInterstitialAd.class);
                            if (adapter instanceof LanmeLorInterstitialAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.lanmelorgather.LanmeLorInterstitialDetailGatherer()
                                        .gather((LanmeLorInterstitialAd) adapter);
                            }
                        }
                    }

                    // One hop to a VlionInterstitialAd.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.VLION.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(VlionInterstitialAd.class);
                            if (adapter instanceof VlionInterstitialAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.vliondetail.VlionInterstitialDetailGatherer()
                                        .gather((VlionInterstitialAd) adapter);
                            }
                        }
                    }

                    // Uses DomobTemplateAdDetailGatherer, a different gatherer from the one the
                    // banner parser applies to the same DMTemplateAd type.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.DOMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(DMTemplateAd.class);
                            if (adapter instanceof DMTemplateAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.domobdetail.DomobTemplateAdDetailGatherer()
                                        .gather((DMTemplateAd) adapter);
                            }
                        }
                    }

                    // The network's interstitial class is fully qualified because the beizi
                    // InterstitialAd is imported under the same simple name.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.RANFENG.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(com.ranfeng.adranfengsdk.ad.InterstitialAd.class);
                            if (adapter instanceof com.ranfeng.adranfengsdk.ad.InterstitialAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail.RanfengInterstitialDetailGather()
                                        .gather((com.ranfeng.adranfengsdk.ad.InterstitialAd) adapter);
                            }
                        }
                    }

                    RiskLogUtils.d (a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }), htmlGson.toJson(adInfoMap));
                    if (adInfoMap != null) {
                        Map<String, Object> returnData = new HashMap<>(mapData);
                        // Example: isFull true reports code 2, and false reports code 5.
                        addMap(returnData, adInfoMap, adInfo,isFull?2:5);
                        onUpdateFeedInfo(returnData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rewarded-video variant, reported with code 1. It takes no format flag, and every branch
     * starts from a field of adInfo.
     */
    public static void parserRewarded(CMCAdInfo adInfo , Map<String, Object> mapData) {
        RiskTaskManager.getInstance().runOnThreadPool(new RiskWorker() {
            @Override
            public void work(Object... args) {
                try {
                    if (adInfo == null) return;
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })) == null) return;

                    Map adInfoMap = null;
                    // One hop to a RewardVideoAD.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.GDT.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object gdtObj = FieldObject.newFieldObject(object).
                                    getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).from;
                            if (gdtObj instanceof RewardVideoAD){
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail.GdtRewardVideoDetailGather()
                                        .gather((RewardVideoAD) gdtObj);
                            }
                        }
                    }
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.KUAISHOU.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            // A single getField reads the reward ad directly from the adInfo
                            // field.
                            Object contentItem = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (contentItem instanceof KsRewardVideoAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail.KuaishouRewardVideoDetailGather()
                                        .gather((KsRewardVideoAd) contentItem);
                            }
                        }
                    }

                    // One hop to a WindRewardVideoAd.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.SIGMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(WindRewardVideoAd.class);
                            if (adapter instanceof WindRewardVideoAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail.SigmobRewardVideoDetailGatherer()
                                        .gather((WindRewardVideoAd) adapter);
                            }
                        }
                    }

                    // Gathers from adInfo without reflection; a key match always replaces the
                    // current result.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CRESTGAIN.getKey())){
                        adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail.CrestgainRewardedDetailGather().gather(adInfo);
                    }

                    // Both sub-branches read a TTRewardVideoAd with getField. They differ in the
                    // gatherer chosen, RewardVideoAdDetailGather or AdsDetailGatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CSJ.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            if (adInfo.getNetworkName() != null && adInfo.getNetworkName().toLowerCase().contains(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))) {
                                Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (obj instanceof TTRewardVideoAd) {
                                    RewardVideoAdDetailGather nativeAdGatherer = new RewardVideoAdDetailGather();
                                    adInfoMap = nativeAdGatherer.gather((TTRewardVideoAd) obj);
                                }
                            }else {
                                Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (obj instanceof TTRewardVideoAd) {
                                    AdsDetailGatherer nativeAdGatherer = new AdsDetailGatherer();
                                    adInfoMap = nativeAdGatherer.gather((TTRewardVideoAd) obj);
                                }
                            }
                        }
                    }

                    // A second SIGMOB block. It comes after the CRESTGAIN and CSJ blocks, so for a
                    // value that also matches either of those, this block's result is kept
                    // whenever it finds a WindRewardVideoAd.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.SIGMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(WindRewardVideoAd.class);
                            if (adapter instanceof WindRewardVideoAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail.SigmobRewardVideoDetailGatherer()
                                        .gather((WindRewardVideoAd) adapter);
                            }
                        }
                    }

                    // Three hops through FieldObject lead to the RewardVideoLoader.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.MEISHU.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object rewardVideoLoader = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .asClz(RewardVideoLoader.class);
                            if (rewardVideoLoader instanceof RewardVideoLoader) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.meishudetail.MeishuRewardVideoDetailGatherer()
                                        .gather((RewardVideoLoader) rewardVideoLoader);
                            }
                        }
                    }

                    // One hop to a YdVideo.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.YD.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(YdVideo.class);
                            if (adapter instanceof YdVideo) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.yddetail.YdVideoDetailGather()
                                        .gather((YdVideo) adapter);
                            }
                        }
                    }

                    // One hop to an SAAllianceAd, gathered with the reward-specific gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.ALLIANCE.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(SAAllianceAd.class);
                            if (adapter instanceof SAAllianceAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail.AllianceRewardDetailGatherer()
                                        .gather((SAAllianceAd) adapter);
                            }
                        }
                    }

                    // The object is read as LanmeLorInterstitialAd even for rewarded ads and
                    // passed to the reward-specific gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.LANMELOR.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(LanmeLorInterstitialAd.class);
                            if (adapter instanceof LanmeLorInterstitialAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.lanmelorgather.LanmeLorRewardDetailGatherer()
                                        .gather((LanmeLorInterstitialAd) adapter);
                            }
                        }
                    }

                    // One hop to a VlionRewardedVideoAd.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.VLION.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(VlionRewardedVideoAd.class);
                            if (adapter instanceof VlionRewardedVideoAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.vliondetail.VlionRewardedVideoDetailGatherer()
                                        .gather((VlionRewardedVideoAd) adapter);
                            }
                        }
                    }

                    // DMTemplateAd again, this time with DomobRewardDetailGatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.DOMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(DMTemplateAd.class);
                            if (adapter instanceof DMTemplateAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.domobdetail.DomobRewardDetailGatherer()
                                        .gather((DMTemplateAd) adapter);
                            }
                        }
                    }

                    // Last branch, so a RewardAd found here overrides any earlier match.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.RANFENG.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(RewardAd.class);
                            if (adapter instanceof RewardAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail.RanfengRewardDetailGather()
                                        .gather((RewardAd) adapter);
                            }
                        }
                    }

                    RiskLogUtils.d (a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }), htmlGson.toJson(adInfoMap));
                    if (adInfoMap != null) {
                        Map<String, Object> returnData = new HashMap<>(mapData);
                        // Rewarded results carry code 1.
                        addMap(returnData, adInfoMap, adInfo, 1);
                        onUpdateFeedInfo(returnData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Splash variant, reported with code 3. KUAISHOU is checked before GDT here, so when both keys
     * match and both find their objects, the GDT result is the one reported.
     */
    public static void parserSplash(CMCAdInfo adInfo , Map<String, Object> mapData) {
        RiskTaskManager.getInstance().runOnThreadPool(new RiskWorker() {
            @Override
            public void work(Object... args) {
                try {
                    if (adInfo==null)return;

                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })) == null) return;

                    Map adInfoMap = null;
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.KUAISHOU.getKey())){
                        // A single getField on the adInfo field is expected to hold a
                        // KsSplashScreenAd.
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object splashAd = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (splashAd instanceof KsSplashScreenAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail.KuaishouSplashScreenDetailGather()
                                        .gather((KsSplashScreenAd) splashAd);
                            }
                        }
                    }
                    // One hop to a SplashAD.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.GDT.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object gdtObj = FieldObject.newFieldObject(object).
                                    getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).from;
                            if (gdtObj instanceof SplashAD){
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail.GdtSplashDetailGather()
                                        .gather((SplashAD) gdtObj);
                            }
                        }
                    }

                    // The field read from the adInfo field is expected to be the WindSplashAD
                    // itself.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.SIGMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                            if (obj instanceof WindSplashAD) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail.SigmobSplashDetailGatherer()
                                        .gather((WindSplashAD) obj);
                            }
                        }
                    }


                    // Reaches a Map of adapters through two reflective reads and a typed
                    // FieldObject lookup. The Map is searched for a SigSplashAdAdapter, whose
                    // field holds a WindSplashAD that is gathered the same way as in the SIGMOB
                    // branch.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.WINDMILL.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object contentItem = FieldObject.newFieldObject(ReflectionUtils.getByFieldName(ReflectionUtils.getField(object,
                                    a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })),
                                    a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }), Map.class).asClz(Map.class);
                            // A non-Map or empty result skips the branch, so the loop below runs
                            // only when at least one entry exists.
                            if (contentItem instanceof Map && !((Map) contentItem).isEmpty()) {
                                // the last entry's adapter is the one used
                                Object object2 = null;
                                // Each iteration overwrites object2, so only the value visited
                                // last in the Map's own iteration order is examined. For a map
                                // whose iteration order is not insertion order, that need not be
                                // the most recently added adapter.
                                for (Object o : ((Map) contentItem).entrySet()) {
                                    object2 = ((Map.Entry) o).getValue();
                                }
                                // If that value is not a SigSplashAdAdapter, the earlier entries
                                // are not examined.
                                if (object2 instanceof SigSplashAdAdapter) {
                                    Object object3 = ReflectionUtils.getField(object2, a.BfwkOQĀBfwkOQबĀ(new byte[]{ }, new byte[]{ }));
                                    if (object3 instanceof WindSplashAD) {
                                        adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail.SigmobSplashDetailGatherer()
                                                .gather((WindSplashAD) object3);
                                    }
                                }
                            }
                        }
                    }

                    // Gathers from adInfo without reflection; a key match always replaces the
                    // current result.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CRESTGAIN.getKey())){
                        adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail.CrestgainSplashDetailGather().gather(adInfo);
                    }

                    // Both sub-branches expect a CSJSplashAd and differ in the gatherer: the
                    // ad.detail class or the calnetec class with the same simple name.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.CSJ.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            if (adInfo.getNetworkName() != null && adInfo.getNetworkName().toLowerCase().contains(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))) {
                                Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (obj instanceof CSJSplashAd) {
                                    SplashAdDetailGather nativeAdGatherer = new SplashAdDetailGather();
                                    adInfoMap = nativeAdGatherer.gather((CSJSplashAd) obj);
                                }
                            }else {
                                Object obj = ReflectionUtils.getField(object, a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                                if (obj instanceof CSJSplashAd) {
                                    // Fully qualified because the ad.detail SplashAdDetailGather
                                    // is imported under the same simple name.
                                    calnetec.SplashAdDetailGather nativeAdGatherer = new calnetec.SplashAdDetailGather();
                                    adInfoMap = nativeAdGatherer.gather((CSJSplashAd) obj);
                                }
                            }
                        }
                    }

                    // Three hops through FieldObject lead to the SplashAdLoader.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.MEISHU.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object splashLoader = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }))
                                    .asClz(SplashAdLoader.class);
                            if (splashLoader instanceof SplashAdLoader) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.meishudetail.MeishuSplashDetailGatherer()
                                        .gather((SplashAdLoader) splashLoader);
                            }
                        }
                    }

                    // One hop to a YdSpread.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.YD.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(YdSpread.class);
                            if (adapter instanceof YdSpread) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.yddetail.YdSpreadDetailGather()
                                        .gather((YdSpread) adapter);
                            }
                        }
                    }

                    // One hop to an SAAllianceAd, gathered with the splash-specific gatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.ALLIANCE.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(SAAllianceAd.class);
                            if (adapter instanceof SAAllianceAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail.AllianceSplashDetailGatherer()
                                        .gather((SAAllianceAd) adapter);
                            }
                        }
                    }

                    // One hop to the network's SplashAd class.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.BEIZI.getKey())) {
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(SplashAd.class);
                            if (adapter instanceof SplashAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.beizidetail.BeiziSplashDetailGather()
                                        .gather((SplashAd) adapter);
                            }
                        }
                    }

                    // One hop to a LanmeLorSplashAd.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.LANMELOR.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(LanmeLorSplashAd.class);
                            if (adapter instanceof LanmeLorSplashAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.lanmelorgather.LanmeLorSplashDetailGatherer()
                                        .gather((LanmeLorSplashAd) adapter);
                            }
                        }
                    }

                    // One hop to a VlionSplashAd.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.VLION.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(VlionSplashAd.class);
                            if (adapter instanceof VlionSplashAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.vliondetail.VlionSplashDetailGatherer()
                                        .gather((VlionSplashAd) adapter);
                            }
                        }
                    }

                    // DMTemplateAd again, with DomobSplashDetailGatherer.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.DOMOB.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(DMTemplateAd.class);
                            if (adapter instanceof DMTemplateAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.domobdetail.DomobSplashDetailGatherer()
                                        .gather((DMTemplateAd) adapter);
                            }
                        }
                    }

                    // The network's splash class is fully qualified because the beizi SplashAd is
                    // imported under the same simple name.
                    if (mapData.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).toString().toLowerCase().contains(NetworkNames.RANFENG.getKey())){
                        Object object = ReflectionUtils.getByFieldName(adInfo,a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }));
                        if (object != null) {
                            Object adapter = FieldObject.newFieldObject(object)
                                    .getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ })).asClz(com.ranfeng.adranfengsdk.ad.SplashAd.class);
                            if (adapter instanceof com.ranfeng.adranfengsdk.ad.SplashAd) {
                                adInfoMap = new com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail.RanfengSplashDetailGather()
                                        .gather((com.ranfeng.adranfengsdk.ad.SplashAd) adapter);
                            }
                        }
                    }

                    RiskLogUtils.d (a.BfwkOQĀBfwkOQबĀ(new byte[]{ },new byte[]{ }), htmlGson.toJson(adInfoMap));
                    if (adInfoMap != null) {
                        Map<String, Object> returnData = new HashMap<>(mapData);
                        // Splash results carry code 3.
                        addMap(returnData, adInfoMap, adInfo, 3);
                        onUpdateFeedInfo(returnData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
