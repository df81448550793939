package com.zalvifen.wzoltr;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.hz.wzsdk.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.math.BigDecimal;

/** J11: a channel whose task home is the turntable; each step's video earns a spin whose win the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaskTurntableTest {

    @BeforeClass
    public static void server() throws Exception {
        TaskJobsTest.serverData(d -> d.getAsJsonObject("channel").addProperty("taskShowType", 2));
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    @Test
    public void j11_watchedVideoSpinsTheWheelAndTheWinIsKept() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        StartFlow flow = new StartFlow();
        flow.toMain();
        TextView won = flow.current.findViewById(R.id.mtv_total_money);
        flow.expect("0.00", () -> won.getText().toString());
        flow.until("the wheel", () -> flow.texts().contains("\n    5\n") && flow.texts().contains("\n    抽奖\n"));
        ((ViewGroup) flow.current.findViewById(R.id.wv_turntable)).getChildAt(1).performClick();
        flow.pump(500);
        flow.until("the video offer", () -> flow.texts().contains("点击看广告，开始抽奖"));
        flow.tap("看广告");
        flow.pump(500);
        flow.grantRequested();
        flow.step("watch the video", flow.waitFor(() -> flow.texts().contains("观看成功，点击退出"), 15000));
        flow.tap("观看成功，点击退出");
        flow.step("spin", flow.waitFor(() -> flow.texts().contains("继续抽奖"), 15000));
        String result = flow.texts();
        flow.tap("继续抽奖");
        flow.step("refresh", flow.waitFor(() -> flow.texts().contains("\n    4\n"), 10000));
        BigDecimal amount = new BigDecimal(won.getText().toString());
        String shown = "\n    " + amount.stripTrailingZeros().toPlainString() + "\n";
        assertTrue(result, amount.signum() == 0 ? result.contains("谢谢参与") : result.contains("恭喜您") && result.contains(shown));
        assertTrue(amount.compareTo(new BigDecimal("0.30")) <= 0);
        flow.tap("规则");
        flow.step("rules", flow.waitFor(() -> flow.texts().contains("转盘规则"), 5000));
    }
}
