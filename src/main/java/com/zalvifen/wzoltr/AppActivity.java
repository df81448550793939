/*
 * Runs the app's launch screen: it gates startup on a stored protocol-agreement flag, a
 * risk-control initialization and phone permissions, then shows a timed loading bar while the SDK
 * initializes and one or two splash ads load into adLayout. Control moves through callbacks and
 * handler messages: onCreate leads to initYd or doShit, both reach showAd, and the progress ticker
 * and ad listeners post WHAT_ codes that onHandler turns into view changes or a call to afterAd.
 * afterAd proceeds only after WZSDK reports a successful init, and only once, then asks the
 * presenter for channel data; the activity then opens the guide pages or checks the device count
 * and opens WzFullActivity. View updates from background threads go through runOnUiThread or
 * handler messages, and flags such as hasFinishAd, hasDoAfterAd and hasShowFirst keep the several
 * senders of WHAT_AFTER_AD and WHAT_SPLASH_SHOW from acting twice.
 */
package com.zalvifen.wzoltr;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDescDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.ui.IView.channel.IChannelView;
import com.hz.wzsdk.ui.presenter.channel.ChannelPresenter;
import com.hz.wzsdk.ui.ui.activitys.GuidePagesActivity;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements IChannelView so the injected ChannelPresenter can report channel, device-count and
 * max-login results back through the callbacks near the end of the class.
 */
public class AppActivity extends BaseActivity implements IChannelView {
    public AppActivity() {
    }

    @InjectPresenter
    public ChannelPresenter presenter;
    /**
     * Handler message codes; each one is handled by one case of the switch in onHandler, so a new
     * code needs a matching case there.
     */
    private final int WHAT_AFTER_AD = 10001;
    private final int WHAT_SPLASH_SHOW = 10002;
    private final int WHAT_SPLASH2_SHOW = 10003;
    private final int WHAT_LAYOUT_BACKGROUND = 10004;
    private final int WHAT_LAYOUT_INVISIBLE = 10005;
    private final int WHAT_UPDATE_PROGRESS = 10006;

    /**
     * Guards so WHAT_SPLASH_SHOW and WHAT_SPLASH2_SHOW each put their ad on screen at most once,
     * since both progress completion and the ad load callbacks can send them.
     */
    private boolean hasShowFirst;
    private boolean hasShowTwo;
    private FrameLayout layout;
    private ProgressBar progressBar;
    private PrivacyDialog permissionDialog;
    private PrivacyDescDialog privacyDescDialog;
    private CommonTwoBtnDialog twoBtnDialog;
    private boolean mAllPermission;
    /**
     * Read once in onCreate and checked only by goMainActivity to choose between the guide pages
     * and the device-count check.
     */
    private String isFirst;
    /**
     * Five-second fallback started when the progress bar completes in double-splash mode; afterAd
     * and recycleData cancel it.
     */
    private RxTimerUtils forceEnterTimer;

    /**
     * Subscription of the progress ticker; besides stopping it, its disposed state tells the ad 1
     * onAdLoaded callback that the bar has already reached its end.
     */
    private Disposable progressDisposable;

    /**
     * Number of splash ads to show; it stays 1 unless the dynamic config's doubleSplash value (at
     * least 1) replaces it at progress completion, and values above 1 make ad 1 load and show a
     * second ad.
     */
    private int doubleSplash = 1;
    private RelativeLayout mRlAircraft;
    /**
     * Pixel travel range for the aircraft view, set in onCreate before initProgress scales the
     * progress against it.
     */
    private float maxWidht;

    /**
     * Set at the start of afterAd even when the SDK is not ready yet, so initListener.onSuccess
     * and progress completion can send WHAT_AFTER_AD again later.
     */
    private boolean hasFinishAd = false; // 是否完成开屏广告展示

    /**
     * Makes afterAd request channel data only once even though timers, ad callbacks and the init
     * listener all send WHAT_AFTER_AD.
     */
    private boolean hasDoAfterAd = false;  // 是否执行了afterAd

    /**
     * Held so the dialog's own click and dismiss callbacks can close it; it is assigned from the
     * return value of showLoginNumTipDialog.
     */
    private CommonOneBtnDialog loginNumTipDialog; // 登录设备已满提示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在setContentView之前添加
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        maxWidht = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Example: with a 1080-pixel display and a dp_80 value of 240 pixels, the aircraft can
        // move across 840 pixels.
        maxWidht = maxWidht - ResUtils.getDimens(R.dimen.dp_80);
        layout = findViewById(R.id.adLayout);
        progressBar = findViewById(R.id.progress);
        mRlAircraft = findViewById(R.id.rl_download_main_aircraft);
        isFirst = SPUtils.getString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "guideNew", "");  // 为空时进入引导页
        // Only a user who has already agreed to the protocol goes through the risk initialization
        // first; a first launch goes straight to doShit, whose privacy dialog records the
        // agreement.
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)) {
            // 初始化易盾
            initYd();
        } else {
            doShit();
        }
    }

    /**
     * Counts failed initYd attempts across retries; nothing resets it, so the third failure ends
     * the retries for the life of the activity.
     */
    private int tryCount = 0; // 初始易盾的尝试次数

    /**
     * 初始化易盾
     */
    private void initYd() {
        // Without a network the risk initialization is not attempted at all; the user can only
        // retry or close the dialog, which exits.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // 网络访问失败
            final CommonOneBtnDialog dialog = new CommonOneBtnDialog(this, "出错了", "网络访问失败,请点击重试!", 0, "重试", R.drawable.ic_net_fail);
            dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    dialog.dismiss();
                    // 网络重试则先重新获取域名
                    DomainManager.getInstance().init(new DomainManager.domainListener() {
                        @Override
                        public void onDomainChange(boolean isDomainChange) {
                            // 去初始化
                            if (!WZSDK.dynamicConfigInit) {
                                DynamicManager.getInstance().init();
                            }
                        }
                    });
                    initYd();
                }
            });
            dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                @Override
                public void onClickDismissBtn() {
                    // Closing the dialog ends every activity and then the process.
                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                    System.exit(0);
                }
            });
            dialog.show();
        } else {
            // 验证
            JwRiskManager.getInstance().initYd(getApplication(), new WZSDK.IWZSDKInitListener() {
                @Override
                public void onSuccess() {
                    LogUtils.d("易盾初始化成功");
                    doShit();
                }

                @Override
                public void onFail(String msg) {
                    // Example: the first and second failures retry with tryCount 1 and 2; the
                    // third sets it to 3, and then only the exact initialization-failure message
                    // stops startup with an exit dialog, while any other message continues to
                    // doShit anyway.
                    tryCount += 1;
                    if (tryCount < 3) {
                        LogUtils.d("易盾初始化失败，尝试第" + tryCount + "次");
                        initYd();
                    } else {
                        LogUtils.d("易盾初始化失败，尝试3次，失败");
                        if ("易盾初始化失败".equals(msg)) {
                            showInitErrorDialog("应用初始化失败,请退出后\n重启应用", "退出");
                        } else {
                            doShit();
                        }
                    }
                }
            });
        }
    }

    private void doShit() {
        // Checks the phone-related permissions from PermissionUtils; only a user who agreed to the
        // protocol and already granted all of them skips every dialog and goes straight to showAd.
        String[] readPhonePermission = PermissionUtils.getReadPhonePermission(this);
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(readPhonePermission));
        boolean allGranted = RuntimePermissions.hasPermissions(this, permissionList.toArray(new String[0]));
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false) && allGranted) {
            mAllPermission = true;
            showAd();
        } else {
            NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
            // When the dynamic config's isPermission is 0 the system permission request is made
            // directly, skipping both the privacy and permission dialogs and leaving the protocol
            // flag unset.
            if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getIsPermission() == 0) {
                requestPermissions(PermissionUtils.getReadPhonePermission(this));
                return;
            }
            // First launch: the privacy dialog comes first and its OK stores the agreement before
            // opening the permission dialog; cancelling either dialog exits the app.
            if (!SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)) {
                privacyDescDialog = DialogApi.getInstance().showPrivacyDialog(this, new PrivacyDescDialog.OnPermissionCallback() {
                    @Override
                    public void onOk() {
                        // Saved before the permission dialog, so a later launch takes the initYd
                        // path in onCreate even if permissions are still missing.
                        SPUtils.putBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), true);
                        permissionDialog = DialogApi.getInstance().showPermissionDialog(AppActivity.this, new PrivacyDialog.OnPermissionCallback() {
                            @Override
                            public void onOk() {
                                // Moves the permission dialog to the top of the window and leaves
                                // it showing while the system request runs; the result handlers in
                                // requestPermissions dismiss it.
                                permissionDialog.getWindow().setGravity(Gravity.TOP);
                                requestPermissions(PermissionUtils.getReadPhonePermission(AppActivity.this));
                            }

                            @Override
                            public void onCancel() {
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                        System.exit(0);
                    }
                });
            } else {
                // Agreement already stored but permissions missing: only the permission dialog is
                // shown.
                permissionDialog = DialogApi.getInstance().showPermissionDialog(this, new PrivacyDialog.OnPermissionCallback() {
                    @Override
                    public void onOk() {
                        permissionDialog.getWindow().setGravity(Gravity.TOP);
                        requestPermissions(PermissionUtils.getReadPhonePermission(AppActivity.this));
                    }

                    @Override
                    public void onCancel() {
                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                        System.exit(0);
                    }
                });
            }
        }
    }

    private void initProgress() {
        // The bar runs from 0 to 4000 and gains 50 per 50 ms tick, so it fills after 80 ticks,
        // about 4 seconds.
        progressBar.setMax(4000);
        Observable.interval(50, TimeUnit.MILLISECONDS)//每隔50毫秒触发一次消息，该参数可以修改基础的进度条涨速效果
                .subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Kept so the ticker can stop itself at 4000 and so recycleData can stop it if the
                // activity leaves early.
                progressDisposable = d;
            }

            @Override
            public void onNext(Long along) {
                // Reads the current bar value on the io thread and hands the next value to the UI
                // thread through WHAT_UPDATE_PROGRESS instead of setting it here.
                int progress = progressBar.getProgress() + 50;
                sendMessage(Message.obtain(getHandler(), WHAT_UPDATE_PROGRESS, (Integer) progress));//使用UI线程更新进度条
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //修改飞机位置
                        float value = progress * maxWidht / 4000;
                        // The offset scales linearly with progress: with maxWidht 800, progress
                        // 2000 gives leftMargin 400 and progress 4000 gives 800.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlAircraft.getLayoutParams();
                        layoutParams.leftMargin = Math.round(value);
                        mRlAircraft.setLayoutParams(layoutParams);
                    }
                });
                // Stops the ticker first; from then on progressDisposable.isDisposed() is the
                // signal the ad 1 listener uses to show the ad as soon as it loads.
                if (progress >= 4000) {
                    progressDisposable.dispose();
                    // 判断是否有双开屏，当进度条完成后再去显示广告
                    NewDynamicConfig dynamicConfig = DataApi.getInstance().getDynamicConfig();
                    // Double-splash mode needs splash not banned by JwRiskManager and a
                    // doubleSplash value of at least 1 in the ad control config; otherwise
                    // WHAT_AFTER_AD goes out at once.
                    if (!JwRiskManager.getInstance().isBanSplash() && dynamicConfig != null &&
                            dynamicConfig.getAdcontrol() != null && dynamicConfig.getAdcontrol().getOpenScreenConf() != null &&
                            dynamicConfig.getAdcontrol().getOpenScreenConf().getDoubleSplash() >= 1) {
                        // 双开屏
                        doubleSplash = dynamicConfig.getAdcontrol().getOpenScreenConf().getDoubleSplash();
                        // If ad 1 has loaded it is shown now; if not, its onAdLoaded shows it
                        // later; if afterAd has already run once, WHAT_AFTER_AD is sent again
                        // instead.
                        if (QuickManager.INSTANCE.isSplash1Loaded()) {
                            sendEmptyMessage(WHAT_SPLASH_SHOW);
                        } else if (hasFinishAd) {
                            sendEmptyMessage(WHAT_AFTER_AD);
                        }
                        // 如果广告未加载出来则强制5秒进入APP
                        if (forceEnterTimer != null) {
                            forceEnterTimer.cancel();
                        }
                        // The previous timer is cancelled before this one replaces it, so only one
                        // five-second fallback stays pending.
                        forceEnterTimer = RxTimerUtils.get();
                        forceEnterTimer.timer(5000, new RxTimerUtils.OnRxTimer() {
                            @Override
                            public void doNext(long number) {
                                sendEmptyMessage(WHAT_AFTER_AD);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    } else {
                        sendEmptyMessage(WHAT_AFTER_AD);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // A ticker error skips the ads and moves on, so startup does not hang on the
                // progress bar.
                sendEmptyMessage(WHAT_AFTER_AD);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shared by showAd's App.initSdk call and the retry in showInitErrorDialog, so every init
     * attempt reports here.
     */
    private WZSDK.IWZSDKInitListener initListener = new WZSDK.IWZSDKInitListener() {
        @Override
        public void onSuccess() {
            if (hasFinishAd) {  // 如果广告完成之后则直接调用接口即可
                // When the ads finished before the SDK, afterAd returned early; this resend lets
                // it continue now that init succeeded.
                sendEmptyMessage(WHAT_AFTER_AD);
            }
        }

        @Override
        public void onFail(String msg) {
            // Shows dialogs, so the handling runs on the UI thread whatever thread reports the
            // failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Network loss is checked before the message text, so without a network the
                    // user is offered a retry regardless of msg.
                    if (!NetworkUtils.isNetworkAvailable(AppActivity.this)) {
                        // 网络访问失败
                        showInitErrorDialog("网络访问失败,请点击重试!", "重试");
                    } else if ("黑名单禁止登录".equals(msg)) {
                        // 弹框提示
                        JwBlackDialog dialog = new JwBlackDialog(AppActivity.this, "设备异常，请联系客服");
                        dialog.show();
                        dialog.setDismissCallback(new JwBlackDialog.DismissCallback() {
                            @Override
                            public void onClickDismissBtn() {
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                    } else if ("防刷禁止登录".equals(msg)) {
                        // 弹框提示
                        JwBrushDialog dialog = new JwBrushDialog(AppActivity.this, "设备异常，请联系客服", "");
                        dialog.show();
                        dialog.setDismissCallback(new JwBrushDialog.DismissCallback() {
                            @Override
                            public void onClickDismissBtn() {
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                    } else if ("易盾初始化失败".equals(msg)) {
                        // 提示退出后重启应用
                        showInitErrorDialog("应用初始化失败,请退出后\n重启应用", "退出");
                    } else {
                        // Any message not matched above gets a retry dialog.
                        showInitErrorDialog("服务器访问人数过多,请稍候再来", "重试");
                    }
                }
            });
        }
    };

    /**
     * btnText decides the button action: the retry label dismisses the dialog and calls
     * WZSDK.initDevice with initListener again, so a later failure can open another dialog, while
     * any other label exits; closing the dialog exits in both cases.
     */
    private void showInitErrorDialog(String dialogMsg, final String btnText) {
        final CommonOneBtnDialog dialog = new CommonOneBtnDialog(this, "出错了", dialogMsg, 0, btnText, R.drawable.ic_net_fail);
        dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                if (TextUtils.equals(btnText, "重试")) {
                    dialog.dismiss();
                    WZSDK.initDevice(AppActivity.this.getApplication(), initListener);
                } else {
                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                    System.exit(0);
                }
            }
        });
        dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onClickDismissBtn() {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });
        dialog.show();
    }

    private String fromPushParam() {
        // Returns null when the launching intent has no param extra; the value is forwarded to the
        // login and full-screen activities.
        return getIntent().getStringExtra("param");
    }

    /**
     * Posts to the UI thread so it can be called from a callback thread; it forwards the push
     * param and finishes this activity.
     */
    private void goLoginActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AppActivity.this, HZWzLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("param", fromPushParam());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onHandler(Message msg) {
        // An exception in any case is printed and dropped instead of propagating out of the
        // handler.
        super.onHandler(msg);
        try {
            switch (msg.what) {
                case WHAT_AFTER_AD:
                    // Resets the ad area to the splash background before leaving, so a closed or
                    // failed ad does not stay on screen while channel data loads.
                    layout.removeAllViews();
                    layout.setBackgroundResource(R.mipmap.ic_splash_bg);
                    layout.setVisibility(View.VISIBLE);
                    afterAd();
                    break;
                case WHAT_SPLASH_SHOW:
                    // Only the first WHAT_SPLASH_SHOW shows ad 1; a later one from the other
                    // sender is ignored.
                    if (hasShowFirst) {
                        return;
                    }
                    hasShowFirst = true;
                    // A throw from showSplash1 is printed here so it does not reach the outer
                    // catch.
                    try {
                        layout.removeAllViews();
                        QuickManager.INSTANCE.showSplash1(layout);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    break;
                case WHAT_SPLASH2_SHOW:
                    if (hasShowTwo) {
                        return;
                    }
                    hasShowTwo = true;
                    layout.removeAllViews();
                    layout.setBackgroundResource(R.mipmap.ic_splash_bg);
                    layout.setVisibility(View.VISIBLE);
                    QuickManager.INSTANCE.showSplash2(layout);
                    break;
                // Sent from onAdShown to replace the splash image behind the ad with plain white.
                case WHAT_LAYOUT_BACKGROUND:
                    layout.setBackground(new ColorDrawable(Color.WHITE));
                    break;
                // Sent when an ad closes, hiding the area until WHAT_SPLASH2_SHOW or WHAT_AFTER_AD
                // makes it visible again.
                case WHAT_LAYOUT_INVISIBLE:
                    layout.setVisibility(View.INVISIBLE);
                    break;
                case WHAT_UPDATE_PROGRESS:
                    // Applies the value computed on the io thread in initProgress.
                    progressBar.setProgress((Integer) msg.obj);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    private void afterAd() {
        hasFinishAd = true;
        // Returns before hasDoAfterAd is set, so a later WHAT_AFTER_AD from initListener.onSuccess
        // can still proceed.
        if (!WZSDK.isInitSuccess) {
            // SDK未初始化成功则不进下一页
            Log.e("开屏广告", "SDK未初始化成功，不进入下一页");
            return;
        }
        if (hasDoAfterAd) {
            return;
        }
        // Once channel data is requested the fallback timer has nothing left to do.
        if (forceEnterTimer != null) {
            forceEnterTimer.cancel();
        }
        // 直接获取渠道信息
        hasDoAfterAd = true;
        // The answer comes back through onChannelSuccess or onChannelFail, both of which continue
        // to goMainActivity.
        presenter.getAppChanel();
    }

    private void goHomeActivityTwo() {
        // Forwards the push param; recycleData runs before finish and again in onDestroy, which
        // only repeats its dismiss, cancel and dispose calls.
        Intent in = new Intent(AppActivity.this, WzFullActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("param", fromPushParam());
        startActivity(in);
        recycleData();
        finish();
    }

    private void goMainActivity() {
        if (TextUtils.isEmpty(isFirst)) {
            startGuidePages();
        } else {
            // Writes a login marker into the guide-pages preferences before asking the presenter
            // whether the device limit is reached.
            SPUtils.putString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "1");
            // 判断登录设备数是否已经满
            presenter.checkDevNum();
        }
    }

    @Override
    public void onChannelSuccess(int type) {
        // Success and failure of the channel lookup lead to the same next step; the type is only
        // logged.
        LogUtils.e("获取渠道类型信息成功===" + type);
        goMainActivity();
    }

    @Override
    public void onChannelFail(String msg) {
        goMainActivity();
        LogUtils.e("获取渠道类型信息失败===" + msg);
    }

    @Override
    public void maxNumLoginSuccess(UserInfo userInfo) {
        // Result of maxNumLogin; success opens the full-screen activity.
        goHomeActivityTwo();
    }

    @Override
    public void maxNumLoginFail(String msg) {
        // 弹框提示
        ToastUtils.toast(msg);
    }

    @Override
    public void checkDevNumSuccess() {
        // Device limit not reached, so the full-screen activity opens directly.
        goHomeActivityTwo();
    }

    @Override
    public void checkDevNumFail(String code, String msg) {
        if ("400032".equals(code)) { // 设备已满
            // 显示设备已满提示框
            loginNumTipDialog = DialogApi.getInstance().showLoginNumTipDialog(this, msg, new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    // Confirming reports choice 1 to the presenter and opens the full-screen
                    // activity right away rather than waiting for maxNumLoginSuccess.
                    if (loginNumTipDialog != null) {
                        loginNumTipDialog.dismiss();
                    }
                    // 去登录时需要上传
                    presenter.maxNumLogin(1);
                    goHomeActivityTwo();
                }
            }, new CommonOneBtnDialog.DismissCallback() {
                @Override
                public void onClickDismissBtn() {
                    // Declining reports choice 2 and leaves the user on this screen.
                    if (loginNumTipDialog != null) {
                        loginNumTipDialog.dismiss();
                    }
                    // 不去登录时上传不去登录
                    presenter.maxNumLogin(2);
                }
            });
        } else {
            // Any other error code is only shown as a toast, with no navigation.
            ToastUtils.toast(msg);
        }
    }

    /**
     * 加载开屏广告1
     */
    private void loadSplashAd1() {
        // Loading runs on TaskManager's thread pool, so the listener posts handler messages
        // instead of touching layout itself.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                QuickManager.INSTANCE.loadSplash1(AppActivity.this, ContentConfig.mBaseFinalBean.getHzAdLocation().getOpenads(),
                        new OnHzAdListener() {
                            @Override
                            public void onAdLoaded() {
                                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动APP，展示第一个开屏广告", true);
                                LogUtils.e("[开屏广告], onSplashLoaded");
                                // 进度条已完成时直接展示
                                if (progressDisposable != null && progressDisposable.isDisposed()) {
                                    sendEmptyMessage(WHAT_SPLASH_SHOW);
                                }
                            }

                            @Override
                            public void onAdLoadFailed(WZAdError adError) {
                                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动APP，展示第一个开屏广告失败", true);
                                LogUtils.e("[开屏广告], onSplashLoadFailed, adError: " + adError.getErrorMsg());
                                // A load failure skips both ads, since ad 2 only starts loading
                                // after ad 1 is shown, and goes straight to afterAd.
                                sendEmptyMessage(WHAT_AFTER_AD);
                            }

                            @Override
                            public void onAdShown(WzAdInfo adInfo) {
                                LogUtils.e("[开屏广告], onSplashShown");
                                // 去掉广告区域背景
                                isSplashAd1Showed = true;
                                sendEmptyMessage(WHAT_LAYOUT_BACKGROUND);
                                // Ad 2 starts loading only after ad 1 is actually shown, and only
                                // in double-splash mode.
                                if (doubleSplash > 1) {
                                    showSplash2();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                LogUtils.e("[开屏广告], onSplashClicked");
                            }

                            @Override
                            public void onAdClosed(long timestampMills) {
                                LogUtils.e("[开屏广告], onSplashClosed");
                                sendEmptyMessage(WHAT_LAYOUT_INVISIBLE);
                                // With doubleSplash above 1 and ad 2 not yet loaded nothing is
                                // sent here; the move on then comes from ad 2's callbacks or the
                                // five-second fallback timer.
                                if (doubleSplash > 1 && QuickManager.INSTANCE.isSplash2Loaded()) {
                                    sendEmptyMessage(WHAT_SPLASH2_SHOW);
                                } else if (doubleSplash <= 1) {
                                    sendEmptyMessage(WHAT_AFTER_AD);
                                }
                            }

                            @Override
                            public void onAdShowFailed(WZAdError adError) {
                                LogUtils.e("[开屏广告], onSplashShowFailed" + adError.getErrorMsg());
                                // A show failure moves straight to afterAd.
                                sendEmptyMessage(WHAT_AFTER_AD);
                            }

                            // Playback and reward events play no part in the splash flow and are
                            // left empty.
                            @Override
                            public void onAdPlayError() {

                            }

                            @Override
                            public void onAdPlayComplete() {

                            }

                            @Override
                            public void onReward(long rewardAmount) {

                            }
                        });
            }
        });
    }

    /**
     * 显示开屏广告2
     */
    private void showSplash2() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Uses the same openads ad location as ad 1.
                QuickManager.INSTANCE.loadSplash2(AppActivity.this, ContentConfig.mBaseFinalBean.getHzAdLocation().getOpenads(),
                        new OnHzAdListener() {
                            @Override
                            public void onAdLoaded() {
                                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动APP，展示第二个开屏广告", true);
                                LogUtils.e("[开屏广告2], onSplashLoaded");
                                // Shows ad 2 on load only when QuickManager no longer reports ad 1
                                // as loaded; otherwise it waits for ad 1's onAdClosed to send
                                // WHAT_SPLASH2_SHOW.
                                if (!QuickManager.INSTANCE.isSplash1Loaded()) {
                                    sendEmptyMessage(WHAT_SPLASH2_SHOW);
                                }
                            }

                            @Override
                            public void onAdLoadFailed(WZAdError adError) {
                                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动APP，展示第二个开屏广告失败", true);
                                LogUtils.e("[开屏广告2], onSplashLoadFailed：" + adError.getErrorMsg());
                                // Once ad 1 has shown, a failure here sends nothing, leaving the
                                // exit to ad 1's close handling and the fallback timer.
                                if (!isSplashAd1Showed) {
                                    sendEmptyMessage(WHAT_AFTER_AD);
                                }
                            }

                            @Override
                            public void onAdShown(WzAdInfo adInfo) {
                                // 去掉广告区域背景
                                sendEmptyMessage(WHAT_LAYOUT_BACKGROUND);
                                LogUtils.e("[开屏广告2], onSplashShown");
                            }

                            @Override
                            public void onAdClicked() {
                                LogUtils.e("[开屏广告2], onSplashClicked");
                            }

                            @Override
                            public void onAdClosed(long timestampMills) {
                                LogUtils.e("[开屏广告2], onSplashClosed");
                                sendEmptyMessage(WHAT_LAYOUT_INVISIBLE);
                                // Closing ad 2 ends the splash sequence.
                                sendEmptyMessage(WHAT_AFTER_AD);
                            }

                            @Override
                            public void onAdShowFailed(WZAdError adError) {
                                LogUtils.e("[开屏广告2], onSplashShowFailed" + adError.getErrorMsg());
                                if (!isSplashAd1Showed) {
                                    sendEmptyMessage(WHAT_AFTER_AD);
                                }
                            }

                            @Override
                            public void onAdPlayError() {

                            }

                            @Override
                            public void onAdPlayComplete() {

                            }

                            @Override
                            public void onReward(long rewardAmount) {

                            }
                        });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 is the only one handled; the grant check covers deniedPermission, and
        // only a full grant dismisses the permission dialog and starts showAd.
        if (requestCode == 1025) {
            boolean allGranted = RuntimePermissions.areAllGranted(this, deniedPermission);
            mAllPermission = allGranted;
            if (allGranted) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                showAd();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 被拒绝的权限
     */
    private final List<String> deniedPermission = new ArrayList<>();

    /**
     * Result handling for the runtime-permission request started from doShit or its permission
     * dialogs.
     */
    private void requestPermissions(String[] permissions) {
        RuntimePermissions.with(this).permission(permissions).request(new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) { //不是全部权限同意，有拒绝和不再提示的
                    return;
                }
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                mAllPermission = all;
                showAd();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Denial still continues startup: the fine-location entry is removed from the
                // reported list, the dialog is dismissed and showAd runs with mAllPermission set
                // to true.
                permissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                mAllPermission = true;
                showAd();
            }
        });

    }

    private boolean isSplashAd1Showed = false; // 开屏广告1是否展示，给广告2做个标识

    /**
     * 展示广告
     */
    private void showAd() {
        // Starts three things at once: the progress ticker, SDK initialization reporting to
        // initListener, and the ad 1 load; their callbacks can arrive in any order, which is why
        // afterAd and the splash cases guard against repeats.
        initProgress();
        App.initSdk(getApplication(), initListener);
        // 先填充广告1区域
        loadSplashAd1();
    }

    @Override
    public void onDestroy() {
        // Releases dialogs, timers and subscriptions even when the activity is destroyed before
        // navigating away.
        super.onDestroy();
        recycleData();
    }

    private void recycleData() {
        // Each step checks only for null, so it may run more than once, as it does after
        // goHomeActivityTwo or startGuidePages followed by onDestroy.
        if (privacyDescDialog != null) {
            privacyDescDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (forceEnterTimer != null) {
            forceEnterTimer.cancel();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void startGuidePages() {
        // Unlike goHomeActivityTwo, this does not forward the push param to the guide pages.
        Intent intent = new Intent(AppActivity.this, GuidePagesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        recycleData();
        finish();
    }
}
