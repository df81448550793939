package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ratelimit.KeyedRequestLimiter;
import app.ratelimit.RequestLimiter;

import com.bytedance.sdk.commonsdk.biz.proguard.event.TimestampedEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.install.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.risknet.RiskNetBaseManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hz.sdk.core.Constant;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.R;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.receiver.AlarmReceiver;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.ui.processor.WzQuickProcessor;
import com.solvenex.ad.HNRiskSdk;
import com.solvenex.risk.core.sdk.entity.RiskDynamicConfig;
import com.solvenex.risk.core.utils.RiskSDKUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import report.upload.BaseReporter;

/** Start-up and background services (J01, J03, J65-J67): SDK pre-init and init, risk control, statistics, housekeeping. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsAndServicesJobsTest {
    private static final String CFG = "/app/api/wz/app/v3/cfg";
    private final StartFlow flow = new StartFlow();
    private static long startedAt;

    @BeforeClass
    public static void server() throws Exception {
        startedAt = System.currentTimeMillis();
        StartFlow.startServer();
        server.StubServer.answer(CFG, "{\"base\":{\"intervalTime\":120000}}");
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    @Before
    public void toMain() {
        flow.toMain();
    }

    @After
    public void restore() {
        server.StubServer.answer("/user/api/wz/blackUser/black-info", "{\"banAd\":0,\"banLogin\":0}");
        server.StubServer.answer("/app/api/wz/user/brush/info", "{\"banLogin\":0}");
        config("{\"appIn\":{\"ismobileopen\":0,\"isweixinopen\":0}}", () -> DynamicManager.getInstance().getDynamic().getAppIn().getIsmobileopen()
                + DynamicManager.getInstance().getDynamic().getAppIn().getIsweixinopen() == 0);
    }

    /** Runs WZSDK.initDevice as the splash screen's retry does; returns what its listener reports. */
    private List<String> initDevice() {
        List<String> result = Collections.synchronizedList(new ArrayList<>());
        WZSDK.initDevice(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                result.add("ok");
            }

            @Override
            public void onFail(String err) {
                result.add(err);
            }
        });
        return result;
    }

    /** Changes the server's dynamic config and lets the app pull it (a tick of its pull loop; the host drops timers between tests). */
    private void config(String json, java.util.function.BooleanSupplier applied) {
        server.StubServer.answer(CFG, json);
        DynamicManager.getInstance().pullDynamicConfig(loaded -> { });
        flow.until("the config applied", applied);
    }

    @Test
    public void j01_preInitLoadsConfigAndDomainAndRegistersProcessors() {
        assertEquals("http://127.0.0.1:18080", Constant.HTTP_SERVICE_URL);
        assertEquals(30000, ConfigManager.getInstance().getStaticConfig().getVideoIntervalTime());
        flow.expect(120000, () -> DynamicManager.getInstance().getDynamic().getBase().getIntervalTime());
        assertTrue(QuickManager.INSTANCE.getQuickProcessores().get(0) instanceof WzQuickProcessor);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmReceiver.ACTION_ZERO_FIVE_CLOCK_REFRESH, shadowOf(alarm.operation).getSavedIntent().getAction());
        // later than when it was set, at most a day after that (the time may pass 00:05 since)
        long trigger = alarm.getTriggerAtMs();
        assertTrue(trigger > startedAt && trigger <= System.currentTimeMillis() + 24L * 3600 * 1000);
    }

    @Test
    public void j03_initLogsTheDeviceInWithTheServersToken() {
        assertTrue(WZSDK.isInitSuccess);
        assertFalse(HZParameter.getToken().isEmpty());
        assertEquals("100001", MineInfoDispatcher.getInstance().getMinInfo().getMemberId());
        flow.expect(HZParameter.getToken(), () -> lastBody("/app/api/wz/app/act/stat").get("hzToken").getAsString());
    }

    @Test
    public void j03_initSwitchesDecideTheForcedBinding() {
        config("{\"appIn\":{\"ismobileopen\":1}}", () -> DynamicManager.getInstance().getDynamic().getAppIn().getIsmobileopen() == 1);
        List<String> result = initDevice();
        flow.step("the phone binding opens", flow.waitFor(() -> flow.texts().contains("手机号登录"), 15000));
        assertTrue(result.isEmpty());
        assertFalse(WZSDK.isInitSuccess);
        ShadowDialog.getLatestDialog().dismiss();
        // the WeChat switch alone: this user's WeChat is bound, so nothing is forced
        config("{\"appIn\":{\"ismobileopen\":0,\"isweixinopen\":1}}", () -> DynamicManager.getInstance().getDynamic().getAppIn().getIsweixinopen() == 1);
        List<String> second = initDevice();
        assertTrue(flow.waitFor(() -> second.contains("ok"), 15000));
        assertTrue(WZSDK.isInitSuccess);
        assertFalse(flow.texts().contains("手机号登录"));
    }

    @Test
    public void j65_blackAndBrushListsStopAdsAndLogin() {
        server.StubServer.answer("/user/api/wz/blackUser/black-info", "{\"banAd\":1}");
        List<String> result = initDevice();
        assertTrue(flow.waitFor(() -> result.contains("ok"), 15000));
        List<String> ad = new ArrayList<>();
        QuickManager.INSTANCE.watchRewardVideo(flow.current, "adinvideo", false, "ads", AdsJobsTest.listener(ad));
        flow.pump(1000);
        flow.until("the black-list dialog", () -> ShadowDialog.getLatestDialog() instanceof JwBlackDialog);
        assertEquals("设备异常，请联系客服", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.hz.wzsdk.core.R.id.tv_tips)).getText().toString());
        assertTrue(ad.isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        server.StubServer.answer("/user/api/wz/blackUser/black-info", "{\"banAd\":0,\"banLogin\":1}");
        List<String> black = initDevice();
        assertTrue(flow.waitFor(() -> !black.isEmpty(), 15000));
        assertEquals(Arrays.asList("黑名单禁止登录"), black);

        server.StubServer.answer("/user/api/wz/blackUser/black-info", "{\"banLogin\":0}");
        server.StubServer.answer("/app/api/wz/user/brush/info", "{\"banLogin\":1}");
        List<String> brush = initDevice();
        assertTrue(flow.waitFor(() -> !brush.isEmpty(), 15000));
        assertEquals(Arrays.asList("防刷禁止登录"), brush);
        assertFalse(WZSDK.isInitSuccess);
        server.StubServer.answer("/app/api/wz/user/brush/info", "{\"banLogin\":0}");
        List<String> again = initDevice();
        assertTrue(flow.waitFor(() -> again.contains("ok"), 15000));
    }

    @Test
    public void j66_eventsReachTheServerInTheOrderTheyHappened() {
        assertEquals("100001", firstEvent("start_app").get("memberId").getAsString());
        DelayPutStatHelper.get().putStat("ads_first", "1", false);
        DelayPutStatHelper.get().putStat("ads_second", "2", false);
        DelayPutStatHelper.get().putStat("ads_third", "3", true);
        flow.until("the third event uploaded", () -> firstEvent("ads_third") != null); // on the upload timer's next tick when the direct upload ran before it was stored
        List<String> keys = new ArrayList<>();
        for (JsonObject body : server.StubServer.received("/app/api/wz/event/record")) {
            for (JsonElement e : body.getAsJsonArray("eventList")) {
                String key = e.getAsJsonObject().get("eventKey").getAsString();
                if (key.startsWith("ads_")) {
                    keys.add(key + "=" + e.getAsJsonObject().get("eventParam").getAsString());
                }
            }
        }
        assertEquals(Arrays.asList("ads_first=1", "ads_second=2", "ads_third=3"), keys);
    }

    @Test
    public void j67_ongoingNotificationShowsTheTaskProgress() {
        Application app = RuntimeEnvironment.getApplication();
        flow.until("the notification", () -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2000101) != null);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2000101);
        View v = n.contentView.apply(app, new FrameLayout(app));
        // the task page's round: step 0 of the server's 5, nothing earned today yet
        assertEquals("任务进度", ((TextView) v.findViewById(R.id.current_status_title)).getText().toString());
        assertEquals("0/5", ((TextView) v.findViewById(R.id.current_status)).getText().toString());
        assertEquals("0.00", ((TextView) v.findViewById(R.id.current_coin)).getText().toString());
        assertEquals("做任务", ((TextView) v.findViewById(R.id.go_earn)).getText().toString());
    }

    /** A risk server path that the dynamic config marks inactive is not called; while active it is. */
    @Test
    public void j65_inactiveRiskPathIsNotCalled() {
        RiskDynamicConfig before = RiskSDKUtils.Companion.getDynamicConfig();
        RiskDynamicConfig.UserRulesDTO rule = new RiskDynamicConfig.UserRulesDTO();
        rule.setPath(""); // the risk paths are hidden strings, "" here
        rule.setActive(1);
        RiskDynamicConfig config = new RiskDynamicConfig();
        config.setUserRules(Collections.singletonList(rule));
        RiskSDKUtils.Companion.setDynamicConfig(config);
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        try {
            new RiskNetBaseManager().sendRequest("", null, ok -> { got.add("active"); return Unit.INSTANCE; }, err -> { got.add("active"); return Unit.INSTANCE; });
            flow.until("the active path answered", () -> got.contains("active"));
            rule.setActive(0);
            new RiskNetBaseManager().sendRequest("", null, ok -> { got.add("inactive"); return Unit.INSTANCE; }, err -> { got.add("inactive"); return Unit.INSTANCE; });
            flow.pump(3000);
            assertEquals(Collections.singletonList("active"), got);
        } finally {
            RiskSDKUtils.Companion.setDynamicConfig(before);
        }
    }

    /** A second risk init while the first registration is still under way is answered with it, as the first is. */
    @Test
    public void j65_riskInitAskedTwiceWhileRegisteringAnswersBoth() {
        RiskSDKUtils.Companion.setInit(false); // a process that has not registered yet
        RiskSDKUtils.Companion.isRegister().set(false);
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        for (String caller : Arrays.asList("first", "second")) {
            HNRiskSdk.init(RuntimeEnvironment.getApplication(), "key", "", "", "",
                    () -> { got.add(caller); return Unit.INSTANCE; }, () -> { got.add(caller + " failed"); return Unit.INSTANCE; });
        }
        flow.until("both answered", () -> got.size() == 2);
        assertEquals(Arrays.asList("first", "second"), got);
    }

    /** The risk store gives a value it does not hold as the default the caller passed. */
    @Test
    public void j65_riskStoreGivesTheDefaultOfAnAbsentValueAsGiven() {
        assertEquals("given", RiskSPUtils.getInstance().getString("no-such-value", "given"));
    }

    /** A negative time window or max count from the dynamic config switches a risk limiter off: the request goes on to the reporter. */
    @Test
    public void limiterSwitchedOffByANegativeConfigLetsTheRequestThrough() {
        List<String> failed = new ArrayList<>();
        KeyedRequestLimiter keyed = new KeyedRequestLimiter();
        keyed.setTimeWindow(-1);
        RequestLimiter limiter = new RequestLimiter();
        limiter.setMaxCount(-1);
        limiter.lastUploadTime = System.currentTimeMillis(); // inside its window
        for (BaseReporter reporter : Arrays.<BaseReporter>asList(keyed, limiter)) {
            reporter.setEnabled(false); // the reporter's own check answers instead of a post
            reporter.upload(Collections.singletonMap("k", "v"), ok -> Unit.INSTANCE, err -> { failed.add(err); return Unit.INSTANCE; });
        }
        assertEquals(Arrays.asList("禁用数据上报", "禁用数据上报"), failed);
    }

    /** The install event dispatcher hands each event to an ordinary listener added to it. */
    @Test
    public void trackedEventsReachAnAddedListener() {
        List<String> got = new ArrayList<>();
        TimestampedEventListener listener = new TimestampedEventListener() {
            public void onEvent(long timestamp, String event) { got.add(timestamp + " " + event); }
            public void onEventWithData(long timestamp, String event, JSONObject data) { got.add(timestamp + " " + event + " " + data); }
        };
        EventDispatcher.getInstance().addListener(listener);
        EventDispatcher.getInstance().onEvent(1, "launch");
        EventDispatcher.getInstance().onEventWithData(2, "install", new JSONObject());
        EventDispatcher.getInstance().removeListener(listener);
        assertEquals(Arrays.asList("1 launch", "2 install {}"), got);
    }

    private static JsonObject lastBody(String path) {
        List<JsonObject> all = server.StubServer.received(path);
        return all.get(all.size() - 1);
    }

    /** The body of the first event upload that carried an event with this key. */
    private static JsonObject firstEvent(String key) {
        for (JsonObject body : server.StubServer.received("/app/api/wz/event/record")) {
            for (JsonElement e : body.getAsJsonArray("eventList")) {
                if (key.equals(e.getAsJsonObject().get("eventKey").getAsString())) {
                    return body;
                }
            }
        }
        return null;
    }
}
