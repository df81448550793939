/*
 * Declares a flat set of String constants that other code passes around or compares against as
 * keys; there are no methods and no state beyond these fixed values. Every field in an interface
 * is implicitly public, static and final, and each initializer here is a string literal, so each
 * one is a compile-time constant that javac copies into every class that refers to it. A changed
 * value therefore only takes effect in classes that are recompiled; others keep the old text. Most
 * values repeat their own field name, and the few that do not are pointed out where they sit.
 */
package com.hz.wzsdk.core.bll.quick;

/**
 * Having only fields, the interface has nothing to instantiate or call. Code either writes
 * QuickConstants.X or implements the interface to use the bare names. Implementing it also makes
 * the names inherited by every subclass of the implementing class.
 */
public interface QuickConstants {

    /**
     * The APP_ values are the only digit strings here, and they are matched as text, not numbers.
     * String "10007" never equals Integer 10007, and a copy with a leading zero or a trailing
     * space is a different key.
     */
    String APP_GAME = "10007";
    String APP_VIDEO = "10017";
    String APP_NOVEL = "10018";
    /**
     * The codes run 10060 to 10064 one after another, then jump to 10067, after 10007, 10017 and
     * 10018 above. A numeric range test from 10007 to 10067 would therefore also accept 10065,
     * which no constant here holds.
     */
    String APP_BQGAME = "10060";
    String APP_BDNEW = "10061";
    String APP_MOGU = "10062";
    String APP_TASK = "10063";
    String APP_YUYUE = "10064";
    String APP_IMONEY = "10067";

    // 其他功能
    String SHARE = "OPERATE_SHARE";
    /**
     * Like SHARE just above, this value carries an OPERATE_ prefix that the field name lacks, and
     * the same holds down to NOVEL_VIDEO except CHANGE_BIND_PHONE. Logged or received text will
     * read OPERATE_WATCH_VIDEO, not WATCH_VIDEO.
     */
    String WATCH_VIDEO = "OPERATE_WATCH_VIDEO";
    String WATCH_GAME_VIDEO = "OPERATE_WATCH_GAME_VIDEO";
    String OPEN_QQ = "OPERATE_OPEN_QQ";
    String BIND_PHONE = "OPERATE_BIND_PHONE";
    String BIND_WECHAT = "OPERATE_BIND_WECHAT";
    /**
     * Unlike its neighbours, this value has no OPERATE_ prefix. A check for values starting with
     * "OPERATE_" does not cover it, so it must be matched by its own text.
     */
    String CHANGE_BIND_PHONE = "CHANGE_BIND_PHONE";
    String VOICE_RED_POCKET = "OPERATE_VOICE_RED_POCKET";
    String NOVEL_VIDEO = "OPERATE_NOVEL_VIDEO";

    // banner
    String KANJIA_SHARE = "KANJIA_SHARE";
    String PRELOAD_WEB = "PRELOAD_WEB";
    String OPEN_APP_H5 = "OPEN_APP_H5";

    // pop_up
    String GUIDE_PAGE = "GUIDE_PAGE";
    /**
     * The name and value are lower case, and String.equals is case-sensitive.
     * "POP_UP_TO_INCREASE_REVENUE" would not match this key.
     */
    String pop_up_to_increase_revenue = "pop_up_to_increase_revenue";
    String EXIT_WZ = "EXIT_WZ";
    String NEW_YEAR_REWARD = "NEW_YEAR_REWARD";

    // CEASE_RECOMMENDED
    String CULLING_RECOMMEND_LIST = "CULLING_RECOMMEND_LIST";
    //取消绑定微信
    String UNREGISTER_ACCOUNT="UNREGISTER_ACCOUNT";
    //解绑手机号
    String UNREGRISTER_PHONE = "UNREGRISTER_PHONE";
    // 首页 发现 tag
    String HOME_CULLING = "HOME_CULLING";
    //发现见识排行榜
    String HOME_DISCOVER_RICH_RANK = "HOME_DISCOVER_RICH_RANK";
    //发现动态
    String HOME_DISCOVER_DYNAMIC = "HOME_DISCOVER_DYNAMIC";

    //发现首页类型更多
    String HOME_PLAY_ALL = "HOME_PLAY_ALL";
    //有赚首页类型更多
    String HOME_MUST_EARN_MORE = "HOME_MUST_EARN_MORE";
    //看世界(话题详情列表)
    String LOOK_AROUND_MORE_LIST = "LOOK_AROUND_MORE_LIST";
    String LOOK_AROUND = "LOOK_AROUND";//看世界跳转H5

    String HOME_MUST_EARN = "HOME_MUST_EARN";//有赚更多(有赚游戏)
    String HOME_PLAY_APP="HOME_PLAY_APP";//休闲首页(休闲应用)
    String HOME_PLAY_GAME ="HOME_PLAY_GAME";//休闲首页(休闲游戏)

    String EARN_HOME = "EARN_HOME";
    String EARN_EARN = "EARN_EARN";
    String EARN_INTRODUCTION = "EARN_INTRODUCTION";
    String TO_EARN = "TO_EARN";

    //话题列表
    String  TOPIC_LIST="TOPIC_LIST";
    //发布通栏页面
    String PRODUCT_DETAIL = "PRODUCT_DETAIL";

    String OPEN_ALIPAY_RED_POCKET_GROUP = "OPEN_ALIPAY_RED_POCKET_GROUP";//支付宝领红包群聊
    String OPEN_ALIPAY_RED_POCKET_CODE = "OPEN_ALIPAY_RED_POCKET_CODE";//支付宝授权码
    String OPEN_ALIPAY_MINI_PROGRAM = "OPEN_ALIPAY_MINI_PROGRAM";//支付宝小程序
    String JOIN_GROUP = "JOIN_GROUP";

    // product    top product  筛选sheet页面
    String PRODUCT_APP = "PRODUCT_APP";
    String PRODUCT_APP_HOT = "PRODUCT_APP_HOT";
    String PRODUCT_GAME = "PRODUCT_GAME";
    String PRODUCT_GAME_HOT = "PRODUCT_GAME_HOT";
    //游戏大厅
    String GAME_MAIN = "GAME_MAIN";

    String TOPIC_DETAIL = "TOPIC_DETAIL";//话题详情

    String PRODUCT_DETAIL_DYNAMIC = "PRODUCT_DETAIL_DYNAMIC";
    /**
     * PRODUCT_DETAIL above is a leading substring of both PRODUCT_DETAIL_DYNAMIC and this value. A
     * startsWith test on it would match all three, and only exact comparison keeps them apart. The
     * same overlap exists between INVITATION_WITHDRAWAL and its _RECORD and _DETAIL forms below.
     */
    String PRODUCT_DETAIL_NEW = "PRODUCT_DETAIL_NEW";//发现赚app、发现赚游戏、游戏详情、休闲应用详情界面
    String MINE = "MINE";
    String USER_DYNAMIC = "USER_DYNAMIC";// 我的页面 动态
    String USER_INFO = "USER_INFO";// 我的页面 个人信息
    String UPDATE_NICKNAME = "UPDATE_NICKNAME";// 我的页面 个人信息 修改昵称
    String SETTING = "SETTING";// 我的页面 设置
    String LIKE_SETTING = "LIKE_SETTING";
    String MESSAGE_MANAGE = "MESSAGE_MANAGE";// 我的页面 消息管理
    String COLLECT = "COLLECT";// 我的 我的收藏
    String CLOCK_IN = "CLOCK_IN";// 我的 我的打卡
    String INVITATION_MY_INFO = "INVITATION_MY_INFO";// 我的 我的邀请---我的信息
    String INVITATION_MY_INCOME = "INVITATION_MY_INCOME";// 我的 我的邀请---累计收入

    String INVITATION_MY_DISCIPLE = "INVITATION_MY_DISCIPLE";// 我的 我的邀请---我的徒弟
    String INVITATION_MY_DISCIPLE_DETAIL = "INVITATION_MY_DISCIPLE_DETAIL";// 我的 我的邀请---徒弟详情
    String INVITATION_MY_EQUITY = "INVITATION_MY_EQUITY";// 我的 我的邀请---我的权益
    String INVITATION_MONEY = "INVITATION_MONEY";// 我的 我的邀请---更多权益
    String PROMOTION_RULE = "PROMOTION_RULE";// 我的 我的邀请---徒弟推广新手教程
    /**
     * This value is a prefix of the two keys that follow. Code that checks the longer keys by
     * contains or startsWith has to test them before this one, or the shorter key wins first.
     */
    String INVITATION_WITHDRAWAL = "INVITATION_WITHDRAWAL";// 我的 我的邀请---提现
    String INVITATION_WITHDRAWAL_RECORD = "INVITATION_WITHDRAWAL_RECORD";// 我的 我的邀请---提现记录
    String INVITATION_WITHDRAWAL_DETAIL = "INVITATION_WITHDRAWAL_DETAIL";// 我的 我的邀请---提现---详情
    String INVITATION_MY_PROMOTION = "INVITATION_MY_PROMOTION";// 我的 我的邀请---我的推广
    String INVITATION_MY_PROMOTION_SEARCH = "INVITATION_MY_PROMOTION_SEARCH";// 我的 我的邀请---我的推广---搜索
    String INVITATION_CONTACT_INFO = "INVITATION_CONTACT_INFO";// 我的 我的邀请---绑定收款信息留言页面

    String INCOME_DETAIL_GOLD = "INCOME_DETAIL_GOLD";// 我的 我的金币
    String INCOME_DETAIL_CASH= "INCOME_DETAIL_CASH";// 我的 现金福利
    String RED_PACKET_DETAIL_CASH= "RED_PACKET_DETAIL_CASH";// 我的 现金福利红包明细
    String MESSAGE_MAIN = "MESSAGE_MAIN";

    /*海投转首页*/
    String JW_HOME="JW_HOME";
    /*海投转出海专业页面*/
    String JW_SCHOOL="JW_SCHOOL";
    /*海投转H5页面*/
    String SCHOOL_H5="SCHOOL_H5";
    /*海投转IM留言页面*/
    String JW_IM_MESSAGE="JW_IM_MESSAGE";
    /*朋友推荐 路由地址*/
    String OPEN_FISSION_FRIEND = "OPEN_FISSION_FRIEND";
    String FISSION_INVITATION_EARN = "FISSION_INVITATION_EARN";// 首页 朋友推荐 tag
    String FISSION_NEWER_LIST = "FISSION_NEWER_LIST";// 首页 朋友推荐 新人列表
    String FISSION_TEAM_LIST = "FISSION_TEAM_LIST";// 首页 朋友推荐 组队列表
    String FISSION_INVITATION_FRIEND = "FISSION_INVITATION_FRIEND";// 首页 朋友推荐 一键邀请
    String FISSION_INVITATION_FRIEND_MORE = "FISSION_INVITATION_FRIEND_MORE";// 首页 朋友推荐 更多规则

    String FISSION_INVITATION_MINE = "FISSION_INVITATION_MINE";// 首页 朋友推荐 我的 tag
    String FISSION_INVITATION_MY_INFO = "FISSION_INVITATION_MY_INFO";// 朋友推荐 我的 ：我的信息
    String FISSION_INVITATION_MY_INCOME = "FISSION_INVITATION_MY_INCOME";// 朋友推荐 我的 ：我的收益
    String FISSION_INVITATION_MY_TEAM = "FISSION_INVITATION_MY_TEAM";// 朋友推荐 我的 ：我的组队
    String FISSION_INVITATION_OTHER_TEAM = "FISSION_INVITATION_OTHER_TEAM";
    String FISSION_INVITATION_MY_MONEY = "FISSION_INVITATION_MY_MONEY";// 朋友推荐 我的 ：钱包  提现记录

    String FISSION_INVITATION_SHARE = "FISSION_INVITATION_SHARE";// 首页 朋友推荐 全员红包 分享规则
    String FISSION_INVITATION_SEARCH = "FISSION_INVITATION_SEARCH";// 首页 朋友推荐 查询我的微信号
    String FISSION_INVITATION_CONTACT_INFO = "FISSION_INVITATION_CONTACT_INFO";// 我的 我的邀请---绑定收款信息页面

    String FISSION_INVITATION_UPLOAD_INVOICE = "FISSION_INVITATION_UPLOAD_INVOICE";// 首页 朋友推荐 提交发票
    String FISSION_INVITATION_WITHDRAWAL = "FISSION_INVITATION_WITHDRAWAL";//朋友推荐页面 提现
    String FISSION_INVITATION_WITHDRAWAL_RECORD = "FISSION_INVITATION_WITHDRAWAL_RECORD";// 朋友推荐 我的 ：钱包  提现记录
    String FISSION_INVITATION_WITHDRAWAL_DETAIL = "FISSION_INVITATION_WITHDRAWAL_DETAIL";// 朋友推荐 我的 ：钱包  提现详情

    String FISSION_TEAM_PEOPLE_LIST = "FISSION_TEAM_PEOPLE_LIST";// 朋友推荐 我的 ：新的合作伙伴


    // search
    String SEARCH = "SEARCH";//旧路由地址

    String WZ_MAIN_FRAGMENT = "WZ_MAIN_FRAGMENT";
    String TASK_HALL = "TASK_HALL";//赚钱任务大厅
    /*App宝箱*/
    String TASK_TASK="TASK_TASK";//任务详情
    String TASK_DETAILS = "TASK_DETAILS";
    String TASK_STARTING_TASK="TASK_STARTING_TASK";//新手任务
    String TASK_PENDING_TASK="TASK_PENDING_TASK";//悬赏任务
    String TASK_COLLECTION="TASK_COLLECTION";//回收站
    String TASK_HIGH_REWARD="TASK_HIGH_REWARD";//高额悬赏
    String TASK_SEARCH="TASK_SEARCH";//查询
    String TASK_HOT_LIST="TASK_HOT_LIST";
    String TASK_RANK="TASK_RANK";//排行榜
    String TASK_TURN_MAIN = "TASK_TURN_MAIN";
    String TASK_TURN_RULE = "TASK_TURN_RULE";
    /*影视快讯*/
    String OPEN_TIANZAONEWS_EARN="OPEN_TIANZAONEWS_EARN";
    String GAME_MISSION_HALL = "GAME_MISSION_HALL";//游戏任务大厅

    String GAME_GAME_DETAILS = "GAME_GAME_DETAILS";//游戏详情
    String GAME_SEARCH = "GAME_SEARCH";//搜索
    /**
     * GAME_HALL and GAME_MAIN, declared earlier, hold different strings. An equality test or
     * switch on one never fires for the other, so both must be handled where either can arrive.
     */
    String GAME_HALL = "GAME_HALL";//游戏大厅
    String GAME_HIGH_TASK = "GAME_HIGH_TASK";//高额任务
    String GAME_NEW_RANK = "GAME_NEW_RANK";//新游榜
    String GAME_PROFIT_RANK = "GAME_PROFIT_RANK";//盈利榜
    String GAME_HOT_RANK = "GAME_HOT_RANK";//热玩榜
    String GAME_RICH_RANK = "GAME_RICH_RANK";//土豪榜
    String GAME_MY_COLLECT = "GAME_MY_COLLECT";//我的收藏
    /**
     * ON and OFF are separate keys rather than one key plus a flag. Code choosing between the two
     * played-record screens has to pick the constant itself; nothing here maps one to the other.
     */
    String GAME_PLAY_RECORD_ON = "GAME_PLAY_RECORD_ON";//玩过的(就是关闭防沉迷)
    String GAME_PLAY_RECORD_OFF = "GAME_PLAY_RECORD_OFF";//玩过的（防沉迷）
    String GAME_REWARD_RECORD = "GAME_REWARD_RECORD";//奖励记录

    /**
     * The game-hall ranks above put RANK last, as in GAME_NEW_RANK, while this group puts it
     * first, as in RANK_NEW_GAME. No value is shared between the two sets, so swapping one for the
     * other changes the key.
     */
    String RANK_NEW_GAME = "RANK_NEW_GAME";// 游戏榜 TAB 新榜
    String RANK_HOT_GAME = "RANK_HOT_GAME";// 游戏榜 TAB 热榜
    String RANK_PROFIT_GAME = "RANK_PROFIT_GAME";// 游戏榜 TAB 盈利榜
    String RANK_NEW_APP = "RANK_NEW_APP";// 应用榜 TAB 新榜
    String RANK_HOT_APP = "RANK_HOT_APP";// 应用榜 TAB 热榜
    String RANK_PROFIT_APP = "RANK_PROFIT_APP";// 应用榜 TAB 盈利榜
    String RANK_RICH = "RANK_RICH";//榜 见识排行榜
    String RANK_NEW_ALL = "RANK_NEW_ALL";//新榜
    String RANK_HOT_ALL = "RANK_HOT_ALL";//热榜
    String RANK_PROFIT_ALL = "RANK_PROFIT_ALL";//盈利榜

    String MESSAGE_DETAIL = "MESSAGE_DETAIL";// 消息详情



    // message main tag
    String MESSAGE_TEAM_MAIN = "MESSAGE_TEAM_MAIN";
    String MESSAGE_ACTIVITY_WELFARE = "MESSAGE_ACTIVITY_WELFARE";
    String MESSAGE_SYSTEM = "MESSAGE_SYSTEM";
    String MESSAGE_DAILY = "MESSAGE_DAILY";

    //微信实名
    String WX_REAL_GUIDE = "WX_REAL_GUIDE";

    //新手引导
    String NOVICE_RED = "NOVICE_RED";

    //开启通知_应用权限页面
    String OPEN_NOTIFICATION = "OPEN_NOTIFICATION";
    //开启悬浮窗_应用权限页面
    String OPEN_ALERT_WINDOW = "OPEN_ALERT_WINDOW";
    //关闭手机厂商并耗电优化_应用权限页面
    String CLOSE_POWER_OPTIMIZE = "CLOSE_POWER_OPTIMIZE";

    //开通服务（ONE赚钱）
    String ONE_MONEY = "ONE_MONEY";
    //开启看看赚钱列表
    String OPEN_QUICK_LOOKLOOK = "OPEN_LOOK_GIFT_EARN";
    /**
     * The constant just above is named OPEN_QUICK_LOOKLOOK but holds "OPEN_LOOK_GIFT_EARN". A text
     * search for the field name will not find where the raw value is handled, and a search for the
     * value will not find the field. No other constant here holds that same text.
     */
    String LOOKLOOK_DAILY_TASKS = "LOOKLOOK_DAILY_TASKS";
    String OPEN_EXCHANGE_H5 = "OPEN_EXCHANGE_H5";//兑换H5链接
    String OPEN_H5_VIDEO = "OPEN_H5_VIDEO";
    //开启犒劳赚钱
    String OPEN_HELPEACH_EARN = "OPEN_HELPEACH_EARN";
    //开启犒劳赚钱(使用wz)
    String OPEN_CLEAR_CLASS_ACT = "OPEN_CLEAR_CLASS_ACT";
    //开启内容赚钱
    String OPEN_HAPPY_EARN_NEWS = "OPEN_HAPPY_EARN_NEWS";
    //开启每日签到赚钱
    String OPEN_DAILY_EARN = "OPEN_DAILY_EARN";
    //开启日日赚钱
    String OPEN_DAY_VIDEO_SIGN_ACT="OPEN_DAY_VIDEO_SIGN_ACT";
    //开启体验赚钱
    String OPEN_EXPERIENCE_EARN = "OPEN_EXPERIENCE_EARN";
    //开启菜菜赚钱
    String OPEN_CPL_LOOK_GIFT_EARN = "OPEN_CPL_LOOK_GIFT_EARN";
    //开启摇摇赚钱
    String OPEN_SHAKE_ACT = "OPEN_SHAKE_ACT";
    //开启每日赚钱
    String OPEN_MORE_SIGN = "OPEN_MORE_SIGN";
    //开启大批发赚钱
    String OPEN_QUICK_MORE = "OPEN_QUICK_MORE";
    String OPEN_ERAM_MORE = "OPEN_ERAM_MORE";
    //开启百应应用
    String OPEN_QUICKBOX_EARN = "OPEN_QUICKBOX_EARN";
    //开启生活缴费赚钱
    String OPEN_LITTLE_RED_EARN = "OPEN_LITTLE_RED_EARN";
    //开启发财树
    String OPEN_FACAI_TREE = "OPEN_FACAI_TREE";

    //开启幸运红包赚钱
    String OPEN_LUCKY_LOOK_GIFT_EARN = "OPEN_LUCKY_LOOK_GIFT_EARN";
    //开启有赚赚钱
    String OPEN_HELPOTHER_EARN = "OPEN_HELPOTHER_EARN";
    //开启手速赚钱
    String OPEN_QUICK_HAND_EARN = "OPEN_QUICK_HAND_EARN";
    //开启魔咕星
    String OPEN_MOKU_STAR = "OPEN_MOKU_STAR";

    //主页任务大厅tab
    String OPEN_NODES_DAILY_TASK = "OPEN_NODES_DAILY_TASK";
    String COOLING_DAILY_TASKS = "COOLING_DAILY_TASKS";
    //每日上新
    String NODES_MINE = "NODES_MINE";
    //搜索
    String SEARCH_NODES = "SEARCH_NODES";
    //返利
    String CUSTOM_REWARD = "CUSTOM_REWARD";

    //开启幸运缘赚钱
    String IBX_HOME = "IBX_HOME";
    /**
     * IBX_, MOKO_ and CHEERFUL_ each use the same five suffixes: HOME, VIDEO, INDEX, EARN, MINE.
     * Only CHEERFUL also has an OPEN_ entry. A new suffix added to one family is not reflected in
     * the others unless added there too.
     */
    String IBX_VIDEO = "IBX_VIDEO";
    String IBX_INDEX = "IBX_INDEX";
    String IBX_EARN = "IBX_EARN";
    String IBX_MINE = "IBX_MINE";
    //开启幸运缘赚钱
    String MOKO_HOME = "MOKO_HOME";
    String MOKO_VIDEO = "MOKO_VIDEO";
    String MOKO_INDEX = "MOKO_INDEX";
    String MOKO_EARN = "MOKO_EARN";
    String MOKO_MINE = "MOKO_MINE";
    //开启欢喜赚钱
    String OPEN_CHEERFUL_EARN = "OPEN_CHEERFUL_EARN";
    String CHEERFUL_HOME = "CHEERFUL_HOME";
    String CHEERFUL_VIDEO = "CHEERFUL_VIDEO";
    String CHEERFUL_INDEX = "CHEERFUL_INDEX";
    String CHEERFUL_EARN = "CHEERFUL_EARN";
    String CHEERFUL_MINE = "CHEERFUL_MINE";
    //开启百世赚钱
    String NOVEL_INDEX = "NOVEL_INDEX";
    String NOVEL_MINE= "NOVEL_MINE";
    /**
     * BQGAME_ and BDNEW_ share the suffixes EARN, MAIN, MGAME and MINE. Their prefixes echo
     * APP_BQGAME and APP_BDNEW, but this interface defines no link between the word keys and those
     * numeric codes.
     */
    String BQGAME_EARN= "BQGAME_EARN";
    String BQGAME_MAIN= "BQGAME_MAIN";
    String BQGAME_MGAME= "BQGAME_MGAME";
    String BQGAME_MINE= "BQGAME_MINE";
    String BDNEW_EARN = "BDNEW_EARN";
    String BDNEW_MAIN= "BDNEW_MAIN";
    String BDNEW_MGAME= "BDNEW_MGAME";
    String BDNEW_MINE= "BDNEW_MINE";

    //资讯收藏
    String Open_ad_collection="Open_ad_collection";
    /**
     * The constant just above mixes cases in both name and value. Matching stays case-sensitive,
     * so "OPEN_AD_COLLECTION" is a different string from it.
     */
    String OPEN_WZINFORMATION = "OPEN_WZINFORMATION";
    //开启最新话题
    String OPEN_VIDEO_ACTIVITIE = "OPEN_VIDEO_ACTIVITIE";
    //开启大玩家赚钱
    String OPEN_WANZ_GREAT_PLAYER="OPEN_WANZ_GREAT_PLAYER";
    String OPEN_WANJIA_GROUP = "OPEN_WANJIA_GROUP";

    String OPEN_SHORTVIDEO_PUSHAD_EARN = "OPEN_SHORTVIDEO_PUSHAD_EARN";
    //Hello赚钱
    String OPEN_HST_PROMOTE_HALL = "OPEN_HST_PROMOTE_HALL";
    String OPEN_HST_MY_PROMOTE = "OPEN_HST_MY_PROMOTE";
    String OPEN_KTZ_PROMOTE_HALL = "OPEN_KTZ_PROMOTE_HALL";
    String OPEN_KTZ_MY_PROMOTE = "OPEN_KTZ_MY_PROMOTE";
    //开启百万豪礼活动
    String OPEN_MILLION_JACKPOT = "OPEN_MILLION_JACKPOT";
    String OPEN_RED_GROUP_REWARD = "OPEN_RED_GROUP_REWARD";
    //有赚赚钱
    String OPEN_PROGRAM_H5 = "OPEN_PROGRAM_H5";
    String PRIVACY_POLICY="PRIVACY_POLICY";
    /**
     * This is the only value here that is not a bare key. It starts with & and ends with =, a form
     * that fits being appended to a URL that already has a query string and then followed directly
     * by a value. For example, appending it and "x" to "a?b=1" gives "a?b=1&brandName=x".
     */
    String PRIVACY_BRAND_NAME="&brandName=";
    String USER_SERVICE_AGREEMENT ="USER_SERVICE_AGREEMENT";
    /*添加微群口令红包领红包*/
    String OPEN_ADD_CUSTOMER_PASSWORD="OPEN_ADD_CUSTOMER_PASSWORD";
    /*qq群口令红包*/
    String OPEN_QQ_GROUP_PASSWORD="OPEN_QQ_GROUP_PASSWORD";
    //开启目标赚钱
    String OPEN_FUKA_COLLECT = "OPEN_FUKA_COLLECT";
    String OPEN_KANJIA_KING = "OPEN_KANJIA_KING";

    //开启浮卡赚钱wzkj
    String LEADER_REWARD = "LEADER_REWARD";
    //邀请返佣
    String MY_INVITE="MY_INVITE";
    String MY_INVITE_REWARD="MY_INVITE_REWARD";

    /*转出海_小企业*/
    String  OPEN_BUSINESS_COOPERATION="OPEN_BUSINESS_COOPERATION";
    /*转出海_大学生*/
    String  OPEN_GROUP_LEADER_RECRUIT="OPEN_GROUP_LEADER_RECRUIT";
    //开启必成赚钱
    String OPEN_EARN_SDK = "OPEN_EARN_SDK";
    String OPEN_REE_SDK = "OPEN_REE_SDK";
    String OPEN_DDFUN_SDK = "OPEN_DDFUN_SDK";
    String OPEN_DDFUN_SDK_GOING = "OPEN_DDFUN_SDK_GOING";
    String OPEN_IBX_SDK = "OPEN_IBX_SDK";
    String OPEN_SEARCH_SDK = "OPEN_SEARCH_SDK";
    /**
     * The field says BQ but the value is "OPEN_BAOQU_GAME". Code must compare against the constant
     * rather than a string built from the field name, since "OPEN_BQ_GAME" matches nothing here.
     */
    String OPEN_BQ_GAME = "OPEN_BAOQU_GAME";
    /*搜狗阅读*/
    String OPEN_WXREAD_SDK = "OPEN_WXREAD_SDK";
    /*百青藤新搜狗阅读*/
    String OPEN_WXREAD_SDK_NEW = "OPEN_WXREAD_SDK_NEW";
    /*签约*/
    String SIGN_INTRO = "SIGN_INTRO";
    String SIGN_PDF = "SIGN_PDF";
    String ONLINE_CONTRACT_SIGNING="ONLINE_CONTRACT_SIGNING";
    //问题记录
    String COMMON_PROBLEM="COMMON_PROBLEM";
    //意见反馈
    String FEEDBACK="FEEDBACK";
    //问题记录
    String FEEDBACK_RECORD="FEEDBACK_RECORD";
    //智能客服
    String CUSTOMER_SERVICE="CUSTOMER_SERVICE";
    //任务老司机
    String ACHIEVE_TASK = "ACHIEVE_TASK";
    //加入Q群
    String JOIN_QQ_GROUP="JOIN_QQ_GROUP";
    //每日任务
    String SIGN_IN_TASKS = "SIGN_IN_TASKS";
    //新人任务
    String NEWCOMER_TASKS = "NEWCOMER_TASKS";
    // 成就任务
    String ACHIEVEMENT_TASKS = "ACHIEVEMENT_TASKS";
    String GOLD_EXCHANGE = "GOLD_EXCHANGE";
    //兑换详情
    String GOLD_EXCHANGE_DETAIL = "GOLD_EXCHANGE_DETAIL";
    String MESSAGE_OFFICIAL_YI = "MESSAGE_OFFICIAL_YI";
    //留言返回一折返回首页
    String MESSAGE_PUSH = "MESSAGE_PUSH";
    //又开启假象方式
    String MESSAGE_SELECT_PUSH = "MESSAGE_SELECT_PUSH";
    //开启推送(领取成功后，显示的中奖弹窗)
    String OPEN_WECHAT_PROGRAM_EARN = "OPEN_WECHAT_PROGRAM_EARN";
    //猜歌路由
    String DRAW_VIDEO_GUESSING_SONGS = "DRAW_VIDEO_GUESSING_SONGS";
    //视频刷手机路由
    String DRAW_VIDEO = "DRAW_VIDEO";
    //视频刷手机插屏页面
    String DRAW_VIDEO_INTERSTITIAL = "DRAW_VIDEO_INTERSTITIAL";
    /**
     * SHORT_VIDEO is a leading substring of the three values after it, just as DRAW_VIDEO is for
     * DRAW_VIDEO_GUESSING_SONGS and DRAW_VIDEO_INTERSTITIAL. A prefix test on either shorter key
     * catches its whole family.
     */
    String SHORT_VIDEO = "SHORT_VIDEO";
    String SHORT_VIDEO_MAIN = "SHORT_VIDEO_MAIN";
    String SHORT_VIDEO_PLAY = "SHORT_VIDEO_PLAY";
    String SHORT_VIDEO_SEARCH = "SHORT_VIDEO_SEARCH";
    //开启原生H5
    String OPEN_APPLET_EARN = "OPEN_APPLET_EARN";
    //白钻邀请计划
    String INVITE_FRIEND_ACTIVITY ="INVITE_FRIEND_ACTIVITY";

    String INVITE_FRIEND_ACTIVITY_HOME ="INVITE_FRIEND_ACTIVITY_HOME";

    String INVITE_RANK ="INVITE_RANK";
    //邀请摄友笑脸活动 扫描[分享]展示画面
    String INVITE_FRIENDS_SCAN = "INVITE_FRIENDS_SCAN";

    /**
     * MODIFY_PHONE and CHANGE_BIND_PHONE, declared near the top, are distinct strings. Each needs
     * its own branch wherever phone-related keys are matched.
     */
    String MODIFY_PHONE = "MODIFY_PHONE";
    //星星任务
    String TASK_ACOUNT="TASK_ACOUNT";
    String GUESS_LIKE_LIST="GUESS_LIKE_LIST";
    //备案
    String WZ_DOWNLOAD = "WZ_DOWNLOAD";
    //提现确认页面
    String WITHDRAWAL_CONFIRM = "WITHDRAWAL_CONFIRM";
    //提现后获得页面
    String WITHDRAWAL = "WITHDRAWAL";
    //提现记录详情页面
    String WITHDRAWA_DETAIL = "WITHDRAWA_DETAIL";

    String IM_ADD_FRIEND_PERMISSION = "IM_ADD_FRIEND_PERMISSION";
    //im 消息
    String IM_MESSAGE_PERMISSION= "IM_MESSAGE_PERMISSION";
    /**
     * IM_SYSTEM_MESSAGE is a prefix of IM_SYSTEM_MESSAGE_DETAIL on the next line. Only exact
     * equality tells the list key from the detail key.
     */
    String IM_SYSTEM_MESSAGE= "IM_SYSTEM_MESSAGE";
    String IM_SYSTEM_MESSAGE_DETAIL= "IM_SYSTEM_MESSAGE_DETAIL";

}
