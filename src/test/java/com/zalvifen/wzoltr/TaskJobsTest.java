package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.RewardFailedDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.task.TaskMainPresenter;
import com.hz.wzsdk.ui.ui.fragments.achieve.AchieveTaskFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskMainFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * Earning tasks (J10, J12–J19). Reward videos can't load here, so every video the tasks ask for goes through the
 * app's own fallback page (CUSTOM_REWARD); the user watches its countdown and leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaskJobsTest {

    /** Points the stand-in server at a copy of its data changed for the test class. */
    static void serverData(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("server", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("wz.server.data", file.getPath());
        System.setProperty("wz.server", "local");
    }

    /**
     * A platform with three-step rounds whose first achievement is one round (0.30), that pays for notifications,
     * without the guest login prompt, with a 1 s video page.
     */
    @BeforeClass
    public static void data() throws Exception {
        serverData(d -> {
            d.getAsJsonObject("task").addProperty("subTaskNum", 3);
            d.getAsJsonArray("achievements").get(0).getAsJsonObject().addProperty("total", "0.30");
            JsonObject cfg = d.getAsJsonObject("static").getAsJsonObject("/app/api/wz/app/v3/cfg");
            cfg.getAsJsonObject("appIn").addProperty("isgetrewardedopen", 0);
            cfg.getAsJsonObject("adcontrol").getAsJsonObject("videoadspage").addProperty("videoadspagefinishtime", 1000);
            d.getAsJsonObject("permissionTasks").addProperty("PLAT_NOTICE_POWER", "0.05");
        });
    }

    /** A fresh server (so a new user for the device) each test; media plays as on a device; notifications still off. */
    @Before
    public void device() throws Exception {
        server.StubServer.stop();
        StartFlow.startServer();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        shadowOf(notifications()).setNotificationsEnabled(false);
    }

    /** The test's screens end with it, so the next test's screens are the only ones listening. */
    @After
    public void closeScreens() {
        for (int i = flow.controllers.size() - 1; i >= 0; i--) {
            flow.controllers.get(i).pause().stop().destroy();
        }
        flow.pump(500);
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    final StartFlow flow = new StartFlow();

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    void waitText(String text) {
        flow.step("see \"" + text + "\"", flow.waitFor(() -> flow.texts().contains(text), 15000));
    }

    void tapWhenShown(String text) {
        waitText(text);
        flow.step("tap \"" + text + "\"", flow.tap(text));
        flow.pump(500);
    }

    /** The reward video can't load: the app's own video page stands in; its countdown is watched and the page left. */
    void watchFallbackVideo() {
        flow.pump(500);
        flow.grantRequested();
        tapWhenShown("观看成功，点击退出");
    }

    /** Watches the current step's video from the task home; leaves the prompt that follows open. */
    void watchStep() {
        tapWhenShown("点击观看");
        tapWhenShown("看广告");
        watchFallbackVideo();
        waitText("继续任务");
    }

    /** Closes the top dialog with its close button once its countdown allows it. */
    void closeDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        flow.until("close the dialog", () -> {
            d.findViewById(R.id.rl_close).performClick();
            return !d.isShowing();
        });
        flow.pump(1000);
    }

    /** Texts of the shown views under v (pages beside the current one of a pager included). */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        if (v != null && v.isShown()) {
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText()).append('|');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static boolean overlay(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            if (c instanceof GuideCaseView || c instanceof ViewGroup && overlay((ViewGroup) c)) {
                return true;
            }
        }
        return false;
    }

    <T extends Fragment> T fragment(Class<T> type) {
        return fragment(((FragmentActivity) flow.current).getSupportFragmentManager(), type);
    }

    /** Checks the balance the task home shows after a tab switch re-reads it (once the server answers). */
    void homeBalance(String expected) {
        flow.tap("看看");
        flow.pump(1000);
        flow.tap("赚钱");
        flow.pump(2500);
        flow.expect(expected, () -> ((TextView) flow.current.findViewById(R.id.mtv_amount)).getText().toString());
    }

    @Test
    public void j10_taskHomeShowsStepsAndAWatchedVideoCompletesTheStep() {
        flow.toMain();
        flow.until("the task home", () -> flow.texts().contains("游客ID：") && flow.texts().contains("今日已赚0.00元") && flow.texts().contains("\n    3\n"));
        String home = flow.texts();
        assertTrue(home, home.indexOf("观看第1个视频") < home.indexOf("点击观看") && home.indexOf("点击观看") < home.indexOf("观看第2个视频"));
        watchStep();
        String after = flow.texts();
        assertTrue(after, after.contains("ToRewardVideoDialog") && after.contains("\n    2\n"));
        assertTrue(after, after.indexOf("观看第1个视频") < after.indexOf("已完成") && after.indexOf("观看第2个视频") < after.indexOf("点击观看"));
    }

    @Test
    public void j12_roundRewardDialogLeadsToTheAchievementReward() {
        flow.toMain();
        for (int i = 0; i < 3; i++) {
            watchStep();
            flow.tap("继续任务");
        }
        tapWhenShown("领取奖励");
        waitText("恭喜获得");
        flow.until("the round's reward", () -> flow.texts().contains("TaskRewardDialog") && flow.texts().contains("\n    0.3\n"));
        closeDialog();
        flow.until("the new achievement", () -> flow.texts().contains("完成新的成就"));
        tapWhenShown("去领奖");
        flow.until("the achievements", () -> fragment(AchieveTaskFragment.class) != null);
        flow.until("the achievement's progress", () -> flow.texts().contains("累计获得：0.30") && flow.texts().contains("累计赚 0.3/0.3 后可领取"));
        tapWhenShown("领取");
        waitText("恭喜获得成就奖励");
        flow.until("the achievement's reward", () -> flow.texts().contains("\n    0.10\n"));
        closeDialog();
        flow.until("claimed", () -> flow.texts().contains("已领取"));
        flow.tap("返回");
        flow.pump(2000);
        homeBalance("0.70");
        flow.until("today's earnings", () -> flow.texts().contains("今日已赚0.30元") && flow.texts().contains("\n    3\n"));
    }

    @Test
    public void j13_achievementsShowProgressAndARefusedClaimShowsTheFailure() {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "ACHIEVE_TASK");
        waitText("成就任务");
        flow.until("the progress", () -> flow.texts().contains("累计获得：0.00") && flow.texts().contains("最高可得：4.40") && flow.texts().contains("进行中")
                && !flow.texts().contains("\n    领取\n"));
        fragment(AchieveTaskFragment.class).mPresenter.getAchievementReward(1);
        waitText("领奖失败，请联系客服");
        flow.until("the failure dialog", () -> ShadowDialog.getLatestDialog() instanceof RewardFailedDialog);
    }

    @Test
    public void j14_videoPageSpeedUpAfterAWatchedVideo() {
        flow.toMain();
        watchStep();
        flow.tap("领取");
        waitText("看视频赚钱");
        flow.current.findViewById(R.id.tv_continue).performClick();
        watchFallbackVideo();
        waitText("加速成功");
        tapWhenShown("好友加速");
        waitText("分享图片，扫码助力");
    }

    @Test
    public void j15_shortDramaTheatreListsTheServersDramasAndOpensThePlayer() {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "SHORT_VIDEO");
        waitText("剧场");
        flow.tap("剧场");
        flow.pump(2000);
        View list = flow.current.findViewById(R.id.rv_video_list);
        flow.expect("都市|古装|", () -> shown(flow.current.findViewById(R.id.rv_tags_list)));
        flow.expect("逆袭人生|共60集|总裁的秘密|共80集|", () -> shown(list));
        flow.tap("古装");
        flow.pump(2000);
        flow.expect("锦绣山河|共50集|", () -> shown(list));
        flow.tap("锦绣山河");
        flow.pump(2000);
        flow.until("the player", () -> fragment(ShortVideoDetailFragment.class) != null);
    }

    @Test
    public void j16_wrongSongAnswerIsRevivedByAVideo() {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "DRAW_VIDEO_GUESSING_SONGS");
        tapWhenShown("歌曲1");
        waitText("歌曲4");
        tapWhenShown("歌曲3");
        waitText("猜错了哦");
        tapWhenShown("点击复活");
        watchFallbackVideo();
        waitText("复活成功");
    }

    @Test
    public void j17_speedUpShareShowsTheUsersQrCodeAndShares() throws Exception {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "KANJIA_SHARE");
        waitText("分享图片，扫码助力");
        flow.pump(1000);
        Bitmap qr = ((BitmapDrawable) ((ImageView) flow.current.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://h5.example.invalid/kyd/index.html?memberId=100001", url);
        flow.current.findViewById(R.id.iv_share_btn).performClick();
        flow.pump(500);
        flow.grantRequested();
        flow.pump(1000);
        flow.until("the share", () -> flow.texts().contains("长按图片，扫码助力"));
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        flow.until("the picture saved", () -> pictures.listFiles() != null && pictures.listFiles().length == 1 && pictures.listFiles()[0].getName().endsWith(".jpg"));
    }

    @Test
    public void j18_newcomerGuidePaysItsRewardOnce() {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "GUIDE_PAGE");
        for (int step = 1; step <= 11; step++) {
            tapWhenShown("点击这里，继续下一步");
            assertEquals(step < 11, flow.texts().contains("点击这里，继续下一步"));
        }
        waitText("0.20");
        tapWhenShown("立即领取");
        flow.pump(1500);
        flow.until("the task home points at the withdraw area", () -> overlay((ViewGroup) flow.current.getWindow().getDecorView()));
        homeBalance("0.50");
        QuickManager.INSTANCE.startWithAndroid(flow.current, "GUIDE_PAGE");
        for (int step = 1; step <= 11; step++) {
            tapWhenShown("点击这里，继续下一步");
        }
        waitText("新手奖励已领取");
    }

    @Test
    public void j19_notificationTaskIsRewardedWhenTheUserTurnsThemOn() {
        flow.toMain();
        homeBalance("0.30");
        QuickManager.INSTANCE.startWithAndroid(flow.current, "OPEN_NOTIFICATION");
        flow.pump(500);
        flow.controllers.get(flow.controllers.size() - 1).pause().resume();
        flow.pump(1500);
        homeBalance("0.30");
        assertFalse(SPUtils.getBoolean("notification_key", false));
        QuickManager.INSTANCE.startWithAndroid(flow.current, "OPEN_NOTIFICATION");
        flow.pump(500);
        shadowOf(notifications()).setNotificationsEnabled(true);
        flow.controllers.get(flow.controllers.size() - 1).pause().resume();
        flow.pump(1500);
        flow.until("the task done", () -> SPUtils.getBoolean("notification_key", false));
        homeBalance("0.35");
    }

    /** The server refusing a claim: a toast; unknown failures re-read the tasks quietly, then the third shows the failure dialog. */
    @Test
    public void refusedRewardClaimsToastThenShowTheFailureDialog() {
        flow.toMain();
        TaskMainPresenter presenter = fragment(TaskMainFragment.class).presenter;
        for (int i = 1; i <= 3; i++) {
            presenter.getRedRewardInfo(99);
            flow.pump(1500);
            boolean third = i == 3;
            flow.until("the failure dialog on the third only", () -> third == (ShadowDialog.getLatestDialog() instanceof RewardFailedDialog && ShadowDialog.getLatestDialog().isShowing()));
        }
        flow.until("the failure", () -> flow.texts().contains("领奖失败，请联系客服。"));
        presenter.updateTaskProcess(true, -1);
        waitText("任务尚未完成");
    }
}
