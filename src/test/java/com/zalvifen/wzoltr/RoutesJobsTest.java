package com.zalvifen.wzoltr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hz.wzsdk.common.hzfinal.BaseFinalBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivityNew;
import com.hz.wzsdk.core.web.JsAndroidCallbackApi;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketOpenAdActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Routes and parts started by the main screen: the splash opened again, WZ_DOWNLOAD, the interval popup, a route from another activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoutesJobsTest {
    private final StartFlow flow = new StartFlow();

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    /** J02: a push or the launcher opening the splash again while the process lives goes on to the main screen. */
    @Test
    public void splashOpenedAgainInALivingProcessReachesTheMainScreen() {
        flow.toMain();
        Activity main = flow.current;
        flow.returningRun(); // the stored consent as well: Robolectric clears stored values between tests
        assertTrue(flow.current instanceof WzFullActivity && flow.current != main);
    }

    /**
     * J20: in a node build (the wz app is another package) a grade paid out through the wz app downloads that app to
     * install it. First in the class: the app asks for the installing from the context it kept at its start, and
     * Robolectric gives each test a new one.
     */
    @Test
    public void j20_gradePaidThroughTheWzAppDownloadsItToInstall() throws Exception {
        Field wz = BaseFinalBean.class.getDeclaredField("wz_package_name");
        wz.setAccessible(true);
        Object own = wz.get(ContentConfig.mBaseFinalBean);
        wz.set(ContentConfig.mBaseFinalBean, "com.zalvifen.wz");
        server.StubServer.setting("centerApp", "{\"packageName\": \"com.zalvifen.wz\", \"file\": \"wzoltr-1.4.6.0.apk\"}");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
        JsonObject withdraw = data.getAsJsonObject("withdraw").deepCopy();
        JsonObject newcomer = withdraw.getAsJsonArray("grades").get(0).getAsJsonObject();
        newcomer.addProperty("isAssign", 2);
        newcomer.addProperty("appNodeType", 1);
        newcomer.addProperty("targetAppName", "玩赚");
        server.StubServer.setting("withdraw", withdraw.toString());
        try {
            flow.toMain();
            QuickManager.INSTANCE.startWithAndroid(flow.current, "WITHDRAWAL");
            flow.until("the wz app's grade", () -> flow.texts().contains("下载玩赚提现"));
            flow.step("withdraw", flow.tap("立即提现"));
            flow.pump(2000);
            flow.step("the login reminder", flow.tap("登录会员")); // a WeChat payout needs a member with a phone number
            flow.pump(1500);
            type(com.hz.wzsdk.core.R.id.et_input_phone, "13800000015");
            type(com.hz.wzsdk.core.R.id.et_input_sms, flow.textedCode("13800000015", "获取验证码"));
            flow.step("tick the terms", flow.tick());
            flow.step("log in", flow.tap("登录"));
            flow.pump(3000);
            flow.step("withdraw", flow.tap("立即提现"));
            // the server names the wz app's download; not installed here, it is downloaded, then installing it is asked for
            assertTrue(flow.texts(), flow.waitFor(() -> !flow.outside.isEmpty(), 10000));
            Intent installer = flow.outside.get(0);
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, installer.getAction());
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/wzoltr-1.4.6.0.apk")), Files.readAllBytes(Paths.get(installer.getStringExtra("path"))));
        } finally {
            wz.set(ContentConfig.mBaseFinalBean, own);
            server.StubServer.setting("withdraw", data.getAsJsonObject("withdraw").toString());
        }
    }

    /**
     * J36 + J52: the main screen starts the recommended-app popup; it shows once its configured interval has passed. A
     * route from the FAQ page's web page (its own activity) opens on a second main screen, back from it returns to the
     * web page, and the popup still shows for the main screen beneath.
     */
    @Test
    public void j36_intervalPopupShowsOnceItsIntervalPasses() {
        flow.toMain();
        server.StubServer.setting("providerLimit", "{\"limitAll\": 1, \"providers\": []}"); // every ad limited: recommend apps
        server.StubServer.answer("/app/api/wz/app/v3/cfg", "{\"popapp\": {\"popUpWindow\": {\"intervaltime\": 5000, \"limitnum\": 3}}}");
        DynamicManager.getInstance().pullDynamicConfig(loaded -> { });
        JwRiskManager.getInstance().getProviderList(1);
        assertTrue(flow.waitFor(() -> JwRiskManager.getInstance().getLimitAll(), 5000));
        try {
            flow.launchMain();
            assertFalse(flow.texts().contains("[RecommendedNodesDialog]"));
            Activity main = flow.current;
            QuickManager.INSTANCE.startWithAndroid(main, "COMMON_PROBLEM");
            flow.pump(1500);
            bridge(main).toNativeWeb("常见问题", "about:blank");
            flow.until("the web page", () -> flow.current instanceof WebViewActivityNew);
            Activity web = flow.current;
            bridge(web).startWzPage(1, "JW_SCHOOL", "");
            flow.until("the school on a second main screen", () -> flow.current instanceof WzFullActivity && flow.current != main && flow.texts().contains("人学过"));
            flow.current.onBackPressed();
            flow.until("back on the web page", () -> flow.current == web);
            ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
            assertTrue(flow.texts(), flow.waitFor(() -> flow.texts().contains("[RecommendedNodesDialog]"), 8000));
        } finally {
            server.StubServer.setting("providerLimit", "{\"limitAll\": 0, \"providers\": []}");
            JwRiskManager.getInstance().getProviderList(1);
            flow.waitFor(() -> !JwRiskManager.getInstance().getLimitAll(), 5000);
            ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        }
    }

    /**
     * J39: the video to claim a red packet can't fill; its fallback page opens above the red packet's page, counts down,
     * and the packet is claimed into the red-packet wallet and its records.
     */
    @Test
    public void j39_redPacketClaimedThroughTheFallbackPageFundsTheRedPacketWallet() {
        // a device's player reports a wrong state instead of failing (the fallback page starts one without a file)
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        flow.toMain();
        flow.current.startActivity(new Intent(flow.current, TUIGroupChatActivity.class).putExtra(TUIBaseChatActivity.CHAT_ID, "g100"));
        flow.pump(1000);
        Activity chat = flow.current;
        flow.step("a red packet", flow.tap("红包"));
        flow.pump(1000);
        Activity send = flow.current;
        type(R.id.et_red_packet_num, "1");
        type(R.id.et_red_packet_total_money, "0.20");
        flow.step("send", flow.tap("塞钱进红包"));
        flow.until("the packet sent", send::isFinishing);
        SocialJobsTest.bubble(flow, shadowOf(send).getResultIntent().getStringExtra("custom_red_packet_json")).msgContentFrame.performClick();
        flow.step("the packet", flow.waitFor(() -> flow.texts().contains("RedPacketDialog"), 3000));
        flow.step("open", flow.tap("开"));
        flow.step("its ad page", flow.waitFor(() -> flow.current instanceof RedPacketOpenAdActivity, 3000));
        flow.pump(1000);
        flow.step("watch", flow.tap("看视频领红包"));
        flow.pump(500);
        flow.grantRequested();
        assertTrue(flow.texts(), flow.waitFor(() -> flow.texts().contains("观看成功，点击退出"), 15000));
        assertTrue(flow.current instanceof WzFullActivity);
        flow.step("close the page", flow.tap("观看成功，点击退出"));
        flow.until("领取成功 on the red packet's page", () -> flow.current instanceof RedPacketOpenAdActivity && flow.texts().contains("领取成功"));
        flow.step("take it", flow.tap("立即领取"));
        flow.until("back in the group chat", () -> flow.current == chat);
        QuickManager.INSTANCE.startWithAndroid(flow.current, "WITHDRAWAL", "redPacket");
        flow.until("the red-packet wallet", () -> flow.texts().contains("红包提现\n    0.20\n"));
        QuickManager.INSTANCE.startWithAndroid(flow.current, "RED_PACKET_DETAIL_CASH");
        flow.until("the red-packet record", () -> flow.texts().contains("来自用户100001的红包") && flow.texts().contains("+0.20元"));
    }

    /** The app's script bridge of the web page shown on this activity. */
    private static JsAndroidCallbackApi bridge(Activity activity) {
        return (JsAndroidCallbackApi) shadowOf((WebView) MineJobsTest.find(activity.getWindow().getDecorView(), v -> v instanceof WebView)).getJavascriptInterface("android");
    }

    /** Types into the shown view with this id, topmost window first. */
    private void type(int id, String text) {
        for (int i = flow.windows().size() - 1; i >= 0; i--) {
            View v = flow.windows().get(i).findViewById(id);
            if (v != null && v.isShown()) {
                ((EditText) v).setText(text);
                return;
            }
        }
        throw new AssertionError("no view " + id + "\n" + flow.texts());
    }
}
