/*
 * Renders one splash ad into a caller-supplied container and reports the outcome to an AdRenderer.
 * render() binds the views through initView, wires the click and skip handlers, picks the video or
 * the image path, and fills in the DSP label. Once the container is attached to a window, the
 * countdown starts and a window-focus listener pauses or resumes playback; activity lifecycle
 * tracking is added too when lifecycleEnabled is set. Video counts as rendered only when both the
 * PREPARED and the COVERED player states arrive within 1500 ms; otherwise a main-thread handler
 * falls back to loading the image. A click stops the countdown and the player, reports it, and
 * then opens a download page, a deep link or a landing page.
 */
package com.ixvovo.openadsdk.template.rendering.splash.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.download.AdSdkConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.download.AudioCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.download.CountDownComponent;
import com.bytedance.sdk.commonsdk.biz.proguard.download.CountDownTask;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ExposeManager;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ImageLoaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.download.InsightLog;
import com.bytedance.sdk.commonsdk.biz.proguard.download.InsightPlayerImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.download.PlayerStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.PositionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ShakeTipsBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.download.SplashShowTimeParser;
import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.AdError;
import com.ixvovo.openadsdk.common.IMonitorInfo;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.download.filter.DownloadDataFilter;
import com.ixvovo.openadsdk.entity.insight.AdApkInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.image.IImageCallBack;
import com.ixvovo.openadsdk.image.util.ImageConfig;
import com.ixvovo.openadsdk.player.core.PlayerState;
import com.ixvovo.openadsdk.player.ui.InsightPlayerView;
import com.ixvovo.openadsdk.template.rendering.splash.SplashAdRootView;
import com.talnobex.appsdkdex.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Its public fields are shared state: the anonymous listeners, handlers and callbacks all read and
 * write them, and they all run on the main thread.
 */
public class SplashAdTemplate {
    private static final String TAG = "SplashTemplate";
    private static final String PLAYER_TAG = "Splash-Player";

    /**
     * Time in milliseconds that initVideoView waits before timeoutHandler checks whether both
     * readiness flags have been set.
     */
    private static final int CHECK_VIDEO_READY_TIMEOUT_TIME = 1500;//ms
    /**
     * Message code for the readiness check; releasePlayer removes pending messages with this code
     * so that no fallback fires after the player has been torn down.
     */
    private static final int CHECK_VIDEO_READY_TIMEOUT_KEY = 100;

    public Context context;
    public ViewGroup container;
    public INativeAd nativeAd;
    public SplashAdRootView rootView;

    /**
     * Weakly held, so this template does not keep the renderer alive; every callback checks both
     * the reference and get() before use, and setRenderer must be called before render or no
     * outcome is delivered.
     */
    public WeakReference<AdRenderer> rendererRef;

    public ImageView imageView;
    public View clickContainer;
    public View countAndSkipContainer;
    public TextView countDownText;
    public TextView dspNameText;
    public TextView titleText;
    public ImageView dspLogo;
    public ImageView youkuLogo;
    public InsightPlayerView videoView;

    public CountDownComponent countDown;

    public boolean adClickable = true;
    /**
     * Set on the first click so that handleViewClick's teardown runs only once.
     */
    public boolean clickedOnce = false;

    /**
     * The three video flags below are reset in initVideoView; checkVideoReady reports success only
     * when both ready flags are true and prepareTimedOut is still false.
     */
    public boolean videoPrepared = false;
    public boolean videoCoverReady = false;
    public boolean prepareTimedOut = false;
    /**
     * Set to true by handleClickAction; while it is true, focus changes no longer start or pause
     * playback, and the lifecycle callbacks wait for the paused activity to return.
     */
    public boolean needCloseAd = false;
    /**
     * Holds -1 before the first focus event, then 1 or 0 for focused or unfocused, so a repeated
     * event with the same value can be dropped.
     */
    public int lastWindowFocus = -1;
    /**
     * When false, the click handler calls notifyResume itself instead of waiting for
     * onActivityResumed.
     */
    public boolean lifecycleEnabled = false;
    /**
     * Name of the first activity paused after a click; onActivityResumed compares against it.
     */
    public String pausedActivityName;

    public SplashAdTemplate(Context context, SplashAdRootView rootView, ViewGroup container, INativeAd nativeAd) {
        this.context = context;
        this.container = container;
        this.rootView = rootView;
        this.nativeAd = nativeAd;
    }

    /**
     * 初始化绑定数据
     */
    public void initView() {
        // Without a container, error 20004 is sent and no fields are bound; render checks
        // container again because this method returns without throwing.
        if (container == null) {
            if (rendererRef != null && rendererRef.get() != null) {
                rendererRef.get().onRenderError(new AdError(20004, "根视图为空"));
            }
            return;
        }
        imageView = (ImageView) container.findViewById(R.id.splash_ad_image);
        countAndSkipContainer = container.findViewById(R.id.splash_ad_count_and_skip_container_ex);
        clickContainer = getClickMessageContainer();
        videoView = (InsightPlayerView) container.findViewById(R.id.splash_ad_video);
        countDownText = (TextView) container.findViewById(R.id.splash_ad_txt_count_down);
        youkuLogo = (ImageView) container.findViewById(R.id.splash_ad_youku_logo);
        dspLogo = (ImageView) container.findViewById(R.id.splash_ad_dsp_logo);
        dspNameText = (TextView) container.findViewById(R.id.splash_ad_txt_dsp_name);
        titleText = (TextView) container.findViewById(R.id.splash_ad_txt_title);

        // The unconditional cast means nativeAd must be a UnifyAdInfo here, or a
        // ClassCastException is thrown.
        String clickTips = context.getResources().getString(R.string.fanti_ad_splash_click_tips_pre)
                + ShakeTipsBuilder.buildClickTips((UnifyAdInfo) nativeAd, context);
        titleText.setText(clickTips);
        // Ties the countdown and the listener registration to window attachment; a later re-attach
        // calls startCountDown again, but the timerStarted guard there keeps the timer from
        // restarting.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                InsightLog.logDebug(TAG, "onViewAttachedToWindow ... ");

                // Lifecycle callbacks are registered only when the SDK context is the Application,
                // because registration is an Application method.
                if (lifecycleEnabled && FanTiAdSdk.getContext() instanceof Application) {
                    Application app = (Application) FanTiAdSdk.getContext();
                    app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                container.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
                startCountDown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                InsightLog.logDebug(TAG, "onViewDetachedFromWindow ... ");

                container.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
                if (lifecycleEnabled && FanTiAdSdk.getContext() instanceof Application) {
                    Application app = (Application) FanTiAdSdk.getContext();
                    app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        });
        InsightLog.logDebug(TAG, "initView ... ");
    }

    @SuppressLint("NewApi")
    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // Example: two focus-gained events in a row leave lastWindowFocus at 1, so the second
            // returns here and startPlay is not called twice.
            if (lastWindowFocus != -1 && lastWindowFocus == (hasFocus ? 1 : 0)) {
                return;
            }
            lastWindowFocus = hasFocus ? 1 : 0;
            InsightLog.logDebug(TAG, "onWindowFocusChanged:" + hasFocus + " , mNeedCloseAd = " + needCloseAd);
            // After a click, focus loss caused by the launched target is ignored, so the countdown
            // and video stay as the click handler left them.
            if (!needCloseAd) {
                if (hasFocus) {
                    startPlay();
                } else {
                    pausePlay();
                }
            }
        }
    };


    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resumes only when the activity that was paused after the click comes back;
            // needCloseAd is cleared first so this fires a single notifyResume for that click.
            if (needCloseAd && !TextUtils.isEmpty(pausedActivityName) && activity != null && pausedActivityName.equals(activity.getLocalClassName())) {
                InsightLog.logDebug(TAG, "onActivityResumed:" + activity.getLocalClassName());
                needCloseAd = false;
                notifyResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The emptiness check makes only the first pause after a click get recorded; pauses of
            // later activities do not overwrite the name.
            if (needCloseAd && TextUtils.isEmpty(pausedActivityName) && activity != null) {
                InsightLog.logDebug(TAG, "onActivityPaused:" + activity.getLocalClassName() + ", mNeedCloseAd = " + needCloseAd);
                pausedActivityName = activity.getLocalClassName();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public final View getClickMessageContainer() {
        return container.findViewById(R.id.splash_ad_click_message_container_ex);
    }

    /**
     * initView must run first because every step below uses the views it binds; a null container
     * ends rendering after the error has been reported.
     */
    public final void render() {
        initView();
        if (container == null) {
            return;
        }
        // Cleared on each render so that focus changes drive playback again until a new click.
        needCloseAd = false;
        if (clickContainer != null) {
            clickContainer.setClickable(true);
            clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rendererRef != null && rendererRef.get() != null) {
                        rendererRef.get().onAdClick(container);
                    }
                    // Order matters: the renderer sees the click, then the timer and player are
                    // stopped, and only then does handleClickAction set needCloseAd and navigate.
                    handleViewClick();
                    if (!lifecycleEnabled) {//生命周期不可用时，手动调用onResume
                        notifyResume();
                    }
                    handleClickAction();
                }
            });
        }

        if (countAndSkipContainer != null) {
            countAndSkipContainer.setClickable(true);
            countAndSkipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip pauses the countdown rather than cancelling it, stops and releases the
                    // player, reports the skip, and then notifies the renderer.
                    if (countDown != null) {
                        countDown.pause();
                    }
                    stopPlayer();
                    releasePlayer();
                    ExposeManager.getInstance();
                    if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
                        InsightLog.logDebug("ExposeManager", "reportSkipEvent ... ");
                        List<String> csmMonitorList = ((UnifyAdInfo) nativeAd).getCsmMonitorList();
                        List<String> urls = new ArrayList<>();
                        if (csmMonitorList != null && csmMonitorList.size() > 0) {
                            // Each monitor URL has its __MTYPE__ placeholder replaced with skip;
                            // an absent or empty list still results in a reportUrls call with an
                            // empty list.
                            for (String monitorUrl : csmMonitorList) {
                                urls.add(monitorUrl.replaceAll("__MTYPE__", "skip"));
                            }
                        }
                        ExposeManager.reportUrls(urls);
                    }
                    if (rendererRef != null && rendererRef.get() != null) {
                        rendererRef.get().onAdSkip();
                    }
                }
            });
        }
        // Video is used only when the ad has a non-empty video URL and the layout has a video
        // view; otherwise the image path runs directly.
        if (hasVideo() && videoView != null) {
            initVideoView();
        } else {
            loadImage();
        }

        initDspView();
    }

    /**
     * 初始化DSP信息
     */
    private void initDspView() {
        // When there is no DSP info, the logo is hidden and a fixed default label is shown.
        AdDspDisplayInfo adDspDisplayInfo = ((UnifyAdInfo) nativeAd).getAdDspDisplayInfo();
        if (adDspDisplayInfo == null) {
            dspLogo.setVisibility(View.GONE);
            dspNameText.setText("OneAd广告");
            return;
        }

        final String logo = adDspDisplayInfo.getLogo();
        final String displayName = adDspDisplayInfo.getDisplayName();
        // If a logo URL exists but fails to load, onFailure falls back to the same name label.
        if (TextUtils.isEmpty(logo)) {//没有logo图片时展示名称
            setDspName(displayName);
            return;
        }

        ImageConfig config = new ImageConfig.Builder(context)
                .url(logo)
                .build();

        ImageLoaderHelper.getInstance().imageLoader.load(config, new IImageCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The logo is shown only once its bitmap arrives; until then its earlier
                // visibility is kept.
                dspLogo.setImageBitmap(bitmap);
                dspLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                InsightLog.logWarn(TAG, "initDspView onFailure: " + msg);
                setDspName(displayName);
            }
        });

    }

    /**
     * Hides the logo and shows the DSP name with a fixed suffix appended; an empty name falls back
     * to the default name, so the label is never blank.
     */
    private void setDspName(String displayName) {
        dspLogo.setVisibility(View.GONE);
        String logoName = "OneAd";
        if (!TextUtils.isEmpty(displayName)) { //优先展示DSP名称
            logoName = displayName;
        }
        dspNameText.setText(logoName + "广告");
    }

    /**
     * 加载图片
     */
    public final void loadImage() {
        // A missing image view is reported with the same error 20002 as a failed download.
        if (imageView == null) {
            if (rendererRef != null && rendererRef.get() != null) {
                rendererRef.get().onRenderError(new AdError(20002, "图片素材渲染失败"));
            }
            return;
        }
        // Also reached from timeoutHandler when the video is not ready in time, so success on this
        // path is reported through onRenderSuccess just like a plain image ad.
        imageView.setVisibility(View.VISIBLE);
        ImageConfig config = new ImageConfig.Builder(context)
                .url(nativeAd.getImageInfo().getImageUrl())
                .build();

        ImageLoaderHelper.getInstance().imageLoader.load(config, new IImageCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                if (rendererRef != null && rendererRef.get() != null) {
                    rendererRef.get().onRenderSuccess(container);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (rendererRef != null && rendererRef.get() != null) {
                    rendererRef.get().onRenderError(new AdError(20002, "图片素材渲染失败"));
                }
            }
        });

    }


    /**
     * 判断是否需要加载视频
     */
    private boolean hasVideo() {
        // Both checks are needed: video info may exist with an empty URL, and that case goes to
        // the image path.
        return nativeAd.getVideoInfo() != null && !TextUtils.isEmpty(nativeAd.getVideoInfo().getUrl());
    }

    /**
     * 初始化播放器视图
     */
    private void initVideoView() {
        if (!hasVideo() || videoView == null) {
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        // A fresh player is created for each call and handed to the view before setDataSource and
        // prepare.
        final InsightPlayerImpl player = new InsightPlayerImpl();
        String url = nativeAd.getVideoInfo().getUrl();

        videoView.setOnVideoStateChangeListener(new PlayerStateListener() {
            @Override
            public void onStateChanged(AudioCallback callback, PlayerState state) {
                onPlayerStateChanged(state);
            }
        });
        videoView.setOnVideoPositionListener(new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                // Positions arrive in milliseconds and are truncated to whole seconds; for
                // example, 2000, 2300 and 2900 all map to 2, so second 2 is reported once. Because
                // playedSeconds starts at -1, second 0 is reported on the first callback.
                int seconds = position / 1000;

                if (seconds != playedSeconds) {
                    playedSeconds = seconds;
                    //曝光
                    ExposeManager.getInstance();
                    if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
                        InsightLog.logDebug("ExposeManager", "reportPlayEvent ... pos = " + playedSeconds);
                        List<IMonitorInfo> playingMonitorList = ((UnifyAdInfo) nativeAd).getPlayingMonitorList();
                        List<String> urls = new ArrayList<>();
                        if (playingMonitorList != null) {
                            for (IMonitorInfo monitorInfo : playingMonitorList) {
                                // Only monitors whose configured time equals the current second
                                // are sent; a second that is skipped over sends nothing for that
                                // time.
                                if (playedSeconds == monitorInfo.getTime()) {
                                    urls.add(monitorInfo.getUrl());
                                }
                            }
                        }
                        ExposeManager.reportUrls(urls);
                    }
                }
            }
        });

        // Flags are reset before the player is prepared, so the PREPARED and COVERED callbacks of
        // this attempt start from a clean state.
        videoCoverReady = false;
        videoPrepared = false;
        prepareTimedOut = false;
        videoView.setInsightPlayer(player);
        videoView.setDataSource(url);
        // Playback is muted.
        videoView.setVolume(0);
        playPrepare();
        //启动定时器，超过时长，仍未准备完成，认为初始化失败
        Message delayMsg = timeoutHandler.obtainMessage(CHECK_VIDEO_READY_TIMEOUT_KEY);
        timeoutHandler.sendMessageDelayed(delayMsg, CHECK_VIDEO_READY_TIMEOUT_TIME);
    }

    /**
     * 播放准备
     */
    private void playPrepare() {
        if (videoView != null) {
            videoView.prepare();
        }
        InsightLog.logDebug(PLAYER_TAG, "playPrepare ... ");
    }

    /**
     * 暂停播放
     */
    public final void pausePlay() {
        // Called on focus loss; it pauses the countdown together with the video so the ad's
        // display time does not run while it is hidden.
        if (countDown != null) {
            countDown.pause();
        }
        InsightLog.logDebug(PLAYER_TAG, "playPause");
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 开始播放
     */
    public final void startPlay() {
        // Resumes the timer directly and starts the video only if it is not already playing, so
        // repeated calls do not restart playback.
        if (countDown != null && countDown.timer != null) {
            countDown.timer.resume();
        }
        InsightLog.logDebug(PLAYER_TAG, "playStart");
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * 停止播放
     */
    public final void stopPlayer() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * 释放播放
     */
    public final void releasePlayer() {
        // Removing the pending check before release stops a torn-down video from falling back to
        // the image.
        timeoutHandler.removeMessages(CHECK_VIDEO_READY_TIMEOUT_KEY);
        if (videoView != null) {
            videoView.release();
        }
    }


    /**
     * Bound to the main looper, so the image fallback touches views on the UI thread. Example:
     * PREPARED arrives at 800 ms but COVERED does not arrive by 1500 ms, so the image loads; a
     * COVERED that arrives later finds prepareTimedOut set, and no second success is reported.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHECK_VIDEO_READY_TIMEOUT_KEY && (!videoPrepared || !videoCoverReady)) {
                prepareTimedOut = true;
                InsightLog.logWarn(PLAYER_TAG, "initVideoView timeout 降级为图片");
                loadImage();//降级为加载图片
            }
        }
    };

    private void startCountDown() {
        if (countDown == null) {
            // A parsed show time of zero or less falls back to 5; for example, 0 gives a 5-step
            // countdown, while 3 is used as is.
            int showTime = SplashShowTimeParser.getShowTime(nativeAd);
            countDown = new CountDownComponent(countDownText,
                    showTime <= 0 ? 5 : showTime,
                    new CountDownComponent.FinishListener() {
                        @Override
                        public void onFinish() {
                            // The countdown ending closes the ad, unless handleViewClick has
                            // already set finishListener to null.
                            closeAd();
                        }
                    }, new CountDownComponent.TickListener() {
                @Override
                public void onTick() {
                    if (rendererRef != null && rendererRef.get() != null) {
                        rendererRef.get();
                    }
                }
            });
        }
        InsightLog.logDebug("CountDownComponent", "startCountDown: mCurrentCount = " + countDown.currentCount
                + ", mIsTimerStarted = " + countDown.timerStarted + ", mCountDownTimer = " + countDown.timer);
        // The guard lets this run again on re-attach without restarting; the total is shown before
        // the first tick so the text is never empty.
        if (!countDown.timerStarted && countDown.timer != null) {
            countDown.countDownView.setText(String.valueOf(countDown.totalCount));
            countDown.timer.start();
            countDown.timerStarted = true;
        }
    }

    public final void handleViewClick() {
        InsightLog.logDebug(TAG, "notifyViewClick: mClickedOnce = " + clickedOnce + "mAdClickable = " + adClickable);

        if (clickedOnce) {
            return;
        }
        clickedOnce = true;

        // Cancels the timer and drops finishListener so closeAd cannot run from the countdown
        // after a click, then tears down the video.
        if (adClickable) {
            if (countDown.timerStarted) {
                CountDownTask timer = countDown.timer;
                if (timer != null) {
                    timer.cancel();
                    countDown.timerStarted = false;
                }
            }
            countDown.finishListener = null;
            stopPlayer();
            releasePlayer();
        }
    }


    public final void setRenderer(AdRenderer renderer) {
        rendererRef = new WeakReference<>(renderer);
    }

    public final void notifyResume() {
        if (rendererRef != null && rendererRef.get() != null) {
            rendererRef.get().onAdResume();
        }
    }

    /**
     * Runs when the countdown finishes: it stops and releases the player, reports the close with
     * the __MTYPE__ placeholder replaced by close, and tells the renderer it may resume.
     */
    public final void closeAd() {
        stopPlayer();
        releasePlayer();
        ExposeManager.getInstance();
        if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
            InsightLog.logDebug("ExposeManager", "reportCloseEvent ... ");
            List<String> csmMonitorList = ((UnifyAdInfo) nativeAd).getCsmMonitorList();
            List<String> urls = new ArrayList<>();
            if (csmMonitorList != null && csmMonitorList.size() > 0) {
                for (String monitorUrl : csmMonitorList) {
                    urls.add(monitorUrl.replaceAll("__MTYPE__", "close"));
                }
            }
            ExposeManager.reportUrls(urls);
        }
        notifyResume();
    }

    /**
     * 处理开屏点击事件
     */
    public final void handleClickAction() {
        // Navigation happens only when the extra info map is non-empty, but the click report at
        // the end is sent for any UnifyAdInfo ad.
        if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
            needCloseAd = true;
            UnifyAdInfo info = (UnifyAdInfo) nativeAd;
            Map<String, Object> extra = info.getExtraInfo();
            if (extra != null && !extra.isEmpty()) {
                AdApkInfo adApkInfo = info.getAdApkInfo();
                if (adApkInfo != null) {
                    // With APK info, the download screen is opened through an explicit component
                    // with the filtered data attached under the key data.
                    DownloadDataFilter filter = new DownloadDataFilter(info, adApkInfo);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", filter);
                    Intent intent = new Intent();
                    Uri adDataUri = Uri.parse("fanti://download");
                    intent.setData(adDataUri);
                    intent.putExtras(bundle);
                    // NEW_TASK is required because the activity is started from the SDK's
                    // application context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context appContext = AdSdkConfig.Holder.INSTANCE.context;
                    ComponentName cn = new ComponentName(appContext, "com.ixvovo.openadsdk.download.DownloadAppActivity");
                    intent.setComponent(cn);
                    appContext.startActivity(intent);
                    ExposeManager.getInstance().reportDownloadPage(info);
                } else {
                    String dpUrl = info.getDpUrl();
                    String ldpUrl = info.getLdpUrl();
                    // Tries the deep link first; only if it fails and a landing URL exists is the
                    // landing page opened and reported.
                    if (!TextUtils.isEmpty(dpUrl)) {
                        boolean dpSuccess = ShakeTipsBuilder.forwardToDeepLink(AdSdkConfig.Holder.INSTANCE.context, dpUrl);
                        Log.d("ClickProcessor", "forwardToDeepLink: forwardSucceed = " + dpSuccess);
                        if (dpSuccess) {
                            ExposeManager.getInstance().reportDpSuccess(info);
                        }
                        if (!dpSuccess && !TextUtils.isEmpty(ldpUrl)) {//唤起失败，跳转到webView
                            ShakeTipsBuilder.openLandingPage(ldpUrl);
                            ExposeManager.getInstance().reportH5Page(info);
                        }
                    } else if (!TextUtils.isEmpty(ldpUrl)) {//未配置dpUrl
                        ShakeTipsBuilder.openLandingPage(ldpUrl);
                        ExposeManager.getInstance().reportH5Page(info);
                    }
                }
            }

            ExposeManager.getInstance().reportClick(nativeAd);
        }
    }

    /**
     * Starts at -1 so that the first position callback, at second 0, counts as a change.
     */
    public int playedSeconds = -1;

    public final void onPlayerStateChanged(PlayerState state) {
        InsightLog.logDebug(PLAYER_TAG, "onStateChange state = " + state.name());

        // Only PREPARED and COVERED change any state, and each calls checkVideoReady; ERROR
        // reports 20003; the other states are only logged.
        switch (state) {
            case PREPARED:
                InsightLog.logDebug(PLAYER_TAG, "视频准备完成");
                videoPrepared = true;
                checkVideoReady();
                break;
            case PAUSED:
                InsightLog.logDebug(PLAYER_TAG, "视频暂停");
                break;
            case STARTED:
                InsightLog.logDebug(PLAYER_TAG, "视频起播");
                break;
            case STOPPED:
                InsightLog.logDebug(PLAYER_TAG, "视频停止");
                break;
            case COMPLETED:
                InsightLog.logDebug(PLAYER_TAG, "视频完播");
                break;
            case COVERED:
                InsightLog.logDebug(PLAYER_TAG, "视频封面准备完成");
                videoCoverReady = true;
                checkVideoReady();
                break;
            case ERROR:
                InsightLog.logDebug(PLAYER_TAG, "视频出错");
                if (rendererRef != null && rendererRef.get() != null) {
                    rendererRef.get().onRenderError(new AdError(20003, "视频素材播放出错"));
                }
                break;
        }
    }

    /**
     * 检测
     */
    private void checkVideoReady() {
        InsightLog.logDebug(PLAYER_TAG, "onAdRenderSuccess mVideoPreparedHasTimeOut = "
                + prepareTimedOut
                + " mVideoCoverReady = "+ videoCoverReady + " mVideoPrepared = " + videoPrepared + " ， hashcode " + hashCode());
        // Whichever of PREPARED or COVERED arrives second triggers success, provided the 1500 ms
        // check has not fired yet; the first one fails this test because the other flag is still
        // false.
        if (rendererRef != null && rendererRef.get() != null
                && !prepareTimedOut && videoCoverReady && videoPrepared) {
            rendererRef.get().onRenderSuccess(container);
        }
    }

}
