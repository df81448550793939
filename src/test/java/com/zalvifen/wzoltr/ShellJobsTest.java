package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.EventBus;
import com.google.gson.JsonObject;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.fragmentation.ISupportFragment;
import com.hz.wzsdk.common.fragmentation.SupportActivity;
import com.hz.wzsdk.common.widget.push.PushMessageBean;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyAuthDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.GuidePagesActivity;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRecordContainerNewFragment;
import com.hz.wzsdk.ui.ui.fragments.im.IMSystemMessageDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwSchoolFragment;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalMainFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalRecordMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The main shell and its global popups: tabs, routes, push banner, exit, update, notices, floats. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    private static StartFlow main() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        return flow;
    }

    /** The page the user sees: the active fragment, or the page holding it, of the given class. */
    private static boolean shows(StartFlow flow, Class<?> page) {
        Fragment f = (Fragment) ((SupportActivity) flow.current).getActiveFragment();
        for (; f != null && !page.isInstance(f); f = f.getParentFragment()) {
        }
        return f != null && f.isResumed();
    }

    private static void route(StartFlow flow, String key, String param) {
        QuickManager.INSTANCE.startWithAndroid(flow.current, key, param);
        flow.pump(1500);
    }

    @Test
    public void mainShellSwitchesTabsAndOpensThePushedMessage() {
        StartFlow flow = main();
        ViewPager tabs = flow.current.findViewById(R.id.vp_main);
        assertTrue(flow.tap("我的"));
        flow.pump(300);
        assertEquals(tabs.getAdapter().getCount() - 1, tabs.getCurrentItem());
        // the app's route to the message tab: fourth, as the server's config shows the look-around tab
        route(flow, "JW_IM_MESSAGE", "");
        flow.expect(3, tabs::getCurrentItem);
        route(flow, "JW_HOME", "");
        flow.expect(0, tabs::getCurrentItem);
        // a push (as the push service posts it) shows a banner that opens the server's message
        EventBus.getDefault().post(new PushMessageBean(1, "您有一条新消息", "点击查看详情", "", "2", 1, 1));
        flow.pump(300);
        assertTrue(flow.texts(), flow.texts().contains("您有一条新消息"));
        assertTrue(flow.texts(), flow.tap("查看"));
        flow.pump(2000);
        flow.until("the message page", () -> shows(flow, IMSystemMessageDetailFragment.class));
        flow.until("the server's message", () -> flow.texts().contains("提现说明"));
    }

    @Test
    public void routeKeysReachTheirPagesAndUnknownKeysOpenNothing() {
        StartFlow flow = main();
        // a path handed to the running main screen, as a notification's intent brings it
        flow.controllers.get(flow.controllers.size() - 1).newIntent(new Intent().putExtra("path", "WITHDRAWA_DETAIL"));
        flow.pump(1500);
        flow.until("the withdrawal records", () -> shows(flow, WithdrawalRecordMainFragment.class));
        ISupportFragment before = ((SupportActivity) flow.current).getActiveFragment();
        route(flow, "TASK_HALL", ""); // no page has this key in this app
        assertTrue(((SupportActivity) flow.current).getActiveFragment() == before);
        LaunchApi.getInstance().startWz(flow.current, LaunchApi.LaunchEnum.MINE);
        flow.pump(1500);
        flow.until("the mine tab", () -> shows(flow, MyFragment.class));
        // from another screen startWz starts the main screen with the key, which opens its page there
        Activity first = flow.current;
        flow.current.startActivity(new Intent(flow.current, WzFullActivity.class).putExtra(QuickManager.KEY_FUNC_OPT, "INCOME_DETAIL_CASH"));
        flow.pump(3000);
        flow.until("the fund records on a new main screen", () -> flow.current != first && shows(flow, AssetsRecordContainerNewFragment.class));
    }

    @Test
    public void backOnMainOffersToStayWithTheBalanceAndExitEndsTheApp() {
        StartFlow flow = main();
        flow.current.onBackPressed();
        flow.pump(1500);
        flow.until("the exit dialog", () -> ShadowDialog.getLatestDialog() instanceof ExitDialog);
        flow.until("the balance to stay for", () -> flow.texts().contains("开启新任务最低可获得"));
        assertTrue(flow.tap("继续赚钱"));
        flow.pump(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(flow.current.isFinishing());
        flow.current.onBackPressed();
        flow.pump(1500);
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            flow.tap("残忍退出");
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, exit[0]);
    }

    @Test
    public void aNewVersionIsOfferedDownloadedInstalledAndReported() {
        server.StubServer.setting("version", String.format(VERSION, 4, 14060, "1.4.6.0", "http://127.0.0.1:" + server.StubServer.DEFAULT_PORT + "/files/wzoltr-1.4.6.0.apk"));
        try {
            StartFlow flow = main();
            flow.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
            assertTrue(flow.texts(), flow.texts().contains("V1.4.6.0") && flow.texts().contains("修复已知问题"));
            shadowOf(flow.current.getPackageManager()).setCanRequestPackageInstalls(true);
            assertTrue(flow.tap("立即更新"));
            assertTrue(flow.grantRequested());
            // the package comes from the address the server published; then the system installer is asked
            assertTrue(flow.texts(), flow.waitFor(() -> flow.outside.stream()
                    .anyMatch(i -> "application/vnd.android.package-archive".equals(i.getType())), 15000));
            assertTrue(flow.texts().contains("立即安装"));
            // once the system replaced the package the receiver reports the upgrade to the new version
            Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.zalvifen.wzoltr"));
            for (BroadcastReceiver r : shadowOf(flow.current.getApplication()).getReceiversForIntent(replaced)) {
                r.onReceive(flow.current.getApplication(), replaced); // the manifest's receivers, as the system delivers it
            }
            flow.expect("1:14060 2:14060 4:14060 5:14060 7:14060 ", ShellJobsTest::upgradeReports);
        } finally {
            server.StubServer.setting("version", String.format(VERSION, 3, 14050, "1.4.5.0", "https://h5.example.invalid/app/latest.apk"));
        }
    }

    private static final String VERSION = "{\"versionId\": %d, \"versionCode\": %d, \"versionName\": \"%s\", \"desc\": \"修复已知问题\","
            + " \"appDownUrl\": \"%s\", \"packageName\": \"\", \"isForceUpdate\": 0, \"isActive\": 1}";

    /** The upgrade steps the app reported, "opt:versionCode" sorted (each goes out on its own request, so they may arrive in any order). */
    private static String upgradeReports() {
        List<String> steps = new ArrayList<>();
        for (JsonObject r : server.StubServer.received("/app/api/wz/app/upgrade/stat")) {
            steps.add(r.get("opt").getAsString() + ':' + r.get("appVersionCode").getAsString() + ' ');
        }
        Collections.sort(steps);
        return String.join("", steps);
    }

    @Test
    public void withdrawNoticeShowsOnceThenTheWithdrawalGoesOn() {
        server.StubServer.setting("notices", "{\"2\": {\"id\": 31, \"noticeTitle\": \"提现公告\", \"noticeContent\": \"节假日提现延迟到账\","
                + " \"isContinueUse\": 1, \"isRecommendProduct\": 0}}");
        try {
            StartFlow flow = main();
            route(flow, "WITHDRAWAL", "");
            assertTrue(flow.tap("立即提现"));
            flow.pump(1500);
            flow.until("the withdraw notice", () -> ShadowDialog.getLatestDialog() instanceof IndexNoticeDialog && flow.texts().contains("提现公告"));
            assertTrue(flow.tap("再看看"));
            flow.pump(800);
            assertTrue(flow.tap("立即提现"));
            flow.pump(1500);
            // shown once only: the withdrawal goes on and asks this visitor to log in first
            flow.until("the login reminder", () -> flow.texts().contains("登录提醒") && !flow.texts().contains("提现公告"));
        } finally {
            server.StubServer.setting("notices", "{}");
        }
    }

    @Test
    public void dialogQueueShowsOneAtATimeUserClickedFirst() {
        StartFlow flow = main();
        Activity activity = flow.current;
        CommonOneBtnDialog first = new CommonOneBtnDialog(activity, "系统一", "", 0, "好", 0);
        CommonOneBtnDialog second = new CommonOneBtnDialog(activity, "系统二", "", 0, "好", 0);
        CommonOneBtnDialog clicked = new CommonOneBtnDialog(activity, "用户点开", "", 0, "好", 0);
        DialogQueueManager.INSTANCE.addTask(activity, first);
        DialogQueueManager.INSTANCE.addTask(activity, second);
        DialogQueueManager.INSTANCE.addTask(activity, clicked, true);
        flow.pump(300);
        assertTrue(first.isShowing() && !second.isShowing() && !clicked.isShowing());
        first.dismiss();
        flow.pump(300);
        assertTrue(!first.isShowing() && clicked.isShowing() && !second.isShowing());
        clicked.dismiss();
        flow.pump(300);
        assertTrue(second.isShowing());
        second.dismiss();
        flow.pump(300);
        assertFalse(DialogQueueManager.INSTANCE.hasDialogTask(activity));
    }

    @Test
    public void hostFloatsOpenTheirPages() {
        StartFlow flow = main();
        BaseWindow withdraw = UiApi.getInstance().buildWithdrawalFloat(flow.current);
        withdraw.show();
        withdraw.mFloatView.performClick();
        flow.pump(1500);
        flow.until("the withdraw page", () -> shows(flow, WithdrawalMainFragment.class));
        BaseWindow school = UiApi.getInstance().buildJwSchoolFloat(flow.current);
        assertTrue(UiApi.getInstance().buildJwSchoolFloat(flow.current) == null);
        school.show();
        school.mFloatView.performClick();
        flow.pump(1500);
        flow.until("the school", () -> shows(flow, JwSchoolFragment.class));
        // the server's user is not invited to the group (isJoinShow 0): no float
        assertTrue(UiApi.getInstance().buildJoinGroupFloat(flow.current) == null);
    }

    @Test
    public void guideLeadsToALoginThatShowsTheServersUserAndWantsTheTermsAccepted() {
        StartFlow flow = main();
        flow.current.startActivity(new Intent(flow.current, GuidePagesActivity.class)); // as the splash does on a first run
        flow.pump(1500);
        for (String next : new String[]{"下一步", "下一步", "点击赚钱"}) {
            assertTrue(flow.texts(), flow.tap(next));
            flow.pump(1000);
        }
        assertTrue(flow.texts(), flow.waitFor(() -> flow.current instanceof HZWzLoginActivity, 10000));
        flow.pump(1500);
        flow.until("the server's user", () -> flow.texts().contains("用户100001"));
        assertTrue(flow.tap("确认登录"));
        flow.pump(800);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAuthDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(flow.tap("不同意"));
        flow.pump(800);
        assertTrue(flow.current instanceof HZWzLoginActivity && !flow.current.isFinishing());
        assertTrue(flow.tap("确认登录"));
        flow.pump(800);
        assertTrue(flow.tap("同意"));
        assertTrue(flow.texts(), flow.waitFor(() -> flow.current instanceof WzFullActivity, 10000));
    }

    @Test
    public void aDeviceWithoutSimIsAskedForOneBeforeUse() {
        StartFlow flow = main();
        server.StubServer.answer("/app/api/wz/app/v3/cfg", "{\"riskControl\": {\"risk\": {\"nocard\": 1}}}");
        TelephonyManager phone = (TelephonyManager) flow.current.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            pullConfig(flow, 1);
            shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
            flow.launchMain();
            flow.pump(1000);
            flow.until("the SIM request", () -> flow.texts().contains("未检测到SIM卡，请插入SIM卡后再重试"));
            shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
            assertTrue(flow.tap("重试"));
            flow.pump(1000);
            flow.until("the SIM request gone", () -> !flow.texts().contains("未检测到SIM卡"));
        } finally {
            server.StubServer.answer("/app/api/wz/app/v3/cfg", "{\"riskControl\": {\"risk\": {\"nocard\": 0}}}");
            pullConfig(flow, 0);
        }
    }

    /** What the app's periodic configuration pull does when its timer fires; until the pulled SIM switch is in. */
    private static void pullConfig(StartFlow flow, int nocard) {
        DynamicManager.getInstance().pullDynamicConfig(loaded -> { });
        flow.until("the config pulled", () -> DynamicManager.getInstance().getDynamic().getRiskControl().getRisk().getNocard() == nocard);
    }
}
