/*
 * Builds and shows the SDK's dialogs from one shared instance: version check, exit tip, home
 * notice, diversion intercept, app-deactivated, share, real-name and permission or notice windows.
 * The network-driven flows build a CommonObserver first, run the CoreService request from a
 * TaskManager thread, and decide in the observer which dialog to create. That dialog is either
 * shown at once or handed to DialogQueueManager, and the caller's callbacks are fired on every
 * path the code handles. The instance also holds mutable counters and a timestamp that decide when
 * an interstitial ad follows a dialog, plus a counter read by checkMistakeTask.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;
import com.hz.wzsdk.core.entity.dialog.IndexNoticeBean;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.dialog.AuthRealNameDialog;
import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.InterCeptDialog;
import com.hz.wzsdk.core.ui.dialog.InterCeptFullDialog;
import com.hz.wzsdk.core.ui.dialog.IsActiveDialog;
import com.hz.wzsdk.core.ui.dialog.IsActiveFullDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDescDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.window.ActivityNoticeWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 弹窗api
 */
public class DialogApi {

    /**
     * Created lazily by getInstance with no locking; every caller shares the counters and flags
     * below through it.
     */
    private static DialogApi mInstance;
    /**
     * Incremented only by addMistakeTask and set back to 0 only when checkMistakeTask returns
     * true.
     */
    private int mistakeTask = 0;
    public int gameShowDialogCount = 0;//游戏内弹窗计数，用于触发插屏
    /**
     * Treated as epoch milliseconds by isShowAd and isShowActivityAd; at its initial 0 the
     * elapsed-time test passes for any realistic configured interval.
     */
    public long interstitialCloseTime = 0;//上次关闭插屏的时间

    public int activityShowDialogCount = 0;//活动弹窗计数，用于触发插屏

    /**
     * Overwritten by every successful notice response, including with null when the response has
     * no usable body.
     */
    private IndexNoticeBean indexNoticeBean;
    /**
     * Set to true in showIndexNoticeDialog when a stored id matches; no code in this class sets it
     * back to false, so it keeps its value for the life of the instance.
     */
    private boolean flag = false;

    private DialogApi() {
    }

    public static DialogApi getInstance() {
        if (mInstance == null) {
            mInstance = new DialogApi();
        }
        return mInstance;
    }

    /**
     * Chooses by isContinueUse whether a notice that was shown before appears again: 0 shows it
     * every time, and 1 shows it only when isShow is false. For any other isContinueUse value
     * nothing is shown and no callback fires.
     */
    private void isShow(Activity activity, int noticeMode, IndexNoticeBean indexNoticeBean, boolean isShow, IndexNoticeDialog.OnIndexNoticeCallback btnCallback) {
        if (indexNoticeBean.getIsContinueUse() == 0) { //总是弹出
            new IndexNoticeDialog(activity, indexNoticeBean, noticeMode)
                    .setBtnCallback(btnCallback)
                    .show();
        } else if (indexNoticeBean.getIsContinueUse() == 1) { //仅弹出一次
            if (!isShow) {
                new IndexNoticeDialog(activity, indexNoticeBean, noticeMode).setBtnCallback(btnCallback).show();
                // The id is stored as both key and value, which is exactly what
                // showIndexNoticeDialog later reads back to decide whether this notice was already
                // shown.
                SPUtils.putString(indexNoticeBean.getId() + "", indexNoticeBean.getId() + "");
            } else {
                // When the notice is skipped, the callback still fires as the dialog's button
                // would: mode 1 maps to onOk and modes 2 or 3 map to OnCancel; other modes get no
                // callback.
                if (btnCallback != null) {
                    if (noticeMode == 1) {
                        btnCallback.onOk();
                    } else if (noticeMode == 2 || noticeMode == 3) {
                        btnCallback.OnCancel();
                    }
                }
            }
        }
    }

    /**
     * 检查版本
     * @param activity
     */
    public void checkUpdate(Activity activity) {
        // Passes a null callback, and the two-argument overload then defaults isCanFind to true,
        // so the update dialog can be queued.
        checkUpdate(activity, null);
    }

    /**
     * 版本检测回调
     */
    public interface OnCheckUpdateCallback {
        /**
         * Fired only from the request's onFail; onComplete is not fired after it.
         */
        void onCheckFail();

        /**
         * Fired by updateVersion before any dialog is created, including when isCanFind is false.
         */
        void onUpdate();

        /**
         * Every place that fires this fires onComplete right after it.
         */
        void onNoUpdate();

        /**
         * Fired only when the queued CheckVersionDialog is dismissed, together with onComplete.
         */
        void onCancelUpdate();

        /**
         * Not fired after onCheckFail, after the deactivated-app branch, or from updateVersion
         * when isCanFind is false.
         */
        void onComplete();
    }

    /**
     * 检查版本
     * @param activity
     * @param callback
     */
    public void checkUpdate(Activity activity, OnCheckUpdateCallback callback) {
        // isCanFind true means the update dialog and the diversion dialog may be shown.
        checkUpdate(activity, callback, true);
    }

    /**
     * 检查版本
     * @param activity
     * @param callback
     */
    public void checkUpdate(final Activity activity, final OnCheckUpdateCallback callback, final boolean isCanFind) {
        // A finishing or destroyed activity sends no request and only reports onComplete at the
        // else branch.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The observer runs on the main thread because of observeOn below, so it can create
            // dialogs directly.
            final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
                @Override
                public void onSuccess(final ResultBean response) {
                    // A response that flags an error ends the check with only onComplete.
                    if (response.getError()) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                        return;
                    }
                    final VersionBean versionBean = response.getJavaBean(VersionBean.class);
                    if (versionBean == null) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                        return;
                    }
                    // The version id and code are written on a pool thread, in parallel with the
                    // dialog decisions below, so those writes may not have finished when the
                    // dialogs appear.
                    TaskManager.getInstance().runOnThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), versionBean.getVersionId());
                            SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), versionBean.getVersionCode());
                        }
                    });

                    //是否下架
                    if (versionBean.getIsActive() == 0) {
                        // When isActive is 0, the flow ends here without any callback. It queues a
                        // type-2 recommendation dialog if a recommendation exists. Otherwise it
                        // shows a one-button dialog that ends the process.
                        if (versionBean.getRecDetailVO() != null) {
                            getInstance().showIsActiveDialog(activity, 2, versionBean.getRecDetailVO(), false);
                        } else {
                            final CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(activity, "产品已停用", "", 0, "退出应用", R.drawable.ic_app_remove);
                            commonOneBtnDialog.show();
                            commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                @Override
                                public void onClickBtn() {
                                    // Both the button and the dismiss callback finish every
                                    // tracked activity and then call System.exit(0), so no code
                                    // after them runs.
                                    commonOneBtnDialog.dismiss();
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }
                            });
                            // Closing the dialog without pressing the button still ends the app.
                            commonOneBtnDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                                @Override
                                public void onClickDismissBtn() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }
                            });
                        }
                        return;
                    }

                    // With the exit diversion switch set to 1, the intercept dialog comes first,
                    // and the update branch runs only from its button callback. When isCanFind is
                    // false, no dialog is shown and the update branch runs at once.
                    if (versionBean.getDiversionConfig() != null && versionBean.getDiversionConfig().getExitsCfg() == 1) {
                        if (isCanFind) {
                            //不是下架应用但是有导流开关则先发放导流弹窗
                            DialogApi.getInstance().showInterceptDialog(activity, 2, versionBean.getDiversionConfig(), new InterCeptFullDialog.BtnListener() {
                                @Override
                                public void OnCallback() {
                                    // An isUpdate value of exactly 1 means a newer version exists;
                                    // any other value counts as no update.
                                    if (1 == versionBean.getIsUpdate()) {
                                        updateVersion(activity, callback, isCanFind, versionBean);
                                    } else {

                                        if (callback != null) {
                                            callback.onNoUpdate();
                                            callback.onComplete();
                                        }
                                    }
                                }
                            }, false, versionBean.getPackageName());
                        } else if (1 == versionBean.getIsUpdate()) {
                            updateVersion(activity, callback, isCanFind, versionBean);
                        } else if (callback != null) {
                            callback.onNoUpdate();
                            callback.onComplete();
                        }

                    } else {
                        // Without the diversion switch, the update decision is made immediately,
                        // with the same rule as above.
                        if (1 == versionBean.getIsUpdate()) {
                            updateVersion(activity, callback, isCanFind, versionBean);
                        } else {
                            if (callback != null) {
                                callback.onNoUpdate();
                                callback.onComplete();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    // Network failure reports only onCheckFail, so a caller waiting solely on
                    // onComplete gets no further signal.
                    super.onFail(message);
                    if (callback != null) {
                        callback.onCheckFail();
                    }
                }
            };

            // The request is built on a pool thread, subscribed on the io scheduler, and delivered
            // to the observer on the main thread.
            TaskManager.getInstance().runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    HttpClient.INSTANCE.getService(CoreService.class)
                            .versionCheck(HttpParamsUtil.getHttpParams())
                            .subscribeOn(Schedulers.io())//发起订阅的线程

                            .observeOn(AndroidSchedulers.mainThread())//侦听事件的线程
                            .subscribe(commonObserver);
                }
            });
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Marks a new version on HttpClient and fires onUpdate. If isCanFind is true, it then queues
     * CheckVersionDialog, whose dismissal reports onCancelUpdate then onComplete. If isCanFind is
     * false, nothing else happens and onComplete never fires.
     */
    private void updateVersion(Activity activity, final OnCheckUpdateCallback callback, boolean isCanFind, VersionBean versionBean) {
        HttpClient.setHasNewVersion(true);
        if (callback != null) {
            callback.onUpdate();
        }
        if (isCanFind) {
            BaseDialog baseDialog = new CheckVersionDialog(activity, versionBean);
            baseDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    if (callback != null) {
                        callback.onCancelUpdate();
                        callback.onComplete();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
            // Handed to DialogQueueManager rather than shown directly, so it goes through the
            // queue like the other queued dialogs.
            DialogQueueManager.INSTANCE.addTask(activity, baseDialog);
        }
    }

    /**
     * 显示版本更新弹窗
     *
     * @param activity
     * @param versionBean
     * @param callback
     */
    public void showUpdateDialog(Activity activity, VersionBean versionBean, final OnCheckUpdateCallback callback) {
        // Unlike checkUpdate, no request is made: the caller supplies the VersionBean. onComplete
        // is wired to both onDismiss and onCancel, and an invalid activity reports onComplete
        // immediately.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            BaseDialog baseDialog = new CheckVersionDialog(activity, versionBean);
            baseDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onResume() {

                }
            });
            // Queued like the dialog in updateVersion, but without firing onUpdate or setting
            // HttpClient's new-version flag.
            DialogQueueManager.INSTANCE.addTask(activity, baseDialog);
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }


    /**
     * Returns true when the counter hits a target drawn within the configured interval, and resets
     * the counter when it does. It returns false when there is no config or when min and max are
     * both 0.
     */
    public boolean checkMistakeTask() {
        NewDynamicConfig.MistakeTouchConf mConfig = DataApi.getInstance().getMistakeTouchConf();
        if (mConfig == null) return false;

        Log.e("pgiapc666", " AdDialog 延时展示 " + mConfig.getMaxIntervalNum() + " -- " + mConfig.getMinIntervalNum() + " now " + mistakeTask);
        if (mConfig.getMinIntervalNum() == 0 && mConfig.getMaxIntervalNum() == 0) {
            return false;
        }

        // This branch is entered only when max ≤ counter < min, which needs min greater than max,
        // and its inner test then holds. Example: min 5, max 2, counter 3 resets the counter and
        // returns true.
        if (mConfig.getMinIntervalNum() > mistakeTask && mConfig.getMaxIntervalNum() <= mistakeTask) {
            if (mistakeTask >= mConfig.getMaxIntervalNum()) {
                mistakeTask = 0;
                return true;
            }
            return false;
        }
        Random random = new Random();
        // The target is drawn fresh on every call. It lies in [min, max) when max > min, which
        // also keeps the nextInt bound positive; otherwise it is min. For example, min 3 and max 6
        // gives 3, 4 or 5, so the call fires when the counter equals that draw, or at the latest
        // once the counter reaches max.
        int targetNum = mConfig.getMaxIntervalNum() <= mConfig.getMinIntervalNum() ? mConfig.getMinIntervalNum() : (random.nextInt(mConfig.getMaxIntervalNum() - mConfig.getMinIntervalNum()) + mConfig.getMinIntervalNum());
        // When max is not above min the target is min: with min 4, max 4 and counter 4, this
        // returns true and resets; with counter 3, it returns false.
        if (targetNum == mistakeTask || mistakeTask >= mConfig.getMaxIntervalNum()) {
            mistakeTask = 0;
            return true;
        }
        return false;
    }


    /**
     * Callers count events here; only checkMistakeTask clears the count.
     */
    public void addMistakeTask() {
        mistakeTask++;
    }

    public int getMistakeTask() {
        return mistakeTask;
    }

    /**
     * 分享
     *
     * @param injectActivity
     */
    public void showShareDialog(Activity injectActivity, HZShareListener shareListener) {
        // Delegates directly with no activity-state check, unlike the other entry points.
        ShareManager.INSTANCE.share(injectActivity, shareListener);
    }

    /**
     * 退出
     *
     * @param injectActivity
     */
    public void showExitDialog(Activity injectActivity) {
        // With no callback, a missing tip or a failed request does nothing further.
        showExitDialog(injectActivity, null);
    }

    /**
     * 退出
     *
     * @param injectActivity
     * @param exitCallback
     */
    public void showExitDialog(final Activity injectActivity, final ExitDialog.OnExitCallback exitCallback) {
        // Fetches the exit tip and queues an ExitDialog built from it. A server error, an empty
        // body or a network failure calls exitCallback.exit() directly, so the caller still
        // leaves. A finishing or destroyed activity makes no request and fires no callback.
        if (injectActivity != null && !injectActivity.isFinishing() && !injectActivity.isDestroyed()) {
            final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(ResultBean response) {
                    super.onSuccess(response);
                    if (!response.getError()) {
                        ExitTipBean exitTipBean = response.getJavaBean(ExitTipBean.class);
                        if (exitTipBean != null) {
                            ExitDialog exitDialog = new ExitDialog(injectActivity, exitTipBean).setListener(exitCallback);
                            DialogQueueManager.INSTANCE.addTask(injectActivity, exitDialog, true);
                        } else {
                            if (exitCallback != null) {
                                exitCallback.exit();
                            }
                        }
                    } else {
                        if (exitCallback != null) {
                            exitCallback.exit();
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    if (exitCallback != null) {
                        exitCallback.exit();
                    }
                }
            };

            // The request is issued from a TaskManager worker; the observer above handles every
            // outcome.
            TaskManager.getInstance().executeSingleTask(new Worker() {
                @Override
                public void work(Object... params) {
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                            .getExitTip(HttpParamsUtil.getHttpParams(null)), commonObserver);
                }
            });
        }
    }


    /**
     * 显示提醒框
     *
     * @param activity
     */
    public void showIndexNoticeDialog(Activity activity) {
        // Uses notice mode 1 with no callback, so a skipped or failed notice has no follow-up.
        showIndexNoticeDialog(activity, 1, null);
    }

    /**
     * 首页弹窗提醒
     *
     * @param injectActivity
     * @param noticeMode
     * @param btnCallback
     */
    public void showIndexNoticeDialog(final Activity injectActivity, final int noticeMode, final IndexNoticeDialog.OnIndexNoticeCallback btnCallback) {
        // Fetches the notice for noticeMode and shows it if it has not been seen or is configured
        // to repeat. Every path where no dialog appears fires the callback: mode 1 maps to onOk
        // and modes 2 or 3 map to OnCancel. An invalid activity makes no request and fires no
        // callback.
        if (injectActivity != null && !injectActivity.isFinishing() && !injectActivity.isDestroyed()) {
            final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(ResultBean response) {
                    super.onSuccess(response);
                    if (!response.getError()) {
                        indexNoticeBean = response.getJavaBean(IndexNoticeBean.class);
                        if (indexNoticeBean != null) {
                            // The notice id string is the preference key; a non-empty stored value
                            // means this class recorded the notice earlier.
                            String indexNoticeId = SPUtils.getString(indexNoticeBean.getId() + "", "");
                            if (!TextUtils.isEmpty(indexNoticeId)) {
                                // For values written by this class, the stored value equals the
                                // id, so this sets flag whenever a record exists.
                                if (TextUtils.equals(indexNoticeBean.getId() + "", indexNoticeId)) {
                                    flag = true;
                                }
                                isShow(injectActivity, noticeMode, indexNoticeBean, flag, btnCallback);
                            } else {
                                // A notice seen for the first time is shown whatever its
                                // isContinueUse value, and is recorded at once.
                                new IndexNoticeDialog(injectActivity, indexNoticeBean, noticeMode).setBtnCallback(btnCallback).show();
                                SPUtils.putString(indexNoticeBean.getId() + "", indexNoticeBean.getId() + "");
                            }
                        } else {
                            if (btnCallback != null) {
                                if (noticeMode == 1) {
                                    btnCallback.onOk();
                                } else if (noticeMode == 2 || noticeMode == 3) {
                                    btnCallback.OnCancel();
                                }
                            }
                        }
                    } else {
                        // The server's message is toasted before the callback falls back, just as
                        // onFail toasts the network message.
                        ToastUtils.toast(response.getMsg());
                        if (btnCallback != null) {
                            if (noticeMode == 1) {
                                btnCallback.onOk();
                            } else if (noticeMode == 2 || noticeMode == 3) {
                                btnCallback.OnCancel();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    ToastUtils.toast(message);
                    if (btnCallback != null) {
                        if (noticeMode == 1) {
                            btnCallback.onOk();
                        } else if (noticeMode == 2 || noticeMode == 3) {
                            btnCallback.OnCancel();
                        }
                    }
                }
            };
            TaskManager.getInstance().executeSingleTask(new Worker() {
                @Override
                public void work(Object... params) {
                    Map<String, Object> maps = new HashMap<>();
                    // noticeMode travels as a request parameter, so the server picks the notice
                    // for that mode.
                    maps.put("noticeMode", noticeMode);
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getNoticeMode(HttpParamsUtil.getHttpParams(maps)), commonObserver);
                }
            });

        }
    }


    /**
     * @param bonusCallback
     */
    public void showShareBonus(final Activity injectActivity, int showStyle, String eventContent, final BonusCallback bonusCallback) {
        // Shares with location GAME. A share result maps to onSuccess, and cancel or error maps to
        // onFail with the same localized failure text. onSkip is never fired here, and an invalid
        // activity fires no callback.
        if (injectActivity != null && !injectActivity.isFinishing() && !injectActivity.isDestroyed()) {
            ShareManager.INSTANCE.share(injectActivity, ShareLoc.GAME, new HZShareListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult() {
                    if (bonusCallback != null) {
                        Log.e("pgaipcdialogapi", "分享成功~~~");
                        bonusCallback.onSuccess();
                    }
                }

                @Override
                public void onCancel() {
                    if (bonusCallback != null) {
                        bonusCallback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }
                }

                @Override
                public void onError(String error) {
                    if (bonusCallback != null) {
                        bonusCallback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }
                }
            });
        }
    }

    /**
     * 显示实名认证评弹窗
     *
     * @param injectActivity
     * @param bonusCallback
     */
    public void showAuthRealName(final Activity injectActivity, final BonusCallback bonusCallback) {
        // Maps the dialog's close action to onSkip and its success to onSuccess. Failure maps to
        // onFail with a fixed message in place of the dialog's own. An invalid activity is only
        // logged and fires no callback.
        if (injectActivity != null && !injectActivity.isFinishing() && !injectActivity.isDestroyed()) {
            new AuthRealNameDialog(injectActivity, new AuthRealNameDialog.OnAuthRealNameDialogCallback() {
                @Override
                public void onClose() {
                    if (bonusCallback != null) {
                        Log.d("pgaipc666", "实名认证弹框--->onSkip()");
                        bonusCallback.onSkip();
                    }
                }

                @Override
                public void onSuccess() {
                    if (bonusCallback != null) {
                        Log.d("pgaipc666", "实名认证弹框--->onSuccess()");
                        bonusCallback.onSuccess();
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (bonusCallback != null) {
                        Log.d("pgaipc666", "实名认证弹框--->onFail()");
                        bonusCallback.onFail("实名认证失败。");
                    }
                }
            }).show();
        } else {
            // Only the log records this case; the caller's callback is never invoked.
            Log.d("pgaipc666", "实名认证弹框--->参数异常" + injectActivity + (injectActivity != null ? "  -- " + injectActivity.isFinishing() + "  --  " + injectActivity.isDestroyed() : ""));
        }
    }

    /**
     * 领取奖励按钮回调
     */
    public interface BonusCallback {
        /**
         * Fired after a completed share or a successful real-name check.
         */
        void onSuccess();

        /**
         * Receives a fixed or localized message, never the underlying error text.
         */
        void onFail(String errMsg);

        /**
         * Fired only when the real-name dialog is closed.
         */
        void onSkip();
    }
    /**
     * 领取奖励按钮回调
     */
    public interface BonusActionCallback {
        void onSuccess(String rule, boolean hasAd);

        void videoClose();

        void onFail(String errMsg);
    }

    /**
     * Counts dialogs and may show an interstitial only when the SDK type is 3 or 4; other types
     * neither count nor show. The count is not reset here.
     */
    public void showChap(Activity activity) {

        LogUtils.d("showChap SdkType" + WZSDK.getSdkType());
        if(WZSDK.getSdkType() == 3 || WZSDK.getSdkType() == 4){
            gameShowDialogCount++;
            // Uses the continuous-interstitial id and the closed-ad location from the loaded
            // config.
            if(isShowAd()){
                AdManager.getInstance().showInterstitial(activity, false, AdConfig.mAdConfigBean.getInterstitialContinuousID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getClosedad(), false, null);
            }
        }
    }

    /**
     * Counts for every SDK type and shows the same interstitial as showChap when isShowActivityAd
     * allows it. Any exception, such as a null ad config bean, is caught and printed.
     */
    public void showActivityChap(Activity activity) {

        try {
            // getInstance() returns this same shared instance, so this is the field of this
            // object.
            getInstance().activityShowDialogCount++;
            if(isShowActivityAd()){
                AdManager.getInstance().showInterstitial(activity, false, AdConfig.mAdConfigBean.getInterstitialContinuousID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getClosedad(), false, null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * 是否游戏内弹出广告
     * @return
     */
    private boolean isShowAd() {
        // True only when the switch is 1 and the minimum count is above 0. The count must then
        // reach the minimum and the time since the last interstitial close must reach the
        // configured seconds. Example: minimum 3 and 30 seconds with count 3 and the last close 31
        // s ago returns true; at 29 s it returns false.
        NewDynamicConfig dynamicBean = DynamicManager.getInstance().getDynamic();
        if(dynamicBean != null && dynamicBean.getAppIn() != null && dynamicBean.getAppIn().getClosePopChap() != null){
            LogUtils.d("关闭广告弹插屏 gameShowDialogCount", gameShowDialogCount +"");
            LogUtils.d("关闭广告弹插屏 interstitialCloseTime",  (System.currentTimeMillis() - interstitialCloseTime ) +"");
            if(dynamicBean.getAppIn().getClosePopChap().getShowInterstitialSwitch() == 1 && dynamicBean.getAppIn().getClosePopChap().getShowInterstitialMinimumNum() > 0){
                // Multiplying by 1000L converts seconds to milliseconds in long arithmetic, to
                // match currentTimeMillis.
                return gameShowDialogCount >= dynamicBean.getAppIn().getClosePopChap().getShowInterstitialMinimumNum()
                        && ( System.currentTimeMillis() - interstitialCloseTime  ) >= ( dynamicBean.getAppIn().getClosePopChap().getShowInterstitialTime() * 1000L);
            }
        }else{
            LogUtils.d("关闭广告弹插屏", "未获取到配置");
        }
        return false;
    }

    /**
     * 是否活动弹窗后弹出广告
     * @return
     */
    private boolean isShowActivityAd() {
        // Requires a positive threshold. The count must reach it and the time since the last
        // interstitial close must reach the configured seconds. Example: threshold 5 and interval
        // 60 with count 5 and a close 61 s ago returns true. An interval of 0 leaves only the
        // count test.
        NewDynamicConfig dynamicBean = DynamicManager.getInstance().getDynamic();
        if(dynamicBean != null && dynamicBean.getAdcontrol() != null &&dynamicBean.getAdcontrol().getEvent_advertising_configuration() != null && dynamicBean.getAdcontrol().getEvent_advertising_configuration().getClosePop_ups_table_plaque() > 0 ){
            int total = dynamicBean.getAdcontrol().getEvent_advertising_configuration().getClosePop_ups_table_plaque();//弹窗多少次触发插屏
            int intervalTime = dynamicBean.getAdcontrol().getEvent_advertising_configuration().getInterval_time_table_plaque();//触发插屏间隔多少秒

            LogUtils.d("活动广告配置", "关闭弹窗多少次触发插屏：" +total +"，目前关闭弹窗多少次："+ activityShowDialogCount);
            LogUtils.d("活动广告配置", "触发插屏间隔时间（秒）：" +intervalTime +"，目前关闭插屏多少时间：" + ((System.currentTimeMillis() - interstitialCloseTime ) / 1000));
            return activityShowDialogCount >= total && (System.currentTimeMillis() - interstitialCloseTime) >= ( intervalTime * 1000L);
        }else{
            LogUtils.d("活动广告配置", "未获取到配置");
        }
        return false;
    }


    /**
     * 显示离开游戏拦截弹窗
     *
     * @param injectActivity
     * @param type
     * @param diversionConfig
     * @param btnListener
     */
    public void showInterceptDialog(Activity injectActivity, int type, InterceptBean diversionConfig, InterCeptFullDialog.BtnListener btnListener, boolean isCutOutTime, String oldPackageName) {
        // isCutOutTime true shows the full-screen dialog at once and records block_show. Otherwise
        // the smaller dialog goes to the queue and block_pop is recorded. Either statistic is
        // recorded at the time of the call, not when the dialog actually appears.
        if (isCutOutTime) {
            InterCeptFullDialog lauDialog = new InterCeptFullDialog(injectActivity, type, diversionConfig, oldPackageName);
            lauDialog.setBtnCallback(btnListener);
            lauDialog.show();
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.block_show.key, DelayPutStatHelper.DelayPutStatMnum.block_show.loc, true);
        } else {
            InterCeptDialog interCeptDialog = new InterCeptDialog(injectActivity, type, diversionConfig);
            interCeptDialog.setBtnCallback(btnListener);
            DialogQueueManager.INSTANCE.addTask(injectActivity, interCeptDialog);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.block_pop.key, DelayPutStatHelper.DelayPutStatMnum.block_pop.loc, true);
        }
    }

    /**
     * 显示游戏停测弹窗
     *
     * @param injectActivity
     * @param type
     * @param recBean
     */
    public void showIsActiveDialog(Activity injectActivity, int type, AppRecDetailVO recBean, boolean isCutOutTime) {
        // Uses the same split as showInterceptDialog. The full-screen variant is shown at once and
        // records app_unavailable_show. Otherwise the dialog is queued and records
        // app_unavailable_pop.
        if (isCutOutTime) {
            new IsActiveFullDialog(injectActivity, type, recBean).show();
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.app_unavailable_show.key, DelayPutStatHelper.DelayPutStatMnum.app_unavailable_show.loc, true);
        } else {
            IsActiveDialog interCeptDialog = new IsActiveDialog(injectActivity, type, recBean);
            DialogQueueManager.INSTANCE.addTask(injectActivity, interCeptDialog);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.app_unavailable_pop.key, DelayPutStatHelper.DelayPutStatMnum.app_unavailable_pop.loc, true);
        }
    }

    /**
     * 显示通知弹窗，单按钮
     *
     * @param _mActivity
     * @param content
     * @param clickCallback
     * @param dismissCallback
     */
    public CommonOneBtnDialog showLoginNumTipDialog(Activity _mActivity, String content, final CommonOneBtnDialog.ClickCallback clickCallback, CommonOneBtnDialog.DismissCallback dismissCallback) {
        // Wraps the caller's click callback so that a null one is tolerated. The dismiss callback
        // is attached after show() and passed through as given.
        final CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", content, 0, "继续登录", R.drawable.ic_dev_sim_remind);
        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                if (clickCallback != null) {
                    clickCallback.onClickBtn();
                }
            }
        });
        commonOneBtnDialog.show();
        commonOneBtnDialog.setDismissCallback(dismissCallback);
        // Returned so the caller can dismiss it or keep a reference.
        return commonOneBtnDialog;
    }


    /**
     * 显示权限隐私弹窗
     */
    public PrivacyDialog showPermissionDialog(Activity injectActivity, PrivacyDialog.OnPermissionCallback permissionCallback) {
        // Shown immediately, bypassing DialogQueueManager, and returned so the caller can control
        // it.
        final PrivacyDialog privacyDialog = new PrivacyDialog(injectActivity, permissionCallback);
        privacyDialog.show();
        return privacyDialog;
    }

    /**
     * 显示权限拒绝弹窗
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, PermissionRefuseDialog.OnPermissionRefuseDialogCallback permissionCallback) {
        // Shown immediately; the callback goes straight to the dialog.
        PermissionRefuseDialog permissionRefuseDialog = new PermissionRefuseDialog(activity, permissionCallback);
        permissionRefuseDialog.show();
        return permissionRefuseDialog;
    }

    /**
     * 显示权限说明
     */
    public PrivacyDescDialog showPrivacyDialog(Activity activity, PrivacyDescDialog.OnPermissionCallback permissionCallback) {
        // Shown immediately, like the privacy dialog above.
        PrivacyDescDialog privacyDialog = new PrivacyDescDialog(activity, permissionCallback);
        privacyDialog.show();
        return privacyDialog;
    }

    /**
     * 显示活动通知弹窗
     */
    public ActivityNoticeWindow showActivityNoticeDialog(Activity activity, int bg_res, long autoDismissTime, ActivityNoticeWindow.OnDialogClickListener listener) {
        // autoDismissTime and the background resource go to the window's constructor; the listener
        // is attached before show().
        ActivityNoticeWindow activityNoticeWindow = new ActivityNoticeWindow(activity, bg_res, autoDismissTime);
        activityNoticeWindow.setOnDialogClickListener(listener);
        activityNoticeWindow.show();
        return activityNoticeWindow;
    }

    /**
     * 显示权限拒绝弹窗
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, String title, boolean notDismiss, PermissionRefuseDialog.OnPermissionRefuseDialogCallback permissionCallback) {
        // notDismiss goes to the dialog's constructor; like the two-argument overload, it is shown
        // at once rather than queued.
        PermissionRefuseDialog privacyDialog = new PermissionRefuseDialog(activity, title, notDismiss, permissionCallback);
        privacyDialog.show();
        return privacyDialog;
    }

    /**
     * 显示权限拒绝弹窗
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, String title, PermissionRefuseDialog.OnPermissionRefuseDialogCallback permissionCallback) {
        PermissionRefuseDialog privacyDialog = new PermissionRefuseDialog(activity, title, permissionCallback);
        // Unlike the other permission-refuse overloads, this one is queued with the same true flag
        // that showExitDialog uses, so it is not shown directly.
        DialogQueueManager.INSTANCE.addTask(activity, privacyDialog, true);
        return privacyDialog;
    }
}
