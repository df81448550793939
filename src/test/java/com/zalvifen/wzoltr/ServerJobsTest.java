package com.zalvifen.wzoltr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.ad.content.ContentAd;
import com.hz.wzsdk.ad.content.ContentAdManager;
import com.hz.wzsdk.ad.content.ui.ContentAdWebActivity;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoMainFragment;
import com.hz.wzsdk.ui.ui.fragments.songs.GuessingSongsFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the stand-in server and the drama SDK stand-in that jobs reach: the picture upload (J44), the task's
 * cultivation type (J10), drama search, history and unlock (J15), the content ad's bid and its page's file input (J61).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ServerJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    final StartFlow flow = new StartFlow();

    /** Media plays as on a device (the reward video's fallback page plays a clip). */
    @Before
    public void media() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** The test's screens end with it, so the next test's screens are the only ones listening. */
    @After
    public void closeScreens() {
        for (int i = flow.controllers.size() - 1; i >= 0; i--) {
            flow.controllers.get(i).pause().stop().destroy();
        }
        flow.pump(500);
    }

    <T extends Fragment> T fragment(Class<T> type) {
        return TaskJobsTest.fragment(((FragmentActivity) flow.current).getSupportFragmentManager(), type);
    }

    void tapWhenShown(String text) {
        flow.step("see \"" + text + "\"", flow.waitFor(() -> flow.texts().contains(text), 20000));
        flow.step("tap \"" + text + "\"", flow.tap(text));
        flow.pump(500);
    }

    /** J44: a picture from the album is uploaded to the server, becomes the user's avatar and shows in the settings. */
    @Test
    public void j44_avatarIsUploadedToTheServerAndShown() throws Exception {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "SETTING");
        flow.pump(1500);
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(new int[]{0xFF2E86C1, 0xFF2E86C1, 0xFF2E86C1, 0xFF2E86C1}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity settings = flow.current;
        assertTrue(flow.tap("头像"));
        flow.pump(500);
        flow.grantRequested();
        flow.pump(1000);
        Activity picker = flow.current;
        ShadowActivity.IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        flow.pump(500);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        flow.step("upload", flow.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        flow.until("the avatar saved", () -> MineInfoDispatcher.getInstance().getMinInfo().getAvatar().matches("http://[^/]+/images/\\d+-1\\.\\w+"));
        String avatar = MineInfoDispatcher.getInstance().getMinInfo().getAvatar();
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(2, served.getWidth());
            assertEquals(0xFF2E86C1, served.getPixel(1, 1));
        }
        ImageView shown = flow.current.findViewById(R.id.iv_avatar);
        // the picture from the server (the placeholder is a drawn shape)
        flow.step("avatar shown", flow.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable, 10000));
    }

    /** J10: the task's cultivation type decides where its speed-up leads: dramas (2) or the song quiz (3). */
    @Test
    public void j10_cultivationTypeOpensDramasOrTheSongQuiz() throws Exception {
        flow.toMain();
        cultivation(2);
        flow.current.findViewById(R.id.lav_reward_up).performClick();
        flow.until("the dramas", () -> fragment(ShortVideoMainFragment.class) != null);
        flow.current.onBackPressed();
        flow.pump(1000);
        cultivation(3);
        flow.current.findViewById(R.id.lav_reward_up).performClick();
        flow.until("the song quiz", () -> fragment(GuessingSongsFragment.class) != null);
    }

    /** Sets the task's cultivation type in the running server and lets the task home read it again. */
    private void cultivation(int type) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("task").addProperty("cultivationType", type);
        server.StubServer.setting("task", data.getAsJsonObject("task").toString());
        flow.tap("看看");
        flow.pump(1000);
        flow.tap("赚钱");
        flow.pump(2500);
    }

    /**
     * J15: a search finds the drama by part of its name; its third episode is locked, so moving on to it runs the
     * unlock flow (confirm, video, success) before it plays; the theatre's history then holds it at that episode.
     */
    @Test
    public void j15_searchedDramaUnlocksItsThirdEpisodeAndStaysInTheHistory() {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, "SHORT_VIDEO_SEARCH");
        flow.pump(1500);
        assertFalse(flow.texts(), flow.texts().contains("暂无数据")); // nothing searched yet
        EditText key = flow.current.findViewById(R.id.et_search_key);
        key.setText("锦绣");
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        flow.expect("锦绣山河|古装|共50集|", () -> TaskJobsTest.shown(flow.current.findViewById(R.id.rv_search_result)));
        assertFalse(flow.texts(), flow.texts().contains("暂无数据"));
        tapWhenShown("锦绣山河");
        assertNotNull(fragment(ShortVideoDetailFragment.class));
        tapWhenShown("下一集");
        tapWhenShown("下一集");
        tapWhenShown("点击解锁");
        flow.grantRequested();
        tapWhenShown("观看成功，点击退出");
        flow.step("unlocked", flow.waitFor(() -> flow.texts().contains("解锁成功"), 15000));
        ShadowDialog.getLatestDialog().dismiss();
        flow.pump(1500);
        QuickManager.INSTANCE.startWithAndroid(flow.current, "SHORT_VIDEO");
        tapWhenShown("剧场");
        flow.expect("锦绣山河|观看到第3集|共50集|", () -> TaskJobsTest.shown(flow.current.findViewById(R.id.rv_history_list)));
    }

    /** J61: with good articles switched on and WeChat present, the content ad's bid is answered with the server's prices. */
    @Test
    public void j61_contentAdBidsWithTheServersPrice() {
        flow.toMain();
        server.StubServer.answer("/app/api/wz/app/v3/cfg", "{\"adcontrol\": {\"goodarticle\": {\"isopengoodarticle\": 1}}}");
        DynamicManager.getInstance().pullDynamicConfig(loaded -> { });
        flow.step("config", flow.waitFor(() -> DynamicManager.getInstance().getDynamic().getAdcontrol().getGoodarticle().getIsopengoodarticle() == 1, 6000));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        List<String> got = new ArrayList<>();
        ContentAd ad = new ContentAd("reward");
        ad.setAdListener(new OnHZRewardVideoListener() {
            public void onReward(long t) { }
            public void onRewardVideoClicked() { }
            public void onRewardVideoClosed(long t) { }
            public void onRewardVideoLoadFailed(HZAdError e) { got.add("failed " + e.getErrorMsg()); }
            public void onRewardVideoLoaded() { got.add("loaded"); }
            public void onRewardVideoPlayComplete() { }
            public void onRewardVideoPlayError() { }
            public void onRewardVideoShowFailed(HZAdError e) { }
            public void onRewardVideoShown(HZAdInfo i) { }
        });
        ad.loadAd(flow.current);
        flow.step("bid answered", flow.waitFor(() -> !got.isEmpty(), 10000));
        assertEquals("[loaded]", got.toString());
        assertEquals("24.0", ad.getCacheTopAdInfo().getBiddingPrice());
        assertEquals("30.0", ad.getCacheTopAdInfo().getPrice());
    }

    /** J61: the file the user picks for a file input of the content ad's page reaches the page; a cancelled choice gives none. */
    @Test
    public void j61_contentAdPageGetsThePickedFile() {
        flow.toMain();
        ContentAdManager.getInstance().startWebAd(flow.current, "http://127.0.0.1:" + server.StubServer.DEFAULT_PORT + "/");
        flow.pump(1000);
        Activity page = flow.current;
        assertTrue(page instanceof ContentAdWebActivity);
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(com.hz.wzsdk.ad.R.id.web_view)).getChildAt(0);
        Uri file = Uri.parse("content://media/external/images/media/1");
        List<Uri[]> picked = new ArrayList<>();
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::add, null);
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, result,
                    result == Activity.RESULT_OK ? new Intent().setData(file) : null);
        }
        assertEquals(2, picked.size());
        assertArrayEquals(new Uri[]{file}, picked.get(0));
        assertNull(picked.get(1));
    }
}
