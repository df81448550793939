package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.web.JsAndroidCallbackApi;
import com.hz.wzsdk.ui.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Mine page, settings, account (phone, WeChat, deregistration, login), join group, school, H5 pages, share. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    /** J43: the mine page shows the server's user and unread count, and each tile opens its page. */
    @Test
    public void minePageShowsUserAndOpensEachTile() {
        StartFlow flow = mine();
        flow.until("the server's user", () -> text(flow, R.id.stv_devId).startsWith("游客ID：D"));
        flow.expect("3", () -> text(flow, R.id.stv_message_num));
        String[][] tiles = {{"收支明细", "AssetsRecordContainerNewFragment"}, {"提现记录", "WithdrawalRecordMainFragment"},
                {"提现", "WithdrawalMainFragment"}, {"消息", "MessageMainFragment"}, {"常见问题", "WebViewFragment"},
                {"玩赚学堂", "JwSchoolFragment"}, {"设置", "SettingFragment"}};
        for (String[] tile : tiles) {
            assertTrue(tile[0], flow.tap(tile[0]));
            flow.pump(1500);
            flow.expect(tile[1], () -> page(flow));
            back(flow);
        }
        assertEquals("MainFragment", page(flow));
    }

    /**
     * J47 (and J44 logout): after logging out in the settings, tapping the profile asks for the
     * phone; one-key login is unavailable, so the SMS page takes over: a wrong code is refused, the
     * code the server sent logs in and the page shows the member.
     */
    @Test
    public void logoutThenSmsLoginWithTheServersCode() {
        StartFlow flow = mine();
        List<String> logins = new ArrayList<>();
        LoginApi.getInstance().login(flow.current, new HZWzLogin.OnUserLoginListener() {
            public void onSuccess() { logins.add("success"); }
            public void onVisitor() { logins.add("visitor"); }
            public void onCancel() { logins.add("cancel"); }
            public void onFail(String msg) { logins.add(msg); }
        });
        flow.pump(1500);
        if (!LoginApi.getInstance().isLogin()) {
            smsLogin(flow, "13800000047");
        }
        flow.until("logged in", () -> logins.contains("success"));
        assertTrue(flow.tap("设置"));
        flow.pump(1500);
        assertTrue(flow.tap("退出登录"));
        flow.pump(500);
        assertTrue(flow.tap("狠心离开"));
        System.gc(); // the reply still reaches the page after a collection
        flow.pump(2000);
        flow.expect("已退出登录", ShadowToast::getTextOfLatestToast);
        flow.expect("绑定手机号", () -> text(flow, R.id.ctv_phone));
        flow.pump(1000);
        assertEquals(Collections.singletonList("success"), logins); // the logout's status check is no login
        back(flow);
        assertTrue(flow.tap("个人信息"));
        flow.pump(1500);
        type(flow, com.hz.wzsdk.core.R.id.et_input_phone, "13800000047");
        String code = flow.textedCode("13800000047", "获取验证码");
        type(flow, com.hz.wzsdk.core.R.id.et_input_sms, "000000");
        assertTrue(flow.tick());
        assertTrue(flow.tap("登录"));
        flow.pump(1500);
        flow.expect("验证码错误", ShadowToast::getTextOfLatestToast);
        assertFalse(LoginApi.getInstance().isLogin());
        type(flow, com.hz.wzsdk.core.R.id.et_input_sms, code);
        assertTrue(flow.tap("登录"));
        flow.pump(2500);
        flow.until("logged in", () -> LoginApi.getInstance().isLogin());
        flow.expect(MineInfoDispatcher.getInstance().getMinInfo().getMemberId(), () -> text(flow, R.id.tv_memberId));
    }

    /** J44: a new nickname is sent to the server and shown back on the settings and mine pages. */
    @Test
    public void nicknameIsSavedAndShownBack() {
        StartFlow flow = mine();
        login(flow, "13800000044");
        assertTrue(flow.tap("设置"));
        flow.pump(1500);
        assertTrue(flow.tap("昵称"));
        flow.pump(1500);
        type(flow, R.id.et_nick_name, "小明44");
        assertTrue(flow.tap("保存"));
        flow.pump(1500);
        flow.expect("修改成功", ShadowToast::getTextOfLatestToast);
        flow.expect("SettingFragment", () -> page(flow));
        flow.expect("小明44", () -> text(flow, R.id.ctv_nickname));
        back(flow);
        flow.expect("小明44", () -> text(flow, R.id.tv_name));
    }

    /** J44: clearing the cache, the update check, and the log upload with its daily limit of three. */
    @Test
    public void cacheUpdateCheckAndLogUploadLimit() throws Exception {
        StartFlow flow = mine();
        assertTrue(flow.tap("设置"));
        flow.pump(1500);
        assertTrue(flow.tap("清除缓存"));
        flow.pump(500);
        assertTrue(flow.tap("确定"));
        flow.pump(500);
        flow.until("the cache cleared", () -> ShadowToast.getTextOfLatestToast().startsWith("已清理缓存"));
        assertTrue(flow.tap("检查更新"));
        flow.pump(1500);
        flow.until("the update check", () -> flow.texts().contains("已是最新版本"));
        close(flow);
        File log = new File(XUtil.getContext().getFilesDir(), "log/wz-log.log");
        for (int i = 1; i <= 3; i++) {
            log.getParentFile().mkdirs();
            Files.write(log.toPath(), ("logcat line " + i + "\n").getBytes()); // what logcat captured (no logcat on this host)
            assertTrue(flow.tap("上传日志"));
            flow.grantRequested();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            flow.pump(1500);
            int uploads = i;
            flow.until("upload " + uploads + " counted", () -> TodaySpUtils.getInt("log_upload_count", 0) >= uploads); // on the server's answer
        }
        assertTrue(flow.tap("上传日志"));
        assertEquals("今天已经反馈过了", ShadowToast.getTextOfLatestToast());
    }

    /** J44: in the message settings, the row labelled 允许任何人 lets anyone add the user as a friend and is ticked. */
    @Test
    public void addFriendPermissionFollowsItsLabel() {
        StartFlow flow = mine();
        login(flow, "13800000144");
        flow.until("signed in to IM", () -> IMManager.getInstance().isLoginIM());
        assertTrue(flow.tap("设置"));
        flow.pump(1500);
        assertTrue(flow.tap("消息设置"));
        flow.pump(1500);
        assertTrue(flow.tap("加好友验证方式"));
        flow.pump(1500);
        assertTrue(flow.tap("允许任何人"));
        flow.pump(500);
        int[] allowType = {-1};
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(V2TIMManager.getInstance().getLoginUser()), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            public void onSuccess(List<V2TIMUserFullInfo> infos) { allowType[0] = infos.get(0).getAllowType(); }
            public void onError(int code, String desc) { }
        });
        assertEquals(V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY, allowType[0]);
        assertTrue(view(flow, R.id.iv_add_friends_permission2) != null && view(flow, R.id.iv_add_friends_permission1) == null);
    }

    /** J45: the bound number itself is refused; a new number gets its own SMS code; a wrong code is refused, the right one rebinds the account. */
    @Test
    public void changePhoneNeedsTheNewNumbersCode() {
        StartFlow flow = mine();
        login(flow, "13800000045");
        assertTrue(flow.tap("设置"));
        flow.pump(1500);
        assertTrue(flow.tap("手机号"));
        flow.pump(1500);
        flow.expect("ModifyPhoneFragment", () -> page(flow));
        type(flow, R.id.et_input_phone, MineInfoDispatcher.getInstance().getMinInfo().getMobile());
        assertTrue(flow.tap("获取验证码"));
        flow.pump(1000);
        flow.expect("输入的手机号跟当前绑定手机号一致！", ShadowToast::getTextOfLatestToast);
        type(flow, R.id.et_input_phone, "13900000045");
        String code = flow.textedCode("13900000045", "获取验证码");
        type(flow, R.id.et_input_sms, "000000");
        assertTrue(flow.tap("确认修改"));
        flow.pump(1000);
        flow.until("refused", () -> flow.texts().contains("绑定失败"));
        close(flow);
        type(flow, R.id.et_input_sms, code);
        assertTrue(flow.tap("确认修改"));
        flow.pump(1500);
        flow.until("bound", () -> flow.texts().contains("该手机号绑定成功"));
        close(flow);
        flow.expect("SettingFragment", () -> page(flow));
        flow.expect("13900000045", () -> text(flow, R.id.ctv_phone));
    }

    /** J46: unbinding WeChat needs the bound phone's SMS code; afterwards it can be bound again through the Umeng stand-in. */
    @Test
    public void unbindWechatAfterPhoneCheckThenBindAgain() {
        StartFlow flow = mine();
        login(flow, "13800000046");
        assertTrue(flow.tap("设置"));
        flow.pump(1500);
        assertTrue(flow.tap("解绑"));
        flow.pump(1000);
        type(flow, R.id.et_input_sms, flow.textedCode(MineInfoDispatcher.getInstance().getMinInfo().getMobile(), "获取验证码"));
        assertTrue(flow.tap("验证手机"));
        flow.pump(1000);
        flow.until("unbind", () -> flow.tap("确定解绑"));
        flow.pump(1500);
        flow.until("unbound", () -> flow.texts().contains("您已成功解绑微信，可重新绑定新的微信"));
        flow.expect("绑定微信", () -> text(flow, R.id.ctv_vx));
        assertTrue(flow.tap("绑定新微信"));
        flow.pump(2500);
        flow.expect("绑定成功", ShadowToast::getTextOfLatestToast);
        flow.expect(View.VISIBLE, () -> view(flow, R.id.tv_unbind).getVisibility());
    }

    /** J46: a deregistration ends the session; logging in to the account again within the period offers to cancel it. */
    @Test
    public void deregistrationEndsSessionAndNextLoginCancelsIt() {
        StartFlow flow = mine();
        login(flow, "13800000146");
        String mobile = MineInfoDispatcher.getInstance().getMinInfo().getMobile();
        assertTrue(flow.tap("设置"));
        flow.pump(1500);
        assertTrue(flow.tap("注销账号"));
        flow.pump(1500);
        type(flow, R.id.et_input_sms, flow.textedCode(mobile, "获取验证码"));
        assertTrue(flow.tap("提交"));
        flow.pump(1500);
        flow.until("deregistered", () -> flow.tap("我知道了"));
        flow.pump(1500);
        flow.until("logged out", () -> !LoginApi.getInstance().isLogin());
        smsLogin(flow, mobile);
        flow.until("the offer to cancel", () -> flow.texts().contains("该账号已申请注销"));
        assertTrue(flow.tap("取消注销"));
        flow.pump(1500);
        flow.expect("已取消注销", ShadowToast::getTextOfLatestToast);
        flow.expect(0, () -> ((ViewPager) flow.current.findViewById(R.id.vp_main)).getCurrentItem()); // back on the task home
    }

    /** J48: the join-group reward needs the group's check code and is paid once; the balance grows by it. */
    @Test
    public void joinGroupRewardNeedsTheCodeAndIsPaidOnce() {
        StartFlow flow = mine();
        login(flow, "13800000048");
        double before = Double.parseDouble(text(flow, R.id.tv_amount));
        assertTrue(flow.tap("客服"));
        flow.pump(1000);
        flow.expect("请安装微信!", ShadowToast::getTextOfLatestToast); // no WeChat on this device
        assertTrue(flow.tap("进群"));
        flow.pump(1500);
        flow.until("the study group's chat", () -> flow.current instanceof TUIGroupChatActivity); // signed in to IM
        flow.current.finish();
        flow.pump(1000);
        QuickManager.INSTANCE.startWithAndroid(flow.current, "JOIN_GROUP");
        flow.pump(1500);
        flow.expect("0.10", () -> text(flow, R.id.tv_amount));
        type(flow, R.id.et_check_code, "1234");
        assertTrue(flow.tap("领取奖励"));
        flow.pump(1000);
        flow.expect("验证码错误", ShadowToast::getTextOfLatestToast);
        type(flow, R.id.et_check_code, "8888");
        assertTrue(flow.tap("领取奖励"));
        flow.pump(1500);
        flow.until("paid", () -> flow.texts().contains("恭喜获得"));
        close(flow);
        assertTrue(flow.tap("领取奖励"));
        flow.pump(1500);
        flow.until("paid once", () -> flow.texts().contains("已领取过入群奖励"));
        close(flow);
        back(flow);
        flow.until("the balance grown", () -> Math.abs(before + 0.10 - Double.parseDouble(text(flow, R.id.tv_amount))) < 0.001);
        assertEquals(before + 0.10, Double.parseDouble(text(flow, R.id.tv_amount)), 0.001);
    }

    /**
     * J49 + J50: a lesson opens the server's H5 page with the user's id and token; the page's bridge
     * answers with the same user and routes back into the native withdraw page; the view is counted.
     */
    @Test
    public void schoolLessonOpensServerPageWhoseBridgeRoutesBack() {
        StartFlow flow = mine();
        int views = school(flow);
        WebView web = lesson(flow);
        String url = shadowOf(web).getLastLoadedUrl();
        JsAndroidCallbackApi bridge = (JsAndroidCallbackApi) shadowOf(web).getJavascriptInterface("android");
        assertTrue(url, url.startsWith(ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain() + "/h5/lesson.html?id=1&appid="));
        assertTrue(url, url.contains("uid=" + bridge.getUid() + "&") && url.endsWith("hzToken=" + bridge.getUserToken()));
        bridge.startWzPage(1, "WITHDRAWAL", "");
        flow.pump(1500);
        flow.expect("WithdrawalMainFragment", () -> page(flow));
        back(flow);
        back(flow);
        back(flow);
        assertEquals(views + 1, school(flow));
    }

    /**
     * J51: an H5 page's share loads the share config into the invite QR page and is counted; shared to WeChat (the
     * app leaves for it and the user comes back), the page hears of the success.
     */
    @Test
    public void shareFromH5ToWechatAnswersThePage() {
        StartFlow flow = mine();
        school(flow);
        WebView web = lesson(flow);
        int shares = server.StubServer.received("/app/api/wz/app/share/stat").size();
        ((JsAndroidCallbackApi) shadowOf(web).getJavascriptInterface("android")).toNavTab(1, "OPERATE_SHARE", "");
        flow.pump(2000);
        flow.expect("JwInviteQrcodeFragment", () -> page(flow));
        flow.until("the share config", () -> flow.texts().contains("一起赚"));
        flow.expect(shares + 1, () -> server.StubServer.received("/app/api/wz/app/share/stat").size());
        assertTrue(flow.tap("图片分享"));
        flow.pump(1000);
        assertTrue(flow.tap("微信"));
        flow.grantRequested();
        flow.pump(500);
        ActivityController<? extends Activity> main = flow.controllers.get(flow.controllers.size() - 1);
        main.pause();
        flow.pump(5500); // the app counts a share back within 5 s (wall clock) as cancelled
        main.resume();
        flow.pump(500);
        flow.expect("javascript:onSuccess('OPERATE_SHARE')", () -> shadowOf(web).getLastEvaluatedJavascript());
    }

    // ---- helpers

    private static StartFlow mine() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        assertTrue(flow.tap("我的"));
        flow.pump(1500);
        return flow;
    }

    /** Opens the school from the mine page; how many have studied its first lesson. */
    private static int school(StartFlow flow) {
        assertTrue(flow.tap("玩赚学堂"));
        flow.pump(1500);
        flow.until("the lessons", () -> Pattern.compile("(\\d+)人学过").matcher(flow.texts()).find());
        Matcher m = Pattern.compile("(\\d+)人学过").matcher(flow.texts());
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** Opens the school's first lesson; its web view. */
    private static WebView lesson(StartFlow flow) {
        assertTrue(flow.tap("如何完成任务"));
        flow.pump(1500);
        flow.expect("WebViewFragment", () -> page(flow));
        return (WebView) find(flow.current.getWindow().getDecorView(), x -> x instanceof WebView);
    }

    /** Logs in through the app's phone binding when nobody is logged in. */
    private static void login(StartFlow flow, String mobile) {
        if (!LoginApi.getInstance().isLogin()) {
            QuickManager.INSTANCE.startWithAndroid(flow.current, "OPERATE_BIND_PHONE");
            flow.pump(1500);
            smsLogin(flow, mobile);
            flow.until("logged in", () -> LoginApi.getInstance().isLogin());
        }
    }

    /** Fills the SMS login page with the code the server sent to the mobile. */
    private static void smsLogin(StartFlow flow, String mobile) {
        type(flow, com.hz.wzsdk.core.R.id.et_input_phone, mobile);
        type(flow, com.hz.wzsdk.core.R.id.et_input_sms, flow.textedCode(mobile, "获取验证码"));
        flow.tick();
        assertTrue(flow.tap("登录"));
        flow.pump(2500);
    }

    /** The shown view with this id, topmost window first, one on the screen before one scrolled off (other tabs). */
    private static View view(StartFlow flow, int id) {
        List<View> windows = flow.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), x -> x.getId() == id && x.getGlobalVisibleRect(new Rect()));
            v = v != null ? v : find(windows.get(i), x -> x.getId() == id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static View find(View v, Predicate<View> match) {
        if (!v.isShown() || match.test(v)) {
            return v.isShown() ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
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

    /** Closes the topmost dialog with its close button. */
    private static void close(StartFlow flow) {
        assertTrue(view(flow, com.hz.wzsdk.core.R.id.rl_close).performClick());
        flow.pump(500);
    }

    private static void back(StartFlow flow) {
        flow.current.onBackPressed();
        flow.pump(1000);
    }

    /** The class of the page on top (the main activity's root fragment holds the page stack). */
    private static String page(StartFlow flow) {
        Fragment root = ((FragmentActivity) flow.current).getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = root.getChildFragmentManager().getFragments();
        return pages.get(pages.size() - 1).getClass().getSimpleName();
    }
}
