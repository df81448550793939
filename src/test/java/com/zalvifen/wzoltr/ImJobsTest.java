package com.zalvifen.wzoltr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.JwJoinGroupWelcomeActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketOpenAdActivity;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketSendActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** IM chats, red packets and the group welcome text (J37, J39, J40, J48), each from the app's start, logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ImJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    /** J27 + J37: an invitee who uses IM has a chat button; the chat gets the sent text, and the message tab lists it beside the team group. */
    @Test
    public void chatWithAnInvitee() {
        StartFlow flow = loggedIn();
        MineInfo me = MineInfoDispatcher.getInstance().getMinInfo();
        flow.tap("邀请");
        flow.pump(1500);
        if (flow.tap("我知道了")) { // the first visit's promotion notice leads to the rules
            flow.pump(1500);
            flow.current.onBackPressed();
            flow.pump(1000);
        }
        assertTrue(flow.tap("已邀请人数"));
        flow.until("联系TA beside 小王", () -> {
            SocialJobsTest.tapRow(flow.current.getWindow().getDecorView(), "小王", "联系TA");
            return true;
        });
        flow.pump(1000);
        assertTrue(flow.current instanceof TUIC2CChatActivity);
        assertTrue(flow.texts().contains("小王"));
        say(flow, "今天的任务做完了吗？");
        assertTrue(flow.texts(), flow.texts().contains(me.getNickName() + "：今天的任务做完了吗？"));

        flow.current.finish();
        flow.pump(1000);
        flow.current.onBackPressed();
        flow.pump(1000);
        assertTrue(flow.tap("消息"));
        flow.pump(1000);
        String tab = flow.texts();
        assertTrue(tab, tab.contains(me.getNickName() + "的团队群") && tab.contains("小王 今天的任务做完了吗？"));
        assertTrue(flow.tap(me.getNickName() + "的团队群"));
        flow.pump(1000);
        assertTrue(flow.current instanceof TUIGroupChatActivity);
    }

    /** J48 + J39: "join the group" opens the study group's chat; a red packet sent there shows its bubble, which opens the packet and its ad page. */
    @Test
    public void redPacketInTheStudyGroup() {
        StartFlow flow = loggedIn();
        MineInfo me = MineInfoDispatcher.getInstance().getMinInfo();
        assertTrue(flow.tap("我的"));
        flow.pump(1500);
        assertTrue(flow.tap("进群"));
        flow.until("the study group", () -> flow.current instanceof TUIGroupChatActivity);
        Activity chat = flow.current;
        assertTrue(flow.texts().contains("新手学习群"));
        assertTrue(flow.tap("红包"));
        flow.pump(1000);
        Activity send = flow.current;
        assertTrue(send instanceof RedPacketSendActivity);
        ((TextView) send.findViewById(R.id.et_red_packet_num)).setText("1");
        ((TextView) send.findViewById(R.id.et_red_packet_total_money)).setText("0.10");
        assertTrue(flow.tap("塞钱进红包"));
        flow.until("back in the chat", () -> flow.current == chat);
        // Android hands the sent packet back to the chat
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(asked.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        flow.pump(500);
        assertTrue(flow.texts(), flow.texts().contains("由" + me.getMemberId() + "(" + me.getNickName() + ")发放的红包"));

        assertTrue(flow.tap("恭喜发财，大赚特赚！"));
        assertTrue(flow.waitFor(() -> flow.texts().contains("RedPacketDialog"), 3000));
        assertTrue(flow.tap("开"));
        assertTrue(flow.waitFor(() -> flow.current instanceof RedPacketOpenAdActivity, 3000));
    }

    /** J40: the owner of the team group opens its welcome text from the group's settings; the saved text comes back. */
    @Test
    public void ownerEditsTheGroupWelcome() {
        StartFlow flow = loggedIn();
        assertTrue(flow.tap("消息"));
        flow.pump(1000);
        assertTrue(flow.tap(MineInfoDispatcher.getInstance().getMinInfo().getNickName() + "的团队群"));
        flow.pump(1000);
        assertTrue(flow.tap("群设置"));
        assertTrue(flow.tap("进群欢迎语"));
        flow.pump(1000);
        assertTrue(flow.current instanceof JwJoinGroupWelcomeActivity);
        ((TextView) flow.current.findViewById(R.id.et_input)).setText("欢迎加入团队，一起做任务！");
        assertTrue(flow.tap("保存"));
        flow.expect("保存成功", ShadowToast::getTextOfLatestToast);
        assertTrue(flow.tap("群设置"));
        assertTrue(flow.tap("进群欢迎语"));
        flow.expect("欢迎加入团队，一起做任务！", () -> ((TextView) flow.current.findViewById(R.id.et_input)).getText().toString());
    }

    /** The main screen, logged in by SMS (once in this process) and so signed in to IM. */
    private static StartFlow loggedIn() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        if (!HZWzLogin.isLogin()) {
            QuickManager.INSTANCE.startWithAndroid(flow.current, "OPERATE_BIND_PHONE");
            flow.pump(1500);
            ((TextView) SocialJobsTest.view(flow, com.hz.wzsdk.core.R.id.et_input_phone)).setText("13800000014");
            ((TextView) SocialJobsTest.view(flow, com.hz.wzsdk.core.R.id.et_input_sms)).setText(flow.textedCode("13800000014", "获取验证码"));
            flow.tick();
            assertTrue(flow.tap("登录"));
            flow.pump(2500);
        }
        flow.until("signed in to IM", () -> IMManager.getInstance().isLoginIM());
        return flow;
    }

    /** Types the text into the chat's input and sends it. */
    private static void say(StartFlow flow, String text) {
        List<View> inputs = new ArrayList<>();
        SocialJobsTest.collect(flow.current.getWindow().getDecorView(), EditText.class, inputs);
        ((EditText) inputs.get(0)).setText(text);
        assertTrue(flow.tap("发送"));
        flow.pump(500);
    }
}
