/*
 * Decides whether to show a recommended-app dialog after a task reward, and makes the server calls
 * that decision needs. recAppCfg loads the recommend config into the shared cfgBean field and, on
 * a failed request, retries through RxTimerUtils. showDialog is the entry point: guide rewards go
 * straight to the daily pop limit in isShowDialog, while other calls first fetch the app list and
 * stop if it is empty. show then applies the click cap, the reward cap and the ad-revenue signals
 * before queueing one of two dialogs. Every exit reports through OnRecDialogCallback, where true
 * means nothing was started and false means the user chose to start a recommendation.
 */
package com.hz.wzsdk.core.bll;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.RecommendedGuideDialog;
import com.hz.wzsdk.core.ui.dialog.RecommendedNodesDialog;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * A process-wide singleton reached through ManagerClassHolder, so the config, the dialog
 * references and the timer are shared by every caller.
 */
public class RecommendManager {
    /**
     * The interval timer started by updateAppList; destroyTimer cancels it and clears the field.
     */
    private RxTimerUtils timerUtils;

    public static RecommendManager getInstance() {
        return ManagerClassHolder.instance;
    }

    //此处是单例类的经典写法

    private RecommendManager(){

    }

    /**
     * The latest config from recAppCfg. It stays null until the first successful response, and
     * each later success replaces it. The ECPM checks read it through getInstance(), which returns
     * this same object.
     */
    public RecommendNodesCfgBean cfgBean;

    /**
     * The JVM builds instance when this holder class is first used, which happens on the first
     * getInstance() call.
     */
    public static class ManagerClassHolder {
        private static final RecommendManager instance = new RecommendManager();

        private ManagerClassHolder() {
        }
    }

    /**
     * Runs recAppCfg once more after a 10000 delay. It is called only from recAppCfg's onFail, so
     * each failure schedules a new attempt and no count of attempts is kept.
     */
    private void  retryAppCfg(){
        RxTimerUtils.get().timer(10000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                recAppCfg();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void  getData(){
        recAppCfg();
    }

    /**
     * Fetches the config. When the response has no error flag, it stores the result in cfgBean and
     * copies its clickNum into today's "clickPopopDownload" value, which show compares with
     * popupMaxClickNum. A response with the error flag set leaves cfgBean as it was and schedules
     * no retry; only onFail retries.
     */
    public void recAppCfg() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if(!resultBean.getError()) {
                    cfgBean = resultBean.getJavaBean(RecommendNodesCfgBean.class);
                    if (cfgBean != null) {
                        TodaySpUtils.putInt("clickPopopDownload",cfgBean.getClickNum());
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                retryAppCfg();

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };

        // The observer is built on the calling thread, while the request itself is built and
        // executed on the TaskManager pool.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).recAppCfg(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }

    /**
     * Fetches the recommended app list and passes it to callback. The callback gets the parsed
     * bean on success, and null when the response has the error flag or the request fails; a
     * failure also toasts the error message. A null callback drops the result.
     */
    public void recAppList(OnRecommendCallback callback) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if(!resultBean.getError()){
                    RecommendNodesBean bean = resultBean.getJavaBean(RecommendNodesBean.class);
                    if (callback != null ) {
                        callback.onResult(bean);
                    }
                }else{
                    if (callback != null ) {
                        callback.onResult(null);
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                ToastUtils.toast(errorMessage);
                if (callback != null ) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).recAppList(HttpParamsUtil .getHttpParams(null)), commonObserver);
            }
        });
    }

    /**
     * Reports an action on a recommended app. The five arguments go into a map that HttpParamsUtil
     * turns into request parameters, and the observer does nothing beyond its base class.
     * isShowDialog sends id 0 with actionType 5 and this app's own version and package name.
     */
    public void recAppReport(final int recAppId, final int recAppVersionCode,final String recAppVersionName, final int actionType,final String recAppPackageName) {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("recAppId", recAppId);
                map.put("recAppVersionCode", recAppVersionCode);
                map.put("recAppVersionName", recAppVersionName);
                map.put("actionType", actionType);
                map.put("recAppPackageName", recAppPackageName);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).recAppReport(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Stops the timer from updateAppList. The field is nulled afterwards, so a second call does
     * nothing.
     */
    public void destroyTimer(){
        if (timerUtils!=null){
            timerUtils.cancel();
            timerUtils = null;
        }
    }

    public interface OnRecommendCallback {
         void onResult(RecommendNodesBean bean);
    }

    /**
     * The last dialog of each kind. show keeps them so it can return early while the previous
     * dialog of the same kind is still on screen.
     */
    private RecommendedNodesDialog dialog;
    private RecommendedGuideDialog guideDialog;

    /**
     * Shows at most one dialog of each kind. The click cap applies only when popupMaxClickNum is
     * above 0. For example, with a cap of 5, either a config clickNum of 5 or today's stored
     * "clickPopopDownload" of 5 ends here with true.
     */
    private void show(Activity activity, BonusResultBean bean, int pageType, boolean isShowGuide,OnRecDialogCallback recDialogCallback) {
        //单日推荐点击数大于最大点击上限
        if(cfgBean!=null&&cfgBean.getPopupMaxClickNum()>0
                &&(cfgBean.getClickNum()>=cfgBean.getPopupMaxClickNum()
                ||TodaySpUtils.getInt("clickPopopDownload",0)>=cfgBean.getPopupMaxClickNum())){
            LogUtils.d("单日推荐点击数大于最大点击上限");
            if (recDialogCallback != null) {
                recDialogCallback.recDismissCallback(true);
            }
            return;
        }

        // Every check is called here for the log and again in the condition below, so each ECPM
        // string is parsed twice per call.
        LogUtils.d("---任务奖励：" + isTaskReward(bean) +
                         "---激励平均ecpm：" + rewardEcpm() +
                         "---全屏平均ecpm：" + fullEcpm() +
                         "---单日观看视频数过高触发：" + isShowAdNumMax()+
                         "---banner广告ecpm平均值："+bannerEcpm()+
                         "---信息流广告ecpm平均值："+infoFlowEcpm()+
                         "---插屏广告ecpm平均值："+interstitialEcpm()+
                        "---广告主限制全屏："+isProvidersLimitAll());
        // isTaskReward must hold and at least one ad signal must be true. When cfgBean is null,
        // isTaskReward is true but every ECPM check and isShowAdNumMax return false, so only
        // isProvidersLimitAll can open a dialog.
        if (isTaskReward(bean) && (rewardEcpm() || fullEcpm() || isShowAdNumMax()||bannerEcpm()||interstitialEcpm()||infoFlowEcpm()||isProvidersLimitAll()) ) {

            if (!isShowGuide) {
                // If a normal dialog is already showing, this returns without calling the
                // callback.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new RecommendedNodesDialog(activity, bean, pageType);
                //将dialog加入队列统一管理
                DialogQueueManager.INSTANCE.addTask(activity,dialog);
                // The listener is set after addTask. Both actions report to the callback before
                // dismissing: dismiss sends true and startRecommend sends false.
                dialog.setStatusListener(new RecommendedNodesDialog.StatusListener() {
                    @Override
                    public void dismiss() {
                        if (recDialogCallback != null) {
                            recDialogCallback.recDismissCallback(true);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void startRecommend() {
                        if (recDialogCallback != null) {
                            recDialogCallback.recDismissCallback(false);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // The guide path mirrors the normal path but uses RecommendedGuideDialog and its
                // own field, so one dialog of each kind can exist at the same time.
                if (guideDialog != null && guideDialog.isShowing()) {
                    return;
                }
                guideDialog = new RecommendedGuideDialog(activity, bean, pageType);
                //将dialog加入队列统一管理
                DialogQueueManager.INSTANCE.addTask(activity,guideDialog);
                guideDialog.setStatusListener(new RecommendedGuideDialog.StatusListener() {
                    @Override
                    public void dismiss() {
                        if (recDialogCallback != null) {
                            recDialogCallback.recDismissCallback(true);
                        }
                        guideDialog.dismiss();
                    }

                    @Override
                    public void startRecommend() {
                        if (recDialogCallback != null) {
                            recDialogCallback.recDismissCallback(false);
                        }
                        guideDialog.dismiss();
                    }
                });
            }
        } else {
            // Either the reward is above the cap or no signal holds, so the callback gets true and
            // the caller carries on without a dialog.
            if (recDialogCallback != null) {
                recDialogCallback.recDismissCallback(true);
            }
        }
    }

    /**
     * Returns false only when taskReward is above 0 and the shown reward exceeds it. For example,
     * with taskReward 100, a showRewardAmount of 150 gives false and 100 gives true. A null config
     * or bean gives true.
     */
    private boolean isTaskReward(BonusResultBean bean) {
        if (cfgBean == null || bean == null) {
            return true;
        }

        if (cfgBean.getTaskReward() > 0) {
            if (bean.getShowRewardAmount() > cfgBean.getTaskReward()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when taskAmountReduceRate is above 0 and the bean's real rate is at or below it.
     * For example, with a config of 30, a real rate of 30 gives true and 31 gives false. A null
     * bean or config gives false.
     */
    public boolean isRewardlower(BonusResultBean bean) {
        if (bean == null || cfgBean == null) {
            return false;
        }
        if (cfgBean.getTaskAmountReduceRate() > 0 && bean.getTaskAmountReduceRateReal() <= cfgBean.getTaskAmountReduceRate()) {
            return true;
        }
        return false;
    }

    /**
     * Works like isRewardlower, but uses the estimate reduce rate from the config and from the
     * bean.
     */
    public boolean isRatiolower(BonusResultBean bean) {
        if (bean == null || cfgBean == null) {
            return false;
        }
        if (cfgBean.getTaskEstimateReduceRate() > 0 && bean.getTaskEstimateReduceRateReal() <= cfgBean.getTaskEstimateReduceRate()) {
            return true;
        }
        return false;
    }

    /**
     * 激励视频平均ecpm
     *
     * @return
     */
    public boolean rewardEcpm() {
        // Today's value is expected as entries that each end in ";", for example "12.5;8;10;". An
        // empty string, or one without a trailing ";", returns false.
        String rewardEcpm = TodaySpUtils.getString("rewardEcpm", "");

        RecommendNodesCfgBean cfgBean = getInstance().cfgBean;
        if (cfgBean != null && !TextUtils.isEmpty(rewardEcpm) && rewardEcpm.endsWith(";")) {
            // Removing the trailing ";" before splitting keeps split from producing an empty last
            // entry, so "12.5;8;10;" gives three entries.
            String array[] = rewardEcpm.substring(0, rewardEcpm.length() - 1).split(";");

            // Only the first checkVideoNum entries, in stored order, are averaged. A count of zero
            // or less skips the check, since divide would get a zero divisor and BigDecimal would
            // throw ArithmeticException. A non-numeric entry makes parseDouble throw
            // NumberFormatException.
            if (cfgBean.getCheckVideoNum() > 0 && array.length >= cfgBean.getCheckVideoNum() && cfgBean.getAvgVideoEcpm() > 0) {
                double countRewardEcpm = 0;
                for (int i = 0; i < cfgBean.getCheckVideoNum(); i++) {
                    countRewardEcpm += Double.parseDouble(array[i]);
                }
                LogUtils.d("激励ecpm countRewardEcpm:" + countRewardEcpm);
                // For example, with checkVideoNum 2 and entries 12.5 and 8, the sum is 20.5 and
                // the average is 10.25. The result is true when avgVideoEcpm is 10.25 or more.
                double avRewardEcpm = divide(countRewardEcpm, cfgBean.getCheckVideoNum(), 2);
                LogUtils.d("激励ecpm avRewardEcpm:" + avRewardEcpm);

                if (avRewardEcpm <= cfgBean.getAvgVideoEcpm()) {
                    return true;
                }
            }
         }
        return false;
    }

    /**
     * 全屏平均ecpm
     *
     * @return
     */
    public boolean fullEcpm() {
        // Uses the same averaging as rewardEcpm over the "fullEcpm" key, with checkFullVideoNum
        // and avgFullVideoEcpm. The zero-count guard and the parse rules are the same.
        String screenEcpm = TodaySpUtils.getString("fullEcpm", "");
        RecommendNodesCfgBean cfgBean = getInstance().cfgBean;
        if (cfgBean != null && !TextUtils.isEmpty(screenEcpm) && screenEcpm.endsWith(";")) {
            String array[] = screenEcpm.substring(0, screenEcpm.length() - 1).split(";");
            if (cfgBean.getCheckFullVideoNum() > 0 && array.length >= cfgBean.getCheckFullVideoNum() && cfgBean.getAvgFullVideoEcpm() > 0) {
                double countFullEcpm = 0;
                for (int i = 0; i < cfgBean.getCheckFullVideoNum(); i++) {
                    countFullEcpm += Double.parseDouble(array[i]);
                }
                LogUtils.d("全屏ecpm countFullEcpm:" + countFullEcpm);
                // For example, with checkFullVideoNum 3 and entries "4;5;9;", the sum is 18 and
                // the average is 6.00, which counts as low when avgFullVideoEcpm is at least 6.
                double avFullEcpm = divide(countFullEcpm, cfgBean.getCheckFullVideoNum(), 2);
                LogUtils.d("全屏ecpm avFullEcpm:" + avFullEcpm);

                if (avFullEcpm <= cfgBean.getAvgFullVideoEcpm()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Banner广告平均ecpm
     *
     * @return
     */
    public boolean bannerEcpm() {
        // Uses the same averaging over the "bannerEcpm" key, with checkBannerNum and
        // avgBannerEcpm. Only the first checkBannerNum entries count, so extra entries past that
        // point are ignored.
        double countBannerEcpm = 0;
        String bannerEcpm = TodaySpUtils.getString("bannerEcpm", "");
        RecommendNodesCfgBean cfgBean = getInstance().cfgBean;
        if (cfgBean != null && !TextUtils.isEmpty(bannerEcpm) && bannerEcpm.endsWith(";")) {
            String array[] = bannerEcpm.substring(0, bannerEcpm.length() - 1).split(";");
            if (cfgBean.getCheckBannerNum() > 0 && array.length >= cfgBean.getCheckBannerNum() && cfgBean.getAvgBannerEcpm() > 0) {
                for (int i = 0; i < cfgBean.getCheckBannerNum(); i++) {
                    countBannerEcpm += Double.parseDouble(array[i]);
                }
                LogUtils.d("bannerEcpm banner计数:" + countBannerEcpm);
                double avgBannerEcpm = divide(countBannerEcpm, cfgBean.getCheckBannerNum(), 2);
                LogUtils.d("bannerEcpm 平均" + avgBannerEcpm);
                if (avgBannerEcpm <= cfgBean.getAvgBannerEcpm()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 信息流平均ecpm
     *
     * @return
     */
    public boolean infoFlowEcpm() {
        // Uses the same averaging over the "infoFlowEcpm" key, with checkFeedNum and avgFeedEcpm.
        // A checkFeedNum larger than the number of stored entries returns false.
        double countInfoFlowEcpm = 0;
        String flowEcpm = TodaySpUtils.getString("infoFlowEcpm", "");
        RecommendNodesCfgBean cfgBean = getInstance().cfgBean;
        if (cfgBean != null && !TextUtils.isEmpty(flowEcpm) && flowEcpm.endsWith(";")) {
            String array[] = flowEcpm.substring(0, flowEcpm.length() - 1).split(";");
            if (cfgBean.getCheckFeedNum() > 0 && array.length >= cfgBean.getCheckFeedNum() && cfgBean.getAvgFeedEcpm() > 0) {
                for (int i = 0; i < cfgBean.getCheckFeedNum(); i++) {
                    countInfoFlowEcpm += Double.parseDouble(array[i]);
                }
                LogUtils.d("信息流Ecpm countInfoFlowEcpm:" + countInfoFlowEcpm);
                double avgBannerEcpm = divide(countInfoFlowEcpm, cfgBean.getCheckFeedNum(), 2);
                LogUtils.d("信息流Ecpm avgBannerEcpm" + avgBannerEcpm);
                if (avgBannerEcpm <= cfgBean.getAvgFeedEcpm()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 插屏平均ecpm
     *
     * @return
     */
    public boolean interstitialEcpm() {
        double countInterstitialEcpm = 0;
        // The key starts with a capital I. Keys are case-sensitive, so the value must be stored
        // under exactly this name for the check to see it.
        String interstitialEcpm = TodaySpUtils.getString("InterstitialEcpm", "");
        RecommendNodesCfgBean cfgBean = getInstance().cfgBean;
        if (cfgBean != null && !TextUtils.isEmpty(interstitialEcpm) && interstitialEcpm.endsWith(";")) {
            String array[] = interstitialEcpm.substring(0, interstitialEcpm.length() - 1).split(";");
            // Uses the same rule as the other ECPM checks: a positive count, enough entries and a
            // positive configured average.
            if (cfgBean.getCheckInterstitialNum() > 0 && array.length >= cfgBean.getCheckInterstitialNum() && cfgBean.getAvgInterstitialEcpm() > 0) {
                for (int i = 0; i < cfgBean.getCheckInterstitialNum(); i++) {
                    countInterstitialEcpm += Double.parseDouble(array[i]);
                }
                LogUtils.d("bannerEcpm banner计数:" + countInterstitialEcpm);
                double avgInterstitialEcpm = divide(countInterstitialEcpm, cfgBean.getCheckInterstitialNum(), 2);
                LogUtils.d("bannerEcpm 平均" + avgInterstitialEcpm);
                if (avgInterstitialEcpm <= cfgBean.getAvgInterstitialEcpm()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 单日观看激励视频数过大触发
     *
     * @return
     */
    public boolean isShowAdNumMax() {
        // True when today's "watchAdNumSp" count reaches watchAdNum; for example, a cap of 20 with
        // 20 watched gives true. A cap of 0 or less, or a null config, gives false.
        if (cfgBean != null && cfgBean.getWatchAdNum() > 0) {
            int num = TodaySpUtils.getInt("watchAdNumSp", 0);
            LogUtils.d("单日观看激励视频数：" + num + "----配置数：" + cfgBean.getWatchAdNum());
            if (num >= cfgBean.getWatchAdNum()) {
                return true;
            }
        }
        return false;
    }
    /**
     * 广告主限制全屏
     *
     * @return
     */
    public boolean isProvidersLimitAll() {
       return JwRiskManager.getInstance().getLimitAll();

    }

    /**
     * Divides in BigDecimal to scale decimals, rounding half-down, so an exact tie rounds toward
     * zero. For example, divide(30.25, 2, 2) gives 15.125, which rounds to 15.12, while 15.126
     * would round to 15.13. A b of zero throws ArithmeticException.
     */
    public double divide(double a, double b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal _a = BigDecimal.valueOf(a);
        BigDecimal _b = BigDecimal.valueOf(b);
        return _a.divide(_b, scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }
    
    private OnRecDialogCallback mListener;

    /**
     * Stores the callback and returns the singleton so calls can be chained. The dialog flow in
     * this class takes its callback as a parameter instead.
     */
    public RecommendManager setCallBack(OnRecDialogCallback recDialogCallback) {
        mListener = recDialogCallback;
        return RecommendManager.getInstance();
    }

    /**
     * When isGuide is 1, the list fetch is skipped. Otherwise recAppList runs first, and a null or
     * empty list ends with true. A null bean takes the list path, which is how the updateAppList
     * timer calls this.
     */
    public void showDialog (Activity activity, BonusResultBean bean, int pageType,OnRecDialogCallback recDialogCallback){
        if (bean != null && bean.getIsGuide() == 1) {
            isShowDialog(activity, bean, pageType,true, recDialogCallback);
        } else {
            recAppList(new OnRecommendCallback() {
                @Override
                public void onResult(RecommendNodesBean noticeBean) {
                    if (noticeBean != null && noticeBean.getList() != null && noticeBean.getList().size() > 0) {
                        isShowDialog(activity, bean, pageType,false, recDialogCallback);
                    } else {
                        if (recDialogCallback != null) {
                            recDialogCallback.recDismissCallback(true);
                        }
                    }
                }
            });
        }
    }
    /**
     * The daily pop limit. It is 3 until the dynamic config gives a positive limitnum, and it then
     * keeps the last positive value even if later configs leave limitnum out.
     */
    private int popNum = 3;
    //判断今日弹窗次数
    private void isShowDialog (Activity activity, BonusResultBean bean, int pageType,boolean isShowGuide,OnRecDialogCallback recDialogCallback){
        //弹窗次数
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig != null && newDynamicConfig.getPopapp() != null && newDynamicConfig.getPopapp().getPopUpWindow()!=null && newDynamicConfig.getPopapp().getPopUpWindow().getLimitnum() > 0) {
            popNum =newDynamicConfig.getPopapp().getPopUpWindow().getLimitnum();
        }

        // With popNum 3, a stored count of 0 to 2 goes on to show, and a count of 3 or more ends
        // with true and sends an action-5 report.
        int showNum = TodaySpUtils.getInt("limitnum", 0);
        LogUtils.d("今日已显示次数:"+showNum+"---配置次数："+popNum);
        if (showNum < popNum){
            show(activity, bean, pageType, isShowGuide,recDialogCallback);
        }else{
            if (recDialogCallback != null) {
                recDialogCallback.recDismissCallback(true);
            }

            RecommendManager.getInstance().recAppReport(0, HZParameter.getAppVersionCode(), HZParameter.getAppVersionName(), 5, AppUtils.getAppPackageName(activity));
        }
    }

    //更新推荐dialog列表
    public void updateAppList(Activity activity){
        // Starts a repeating timer at the configured intervaltime when that value is above 0.
        // Without a positive interval, nothing is scheduled.
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (config != null && config.getPopapp() != null && config.getPopapp().getPopUpWindow()!=null && config.getPopapp().getPopUpWindow().getIntervaltime() > 0){
           long time  = config.getPopapp().getPopUpWindow().getIntervaltime();
            LogUtils.d("高价值产品列表间隔N秒推一次时间："+time);
            timerUtils = new RxTimerUtils();
            timerUtils.interval(time, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    // The null bean sends this down the list path of showDialog. isTaskReward is
                    // true for a null bean, so only the pop limit, the click cap and the ad
                    // signals decide the outcome.
                    showDialog(activity,null,0,null);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * isDismiss is true when no dialog was shown or the user closed it, and false when the user
     * pressed start on a recommendation.
     */
    public interface OnRecDialogCallback {
        void recDismissCallback(boolean isDismiss);
    }

    public long lastCloseRecommend;

}
