/*
 * Shows a centered dialog that the user cannot cancel, steering them from the current app to a
 * recommended target app described by an InterceptBean. initView fills the views and picks a
 * layout variant from the bean's use status. initListener wires two buttons: the main one launches
 * the target if it is installed and otherwise downloads its APK, while the other one fires the
 * BtnListener and closes. Downloads go through FileDownloader with one cached listener, which
 * drives the progress bar, retries after errors and, on completion, checks the APK and hands it to
 * the installer. failTimes is shared between that listener and the retry path.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadLargeFileListener;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloader;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.FileUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;

import java.io.File;
import java.util.List;

public class InterCeptDialog extends AdDialog {
    /**
     * Created lazily by createDownloadListener and then reused for every download attempt, so all
     * retries report to the same object.
     */
    private FileDownloadLargeFileListener mListener;
    private ImageView ivProductIcon;
    private TextView tvDownload;
    private TextView tvDownloadOld;
    private TextView tvProductName;
    private TextView tvTitleTips;
    private ImageView mtvTitle;
    private TextView tvUninstallTips;
    private RelativeLayout rlInterceptDownload;
    private ProgressBar pbInterceptProgress;
    /**
     * Optional; only the stay button calls it, and when it is null the callback is simply skipped.
     */
    private InterCeptFullDialog.BtnListener btnListener;
    private Activity mContext;
    private int interceptType = 0;
    private InterceptBean mInterceptBean;
    private boolean downloading;
    /**
     * Counts errors in a row since the last progress callback; progress() resets it to 0, and so
     * does the third error.
     */
    private int failTimes;

    /**
     * interceptBean must be non-null, because initView and both click handlers read it without
     * checking.
     */
    public InterCeptDialog(Activity context, int type, InterceptBean interceptBean) {
        super(context);
        mContext = context;
        mInterceptBean = interceptBean;
        interceptType =type;
        // The back key and outside touches cannot close the dialog; in this class, dismiss() is
        // called only by the stay button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.81f, 20);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InterCeptDialog setBtnCallback(InterCeptFullDialog.BtnListener listener) {

        btnListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_intercept;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }


    @Override
    public boolean rightUpcloseEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }


    @Override
    public void initListener() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Installation is checked at tap time rather than taken from the label set in
                // initView, so an app installed while the dialog is open is launched instead of
                // downloaded again.
                if (AppUtils.isAppInstalled(mInterceptBean.getTargetPackageName(), mContext)) {
                    AppUtils.launchApp(mInterceptBean.getTargetPackageName(), mContext);
                } else {
                    downloadTargetApk();
                }
            }
        });

        tvDownloadOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The callback runs before dismiss(), so the listener sees the dialog still open.
                if (btnListener != null)
                    btnListener.OnCallback();
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        ivProductIcon = findViewById(R.id.iv_product_icon);
        tvDownload = findViewById(R.id.tv_download);
        tvDownloadOld = findViewById(R.id.tv_dowload_old);
        tvProductName = findViewById(R.id.tv_product_name);
        tvTitleTips = findViewById(R.id.tv_title_tips);
        mtvTitle = findViewById(R.id.mtv_title);
        tvUninstallTips = findViewById(R.id.tv_uninstall_tips);

        tvProductName.setText(mInterceptBean.getTargetAppName());

        rlInterceptDownload = findViewById(R.id.rl_intercept_download);
        pbInterceptProgress = findViewById(R.id.pb_intercept_progress);

        GlideUtils.with(mContext, mInterceptBean.getTargetAppIcon(), ivProductIcon, 23,
                R.mipmap.ic_launcher);

        // A use status of 0 hides the stay button, shows the uninstall tip and uses the first
        // title image; any other value shows the stay button, hides the tip and uses the second
        // image.
        if (mInterceptBean.getUseStatus() == 0) {
            tvDownloadOld.setVisibility(View.GONE);
            mtvTitle.setImageResource(R.drawable.ic_intercept_title_1_min);
            tvUninstallTips.setVisibility(View.VISIBLE);
        } else {
            tvDownloadOld.setVisibility(View.VISIBLE);
            tvUninstallTips.setVisibility(View.GONE);
            mtvTitle.setImageResource(R.drawable.ic_intercept_title_2_min);
        }
        tvTitleTips.setText(mInterceptBean.getDiversionDesc());
        tvDownloadOld.setText("留在当前应用");

        // The label reads "Open" when the target is installed; otherwise it reads "Download
        // recommended app" and the breath animation starts, so only the download state animates.
        if (AppUtils.isAppInstalled(mInterceptBean.getTargetPackageName(), mContext)) {
            tvDownload.setText("打开");
        } else {
            tvDownload.setText("下载推荐应用");
            AnimationUtils.startBreathAnimation(tvDownload, new float[]{1f, 1.05f, 1.1f, 1.05f, 1f});
        }
    }

    /**
     * Swaps the button for the progress area, deletes any earlier file at the target path, then
     * starts a new download. The file name joins the package name and the version code, for
     * example com.example.app with version 12 gives com.example.app12, so each version has its own
     * file. Retries call this same method, so each retry also starts from an empty file.
     */
    private void downloadTargetApk() {
        tvDownload.setVisibility(View.GONE);
        rlInterceptDownload.setVisibility(View.VISIBLE);
        // Errors while finding or deleting the old file are only printed, and the download still
        // goes ahead.
        try {
            File file = FileUtils.getFileByPath(DownloadManager.instance.getDownPathByName(mInterceptBean.getTargetPackageName() + mInterceptBean.getTargetAppVersionCode()));
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mToDwonloadApkPath = DownloadManager.instance.getDownPathByName(mInterceptBean.getTargetPackageName() + mInterceptBean.getTargetAppVersionCode());
        // An empty path shows a "Download failed" toast and returns before any download starts;
        // the progress area stays visible and the button stays hidden.
        if (TextUtils.isEmpty(mToDwonloadApkPath)) {
            ToastUtils.toast("下载失败");
            return;
        }

        FileDownloader.getImpl().create(mInterceptBean.getTargetAppDownUrl())
                .setPath(mToDwonloadApkPath).setListener(createDownloadListener())
                .start();
    }

    /**
     * From Android 8.0 (API 26), installing needs the install-unknown-apps permission. If it is
     * missing, it is requested first: the install runs only when it is granted, and a denial shows
     * a toast. Older versions install directly.
     */
    @SuppressLint("MissingPermission")
    private void install(final String downLoadApkPath) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!mContext.getPackageManager().canRequestPackageInstalls()) { // 8.0及以上
                RuntimePermissions.with(mContext)
                        .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .request(new PermissionResultCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                AppUtils.installApp(downLoadApkPath, mContext);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                            }
                        });
            } else {
                AppUtils.installApp(downLoadApkPath, mContext);
            }
        } else {
            AppUtils.installApp(downLoadApkPath, mContext);
        }
    }

    private FileDownloadLargeFileListener createDownloadListener() {

        if (mListener == null) {
            mListener = new FileDownloadLargeFileListener() {
                @Override
                public void warn(FileDownloadTask task) {
                    downloading = false;
                }

                @Override
                public void pending(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    tvDownload.setVisibility(View.GONE);
                    rlInterceptDownload.setVisibility(View.VISIBLE);
                    setProgress(soFarBytes, totalBytes);
                }

                @Override
                public void progress(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    // Any progress clears the error count, so only errors with no progress between
                    // them count toward the limit.
                    failTimes = 0;
                    setProgress(soFarBytes, totalBytes);
                }

                @Override
                public void error(FileDownloadTask task, Throwable e) {
                    LogUtils.e("CheckVersionDialog", "下载失败---" + e.getMessage());
                    downloading = false;
                    failTimes++;
                    // Errors one and two each schedule a retry. The third resets the count and
                    // restores the download button, so the user can start again by hand.
                    if (failTimes < 3) {
                        tryDownloadDaily();
                    } else {
                        failTimes = 0;
                        tvDownload.setVisibility(View.VISIBLE);
                        rlInterceptDownload.setVisibility(View.GONE);
                    }
                }

                @Override
                public void paused(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = false;
                }

                @Override
                public void completed(FileDownloadTask task) {
                    downloading = false;
                    // The button comes back before the install starts, so the user can tap again
                    // if the install is declined.
                    tvDownload.setVisibility(View.VISIBLE);
                    rlInterceptDownload.setVisibility(View.GONE);
                    // A null APK info means the file could not be read as a package, so it is
                    // deleted instead of installed.
                    if (null == AppUtils.getApkInfo(mContext, task.getPath())) {
                        try {
                            new File(task.getPath()).delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        install(task.getPath());
                    }
                }

                private void setProgress(long soFarBytes, long totalBytes) {
                    // Computed in float so the long values are not cut by integer division, then
                    // rounded to a whole percent; for example, 512 of 2048 bytes gives 25.
                    int update_progress = Math.round(soFarBytes * 1.0f / totalBytes * 100f);
                    pbInterceptProgress.setProgress(update_progress);
                }

            };
        }
        return mListener;
    }

    /**
     * Waits 2500 ms and then calls downloadTargetApk again. new Handler() binds to the calling
     * thread's looper, so the retry runs on the thread that delivered error().
     */
    private void tryDownloadDaily() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadTargetApk();
            }
        }, 2500);
    }
}
