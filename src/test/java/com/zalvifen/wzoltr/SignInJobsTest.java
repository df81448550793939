package com.zalvifen.wzoltr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Sign-in services (J47): Alipay binding and one-key login, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SignInJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    /**
     * Nothing in the app opens AliPayAuthDialog, so a host binds Alipay through LoginApi.authAliPay:
     * a cancel on Alipay's page reaches onAliPayAuthCancel and binds nothing; agreeing sends the auth
     * code to the server, which keeps the binding, and the listener hears of success.
     */
    @Test
    public void alipayBindingCancelThenAgree() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        List<String> heard = new ArrayList<>();
        HZWzLogin.OnBindAliPayListener listener = new HZWzLogin.OnBindAliPayListener() {
            @Override
            public void onAliPayAuthCancel() {
                heard.add("cancel");
            }

            @Override
            public void onAliPayAuthFail(String msg) {
                heard.add("auth fail " + msg);
            }

            @Override
            public void onBindAliPaySuccess() {
                heard.add("bound");
            }

            @Override
            public void onBindAliPayFail(String msg) {
                heard.add("bind fail " + msg);
            }
        };
        LoginApi.getInstance().authAliPay(flow.current, listener);
        flow.pump(500);
        assertTrue(flow.texts(), flow.tap("取消"));
        flow.pump(1000);
        LoginApi.getInstance().authAliPay(flow.current, listener);
        flow.pump(500);
        assertTrue(flow.tap("确认授权"));
        flow.expect(List.of("cancel", "bound"), () -> heard);
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        flow.expect(1, () -> MineInfoDispatcher.getInstance().getMinInfo().getAlipayBind());
    }

    /**
     * On a device with mobile data on, a guest tapping the profile gets the one-key page; after
     * agreeing to the terms, its login button logs in as the SIM's number and the mine page shows
     * the member.
     */
    @Test
    public void guestLogsInWithOneKey() throws Exception {
        StartFlow flow = new StartFlow();
        flow.toMain();
        assertTrue(flow.tap("我的"));
        flow.pump(1500);
        assertFalse(LoginApi.getInstance().isLogin());
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(true);
        assertTrue(flow.tap("个人信息"));
        flow.pump(1500);
        assertTrue(flow.texts(), flow.tick());
        assertTrue(flow.tap("本机号码一键登录"));
        flow.until("logged in with one key", () -> LoginApi.getInstance().isLogin());
        String sim = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8"))
                .getAsJsonObject().get("oneKeyMobile").getAsString();
        flow.expect(sim, () -> MineInfoDispatcher.getInstance().getMinInfo().getMobile());
        flow.expect(MineInfoDispatcher.getInstance().getMinInfo().getMemberId(),
                () -> ((TextView) flow.current.findViewById(R.id.tv_memberId)).getText().toString());
    }
}
