package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.ui.IView.assets.IAssetsRecordView;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalRecordView;
import com.hz.wzsdk.ui.presenter.assets.AssetsRecordPresenter;
import com.hz.wzsdk.ui.presenter.assets.WithdrawalRecordPresenter;
import com.tencent.qcloud.tuikit.tuichat.redpacket.activity.RedPacketSendActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Money jobs (J20-J25) on one device user, in order: the newcomer withdrawal, its records, the payout
 * identity the larger grades need, real-name checks, fund records, red-packet records.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h800dp")
public class MoneyJobsTest {
    private static final String MOBILE = "13800000001";
    private final StartFlow flow = new StartFlow();

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    @Test
    public void j20_withdrawPaysTheNewcomerGradeOnceThenRefusesIt() {
        open("WITHDRAWAL");
        flow.until("the grades", () -> flow.texts().contains("0.30") && flow.texts().contains("新人专享"));
        flow.step("withdraw", flow.tap("立即提现"));
        flow.pump(2000);
        logIn(); // a WeChat payout needs a member with a phone number
        flow.step("withdraw", flow.tap("立即提现"));
        flow.pump(3000);
        flow.until("the success dialog with its reason", () -> ShadowDialog.getLatestDialog() instanceof WithdrawalSuccessDialog
                && flow.texts().contains("提现成功") && flow.texts().contains("提现金额通过微信发放，请注意查收"));
        flow.expect("0.00", () -> ((TextView) find(com.hz.wzsdk.ui.R.id.ctv_available_amount)).getText().toString());
        closeDialogs();
        flow.step("withdraw again", flow.tap("立即提现"));
        flow.pump(3000);
        flow.until("the refusal", () -> flow.texts().contains("已申请提现") && flow.texts().contains("该档位已申请过提现"));
    }

    @Test
    public void j21_recordsListTheWithdrawalPerWallet() {
        open("WITHDRAWAL");
        flow.step("open the records", flow.tap("提现记录"));
        flow.pump(3000);
        flow.until("the withdrawal", () -> flow.texts().contains("提现到微信") && flow.texts().contains("0.30"));
        tapIn(com.hz.wzsdk.ui.R.id.sb_tab, "红包提现");
        flow.until("no red-packet withdrawal", () -> flow.texts().contains("暂无数据") && !flow.texts().contains("提现到微信"));
    }

    @Test
    public void j22_largerGradeAsksForPayoutIdentityThenTheBalanceDecides() {
        open("WITHDRAWAL");
        grade("1.0");
        flow.step("withdraw", flow.tap("立即提现"));
        flow.pump(3000);
        flow.until("the check failed", () -> flow.texts().contains("校验失败"));
        flow.step("change the payout info", flow.tap("去更改"));
        flow.pump(3000);
        flow.until("the payout info page", () -> flow.texts().contains("仅用于【微信】提现") && flow.texts().contains(MOBILE));
        type(com.hz.wzsdk.ui.R.id.et_name, "张三");
        type(com.hz.wzsdk.ui.R.id.et_id_number, "110105199003071239");
        flow.step("submit", flow.tap("提交"));
        flow.step("consent", flow.tap("同意"));
        flow.pump(3000);
        flow.until("submitted", () -> flow.texts().contains("[toast] 提交成功") && flow.texts().contains("微信提现"));
        flow.step("withdraw", flow.tap("立即提现"));
        flow.pump(3000);
        flow.until("too little balance", () -> flow.texts().contains("[toast] 余额不足"));
    }

    @Test
    public void j23_realNameChecksAndTheWeChatRealNameGuide() {
        flow.toMain();
        List<String> results = new ArrayList<>();
        DialogApi.BonusCallback callback = new DialogApi.BonusCallback() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onFail(String errMsg) {
                results.add(errMsg);
            }

            public void onSkip() {
                results.add("skip");
            }
        };
        for (String id : new String[]{"110105201503071235", "440304198506123455"}) { // under 18, then an adult
            int before = results.size();
            DialogApi.getInstance().showAuthRealName(flow.current, callback);
            flow.pump(500);
            type(com.hz.wzsdk.core.R.id.et_real_name_auth_name, "李四");
            type(com.hz.wzsdk.core.R.id.et_real_name_auth_idcard, id);
            flow.step("certify", flow.tap("开始认证"));
            flow.pump(2000);
            flow.until("the check answered", () -> results.size() > before);
        }
        assertEquals("[实名认证失败。, ok]", results.toString());
        DialogManager.getInstance().showWxRealNameDialog(flow.current);
        flow.pump(4000);
        flow.expect("李四", () -> ((TextView) find(com.hz.wzsdk.core.R.id.et_real_name_auth_name)).getText().toString());
        type(com.hz.wzsdk.core.R.id.et_real_name_auth_name, "王五");
        flow.step("submit", flow.tap("提交"));
        flow.pump(2000);
        flow.until("the check failed", () -> flow.texts().contains("身份验证失败"));
        closeDialogs();
        open("WITHDRAWAL");
        flow.step("withdraw", flow.tap("立即提现"));
        flow.pump(5000);
        flow.until("to the real-name guide", () -> flow.tap("去实名认证"));
        flow.pump(2000);
        flow.until("go to WeChat", () -> flow.tap("去微信"));
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void j24_fundRecordsFilterIncomeAndPayout() {
        open("INCOME_DETAIL_CASH");
        flow.until("both records", () -> flow.texts().contains("+0.30元") && flow.texts().contains("-0.30元"));
        flow.step("income", flow.tap("收入"));
        flow.pump(2000);
        flow.until("the income only", () -> flow.texts().contains("新人红包") && !flow.texts().contains("-0.30元"));
        flow.step("payout", flow.tap("支出"));
        flow.pump(2000);
        flow.until("the payout only", () -> !flow.texts().contains("新人红包") && flow.texts().contains("-0.30元"));
        flow.step("date filter", flow.tap("最近一周"));
        flow.step("all dates", flow.tap("全部"));
        flow.pump(2000);
        flow.until("the payout of any date", () -> flow.texts().contains("-0.30元"));
    }

    @Test
    public void j25_redPacketRecordsShowTheSentPacket() {
        open("JOIN_GROUP"); // the group's check code pays 0.10 to send with
        type(com.hz.wzsdk.ui.R.id.et_check_code, "8888");
        flow.step("get the reward", flow.tap("领取奖励"));
        flow.pump(2000);
        flow.until("take it", () -> flow.tap("领取"));
        flow.pump(1000);
        flow.current.startActivity(new Intent(flow.current, RedPacketSendActivity.class).putExtra("group_id", "g1"));
        flow.pump(2000);
        type(com.tencent.qcloud.tuikit.tuichat.R.id.et_red_packet_num, "2");
        type(com.tencent.qcloud.tuikit.tuichat.R.id.et_red_packet_total_money, "0.10");
        flow.step("send", flow.tap("塞钱进红包"));
        flow.pump(4000);
        flow.until("the packet sent", () -> !(flow.current instanceof RedPacketSendActivity)); // its page closes once paid
        flow.current.startActivity(new Intent(flow.current, RedPacketSendActivity.class).putExtra("group_id", "g1"));
        flow.pump(2000);
        flow.step("the records", flow.tap("红包记录"));
        flow.pump(3000);
        flow.until("sent packets", () -> flow.tap("支出"));
        flow.pump(2000);
        flow.until("the sent packet", () -> flow.texts().contains("拼手气红包") && flow.texts().contains("已领取0/2个"));
    }

    /** Records presenters: a non-empty reply, an empty one and an error reply, as the view is told of them. */
    @Test
    public void rules_recordPresentersTurnRepliesIntoViewCalls() {
        flow.toMain();
        assertEquals("[bean, false]", viewCalls(IWithdrawalRecordView.class, new WithdrawalRecordPresenter(), p -> p.getWithdrawalRecord(1, 1)));
        assertEquals("[bean, true]", viewCalls(IWithdrawalRecordView.class, new WithdrawalRecordPresenter(), p -> p.getWithdrawalRecord(2, 1)));
        assertEquals("[null, true]", viewCalls(IWithdrawalRecordView.class, new WithdrawalRecordPresenter(), p -> p.getWithdrawalRecord(1, 9)));
        assertEquals("[bean, false]", viewCalls(IAssetsRecordView.class, new AssetsRecordPresenter(), p -> p.getDetailList(15, 1, 1, 2, 0)));
        assertEquals("[null, true]", viewCalls(IAssetsRecordView.class, new AssetsRecordPresenter(), p -> p.getDetailList(15, 2, 1, 2, 0)));
        assertEquals("[null, true]", viewCalls(IAssetsRecordView.class, new AssetsRecordPresenter(), p -> p.getDetailList(15, 1, 7, 2, 0)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <P extends BasePresenter> String viewCalls(Class<?> viewType, P presenter, Consumer<P> request) {
        List<String> calls = new ArrayList<>();
        presenter.onAttach((IBaseView) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == viewType) {
                calls.add((args[0] == null ? "null" : "bean") + ", " + args[1]);
            }
            return m.getName().equals("hashCode") ? 0 : m.getName().equals("equals") ? proxy == args[0] : null;
        }));
        request.accept(presenter);
        flow.until("the view told", () -> !calls.isEmpty());
        flow.pump(200);
        return calls.toString();
    }

    private void open(String page) {
        flow.toMain();
        QuickManager.INSTANCE.startWithAndroid(flow.current, page);
        flow.pump(3000);
    }

    /** The phone login the withdraw page asks for: number, SMS code (as the phone receives it), terms, log in. */
    private void logIn() {
        flow.until("the login reminder", () -> flow.tap("登录会员"));
        flow.pump(1500);
        type(com.hz.wzsdk.core.R.id.et_input_phone, MOBILE);
        type(com.hz.wzsdk.core.R.id.et_input_sms, flow.textedCode(MOBILE, "获取验证码"));
        flow.step("tick the terms", flow.tick());
        flow.step("log in", flow.tap("登录"));
        flow.pump(3000);
        flow.until("logged in", () -> MOBILE.equals(MineInfoDispatcher.getInstance().getMinInfo().getMobile()));
    }

    /** Taps the view with this text inside the shown view with this id (pages below may hold the same text). */
    private void tapIn(int id, String text) {
        for (View v : find(id).getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                flow.pump(1000);
                View screen = flow.current.getWindow().getDecorView(); // a frame, as the screen draws it: the pager's scroll moves on
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
                flow.pump(1000);
                return;
            }
        }
        throw new AssertionError("no " + text + "\n" + flow.texts());
    }

    private void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    /** The shown view with this id, topmost window first. */
    private View find(int id) {
        List<View> ws = flow.windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = ws.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no view " + id + "\n" + flow.texts());
    }

    private void closeDialogs() {
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        flow.pump(500);
    }

    /** Picks the grade showing this amount in the withdraw page's grid, as a tap on it does. */
    private void grade(String amount) {
        flow.until("the grade " + amount, () -> texts(find(com.hz.wzsdk.ui.R.id.gv_grade)).contains("|" + amount + "|"));
        GridView grid = (GridView) find(com.hz.wzsdk.ui.R.id.gv_grade);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("|" + amount + "|")) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                flow.pump(300);
                return;
            }
        }
        throw new AssertionError("no grade " + amount);
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder("|");
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
