/*
 * A download-and-launch button for one app: it looks up the app's download state, shows it as a
 * label with an optional progress bar, and on each click takes the step that fits that state
 * (start, pause, resume, install or launch). A host binds the app through one of the init methods;
 * each state lookup then uses the stored package name, app name and version code. The view
 * registers with the app event bus while attached and repaints itself from each DownloadEvent for
 * its package. Clicks can also send recommendation reports, depending on dialogType. Clicks can
 * instead open a product detail screen, depending on mType and isDetail.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BusSubscribe;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AppDownloadButton extends FrameLayout {

    private RelativeLayout mRlBack;
    private ProgressBar mPb;
    private TextView mTvDesc;
    /**
     * App kind supplied at bind time. The 7-argument init and the dialog init store 0, initFunc
     * stores 3, and clickDownload and updateView branch on these two values.
     */
    public int mType;
    public int mAppId;
    public String mPackageName;
    public int mVersionCode;
    public String mVersionName;
    public String mDownUrl;
    public String mAppName;
    public String mAppIcon;
    public int mPageFrom;
    /**
     * Set while the view is off the window; startDownload checks it and does nothing so no
     * download or permission request starts from a detached button.
     */
    private boolean isDetached;
    private int noTaskBg;
    private int installedBg;
    private int progressDrawable;
    private int updateBg;
    private float textSize;
    private int notaskColor;
    private int downloadingColor;
    private int pauseColor;
    private int upDateColor;
    private int downlaodedColor;
    private int installedColor;
    public String noTaskText;
    /**
     * Selects which recommendation report clickDownload sends. The default -1 matches no branch,
     * so no report is sent.
     */
    public int dialogType = -1;
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * When false, a click on a type 0 app opens the product detail page instead of downloading.
     * initDetail and initNoDownload set it to true.
     */
    private boolean isDetail = false;

    public AppDownloadButton(@NonNull Context context) {
        this(context, null);
    }

    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        // Each styled attribute falls back to a built-in drawable, dimension or colour when the
        // layout omits it. The array is recycled before inflation because no attribute is read
        // after that point.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppDownloadButton);
        noTaskBg = typedArray.getResourceId(R.styleable.AppDownloadButton_no_task_bg, R.drawable.shape_common_button_r14_bg5);
        installedBg = typedArray.getResourceId(R.styleable.AppDownloadButton_installed_bg, R.drawable.shape_common_button_r14_bg4);
        progressDrawable = typedArray.getResourceId(R.styleable.AppDownloadButton_progressDrawable, R.drawable.shape_common_progress);
        updateBg = typedArray.getResourceId(R.styleable.AppDownloadButton_updateDrawable, R.drawable.shape_common_button_r15_bg1);
        textSize = typedArray.getDimensionPixelSize(R.styleable.AppDownloadButton_text_size, (int) ResUtils.getDimens(R.dimen.dp_12));

        notaskColor = typedArray.getColor(R.styleable.AppDownloadButton_no_task_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        downloadingColor = typedArray.getColor(R.styleable.AppDownloadButton_downloading_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        pauseColor = typedArray.getColor(R.styleable.AppDownloadButton_pause_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        upDateColor = typedArray.getColor(R.styleable.AppDownloadButton_update_text_color, ResUtils.getColor(R.color.hzwz_color_09af));
        downlaodedColor = typedArray.getColor(R.styleable.AppDownloadButton_downloaded_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        installedColor = typedArray.getColor(R.styleable.AppDownloadButton_installed_text_color, ResUtils.getColor(R.color.hzwz_color_ffff));

        noTaskText = typedArray.getString(R.styleable.AppDownloadButton_no_task_text);
        // Covers both a missing attribute (null) and an empty string, so the idle label is never
        // blank.
        if (TextUtils.isEmpty(noTaskText)) {
            noTaskText = ResUtils.getString(R.string.hzwz_text_earn_now);
        }

        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_download_button, this, true);
        mRlBack = view.findViewById(R.id.rl_back);
        mRlBack.setBackground(ResUtils.getDrawable(noTaskBg));
        mPb = view.findViewById(R.id.pb_progressbar);
        mPb.setProgressDrawable(ResUtils.getDrawable(progressDrawable));
        mTvDesc = view.findViewById(R.id.tv_download_desc);
        // textSize was read as pixels, and setTextSize(float) expects scaled units, so the value
        // goes through px2dip first.
        mTvDesc.setTextSize(DensityUtils.px2dip(textSize));
        // The default handler is attached to the inner background layout rather than to this
        // FrameLayout, so setBtnCLickListener must target the same view to replace it.
        setDefaultListener();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Repaints on becoming visible because download progress may have changed while hidden. An
        // unbound button (no package name) is skipped since the state lookup needs the package.
        if (visibility == VISIBLE) {
            //控件可见时刷新UI
            if (!TextUtils.isEmpty(mPackageName)) {
                updateView();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
        // The isRegistered guard keeps a detach and re-attach cycle from registering the same
        // instance twice.
        if (!com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().isRegistered(this)) {
            com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().register(this);
        }
        if (!TextUtils.isEmpty(mPackageName)) {
            // Events posted while detached were missed, so the state is read again on attach.
            updateView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
        // Unregistering stops onDownloadEvent from touching the views of a detached button.
        com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().unregister(this);
    }

    public void setDefaultListener() {
        if (mRlBack != null) {
            mRlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores a rapid second tap, so one gesture cannot both start and pause a
                    // download.
                    if (ClickUtils.isFastDoubleClick(view)) {
                        return;
                    }
                    clickDownload();
                }
            });
        }
    }

    /**
     * Replaces the default handler entirely; clickDownload then runs only if the supplied listener
     * calls it itself.
     */
    public void setBtnCLickListener(View.OnClickListener onClickListener) {
        if (mRlBack != null) {
            mRlBack.setOnClickListener(onClickListener);
        }
    }

    public void clickDownload() {
        // Reports run before any routing, so a click is reported even when it only opens a detail
        // page. Types 0 and 1 also ask recommendation views to hide through the bus and bump the
        // daily clickPopopDownload counter; type 2 only reports.
        if (dialogType == 0) {
            RecommendManager.getInstance().recAppReport(mAppId, mVersionCode, mVersionName, 3, mPackageName);
            com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().post("hideRecommendedNodes");
            TodaySpUtils.putInt("clickPopopDownload", TodaySpUtils.getInt("clickPopopDownload", 0) + 1);
        } else if (dialogType == 1) {
            RecommendManager.getInstance().recAppReport(mAppId, mVersionCode, mVersionName, 2, mPackageName);
            com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().post("hideRecommendedNodes");
            TodaySpUtils.putInt("clickPopopDownload", TodaySpUtils.getInt("clickPopopDownload", 0) + 1);
        } else if (dialogType == 2) {
            RecommendManager.getInstance().recAppReport(mAppId, mVersionCode, mVersionName, 4, mPackageName);
        }
        // Without a detail flag, a type 0 click navigates instead of downloading. The page
        // argument joins id, marker and type, e.g. mAppId 12 gives "12auto_0".
        if (!isDetail && mType == 0) {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", mAppId+"auto_"+mType);
            return;
        } else {
            //initFunc设置的功能按钮直接打开
            if (mType == 3) {
                // Function buttons from initFunc open the target by package name and never reach
                // the download state machine.
                QuickManager.INSTANCE.startWithAndroid(getContext(), mPackageName);
                return;
            }
        }
        DownloadManager downloadManager = DownloadManager.instance;
        DownloadStatus status = downloadManager.getDownloadStatus(mPackageName, mAppName, mVersionCode);
        // status is read before any action below, and the final updateView(status) repaints that
        // earlier state, except after a new download start, which keeps the connecting text. The
        // new state only shows once a DownloadEvent for this package arrives.
        switch (status) {
            case NOT_TASK:
                // A new task needs a usable address. An empty or malformed mDownUrl shows a toast
                // and leaves the label unchanged.
                if(StringUtils.isEmpty(mDownUrl) || !RegexUtils.isURL(mDownUrl)){
                    ToastUtils.toast(R.string.hzwz_tips_not_download);
                    return;
                }
                // The connecting text is set before startDownload and the method returns early, so
                // the later repaint cannot overwrite it; this holds even when startDownload stops
                // for a permission request.
                mTvDesc.setText(ResUtils.getString(R.string.hzwz_text_connecting));
                startDownload();
                return;
            case DOWNLOADING:
                // Pausing relies on the manager's later DownloadEvent to show the paused label and
                // progress.
                downloadManager.pause(mPackageName);
                break;
            case PAUSE://暂停下载点击下载
                startDownload();
                break;
            case UPDATE:
                if(StringUtils.isEmpty(mDownUrl) || !RegexUtils.isURL(mDownUrl)){
                    ToastUtils.toast(R.string.hzwz_tips_not_download);
                    return;
                }
                mTvDesc.setText(ResUtils.getString(R.string.hzwz_text_connecting));
                startDownload();
                return;
            case DOWNLOADED:
                // A finished package is installed unless an installed copy is already at least as
                // new. For example, installed version 5 against mVersionCode 6 installs, while 6
                // against 6 only repaints.
                if (AppUtils.isAppInstalled(mPackageName, getContext())) {
                    int versionCode = AppUtils.getAppVersionCode(SDKCore.getContext(), mPackageName);
                    if (versionCode < mVersionCode) {
                        // A stat entry is queued before each install request, so the install can
                        // be attributed to this app, page and type.
                        PutStatHelper.get().addInfos(
                                new PutStatHelper.PutStatInfo(mType,
                                        mAppId,
                                        mPackageName,
                                        mPageFrom));
                        // The install key is app name followed by package name, e.g. "Foo" and
                        // "com.foo" give "Foocom.foo"; it must match the key the download manager
                        // stored the file under.
                        downloadManager.installApp(mAppName + mPackageName);
                    } else {
                        updateView(status);
                    }
                } else {
                    PutStatHelper.get().addInfos(
                            new PutStatHelper.PutStatInfo(mType,
                                    mAppId,
                                    mPackageName,
                                    mPageFrom));
                    downloadManager.installApp(mAppName + mPackageName);

                }
                break;
            case INSTALLED://已安装点击启动
                // Type 0 reaches this branch only with isDetail set. It records a delayed click
                // stat and opens the detail page with id like "12_0" instead of launching the app.
                if (mType == 0) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.JXZ_CLICK.key, mAppName);
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", mAppId+"_"+mType);
                } else {
                    AppUtils.launchApp(mPackageName, getContext());
                }
                break;
        }
        // Any status not handled above, such as OUT_SHELF, ends here with only a repaint.
        updateView(status);
    }

    private void startDownload() {
        Log.d("pgaipcappdownload", "startDownload--->"+isDetached);
        // Stops here when the button has left the window, before any permission dialog could be
        // shown over a closed screen.
        if(isDetached){
            return;
        }
        String[] externalStoragePermission = PermissionUtils.getExternalStoragePermission(getContext());
        // When storage permission is missing the request is asynchronous, and startDownloadTwo
        // runs only from a grant callback. The return after the request prevents a second,
        // unpermitted start.
        if (!RuntimePermissions.hasPermissions(getContext(), externalStoragePermission)) {
            RuntimePermissions.with(getContext())
                    .permission(externalStoragePermission)
                    .request(new PermissionResultCallback() {

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            PermissionResultCallback.super.onDenied(permissions, never);
                            Log.d("pgaipcappdownload", "onDenied--->" + never);
                            // Only a permanent refusal shows the explanation dialog. An ordinary
                            // denial just ends the attempt, and the label stays as clickDownload
                            // left it.
                            if (never) {
                                // The cast assumes the button was inflated with an Activity
                                // context; the refuse dialog and the settings page both need one.
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog((Activity) AppDownloadButton.this.getContext(),
                                        "请打开文件读写权限，否则将无法使用此功能！",
                                        new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onIgnore() {
                                                Log.d("pgaipcappdownload", "onIgnore--->" + never);
                                                mPermissionRefuseDialog.dismiss();
                                            }

                                            @Override
                                            public void onConfer() {
                                                Log.d("pgaipcappdownload", "onConfer--->");
                                                // Opens system settings and re-checks on return; the
                                                // download resumes only when the permission is now
                                                // granted, otherwise the dialog stays open.
                                                RuntimePermissions.openSettingsPageAndCheck((Activity) AppDownloadButton.this.getContext(), permissions, new PermissionPageCallback() {
                                                    @Override
                                                    public void onGranted() {
                                                        Log.d("pgaipcappdownload", "onConfer--->onGranted--->");
                                                        mPermissionRefuseDialog.dismiss();
                                                        startDownloadTwo();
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

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Log.d("pgaipcappdownload", "onGranted--->" + all);
                            startDownloadTwo();
                        }
                    });
            return;
        }
        startDownloadTwo();
    }

    private void startDownloadTwo() {
        Log.d("pgaipcappdownload", "startDownloadTwo--->" + mType);
        DownloadManager downloadManager = DownloadManager.instance;
        // Copies the bound fields into a download record. Version name and page source are not
        // part of it, so they are not carried into the manager's record.
        DownloadApp downloapApp = new DownloadApp();
        downloapApp.setAppIcon(mAppIcon);
        downloapApp.setAppDownUrl(mDownUrl);
        downloapApp.setAppName(mAppName);
        downloapApp.setPackageName(mPackageName);
        downloapApp.setAppid(mAppId);
        downloapApp.setVersionCode(mVersionCode);
        downloapApp.setAppType(mType);
        downloadManager.download(downloapApp);
    }

    /**
     * Reads both status and progress fresh from the manager, which is how attach, visibility and
     * init refresh the view.
     */
    public void updateView() {
        DownloadManager downloadManager = DownloadManager.instance;
        DownloadStatus status = downloadManager.getDownloadStatus(mPackageName, mAppName, mVersionCode);
        int progress = downloadManager.getProgress(mPackageName);
        updateView(status, progress);
    }

    /**
     * Takes a status the caller already holds but still reads current progress, as clickDownload
     * does after acting.
     */
    public void updateView(DownloadStatus status) {
        DownloadManager downloadManager = DownloadManager.instance;
        int progress = downloadManager.getProgress(mPackageName);
        updateView(status, progress);
    }

    /**
     * Same package, name and version key as the lookups above, so callers such as initDetail see
     * the state the button would paint.
     */
    public DownloadStatus getDownloadStatus() {
        DownloadManager downloadManager = DownloadManager.instance;
        return downloadManager.getDownloadStatus(mPackageName, mAppName, mVersionCode);

    }

    public void updateView(DownloadStatus status, int progress) {
        // A function button keeps its fixed launch style whatever the manager reports, matching
        // what initFunc paints.
        if (mType == 3) {
            mRlBack.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_ffff6d24));
            mPb.setVisibility(GONE);
            mTvDesc.setTextColor(Color.WHITE);
            mTvDesc.setText("秒开");
            return;
        }
        switch (status) {
            case NOT_TASK:
                mRlBack.setBackground(ResUtils.getDrawable(noTaskBg));
                mPb.setVisibility(GONE);
                mTvDesc.setTextColor(notaskColor);
                mTvDesc.setText(noTaskText);
                break;
            // Progress states clear the background so the progress drawable shows through. For
            // example, progress 42 fills the bar to 42 and shows "42%".
            case DOWNLOADING:
                mRlBack.setBackground(null);
                mPb.setVisibility(VISIBLE);
                mPb.setProgress(progress);
                mTvDesc.setTextColor(downloadingColor);
                mTvDesc.setText(progress + "%");
                break;
            case PAUSE:
                mRlBack.setBackground(null);
                mPb.setVisibility(VISIBLE);
                mPb.setProgress(progress);
                mTvDesc.setTextColor(pauseColor);
                mTvDesc.setText(ResUtils.getString(R.string.hzwz_text_continue_download));
                break;
            case UPDATE:
                mRlBack.setBackground(ResUtils.getDrawable(updateBg));
                mPb.setVisibility(GONE);
                mTvDesc.setTextColor(upDateColor);
                mTvDesc.setText(ResUtils.getString(R.string.hzwz_text_update));
                break;
            case DOWNLOADED:
                mRlBack.setBackground(null);
                mPb.setVisibility(VISIBLE);
                // The bar is forced to full here, since stored progress may not read 100 once the
                // file is complete.
                mPb.setProgress(100);
                mTvDesc.setTextColor(downlaodedColor);
                mTvDesc.setText(ResUtils.getString(R.string.hzwz_text_install));
                break;
            case INSTALLED:
                mRlBack.setBackground(ResUtils.getDrawable(installedBg));
                mPb.setVisibility(GONE);
                mTvDesc.setTextColor(installedColor);
                mTvDesc.setText(ResUtils.getString(R.string.hzwz_text_continue_earn));
                break;
            // Any status not listed in this switch leaves the current appearance untouched.
            case OUT_SHELF:
                mRlBack.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_bg7));
                mPb.setVisibility(GONE);
                mTvDesc.setTextColor(ResUtils.getColor(R.color.hzwz_color_cccc));
                mTvDesc.setText("已下架");
                break;
        }
    }

    /**
     * Delivered on the main thread because it touches views. The parameter is Object, so every bus
     * post arrives here, including plain strings such as "hideRecommendedNodes".
     */
    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(Object object) {
        if (object != null && object instanceof DownloadEvent) {
            DownloadEvent event = (DownloadEvent) object;
            if (event.getApp() == null) {
                return;
            }
            DownloadApp app = event.getApp();
            // Only events for the bound package repaint this button. Status and progress come from
            // the event itself, so the manager is not queried again.
            if ((app != null && TextUtils.equals(app.getPackageName(), mPackageName))) {
                updateView(event.getStatus(), event.getProgress());
            }
        }
    }

    /**
     * Shorthand for a type 0 app.
     */
    public void init(int appid, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageFrom) {
        init(0, appid, packageName, versionCode, appName, appIcon, downUrl, pageFrom);
    }

    /**
     * Detail screens start work at once: when the app is new, paused or outdated, a simulated
     * click starts or resumes the download. This also happens when init returns early because the
     * same app is already bound.
     */
    public void initDetail(int appType, int appid, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageFrom) {
        isDetail = true;
        init(appType, appid, packageName, versionCode, appName, appIcon, downUrl, pageFrom);
        DownloadStatus status = getDownloadStatus();
        if(DownloadStatus.NOT_TASK==status || DownloadStatus.PAUSE==status ||DownloadStatus.UPDATE==status){
            clickDownload();
        }
    }

    /**
     * dialogType and version name are stored before the base init, so they change even when that
     * call returns early for an already bound app.
     */
    public void init(int appid, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageFrom, int dialogType, String versionName) {
        this.dialogType = dialogType;
        mVersionName = versionName;
        init(0, appid, packageName, versionCode, appName, appIcon, downUrl, pageFrom);
    }

    public void init(int appType, int appid, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageFrom) {
        // Rebinding the same package and version code is ignored: type, URL, name and page source
        // keep their old values and no repaint happens. This avoids flicker when a recycled row is
        // bound again.
        if(TextUtils.equals(packageName, mPackageName) && versionCode ==mVersionCode){
            return;
        }
        mType = appType;
        mPackageName = packageName;
        mAppIcon = appIcon;
        mVersionCode = versionCode;
        mDownUrl = downUrl;
        mAppName = appName;
        mAppId = appid;
        mPageFrom = pageFrom;
        // Paints the current manager state right away, so a bound button never shows stale text
        // from a previous app.
        updateView();
    }

    /**
     * Like initDetail without the automatic click, so a detail page can show the state without
     * starting a download.
     */
    public void initNoDownload(int appid, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageFrom) {
        isDetail = true;
        init(0, appid, packageName, versionCode, appName, appIcon, downUrl, pageFrom);
    }

    /**
     * Binds a launch-only target. It skips the same-app check and the state lookup and paints
     * directly, and it leaves the version code and URL from any earlier binding in place.
     */
    public void initFunc(String packageName, String appIcon, String appName, int pageFrom) {
        mType=3;
        mAppId=0;
        mPackageName = packageName;
        mAppIcon = appIcon;
        mAppName = appName;
        mPageFrom = pageFrom;
        mRlBack.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_ffff6d24));
        mPb.setVisibility(GONE);
        mTvDesc.setTextColor(Color.WHITE);
        mTvDesc.setText("秒开");
    }

    /**
     * Callbacks for the start, finish and failure of a download, each keyed by app id.
     */
    public interface PutStatListener {

        void downloadStart(int appId);

        void downloadFinish(int appId);

        void downloadFail(int appId);

    }

}
