/*
 * Declares the HTTP API that Retrofit turns into a client at runtime. Every method is a POST to a
 * fixed path and returns an RxJava 2 Observable that emits the response body converted to
 * ResultBean. All but two methods send a String-to-Object map as the JSON or form body, so the
 * fields each route expects are set only by callers and the server, not by any type here. The
 * interface holds no state. Nothing goes over the network until a returned Observable is
 * subscribed, and each subscription sends its own request.
 */
package com.hz.wzsdk.core.httpservice;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * desc   :  接口服务
 */

public interface CoreService {

    /**
     * Every path in this interface starts with a slash, so Retrofit resolves it against the host
     * of the base URL and drops any path the base URL has. For example, a base URL whose path is
     * /v1/ yields a request to /user/api/wz/user/exc-gold, not /v1/user/api/wz/user/exc-gold. A
     * null map is rejected by Retrofit with IllegalArgumentException; it is never sent as an empty
     * body.
     */
    @POST("/user/api/wz/user/exc-gold")
    Observable<ResultBean> exchangeGold(
            @Body Map<String, Object> map);

    /**
     * The Observable is cold. Subscribing twice, for example after a retry operator resubscribes,
     * posts this route twice.
     */
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> getSmsVerificationCode(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/check")
    Observable<ResultBean> userCheck(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/sms-register")
    Observable<ResultBean> userRegister(
            @Body Map<String, Object> map);

    /**
     * The Java name and the route differ. The server sees only the path string, so renaming the
     * method changes nothing on the wire, while editing the path does.
     */
    @POST("/user/api/wz/user/onekey-register")
    Observable<ResultBean> phoneVerifyLogin(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/push-regId")
    Observable<ResultBean> pushRegId(
            @Body Map<String, Object> map);

    /**
     * With the RxJava 2 call adapter, the Observable emits at most one ResultBean and then
     * completes. A non-2xx HTTP status arrives as onError with an HttpException instead of as a
     * ResultBean, so callers that only read ResultBean fields never see those failures.
     */
    @POST("/user/api/wz/user/user-info")
    Observable<ResultBean> getUserInfo(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/im-report")
    Observable<ResultBean> imReport(
            @Body Map<String, Object> map);


    /**
     * The v2 segment is part of the literal route. Moving to another version means editing this
     * annotation string, not passing a value in the map.
     */
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> getDiscoverList(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/eid/certification")
    Observable<ResultBean> certification(
            @Body Map<String, Object> map);

    /**
     * Posts to the same path as checkAccount further down. For equal maps the two methods produce
     * identical requests and differ only in name.
     */
    @POST("/user/api/wz/user/status/check")
    Observable<ResultBean> getLogoffStatus(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/user/check-wx-bind")
    Observable<ResultBean> checkDeviceBind(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/wx-bind")
    Observable<ResultBean> bindWechat(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/user/cancel-deregistration")
    Observable<ResultBean> cancelDeregistration(
            @Body Map<String, Object> map);

    /**
     * Posts to deregistration, the route that cancelDeregistration's cancel-deregistration path
     * mirrors. Both take only a map, so the interface does not tie the two together.
     */
    @POST("/user/api/wz/user/deregistration")
    Observable<ResultBean> unregister(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/eid/isCertification")
    Observable<ResultBean> isRealName(
            @Body Map<String, Object> map);

    /**
     * Retrofit sends paths verbatim and case-sensitively. Spellings such as eid/verifie here and
     * eid/queryVerifie below must match the server exactly, and correcting them would change the
     * route.
     */
    @POST("/user/api/wz/user/eid/verifie")
    Observable<ResultBean> wxRealName(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/user/eid/queryVerifie")
    Observable<ResultBean> wxRealNameInfo(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/user/logout")
    Observable<ResultBean> logout(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/msgSplash/cfg")
    Observable<ResultBean> getSplashNotice(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/user/msg/no-read-count")
    Observable<ResultBean> getMessagePoint(
            @Body Map<String, Object> map);

    /**
     * Shares the msgSplash prefix with getSplashNotice. That method reads the cfg route, and this
     * one posts to the stat route.
     */
    @POST("/user/api/wz/user/msgSplash/stat")
    Observable<ResultBean> reportNoticeStat(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/wechat/unbind/check")
    Observable<ResultBean> checkWechat(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/wechat/unbind")
    Observable<ResultBean> unbind(
            @Body Map<String, Object> map);


    /**
     * Third route under wechat/unbind, next to checkWechat and unbind. The interface enforces no
     * order among the three; any sequencing lives in the callers.
     */
    @POST("/user/api/wz/wechat/unbind/validatePhone")
    Observable<ResultBean> validateWechatPhone(
            @Body Map<String, Object> map);


    /**
     * From here, many routes use the /app prefix instead of /user. Because every path is absolute,
     * both prefixes go to the same host taken from the base URL.
     */
    @POST("/app/api/wz/cfg")
    Observable<ResultBean> getWzCommonConfig(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> getWithdrawalConfig(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/app/detail")
    Observable<ResultBean> getAppTaskDetail(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/task/report")
    Observable<ResultBean> reportReward(
            @Body Map<String, Object> map);


    /**
     * Unlike getWithdrawalConfig, which sits under /app, the withdraw apply route lives under
     * /user/api/wz/user.
     */
    @POST("/user/api/wz/user/withdraw/apply")
    Observable<ResultBean> withdrawal(
            @Body Map<String, Object> map);


    /**
     * The v3 in this path is fixed in the string, separate from the v2 and v4 segments used by
     * other routes.
     */
    @POST("/app/api/wz/app/v3/cfg")
    Observable<ResultBean> getDynamicCfg(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/recApp/report")
    Observable<ResultBean> recAppReport(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/recApp/list")
    Observable<ResultBean> recAppList(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/recApp/cfg")
    Observable<ResultBean> recAppCfg(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/newer/cfg")
    Observable<ResultBean> newerCfg(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> newerWithdrawal(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/app/app_logout")
    Observable<ResultBean> getExitTip(
            @Body Map<String, Object> map);

    /**
     * The recApp family (report, list, cfg, matrix) shares one prefix. Each is an independent POST
     * with its own map.
     */
    @POST("/app/api/wz/recApp/matrix")
    Observable<ResultBean> recAppMatrix(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/blackUser/black-info")
    Observable<ResultBean> getBlackInfo(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/whiteUser/white-info")
    Observable<ResultBean> getWhiteInfo(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/core/group/report")
    Observable<ResultBean> reportCoreUser(
            @Body Map<String, Object> map);

    /**
     * Pairs with reportCoreUser under core/group. Since the interface keeps nothing between calls,
     * data from the report call must be put into this call's map by the caller if the server needs
     * it.
     */
    @POST("/user/api/wz/core/group/check")
    Observable<ResultBean> checkShowCoreDialog(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/v4/sign/config")
    Observable<ResultBean> getSignConfig(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/v4/sign/get-reward")
    Observable<ResultBean> receiveSignReward(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/v4/sign/changeTask")
    Observable<ResultBean> signChangeTask(
            @Body Map<String, Object> map);

    /**
     * signChangeTask and signSubmitChange are separate POSTs. Any value the second needs from the
     * first has to be copied into its map by the caller.
     */
    @POST("/app/api/wz/v4/sign/submitChange")
    Observable<ResultBean> signSubmitChange(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/inviteAct/cfg")
    Observable<ResultBean> getInviteActConfig(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/novelGift/cfg")
    Observable<ResultBean> getNovelGiftCfg(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/novelGift/record")
    Observable<ResultBean> getNovelGiftRecord(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/gameGift/record")
    Observable<ResultBean> getGameGiftRecord(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/gameGift/cfg")
    Observable<ResultBean> getGameGiftConfig(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/single/activity/fake")
    Observable<ResultBean> singleActivityReward(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/single/activity/check")
    Observable<ResultBean> checkSingleActivity(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/brushReport/bannerTime")
    Observable<ResultBean> reportBannerStayTime(
            @Body Map<String, Object> map);


    /**
     * Both inviteAct page routes, page-apprentice here and page-returnUser below, use hyphens and
     * mixed case exactly as written, so they must be kept as written.
     */
    @POST("/app/api/wz/activity/inviteAct/page-apprentice")
    Observable<ResultBean> getPageApprentice(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/inviteAct/page-returnUser")
    Observable<ResultBean> getPageReturnUser(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/antiFraudCfg")
    Observable<ResultBean> antiFraudCfg(@Body Map<String, Object> map);


    @POST("/app/api/wz/activity/newer/float-cfg")
    Observable<ResultBean> getNewerFloatCfg(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/enter/list")
    Observable<ResultBean> funcEntry(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/enter/moreList")
    Observable<ResultBean> funcMoreEntry(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/rewardMore/cfg")
    Observable<ResultBean> getRewardMoreCfg(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/rewardMore/record")
    Observable<ResultBean> getRewardMoreRecord(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/rewardMore/taskList")
    Observable<ResultBean> getAppEarnTaskList(
            @Body Map<String, Object> map);


    /**
     * The only route under /ch/api/ch. It is still sent to the base URL's host, like every other
     * route here.
     */
    @POST("/ch/api/ch/mark/check")
    Observable<ResultBean> getAppChannel(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/query/diversionConfig")
    Observable<ResultBean> getInterCeptProduct(
            @Body Map<String, Object> map);


    /**
     * Unlike most routes, this path has no /api segment after /user, so it must not be grouped
     * with the /user/api routes when paths are rebuilt.
     */
    @POST("/user/invitePdd/get/cfg")
    Observable<ResultBean> kanYiDaoCfg(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/upgrade/stat")
    Observable<ResultBean> upgrateStat(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/value/reward-info")
    Observable<ResultBean> getRedRewardInfo(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/value/get-reward")
    Observable<ResultBean> getRedReward(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/value/reward-notice")
    Observable<ResultBean> rewardNotice(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> getMoreSignList(
            @Body Map<String, Object> map);

    /**
     * Distinct from getWzCommonConfig, which posts to /app/api/wz/cfg. The two names look alike,
     * but their routes are different.
     */
    @POST("/app/api/wz/commonCfg")
    Observable<ResultBean> commonCfg(@Body Map<String, Object> map);

    @POST("/app/api/wz/float/ball/cfg")
    Observable<ResultBean> getRedBallCfg(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/ipAnalysis/list")
    Observable<ResultBean> getAdNetIps(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/ipAnalysis/stat")
    Observable<ResultBean> reportAdNetAbnormal(
            @Body Map<String, Object> map);


    /**
     * Routes from here on start with /ad. They share the host but not the prefix with the /app and
     * /user groups.
     */
    @POST("/ad/api/wz/shareAdp/list")
    Observable<ResultBean> getSharePlacementId(
            @Body Map<String, Object> map);


    @POST("/ad/api/wz/flowPolicy/segment")
    Observable<ResultBean> flowPolicySegment(@Body Map<String, Object> map);


    @POST("/ad/api/wz/xad/put-stat")
    Observable<ResultBean> gamePushPutStat(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/yad/put-stat")
    Observable<ResultBean> taskPushPutStat(
            @Body Map<String, Object> map);


    /**
     * The userValue popup routes (check, report, getReward) are three independent calls with no
     * shared state in this interface.
     */
    @POST("/ad/api/wz/userValue/popup/check")
    Observable<ResultBean> userValueCheck(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/userValue/popup/report")
    Observable<ResultBean> userValueReport(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/userValue/popup/getReward")
    Observable<ResultBean> userValueGetReward(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/webview/cfg")
    Observable<ResultBean> webCacheCfg(@Body Map<String, Object>  map);


    /**
     * This daily route and the one below sit under /app/api/ali and /app/api/wechat, without the
     * wz segment most /app routes carry.
     */
    @POST("/app/api/ali/activity/daily")
    Observable<ResultBean> getAlipayDaily(
            @Body Map<String, Object> map);


    @POST("/app/api/wechat/activity/daily")
    Observable<ResultBean> getWechatDaily(
            @Body Map<String, Object> map);


    @POST("/ad/api/wx/article/get/cgEcpm")
    Observable<ResultBean> getCgEcpm(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/activity/crazyEarn/cfg")
    Observable<ResultBean> getAppMokoConfig(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/activity/crazyEarn/record")
    Observable<ResultBean> getAppMokoRecord(
            @Body Map<String, Object> map);


    /**
     * The crazyEarn bag routes mirror the cfg and record pair above, each with its own path.
     */
    @POST("/app/api/wz/activity/crazyEarn/bagCfg")
    Observable<ResultBean> getAppMokoBagCfg(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/activity/crazyEarn/bagRecord")
    Observable<ResultBean> getAppMokoBagRecord(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/user/device/extra")
    Observable<ResultBean> reportDeviceInfo(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/package/install")
    Observable<ResultBean> reportInstallApp(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/package/openBarrierFree")
    Observable<ResultBean> openBarrierFree(
            @Body Map<String, Object> map);


    /**
     * Message routes under /user/api/im continue below with system-message-detail,
     * getWelcomeDetail and others. They follow the same Map-body rule as the rest.
     */
    @POST("/user/api/im/user/system-message")
    Observable<ResultBean> systemMessage(
            @Body Map<String, Object> map);


    @POST("/user/api/im/user/system-message-detail")
    Observable<ResultBean> systemMessageDetail(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/adTips/cfg")
    Observable<ResultBean> getAdTips(
            @Body Map<String, Object> map);

    @POST("/user/api/im/user/getWelcomeDetail")
    Observable<ResultBean> getWelcomeDetail(
            @Body Map<String, Object> map);


    @POST("/user/api/im/user/saveWelcomeDetail")
    Observable<ResultBean> saveWelcomeDetail(
            @Body Map<String, Object> map);


    @POST("/user/api/im/user/joinGroupStudy")
    Observable<ResultBean> joinGroupStudy(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/put/stat")
    Observable<ResultBean> wzPutStat(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/app/share/cfg")
    Observable<ResultBean> wzShare(
            @Body Map<String, Object> map);


    @POST("/app/api/wz/app/share/stat")
    Observable<ResultBean> wzShareStat(
            @Body Map<String, Object> map);


    @POST("/user/api/infoAuth/detail")
    Observable<ResultBean> getInfoAuthDetail(
            @Body Map<String, Object> map);

    @POST("/user/api/infoAuth/bind")
    Observable<ResultBean> getInfoAuthBind(
            @Body Map<String, Object> map);


    @POST("/user/api/wz/cs/new/customer/cfg")
    Observable<ResultBean> customerCfg(@Body Map<String, Object> map);


    @Multipart
    @POST("/app/api/wz/multiFission/file/upload/image")
    Observable<ResultBean> getMultiFissionUploadFile(@Part MultipartBody.Part file);


    @POST("/app/api/wz/fission/cfg")
    Observable<ResultBean> getFissionCfg(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean>getNodeListConfig(
            @Body Map<String, Object> map);

    /**
     * savePath fills the {devId} segment. Retrofit URL-encodes it, so a value like a/b becomes
     * a%2Fb inside one segment instead of two. A null savePath makes Retrofit throw
     * IllegalArgumentException. The file part must name itself, as in getMultiFissionUploadFile.
     */
    @Multipart
    @POST("/user/api/file/log/upload/{devId}")
    Observable<ResultBean> uploadLog(@Path("devId") String savePath, @Part MultipartBody.Part file);

    @POST("/user/api/im/user/pushMesReport")
    Observable<ResultBean> pushMesReport(
            @Body Map<String, Object> map);

    @POST("/user/api/jw/task/query")
    Observable<ResultBean> getTaskList(
            @Body Map<String, Object> map);

    @POST("/user/api/jw/task/report")
    Observable<ResultBean> reportVideoFailReason(
            @Body Map<String, Object> map);

    /**
     * Posts to the same taskAndWithdraw/list path as getTaskAndWithdraw. For equal maps the two
     * requests cannot be told apart by the server.
     */
    @POST("/user/api/jw/task/taskAndWithdraw/list")
    Observable<ResultBean> getTotalWithdraw(
            @Body Map<String, Object> map);

    /**
     * Same route as getTotalWithdraw. Changing one path leaves the other still pointing at the old
     * route.
     */
    @POST("/user/api/jw/task/taskAndWithdraw/list")
    Observable<ResultBean> getTaskAndWithdraw(
            @Body Map<String, Object> map);

    @POST("/user/api/jw/task/taskProcessDetail")
    Observable<ResultBean> getTaskProcessDetail(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/app/contentDetail")
    Observable<ResultBean>getContentDetail(
            @Body Map<String, Object> map);


    /**
     * The redPacket routes here and below have no /api segment, unlike the /user/api/im routes
     * above them.
     */
    @POST("/user/im/redPacket/cfg")
    Observable<ResultBean>redPacketCfg(
            @Body Map<String, Object> map);

    @POST("/user/im/redPacket/send")
    Observable<ResultBean>redPacketSend(
            @Body Map<String, Object> map);

    @POST("/user/im/redPacket/detail")
    Observable<ResultBean>redPacketDetail(
            @Body Map<String, Object> map);

    @POST("/user/im/redPacket/receive")
    Observable<ResultBean>redPacketReceive(
            @Body Map<String, Object> map);

    @POST("/user/im/redPacket/report")
    Observable<ResultBean>redPacketReport(
            @Body Map<String, Object> map);

    // 查询粉丝列表
    @POST("/app/api/notice/query/fans")
    Observable<ResultBean>noticeQueryFans(
            @Body Map<String, Object> map);

    // 创建新消息
    @POST("/app/api/notice/create/msg")
    Observable<ResultBean>noticeCreateMsg(
            @Body Map<String, Object> map);

    // 上报是否已读
    @POST("/app/api/notice/report/read")
    Observable<ResultBean>noticeReportRead(
            @Body Map<String, Object> map);

    // 获取消息配置
    @POST("/app/api/notice/get/cfg/msg")
    Observable<ResultBean>noticeGetCfgMsg(
            @Body Map<String, Object> map);

    // 获取消息推送记录
    @POST("/app/api/notice/get/record/msg")
    Observable<ResultBean>noticeGetRecordMsg(
            @Body Map<String, Object> map);

    // 获取消息配置详情
    @POST("/app/api/notice/get/cfg/detail")
    Observable<ResultBean>noticeGetCfgDetail(
            @Body Map<String, Object> map);


    // 获取消息推送记录详情
    @POST("/app/api/notice/get/record/detail")
    Observable<ResultBean>noticeGetRecordDetail(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/videoRedPacket/cfg")
    Observable<ResultBean>getVideoRedPacket(
            @Body Map<String, Object> map);


    /**
     * The task/v2/list suffix appears again under /ad for getOneWithdrawTask. The prefix alone
     * decides which route is hit.
     */
    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean>getDailyOrAchieveTask(
            @Body Map<String, Object> map);

    @POST("/app/api/notice/index")
    Observable<ResultBean>getNoticeMode(
            @Body Map<String, Object> map);


    // 绑定支付宝
    @POST("/user/api/wz/ali/receiveAuthCode")
    Observable<ResultBean>bindAliPay(
            @Body Map<String, Object> map);

    /**
     * Same suffix as getDailyOrAchieveTask but under /ad instead of /app, so the two methods reach
     * different routes.
     */
    @POST("/ad/api/wz/task/v2/list")
    Observable<ResultBean>getOneWithdrawTask(
            @Body Map<String, Object> map);

    @POST("/app/api/ali/activity/dailyReport")
    Observable<ResultBean>getEveryWithDrawalReport(
            @Body Map<String, Object> map);

    /**
     * noticePushMsg, noticeGetUnPushRecord and noticeCancelPushMsg are separate POSTs under
     * /app/api/notice. Any identifier linking them must travel in the caller's maps.
     */
    @POST("/app/api/notice/push/msg")
    Observable<ResultBean>noticePushMsg(
            @Body Map<String, Object> map);

    @POST("/app/api/notice/get/unPushRecord")
    Observable<ResultBean>noticeGetUnPushRecord(
            @Body Map<String, Object> map);

    @POST("/app/api/notice/cancel/push/msg")
    Observable<ResultBean>noticeCancelPushMsg(
            @Body Map<String, Object> map);


    @POST("/ad/api/wz/pad/provider-list")
    Observable<ResultBean>getProviderList(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/pad/video-num")
    Observable<ResultBean>getVideoNum(
            @Body Map<String, Object> map);

    /**
     * Under /ad/api/adProvider, outside the wz segment used by the provider-list and video-num
     * routes just above.
     */
    @POST("/ad/api/adProvider/getList")
    Observable<ResultBean>getNetworkAdnConfig(
            @Body Map<String, Object> map);

    // 获取预加载失败是否弹框
    @POST("/app/api/wz/recApp/isShow")
    Observable<ResultBean>getAdloadFailtimes(
            @Body Map<String, Object> map);

    /**
     * The kankan routes (check, config, getReward, rewardInfo, rewardList, userRewardList) share
     * one prefix, and each takes its own map.
     */
    @POST("/ad/api/wz/kankan/check")
    Observable<ResultBean>getLookLookCheck(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/kankan/config")
    Observable<ResultBean> getLookLookConfig(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/kankan/getReward")
    Observable<ResultBean> getLookLookGetReward(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/kankan/rewardInfo")
    Observable<ResultBean> getLookLookRewardInfo(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/kankan/rewardList")
    Observable<ResultBean> getLookLookRewardList(
            @Body Map<String, Object> map);

    @POST("/ad/api/wz/kankan/userRewardList")
    Observable<ResultBean> getLookLookUserRewardList(
            @Body Map<String, Object> map);


    /**
     * Same route as getLogoffStatus. Editing this path does not update that method.
     */
    @POST("/user/api/wz/user/status/check")
    Observable<ResultBean> checkAccount(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/activity/newer/popup-cfg")
    Observable<ResultBean> getNewerPopup(
            @Body Map<String, Object> map);

     @POST("/app/api/wz/activity/newer/get-reward")
     Observable<ResultBean> getNewerReward(
             @Body Map<String, Object> map);

    /**
     * Sits next to checkDevNum under /user/api/wz/user. Both are plain map posts with no ordering
     * enforced here.
     */
    @POST("/user/api/wz/user/maxNumLogin")
    Observable<ResultBean> maxNumLogin(
            @Body Map<String, Object> map);

    // 设备最大登陆数查询
    @POST("/user/api/wz/user/checkDevNum")
    Observable<ResultBean> checkDevNum(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/app/app-pop-stat")
    Observable<ResultBean> popStat(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/user/brush/info")
    Observable<ResultBean> getBrushInfo(
            @Body Map<String, Object> map);

    @POST("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> getHotRank(
            @Body Map<String, Object> map);

    /**
     * The Java name and the recStar path differ. The server sees only the path string.
     */
    @POST("/app/api/wz/recStar/report")
    Observable<ResultBean> lookAroundReport(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/payment/bind/report")
    Observable<ResultBean> reportBind(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/deviceClear/report")
    Observable<ResultBean> reportClear(
            @Body Map<String, Object> map);

    @POST("/user/api/wz/report/play")
    Observable<ResultBean> reportPlay(
            @Body Map<String, Object> map);

    /**
     * Like every method here, whether the request runs on the subscribing thread depends on how
     * the RxJava 2 call adapter was created. With a synchronous adapter, callers must add
     * subscribeOn to keep network work off the main thread.
     */
    @POST("/app/api/wz/app/version/check")
    Observable<ResultBean> versionCheck(
            @Body Map<String, Object> map);


}
