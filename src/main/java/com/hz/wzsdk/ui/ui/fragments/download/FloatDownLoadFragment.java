/*
 * Presents a floating download page for one app. It shows the app's icon and name, starts or
 * resumes a DownloadManager download, and mirrors DownloadEvent progress into a progress bar,
 * speed text and a sliding aircraft view. A single static instance is reused: every newInstance
 * call replaces the shared app bean and auto-download flag, so the page always works on the last
 * app passed in. Downloads go through startDownload, which makes sure storage permission is held
 * before startDownloadTwo clears any old file and queues the task. Visibility changes post
 * event-bus tags and set AppEventManager status. Destroying the view cancels the speed timer and
 * opens a notice dialog.
 */
package com.hz.wzsdk.ui.ui.fragments.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.FileUtils;
import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;

import java.io.File;
import java.util.List;
import java.util.Random;

public class FloatDownLoadFragment extends BaseCoreFragment {

    /**
     * Shared instance reused by every newInstance call; its zoom enter and exit animations are set
     * only once, when it is first created.
     */
    private static FloatDownLoadFragment mDownLoadFragment;
    /**
     * Static, so the app shown is whichever bean the latest newInstance call stored, even for an
     * instance that is already on screen.
     */
    private static AppDetailBean mAppBean;
    /**
     * When true, initView starts the download at once instead of waiting for a tap on the start
     * button.
     */
    private static boolean mIsAutoDownLoad;
    /**
     * Screen width minus dp_100; this is the left margin the aircraft view reaches at 100%
     * progress.
     */
    private float maxWidht;
    /**
     * Last real speed taken from a DownloadEvent; while it stays 0, the timer fills the speed text
     * with a random value.
     */
    private int speed = 0;
    private RxTimerUtils timer;
    /**
     * Cleared when the page becomes invisible, so a finished download does not pop a page the user
     * has already left; set again when the page becomes visible.
     */
    private boolean downloadFlag = true;
    /**
     * Set to 100 by a DOWNLOADED event; onSupportVisible reads it to start the download again.
     * startDownloadTwo and onDestroyView reset it to 0.
     */
    private int progress = 0;
    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Returns the shared fragment instance, set up for the given app.
     */
    public static FloatDownLoadFragment newInstance(AppDetailBean bean, boolean autoDownLoad) {
        // Creation and animator setup happen once. Later calls only swap the static bean and flag,
        // so the returned fragment may already be attached.
        if (mDownLoadFragment == null) {
            mDownLoadFragment = new FloatDownLoadFragment();

            FragmentAnimator fragmentAnimator = new FragmentAnimator();
            fragmentAnimator.setEnter(R.anim.anim_zoom_in);
            fragmentAnimator.setExit(R.anim.anim_zoom_out);
            mDownLoadFragment.setFragmentAnimator(fragmentAnimator);
        }
        mAppBean = bean;
        mIsAutoDownLoad = autoDownLoad;
        return mDownLoadFragment;
    }

    private ImageView toolBar;
    private ImageView mIvAppImg;
    private TextView mTvAppName;
    private TextView mTvProgress;
    private TextView mTvSpeed;
    private ProgressBar mPbProgress;
    private TextView mTvNowProgress;
    private TextView mBtnUpdate;
    private TextView mBtnCancel;
    private RelativeLayout mRlAircraft;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;

    @Override
    public int getLayoutId() {
        return R.layout.layout_window_download_main;
    }

    @Override
    public void initData() {
        // When no task exists, this button relabels itself and starts the download; in any other
        // state it just closes the page and leaves the download running.
        mBtnUpdate.setOnClickListener(view -> {
            if (DownloadStatus.NOT_TASK.equals(mNowStatus)) {
                mBtnUpdate.setText("后台下载");
                startDownload();
            } else {
                pop();
            }
        });

        mBtnCancel.setOnClickListener(view -> {
            // Pauses the task keyed by the bean's package name, then closes the page.
            DownloadManager.instance.pause(mAppBean.getPackageName());
            pop();
        });
        toolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }

    @Override
    public void initView() {
        // Records the show statistic every time the views are set up, and onNewBundle also runs
        // this method.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.download_app_show.key, DelayPutStatHelper.DelayPutStatMnum.download_app_show.loc, true);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels. For example, on a 1080px screen with dp_100 at 300px, maxWidht
        // is 780, so at 50% progress the aircraft margin is 390.
        maxWidht = windowManager.getDefaultDisplay().getWidth();
        maxWidht -= ResUtils.getDimens(R.dimen.dp_100);
        toolBar = (ImageView) findViewById(R.id.iv_back);
        mIvAppImg = (ImageView) findViewById(R.id.iv_download_main_appimg);
        mTvAppName = (TextView) findViewById(R.id.tv_download_main_appname);
        mPbProgress = (ProgressBar) findViewById(R.id.pb_download_main_progress);
        mTvProgress = (TextView) findViewById(R.id.tv_download_main_progress);
        mTvSpeed = (TextView) findViewById(R.id.tv_download_main_speed);
        mTvNowProgress = (TextView) findViewById(R.id.tv_download_main_nowprogress);
        mBtnUpdate = (TextView) findViewById(R.id.btn_download_main_update);
        mBtnCancel = (TextView) findViewById(R.id.btn_download_main_cancel);
        mRlAircraft = (RelativeLayout) findViewById(R.id.rl_download_main_aircraft);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);

        // Puts every progress widget into a zero, loading state; the real bar stays hidden until
        // updateView handles an event for this app.
        mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), 0 + "KB"));
        mPbProgress.setProgress(0);
        mTvProgress.setVisibility(View.VISIBLE);
        mPbProgress.setVisibility(View.INVISIBLE);
        mTvNowProgress.setText("加载中" + 0 + "%");
        if (null != mAppBean) {
            GlideUtils.with(mContext, mAppBean.getAppIcon(), mIvAppImg, (int) ResUtils.getDimens(R.dimen.dp_13));
            mTvAppName.setText(mAppBean.getAppName());
            // The status is looked up by package, name and version. Integer.parseInt throws
            // NumberFormatException if the version code is not a plain integer.
            mNowStatus = DownloadManager.instance.getDownloadStatus(mAppBean.getPackageName(), mAppBean.getAppName(), Integer.parseInt(mAppBean.getAppVersionCode()));
            // With auto-download on, the download starts at once and the label is picked from
            // mNowStatus afterwards. Without it, only an app with no task waits for the start
            // button; any other status resumes downloading right away.
            if (mIsAutoDownLoad) {
                startDownload();
                if (DownloadStatus.UPDATE.equals(mNowStatus)) {
                    mBtnUpdate.setText("后台更新");
                } else {
                    mBtnUpdate.setText("后台下载");
                }
            } else {
                if (DownloadStatus.NOT_TASK.equals(mNowStatus)) {
                    mBtnUpdate.setText("开始下载");
                }else{
                    startDownload();
                    if (DownloadStatus.UPDATE.equals(mNowStatus)) {
                        mBtnUpdate.setText("后台更新");
                    } else {
                        mBtnUpdate.setText("后台下载");
                    }
                }
            }
        }

        // Shows a random placeholder speed while downloading without speed data
        timer = RxTimerUtils.get();
        // Every 2 seconds, while the fragment is attached, real speed is 0 and status is
        // DOWNLOADING, this writes a random 0–10 KB value with two decimals. For example, a
        // nextFloat of 0.4321 gives "4.32KB". Errors from the resource lookup are only printed.
        timer.interval(2000, 2000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if (isAdded()) {
                    if (speed == 0) {
                        if (DownloadStatus.DOWNLOADING == mNowStatus) {
                            String s = String.format("%.2f", new Random().nextFloat() * 10);
                            String string = s + "KB";
                            try {
                                mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), string));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

        // The top flow ad and the bottom banner take their slots from
        // ContentConfig.mBaseFinalBean, which is used here without a null check.
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

    }

    /**
     * Download state of mAppBean. initView reads it from DownloadManager, and startDownloadTwo
     * sets it to DOWNLOADING.
     */
    private DownloadStatus mNowStatus;

    /**
     * Goes straight to startDownloadTwo when storage permission is already held. Otherwise it
     * requests permission and returns, and the download continues only from the callbacks.
     */
    private void startDownload() {
        String[] requestPermission = PermissionUtils.getExternalStoragePermission(getContext());
        if (!RuntimePermissions.hasPermissions(getContext(), requestPermission)) {
            RuntimePermissions.with(getContext())
                    .permission(requestPermission)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            Log.d("pgaipcappdownload", "onGranted--->" + b);
                            // On grant, the download is queued and the page closes at once while
                            // the download carries on.
                            startDownloadTwo();
                            pop();
                        }

                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            PermissionResultCallback.super.onDenied(list, b);
                            Log.d("pgaipcappdownload", "onDenied--->" + b);
                            // When b is true, a refuse dialog is shown, and its confirm button
                            // opens the settings page. A grant there starts the download and
                            // closes the page. A denial there, or a false b, leaves the page
                            // unchanged.
                            if (b) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog((Activity) getContext(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onIgnore() {
                                        Log.d("pgaipcappdownload", "onIgnore--->" + b);
                                        mPermissionRefuseDialog.dismiss();
                                    }

                                    @Override
                                    public void onConfer() {
                                        Log.d("pgaipcappdownload", "onConfer--->");
                                        RuntimePermissions.openSettingsPageAndCheck((Activity) getContext(), list, new PermissionPageCallback() {
                                            @Override
                                            public void onGranted() {
                                                mPermissionRefuseDialog.dismiss();
                                                Log.d("pgaipcappdownload", "onConfer--->onGranted--->");
                                                startDownloadTwo();
                                                pop();
                                            }

                                            @Override
                                            public void onDenied() {
                                                Log.d("pgaipcappdownload", "onConfer--->onGranted--->onDenied");
                                            }
                                        });
                                    }
                                });

                            }
                        }
                    });
            return;
        }
        startDownloadTwo();
    }

    private void startDownloadTwo() {
        Log.d("pgaipcappdownload", "startDownloadTwo--->");
        try {
            // Deletes any earlier file at the path built from app name plus package name, so no
            // old file is left there. Errors during deletion are only printed.
            File file = FileUtils.getFileByPath(DownloadManager.instance.getDownPathByName(mAppBean.getAppName() + mAppBean.getPackageName()));
            if (file.exists())
                file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        progress = 0;
        // Marking the state DOWNLOADING before queueing is what lets the timer start showing
        // placeholder speeds.
        mNowStatus = DownloadStatus.DOWNLOADING;
        // Copies the bean into a new DownloadApp record; the version code is parsed the same way
        // as in initView.
        DownloadApp downloadApp = new DownloadApp();
        downloadApp.setAppIcon(mAppBean.getAppIcon());
        downloadApp.setAppDownUrl(mAppBean.getAppDownUrl());
        downloadApp.setAppName(mAppBean.getAppName());
        downloadApp.setPackageName(mAppBean.getPackageName());
        downloadApp.setAppid(mAppBean.getAppId());
        int code = Integer.parseInt(mAppBean.getAppVersionCode());
        downloadApp.setVersionCode(code);
        downloadApp.setAppType(mAppBean.getAppType());
        DownloadManager.instance.download(downloadApp);
        // After 50 ms, posts the hint_download_float tag on the app event bus, the same tag
        // onSupportVisible posts.
        postDelayed(new Worker() {
            @Override
            public void work(Object... obj) {
                com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
            }
        }, 50L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is created in initView; cancelling it here stops its callbacks once the view
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        progress = 0;
        // Opens the notice dialog every time the view is destroyed; its cancel callback finishes
        // all activities and calls System.exit(0).
        showNoticeDialog();
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Every DownloadEvent updates the view first. The page closes itself only when the event
        // reports 100%, downloadFlag is set, no task is running, and the event's app id matches
        // the shown app.
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;
            updateView(downloadEvent);
            if (downloadEvent.getProgress() == 100 && downloadFlag && !DownloadManager.instance.hasRunningTask()
                    && mAppBean != null && mAppBean.getAppId() == downloadEvent.getApp().getAppid()) {
                pop();
            }
        }
    }

    @Override
    public void onNewBundle(Bundle newBundle) {
        super.onNewBundle(newBundle);
        // When the singleton is reused, this looks up the views again and rebinds the listeners so
        // the page shows the bean set by the latest newInstance; mAppBean is read here without a
        // null check.
        Log.e("pgaipc" + TAG, "onNewBundle-->" + mAppBean.getAppName() + "  ---  " + mAppBean.getAppIcon());
        initView();
        initData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving the page posts the show_download_float tag and sets the app status to IDLE,
        // which reverses what onSupportVisible does.
        downloadFlag = false;
        com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
    }

    @Override
    public void onSupportVisible(boolean isReplay) {
        super.onSupportVisible(isReplay);
        downloadFlag = true;
        // A page that already reached 100% runs startDownload again, which deletes the finished
        // file and downloads it from scratch.
        if (progress == 100) {
            startDownload();
        }
        com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.DOWNLOADING);
    }

    public void updateView(DownloadEvent event) {
        // Ignores the event when no task is running, when no app is set, or when the event's app
        // id belongs to a different app.
        if (DownloadManager.instance.getRunningTaskOne() == null) {
            return;
        }
        if (mAppBean == null) {
            return;
        }
        Log.e("pgaipcdownload", "------>" + event.getStatus());
        if (mAppBean.getAppId() == event.getApp().getAppid()) {
            // A page still labelled with the start text switches to the background label once its
            // own download reports progress.
            if ("开始下载".equals(mBtnUpdate.getText().toString())) {
                mBtnUpdate.setText("后台下载");
            }
            GlideUtils.with(mContext, event.getApp().getAppIcon(), mIvAppImg, (int) ResUtils.getDimens(R.dimen.dp_13));
            mTvAppName.setText(event.getApp().getAppName());

            mTvProgress.setVisibility(View.INVISIBLE);
            mPbProgress.setVisibility(View.VISIBLE);
            mPbProgress.setProgress(event.getProgress());
            speed = event.getSpeed();
            // A real progress of 100 stops the placeholder timer for the rest of this view's life.
            if (event.getProgress() == 100) {
                if (timer != null) {
                    timer.cancel();
                }
            }
            mTvSpeed.setText(String.format(getResources().getString(R.string.wzapp_float_download_speed_title), event.getSpeedString()));
            mTvNowProgress.setText("加载中" + event.getProgress() + "%");
            // For example, with maxWidht 780 and progress 25 this gives 195.0, which rounds to a
            // 195px left margin.
            float process = maxWidht * event.getProgress() / 100;
            Log.e("pgaipc664", "" + Math.round(process));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlAircraft.getLayoutParams();
            layoutParams.leftMargin = Math.round(process);
            mRlAircraft.setLayoutParams(layoutParams);
            // Only DOWNLOADED is handled: it forces the bar and text to 100 and sets progress,
            // which onSupportVisible uses to restart the download.
            switch (event.getStatus()) {
                case DOWNLOADED:
                    mPbProgress.setProgress(100);
                    mTvNowProgress.setText("加载中100%");
                    progress = 100;
                    break;
            }
        }
    }

    private void showNoticeDialog() {
        // Passes type 1 to the dialog; onOk does nothing, so only cancel has an effect.
        DialogApi.getInstance().showIndexNoticeDialog(_mActivity, 1, new IndexNoticeDialog.OnIndexNoticeCallback() {
            @Override
            public void OnCancel() {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }

            @Override
            public void onOk() {

            }
        });
    }

}
