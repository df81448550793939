package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.fdd.FddOnlineContractSigningFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMyDiscipleDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteQrcodeFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwMyInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInvitePromotionSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteSignPdfFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Invite, team and commission jobs (J26-J33) against the stand-in's team of four invitees
 * (data.json "inviteTeam"): 4.50 yuan commission, 3.00 of it today. Tests run in name order on
 * one user: the wallet withdrawal (J29) spends from the commission the earlier tests read.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w400dp-h1400dp")
public class InviteJobsTest {
    private static final StringBuilder SERVER_OUT = new StringBuilder();
    private static final String PHONE = "13800001234";
    private static final String SIGNER = "13700005678";

    @BeforeClass
    public static void server() throws Exception {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                synchronized (SERVER_OUT) {
                    SERVER_OUT.append(new String(b, off, len, StandardCharsets.ISO_8859_1));
                }
            }
        }, true, "UTF-8"));
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    /** Taps the button that asks the stand-in for a code and returns the code it texts (it prints what it texts). */
    private static String textedCode(StartFlow flow, String phone, String button) {
        Pattern sent = Pattern.compile("SMS code for " + phone + ": (\\d+)");
        int before = codes(sent).size();
        flow.step("ask for a code", flow.tap(button));
        flow.until("code texted", () -> codes(sent).size() > before);
        return codes(sent).get(before);
    }

    private static List<String> codes(Pattern sent) {
        List<String> codes = new ArrayList<>();
        synchronized (SERVER_OUT) {
            for (Matcher m = sent.matcher(SERVER_OUT); m.find(); ) {
                codes.add(m.group(1));
            }
        }
        return codes;
    }

    /** The shown view with this id, topmost window first; in the app's window, the top page's first. */
    private static View view(StartFlow flow, int id) {
        List<View> ws = flow.windows();
        Fragment top = top(flow);
        if (top != null && top.getView() != null) {
            ws.add(1, top.getView());
        }
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = ws.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static String textsOf(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
                sb.append(textsOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String text(StartFlow flow, int id) {
        return ((TextView) view(flow, id)).getText().toString();
    }

    /** The page on top of the app's page stack (this area's pages, named Jw*, hold no sub-pages of interest). */
    private static Fragment top(StartFlow flow) {
        FragmentManager fm = ((FragmentActivity) flow.current).getSupportFragmentManager();
        Fragment top = null;
        while (true) {
            List<Fragment> fs = fm.getFragments();
            Fragment next = null;
            for (Fragment f : fs) {
                if (f.isVisible()) {
                    next = f;
                }
            }
            if (next == null || next.getChildFragmentManager().getFragments().isEmpty() || next.getClass().getSimpleName().startsWith("Jw")) {
                return next == null ? top : next;
            }
            top = next;
            fm = next.getChildFragmentManager();
        }
    }

    /** Logs in on the app's phone login dialog with the code the stand-in texts. */
    private static void loginOnDialog(StartFlow flow) {
        flow.until("login dialog", () -> view(flow, com.hz.wzsdk.core.R.id.et_input_phone) != null);
        ((EditText) view(flow, com.hz.wzsdk.core.R.id.et_input_phone)).setText(PHONE);
        ((EditText) view(flow, com.hz.wzsdk.core.R.id.et_input_sms)).setText(textedCode(flow, PHONE, "获取验证码"));
        flow.tick();
        view(flow, com.hz.wzsdk.core.R.id.btn_phone_login).performClick();
        flow.until("logged in", () -> PHONE.equals(MineInfoDispatcher.getInstance().getMinInfo().getMobile()));
        flow.pump(1000);
    }

    /** Opens the invite tab; on the first visit, passes the promotion notice (it leads to the rules page). */
    private static void inviteTab(StartFlow flow) {
        flow.tap("邀请");
        flow.pump(1500);
        if (flow.tap("我知道了")) {
            flow.pump(1500);
            flow.current.onBackPressed();
            flow.pump(1000);
        }
    }

    private static void route(StartFlow flow, String key, String param) {
        QuickManager.INSTANCE.startWithAndroid(flow.current, key, param);
        flow.pump(2500);
    }

    @Test
    public void j26_inviteTabShowsTeamAndSharesAfterLogin() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        flow.tap("邀请");
        flow.pump(2000);
        // the first visit shows the promotion notice; its button leads to the rules (J30)
        flow.until("notice", () -> flow.tap("我知道了"));
        flow.pump(1500);
        flow.until("the rules", () -> flow.texts().contains("推广规则"));
        flow.current.onBackPressed();
        flow.pump(1500);
        flow.expect("4", () -> text(flow, R.id.tv_invite_my_apprent_people));
        flow.expect("4.50", () -> text(flow, R.id.tv_invite_my_apprent_already_earned));
        flow.tap("立即邀请");
        flow.pump(500);
        flow.until("the login reminder", () -> flow.texts().contains("登录提醒"));
        flow.tap("登录会员");
        flow.pump(1500);
        loginOnDialog(flow);
        flow.step("invite", flow.tap("立即邀请"));
        flow.pump(3000);
        flow.until("the QR page", () -> top(flow) instanceof JwInviteQrcodeFragment);
    }

    @Test
    public void j27_myInviteesAndTheirRewards() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        inviteTab(flow);
        flow.step("my invitees", flow.tap("已邀请人数"));
        flow.pump(2500);
        flow.expect("3", () -> text(flow, R.id.tv_my_disciple));
        flow.expect("1", () -> text(flow, R.id.tv_my_return));
        flow.until("the invitees", () -> flow.texts().contains("小赵"));
        flow.tap("小赵"); // no reward from this friend yet: no detail page
        flow.pump(1000);
        assertTrue(String.valueOf(top(flow)), top(flow) instanceof JwMyInviteFragment);
        flow.step("friend with rewards", flow.tap("小李"));
        flow.pump(2500);
        flow.until("the friend's detail", () -> top(flow) instanceof JwInviteMyDiscipleDetailFragment);
        flow.until("the friend's rewards", () -> flow.texts().contains("好友完成首次任务") && flow.texts().contains("好友首次提现")
                && flow.texts().contains("会员ID：300002"));
        flow.current.onBackPressed();
        flow.pump(1000);
        flow.step("returning users", flow.tap("回归用户"));
        flow.pump(1000);
        flow.until("the returning users", () -> textsOf(tabPage(flow)).contains("老张"));
    }

    @Test
    public void j28_commissionIncomeSearchedByFriendAndDate() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        inviteTab(flow);
        flow.step("income", flow.tap("已赚奖励"));
        flow.pump(2500);
        flow.expect("0.50", () -> text(flow, R.id.tv_income_promotion));
        flow.expect("2.00", () -> text(flow, R.id.tv_income_activity));
        flow.expect("2.00", () -> text(flow, R.id.tv_income_newer));
        flow.step("activity income", flow.tap("活动收益"));
        flow.pump(1500);
        flow.expect("4.00", () -> ((TextView) tabPage(flow).findViewById(R.id.mtv_totalAmount)).getText().toString());
        tabPage(flow).findViewById(R.id.stv_search).performClick();
        flow.pump(500);
        ((EditText) view(flow, R.id.et_superior_member)).setText("300002");
        flow.step("pick dates", flow.tap("选择日期"));
        flow.pump(500);
        Calendar today = Calendar.getInstance();
        ((DatePicker) view(flow, R.id.date_picker)).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        flow.step("dates", flow.tap("确定"));
        flow.step("search", flow.tap("搜索"));
        flow.pump(2000);
        // only today's reward of friend 300002 (2.00 for the first withdrawal)
        flow.expect("2.00", () -> ((TextView) tabPage(flow).findViewById(R.id.mtv_totalAmount)).getText().toString());
        flow.until("today's reward of the friend", () -> textsOf(tabPage(flow)).contains("好友首次提现") && !textsOf(tabPage(flow)).contains("好友完成首次任务"));
    }

    /** The current page of the page's tab pager (pages slide in only when drawn, so the first stays on screen). */
    private static View tabPage(StartFlow flow) {
        ViewPager pager = (ViewPager) view(flow, R.id.nsvp_income);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void j29_inviteWalletWithdrawalAndRecords() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        inviteTab(flow);
        flow.step("wallet", flow.tap("可提现金额"));
        flow.pump(2500);
        flow.expect("3.00", () -> text(flow, R.id.tv_todayAmount));
        flow.expect("1.50", () -> text(flow, R.id.tv_yesterdayAmount));
        view(flow, R.id.tv_withdrawal).performClick();
        flow.pump(3000);
        ((EditText) view(flow, R.id.et_withdrawal_amount)).setText("1");
        view(flow, R.id.btn_withdrawal).performClick();
        flow.pump(3000);
        flow.until("the withdrawal", () -> flow.texts().contains("提现成功"));
        flow.until("close button", () -> view(flow, com.hz.wzsdk.core.R.id.rl_close) != null);
        view(flow, com.hz.wzsdk.core.R.id.rl_close).performClick();
        flow.pump(1000);
        flow.current.onBackPressed();
        flow.pump(2000);
        flow.expect("3.50", () -> ((TextView) view(flow, R.id.ctv_available_amount)).getText().toString());
        flow.step("records", flow.tap("提现记录"));
        flow.pump(2500);
        flow.until("the record", () -> flow.texts().contains("微信提现") && flow.texts().contains("审核中"));
        flow.until("record", () -> flow.tap("查看详情"));
        flow.pump(2500);
        flow.until("the record's detail", () -> flow.texts().contains("微信提现(元)") && flow.texts().contains("审核中"));
    }

    @Test
    public void j29b_withdrawalBeyondTheInviteWalletIsCapped() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        route(flow, "INVITATION_WITHDRAWAL", "");
        EditText amount = (EditText) view(flow, R.id.et_withdrawal_amount);
        amount.setText("10");
        flow.pump(500);
        assertEquals("3.5", amount.getText().toString());
        assertEquals("可提现金额只有3.5元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j30_leaderRewardCountsMissingInvitees() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        inviteTab(flow);
        flow.step("leader reward", flow.tap("查看团长奖励"));
        flow.pump(2500);
        flow.expect("6", () -> text(flow, R.id.tv_invite_need_num));
    }

    @Test
    public void j31_qrPosterSharesPersonalLink() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        route(flow, "INVITE_FRIENDS_SCAN", "1");
        view(flow, R.id.tv_picture_share).performClick();
        flow.pump(1000);
        flow.step("copy link", flow.tap("复制链接"));
        ClipboardManager cm = (ClipboardManager) flow.current.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("?inviteCode=" + MineInfoDispatcher.getInstance().getMinInfo().getMemberId()));
    }

    @Test
    public void j32_fissionChannelOpensTheFissionProgramme() {
        server.StubServer.setting("channel", "{\"chRemark\": 3, \"taskShowType\": 1}");
        StartFlow flow = new StartFlow();
        flow.toMain();
        flow.until("fission channel", () -> QuickManager.INSTANCE.chRemark == 3);
        route(flow, "INVITE_FRIEND_ACTIVITY", "");
        flow.until("the fission page", () -> top(flow) instanceof JwMultiFissionInviteFragment);
        flow.expect("3.00", () -> text(flow, R.id.tv_today_reward));
        flow.expect("4", () -> text(flow, R.id.tv_equity_num));
        flow.expect("¥3.50", () -> text(flow, R.id.tv_availableWithdrawal));
        // no contract signed yet: the page asks for one
        flow.until("sign", () -> flow.tap("确定"));
        flow.pump(2000);
        flow.until("the signing page", () -> top(flow) instanceof FddOnlineContractSigningFragment);
    }

    @Test
    public void j32b_fissionEquityAndFanSearchOpenContactCard() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        route(flow, "INVITATION_MY_EQUITY", "");
        // V1 reached (4.50 income, 4 invitees); V2 needs 50 and 20
        flow.expect("4/50", () -> text(flow, R.id.tv_income_speed));
        flow.expect("4/20", () -> text(flow, R.id.tv_newer_speed));
        flow.until("signed in to IM", () -> IMManager.getInstance().isLoginIM());
        route(flow, "INVITATION_MY_PROMOTION", "");
        flow.expect("4", () -> text(flow, R.id.tv_promotionNum));
        // the user's inviter (data.json "inviteTeam" "inviter") uses IM: his card offers a chat
        flow.expect("老陈", () -> text(flow, R.id.tv_inviteName));
        flow.until("联系TA for the inviter", () -> view(flow, R.id.tv_contact_ta) != null);
        view(flow, R.id.iv_search).performClick();
        flow.pump(2000);
        flow.until("the fan search", () -> top(flow) instanceof JwMultiFissionInvitePromotionSearchFragment);
        ((EditText) view(flow, R.id.et_memberId)).setText("300002");
        view(flow, R.id.stv_search).performClick();
        flow.pump(2000);
        flow.until("the fan found", () -> flow.texts().contains("小李") && !flow.texts().contains("小王"));
        flow.until("contact the fan", () -> flow.tap("联系TA"));
        flow.pump(2500);
        flow.expect("13900000002", () -> text(flow, R.id.tv_phone));
        flow.expect("liming02", () -> text(flow, R.id.tv_wx));
    }

    @Test
    public void j32c_myContactCardIsSaved() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        route(flow, "INVITATION_MY_INFO", "");
        ((EditText) view(flow, R.id.et_wechat)).setText("wx_team_lead");
        flow.step("save", flow.tap("保存"));
        flow.pump(1500);
        flow.until("saved", () -> flow.texts().contains("保存成功"));
        route(flow, "INVITATION_CONTACT_INFO", MineInfoDispatcher.getInstance().getMinInfo().getMemberId());
        flow.expect("wx_team_lead", () -> text(flow, R.id.tv_wx));
    }

    @Test
    public void j33a_signingWithAWrongCodeIsRefused() {
        StartFlow flow = new StartFlow();
        flow.toMain();
        route(flow, "ONLINE_CONTRACT_SIGNING", "");
        assertEquals("签署人姓名", text(flow, R.id.tv_name_title)); // a person signs: no company field
        ((EditText) view(flow, R.id.et_name)).setText("张三");
        ((EditText) view(flow, R.id.et_phone)).setText(SIGNER);
        String code = textedCode(flow, SIGNER, "获取验证码");
        ((EditText) view(flow, R.id.et_input_sms)).setText("000000".equals(code) ? "111111" : "000000");
        view(flow, R.id.btn_get_url).performClick();
        flow.pump(2000);
        flow.expect("验证码错误", ShadowToast::getTextOfLatestToast);
        assertTrue(String.valueOf(top(flow)), top(flow) instanceof FddOnlineContractSigningFragment);
    }

    @Test
    public void j33_contractSignedOnlineThenShown() throws Exception {
        StartFlow flow = new StartFlow();
        flow.toMain();
        route(flow, "ONLINE_CONTRACT_SIGNING", "");
        ((EditText) view(flow, R.id.et_name)).setText("张三");
        ((EditText) view(flow, R.id.et_phone)).setText(SIGNER);
        ((EditText) view(flow, R.id.et_input_sms)).setText(textedCode(flow, SIGNER, "获取验证码"));
        view(flow, R.id.btn_get_url).performClick();
        flow.pump(2000);
        flow.until("the signing dialog", () -> view(flow, R.id.tv_right_btn) != null);
        view(flow, R.id.tv_right_btn).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // the signer signs on the contract page the browser opened
        try (InputStream page = new URL(browser.getDataString()).openStream()) {
            page.read();
        }
        route(flow, "FISSION_INVITATION_EARN", "");
        flow.until("signed", () -> flow.texts().contains("合同签署成功"));
        view(flow, R.id.tv_btn).performClick();
        flow.pump(1000);
        flow.until("the contract entry", () -> view(flow, R.id.rl_sign) != null);
        view(flow, R.id.rl_sign).performClick();
        flow.until("contract page", () -> top(flow) instanceof JwMultiFissionInviteSignPdfFragment);
        flow.pump(1000);
        WebView pdf = (WebView) ((ViewGroup) view(flow, R.id.pdfView)).getChildAt(0);
        flow.expect("file:///android_asset/index.html?https://fdd.example.invalid/file/" + SIGNER + ".pdf", () -> shadowOf(pdf).getLastLoadedUrl());
        // the app's page there: the shipped pdf.js renders, by script, the PDF whose address follows the "?"
        assertTrue(pdf.getSettings().getJavaScriptEnabled());
        String page = asset("index.html");
        assertTrue(page, page.contains("<script src=\"pdf.min.js\">") && page.contains("pdfjsLib.getDocument(location.search.substring(1))"));
        assertTrue(asset("pdf.min.js").contains("pdfjsLib") && asset("pdf.worker.min.js").contains("pdfjsWorker"));
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
