/*
 * Runs a server-driven check before reward-video statistics are sent, using a single shared
 * instance. isNeedShowChecker posts an AdCrRequest from the thread pool. A reply with img and word
 * opens a RobotCheckDialog. A reply with sign stores it and hands it to AdBizStatManager. Any
 * other reply counts as a failed attempt and is retried, and after three attempts the statistics
 * are sent without a sign. Taps on the dialog go through requestCheck and closing goes through
 * requestCloseSign. These steps share isNeedCheck, sign, retryCount and checkDialog across pool
 * threads and the main thread.
 */
package com.hz.ad.sdk.stat;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.check.CustomProgressDialog;
import com.hz.ad.sdk.check.RobotCheckDialog;
import com.hz.ad.sdk.check.TipsDialog;
import com.hz.ad.sdk.stat.bean.AdCrInfo;
import com.hz.ad.sdk.stat.request.AdCrRequest;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;

public class AdCrManager {
    /**
     * Set true at the start of each check round and cleared once a sign arrives, the round gives
     * up, or a close request answers.
     */
    private boolean isNeedCheck = false;
    private RobotCheckDialog checkDialog;
    private static volatile AdCrManager instance;
    /**
     * Counts consecutive attempts in the current round and is reset to 0 whenever an answer ends
     * the round or opens the dialog.
     */
    private int retryCount = 0;
    /**
     * Holds the latest sign from the server and is cleared to empty when a new round starts.
     */
    private String sign;

    /**
     * Uses double-checked locking on the volatile field, so the class lock is taken only while no
     * instance exists yet.
     */
    public static AdCrManager getInstance() {
        if (instance == null) {
            synchronized (AdCrManager.class) {
                if (instance == null) {
                    instance = new AdCrManager();
                }
            }
        }
        return instance;
    }

    private AdCrManager() {
    }

    /**
     * Does nothing unless the dialog is on screen; otherwise it dismisses the dialog and reports
     * the close the same way the dialog's own close button does.
     */
    public void closeCheckDialog(final HZAdInfo hzAdInfo) {
        if (checkDialog != null && checkDialog.isShowing()) {
            checkDialog.dismiss();
            requestCloseSign(hzAdInfo);
        }
    }

    /**
     * Worked count: calls one to three raise retryCount to 1, 2 and 3 and each sends a request.
     * The fourth call raises it to 4, which is above 3, so it resets and sends the statistics
     * without a sign. A round therefore makes at most three requests.
     */
    public void isNeedShowChecker(final HZAdInfo hzAdInfo) {
        if (++retryCount > 3) {
            retryCount = 0;
            isNeedCheck = false;
            AdBizStatManager.getInstance().trySendStatInfo();
            return;
        }
        isNeedCheck = true;
        // Clearing the sign keeps getSign from returning the previous round's value while this
        // round is pending.
        sign = "";
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... o) {
                // The first query sends coordinates 0, 0 and a last argument of 0; requestCheck
                // sends real tap coordinates, and requestCloseSign sends 1 as the last argument.
                final BaseRequest request = new AdCrRequest(HZAdType.REWARD_VIDEO.indexOf(), hzAdInfo.getNetworkPlacementId(), 0, 0, hzAdInfo.getUuid(), 0);
                try {
                    request.doPost("YOUR_APP_KEY", new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) throws Throwable {
                            // 成功了
                            LogUtils.d("AdCrRequest", " response, success: " + response);
                            // An empty reply returns without changing isNeedCheck or retryCount.
                            if(TextUtils.isEmpty(response)){
                                return;
                            }
                            final AdCrInfo adCrInfo = JSON.parseObject(response, AdCrInfo.class);
                            if(adCrInfo != null){
                                // Both img and word must be non-empty to open the dialog; a reply
                                // with only one of them falls through to the sign check.
                                if(!TextUtils.isEmpty(adCrInfo.img) && !TextUtils.isEmpty(adCrInfo.word)){
                                    retryCount = 0;
                                    showCheckDialog(adCrInfo, hzAdInfo);
                                }else if(!TextUtils.isEmpty(adCrInfo.sign)){
                                    retryCount = 0;
                                    isNeedCheck = false;
                                    sign = adCrInfo.sign;
                                    AdBizStatManager.getInstance().updateCpaSign();
                                    AdBizStatManager.getInstance().trySendStatInfo(sign);
                                }else{
                                    // Re-entering isNeedShowChecker increments retryCount, so this
                                    // path is what the three-attempt limit bounds.
                                    isNeedShowChecker(hzAdInfo);
                                }
                            }else{
                                // An unparseable reply ends the round at once instead of retrying.
                                retryCount = 0;
                                isNeedCheck = false;
                                AdBizStatManager.getInstance().trySendStatInfo();
                            }
                        }
                    });
                } catch (final Throwable e) {
                    // A failed post ends the round and sends the statistics without a sign.
                    retryCount = 0;
                    isNeedCheck = false;
                    AdBizStatManager.getInstance().trySendStatInfo();
                    // 异常了
                    LogUtils.d("AdCrRequest", "[aderror] ad error response, success: " + e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the coordinates of a tap on the dialog image and either refreshes the dialog with new
     * content or finishes with a sign.
     */
    private void requestCheck(final float x, final float y, final HZAdInfo hzAdInfo) {
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... o) {
                final BaseRequest request = new AdCrRequest(HZAdType.REWARD_VIDEO.indexOf(), hzAdInfo.getNetworkPlacementId(), x, y, hzAdInfo.getUuid(), 0);
                try {
                    request.doPost("YOUR_APP_KEY", new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) throws Throwable {
                            // Dismisses the progress dialog that clickImg opened before the reply
                            // is examined; the exception path does the same.
                            CustomProgressDialog.disMissDialog();
                            // 成功了
                            LogUtils.d("AdCrRequest", " response, success: " + response);
                            if(TextUtils.isEmpty(response)){
                                return;
                            }
                            final AdCrInfo adCrInfo = JSON.parseObject(response, AdCrInfo.class);
                            if(adCrInfo != null){
                                if (!TextUtils.isEmpty(adCrInfo.img) && !TextUtils.isEmpty(adCrInfo.word)) {
                                    // If the dialog is still showing, its image and word are
                                    // swapped in place on the main thread; otherwise a new dialog
                                    // is built.
                                    if (checkDialog != null && checkDialog.isShowing()) {
                                        TaskManager.getInstance().runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                checkDialog.updateCheck(adCrInfo.img, adCrInfo.word);
                                            }
                                        });
                                    }else {
                                        showCheckDialog(adCrInfo, hzAdInfo);
                                    }
                                } else if(!TextUtils.isEmpty(adCrInfo.sign)){
                                    // Unlike the first query, this path does not reset retryCount.
                                    isNeedCheck = false;
                                    sign = adCrInfo.sign;
                                    if(checkDialog != null && checkDialog.isShowing()) {
                                        checkDialog.dismiss();
                                    }
                                    AdBizStatManager.getInstance().updateCpaSign();
                                    AdBizStatManager.getInstance().trySendStatInfo(sign);
                                    // When errorsFlag is 1, the tips dialog appears after the sign
                                    // has already been passed on.
                                    if(adCrInfo.errorsFlag == 1){
                                        // 错误太多
                                        showAlertError();
                                    }
                                }
                            }
                        }
                    });
                } catch (final Throwable e) {
                    CustomProgressDialog.disMissDialog();
                    // 异常了
                    LogUtils.d("AdCrRequest", "[aderror] ad error response, success: " + e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports a close with last argument 1. Any reply clears isNeedCheck, even an empty one. A
     * non-empty sign is forwarded. An unparseable reply sends the statistics without a sign, and a
     * parsed reply with no sign sends nothing here.
     */
    private void requestCloseSign(final HZAdInfo hzAdInfo) {
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... o) {
                final BaseRequest request = new AdCrRequest(HZAdType.REWARD_VIDEO.indexOf(), hzAdInfo.getNetworkPlacementId(), 0, 0, hzAdInfo.getUuid(), 1);
                try {
                    request.doPost("YOUR_APP_KEY", new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) throws Throwable {
                            // 成功了
                            LogUtils.d("AdCrRequest", " response, success: " + response);
                            isNeedCheck = false;
                            if(TextUtils.isEmpty(response)){
                                return;
                            }
                            final AdCrInfo adCrInfo = JSON.parseObject(response, AdCrInfo.class);
                            if(adCrInfo != null){
                                if(!TextUtils.isEmpty(adCrInfo.sign)){
                                    sign = adCrInfo.sign;
                                    AdBizStatManager.getInstance().updateCpaSign();
                                    AdBizStatManager.getInstance().trySendStatInfo(sign);
                                }
                            }else{
                                AdBizStatManager.getInstance().trySendStatInfo();
                            }
                        }
                    });
                } catch (final Throwable e) {
                    isNeedCheck = false;
                    AdBizStatManager.getInstance().trySendStatInfo();
                    // 异常了
                    LogUtils.d("AdCrRequest", "[aderror] ad error response, success: " + e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the main thread and chooses its host Activity with the same rule as showCheckDialog.
     */
    private void showAlertError() {
        TaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity taskActivity = ActivityLifecycleUtils.getInstance().getTopActivity();
                LogUtils.d("AdCrManager", "---top activity---" + taskActivity.getClass().getName());
                // When the top Activity is org.cocos2dx.javascript.AppActivity and more than one
                // Activity is tracked, the element at index 1 of getActivities is used instead.
                if("org.cocos2dx.javascript.AppActivity".equals(taskActivity.getClass().getName())){
                    for(Activity activity : ActivityLifecycleUtils.getInstance().getActivities()){
                        LogUtils.d("AdCrManager", "---activity---" + activity.getClass().getName());
                    }
                    if(ActivityLifecycleUtils.getInstance().getActivities().size() > 1){
                        taskActivity = ActivityLifecycleUtils.getInstance().getActivities().get(1);
                    }
                }
                final TipsDialog tipsDialog = new TipsDialog(taskActivity, "提示",
                        "您错误次数过多,此条视频无法获取奖励!", "", "确认");
                // Only the right button does anything, and it dismisses the tips dialog; the left
                // button label is empty.
                tipsDialog.setClickListener(new TipsDialog.ClickListener() {
                    @Override
                    public void clickLeft() {

                    }

                    @Override
                    public void clickRight() {
                        tipsDialog.dismiss();
                    }
                });
                tipsDialog.show();
            }
        });
    }

    /**
     * Builds and shows the check dialog on the main thread, replacing any dialog that is already
     * open.
     */
    private void showCheckDialog(final AdCrInfo adCrInfo, final HZAdInfo hzAdInfo) {
        TaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The old dialog is dismissed before checkDialog is reassigned, so no dialog is
                // left on screen without a reference.
                if (checkDialog != null && checkDialog.isShowing()) {
                    checkDialog.dismiss();
                }
                Activity taskActivity = ActivityLifecycleUtils.getInstance().getTopActivity();
                LogUtils.d("AdCrManager", "---top activity---" + taskActivity.getClass().getName());
                if("org.cocos2dx.javascript.AppActivity".equals(taskActivity.getClass().getName())){
                    for(Activity activity : ActivityLifecycleUtils.getInstance().getActivities()){
                        LogUtils.d("AdCrManager", "---activity---" + activity.getClass().getName());
                    }
                    if(ActivityLifecycleUtils.getInstance().getActivities().size() > 1){
                        taskActivity = ActivityLifecycleUtils.getInstance().getActivities().get(1);
                    }
                }
                // This final copy lets the tap listener show the progress dialog on the same
                // Activity that hosts the check dialog.
                final Activity dialogActivity = taskActivity;
                checkDialog = new RobotCheckDialog(taskActivity, adCrInfo.img, adCrInfo.word);
                checkDialog.setClickListener(new RobotCheckDialog.ClickListener() {
                    @Override
                    public void clickImg(float x, float y) {
                        // The progress dialog stays up until requestCheck gets a reply or fails.
                        CustomProgressDialog.show(dialogActivity);
                        requestCheck(x, y, hzAdInfo);
                    }

                    @Override
                    public void clickClose() {
                        requestCloseSign(hzAdInfo);
                    }
                });
                checkDialog.show();
            }
        });
    }

    public String getSign(){
        return this.sign;
    }

    public boolean isNeedCheck(){
        return isNeedCheck;
    }

    /**
     * True only while a dialog exists and is currently showing.
     */
    public boolean isShowChecker(){
        return checkDialog != null && checkDialog.isShowing();
    }
}
