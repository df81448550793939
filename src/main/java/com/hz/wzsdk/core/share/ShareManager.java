/*
 * Runs the app's share flow and guesses each share's outcome from activity lifecycle events. A
 * share request first checks the device blacklist, then fetches a share config from the server on
 * a background task. With that config it records a statistic and hands off to QuickManager. The
 * constructor registers a lifecycle callback that shares four fields with the share methods: the
 * tracked activity, the listener, the start time and shareType. When the tracked activity pauses,
 * a start time is stored. When it resumes, the time away decides whether the listener hears a
 * cancel or a result, and then that state is cleared.
 */
package com.hz.wzsdk.core.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public enum ShareManager {
    /**
     * Enum singleton: the constructor runs once, so the lifecycle callback is registered a single
     * time.
     */
    INSTANCE;

    /**
     * The activity whose pause and resume are read as leaving for a share and coming back. The
     * weak reference does not keep it from being collected.
     */
    private WeakReference<Activity> mCurActivity;
    /**
     * Notified by the lifecycle callback, then set to null after each resume of the tracked
     * activity.
     */
    private HZShareListener mShareListener;
    private long mShareStartTime;
    /**
     * Compared in onResumed against the configured media types. The default of 0 only gets a
     * report if one of those types equals 0.
     */
    private int shareType = 0;

    ShareManager() {
        init();
    }

    /**
     * Sets the tracked activity only if none is held, and does not set a listener. Any listener
     * left from an earlier share therefore gets the timing result.
     */
    public void setClipboardData(Activity context, String des, String webUrl) {
        try {
            if (mCurActivity == null) {
                mCurActivity = new WeakReference<>(context);
            }
            // Marks this as a URL share so that onResumed reports a result when the user comes
            // back.
            shareType = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // With des "abc" and webUrl "u" the copied text is "abc u". If des is empty, only
            // webUrl is copied.
            ClipData mClipData = ClipData.newPlainText("text", TextUtils.isEmpty(des) ? webUrl : des + " " + webUrl);
            cm.setPrimaryClip(mClipData);
            ToastUtils.toast("内容已复制，赶紧去分享吧！", 0);
        } catch (Throwable e) {
        }
    }

    public void share(Activity activity, final HZShareListener mShareListener) {
        share(activity, ShareLoc.UNKNOWN, mShareListener);
    }

    /**
     * Replaces the tracked activity and shareType but leaves mShareListener as it is. The same
     * local file serves as both the image and its thumbnail.
     */
    public void shareImage(Activity context, String localImagePath, SHARE_MEDIA share_media, int shareType) {
        mCurActivity = new WeakReference<>(context);
        this.shareType = shareType;
        try {
            UMImage image = new UMImage(context, new File(localImagePath));//本地文件
            image.setThumb(new UMImage(context, new File(localImagePath)));
            new ShareAction(context).withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {  //分享成功，回调
                            Log.d("huwei", "onCancel ===>" + share_media);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Log.d("huwei", "onError ===>" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.d("huwei", "onCancel ===>" + share_media);
                        }
                    }).share();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void share(Activity activity, ShareLoc shareLoc, final HZShareListener mShareListener) {
        // Uses the host app's own id from HZParameter as the share target.
        share(activity, HZParameter.getAppId(), shareLoc, mShareListener);
    }

    public void share(final Activity activity, final String appId, final ShareLoc shareLoc, final HZShareListener listener) {
        // On a blacklisted device, a dialog is shown and the method returns without calling the
        // listener.
        if (BlackListManager.getInstance().isBanInvite()) {      // 禁止邀请好友状态
            LogUtils.d("黑名单禁止邀请好友");
            JwBlackDialog jwBlackDialog = new JwBlackDialog(activity,"设备异常，请联系客服");
            jwBlackDialog.show();
            return;
        }
        //1.获取配置内容
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                Map<String, Object> map = new HashMap<>();
                // The server picks the share config by target app id and by the location's index.
                map.put("shareAppId", appId);
                map.put("loc", shareLoc.indexOf());
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).wzShare(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        // A response flagged as an error shows its message as a toast. Both that
                        // case and a missing bean end in listener.onError.
                        if (!response.getError()) {
                            ShareConfigBean shareConfigBean = response.getJavaBean(ShareConfigBean.class);
                            if (shareConfigBean != null) {
                                // Qualified with ShareManager.this to reach the enum's overload
                                // that takes the config bean from inside the anonymous observer.
                                ShareManager.this.share(activity, shareLoc, shareConfigBean, listener);
                            } else {
                                if (listener != null) {
                                    listener.onError("未获取到分享配置");
                                }
                            }
                        } else {
                            ToastUtils.toast(response.getMsg());
                            if (listener != null) {
                                listener.onError("未获取到分享配置");
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        if (listener != null) {
                            listener.onError("未获取到分享配置");
                        }
                    }
                });
            }
        });
    }

    public void share(Activity activity, ShareLoc shareLoc, final ShareConfigBean shareConfigBean, final HZShareListener listener) {
        // A null config or activity returns silently, and the listener is not called.
        if (shareConfigBean == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Stored for the lifecycle callback. shareType is not changed here, so whether a result is
        // reported depends on the value left by an earlier call.
        mCurActivity = new WeakReference<>(activity);
        mShareListener = listener;

        //分享次数记录，统计
        shareStat(shareLoc, shareConfigBean.getAppId());
        String shareTitle = shareConfigBean.getShareTitle();
        String desc = shareConfigBean.getShareDesc();

        // Turns literal backslash-n pairs from the config into real line breaks, so "a\\nb"
        // becomes two lines.
        if (!TextUtils.isEmpty(desc) && desc.contains("\\n")) {
            desc = desc.replace("\\n", "\n");
        }
        // Continues the flow through QuickManager, with the location index as a string (index 3
        // becomes "3").
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIENDS_SCAN", shareLoc.indexOf() + "");
    }

    private void init() {
        XUtil.getActivityLifecycleHelper().addTask("share", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                // Nothing is tracked, or the tracked activity has been collected.
                if (mCurActivity == null || mCurActivity.get() == null) {
                    return;
                }

                // Matches by class name, not by instance, so a new instance of the same activity
                // class also counts as the return.
                if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                    return;
                }

                long mShareEndTime = System.currentTimeMillis();
                // Only URL, WeChat and WeChat-circle shares get a cancel or a result from this
                // timing check.
                if (shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url()
                        || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()
                        || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()) {
                    // Example: pause at 10000 ms and resume at 13000 ms gives 3000, so onCancel is
                    // called. Resuming at 16000 ms instead gives 6000, so onResult is called.
                    if ((mShareEndTime - mShareStartTime) < 5000) {          // 少于5秒表示取消
                        if (mShareListener != null) {
                            mShareListener.onCancel();
                        }
                    } else {
                        if (mShareListener != null) {
                            mShareListener.onResult();
                        }
                    }
                }
                // Cleared for every matched resume, even when shareType matched none of the three
                // types. Each tracked share therefore covers exactly one pause and resume.
                mCurActivity = null;
                mShareStartTime = 0;
                mShareListener = null;
            }

            @Override
            public void onPaused(Activity activity) {
                if (mCurActivity == null || mCurActivity.get() == null) {
                    return;
                }
                if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                    return;
                }
                // A later pause overwrites this time, so only the last pause before the resume is
                // measured.
                mShareStartTime = System.currentTimeMillis();
                if (mShareListener != null) {
                    mShareListener.onStart();
                }
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 分享统计
     */
    public void shareStat(final ShareLoc loc, final int targetAppId) {
        // Posts the location index, opt 1 and the target app id on a background task. All three
        // observer callbacks are empty, so the caller never learns whether the statistic was
        // recorded.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                Map<String, Object> map = new HashMap<>();
                map.put("loc", loc.indexOf());
                map.put("opt", 1);
                map.put("targetAppId", targetAppId);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).wzShareStat(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResultBean response) {
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
            }
        });
    }
}
