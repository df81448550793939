/*
 * Maps each LaunchEnum entry to a string page key and hands that key to QuickManager. Callers can
 * go through startWz, or through startWzSingle, which also passes a null fourth argument. The enum
 * only names the entry points. Both switch statements carry their own literal keys, so adding a
 * constant needs a case in each method. LaunchApi is a lazily created singleton with no state of
 * its own.
 */
package com.hz.wzsdk.core.api;

import android.content.Context;
import android.util.Log;

import com.hz.wzsdk.core.bll.quick.QuickManager;

public class LaunchApi {

    /**
     * Forty entry points whose ids run 0 to 39 in declaration order. Nothing in this class reads
     * id, desc or funcOpt; the switches decide the page key from the constant itself.
     */
    public enum LaunchEnum {

        /**
         * Constructor order is id, funcOpt, desc, so the empty string is funcOpt and the Chinese
         * text is the desc label.
         */
        CULLING(0, "", "首页-精选"),
        RANKING(1, "", "首页-排行榜"),
        DISCOVER(2, "", "首页-发现"),
        PRODUCT(3, "", "玩赚大厅-应用"),
        TO_EARN(4, "", "去赚钱"),
        MINE(5, "", "我的页面"),
        COLLECT(6, "", "收藏页面"),
        MESSAGE(7, "", "消息中心"),
        ONE(8, "", "一元提现"),
        INVITE(9, "", "邀请好友"),
        EXCHANGE(10, "", "金币兑换"),
        WITHDRAWAL(11, "", "提现页面"),
        GUESS_LIKE(12, "", "猜你喜欢"),
        LIKE_SETTING(13, "", "喜好设置"),
        NOVICE_RED(14, "", "新人红包"),
        PRODUCT_GAME(15, "", "玩赚大厅-游戏"),
        DYNAMIC(16, "", "动态"),
        GAME_EARN(17, "", "手游赚"),
        APP_EARN(18, "", "任务赚"),
        SHORT_VIDEO(19, "", "视频赚"),
        NOVEL(20, "", "小说赚"),
        BOUNTY_EARN(21, "", "悬赏赚"),
        CRAZY_EARN(22, "", "疯狂赚"),
        EASY_EARN(23, "", "轻松赚"),
        READ_EARN(24, "", "阅读赚"),
        NEWS_EARN(25, "", "资讯赚"),
        MINI_GAME(26, "", "小游戏"),
        REWARD_EARN(27, "", "赏金赚"),
        MORE_SIGN(28, "", "更多签到"),
        HELP_EARN(29, "", "帮帮赚"),
        STABLE_EARN(30, "", "稳稳赚"),
        ANSWER_EARN(31, "", "答题赚"),
        EXPERIENCE_EARN(32, "", "体验赚"),
        LOOK_LOOK_EARN(33, "", "看看赚"),
        NODES_DAILY_TASK(34, "", "日常任务"),
        HOUR_CLOCKIN(35, "", "整点打卡"),
        MILLION_JACKPOT(36, "", "亿元奖池"),
        LUCKY_ACTIVITY(37, "", "幸运活动"),
        EARN_EARN(38, "", "赚赚"),
        LOOK_AROUND(39, "", "逛一逛");


        private int id;
        private String desc;

        /**
         * Empty in every constant, so it cannot be used as the page key without filling it in.
         */
        private String funcOpt;

        LaunchEnum(int id, String funcOpt, String desc) {
            this.id = id;
            this.funcOpt = funcOpt;
            this.desc = desc;
        }
    }

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static LaunchApi mInstance;

    private LaunchApi() {

    }

    public static LaunchApi getInstance() {
        if (mInstance == null) {
            mInstance = new LaunchApi();
        }
        return mInstance;
    }

    /**
     * The default entry point is the CULLING page, which sends the key HOME_CULLING.
     */
    public void startWz(Context context) {
        startWz(context, LaunchEnum.CULLING);
    }

    /**
     * Same key table as startWz, but each call goes to QuickManager.startWzSingle with a null
     * fourth argument. A null launchEnum throws NullPointerException at the switch, after the log
     * line has printed "null".
     */
    public void startWzSingle(Context context, LaunchEnum launchEnum) {
        // Logged at error level with a fixed tag, so it shows in filtered logcat output on each
        // launch.
        Log.e("JChan", "start sdk single-->" + launchEnum);
        // Cases are not in enum order; PRODUCT sits after LIKE_SETTING, so check by constant name
        // when comparing against startWz.
        switch (launchEnum) {
            case CULLING:
                QuickManager.INSTANCE.startWzSingle(context, "HOME_CULLING", "", null);
                break;
            case RANKING:
                QuickManager.INSTANCE.startWzSingle(context, "RANK_PROFIT_ALL", "", null);
                break;
            // DISCOVER and DYNAMIC both send HOME_DISCOVER_DYNAMIC, so the two constants open the
            // same target.
            case DISCOVER:
                QuickManager.INSTANCE.startWzSingle(context, "HOME_DISCOVER_DYNAMIC", "", null);
                break;
            case TO_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "TO_EARN", "", null);
                break;
            case MINE:
                QuickManager.INSTANCE.startWzSingle(context, "MINE", "", null);
                break;
            case COLLECT:
                QuickManager.INSTANCE.startWzSingle(context, "COLLECT", "", null);
                break;
            case MESSAGE:
                QuickManager.INSTANCE.startWzSingle(context, "MESSAGE_OFFICIAL_YI", "", null);
                break;
            case ONE:
                QuickManager.INSTANCE.startWzSingle(context, "ONE_MONEY", "", null);
                break;
            case INVITE:
                QuickManager.INSTANCE.startWzSingle(context, "INVITE_FRIEND_ACTIVITY", "", null);
                break;
            case EXCHANGE:
                QuickManager.INSTANCE.startWzSingle(context, "GOLD_EXCHANGE", "", null);
                break;
            case WITHDRAWAL:
                QuickManager.INSTANCE.startWzSingle(context, "WITHDRAWAL", "", null);
                break;
            case GUESS_LIKE:
                QuickManager.INSTANCE.startWzSingle(context, "GUESS_LIKE_LIST", "", null);
                break;
            case LIKE_SETTING:
                QuickManager.INSTANCE.startWzSingle(context, "LIKE_SETTING", "", null);
                break;
            // PRODUCT sends PRODUCT_APP, while PRODUCT_GAME sends its own name as the key.
            case PRODUCT:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_APP", "", null);
                break;
            case NOVICE_RED:
                QuickManager.INSTANCE.startWzSingle(context, "NOVICE_RED", "", null);
                break;
            case PRODUCT_GAME:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_GAME", "", null);
                break;
            case DYNAMIC:
                QuickManager.INSTANCE.startWzSingle(context, "HOME_DISCOVER_DYNAMIC", "", null);
                break;
            case GAME_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "GAME_MISSION_HALL", "", null);
                break;
            case APP_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "TASK_HALL", "", null);
                break;
            case SHORT_VIDEO:
                QuickManager.INSTANCE.startWzSingle(context, "DRAW_VIDEO", "", null);
                break;
            case NOVEL:
                QuickManager.INSTANCE.startWzSingle(context, "NOVEL_INDEX", "", null);
                break;
            // This is the only case with a non-empty second argument, and the same value appears
            // in startWz. Change both together.
            case BOUNTY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_DETAIL", "10063", null);
                break;
            case CRAZY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MOKU_STAR", "", null);
                break;
            case EASY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_CHEERFUL_EARN", "", null);
                break;
            case READ_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_WXREAD_SDK", "", null);
                break;
            case NEWS_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_WZINFORMATION", "", null);
                break;
            case MINI_GAME:
                QuickManager.INSTANCE.startWzSingle(context, "BQGAME_MAIN", "", null);
                break;
            case REWARD_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_IBX_SDK", "", null);
                break;
            case MORE_SIGN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MORE_SIGN", "", null);
                break;
            case HELP_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_HELPOTHER_EARN", "", null);
                break;
            case STABLE_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_QUICKBOX_EARN", "", null);
                break;
            case ANSWER_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_DDFUN_SDK", "", null);
                break;
            case EXPERIENCE_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_EXPERIENCE_EARN", "", null);
                break;
            case LOOK_LOOK_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_LOOK_GIFT_EARN", "", null);
                break;
            case NODES_DAILY_TASK:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_NODES_DAILY_TASK", "", null);
                break;
            case HOUR_CLOCKIN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_DAY_VIDEO_SIGN_ACT", "", null);
                break;
            case MILLION_JACKPOT:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MILLION_JACKPOT", "", null);
                break;
            case LUCKY_ACTIVITY:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_LUCKY_LOOK_GIFT_EARN", "", null);
                break;
            case EARN_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "EARN_EARN", "", null);
                break;
            case LOOK_AROUND:
                QuickManager.INSTANCE.startWzSingle(context, "LOOK_AROUND", "", null);
                break;

            // Reached only by a constant with no case above. It then does nothing, logging aside,
            // and the caller gets no error.
            default:
                break;
        }
    }

    /**
     * Sends the key through QuickManager.startWz with only the key and a second string. A constant
     * missing here but present in startWzSingle falls through to default and opens nothing.
     */
    public void startWz(Context context, LaunchEnum launchEnum) {
        Log.e("JChan", "start sdk -->" + launchEnum);
        switch (launchEnum) {
            case CULLING:
                QuickManager.INSTANCE.startWz(context, "HOME_CULLING", "");
                break;
            case RANKING:
                QuickManager.INSTANCE.startWz(context, "RANK_PROFIT_ALL", "");
                break;
            // Same key as DYNAMIC below, matching startWzSingle.
            case DISCOVER:
                QuickManager.INSTANCE.startWz(context, "HOME_DISCOVER_DYNAMIC", "");
                break;
            case TO_EARN:
                QuickManager.INSTANCE.startWz(context, "TO_EARN", "");
                break;
            case MINE:
                QuickManager.INSTANCE.startWz(context, "MINE", "");
                break;
            case COLLECT:
                QuickManager.INSTANCE.startWz(context, "COLLECT", "");
                break;
            case MESSAGE:
                QuickManager.INSTANCE.startWz(context, "MESSAGE_OFFICIAL_YI", "");
                break;
            case ONE:
                QuickManager.INSTANCE.startWz(context, "ONE_MONEY", "");
                break;
            case INVITE:
                QuickManager.INSTANCE.startWz(context, "INVITE_FRIEND_ACTIVITY", "");
                break;
            case EXCHANGE:
                QuickManager.INSTANCE.startWz(context, "GOLD_EXCHANGE", "");
                break;
            case WITHDRAWAL:
                QuickManager.INSTANCE.startWz(context, "WITHDRAWAL", "");
                break;
            case GUESS_LIKE:
                QuickManager.INSTANCE.startWz(context, "GUESS_LIKE_LIST", "");
                break;
            case LIKE_SETTING:
                QuickManager.INSTANCE.startWz(context, "LIKE_SETTING", "");
                break;
            case PRODUCT:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_APP", "");
                break;
            case NOVICE_RED:
                QuickManager.INSTANCE.startWz(context, "NOVICE_RED", "");
                break;
            case PRODUCT_GAME:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_GAME", "");
                break;
            case DYNAMIC:
                QuickManager.INSTANCE.startWz(context, "HOME_DISCOVER_DYNAMIC", "");
                break;
            case GAME_EARN:
                QuickManager.INSTANCE.startWz(context, "GAME_MISSION_HALL", "");
                break;
            case APP_EARN:
                QuickManager.INSTANCE.startWz(context, "TASK_HALL", "");
                break;
            case SHORT_VIDEO:
                QuickManager.INSTANCE.startWz(context, "DRAW_VIDEO", "");
                break;
            case NOVEL:
                QuickManager.INSTANCE.startWz(context, "NOVEL_INDEX", "");
                break;
            // Keep this second argument identical to the one passed in startWzSingle.
            case BOUNTY_EARN:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_DETAIL", "10063");
                break;
            case CRAZY_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_MOKU_STAR","");
                break;
            case EASY_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_CHEERFUL_EARN","");
                break;
            case READ_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_WXREAD_SDK","");
                break;
            case NEWS_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_WZINFORMATION","");
                break;
            case MINI_GAME:
                QuickManager.INSTANCE.startWz(context, "BQGAME_MAIN","");
                break;
            case REWARD_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_IBX_SDK","");
                break;
            case MORE_SIGN:
                QuickManager.INSTANCE.startWz(context, "OPEN_MORE_SIGN","");
                break;
            case HELP_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_HELPOTHER_EARN","");
                break;
            case STABLE_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_QUICKBOX_EARN","");
                break;
            case ANSWER_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_DDFUN_SDK","");
                break;
            case EXPERIENCE_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_EXPERIENCE_EARN","");
                break;
            case LOOK_LOOK_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_LOOK_GIFT_EARN","");
                break;
            case NODES_DAILY_TASK:
                QuickManager.INSTANCE.startWz(context, "OPEN_NODES_DAILY_TASK","");
                break;
            case HOUR_CLOCKIN:
                QuickManager.INSTANCE.startWz(context, "OPEN_DAY_VIDEO_SIGN_ACT","");
                break;
            case MILLION_JACKPOT:
                QuickManager.INSTANCE.startWz(context, "OPEN_MILLION_JACKPOT","");
                break;
            case LUCKY_ACTIVITY:
                QuickManager.INSTANCE.startWz(context, "OPEN_LUCKY_LOOK_GIFT_EARN","");
                break;
            case EARN_EARN:
                QuickManager.INSTANCE.startWz(context, "EARN_EARN", "");
                break;
            case LOOK_AROUND:
                QuickManager.INSTANCE.startWz(context, "LOOK_AROUND", "");
                break;


            // As in startWzSingle, an unmatched constant is silently ignored.
            default:
                break;
        }
    }


}
