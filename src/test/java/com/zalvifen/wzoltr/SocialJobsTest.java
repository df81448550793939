package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.download.DownloadManager;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRedPacketMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.JwJoinGroupWelcomeActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomRedPacketMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketOpenAdActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketSendActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Apps to try, IM, red packets and messages (J34-J42), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialJobsTest {

    private static final int UI_TAB_BAR = com.hz.wzsdk.ui.R.id.ll_main_tab;

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    /** A phone: shared storage mounted (downloads go there); a media player in a wrong state reports an error, as on a device. */
    @Before
    public void device() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each test gets a new storage directory; the file provider's remembered roots must follow it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** J34 + J35: the look-around tab lists the server's apps and the achievement card; "go earn" downloads the app from the server and hands it to the installer. */
    @Test
    public void appFromLookAroundDownloadsAndInstalls() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        tab(flow, "看看");
        View page = flow.current.getWindow().getDecorView();
        for (String app : new String[]{"记账本", "天气通", "计步宝"}) {
            flow.until(app, () -> find(page, app) != null);
        }
        assertNull(find(page, "计步宝旧版"));
        flow.until("the achievement card", () -> flow.texts().contains("再赚1.00元可领取0.10元成就奖励"));

        tapRow(page, "记账本", "去赚钱");
        flow.pump(1500);
        flow.expect("FloatDownLoadFragment", () -> page(flow));
        flow.until("the app's page", () -> flow.texts().contains("记账本"));
        flow.grantRequested();
        // The installer is started from the context the app kept at its start; this test runs first, as later tests
        // get a new Application and what the kept one starts is not seen there.
        flow.until("the installer", () -> !flow.outside.isEmpty() && flow.outside.get(flow.outside.size() - 1).getType() != null);
        Intent[] install = {flow.outside.get(flow.outside.size() - 1)};
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "wz/down/app/记账本com.partner.notes.apk");
        assertEquals(new File("stubs/server/files/notes.apk").length(), apk.length());
        assertEquals(100, DownloadManager.instance.getProgress("com.partner.notes"));
    }

    /** J35: an unknown product is refused; a stopped one offers its successor; one moved to another app shows the intercept, whose "keep the old app" opens its download page, or the app once installed. */
    @Test
    public void unknownStoppedAndMovedProducts() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "PRODUCT_DETAIL", "99");
        flow.pump(1000);
        flow.expect("暂时无法打开该产品，请联系客服！", ShadowToast::getTextOfLatestToast);

        QuickManager.INSTANCE.startWithAndroid(flow.current, "PRODUCT_DETAIL", "38");
        flow.pump(1000);
        flow.until("the successor", () -> flow.texts().contains("产品已停用") && flow.texts().contains("计步宝") && flow.texts().contains("旧版已停用，请下载新版计步宝"));
        ShadowDialog.getLatestDialog().dismiss();

        tab(flow, "看看");
        flow.until("the apps", () -> find(flow.current.getWindow().getDecorView(), "计步宝") != null);
        tapRow(flow.current.getWindow().getDecorView(), "计步宝", "去赚钱");
        flow.pump(1000);
        flow.until("the intercept", () -> flow.texts().contains("天气通") && flow.texts().contains("计步宝的奖励已并入天气通，下载天气通继续领取"));
        assertTrue(flow.tap("继续下载旧应用"));
        flow.pump(1000);
        flow.expect("FloatDownLoadFragment", () -> page(flow));
        flow.until("the old app's page", () -> flow.texts().contains("计步宝"));
        back(flow);
        flow.expect("MainFragment", () -> page(flow));

        // Installed at the product's own version, the old app is opened instead of its download page.
        PackageInfo steps = new PackageInfo();
        steps.packageName = "com.partner.steps";
        steps.versionCode = 2;
        shadowOf(flow.current.getPackageManager()).installPackage(steps);
        QuickManager.INSTANCE.startWithAndroid(flow.current, "PRODUCT_DETAIL", "37");
        flow.pump(1000);
        flow.until("the intercept again", () -> flow.texts().contains("计步宝的奖励已并入天气通，下载天气通继续领取"));
        assertTrue(flow.tap("继续玩旧应用"));
        flow.pump(1000);
        flow.expect("MainFragment", () -> page(flow));
    }

    /** J41: the mine page counts the unread notices; the message centre lists them; reading one marks it read on the server. */
    @Test
    public void messageCentreMarksRead() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        tab(flow, "我的");
        flow.expect("3", () -> text(flow, com.hz.wzsdk.ui.R.id.stv_message_num));
        view(flow, com.hz.wzsdk.ui.R.id.rl_message).performClick();
        flow.pump(1500);
        flow.expect("MessageMainFragment", () -> page(flow));
        flow.until("the notices", () -> find(flow.current.getWindow().getDecorView(), "【公告】欢迎加入") != null);
        View welcome = find(flow.current.getWindow().getDecorView(), "【公告】欢迎加入");
        assertTrue(flow.tap("【公告】欢迎加入"));
        flow.pump(1500);
        flow.expect("MessageDetailFragment", () -> page(flow));
        flow.expect("欢迎使用，完成任务即可赚取现金奖励。", () -> text(flow, com.hz.wzsdk.ui.R.id.tv_content));
        back(flow);
        back(flow);
        flow.expect("2", () -> text(flow, com.hz.wzsdk.ui.R.id.stv_message_num));
        assertNotNull(welcome);
    }

    /** J37 + J38: the message tab asks a guest to log in; logged in it shows the conversations and the latest system notice, whose list opens a notice. */
    @Test
    public void imTabLoginAndSystemNotices() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "JW_IM_MESSAGE");
        flow.pump(1000);
        flow.expect(3, () -> ((ViewPager) flow.current.findViewById(com.hz.wzsdk.ui.R.id.vp_main)).getCurrentItem());
        tab(flow, "消息");
        flow.expect(View.VISIBLE, () -> view(flow, com.hz.wzsdk.ui.R.id.ll_login).getVisibility());
        assertTrue(flow.tap("去登录"));
        flow.pump(1500);
        smsLogin(flow, "13800000037");
        tab(flow, "消息");
        flow.expect(View.GONE, () -> flow.current.findViewById(com.hz.wzsdk.ui.R.id.ll_login).getVisibility());
        flow.expect(View.VISIBLE, () -> flow.current.findViewById(com.hz.wzsdk.ui.R.id.conversation_layout).getVisibility());
        flow.expect("欢迎加入", () -> text(flow, com.hz.wzsdk.ui.R.id.tv_system_message_content));

        assertTrue(flow.tap("系统通知"));
        flow.pump(1500);
        flow.expect("IMSystemMessageFragment", () -> page(flow));
        flow.until("a notice", () -> flow.tap("提现说明"));
        flow.pump(1500);
        flow.expect("IMSystemMessageDetailFragment", () -> page(flow));
        flow.expect("提现说明", () -> text(flow, com.hz.wzsdk.ui.R.id.tv_title_msg));
        flow.until("the notice's text", () -> shadowOf(webView(flow.current.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data.contains("余额满0.3元即可提现"));
    }

    /** J37: with the message entrance switched off in the server's configuration there is no message tab, and its route only says so. */
    @Test
    public void imEntranceClosed() {
        server.StubServer.answer("/app/api/wz/app/v3/cfg", "{\"appIn\":{\"qqim\":{\"ismessageentrance\":0}}}");
        try {
            StartFlow flow = new StartFlow();
            flow.toMain();
            pullConfig(flow, 0);
            flow.launchMain();
            assertNull(find(flow.current.findViewById(UI_TAB_BAR), "消息"));
            QuickManager.INSTANCE.startWithAndroid(flow.current, "JW_IM_MESSAGE");
            flow.pump(500);
            flow.expect("暂未开放", ShadowToast::getTextOfLatestToast);
        } finally {
            server.StubServer.answer("/app/api/wz/app/v3/cfg", "{\"appIn\":{\"qqim\":{\"ismessageentrance\":1}}}");
            pullConfig(new StartFlow(), 1);
        }
    }

    /** What the app's periodic configuration pull does when its timer fires; until the pulled message switch is in. */
    private static void pullConfig(StartFlow flow, int entrance) {
        com.hz.wzsdk.core.bll.dynamic.DynamicManager.getInstance().pullDynamicConfig(loaded -> { });
        flow.until("the config pulled", () -> com.hz.wzsdk.core.bll.dynamic.DynamicManager.getInstance().getDynamic().getAppIn().getQqim().getIsmessageentrance() == entrance);
    }

    /**
     * J39: a packet beyond the balance is refused; one within it is paid from the balance; its bubble opens the packet,
     * the grab holds a share; the video to claim it can't load here (the app waits, then opens its own ad page); giving
     * up frees the share again.
     */
    @Test
    public void redPacketSendGrabAndGiveUp() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        flow.current.startActivity(new Intent(flow.current, RedPacketSendActivity.class).putExtra("group_id", "g100"));
        flow.pump(1000);
        Activity send = flow.current;
        flow.expect("0.3", () -> text(flow, R.id.tv_available_money));
        type(flow, R.id.et_red_packet_num, "2");
        type(flow, R.id.et_red_packet_total_money, "5.00");
        assertTrue(flow.tap("塞钱进红包"));
        flow.pump(3000);
        flow.until("refused", () -> flow.texts().contains("钱包余额不足"));
        assertTrue(flow.tap("我知道了"));
        type(flow, R.id.et_red_packet_total_money, "0.20");
        assertTrue(flow.tap("塞钱进红包"));
        flow.pump(3000);
        flow.expect(Activity.RESULT_OK, () -> shadowOf(send).getResultCode());
        String json = shadowOf(send).getResultIntent().getStringExtra("custom_red_packet_json");

        CustomRedPacketMessageHolder bubble = bubble(flow, json);
        assertEquals("由100001(用户100001)发放的红包", ((TextView) bubble.itemView.findViewById(R.id.tv_red_packet_from)).getText().toString());
        bubble.msgContentFrame.performClick();
        flow.until("the packet", () -> flow.texts().contains("RedPacketDialog"));
        flow.until("its wish", () -> flow.texts().contains("恭喜发财，大赚特赚！"));
        assertTrue(flow.tap("开"));
        flow.until("the grab", () -> flow.current instanceof RedPacketOpenAdActivity);
        flow.pump(1000);
        flow.expect("0.1", () -> text(flow, R.id.tv_red_packet_amount));
        flow.until("the countdown", () -> text(flow, R.id.tv_red_packet_count_down).matches("红包剩\\d+秒过期"));

        assertTrue(flow.tap("看视频领红包"));
        flow.pump(500);
        assertTrue(flow.grantRequested());
        flow.pump(500);
        assertTrue(flow.texts().contains("加载中…"));
        flow.pump(7500);
        flow.expect("CustomRewardAdFragment", () -> page(flow)); // opened above the packet's page
        flow.current.finish(); // left unwatched: back to the packet's page
        flow.pump(1000);
        assertTrue(flow.tap("放弃红包"));
        flow.pump(1000);
        flow.expect("红包已放弃", ShadowToast::getTextOfLatestToast);
        flow.until("the grab page left", () -> !(flow.current instanceof RedPacketOpenAdActivity));

        bubble.msgContentFrame.performClick();
        flow.until("the packet again", () -> flow.texts().contains("RedPacketDialog"));
        flow.until("to open again", () -> view(flow, R.id.iv_red_packet_open) != null);
    }

    /** J40: the group's welcome text loads; a text with a banned word is refused in place; a clean one is saved and comes back. */
    @Test
    public void groupWelcomeText() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        Intent open = new Intent(flow.current, JwJoinGroupWelcomeActivity.class).putExtra("groupId", "g100");
        flow.current.startActivity(open);
        flow.pump(1000);
        Activity page = flow.current;
        flow.expect("欢迎新朋友入群！每天完成任务就能领现金，有问题随时在群里提问。", () -> text(flow, R.id.et_input));
        type(flow, R.id.et_input, "进群加微信领红包");
        assertTrue(flow.tap("保存"));
        flow.pump(1000);
        flow.expect("内容包含违规词“加微信”，请修改后保存", () -> text(flow, R.id.tv_contain_inappropriate_word));
        assertFalse(page.isFinishing());
        type(flow, R.id.et_input, "欢迎欢迎，每天一起做任务！");
        assertTrue(flow.tap("保存"));
        flow.pump(1000);
        flow.expect("保存成功", ShadowToast::getTextOfLatestToast);
        flow.expect(Activity.RESULT_OK, () -> shadowOf(page).getResultCode());
        flow.current.startActivity(open);
        flow.pump(1000);
        flow.expect("欢迎欢迎，每天一起做任务！", () -> text(flow, R.id.et_input));
    }

    /** J42: a team message needs a later end time; once published it is in progress and can be pushed to a chosen apprentice, once (a name searched for leaves the list). */
    @Test
    public void teamMessagePublishAndPush() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        tab(flow, "邀请");
        flow.pump(1000);
        flow.tap("我知道了");
        flow.current.findViewById(com.hz.wzsdk.ui.R.id.iv_message_notice).performClick();
        flow.pump(1500);
        flow.expect("TeamMessageMainFragment", () -> page(flow));
        assertTrue(flow.tap("发布消息"));
        flow.pump(1500);
        type(flow, com.hz.wzsdk.ui.R.id.et_title, "本周任务");
        type(flow, com.hz.wzsdk.ui.R.id.et_content, "本周完成5天任务的徒弟额外奖励");
        endTime(flow, 0);
        assertTrue(flow.tap("提交"));
        flow.pump(1000);
        flow.expect("截止时间需晚于当前时间", ShadowToast::getTextOfLatestToast);
        endTime(flow, 1);
        assertTrue(flow.tap("提交"));
        flow.pump(1500);
        flow.expect("消息发布成功", ShadowToast::getTextOfLatestToast);
        flow.expect("TeamMessageMainFragment", () -> page(flow));
        flow.until("the message listed", () -> flow.texts().contains("本周任务"));

        assertTrue(flow.tap("信息管理"));
        flow.pump(1500);
        flow.expect("MessageManagerFragment", () -> page(flow));
        flow.until("the messages", () -> flow.texts().contains("消息管理"));
        flow.expect("本周完成5天任务的徒弟额外奖励", () -> text(flow, com.hz.wzsdk.ui.R.id.tv_content));
        view(flow, com.hz.wzsdk.ui.R.id.tv_push_message_submit).performClick();
        flow.pump(1500);
        flow.expect("MessageCheckUserFragment", () -> page(flow));
        // A name searched for is no member id: the list stays as it is.
        type(flow, com.hz.wzsdk.ui.R.id.et_search_key, "小王");
        view(flow, com.hz.wzsdk.ui.R.id.tv_search).performClick();
        flow.pump(300);
        flow.expect("MessageCheckUserFragment", () -> page(flow));
        type(flow, com.hz.wzsdk.ui.R.id.et_search_key, "");
        flow.until("an apprentice", () -> flow.tap("小王"));
        flow.pump(300);
        assertTrue(flow.tap("提交"));
        flow.pump(1500);
        flow.expect("消息推送成功", ShadowToast::getTextOfLatestToast);
        view(flow, com.hz.wzsdk.ui.R.id.tv_push_message_submit).performClick();
        flow.pump(1500);
        flow.until("the apprentice again", () -> flow.tap("小王"));
        assertEquals("该用户已被推送过消息", ShadowToast.getTextOfLatestToast());
    }

    /** J36: with every ad limited, a task video offers a recommended app instead; its "go earn" opens the app's detail. */
    @Test
    public void videoWithAdsLimitedRecommendsAnApp() {
        server.StubServer.setting("providerLimit", "{\"limitAll\":1,\"providers\":[]}");
        StartFlow flow = new StartFlow();
        flow.toMain();
        JwRiskManager.getInstance().getProviderList(1); // the app reads the limits anew whenever a video shows
        flow.until("every ad limited", () -> JwRiskManager.getInstance().getLimitAll());
        assertTrue(flow.tap("点击观看"));
        flow.pump(1000);
        assertTrue(flow.tap("看广告"));
        flow.pump(1000);
        flow.grantRequested();
        flow.until("the recommended app", () -> flow.texts().contains("[RecommendedNodesDialog]"));
        String[] dialog = flow.texts().substring(flow.texts().indexOf("[RecommendedNodesDialog]")).split("\n");
        String app = dialog[2].trim(); // one of the server's active apps, drawn at random
        assertEquals("去赚钱", dialog[1].trim());
        assertTrue(app, java.util.Arrays.asList("记账本", "天气通", "计步宝").contains(app)); // not the inactive old one
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去赚钱").performClick();
        flow.pump(1500);
        // Its detail opens: the download page, or for the app that has moved on the server the intercept (J35).
        flow.until("its detail", () -> "FloatDownLoadFragment".equals(page(flow)) || flow.texts().contains(app + "的奖励已并入天气通"));
        flow.until("the app shown", () -> flow.texts().contains(app));
    }

    /** Picks the end time in the time picker: today plus days. */
    private static void endTime(StartFlow flow, int days) {
        view(flow, com.hz.wzsdk.ui.R.id.et_end_time).performClick();
        flow.pump(300);
        NumberPicker day = null;
        for (View w : flow.windows()) {
            day = day != null ? day : picker(w, 2);
        }
        day.setValue(day.getValue() + days);
        assertTrue(flow.tap("OK"));
        flow.pump(300);
    }

    /** The n-th number wheel under v. */
    private static NumberPicker picker(View v, int n) {
        List<View> found = new java.util.ArrayList<>();
        collect(v, NumberPicker.class, found);
        return found.size() > n ? (NumberPicker) found.get(n) : null;
    }

    static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static WebView webView(View v) {
        List<View> found = new java.util.ArrayList<>();
        collect(v, WebView.class, found);
        return (WebView) found.get(0);
    }

    /** The chat row of a red-packet message as the IM cloud delivers it (payload: the sent packet's JSON). */
    static CustomRedPacketMessageHolder bubble(StartFlow flow, String json) {
        V2TIMMessage message = new V2TIMMessage() {
            @Override
            public V2TIMCustomElem getCustomElem() {
                return new V2TIMCustomElem() {
                    @Override
                    public byte[] getData() {
                        return json.getBytes();
                    }
                };
            }
        };
        CustomRedPacketMessageBean bean = new CustomRedPacketMessageBean();
        bean.setCommonAttribute(message, false);
        CustomRedPacketMessageHolder holder = new CustomRedPacketMessageHolder(new FrameLayout(flow.current));
        holder.layoutViews(bean, 0);
        return holder;
    }

    /** Fills the SMS login page with the code the server sent to the mobile. */
    private static void smsLogin(StartFlow flow, String mobile) {
        type(flow, com.hz.wzsdk.core.R.id.et_input_phone, mobile);
        type(flow, com.hz.wzsdk.core.R.id.et_input_sms, flow.textedCode(mobile, "获取验证码"));
        flow.tick();
        assertTrue(flow.tap("登录"));
        flow.pump(2500);
        flow.until("logged in", () -> com.hz.wzsdk.core.api.LoginApi.getInstance().isLogin());
    }

    /** Switches the main screen to the tab with this title. */
    private static void tab(StartFlow flow, String title) {
        find(flow.current.findViewById(UI_TAB_BAR), title).performClick();
        flow.pump(1000);
    }

    private static void back(StartFlow flow) {
        flow.current.onBackPressed();
        flow.pump(1000);
    }

    /** The class of the page on top of the main screen's page stack. */
    private static String page(StartFlow flow) {
        return page((FragmentActivity) flow.current);
    }

    private static String page(FragmentActivity activity) {
        Fragment top = top(activity);
        return top == null ? null : top.getClass().getSimpleName();
    }

    private static Fragment top(FragmentActivity activity) {
        List<Fragment> roots = activity.getSupportFragmentManager().getFragments();
        List<Fragment> pages = roots.isEmpty() ? roots : roots.get(0).getChildFragmentManager().getFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /** The shown view with this id: in the dialogs, topmost first, then in the page on top, then anywhere in the activity. */
    static View view(StartFlow flow, int id) {
        List<View> windows = flow.windows();
        Fragment top = flow.current instanceof FragmentActivity ? top((FragmentActivity) flow.current) : null;
        windows.add(1, top != null && top.getView() != null ? top.getView() : windows.get(0));
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static String text(StartFlow flow, int id) {
        return ((TextView) view(flow, id)).getText().toString();
    }

    private static void type(StartFlow flow, int id, String text) {
        ((TextView) view(flow, id)).setText(text);
        flow.pump(100);
    }

    /** The shown view with exactly this text (also below the fold), or null. */
    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Taps the button with this text in the list row that shows rowText. */
    static void tapRow(View root, String rowText, String button) {
        for (View row = find(root, rowText); row != null; row = (View) row.getParent()) {
            View hit = find(row, button);
            if (hit != null) {
                while (!hit.isClickable()) {
                    hit = (View) hit.getParent();
                }
                hit.performClick();
                return;
            }
        }
        throw new AssertionError("no " + button + " beside " + rowText);
    }
}
