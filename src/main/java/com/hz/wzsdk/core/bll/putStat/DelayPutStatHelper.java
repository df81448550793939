/*
 * Records analytics events through HZReport and triggers their upload, either from a timer or
 * straight after an event. A single lazily created instance starts an RxTimerUtils countdown of
 * 5000 in its constructor, and each doNext callback hands HZReport.uploadEvent to TaskManager's
 * thread pool. The two-argument putStat drops repeats of a key within one second using the
 * timestamps in putTimeMap. The three-argument putStat records without that check and can upload
 * at once. The nested enum pairs each reported event name with a Chinese description.
 */
package com.hz.wzsdk.core.bll.putStat;

import android.util.Log;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.api.HZReport;
import com.hz.wzsdk.common.utils.RxTimerUtils;

import java.util.HashMap;
import java.util.Map;

public class DelayPutStatHelper {
    /**
     * Lazily created singleton, assigned only inside get() while holding the class lock.
     */
    private static DelayPutStatHelper instance;
    /**
     * Timer from RxTimerUtils.get(), set up once because the constructor runs only once per
     * singleton.
     */
    private RxTimerUtils uploadTimer;
    /**
     * Last accepted report time in milliseconds for each key, read and written only by the
     * two-argument putStat; entries are never removed.
     */
    private Map<String, Long> putTimeMap = new HashMap<>();

    /**
     * Private so get() is the only way in, which keeps the upload countdown from being started
     * more than once through this class.
     */
    private DelayPutStatHelper() {
        uploadTimer = RxTimerUtils.get();
        // The countdown callback ignores the number it receives and only triggers an upload, so
        // events recorded by putStat go out whenever doNext fires rather than per call.
        uploadTimer.countdown(5000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
                // The upload is moved to the thread pool so the timer's callback thread does not
                // carry out the upload itself.
                TaskManager.getInstance().runOnThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        HZReport.uploadEvent();
                    }
                });
            }

            // Nothing happens when the countdown completes, so no extra upload is made at the end
            // beyond those triggered by doNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance and starting
     * two countdowns.
     */
    public static DelayPutStatHelper get() {
        if (instance == null) {
            synchronized (DelayPutStatHelper.class) {
                if (instance == null) {
                    instance = new DelayPutStatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Passes an empty value, so this form is subject to the same one-second per-key throttle.
     */
    public void putStat(String key) {
        putStat(key, "");
    }

    /**
     * Throttles by key alone, so the same key with a different value inside the window is still
     * dropped. Example: an accepted report at 10000 ms stores 10000; a call at 10500 has 10000 +
     * 1000 = 11000 > 10500 and returns; a call at 11000 has 11000 > 11000 false and is reported.
     */
    public void putStat(String key, final String value) {

        // Skip the same key if it was reported less than a second ago
        if (putTimeMap.get(key) != null && putTimeMap.get(key) + 1000 > System.currentTimeMillis()) {
            // Dropped calls leave the stored time unchanged, so the window runs from the last
            // accepted report, not from the last attempt.
            return;
        }
        // The time is stored before the event is recorded, so the next call for this key is
        // measured against this moment.
        putTimeMap.put(key, System.currentTimeMillis());
        // Logged at error level under the StatDebug tag for every event that passes the throttle.
        Log.e("StatDebug", "key -->" + key + " value---->" + value);
        // Only records the event; it is uploaded later by the timer callback or by a direct put.
        HZReport.eventStat(key, value);

    }

    /**
     * Skips the throttle and never touches putTimeMap, so calls here are neither blocked by nor
     * block later two-argument calls with the same key.
     */
    public void putStat(final String key, final String value, boolean directPut) {
        HZReport.eventStat(key, value);
        // With directPut false the event just waits for the timer; with true an upload is queued
        // on the thread pool right after recording.
        if (directPut) {
            TaskManager.getInstance().runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // This debug log runs on the pool thread and only for direct puts.
                    LogUtils.d("上传埋点", "key -->" + key + " value---->" + value);
                    HZReport.uploadEvent();
                }
            });
        }
    }

    /**
     * Each constant's first argument is the event name sent to HZReport and its second is a
     * human-readable description of when it fires.
     */
    public enum DelayPutStatMnum {

        HOME_NEW_GIFT_CLICK("home_new_gift_click", "点击新人红包弹框的立即领取按钮"),
        NEW_GIFT_SHOW("new_gift_show", "进入新人红包页面触发"),
        NEW_GIFT_CLICK("new_gift_click", "点击新人红包悬浮窗"),
        BIG_BALL_CLICK("big_ball_click",
            "悬浮球转完3圈时点击悬浮球"),

        BALL_CLICK("ball_click",
            "悬浮球未转完3圈时点击前往去赚钱页面"),

        START_APP("start_app", "启动APP"),
        START_PAGE_FIRST("start_page_first", "启动APP，展示第一个开屏广告"),
        START_PAGE_SECOND("start_page_second", "启动APP，展示第二个开屏广告"),
        HOME_SHOW("home_show", "用户进入应用首页时触发"),
        GOLD_PAGE_SHOW("gold_page_show", "进入到金币兑换页面"),
        MONEY_PAGE_SHOW("money_page_show", "用户打开到余额提现页面时触发"),
        HOME_BAR_CLICK("home_bar_click", "点击首页某个功能入口按钮"),
        ALL_INSTALL_CLICK("all_install_click", "点击首页-必赚-全部安装按钮"),
        SHARE_CLICK("share_click", "用户点击产品详情页的分享按钮时触发"),
        COLLECT_CLICK("collect_click", "用户点击产品详情页的收藏按钮时触发"),
        JXZ_CLICK("jxz_click", "用户点击继续赚按钮时触发"),
        AGREEMENT_SHOW("agreement_show", "用户打开用户服务协议页面时触发"),
        PRIVACY_SHOW("privacy_show", "用户打开隐私保护政策页面时触发"),
        EXIT_LOGIN("exit_login", "用户退出登录时触发"),
        MY_BAR_CLICK("my_bar_click", "用户点击我的-功能入口某个按钮时触发"),
        MY_BAR_MORE_CLICK("my_bar_more_click",
            "用户点击我的-常用功能某个按钮时触发"),
        MESSAGE_SHOW("message_show", "用户进入消息中心时触发"),
        APP_ICON_SIGN("app_icon_sign", "长按应用图标，点击对应ICON"),
        APP_ICON_CREDIT("app_icon_credit", "ICON-余额提现"),
        APP_ICON_APP("app_icon_app", "ICON-热门应用"),
        APP_ICON_MONEY("app_icon_money", "ICON-去赚钱"),

        /**
         * INVITE_SHOW and the later invite_show carry the same name "invite_show", as INVITE_CLICK
         * and invite_click share "invite_click", so either constant of a pair reports the same
         * event.
         */
        INVITE_SHOW("invite_show", "用户进入邀请好友页面时触发"),
        INVITE_CLICK("invite_click", "用户点击邀请好友页面的邀请按钮时触发"),
        TASK_BAR_CLICK("task_bar_click", "点击去赚钱中的某个功能入口时上报"),
        CLOCKIN_SHOW("clockin_show", "用户进入到打卡界面时上报"),
        CLOCKIN_EVERYDAY_NUM("clockin_everyday_num", "用户今日打卡成功上报"),
        CLOCKIN_DAY_RANGE("clockin_day_range", "用户获得后台配置的连续打卡奖励上报"),
        TIME_GIFT_GET("time_gift_get", "定时场景红包领取"),
        TIME_GIFT_CLOSE("time_gift_close", "定时场景红包取消"),
        TIME_GIFT_NUM("time_gift_num", "定时场景红包触发"),
        SCREEN_AD_FAIL("screen_ad_fail", "插屏广告拉取失败时上报"),
        INFO_AD_FAIL("info_ad_fail", "信息流广告拉取失败时上报"),
        FULL_AD_FAIL("full_ad_fail", "全屏广告拉取失败时上报"),
        INSPIRE_AD_FAIL("inspire_ad_fail", "激励视频广告拉取失败时上报"),
        SEARCH_CLICK("search_click", "用户在任意位置点击搜索框即上报"),
        HOME_TAB_CLICK("home_tab_click", "用户点击首页某个tab页面按钮时触发"),
        TRY_LOGIN("try_login", "用户进入登录页面时触发"),
        EXIT_APP_PAGE_SHOW("exit_app_page_show", "用户展示退出弹窗时触发"),
        EXIT_APP_PAGE_CLICK("exit_app_page_click", "用户点击退出弹窗的放弃赚钱"),
        EXIT_APP_PAGE_CLOSE("exit_app_page_close", "用户关闭了退出弹窗，继续使用APP"),

        REWARD_NOTICE_CLICK("reward_notice_click", "弹出奖励告知弹窗后，用户点击了看视频更多奖励"),
        REWARD_NOTICE_CLOSE("reward_notice_close", "弹出奖励告知弹窗后，用户未点击看视频更多奖励，直接关闭了奖励告知弹窗。"),
        /**
         * These three send camel-case names that differ from their constant names, e.g.
         * HOST_CHECK_FAIL reports "checkIPFail".
         */
        PING_HOST_FAIL("pingHostFail", "【链接失败的域名】"),
        IP_BLACK("IPBlack", "【检测为黑名单的域名】+【黑名单IP】"),
        HOST_CHECK_FAIL("checkIPFail", "检测IP失败上报"),

        MONEY_ICON_NUM("money_icon_num",
            "用户在首页点击提现框&提现按钮时触发"),

        /**
         * Constants from here on mostly use lower-case or mixed-case Java names, and several spell
         * the name exactly as the event string, such as Group_EnterComprehensive.
         */
        Group_EnterComprehensive("Group_EnterComprehensive",
            "用户点击加群学习入口时触发"),

        event_rules_click("event_rules_click","用户点击活动规则按钮时"),
        to_task_click("to_task_click","用户在点击完成任务的按钮时触发"),
        pop_to_ads_click("pop_to_ads_click","用户在看广告弹窗点击按钮时触发"),

        pop_ads_fail("pop_ads_fail","看广告失败弹窗弹出时触发"),
        pop_ads_succeed("pop_ads_succeed","看广告成功弹窗弹出时触发"),
        pop_task_reward_boosts("pop_task_reward_boosts","任务奖励提现弹窗弹出时触发（升级）"),
        pop_god_of_wealth("pop_god_of_wealth","财神赐福弹窗"),
        avatar_login_click("avatar_login_click","在首页点击头像时触发"),
        pop_user_letter("pop_user_letter","在首页打开致给用户一封信弹窗时触发"),
        boost_earnings_button_click("boost_earnings_button_click",
            "在首页点击提升收益的按钮时触发"),
        boost_earnings_button_click_in_pop_succeed("boost_earnings_button_click_in_pop_succeed",
            "在看广告奖励成功弹窗点击提升收益的按钮时触发"),
        start_task_button_click("start_task_button_click",
            "在需要手动触发开启任务时，用户点击按钮时触发"),
        repeat_to_open_button_click("repeat_to_open_button_click",
            "在需要手动触发重新开启任务时，用户点击按钮时触发"),
        first_to_open_button_click("first_to_open_button_click",
            "在需要手动触发抢先开启任务时，用户点击按钮时触发"),

        pop_recommend("pop_recommend", "推荐弹窗弹出时触发"),
        pop_recommend_open_app_click("pop_recommend_open_app_click", "推荐弹窗内点击去赚钱按钮时触发"),
        referral_box_open_app_click("referral_box_open_app_click", "在任务触发推荐(推荐产品)框时，点击去赚钱按钮时上报。"),
        pop_risk_warning_open_app_click("pop_risk_warning_open_app_click", "风控风险拉不到广告的弹窗内点击去赚钱按钮时触发"),
        pop_notice_open_app_click("pop_notice_open_app_click", "如公告等通知弹窗内点击去赚钱按钮时触发"),
        guidance_box_open_app_click("guidance_box_open_app_click", "在任务触发引导框(去已接任务的产品)时，点击去赚钱按钮时上报。"),
        discover_the_page_show("discover_the_page_show", "用户进入发现页时触发"),
        download_app_show("download_app_show", "用户进入产品下载页时触发"),
        accumulate_value_show("accumulate_value_show", "用户进入修炼场时触发"),
        start_task_click_in_value_page("start_task_click_in_value_page", "用户进入修炼场点击开启任务按钮时触发"),
        hasten_start_task_click_in_value_page("hasten_start_task_click_in_value_page", "用户进入修炼场点击加速开启任务按钮时触发"),
        sithdrawal_value_click_in_value_page("sithdrawal_value_click_in_value_page", "用户进入修炼场点击奖励提升按钮时触发"),
        cumulative_value_click_in_value_page("cumulative_value_click_in_value_page", "用户进入修炼场点击积累收益按钮时触发"),
        pop_start_task_in_value_page("pop_start_task_in_value_page", "用户进入修炼场触发新的任务弹窗时触发"),
        pop_first_to_open_in_value_page("pop_first_to_open_in_value_page", "用户进入修炼场触发抢先开启弹窗时触发"),
        pnlock_short_play("pnlock_short_play","用户修炼场（短剧）解锁短剧时触发"),
        foreman_benefits_show("foreman_benefits_show","用户打开成为团长页面（团长福利）时触发"),
        promotion_rules_show("promotion_rules_show","用户打开推广规则页面时触发"),
        pop_foreman_benefits("pop_foreman_benefits","邀请页面打开成为团长弹窗时触发"),
        save_qr_code("save_qr_code", "在成为团长弹窗或页面点击保存二维码时触发"),
        alipay_personal_information_show("alipay_personal_information_show", "进入完成支付宝个人信息页面"),
        bank_cards_personal_information_show("bank_cards_personal_information_show", "进入完成银行卡个人信息页面"),
        wechat_real_name_authentication_show("wechat_real_name_authentication_show", "进入微信实名认证说明页面"),
        weixin_personal_information_show("weixin_personal_information_show", "进入微信个人信息页面"),
        bind_phone_show("bind_phone_show", "用户进入手机绑定页面时触发"),
        sign_out_phone_show("sign_out_phone_show", "用户点击注销当前手机按钮时触发"),
        wechat_authorization_show("wechat_authorization_show", "用户触发微信授权接口时触发"),
        pop_wechat_unbind("pop_wechat_unbind", "用户已绑定微信号触发解除微信绑定弹窗时触发"),
        pop_ads_reward_succeed("pop_ads_reward_succeed","看广告奖励成功弹窗弹出时触发"),
        pop_ads_reward_fail("pop_ads_reward_fail","看广告奖励失败弹窗弹出时触发"),
        invite_show("invite_show", "用户进入邀请/推广页面时触发"),
        invite_click("invite_click", "用户点击邀请好友页面的邀请按钮时触发"),
        invite_pop_qrcode("invite_pop_qrcode", "用户在分享弹窗点击保存二维码"),
        invite_pop_wechat("invite_pop_wechat", "分享弹窗微信分享"),
        invite_pop_friends("invite_pop_friends", "用户在分享弹窗点击朋友圈分享"),
        invite_pop_url("invite_pop_url", "用户在分享弹窗点击复制链接"),
        pop_novice_guide("pop_novice_guide", "新手引导（强制）点击开启触发"),
        novice_reward("novice_reward", "用户领取新手奖励（完成新手指引）"),
        my_Benefits_show("my_Benefits_show", "用户打开我的权益页面时触发"),
        my_wallet_show("my_wallet_show", "用户打开我的钱包页面时触发"),
        invite_money_page_show("invite_money_page_show", "用户打开邀请提现页面时触发"),
        invite_money_Recording_show("invite_money_Recording_show", "用户打开邀请提现明细页面时触发"),
        invite_Payout_details_show("invite_Payout_details_show", "用户打开提现详情页面时触发"),
        all_earnings_show("all_earnings_show", "用户打开我的收益页面时触发"),
        promotion_earnings_show("promotion_earnings_show", "用户打开推广明细页面时触发"),
        invite_earnings_show("invite_earnings_show", "用户打开邀请明细页面时触发"),
        members_show("members_show", "用户打开我的推广页面时触发"),
        members_Contact_show("members_Contact_show", "用户打开联络方式页面时触发"),
        apprentice_show("apprentice_show", "用户打开我的徒弟页面时触发"),
        apprentice_info_show("apprentice_info_show", "用户打开徒弟详情页面时触发"),
        my_information_show("my_information_show", "用户打开我的资料页面时触发"),
        my_page_show("my_page_show", "用户打开我的页面时触发"),
        Group_EnterCustomerService("Group_EnterCustomerService", "用户点击在线客服按钮触发"),
        task_earnings_show("task_earnings_show","用户打开收益明细页面时触发"),
        task_money_Recording_show("task_money_Recording_show","用户打开余额提现记录页面时触发"),
        questions_show("questions_show","用户打开常见问题页面时触发"),
        settings_show("settings_show","用户打开我的设置页面时触发"),
        banner_ad_fail("banner_ad_fail", "banner广告拉取失败时上报"),
        open_ad_fail("open_ad_fail", "开屏广告拉取失败时上报"),
        guessing_songs_lay("guessing_songs_lay", "修炼场(猜歌)触发激励视频"),
        jw_school("jw_school", "进入简玩学堂"),
        /**
         * These three share one failure dialog and differ only by the failure count range in their
         * descriptions (1-3, 3-6, over 6); choosing which one to report is left to the caller.
         */
        ads_retry("ads_retry", "网络异常,请检查网络,点击重试~(视频加载失败弹窗)失败1-3次"),
        ads_failure("ads_failure", "用户拉取广告失败，请几分钟后再试(视频加载失败弹窗)失败3-6次"),
        ads_not_available("ads_not_available", "暂无可用广告，请次日再试(视频加载失败弹窗)失败6次以上"),
        invite_achievement_show("invite_achievement_show", "进入成就页面时上报"),
        achievement_in_home_page("achievement_in_home_page", "首页触发成就弹窗时上报"),
        achievement_in_discover_page("achievement_in_discover_page", "发现页点击成就按钮时上报"),
        invite_wechat_group_show("invite_wechat_group_show", "进入加群得现金页面时上报"),
        pop_try_login("pop_try_login", "在领完奖励后,触发登录弹窗"),
        video_ads_page_show("video_ads_page_show", "用户进入自定义激励视频页时触发"),
        top_invitations_page_show("top_invitations_page_show", "用户进入邀请排行榜页面时触发"),
        im_show("im_show", "用户进入IM页面"),
        im_video_show("im_video_show", "用户点击IM点击提升收益按钮时"),
        im_contact_show("im_contact_show", "用户进入IM联系人页面"),
        im_messages_show("im_messages_show", "用户进入IM系统消息页面"),
        im_chat_show("im_chat_show", "用户进入IM聊天窗口页面"),
        initiate_cut_sharing("initiate_cut_sharing", "分享人点击分享按钮发起分享时上报"),
        im_red_give_out_show("im_red_give_out_show", "用户打开IM发红包-发放红包页面"),
        im_red_grab_pop("im_red_grab_pop", "用户打开IM抢红包-\"抢\"红包弹窗"),
        im_red_video_pop("im_red_video_pop", "用户打开IM抢红包-真红包可提现"),
        im_red_received_pop("im_red_received_pop", "用户打开IM抢红包-领取成功弹窗"),
        im_red_all_grabbed_pop("im_red_all_grabbed_pop", "用户打开IM抢红包-抢完了弹窗"),
        im_red_overtime_pop("im_red_overtime_pop", "用户打开IM抢红包-超时了弹窗"),
        im_red_recipients_show("im_red_recipients_show", "用户打开IM红包详情-领取用户"),
        im_red_everyone_show("im_red_everyone_show", "用户打开IM红包详情-看看大家手气"),
        im_red_details_show("im_red_details_show", "用户打开IM红包明细"),

        /**
         * Added apart from the IM events; reports "one_click_login" when the one-tap login page
         * opens.
         */
        one_click_login("one_click_login", "用户进入一键登录页面时触发"),

        /**
         * block_show and block_pop describe the same interception page reached from the discover
         * page and the home page respectively; app_unavailable_show and app_unavailable_pop follow
         * the same split.
         */
        block_show("block_show", "用户在发现页进入拦截页面时触发"),
        block_pop("block_pop", "用户在首页进入拦截页面时触发"),
        app_unavailable_show("app_unavailable_show", "用户在发现页进入产品不可用弹窗时触发"),

        app_unavailable_pop("app_unavailable_pop", "用户在首页进入产品不可用弹窗时触发");

        /**
         * The parameter named value is stored in key and the parameter named key in loc, so for
         * HOME_NEW_GIFT_CLICK, key is "home_new_gift_click" and loc is its description.
         */
        DelayPutStatMnum(String value, String key) {
            this.key = value;
            loc = key;
        }

        /**
         * Public and non-final, so callers read the name directly as key, and any code can
         * reassign it for every later use of that constant.
         */
        public String key;
        public String loc;
    }
}
