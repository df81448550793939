/*
 * Routes feature requests from the host app and serves as the single entry point for the ad layer.
 * A request carries a mod type and an operation string. Depending on these, it is handled here
 * (share, bind, permission pages, the chat app), opened as a WebViewFragment on the current base
 * fragment, sent to the React processor, or offered to each registered QuickProcessor in turn. A
 * stack of QuickMainFragment instances supplies that base fragment, and every push or removal
 * copies the new top into each processor. Ad calls go to an optional AdProcessor, whose listeners
 * are wrapped to record shown eCPM values and the last shown ad's details.
 */
package com.hz.wzsdk.core.bll.quick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.base.IEventListener;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.OnMixAdCallback;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.PermissionsTask;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.IMInnerForceAdManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * An enum with one constant, so INSTANCE is the only object, and its constructor and field
 * initializers run once on first access.
 */
public enum QuickManager {
    INSTANCE;
    public static final String KEY_ICON_CLICK = "key_icon_click";
    /**
     * 启动玩赚模块时传递的功能操作
     */
    public static final String KEY_FUNC_OPT = "key_func_opt";
    /**
     * 启动玩赚模块时传递的功能参数
     */
    public static final String KEY_FUNC_PARAM = "key_func_param";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_PATH = "path";

    /**
     * Base fragments in the order they were added; the top one is pushed into every processor as
     * its host, and an empty stack gives them a null host.
     */
    private Stack<QuickMainFragment> mQuickMainStack;
    /**
     * Order matters: toAndroidPage tries processors in list order, and toH5 only looks at the
     * first entry's host fragment.
     */
    private List<QuickProcessor> mQuickProcessores;
    /**
     * May stay null; every ad method then either does nothing, returns null or false, or reports a
     * "no ad SDK" load failure to the caller.
     */
    private AdProcessor mAdProcessor;
    /**
     * Public copies of the last rewarded or full-screen ad shown, overwritten by saveAdInfo on
     * each onAdShown of those two flows.
     */
    public String ecpm;
    public int adType;
    public String requestId;
    public String adp;
    public String placeId;
    public String segmentName;
    public String uuid;
    /**
     * Only updated when the shown ad has a network type, so it can still hold the previous ad's
     * provider.
     */
    public String adProviderKey;
    /**
     * Replaced by every toAndroidPage, toH5 and toReactPage call and read again later by onResume;
     * holding it weakly means the callback is silently skipped once the caller's listener has been
     * collected.
     */
    private WeakReference<OnQuicklistener> mListener;
    private IMProcessor mImProcessor;
    private ReactProcessor mReactProcessor;
    /**
     * Activity class that hosts the module; startWz compares it with the current activity, and it
     * is copied into each processor by updateProcessor and setBaseActivity.
     */
    private Class<? extends Activity> mActivityCls;
    /**
     * Target of startWzSingle; it has to be set through setSingleActivity before that method
     * builds its Intent.
     */
    private Class<? extends Activity> mSingleActivityCls;
    /**
     * Latch that makes setBaseActivity take effect once; setDefaultBaseActivity clears it again.
     */
    private boolean hasBaseActivity;

    /**
     * 各功能跳转回调
     */
    public interface OnQuicklistener {
        /**
         * 成功跳转
         */
        void onSuccess(String opt);

        /**
         * 跳转异常
         */
        void onFail(String opt, String reason);

        /**
         * 视频关闭
         */
        void onVideoClose(boolean isClosed);

        /**
         * 激励视频展示
         */
        void onRewardVideoShown(WzAdInfo wzAdInfo);

        /**
         * 视频播放完成
         */
        void onVideoPlayComplete();
    }

    /**
     * Last dynamic config fetched by resetDynamic; stays null until that method runs.
     */
    private NewDynamicConfig dynamicConfig;
    /**
     * 观看视频的时间间隔,记录时间
     */
    public final static String LOOP_WATCH_REWARD_TIME = "loop_watch_reward_time_";
    /**
     * Shared-preference keys; getWatchVideoTime reads the per-task ones below by task type.
     */
    private final String LOOP_WATCH_REWARD_NUM = "loop_watch_reward_num";
    private final String LOOP_WATCH_FULL_NUM = "loop_watch_full_num";
    private final String LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME = "loop_watch_cooling_daily_tasks_reward_time";
    private final String LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME = "loop_watch_achievement_tasks_reward_time";
    public final static String LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME = "loop_watch_sign_in_tasks_reward_time";
    private final String LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME = "loop_watch_newcomer_tasks_reward_time";
    private final String LOOP_WATCH_VIDEO_RED_REWARD_TIME = "loop_watch_video_red_reward_time";
    private final String LOOP_WATCH_FUll_TIME = "loop_watch_full_time";

    private final String LOOP_WATCH_VOICE_TIME = "loop_watch_voice_time";
    /**
     * Read once, when the enum is first initialised, so ConfigManager's static config must be
     * ready by then, and later config changes are not seen.
     */
    private final long IntervalTime = ConfigManager.getInstance().getStaticConfig().getVideoIntervalTime();
    private LevelHideBean levelHideBean;
    private boolean isShowEmpVideo;

    /**
     * Task counts and the minimum watch time below are filled only by resetDynamic; before that
     * they are 0.
     */
    private int rewardVideoNum;
    private int fullVideoNum;
    /**
     * Minimum time in milliseconds a rewarded video must stay open; watchRewardVideo replaces a
     * value of 0 or less with 5000 the first time it checks.
     */
    private long videoTime;//观看视频的最短时间

    /**
     * Static so that it is shared across the process; it is set through setUserID and read back
     * through getUSERID.
     */
    private static String USERID;
    /**
     * Strips the visitor label prefix from the stored ID the first time it is seen, writing the
     * stripped value back into USERID so later calls return it directly; null or empty is returned
     * unchanged.
     */
    public static String getUSERID() {
        if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("游客ID：")) {
            USERID = USERID.replace("游客ID：", "");
        }
        return USERID;
    }

    /**
     * Static holder for the current user's info, set and read only through the two accessors
     * below.
     */
    private static MineInfo mineInfo;
    public static MineInfo getMineInfo(){
        return mineInfo;
    }
    public static void setMineInfo(MineInfo mineInfo){
        QuickManager.mineInfo = mineInfo;
    }

    public static void setUserID(String userID) {
        USERID = userID;
    }

    /**
     * Copies the identifying fields of a shown ad into the public fields above; a null ad leaves
     * all of them unchanged.
     */
    private void saveAdInfo(WzAdInfo wzAdInfo) {
        if (wzAdInfo != null) {
            ecpm = wzAdInfo.getEcpm();
            adType = wzAdInfo.getAdType();
            adp = wzAdInfo.getNetworkPlacementId();
            segmentName = wzAdInfo.getSegmentName();
            uuid = wzAdInfo.getUuid();
            requestId = wzAdInfo.getRequestId();
            placeId = wzAdInfo.getHzPlaceId();
            if (null != wzAdInfo.getNetworkType()) {
                adProviderKey = wzAdInfo.getNetworkType().getName();
            }
        }
    }

    /**
     * Creates both collections eagerly, so the list and stack are non-null from the first access.
     */
    QuickManager() {
        mQuickProcessores = new ArrayList<>();
        mQuickMainStack = new Stack<>();
    }

    private boolean isReward = false;
    private boolean isVoiceReward = false;
    /**
     * A value of 3 makes share use ShareLoc.Fission; any other value, including the default -1,
     * uses ShareLoc.Invitation.
     */
    public int chRemark = -1; //来源 3-裂变分享
    public int taskShowType = 1;
    /**
     * True from a rewarded video's onAdShown until its close, show failure, load failure or play
     * error, so other code can tell whether one is on screen.
     */
    public boolean isShowRewardAd = false;

    /**
     * Starts a share and turns the share result into OPERATE_SHARE success or failure on the
     * listener; the toasts and callbacks are skipped when the listener is null.
     */
    private void share(Activity context, OnQuicklistener listener) {
        ShareLoc shareLoc = chRemark == 3 ? ShareLoc.Fission : ShareLoc.Invitation;

        // onStart is left empty, so the listener hears only about the final outcome.
        ShareManager.INSTANCE.share(context, shareLoc, new HZShareListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {
                if (listener == null) return;
                ToastUtils.toast("取消分享！", Toast.LENGTH_SHORT);
                listener.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_cancel));
            }

            @Override
            public void onError(String errMsg) {
                if (listener == null) return;
                ToastUtils.toast("分享失败！", Toast.LENGTH_SHORT);
                listener.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_failed));
            }

            @Override
            public void onResult() {
                if (listener == null) return;
                listener.onSuccess("OPERATE_SHARE");
            }
        });
    }

    /**
     * Starts the login authorization flow; after a successful authorization it reports success and
     * then refreshes the user's info, while onLoginSuccess refreshes the info even when no
     * listener was given.
     */
    private void bindWechat(Activity activity, OnQuicklistener listener) {
        HZWzLogin.loginAuth(activity, new HZWzLogin.OnLoginAuthListener() {
            @Override
            public void onAuthSuccess() {
                if (listener == null) return;
                listener.onSuccess("OPERATE_BIND_WECHAT");
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            }

            // Runs regardless of listener, so the user's info is refreshed after login even for
            // calls that passed no listener.
            @Override
            public void onLoginSuccess() {
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            }

            @Override
            public void onCancel() {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_WECHAT", ResUtils.getString(R.string.hzwz_text_bind_fail));
            }

            @Override
            public void onFail(String errorMsg) {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_WECHAT", errorMsg);
            }
        });
    }

    /**
     * Runs the phone login flow with params passed through; a visitor result is reported as a
     * cancel.
     */
    private void bindPhone(Activity activity, String param, OnQuicklistener listener) {
        HZWzLogin.login(activity, param, new HZWzLogin.OnUserLoginListener() {
            @Override
            public void onVisitor() {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }

            @Override
            public void onSuccess() {
                // The user's info is refreshed here only when no listener was given; with a
                // listener, only success is reported.
                if (listener == null) {
                    MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                    return;
                }
                listener.onSuccess("OPERATE_BIND_PHONE");
            }

            @Override
            public void onCancel() {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }

            @Override
            public void onFail(String errorMsg) {
                if (listener == null) return;
                listener.onFail("OPERATE_BIND_PHONE", errorMsg);
            }
        });
    }

    /**
     * Only numeric IDs are accepted; anything else returns without a toast or callback.
     */
    private static void startQQ(Context context, String num) {
        if (!RegexUtils.isNumeric(num)) {
            return;
        }
        // startActivity throws when no app handles the scheme, which is turned into the "not
        // installed" toast.
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + num;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    /**
     * Returns true once the group-join Intent has been started, and false after showing the "not
     * installed" toast when it cannot be.
     */
    public boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // Same pattern as startQQ: a failure to resolve the Intent is caught instead of crashing
        // the caller.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
            return false;
        }
    }

    /**
     * The central dispatcher for Android-type requests, with checks in this order: empty opt, then
     * no network, then the operations built in here, then the registered processors. An empty opt
     * or no network fails before anything runs. isFromRed and taskType are accepted, but only
     * useStatus is passed on.
     */
    @SuppressLint("MissingPermission")
    void toAndroidPage(Context context, String opt, String params, OnQuicklistener listener, int isFromRed, String taskType, int useStatus) {
        // The wrapper is created even for a null listener, so mListener itself is non-null from
        // here on, and only get() can return null.
        mListener = new WeakReference<>(listener);
        if (TextUtils.isEmpty(opt)) {
            LogUtils.d("modOpt is empty");
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(opt, "");
            }
            return;
        }
        // Checked before any operation is tried, so every built-in and processor page needs a
        // connection.
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(opt, "无网络链接");
            }
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        // Share, both bind flows and blacklist handling need an Activity; other contexts get a
        // failure callback explaining that.
        if ("OPERATE_SHARE".equals(opt)) {
            if (context instanceof Activity) {
                // mListener.get() may be null here; share and the bind helpers check for a null
                // listener themselves.
                share((Activity) context, mListener.get());
            } else {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(opt, "功能操作【分享/转发】需要传入一个Activity对象。");
                }
            }
        } else if ("OPERATE_BIND_WECHAT".equals(opt)) {
            if (context instanceof Activity) {
                bindWechat((Activity) context, mListener.get());
            } else {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(opt, "功能操作【绑定微信】需要传入一个Activity对象。");
                }
            }
        } else if ("OPERATE_BIND_PHONE".equals(opt)) {
            if (context == null) LogUtils.d("【绑定手机】 context is null");
            else LogUtils.d("【绑定手机】 context is  " + context.getClass().getCanonicalName());
            if (context instanceof Activity) {
                // A device banned from login sees the blacklist dialog instead, and the listener
                // gets no callback.
                if (BlackListManager.getInstance().isBanLogin()) {
                    LogUtils.d("【绑定手机】 黑名单禁止登录");
                    new JwBlackDialog((Activity) context, "设备异常，请联系客服").show();
                } else {
                    bindPhone((Activity) context, params, mListener.get());
                }
            } else {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onFail(opt, "功能操作【绑定手机】需要传入一个Activity对象。");
                }
            }
        } else if ("OPEN_NOTIFICATION".equals(opt)) {
            // No callback is sent here; success is reported later from onResume, once the user
            // comes back with notifications enabled.
            PermissionsTask.startNotificationSetting(context);
        } else if ("OPEN_ALERT_WINDOW".equals(opt)) {
            // Only a FragmentActivity can open this page; any other context falls through
            // silently.
            if (context instanceof FragmentActivity) {
                PermissionsTask.startAlertWindow((FragmentActivity) context);
            }
        } else if ("CLOSE_POWER_OPTIMIZE".equals(opt)) {
            PermissionsTask.startPowerOptimize(context);
        } else if ("JOIN_QQ_GROUP".equals(opt)) {
            joinQQGroup(context, params);
        } else if ("OPERATE_OPEN_QQ".equals(opt)) {
            startQQ(context, params);
        } else if ("USER_SERVICE_AGREEMENT".equals(opt)) {//用户协议
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, "");
            // The agreement and privacy pages record their show statistic first and then open in
            // the web view, with hasSpace=1 as params.
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url(), "hasSpace=1", mListener.get());
        }
        else if ("PRIVACY_POLICY".equals(opt)) {//隐私政策
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, "");
            // The privacy URL carries the app name as a query parameter, plus empty company and
            // brandName values.
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=&brandName=", "hasSpace=1", mListener.get());
        }
        else if ("COMMON_PROBLEM".equals(opt)) {  //常见问题
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getProblem(), "hasSpace=1", mListener.get());
        } else if (mQuickProcessores == null) {
            LogUtils.e("JChan", " ______> mQuickProcessores = null");
            return;
        } else if (ContentConfig.getWz_sdk_type() != 0 && (mQuickProcessores.size() == 0 || mQuickProcessores.get(0).mMainFragment == null)) {
            LogUtils.d("JChan", "mQuickProcessores is null or mMainFragment is null");
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(opt, "");
            }
            return;

        } else {
            // Two passes give processors hosted on a QuickMainFragment first claim on the request.
            // Example: with [A (main), B (not main)], A.toPage is tried first, and only if it
            // returns false is B tried; the first true ends the dispatch.
            for (QuickProcessor processor : mQuickProcessores) {
                // Each processor gets the operation and its parameters, even one that has no host
                // fragment yet.
                processor.mFuncOpt = opt;
                processor.mFuncParam = params;
                if (processor.mMainFragment != null) {
                    if (processor.isQuickMainFragment() && processor.toPage(context, opt, params, mListener.get(), useStatus)) {
                        return;
                    }
                }
            }
            // The second pass offers the request to the remaining hosted processors; if none
            // accepts it, the listener hears nothing.
            for (QuickProcessor processor : mQuickProcessores) {
                if (processor.mMainFragment != null) {
                    if (!processor.isQuickMainFragment() && processor.toPage(context, opt, params, mListener.get(), useStatus)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * False whenever no IM processor has been registered.
     */
    public boolean imIsLogin() {
        return mImProcessor != null && mImProcessor.imIsLogin();
    }

    public void checkLoginIM() {
        if (mImProcessor != null) {
            mImProcessor.checkLoginIM();
        }
    }

    /**
     * Opens a URL in a WebViewFragment started on the first processor's host. Because
     * updateProcessor gives every processor the same stack top, that host is the current base
     * fragment.
     */
    private void toH5(Context context, String url, String params, OnQuicklistener listener) {
        mListener = new WeakReference<>(listener);
        // A string that RegexUtils does not accept as a URL fails with the URL itself given as the
        // opt.
        if (!RegexUtils.isURL(url)) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(url, "");
            }
            return;
        }
        // Without a registered processor that has a host fragment, nothing can start the web page,
        // so the request fails.
        if (mQuickProcessores == null || mQuickProcessores.size() <= 0 || mQuickProcessores.get(0).mMainFragment == null) {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onFail(url, "");
            }
            return;
        }
        mQuickProcessores.get(0).mMainFragment.start(WebViewFragment.newInstance(url, params));
    }

    /**
     * React pages need a registered ReactProcessor; without one the listener gets a failure with
     * an empty reason.
     */
    private void toReactPage(String opt, String params, OnQuicklistener listener) {
        mListener = new WeakReference<>(listener);
        if (mReactProcessor != null) {
            mReactProcessor.toReactFragment(opt, params);
        } else {
            if (mListener.get() != null) {
                mListener.get().onFail(opt, "");
            }
        }
    }

    /**
     * Keeps every processor, and the React one, in step with the stack top and the host activity
     * class; it must run after each stack change or processors keep a stale host.
     */
    private void updateProcessor() {
        LogUtils.e("mMainFragment", "updateProcessor ______> " + mQuickMainStack.size());
        for (QuickProcessor processor : mQuickProcessores) {
            // An empty stack gives each processor a null host, which makes toH5 and the processor
            // route in toAndroidPage fail.
            processor.mMainFragment = mQuickMainStack.isEmpty() ? null : mQuickMainStack.peek();
            processor.mActivityCls = mActivityCls;
        }
        if (mReactProcessor != null) {
            mReactProcessor.mMainFragment = mQuickMainStack.isEmpty() ? null : mQuickMainStack.peek();
            mReactProcessor.mActivityCls = mActivityCls;
        }
    }

    /**
     * The first IM entry sets the static page flag, starts the IM timer ad and stops the regular
     * one; while the flag stays set, later entries skip this switch.
     */
    public void startC2C(Activity activity, String memberID) {
        if (!IMInnerForceAdManager.isIMPage) {
            IMInnerForceAdManager.isIMPage = true;
            IMInnerForceAdManager.getInstance().startTimerAd(activity);
            InnerForceAdManager.getInstance().stopTimerAd();
        }
        if (mImProcessor != null) {
            mImProcessor.startC2C(memberID);
        }
    }

    /**
     * Same timer-ad switch as startC2C, then opens the group chat if an IM processor is
     * registered.
     */
    public void startGroup(Activity activity, String groupId) {
        if (!IMInnerForceAdManager.isIMPage) {
            IMInnerForceAdManager.isIMPage = true;
            IMInnerForceAdManager.getInstance().startTimerAd(activity);
            InnerForceAdManager.getInstance().stopTimerAd();
        }
        if (mImProcessor != null) {
            mImProcessor.startGroup(groupId);
        }
    }

    /**
     * Stack.search counts from the top starting at 1, so it equals size only for the bottom
     * element. Example: with [A, B, C] and C on top, search(A) is 3, which equals size 3, so this
     * returns true, while search(C) is 1. A fragment not on the stack gives -1, and an empty stack
     * returns false.
     */
    public boolean isBasisStackBottom(QuickMainFragment mfragment) {
        int index = mQuickMainStack.search(mfragment);
        return (!mQuickMainStack.empty()) && (index == mQuickMainStack.size());
    }

    /**
     * Null is ignored; otherwise the fragment becomes the new top and host for all processors.
     */
    public void addBasisFragment(QuickMainFragment mfragment) {
        LogUtils.e("mMainFragment", "addBasisFragment ______> " + mfragment);
        if (mfragment == null) return;
        mQuickMainStack.push(mfragment);
        updateProcessor();
    }

    public void removeBasisFragment(QuickMainFragment mfragment) {
        LogUtils.e("mMainFragment", "removeBasisFragment ______> " + mfragment);
        if (mfragment == null) return;
        // Removes the given fragment wherever it sits, so a lower one may go first.
        mQuickMainStack.remove(mfragment);
        // Processors are repointed to whatever is now on top, or to null if the stack is empty.
        updateProcessor();
    }

    /**
     * These overloads fill in defaults (no listener, isFromRed 0) and all end up in one of the
     * three full start methods.
     */
    public void start(Context context, int modType, String modOpt, String params) {
        start(context, modType, modOpt, params, null, 0);
    }

    public void startWithAndroid(Context context, String opt) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), opt, "", null, 0);
    }

    public void startWithAndroid(Context context, String opt, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), opt, params, null, 0);
    }

    public void startWithAndroid(Context context, String opt, String params, int useStatus) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), opt, params, useStatus, null, 0);
    }

    public void startWithH5(Context context, String url, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), url, params, null, 0);
    }

    public void start(Context context, int modType, String modOpt, String params, OnQuicklistener listener) {
        start(context, modType, modOpt, params, listener, 0);
    }

    /**
     * Unlike the other full overloads, this one debounces under one fixed click key, so all calls
     * through it share a single 300 ms window, and it has no React branch.
     */
    public void start(Context context, int modType, String modOpt, String params, OnQuicklistener listener, int isFromRed, String taskType) {
        if (ClickUtils.isFastDoubleClick(896302318, 300L)) return;
        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, params, listener, isFromRed, taskType, 0);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, listener);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            // For the show type, params is the toast text and modOpt is not used.
            ToastUtils.toast(params);
        }
    }

    public void startWithAndroid(Context context, String opt, String params, OnQuicklistener listener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), opt, params, listener, 0);
    }

    public void start(Context context, int modType, String modOpt, String params, String taskType, OnQuicklistener listener) {
        start(context, modType, modOpt, params, listener, 0, taskType);
    }

    /**
     * Debounced per operation: ClickUtils.isFastDoubleClick is keyed by modOpt.hashCode() with a
     * 300 ms window, so only a repeat of the same operation is dropped. Each mod type then goes to
     * the Android, H5, toast or React route; an unknown type does nothing.
     */
    public void start(Context context, int modType, String modOpt, String params, OnQuicklistener listener, int isFromRed) {
        if (ClickUtils.isFastDoubleClick(modOpt.hashCode(), 300L)) return;
        LogUtils.d("QuickManager", "点击跳转----" + modOpt);
        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, params, listener, isFromRed, "", 0);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, listener);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(params);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react()) {
            toReactPage(modOpt, params, listener);
        }
    }

    /**
     * Same routing as the overload above, except that useStatus is passed on to the processors'
     * toPage.
     */
    public void start(Context context, int modType, String modOpt, String params, int useStatus, OnQuicklistener listener, int isFromRed) {
        if (ClickUtils.isFastDoubleClick(modOpt.hashCode(), 300L)) return;
        LogUtils.d("QuickManager", "点击跳转----" + modOpt);
        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, params, listener, isFromRed, "", useStatus);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, listener);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(params);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react()) {
            toReactPage(modOpt, params, listener);
        }
    }

    /**
     * H5 entry points use the mine-URL type, so they go through toH5's URL and host checks.
     */
    public void startWithH5(Context context, String url, String params, OnQuicklistener listener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), url, params, listener, 0);
    }

    public void startWithReact(Context context, String opt, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_react(), opt, params, null, 0);
    }

    /**
     * Decides whether the request can be handled in the current screen or needs the host activity
     * started.
     */
    public void startWz(Context context, String funcOpt, String funcParam) {
        LogUtils.e("JChan", funcOpt + " ______> " + funcParam + "_______> class: " + mActivityCls);
        // The request is dispatched in place when no host class is set, or when an activity of
        // that class exists and is the current one. Otherwise the host is launched with the
        // operation and parameters as extras; with NEW_TASK set, a non-activity context works too.
        if (mActivityCls == null || !(!XUtil.getActivityLifecycleHelper().isActivityExist(mActivityCls)
                || XUtil.getActivityLifecycleHelper().getCurrentActivity() == null
                || !mActivityCls.equals(XUtil.getActivityLifecycleHelper().getCurrentActivity().getClass()))) {
            LogUtils.e("JChan", funcOpt + " ______> startWithAndroid");
            startWithAndroid(context, funcOpt, funcParam);
        } else {
            // The host reads KEY_FUNC_OPT and KEY_FUNC_PARAM from this Intent, and a failed launch
            // is only logged.
            Intent intent = new Intent(context, mActivityCls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_FUNC_OPT, funcOpt);
            intent.putExtra(KEY_FUNC_PARAM, funcParam);
            try {
                LogUtils.e("JChan", funcOpt + " ______> " + funcParam);
                context.startActivity(intent);
            } catch (Throwable tr) {
                LogUtils.e("启动玩赚模块失败", tr);
            }
        }
    }

    /**
     * Binding goes straight to the login flow and casts context to Activity; every other operation
     * starts the single-page activity with the same extras as startWz.
     */
    public void startWzSingle(Context context, String funcOpt, String funcParam, OnQuicklistener listener) {
        if ("OPERATE_BIND_WECHAT".equals(funcOpt)) {
            bindWechat((Activity) context, listener);
        } else {
            Intent intent = new Intent(context, mSingleActivityCls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_FUNC_OPT, funcOpt);
            intent.putExtra(KEY_FUNC_PARAM, funcParam);
            try {
                LogUtils.e("JChan", funcOpt + " ______> " + funcParam);
                context.startActivity(intent);
            } catch (Throwable tr) {
                LogUtils.e("启动玩赚模块失败", tr);
            }
        }
    }

    /**
     * 按任务类型读取记录的观看视频时间
     *
     * @param taskType 任务类型
     * @return 记录的时间，未记录为 0
     */
    public long getWatchVideoTime(String taskType) {
        // Each known task type reads its own fixed key; any other non-empty type reads the prefix
        // plus the type, for example "X" reads "loop_watch_reward_time_X". An empty or null type
        // returns 0.
        long currentTime = 0;
        if (!TextUtils.isEmpty(taskType)) {
            if ("COOLING_DAILY_TASKS".equals(taskType)) {
                LogUtils.d("wzsdk db", "COOLING_DAILY_TASKS");
                currentTime = (Long) SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, 0l);
            } else if ("ACHIEVEMENT_TASKS".equals(taskType)) {
                LogUtils.d("wzsdk db", "ACHIEVEMENT_TASKS");
                currentTime = (Long) SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, 0l);
            } else if ("SIGN_IN_TASKS".equals(taskType)) {
                LogUtils.d("wzsdk db", "SIGN_IN_TASKS");
                currentTime = (Long) SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, 0l);
            } else if ("NEWCOMER_TASKS".equals(taskType)) {
                LogUtils.d("wzsdk db", "NEWCOMER_TASKS");
                currentTime = (Long) SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, 0l);
            } else if ("OPERATE_VOICE_RED_POCKET".equals(taskType)) {
                currentTime = (Long) SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, 0l);
            } else {
                currentTime = SPUtils.getLong(LOOP_WATCH_REWARD_TIME + taskType, 0L);
            }
        }
        // These debug lines dump the stored values for the fixed keys on every call, whichever
        // task type was asked for.
        LogUtils.d("wzsdk db", "COOLING_DAILY_TASKS:" + SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, 0l));
        LogUtils.d("wzsdk db", "ACHIEVEMENT_TASKS:" + SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, 0l));
        LogUtils.d("wzsdk db", "SIGN_IN_TASKS:" + SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, 0l));
        LogUtils.d("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, 0l));
        LogUtils.d("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, 0l));

        return currentTime;
    }

    /**
     * Only the first call sets the host class and pushes it into the processors already
     * registered; later calls are ignored until setDefaultBaseActivity clears the latch.
     * Synchronized so that two threads cannot both pass the check.
     */
    public synchronized void setBaseActivity(Class<? extends Activity> activity) {
        if (hasBaseActivity) return;
        hasBaseActivity = true;
        mActivityCls = activity;
        for (QuickProcessor processor : mQuickProcessores) {
            if (processor != null) {
                processor.mActivityCls = mActivityCls;
            }
        }
        if (mReactProcessor != null) {
            mReactProcessor.mActivityCls = mActivityCls;
        }
    }

    /**
     * Sets the class without passing it to the processors, which get it at the next
     * updateProcessor; clearing the latch lets a later setBaseActivity override it.
     */
    public void setDefaultBaseActivity(Class<? extends Activity> activity) {
        mActivityCls = activity;
        hasBaseActivity = false;
    }

    public void setSingleActivity(Class<? extends Activity> activity) {
        mSingleActivityCls = activity;
    }

    /**
     * Reloads the task counts and minimum watch time from DynamicManager. A null config leaves all
     * three unchanged, and videoTime also stays as it is when any link in the ad-control chain is
     * null.
     */
    public void resetDynamic() {
        dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (null != dynamicConfig) {
            rewardVideoNum = dynamicConfig.getAppIn().getWatchAndClickRVideoTaskNum();
            fullVideoNum = dynamicConfig.getAppIn().getWatchAndClickFVideoTaskNum();
            NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
            if (dynamic != null && dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getAdcommon() != null) {
                videoTime = dynamic.getAdcontrol().getAdcommon().getVt();
            }
        }

    }

    /**
     * Meant to be called when the host resumes. The notification flag is cleared before anything
     * else, so each return from settings is handled once. Only if notifications are now enabled is
     * the event sent and reported.
     */
    public void onResume() {
        if (PermissionsTask.isIsOpenNotification()) {
            PermissionsTask.setIsOpenNotification(false);
            NotificationManagerCompat manager = NotificationManagerCompat.from(XUtil.getContext());
            if (manager.areNotificationsEnabled()) {
                DataApi.getInstance().addEventAction(11, "PLAT_NOTICE_POWER", new IEventListener() {
                    @Override
                    public void onSuccess(String s) {
                        // Success reaches whichever listener the last routed request left in
                        // mListener, provided it has not been collected.
                        if (mListener != null && mListener.get() != null) {
                            mListener.get().onSuccess("OPEN_NOTIFICATION");
                            PermissionsTask.setIsOpenNotification(false);
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        PermissionsTask.setIsOpenNotification(false);
                    }
                });
                // A report answered without an error flag stores notification_key as true;
                // failures are ignored.
                PermissionsTask.report("PLAT_NOTICE_POWER", new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        if (!response.getError()) {
                            SPUtils.putBoolean("notification_key", true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                    }
                });
            }
        }
    }

    /**
     * A flag read and written only through these accessors and not used elsewhere in this class.
     */
    public boolean isShowEmpVideo() {
        return isShowEmpVideo;
    }

    public void setShowEmpVideo(boolean showEmpVideo) {
        isShowEmpVideo = showEmpVideo;
    }

    public LevelHideBean getLevelHideBean() {
        return levelHideBean;
    }

    public void setLevelHideBean(LevelHideBean levelHideBean) {
        this.levelHideBean = levelHideBean;
    }

    /**
     * Returns the value captured at initialisation, not a fresh read from ConfigManager.
     */
    public long getIntervalTime() {
        return IntervalTime;
    }

    /**
     * Returns the live list, so changes made by the caller affect dispatch directly.
     */
    public List<QuickProcessor> getQuickProcessores() {
        return mQuickProcessores;
    }

    /**
     * Appends in call order, which becomes dispatch order; null is ignored. The processor gets a
     * host fragment and activity class only at the next stack change or setBaseActivity.
     */
    public void init(QuickProcessor processor) {
        if (processor != null) {
            mQuickProcessores.add(processor);
        }
    }

    /**
     * This and the limit-update methods below just forward to the ad processor and do nothing when
     * none is registered.
     */
    public void updateAdShowTimeInterval(int adType, List<NetworkType> networkTypes, boolean isMutex) {
        if (null != mAdProcessor) {
            mAdProcessor.updateAdShowTimeInterval(adType, networkTypes, isMutex);
        }
    }

    public void updateLimitAd() {
        if (null != mAdProcessor) {
            mAdProcessor.updateLimitAd();
        }
    }

    public void updateLimitRewardAd() {
        if (null != mAdProcessor) {
            mAdProcessor.updateLimitRewardAd();
        }
    }

    public void updateLimitInterstitialAd() {
        if (null != mAdProcessor) {
            mAdProcessor.updateLimitInterstitialAd();
        }
    }

    public void updateLimitFullAd() {
        if (null != mAdProcessor) {
            mAdProcessor.updateLimitFullAd();
        }
    }

    public void updateLimitBannerAd() {
        if (null != mAdProcessor) {
            mAdProcessor.updateLimitBannerAd();
        }
    }

    public void updateLimitInfoAd() {
        if (null != mAdProcessor) {
            mAdProcessor.updateLimitInfoAd();
        }
    }

    public void updateLimitDrawAd() {
        if (null != mAdProcessor) {
            mAdProcessor.updateLimitDrawAd();
        }
    }

    /**
     * Each init call replaces any processor set before it; passing null turns that feature off.
     */
    public void initAdProcessor(AdProcessor processor) {
        mAdProcessor = processor;
    }

    public void initImPProcessor(IMProcessor processor) {
        mImProcessor = processor;
    }

    public void initReactProcessor(ReactProcessor processor) {
        mReactProcessor = processor;
    }

    /**
     * Preloading is skipped silently when no ad processor is registered.
     */
    public void preloadAd(Activity activity) {
        if (null != mAdProcessor) {
            mAdProcessor.preloadAd(activity);
        }
    }

    public void preloadDrawAd(Activity activity) {
        if (null != mAdProcessor) {
            mAdProcessor.preloadDrawAd(activity);
        }
    }

    /**
     * Plain pass-throughs: with no ad processor, neither the map nor the segment ID is kept for
     * later.
     */
    public void initCustomMap(String placmentId, Map<String, Object> map) {
        if (null != mAdProcessor) {
            mAdProcessor.initCustomMap(placmentId, map);
        }
    }

    public void setSegmentIdMap(int adType, int segmentId) {
        if (null != mAdProcessor) {
            mAdProcessor.setSegmentIdMap(adType, segmentId);
        }
    }

    /**
     * Error and stat reports are dropped when no ad processor is registered.
     */
    public void reportAdError(String adSpaceType, String networkPlacementId, String adSource, String hzAdLocation, WZAdError wzAdError) {
        if (null != mAdProcessor) {
            mAdProcessor.reportAdError(adSpaceType, networkPlacementId, adSource, hzAdLocation, wzAdError);
        }
    }

    public void reportAdStat(String adSpaceType, WzAdInfo wzAdInfo, String nodeType) {
        if (null != mAdProcessor) {
            mAdProcessor.reportAdStat(adSpaceType, wzAdInfo, nodeType);
        }
    }

    /**
     * Shows a rewarded video through the processor's mutex path. With no network, the listener
     * gets a load failure and a toast appears before any ad call. With no processor, the listener
     * gets a "no ad SDK" load failure.
     */
    public void watchRewardVideo(Activity activity, String hzPlaceId, boolean isShowLoading, String rewardExpand, OnHzAdListener listener) {
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (listener != null)
                listener.onAdLoadFailed(WZAdError.VOICE_AD_NETWORK_ERROR);
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }

        if (mAdProcessor != null) {
            mAdProcessor.showMutexRewardVideo(activity, hzPlaceId, isShowLoading, rewardExpand, new OnHzAdListener() {

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                    // Set after the caller's listener runs, so inside that callback the flag still
                    // holds its old value.
                    isShowRewardAd = true;
                    // Appends this ad's eCPM with a ';' separator; for example, "" becomes "12.5;"
                    // and then "12.5;30;" after a second ad.
                    TodaySpUtils.putString("rewardEcpm", TodaySpUtils.getString("rewardEcpm", "") + wzAdInfo.getEcpm() + ";");
                    // The watch counter is shared with full-screen videos; each rewarded or
                    // full-screen onAdShown adds one.
                    int reportRetWatchAdNum = TodaySpUtils.getInt("watchAdNumSp", 0);
                    TodaySpUtils.putInt("watchAdNumSp", reportRetWatchAdNum + 1 );
                    // Keeps the shown ad's details in the public fields for later reporting.
                    saveAdInfo(wzAdInfo);
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                    // Every failure or close path clears the flag, so it cannot stay true after an
                    // ad ends.
                    isShowRewardAd = false;
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                    isShowRewardAd = false;
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                    isShowRewardAd = false;
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                // A close that comes too early is reported as a show failure instead of a close,
                // which the caller should treat as no reward.
                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        // Writes the 5000 ms default back into the field, so it stays in effect
                        // until resetDynamic loads a real value; this only happens when a listener
                        // is present.
                        if (videoTime <= 0) videoTime = 5 * 1000;
                        // Example: with videoTime 5000, a close at 3200 ms gives
                        // onAdShowFailed(AD_LOAD_TIMEOUT), and a close at 6000 ms gives
                        // onAdClosed(6000).
                        if (time < videoTime) {
                            listener.onAdShowFailed(WZAdError.AD_LOAD_TIMEOUT);
                        } else {
                            listener.onAdClosed(time);
                        }
                    }
                    // Cleared whether or not a listener was given.
                    isShowRewardAd = false;
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    /**
     * Same network check and wrapping as watchRewardVideo, but with no minimum watch time and
     * without touching isShowRewardAd.
     */
    public void watchFullVideo(Activity activity, String hzPlaceId, boolean isShowLoading, OnHzAdListener listener) {
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (listener != null)
                listener.onAdLoadFailed(WZAdError.VOICE_AD_NETWORK_ERROR);
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        if (mAdProcessor != null) {
            mAdProcessor.showMutexFullVideo(activity, hzPlaceId, isShowLoading, new OnHzAdListener() {

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                    // Full-screen eCPM values build up under their own key, in the same
                    // ';'-separated format.
                    TodaySpUtils.putString("fullEcpm", TodaySpUtils.getString("fullEcpm", "") + wzAdInfo.getEcpm() + ";");
                    // Shares the watch counter with rewarded videos.
                    int reportRetWatchAdNum = TodaySpUtils.getInt("watchAdNumSp", 0);
                    TodaySpUtils.putInt("watchAdNumSp", reportRetWatchAdNum + 1);
                    saveAdInfo(wzAdInfo);

                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        listener.onAdClosed(time);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    /**
     * The cache getters return null when no ad processor is registered, as well as when the
     * processor has nothing cached.
     */
    public HZAdInfo getRewardCacheAd() {
        if (null != mAdProcessor) {
            return mAdProcessor.getRewardCacheAd();
        }
        return null;
    }

    public HZAdInfo getFullCacheAd() {
        if (null != mAdProcessor) {
            return mAdProcessor.getFullCacheAd();
        }
        return null;
    }


    /**
     * Banner eCPM values are appended under bannerEcpm, the same key showPlaceIdBannerAd uses, so
     * both banner paths share one record.
     */
    public void showBannerAd(Activity activity, ViewGroup adContainer, String placementId, OnHzAdListener listener) {
        if (mAdProcessor != null) {
            mAdProcessor.showBanner(activity, adContainer, placementId, new OnHzAdListener() {

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                    // Recorded after the caller's callback, and only for banners actually shown.
                    TodaySpUtils.putString("bannerEcpm", TodaySpUtils.getString("bannerEcpm", "") + wzAdInfo.getEcpm() + ";");
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        listener.onAdClosed(time);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    /**
     * The listener is passed through unwrapped, so splash ads record no eCPM here.
     */
    public void loadSplash1(Activity activity, String placementId, OnHzAdListener listener) {
        if (mAdProcessor != null) {
            mAdProcessor.loadSplash1(activity, placementId, listener);
        } else {
            if (listener != null) {
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    /**
     * Does nothing without a processor; the caller learns of this only through the failure
     * callback from loading.
     */
    public void showSplash1(ViewGroup adContainer) {
        if (mAdProcessor != null) {
            mAdProcessor.showSplash1(adContainer);
        }
    }

    public void loadSplash2(Activity activity, String placementId, OnHzAdListener listener) {
        if (mAdProcessor != null) {
            mAdProcessor.loadSplash2(activity, placementId, listener);
        } else {
            if (listener != null) {
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
            }
        }
    }

    public void showSplash2(ViewGroup adContainer) {
        if (mAdProcessor != null) {
            mAdProcessor.showSplash2(adContainer);
        }
    }

    /**
     * Wraps the listener only to forward each event; unlike the real-time variant, nothing is
     * recorded.
     */
    public void showInfoFlow(ViewGroup adContainer, String placementId, OnHzAdListener listener) {
        if (mAdProcessor != null) {
            mAdProcessor.showInfoFlow(adContainer, placementId, new OnHzAdListener() {

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        listener.onAdClosed(time);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    /**
     * 获取信息流缓存广告
     *
     * @return
     */
    public HZAdInfo getFlowInfoCacheAd() {
        if (null != mAdProcessor) {
            return mAdProcessor.getFlowInfoCacheAd();
        }
        return null;
    }

    /**
     * The listener is passed through unwrapped, with the same "no ad SDK" failure when no
     * processor exists.
     */
    public void showDrawVideo(Activity activity, ViewGroup adContainer, boolean isShowLoading, String placementId, OnHzAdListener listener) {
        if (mAdProcessor != null) {
            mAdProcessor.showDrawVideo(activity, adContainer, isShowLoading, placementId, listener);
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    public HZAdInfo getSplashCacheAd() {
        if (null != mAdProcessor) {
            return mAdProcessor.getSplashCacheAd();
        }
        return null;
    }

    public HZAdInfo getDrawCacheAd() {
        if (null != mAdProcessor) {
            return mAdProcessor.getDrawCacheAd();
        }
        return null;
    }

    /**
     * False without a processor, so the caller can check this before showing a draw video.
     */
    public boolean hasDrawVideoCache() {
        return mAdProcessor != null && mAdProcessor.hasDrawVideoCache();
    }

    /**
     * Loading and destroying draw videos are silent no-ops without a processor.
     */
    public void loadDrawVideo() {
        if (mAdProcessor != null) {
            mAdProcessor.loadDrawVideo();
        }
    }

    public void destroyDrawVideo(ViewGroup adcontainer) {
        if (mAdProcessor != null) {
            mAdProcessor.destroyDrawVideo(adcontainer);
        }
    }

    public HZAdInfo getInterstitialCacheAd() {
        if (null != mAdProcessor) {
            return mAdProcessor.getInterstitialCacheAd();
        }
        return null;
    }

    public HZAdInfo getLastShowInterstitialCacheAd() {
        if (null != mAdProcessor) {
            return mAdProcessor.getLastShowInterstitialCacheAd();
        }
        return null;
    }

    /**
     * Both splash checks are false whenever no ad processor is registered.
     */
    public boolean isSplash1Loaded() {
        return mAdProcessor != null && mAdProcessor.isSplash1Loaded();
    }

    public boolean isSplash2Loaded() {
        return mAdProcessor != null && mAdProcessor.isSplash2Loaded();
    }

    /**
     * Same processor call as showRtPlaceIdInfoFlow, but this one also records each shown ad's
     * eCPM.
     */
    public void showRealTimeInfoFlow(Activity activity, ViewGroup adContainer, String placeId, String hzAdLocation, int loadNum, Size size, float ratio, boolean isMutex, OnHzAdListener listener) {
        if (mAdProcessor != null) {
            mAdProcessor.showRealTimeInfoFlow(activity, adContainer, placeId, hzAdLocation, loadNum, size, ratio, isMutex, new OnHzAdListener() {

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                    // Real-time info-flow eCPM values are kept under their own ';'-separated key.
                    TodaySpUtils.putString("infoFlowEcpm", TodaySpUtils.getString("infoFlowEcpm", "") + wzAdInfo.getEcpm() + ";");
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        listener.onAdClosed(time);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    /**
     * Place-ID banners record their eCPM under the same key as showBannerAd.
     */
    public void showPlaceIdBannerAd(Activity activity, ViewGroup adContainer, String placeId, String hzAdLocation, boolean isMute, OnHzAdListener listener) {
        if (mAdProcessor != null) {
            mAdProcessor.showPlaceIdBanner(activity, adContainer, placeId, hzAdLocation, isMute, new OnHzAdListener() {
                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                    TodaySpUtils.putString("bannerEcpm", TodaySpUtils.getString("bannerEcpm", "") + wzAdInfo.getEcpm() + ";");
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        listener.onAdClosed(time);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    /**
     * Uses the same processor method as showRealTimeInfoFlow, but records no eCPM when an ad is
     * shown.
     */
    public void showRtPlaceIdInfoFlow(Activity activity, ViewGroup adContainer, String placeId, String hzAdLocation, int loadNum, Size size, int mType, float ratio, boolean isMutex, OnHzAdListener listener) {

        if (mAdProcessor != null) {
            mAdProcessor.showRealTimeInfoFlow(activity, adContainer, placeId, hzAdLocation, loadNum, size, ratio, isMutex, new OnHzAdListener() {

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        listener.onAdClosed(time);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }

    /**
     * The destroy calls do nothing when no processor is registered.
     */
    public void destroyInfoFlow(ViewGroup adContainer) {
        if (mAdProcessor != null) {
            mAdProcessor.destroyInfoFlow(adContainer);
        }
    }

    public void destroyRealTimeInfoFlow() {
        if (mAdProcessor != null) {
            mAdProcessor.destroyRealTimeInfoFlow();
        }
    }


    public void destroyBanner() {
        if (mAdProcessor != null) {
            mAdProcessor.destroyBanner();
        }
    }

    /**
     * The processor chooses among reward, full-screen and interstitial ads using the given
     * weights; this wrapper only forwards the results, and with no processor it reports a failure
     * with ad type 0.
     */
    public void showMixAd(Activity activity, String recordType, String payload, int thirdRewardWeight, int thirdFullWeight, int thirdInterstitialWeight, OnMixAdCallback onMixAdCallback) {
        if (mAdProcessor != null) {
            mAdProcessor.showMixAd(activity, recordType, payload, thirdRewardWeight, thirdFullWeight, thirdInterstitialWeight, new OnMixAdCallback() {
                @Override
                public void onAdShown(int adType, WzAdInfo wzAdInfo) {
                    if (onMixAdCallback != null) {
                        onMixAdCallback.onAdShown(adType, wzAdInfo);
                    }
                }

                @Override
                public void onAdFailed(int adType, String errorMsg) {
                    if (onMixAdCallback != null) {
                        onMixAdCallback.onAdFailed(adType, errorMsg);
                    }
                }

                @Override
                public void onAdClose(int adType) {
                    if (onMixAdCallback != null) {
                        onMixAdCallback.onAdClose(adType);
                    }
                }

                @Override
                public void onReward(int adType) {
                    if (onMixAdCallback != null) {
                        onMixAdCallback.onReward(adType);
                    }
                }
            });
        } else {
            if (onMixAdCallback != null) {
                onMixAdCallback.onAdFailed(0, "未集成广告SDK");
            }
        }
    }


    /**
     * Network is checked first, so a toast and a load failure come before the activity check.
     */
    public void watchInterstitialVideo(Activity activity, String hzPlaceId, String hzAdLocation, boolean isShowLoading, NetworkType networkType, boolean isMute, OnHzAdListener listener) {
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            if (listener != null)
                listener.onAdLoadFailed(WZAdError.VOICE_AD_NETWORK_ERROR);
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        // A missing, finishing or destroyed activity returns with no callback at all, so the
        // caller must not wait for one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mAdProcessor != null) {
            mAdProcessor.showMutexInterstitialVideo(activity, hzPlaceId, hzAdLocation, isShowLoading, networkType, isMute, new OnHzAdListener() {

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (listener != null) {
                        listener.onAdShown(wzAdInfo);
                    }
                    // Interstitial eCPM values go under their own key, and the shared watch
                    // counter is not incremented.
                    TodaySpUtils.putString("InterstitialEcpm", TodaySpUtils.getString("InterstitialEcpm", "") + wzAdInfo.getEcpm() + ";");
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdShowFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    if (listener != null) {
                        listener.onAdLoadFailed(wzAdError);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdPlayError() {
                    if (listener != null) {
                        listener.onAdPlayError();
                    }
                }

                @Override
                public void onAdPlayComplete() {
                    if (listener != null) {
                        listener.onAdPlayComplete();
                    }
                }

                @Override
                public void onReward(long time) {
                    if (listener != null) {
                        listener.onReward(time);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(long time) {
                    if (listener != null) {
                        listener.onAdClosed(time);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onAdLoadFailed(new WZAdError("-1", "未集成广告SDK"));
        }
    }
}
