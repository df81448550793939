/*
 * Declares the HTTP endpoints the UI layer calls, as a Retrofit interface whose implementation
 * Retrofit generates from the annotations. Almost every method issues one POST to a fixed path,
 * sending the caller's Map as the request body through whatever converter the Retrofit instance
 * was built with. Each returns an RxJava Observable of ResultBean, so the request runs only when
 * something subscribes, and each new subscription sends the request again. Methods marked
 * @Override redeclare signatures from CoreService, so code holding only a CoreService reference
 * can reach them too. The interface keeps no state; the one multipart method uploads an image part
 * instead of a map.
 */
package com.hz.wzsdk.ui.httpservice;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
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
    @POST("/user/api/jw/task/query")
    Observable<ResultBean> getTaskList(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/jw/task/taskProcessDetail")
    Observable<ResultBean> getTaskProcessDetail(@Body Map<String, Object> params);

    @POST("/user/api/jw/task/updateTaskProcess")
    Observable<ResultBean> updateTaskProcess(@Body Map<String, Object> params);

    /**
     * Every path starts with a slash, which makes Retrofit resolve it from the host root of the
     * base URL and drop any path segment the base URL carries.
     */
    @POST("/user/api/jw/task/turnTable/report")
    Observable<ResultBean> turnTableReport(@Body Map<String, Object> params);

    /**
     * Reporting and listing endpoints look alike here; because the Observable is cold, an
     * unsubscribed call to a reporting method such as turnTableReport above sends nothing.
     */
    @POST("/user/api/jw/task/achievement/list")
    Observable<ResultBean> getAchievementList(@Body Map<String, Object> params);

    /**
     * Despite the get prefix, this posts to the receive-achievement path, so each subscription
     * asks the server to grant the reward again.
     */
    @POST("/user/api/jw/task/receive-achievement")
    Observable<ResultBean> getAchievementReward(@Body Map<String, Object> params);

    /**
     * The next four methods share the "/ch/api/fdd/sign/" prefix instead of the
     * "/user/api/jw/task/" prefix used above; the prefix is spelled out in each annotation, so
     * moving this group to another path means editing every one.
     */
    @POST("/ch/api/fdd/sign/create-with-template")
    Observable<ResultBean> getFddSignUrl(@Body Map<String, Object> params);

    /**
     * Each subscription sends a fresh captcha request, so retry operators applied by callers will
     * send the captcha again.
     */
    @POST("/ch/api/fdd/sign/sendCaptcha")
    Observable<ResultBean> sendCaptcha(@Body Map<String, Object> params);

    /**
     * Despite its name, this posts to queryFileUrl, so the ResultBean carries whatever that path
     * returns rather than the file itself.
     */
    @POST("/ch/api/fdd/sign/queryFileUrl")
    Observable<ResultBean> getSignPdf(@Body Map<String, Object> params);

    /**
     * Status is fetched by a plain POST; any polling is left to the caller, since this method
     * makes exactly one request per subscription.
     */
    @POST("/ch/api/fdd/sign/getSignStatusById")
    Observable<ResultBean> getSignStatusById(@Body Map<String, Object> params);

    /**
     * 获取提现规则
     */
    @Override
    @POST("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> getWithdrawalConfig(@Body Map<String, Object> params);

    /**
     * 校验用户是否满足前后H5提现条件
     */
    @Override
    @POST("/user/api/wz/user/withdraw/apply")
    Observable<ResultBean> withdrawal(@Body Map<String, Object> params);

    /**
     * 校验用户是否满足老用户push红包和拉新任务提现条件
     */
    @Override
    @POST("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> newerWithdrawal(@Body Map<String, Object> params);

    /**
     * 查看老用户push红包和拉新任务提现规则
     */
    @Override
    @POST("/app/api/wz/activity/newer/cfg")
    Observable<ResultBean> newerCfg(@Body Map<String, Object> params);

    /**
     * 现金任务详情 结算时列表
     */
    @Override
    @POST("/app/api/wz/app/detail")
    Observable<ResultBean> getAppTaskDetail(@Body Map<String, Object> params);

    /**
     * 任务列表 可领取
     */
    @Override
    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean> getDailyOrAchieveTask(@Body Map<String, Object> params);

    /**
     * 获取商详配置
     */
    @Override
    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean> getNodeListConfig(@Body Map<String, Object> params);

    /**
     * 注销
     */
    @Override
    @POST("/user/api/wz/user/deregistration")
    Observable<ResultBean> unregister(@Body Map<String, Object> params);

    /**
     * 提现详情列表
     */
    @POST("/user/api/wz/user/withdraw/list")
    Observable<ResultBean> getWithdrawalRecord(@Body Map<String, Object> params);

    /**
     * 获取金额交易详情
     */
    @POST("/user/api/wz/user/fund/list")
    Observable<ResultBean> getAmountDetail(@Body Map<String, Object> params);

    /**
     * 获取发现列表
     */
    @Override
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> getDiscoverList(@Body Map<String, Object> params);

    /**
     * 获取用户消息未读数量
     */
    @Override
    @POST("/user/api/wz/user/msg/no-read-count")
    Observable<ResultBean> getMessagePoint(@Body Map<String, Object> params);

    /**
     * 修改用户信息
     */
    @POST("/user/api/wz/user/update-info")
    Observable<ResultBean> updateUserInfo(@Body Map<String, Object> params);

    /**
     * 修改手机号为当前用户手机号
     */
    @POST("/user/api/wz/user/change-mobile")
    Observable<ResultBean> modifyPhone(@Body Map<String, Object> params);

    /**
     * 查询热搜商品列表
     */
    @POST("/app/api/wz/app/hot-serach-list")
    Observable<ResultBean> getHotSearchProductList(@Body Map<String, Object> params);

    /**
     * 热搜词配置信息
     */
    @POST("/wz/api/wz/search/v2/hotkey-cfg")
    Observable<ResultBean> getHotkeyCfg(@Body Map<String, Object> params);

    /**
     * 搜索接口
     */
    @POST("/wz/api/wz/search/v2/search")
    Observable<ResultBean> search(@Body Map<String, Object> params);

    /**
     * 搜索信息点击统计
     */
    @POST("/wz/api/wz/search/click-stat")
    Observable<ResultBean> searchClickStat(@Body Map<String, Object> params);

    /**
     * 领取新手任务奖励
     */
    @Override
    @POST("/app/api/wz/activity/newer/get-reward")
    Observable<ResultBean> getNewerReward(@Body Map<String, Object> params);

    /**
     * 领取新人奖励
     */
    @POST("/user/api/wz/user/fund/send/guide/reward")
    Observable<ResultBean> getGuideReward(@Body Map<String, Object> params);

    /**
     * 退出登录
     */
    @Override
    @POST("/user/api/wz/user/logout")
    Observable<ResultBean> logout(@Body Map<String, Object> params);

    /**
     * 获取验证码
     */
    @Override
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> getSmsVerificationCode(@Body Map<String, Object> params);

    /**
     * 用户校验
     */
    @Override
    @POST("/user/api/wz/user/check")
    Observable<ResultBean> userCheck(@Body Map<String, Object> params);

    /**
     * 领取入群奖励
     */
    @POST("/user/api/wz/cs/new/customer/receive-joinReward")
    Observable<ResultBean> getJoinGroupReward(@Body Map<String, Object> params);

    /**
     * 签到配置接口
     */
    @Override
    @POST("/app/api/wz/v4/sign/config")
    Observable<ResultBean> getSignConfig(@Body Map<String, Object> params);

    /**
     * 领取签到奖励
     */
    @Override
    @POST("/app/api/wz/v4/sign/get-reward")
    Observable<ResultBean> receiveSignReward(@Body Map<String, Object> params);

    /**
     * 查询看看配置
     */
    @Override
    @POST("/ad/api/wz/kankan/config")
    Observable<ResultBean> getLookLookConfig(@Body Map<String, Object> params);

    /**
     * 检查当前用户是否有看看权限
     */
    @Override
    @POST("/ad/api/wz/kankan/check")
    Observable<ResultBean> getLookLookCheck(@Body Map<String, Object> params);


    // ============================== 红包聊天 ===========================================
    @POST("/user/im/redPacket/sendRecord/list")
    Observable<ResultBean> sendRecordList(@Body Map<String, Object> params);

    /**
     * This path sits under "/user/im/" without the "api" segment that the next two use; Retrofit
     * sends it exactly as written.
     */
    @POST("/user/im/redPacket/receiveRecord/list")
    Observable<ResultBean> receiveRecordList(@Body Map<String, Object> params);

    /**
     * Reports under "/user/api/im/user/", the same prefix the following isImRemind query reads
     * from.
     */
    @POST("/user/api/im/user/report-imRemind")
    Observable<ResultBean> reportImRemind(@Body Map<String, Object> params);

    /**
     * Reads under the same "/user/api/im/user/" prefix that reportImRemind writes to.
     */
    @POST("/user/api/im/user/isImRemind")
    Observable<ResultBean> isImRemind(@Body Map<String, Object> params);

    /**
     * The path mixes an underscore and a hyphen in "hot_rank-list"; Retrofit does not normalise
     * paths, so it must match the server character for character.
     */
    @Override
    @POST("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> getHotRank(@Body Map<String, Object> params);

    /**
     * Declared in CoreService as well, so changing it means changing both interfaces.
     */
    @Override
    @POST("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> getMoreSignList(@Body Map<String, Object> params);

    /**
     * Lists withdrawals under the same "/user/api/wz/user/withdraw/" prefix used by the general
     * withdrawal apply and list calls earlier.
     */
    @POST("/user/api/wz/user/withdraw/unConfirm/list")
    Observable<ResultBean> withdrawUnConfirmList(@Body Map<String, Object> params);

    /**
     * Posts to the getRec path under the withdraw prefix; the response shape is defined only by
     * ResultBean.
     */
    @POST("/user/api/wz/user/withdraw/getRec")
    Observable<ResultBean> withdrawalFailRec(@Body Map<String, Object> params);

    /**
     * The four inviteAct methods share the "/app/api/wz/activity/inviteAct/" prefix and differ
     * only in the last segment.
     */
    @POST("/app/api/wz/activity/inviteAct/record")
    Observable<ResultBean> getInviteDetails(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/parentUserRewardRecord")
    Observable<ResultBean> getInvitePriceDetails(@Body Map<String, Object> params);

    /**
     * Fetches the share config through a POST like every other read in this interface, so the map
     * body is sent even when empty.
     */
    @POST("/app/api/wz/activity/inviteAct/share/cfg")
    Observable<ResultBean> getInviteShareConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/inviteUserTaskRecord")
    Observable<ResultBean> getInviteUserTaskRecord(@Body Map<String, Object> params);

    /**
     * The version segment is part of the literal path, so moving to another version means editing
     * the annotation and not any caller.
     */
    @POST("/app/api/wz/app/category/v2/list")
    Observable<ResultBean> getProductCategoryList(@Body Map<String, Object> params);

    /**
     * The product list uses a "v3" segment while the category list above uses "v2".
     */
    @POST("/app/api/wz/app/v3/list")
    Observable<ResultBean> getProductList(@Body Map<String, Object> params);

    /**
     * Sends the map to "rec-list" with no version segment, unlike the category and product lists
     * above it.
     */
    @POST("/app/api/wz/app/rec-list")
    Observable<ResultBean> getRecList(@Body Map<String, Object> params);

    /**
     * Posts to centerDownload; no file is streamed, and the result arrives as an ordinary
     * ResultBean.
     */
    @POST("/app/api/wz/app/centerDownload")
    Observable<ResultBean> getDownloadInfo(@Body Map<String, Object> params);

    /**
     * The multiFission group below all starts with "/app/api/wz/multiFission/", except the
     * withdraw list and the second withdraw detail, which live under the user service.
     */
    @POST("/app/api/wz/multiFission/info")
    Observable<ResultBean> getMultiFissionInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/recommendList")
    Observable<ResultBean> getMultiFissionRecommendList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/inviteList")
    Observable<ResultBean> getMultiFissionInviteList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/isMyTeam")
    Observable<ResultBean> getMultiFissionInviteIsMyTeam(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/myPromotion")
    Observable<ResultBean> getMultiFissionMyPromotion(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/myTeam")
    Observable<ResultBean> getMultiFissionMyTeam(@Body Map<String, Object> params);

    /**
     * 上传图片文件
     */
    @Override
    @Multipart
    @POST("/app/api/wz/multiFission/file/upload/image")
    Observable<ResultBean> getMultiFissionUploadFile(@Part MultipartBody.Part part);

    /**
     * Unlike the multipart image upload just above, which sends a MultipartBody.Part, this sends
     * the caller's map as a single request body.
     */
    @POST("/app/api/wz/multiFission/updateInfo")
    Observable<ResultBean> getMultiFissionUpdateInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/contact")
    Observable<ResultBean> getMultiFissionContact(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/infoRule")
    Observable<ResultBean> getMultiFissionInfoRule(@Body Map<String, Object> params);

    /**
     * Though named for multiFission, this posts under "/user/api/wz/user/withdraw/multi/", not the
     * multiFission prefix.
     */
    @POST("/user/api/wz/user/withdraw/multi/list")
    Observable<ResultBean> getMultiFissionWithdrawList(@Body Map<String, Object> params);

    /**
     * The income methods share "/app/api/wz/multiFission/income/" and differ only in the last
     * segment.
     */
    @POST("/app/api/wz/multiFission/income/detail")
    Observable<ResultBean> getIncomeDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/summary")
    Observable<ResultBean> getIncomeSummary(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/billingStat")
    Observable<ResultBean> getMultiFissionBillingList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/dayStat")
    Observable<ResultBean> getIncomeDayStat(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/invoice")
    Observable<ResultBean> getMultiFissionIncomeInvoice(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/getDivideModel")
    Observable<ResultBean> getMultiFissionIncomeDivideModel(@Body Map<String, Object> params);

    /**
     * Despite the get prefix, this posts to commitInvoice, so each subscription submits again.
     */
    @POST("/app/api/wz/multiFission/income/commitInvoice")
    Observable<ResultBean> getMultiFissionIncomeCommitInvoice(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/myEquity")
    Observable<ResultBean> getMultiFissionMyEquity(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/fans")
    Observable<ResultBean> getMultiFissionMyFans(@Body Map<String, Object> params);

    /**
     * The profit methods use "/multiFission/profit/" while the income methods above use
     * "/multiFission/income/".
     */
    @POST("/app/api/wz/multiFission/profit/detail")
    Observable<ResultBean> getMultiFissionMyIncomeDetail(@Body Map<String, Object> params);

    /**
     * There are two withdrawDetail endpoints: this one under the multiFission service and the next
     * under the user service. Choosing the method chooses which one is called.
     */
    @POST("/app/api/wz/multiFission/withdraw/withdrawDetail")
    Observable<ResultBean> getMultiFissionWithdrawDetail(@Body Map<String, Object> params);

    /**
     * Same final segment as the method above, but under "/user/api/wz/user/withdraw/".
     */
    @POST("/user/api/wz/user/withdraw/withdrawDetail")
    Observable<ResultBean> getMultiFissionIncomeWithdrawDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/profit/summary")
    Observable<ResultBean> getMultiFissionMyIncome(@Body Map<String, Object> params);

    /**
     * Overrides a CoreService declaration, like the deregistration call higher up.
     */
    @Override
    @POST("/user/api/wz/user/cancel-deregistration")
    Observable<ResultBean> cancelDeregistration(@Body Map<String, Object> params);

    /**
     * Also declared in CoreService, so its signature must stay in step with that interface.
     */
    @Override
    @POST("/user/api/wz/user/status/check")
    Observable<ResultBean> getLogoffStatus(@Body Map<String, Object> params);

    /**
     * Returns the profit day statistics; getIncomeDayStat above posts to the income dayStat path
     * instead.
     */
    @POST("/app/api/wz/multiFission/profit/dayStat")
    Observable<ResultBean> getMultiFissionMyIncomeDayStat(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/otherTeamNew")
    Observable<ResultBean> getMultiFissionOtherTeamNew(@Body Map<String, Object> params);

    /**
     * Reads the wallet from the multiFission withdraw prefix that fissionWithdraw below also posts
     * to.
     */
    @POST("/app/api/wz/multiFission/withdraw/myWallet")
    Observable<ResultBean> getMultiFissionWithdrawMyWallet(@Body Map<String, Object> params);

    /**
     * These three use "/app/api/wz/fission/", a different prefix from the multiFission group.
     */
    @POST("/app/api/wz/fission/prenticeList")
    Observable<ResultBean> getNewerList(@Body Map<String, Object> params);

    @POST("/app/api/wz/fission/teamRewardList")
    Observable<ResultBean> getTeamRewardList(@Body Map<String, Object> params);

    @POST("/app/api/wz/fission/teamMemberList")
    Observable<ResultBean> getTeamMemberList(@Body Map<String, Object> params);

    /**
     * Posts to the multiFission withdraw apply path; the general withdrawal method earlier posts
     * to "/user/api/wz/user/withdraw/apply" instead.
     */
    @POST("/app/api/wz/multiFission/withdraw/apply")
    Observable<ResultBean> fissionWithdraw(@Body Map<String, Object> params);

    /**
     * The school methods use "/app/api/jw/school/", with jw in place of the wz segment used
     * elsewhere.
     */
    @POST("/app/api/jw/school/homePage")
    Observable<ResultBean> getSchoolTab(@Body Map<String, Object> params);

    @POST("/app/api/jw/school/list")
    Observable<ResultBean> getSchoolLesson(@Body Map<String, Object> params);

    /**
     * Despite its name, this posts to the click path, so each subscription sends one more click to
     * the server.
     */
    @POST("/app/api/jw/school/click")
    Observable<ResultBean> getStudyTimes(@Body Map<String, Object> params);

    /**
     * The short-video methods sit directly under "/app/api/short/video/", without the wz segment.
     */
    @POST("/app/api/short/video/categoryList")
    Observable<ResultBean> getShortVideoCategoryList(@Body Map<String, Object> params);

    @POST("/app/api/short/video/detailInfoList")
    Observable<ResultBean> getShortVideoList(@Body Map<String, Object> params);

    @POST("/app/api/short/video/report")
    Observable<ResultBean> shortVideoReport(@Body Map<String, Object> params);

    /**
     * Lives under "/app/api/invite/rank/", outside the wz segment used by the inviteAct methods
     * above.
     */
    @POST("/app/api/invite/rank/cfg")
    Observable<ResultBean> getRankCfg(@Body Map<String, Object> params);

    /**
     * Like every method here, the call is made only when the returned Observable is subscribed.
     */
    @POST("/user/api/wz/user/homePage-pop")
    Observable<ResultBean> homePagePop(@Body Map<String, Object> params);

    /**
     * Sends the close signal once per subscription; calling this method without subscribing sends
     * nothing.
     */
    @POST("/user/api/wz/user/closeNewUserPop")
    Observable<ResultBean> closeNewUserPop(@Body Map<String, Object> params);
}
