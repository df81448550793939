package com.hz.wzsdk.ui.httpservice;

import com.bytedance.sdk.commonsdk.biz.proguard.Jrz9u577Jrz9u1076u577.a;
import com.bytedance.sdk.commonsdk.biz.proguard.Jrz9u577Jrz9u1076u577.l;
import com.bytedance.sdk.commonsdk.biz.proguard.Jrz9u577Jrz9u1076u577.o;
import com.bytedance.sdk.commonsdk.biz.proguard.Jrz9u577Jrz9u1076u577.q;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Description: 网络请求接口文件
 */
public interface HzwzService extends CoreService {

    /*任务相关接口*/

    @Override
    @o("/user/api/jw/task/query")
    Observable<ResultBean> getTaskList(@a Map<String, Object> params);

    /**
     * The override binds this path to the getTaskProcessDetail declared in CoreService. Keep the
     * signature identical, or the annotation stops compiling.
     */
    @Override
    @o("/user/api/jw/task/taskProcessDetail")
    Observable<ResultBean> getTaskProcessDetail(@a Map<String, Object> params);

    @o("/user/api/jw/task/updateTaskProcess")
    Observable<ResultBean> updateTaskProcess(@a Map<String, Object> params);

    @o("/user/api/jw/task/turnTable/report")
    Observable<ResultBean> turnTableReport(@a Map<String, Object> params);

    @o("/user/api/jw/task/achievement/list")
    Observable<ResultBean> getAchievementList(@a Map<String, Object> params);

    /**
     * The method name says get, but the path receive-achievement uses a hyphen while its
     * neighbours use camelCase. Keep the path spelled exactly as shown.
     */
    @o("/user/api/jw/task/receive-achievement")
    Observable<ResultBean> getAchievementReward(@a Map<String, Object> params);

    /**
     * The electronic signing calls all share the /ch/api/fdd/sign prefix. getFddSignUrl creates
     * from a template; getSignStatusById and getSignPdf query afterwards by id and file.
     */
    @o("/ch/api/fdd/sign/create-with-template")
    Observable<ResultBean> getFddSignUrl(@a Map<String, Object> params);

    @o("/ch/api/fdd/sign/sendCaptcha")
    Observable<ResultBean> sendCaptcha(@a Map<String, Object> params);

    @o("/ch/api/fdd/sign/queryFileUrl")
    Observable<ResultBean> getSignPdf(@a Map<String, Object> params);

    @o("/ch/api/fdd/sign/getSignStatusById")
    Observable<ResultBean> getSignStatusById(@a Map<String, Object> params);

    /**
     * 获取提现规则
     */
    @Override
    @o("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> getWithdrawalConfig(@a Map<String, Object> params);

    /**
     * 校验用户是否满足前后H5提现条件
     */
    @Override
    @o("/user/api/wz/user/withdraw/apply")
    Observable<ResultBean> withdrawal(@a Map<String, Object> params);

    /**
     * 校验用户是否满足老用户push红包和拉新任务提现条件
     */
    @Override
    @o("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> newerWithdrawal(@a Map<String, Object> params);

    /**
     * 查看老用户push红包和拉新任务提现规则
     */
    @Override
    @o("/app/api/wz/activity/newer/cfg")
    Observable<ResultBean> newerCfg(@a Map<String, Object> params);

    /**
     * 现金任务详情 结算时列表
     */
    @Override
    @o("/app/api/wz/app/detail")
    Observable<ResultBean> getAppTaskDetail(@a Map<String, Object> params);

    /**
     * 任务列表 可领取
     */
    @Override
    @o("/app/api/wz/task/v2/list")
    Observable<ResultBean> getDailyOrAchieveTask(@a Map<String, Object> params);

    /**
     * 获取商详配置
     */
    @Override
    @o("/app/api/wz/app/node-list")
    Observable<ResultBean> getNodeListConfig(@a Map<String, Object> params);

    /**
     * 注销
     */
    @Override
    @o("/user/api/wz/user/deregistration")
    Observable<ResultBean> unregister(@a Map<String, Object> params);

    /**
     * 提现详情列表
     */
    @o("/user/api/wz/user/withdraw/list")
    Observable<ResultBean> getWithdrawalRecord(@a Map<String, Object> params);

    /**
     * 获取金额交易详情
     */
    @o("/user/api/wz/user/fund/list")
    Observable<ResultBean> getAmountDetail(@a Map<String, Object> params);

    /**
     * 获取发现列表
     */
    @Override
    @o("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> getDiscoverList(@a Map<String, Object> params);

    /**
     * 获取用户消息未读数量
     */
    @Override
    @o("/user/api/wz/user/msg/no-read-count")
    Observable<ResultBean> getMessagePoint(@a Map<String, Object> params);

    /**
     * 修改用户信息
     */
    @o("/user/api/wz/user/update-info")
    Observable<ResultBean> updateUserInfo(@a Map<String, Object> params);

    /**
     * 修改手机号为当前用户手机号
     */
    @o("/user/api/wz/user/change-mobile")
    Observable<ResultBean> modifyPhone(@a Map<String, Object> params);

    /**
     * 查询热搜商品列表
     */
    @o("/app/api/wz/app/hot-serach-list")
    Observable<ResultBean> getHotSearchProductList(@a Map<String, Object> params);

    /**
     * 热搜词配置信息
     */
    @o("/wz/api/wz/search/v2/hotkey-cfg")
    Observable<ResultBean> getHotkeyCfg(@a Map<String, Object> params);

    /**
     * 搜索接口
     */
    @o("/wz/api/wz/search/v2/search")
    Observable<ResultBean> search(@a Map<String, Object> params);

    /**
     * 搜索信息点击统计
     */
    @o("/wz/api/wz/search/click-stat")
    Observable<ResultBean> searchClickStat(@a Map<String, Object> params);

    /**
     * 领取新手任务奖励
     */
    @Override
    @o("/app/api/wz/activity/newer/get-reward")
    Observable<ResultBean> getNewerReward(@a Map<String, Object> params);

    /**
     * 领取新人奖励
     */
    @o("/user/api/wz/user/fund/send/guide/reward")
    Observable<ResultBean> getGuideReward(@a Map<String, Object> params);

    /**
     * 退出登录
     */
    @Override
    @o("/user/api/wz/user/logout")
    Observable<ResultBean> logout(@a Map<String, Object> params);

    /**
     * 获取验证码
     */
    @Override
    @o("/user/api/wz/user/sendcode")
    Observable<ResultBean> getSmsVerificationCode(@a Map<String, Object> params);

    /**
     * 用户校验
     */
    @Override
    @o("/user/api/wz/user/check")
    Observable<ResultBean> userCheck(@a Map<String, Object> params);

    /**
     * 领取入群奖励
     */
    @o("/user/api/wz/cs/new/customer/receive-joinReward")
    Observable<ResultBean> getJoinGroupReward(@a Map<String, Object> params);

    /**
     * 签到配置接口
     */
    @Override
    @o("/app/api/wz/v4/sign/config")
    Observable<ResultBean> getSignConfig(@a Map<String, Object> params);

    /**
     * 领取签到奖励
     */
    @Override
    @o("/app/api/wz/v4/sign/get-reward")
    Observable<ResultBean> receiveSignReward(@a Map<String, Object> params);

    /**
     * 查询看看配置
     */
    @Override
    @o("/ad/api/wz/kankan/config")
    Observable<ResultBean> getLookLookConfig(@a Map<String, Object> params);

    /**
     * 检查当前用户是否有看看权限
     */
    @Override
    @o("/ad/api/wz/kankan/check")
    Observable<ResultBean> getLookLookCheck(@a Map<String, Object> params);


    // ============================== 红包聊天 ===========================================
    @o("/user/im/redPacket/sendRecord/list")
    Observable<ResultBean> sendRecordList(@a Map<String, Object> params);

    /**
     * Like sendRecordList, this path has no api segment (/user/im/...). The remind calls below use
     * /user/api/im/, so the two prefixes are not interchangeable.
     */
    @o("/user/im/redPacket/receiveRecord/list")
    Observable<ResultBean> receiveRecordList(@a Map<String, Object> params);

    /**
     * Writes the remind state that isImRemind reads back.
     */
    @o("/user/api/im/user/report-imRemind")
    Observable<ResultBean> reportImRemind(@a Map<String, Object> params);

    @o("/user/api/im/user/isImRemind")
    Observable<ResultBean> isImRemind(@a Map<String, Object> params);

    /**
     * The last segment mixes an underscore and a hyphen, hot_rank-list. It must stay exactly as
     * written.
     */
    @Override
    @o("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> getHotRank(@a Map<String, Object> params);

    @Override
    @o("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> getMoreSignList(@a Map<String, Object> params);

    /**
     * Pending withdrawals to confirm, read together with the failure record from
     * withdrawalFailRec.
     */
    @o("/user/api/wz/user/withdraw/unConfirm/list")
    Observable<ResultBean> withdrawUnConfirmList(@a Map<String, Object> params);

    @o("/user/api/wz/user/withdraw/getRec")
    Observable<ResultBean> withdrawalFailRec(@a Map<String, Object> params);

    /**
     * The invite activity calls share the inviteAct prefix. Only the share config path adds a
     * share segment before cfg.
     */
    @o("/app/api/wz/activity/inviteAct/record")
    Observable<ResultBean> getInviteDetails(@a Map<String, Object> params);

    @o("/app/api/wz/activity/inviteAct/parentUserRewardRecord")
    Observable<ResultBean> getInvitePriceDetails(@a Map<String, Object> params);

    @o("/app/api/wz/activity/inviteAct/share/cfg")
    Observable<ResultBean> getInviteShareConfig(@a Map<String, Object> params);

    @o("/app/api/wz/activity/inviteAct/inviteUserTaskRecord")
    Observable<ResultBean> getInviteUserTaskRecord(@a Map<String, Object> params);

    /**
     * The category list is pinned to v2 and the product list at 285 to v3. The version segment is
     * part of the path, so changing one does not move the other.
     */
    @o("/app/api/wz/app/category/v2/list")
    Observable<ResultBean> getProductCategoryList(@a Map<String, Object> params);

    @o("/app/api/wz/app/v3/list")
    Observable<ResultBean> getProductList(@a Map<String, Object> params);

    @o("/app/api/wz/app/rec-list")
    Observable<ResultBean> getRecList(@a Map<String, Object> params);

    @o("/app/api/wz/app/centerDownload")
    Observable<ResultBean> getDownloadInfo(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/info")
    Observable<ResultBean> getMultiFissionInfo(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/recommendList")
    Observable<ResultBean> getMultiFissionRecommendList(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/inviteList")
    Observable<ResultBean> getMultiFissionInviteList(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/isMyTeam")
    Observable<ResultBean> getMultiFissionInviteIsMyTeam(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/myPromotion")
    Observable<ResultBean> getMultiFissionMyPromotion(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/myTeam")
    Observable<ResultBean> getMultiFissionMyTeam(@a Map<String, Object> params);

    /**
     * 上传图片文件
     */
    @Override
    @l
    @o("/app/api/wz/multiFission/file/upload/image")
    Observable<ResultBean> getMultiFissionUploadFile(@q MultipartBody.Part part);

    @o("/app/api/wz/multiFission/updateInfo")
    Observable<ResultBean> getMultiFissionUpdateInfo(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/contact")
    Observable<ResultBean> getMultiFissionContact(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/infoRule")
    Observable<ResultBean> getMultiFissionInfoRule(@a Map<String, Object> params);

    /**
     * This list belongs to the multiFission group by name, but its path lives under the user
     * withdraw prefix next to withdrawUnConfirmList and getWithdrawalRecord.
     */
    @o("/user/api/wz/user/withdraw/multi/list")
    Observable<ResultBean> getMultiFissionWithdrawList(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/income/detail")
    Observable<ResultBean> getIncomeDetail(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/income/summary")
    Observable<ResultBean> getIncomeSummary(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/income/billingStat")
    Observable<ResultBean> getMultiFissionBillingList(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/income/dayStat")
    Observable<ResultBean> getIncomeDayStat(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/income/invoice")
    Observable<ResultBean> getMultiFissionIncomeInvoice(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/income/getDivideModel")
    Observable<ResultBean> getMultiFissionIncomeDivideModel(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/income/commitInvoice")
    Observable<ResultBean> getMultiFissionIncomeCommitInvoice(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/myEquity")
    Observable<ResultBean> getMultiFissionMyEquity(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/fans")
    Observable<ResultBean> getMultiFissionMyFans(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/profit/detail")
    Observable<ResultBean> getMultiFissionMyIncomeDetail(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/withdraw/withdrawDetail")
    Observable<ResultBean> getMultiFissionWithdrawDetail(@a Map<String, Object> params);

    /**
     * The path sits under the user withdraw prefix, not the multiFission one that
     * getMultiFissionWithdrawDetail uses, even though both end in withdrawDetail. These are two
     * separate endpoints, so they must not be swapped or merged.
     */
    @o("/user/api/wz/user/withdraw/withdrawDetail")
    Observable<ResultBean> getMultiFissionIncomeWithdrawDetail(@a Map<String, Object> params);

    /**
     * Profit summary is paired with getMultiFissionMyIncome, while income summary is paired with
     * getIncomeSummary. The method names do not follow the path segments, so go by the path when
     * choosing one.
     */
    @o("/app/api/wz/multiFission/profit/summary")
    Observable<ResultBean> getMultiFissionMyIncome(@a Map<String, Object> params);

    /**
     * Undoes unregister, which posts to user deregistration. getLogoffStatus below checks the
     * resulting state through the status check path.
     */
    @Override
    @o("/user/api/wz/user/cancel-deregistration")
    Observable<ResultBean> cancelDeregistration(@a Map<String, Object> params);

    @Override
    @o("/user/api/wz/user/status/check")
    Observable<ResultBean> getLogoffStatus(@a Map<String, Object> params);

    /**
     * Same last segment as getIncomeDayStat, but this one is under profit and that one under
     * income. The profit and income paths are distinct, as summary at 335 and 368 shows too.
     */
    @o("/app/api/wz/multiFission/profit/dayStat")
    Observable<ResultBean> getMultiFissionMyIncomeDayStat(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/otherTeamNew")
    Observable<ResultBean> getMultiFissionOtherTeamNew(@a Map<String, Object> params);

    @o("/app/api/wz/multiFission/withdraw/myWallet")
    Observable<ResultBean> getMultiFissionWithdrawMyWallet(@a Map<String, Object> params);

    /**
     * These three use the fission prefix, not multiFission, so they belong to a separate path
     * group from the calls around them.
     */
    @o("/app/api/wz/fission/prenticeList")
    Observable<ResultBean> getNewerList(@a Map<String, Object> params);

    @o("/app/api/wz/fission/teamRewardList")
    Observable<ResultBean> getTeamRewardList(@a Map<String, Object> params);

    @o("/app/api/wz/fission/teamMemberList")
    Observable<ResultBean> getTeamMemberList(@a Map<String, Object> params);

    /**
     * This is the multiFission withdraw apply. The withdrawal method above posts to the user
     * withdraw apply path and newerWithdrawal to the activity one. Each reaches a different
     * endpoint and none can stand in for another.
     */
    @o("/app/api/wz/multiFission/withdraw/apply")
    Observable<ResultBean> fissionWithdraw(@a Map<String, Object> params);

    /**
     * The school group uses jw rather than wz, like the task group at the top.
     */
    @o("/app/api/jw/school/homePage")
    Observable<ResultBean> getSchoolTab(@a Map<String, Object> params);

    @o("/app/api/jw/school/list")
    Observable<ResultBean> getSchoolLesson(@a Map<String, Object> params);

    /**
     * The name says study times, but the path is the school click endpoint, as with the other jw
     * school calls.
     */
    @o("/app/api/jw/school/click")
    Observable<ResultBean> getStudyTimes(@a Map<String, Object> params);

    /**
     * The short video group has no wz segment (/app/api/short/video), unlike most app calls.
     */
    @o("/app/api/short/video/categoryList")
    Observable<ResultBean> getShortVideoCategoryList(@a Map<String, Object> params);

    @o("/app/api/short/video/detailInfoList")
    Observable<ResultBean> getShortVideoList(@a Map<String, Object> params);

    @o("/app/api/short/video/report")
    Observable<ResultBean> shortVideoReport(@a Map<String, Object> params);

    /**
     * No wz segment here either; the path is /app/api/invite/rank/cfg.
     */
    @o("/app/api/invite/rank/cfg")
    Observable<ResultBean> getRankCfg(@a Map<String, Object> params);

    /**
     * Home page popup query. closeNewUserPop below reports that the new user popup was dismissed.
     */
    @o("/user/api/wz/user/homePage-pop")
    Observable<ResultBean> homePagePop(@a Map<String, Object> params);

    @o("/user/api/wz/user/closeNewUserPop")
    Observable<ResultBean> closeNewUserPop(@a Map<String, Object> params);
}
