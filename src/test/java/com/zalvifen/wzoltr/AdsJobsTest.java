package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.addetail.AdDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.AdsDetailMapper;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.AdsDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.AdsDetailParser2;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.AdsDetailParser3;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.AdsDetailParser4;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.AdsDetailParser5;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.FieldAdsDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.NestedAdsDetailParser;
import com.bytedance.sdk.commonsdk.biz.proguard.addetail.ReflectAdsParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hz.ad.ads.HZAdSdk;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;
import com.hz.adapter.taku.noah.NoahNativeAd;
import com.hz.adapter.taku.noah.NoahNativeAdapter;
import com.hz.adapter.taku.noah.NoahSplashAdapter;
import com.hz.adapter.tobidadx.TobidSplashAdapter;
import com.hz.adapter.unionad.AMTBannerAdapter;
import com.hz.adapter.unionad.AMTInitManager;
import com.hz.adapter.ytui.YtCustomerSplash;
import com.hz.sdk.core.task.TaskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.EventSubscriber;
import com.hz.wzsdk.ad.processor.AdQuickProcessor;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.LatestVersionDialog;
import com.noah.api.NativeAdView;
import com.solvenex.ad.common.api.feed.OnHZFeedLoadCallBack;
import com.solvenex.ad.taku.SHNUnifiedFeedAd;
import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.nativead.api.CMCNativeAdView;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;
import com.velvovel.crestgain.splashad.unitgroup.api.CustomSplashEventListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The ad jobs (J54-J64) with an ad SDK whose hidden-string calls find nothing: what the app does without fill. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsJobsTest {
    private static final String AD_STAT = "/ad/api/wz/pad/v2/ad-act-stat";
    private final StartFlow flow = new StartFlow();
    private static Activity splash;

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
        server.StubServer.setting("providerLimit", "{\"limitAll\":0,\"providers\":[\"yd\",\"ks\"]}");
        server.StubServer.answer("/app/api/wz/app/v3/cfg", "{\"base\":{\"isdelaypopupbutton\":1}}");
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    @Before
    public void toMain() {
        // a device's player reports a wrong state instead of failing (the custom reward page starts one without a file)
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        if (splash == null) { // the start's splash screen, kept for the splash job
            androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback((a, stage) -> {
                if (a instanceof AppActivity && splash == null) {
                    splash = a;
                }
            });
        }
        flow.toMain();
    }

    /** Records the callbacks an ad caller gets, as "kind" or "kind code". */
    static OnHzAdListener listener(List<String> got) {
        return new OnHzAdListener() {
            public void onAdLoaded() { got.add("loaded"); }
            public void onAdLoadFailed(WZAdError e) { got.add("loadFailed " + e.getErrorCode() + " " + e.getErrorMsg()); }
            public void onAdShowFailed(WZAdError e) { got.add("showFailed " + e.getErrorCode()); }
            public void onAdShown(WzAdInfo i) { got.add("shown"); }
            public void onAdClicked() { got.add("clicked"); }
            public void onAdClosed(long t) { got.add("closed"); }
            public void onReward(long t) { got.add("reward"); }
            public void onAdPlayComplete() { got.add("complete"); }
            public void onAdPlayError() { got.add("error"); }
        };
    }

    /**
     * The ad-stat counters the server received for ads of this type and unit, sorted: the app stores
     * each event and sends what it holds in batches of its own timing, each in no fixed order.
     */
    private static List<String> adNodes(int adType, String adpId) {
        List<String> nodes = new ArrayList<>();
        for (JsonObject body : server.StubServer.received(AD_STAT)) {
            for (JsonElement e : body.getAsJsonArray("stats")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("adType").getAsInt() == adType && adpId.equals(s.get("adpId").getAsString())) {
                    for (String k : s.keySet()) {
                        if (k.endsWith("Num")) {
                            nodes.add(k);
                        }
                    }
                }
            }
        }
        Collections.sort(nodes);
        return nodes;
    }

    /** These counters as adNodes lists them. */
    private static List<String> sorted(String... nodes) {
        List<String> list = new ArrayList<>(Arrays.asList(nodes));
        Collections.sort(list);
        return list;
    }

    public static final class Events {
        final List<String> seen = Collections.synchronizedList(new ArrayList<>());

        @EventSubscriber(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
        public void onEvent(Object event) {
            seen.add(String.valueOf(event));
        }
    }

    @Test
    public void j54_adSdkStartsWithTheAssetIdsAndTheServersProviderLimits() throws Exception {
        assertEquals(HZAdSdk.MEDIA_HN, HZAdSdk.getMedia());
        assertEquals("local-reward", AdConfig.mAdConfigBean.getRewardID());
        java.lang.reflect.Field f = QuickManager.class.getDeclaredField("mAdProcessor");
        f.setAccessible(true);
        AdQuickProcessor ads = (AdQuickProcessor) f.get(QuickManager.INSTANCE);
        // the server limits "yd" and "ks"; the mediation names "yd" "funlink"
        flow.expect(new HashSet<>(Arrays.asList("funlink", "ks")), () -> ads.limitRewardAdn);
        assertEquals(ads.limitRewardAdn, ads.limitInterstitialAdn);
        assertEquals(ads.limitRewardAdn, ads.limitBannerAdn);
    }

    @Test
    public void j55_splashWithoutFillWentOnToTheMainScreenWithAnEmptyAdArea() {
        assertTrue(splash.isFinishing());
        assertFalse(QuickManager.INSTANCE.isSplash1Loaded());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.adLayout)).getChildCount());
    }

    @Test
    public void j56_rewardWithoutFillFallsBackToTheCustomRewardPage() {
        Events events = new Events();
        Dispatcher.getInstance().register(events);
        List<String> got = new ArrayList<>();
        QuickManager.INSTANCE.watchRewardVideo(flow.current, "adinvideo", true, "ads", listener(got));
        flow.pump(500);
        assertTrue(flow.texts().contains("加载中…"));
        assertTrue(flow.waitFor(() -> flow.texts().contains("倒计时"), 9000));
        assertTrue(flow.waitFor(() -> flow.texts().contains("观看成功，点击退出"), 6000));
        assertTrue(flow.tap("观看成功，点击退出"));
        flow.pump(2500);
        assertFalse(flow.texts().contains("观看成功，点击退出"));
        flow.until("the page's finish event", () -> events.seen.contains("custom_reward_ad_finishads"));
        assertTrue(got.isEmpty());
        flow.expect(sorted("showNum", "rewardPlayNum", "closeNum"), () -> adNodes(8, "jwad00001"));
        Dispatcher.getInstance().unregister(events);
    }

    @Test
    public void j57_timerInterstitialWithoutFillHoldsTheMutexUntilTheNextRequestIsRefused() {
        // the timer ad asked for an interstitial at start; with no answer the app stays busy with it
        assertEquals(AppEventManager.AppStatus.TIMER_AD, AppEventManager.INSTANCE.getAppStatus());
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        AdManager.getInstance().showInterstitial(flow.current, false, AdConfig.mAdConfigBean.getInterstitialID(), "timerad", false, listener(first));
        AdManager.getInstance().showInterstitial(flow.current, false, AdConfig.mAdConfigBean.getInterstitialID(), "timerad", false, listener(second));
        flow.pump(500);
        // one of two requests in a row finds the mutex taken, is refused, and frees it
        flow.until("one request refused", () -> first.isEmpty() != second.isEmpty());
        assertNotEquals(first.isEmpty(), second.isEmpty());
        assertEquals(Arrays.asList("loadFailed 0000 有插屏广告正在展示中"), first.isEmpty() ? second : first);
    }

    @Test
    public void j58_adDialogWithoutFillBecomesClosableAfterItsFallbackCountdown() {
        QuickManager.INSTANCE.startWithAndroid(flow.current, "SETTING", "");
        flow.pump(1500);
        assertTrue(flow.tap("检查更新"));
        flow.pump(1000);
        flow.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof LatestVersionDialog); // after the server's answer
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.mRlClose.isShown());
        // 3 s waiting for the ad, then a 3 s countdown during which the close button does nothing
        assertTrue(flow.waitFor(() -> "3".contentEquals(dialog.mTvTimeTip.getText()) && dialog.mTvTimeTip.isShown(), 4000));
        dialog.mRlClose.performClick();
        assertTrue(dialog.isShowing());
        assertTrue(flow.waitFor(() -> !dialog.mTvTimeTip.isShown(), 5000));
        assertTrue(dialog.mRlClose.isShown());
        dialog.mRlClose.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j58_feedLoadedBeforeItsListenerIsKeptForIt() {
        SHNUnifiedFeedAd feed = new SHNUnifiedFeedAd(flow.current, "feed-space", "feed-place");
        feed.load();
        flow.pump(500);
        List<String> got = new ArrayList<>();
        feed.setListener(new OnHZFeedLoadCallBack() {
            public void onFeedLoaded(List<? extends com.solvenex.ad.common.api.feed.HZFeedAd> ads) { got.add("loaded " + ads.size()); }
            public void onFeedLoadFailed(Map<String, Object> error) { got.add("failed"); }
        });
        feed.load("", true); // the cached ad is taken
        flow.until("the feed handed on", () -> !got.isEmpty());
        assertEquals(Collections.singletonList("loaded 1"), got);
    }

    @Test
    public void j59_drawAdWithoutFillLetsItsLoadingDialogTimeOut() {
        FrameLayout container = new FrameLayout(flow.current);
        List<String> got = new ArrayList<>();
        QuickManager.INSTANCE.showDrawVideo(flow.current, container, true, "draw_video", listener(got));
        flow.pump(500);
        assertTrue(flow.texts().contains("加载中…"));
        assertTrue(flow.waitFor(() -> !flow.texts().contains("加载中…"), 9000));
        assertEquals(0, container.getChildCount());
        assertTrue(got.isEmpty());
    }

    @Test
    public void j63_customAdaptersHandOnWhatTheirBidsWon() {
        List<CMCBiddingResult> bids = new ArrayList<>();
        List<BaseAd> ads = new ArrayList<>();
        CMCBiddingListener bidding = new CMCBiddingListener() {
            public void onC2SBidResult(CMCBiddingResult r) { bids.add(r); }
            public void onC2SBiddingResultWithCache(CMCBiddingResult r, BaseAd ad) { bids.add(r); ads.add(ad); }
        };
        // the adapters read each setting under a hidden key, which comes out as "" here
        Map<String, Object> extras = new HashMap<>(Collections.singletonMap("", "1"));
        // a Noah native ad that won, prepared into a layout that has no close view
        new NoahNativeAdapter().startBiddingRequest(flow.current, extras, new HashMap<>(), bidding);
        flow.until("the Noah bid", () -> ads.size() == 1);
        NativeAdView adView = new NativeAdView(flow.current);
        adView.addView(new TextView(flow.current));
        CMCNativeAdView root = new CMCNativeAdView(flow.current);
        root.addView(adView);
        ((NoahNativeAd) ads.get(0)).prepare(root, new CMCNativePrepareInfo());
        assertEquals(1, adView.getChildCount());
        // an aggmoread banner that won: the container its cache id hands on holds the banner
        new AMTBannerAdapter().startBiddingRequest(flow.current, extras, new HashMap<>(), bidding);
        flow.until("the banner bid", () -> bids.size() == 2);
        FrameLayout cached = (FrameLayout) AMTInitManager.getInstance().getATBiddingInfo("1", bids.get(1).token).getInfoExtra().getOther();
        assertEquals(1, cached.getChildCount());
    }

    @Test
    public void j63_customSplashNotReadyAtShowTellsTheCallerItIsOver() {
        List<String> got = new ArrayList<>();
        FrameLayout container = new FrameLayout(flow.current);
        new NoahSplashAdapter() {{ mImpressionListener = over(got, "noah"); }}.show(flow.current, container);
        new TobidSplashAdapter() {{ mImpressionListener = over(got, "tobid"); }}.show(flow.current, container);
        new YtCustomerSplash() {{ mImpressionListener = over(got, "yt"); }}.show(flow.current, container);
        flow.until("each one over", () -> got.size() == 3);
        assertEquals(Arrays.asList("noah", "tobid", "yt"), got);
    }

    private static CustomSplashEventListener over(List<String> got, String name) {
        return new CustomSplashEventListener() {
            public void onSplashAdShow() { got.add(name + " shown"); }
            public void onSplashAdClicked() { got.add(name + " clicked"); }
            public void onSplashAdDismiss() { got.add(name); }
        };
    }

    @Test
    public void j64_rewardWrapperPassesOnShowRewardCloseAndReportsEachStep() {
        List<String> got = new ArrayList<>();
        OnHZRewardVideoWarpperListener wrapper = new OnHZRewardVideoWarpperListener(flow.current, new OnHZRewardVideoListener() {
            public void onReward(long t) { got.add("reward " + (t >= 1000)); }
            public void onRewardVideoClicked() { got.add("clicked"); }
            public void onRewardVideoClosed(long t) { got.add("closed " + (t >= 1000)); }
            public void onRewardVideoLoadFailed(HZAdError e) { got.add("loadFailed " + e.getErrorCode()); }
            public void onRewardVideoLoaded() { got.add("loaded"); }
            public void onRewardVideoPlayComplete() { got.add("complete"); }
            public void onRewardVideoPlayError() { got.add("error"); }
            public void onRewardVideoShowFailed(HZAdError e) { got.add("showFailed"); }
            public void onRewardVideoShown(HZAdInfo i) { got.add("shown"); }
        });
        HZAdInfo info = new HZAdInfo("wrapper-reward", 1);
        info.setNetworkPlacementId("np-1");
        info.setHzPlaceId("task");
        info.setEcpm("12.5");
        wrapper.setHzAdInfo(info);
        // the sequence the network layer (HnRewardVideoAd) hands on: loaded, shown, end, reward, closed
        wrapper.onRewardVideoLoaded();
        // the show's stat is queued on its own thread just before the robot check starts; held until
        // it has, as the sign check below is about (else the stat may go out first, unsigned)
        CountDownLatch checking = new CountDownLatch(1);
        TaskManager.getInstance().executeBizSingleTask(() -> {
            try {
                checking.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        wrapper.onRewardVideoShown(info);
        checking.countDown();
        flow.pump(1200);
        wrapper.onRewardVideoPlayComplete();
        flow.pump(1200);
        wrapper.onReward(0);
        flow.pump(1200);
        wrapper.onRewardVideoClosed(0);
        flow.expect(sorted("showNum", "finishPlayNum", "rewardPlayNum", "closeNum"), () -> adNodes(1, "wrapper-reward"));
        assertEquals(Arrays.asList("loaded", "shown", "complete", "reward true", "closed true"), got);
        for (JsonObject body : server.StubServer.received(AD_STAT)) {
            for (JsonElement e : body.getAsJsonArray("stats")) {
                JsonObject s = e.getAsJsonObject();
                if ("wrapper-reward".equals(s.get("adpId").getAsString())) {
                    // signed by the robot check the show started; only the show and the reward carry the eCPM
                    assertEquals(32, s.get("capSign").getAsString().length());
                    assertEquals(s.has("showNum") || s.has("rewardPlayNum") ? "12.5" : "", s.get("ecpm").getAsString());
                    assertEquals("np-1", s.get("adp").getAsString());
                }
            }
        }
        wrapper.onRewardVideoLoadFailed(new HZAdError("40001", "no fill", "", ""));
        flow.until("the error report", () -> server.StubServer.received("/ad/api/wz/pad/error-stat").toString().contains("40001"));
        JsonObject error = com.google.gson.JsonParser.parseString(server.StubServer.received("/ad/api/wz/pad/error-stat").get(0).get("errorObject").getAsString()).getAsJsonObject();
        assertEquals("rewardedVideo", error.get("adSpaceType").getAsString());
        assertEquals("task", error.get("placeId").getAsString());
        assertEquals(Arrays.asList("loaded", "shown", "complete", "reward true", "closed true", "loadFailed 40001"), got);
    }

    /** An ad object without the nested media flag (this one has none of the fields read) still gives its detail map. */
    @Test
    public void parsedAdDetailIsKeptWhenTheMediaFlagIsAbsent() {
        Object ad = new Object();
        List<Map> details = Arrays.asList(AdDetailParser.parseAdDetail(ad), FieldAdsDetailParser.toDetailMap(ad),
                AdsDetailParser.parseDetailMap(ad), AdsDetailParser2.toAdsDetailMap(ad), AdsDetailParser3.parseDetailMap(ad),
                AdsDetailParser4.parseAdsDetail(ad), AdsDetailParser5.parse(ad), NestedAdsDetailParser.parseDetail(ad),
                AdsDetailMapper.toAdsDetailMap(ad), ReflectAdsParser.parseDetail(ad));
        assertFalse(details.contains(null));
    }
}
