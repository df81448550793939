/*
 * Shows a centered, non-cancelable card recommending an app described by an AppRecDetailVO, then
 * either launches that app if installed or downloads and installs its APK. downloadTargetApk
 * deletes any earlier file at the path named from package name plus version code. It then starts a
 * FileDownloader task with one lazily created listener shared by every attempt. The listener swaps
 * the button for a progress bar, counts errors in failTimes and schedules retries through
 * tryDownloadDaily. On completion it deletes a file that does not parse as an APK or passes it to
 * install, which asks for install permission on Android 8.0 and above when needed.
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
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;

import java.io.File;
import java.util.List;

public class IsActiveDialog extends AdDialog {

    private ImageView ivProductIcon;
    private TextView tvDownload;
    /**
     * Created once by createDownloadListener and reused by every retry.
     */
    private FileDownloadLargeFileListener mListener;
    private RelativeLayout rlInterceptDownload;
    private ProgressBar pbInterceptProgress;
    private boolean downloading;
    /**
     * Must be non-null: initView and every download step read it without a check.
     */
    private AppRecDetailVO interceptBean;
    private TextView tvProductName, tvTitleTips, tvUninstallTips;
    private Activity activity;
    private int interceptType;

    public IsActiveDialog(Activity activity, int interceptType, AppRecDetailVO interceptBean) {
        super(activity);
        this.activity = activity;
        this.interceptBean = interceptBean;
        this.interceptType = interceptType;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Centered, with 0.81f and 20 passed to setAttributes; back and outside touches do not
        // dismiss it.
        this.setAttributes(Gravity.CENTER, 0.81f,20);
    }

    private FileDownloadLargeFileListener createDownloadListener() {
        if (mListener == null) {
            mListener = new FileDownloadLargeFileListener() {
                private void setProgress(long soFarBytes, long totalBytes) {
                    // Percent done as a rounded float ratio; for example 3,000,000 of 12,000,000
                    // bytes gives 0.25 × 100 = 25. A totalBytes of 0 gives NaN or infinity instead
                    // of throwing.
                    int progress = Math.round(soFarBytes * 1.0f / totalBytes * 100);
                    pbInterceptProgress.setProgress(progress);
                }

                @Override
                public void pending(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    // pending swaps the download button for the progress bar.
                    downloading = true;
                    tvDownload.setVisibility(View.GONE);
                    rlInterceptDownload.setVisibility(View.VISIBLE);
                    setProgress(soFarBytes, totalBytes);
                }

                @Override
                public void progress(FileDownloadTask task, long soFarBytes, long totalRenewBytes) {
                    downloading = true;
                    // Any progress resets the error count, so only errors with no progress between
                    // them add up to the retry limit.
                    failTimes = 0;
                    setProgress(soFarBytes, totalRenewBytes);
                }

                @Override
                public void paused(FileDownloadTask task, long soFarBytes, long totalRenewBytes) {
                    downloading = false;
                }

                @Override
                public void completed(FileDownloadTask task) {
                    downloading = false;
                    tvDownload.setVisibility(View.VISIBLE);
                    rlInterceptDownload.setVisibility(View.GONE);
                    // A file that AppUtils cannot read as an APK is deleted instead of installed;
                    // the button has already been restored for another try.
                    if (AppUtils.getApkInfo(activity, task.getPath()) == null) {
                        try {
                            new File(task.getPath()).delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        install(task.getPath());
                    }
                }


                @Override
                public void error(FileDownloadTask task, Throwable ex) {
                    LogUtils.e("CheckVersionDialog", "下载失败---" + ex.getMessage());
                    downloading = false;
                    failTimes++;
                    // Trace: errors raise failTimes to 1 and then 2, each scheduling a retry 2.5 s
                    // later. The third raises it to 3, which resets it to 0 and brings back the
                    // button, so an unbroken run of errors gets the first attempt plus two
                    // retries.
                    if (failTimes < 3) {
                        tryDownloadDaily();
                    } else {
                        failTimes = 0;
                        tvDownload.setVisibility(View.VISIBLE);
                        rlInterceptDownload.setVisibility(View.GONE);
                    }
                }

                @Override
                public void warn(FileDownloadTask task) {
                    downloading = false;
                }
            };
        }
        return mListener;
    }

    /**
     * Count of errors since the last progress callback; changed only by the listener.
     */
    private int failTimes;
    private void tryDownloadDaily() {

        // The Handler binds to the calling thread's looper, which must exist; the retry runs 2500
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadTargetApk();
            }
        }, 2500);
    }

    private void downloadTargetApk() {
        tvDownload.setVisibility(View.GONE);
        rlInterceptDownload.setVisibility(View.VISIBLE);
        try {
            // The file name combines package name and version code, so a leftover file from an
            // earlier attempt at the same version is removed before a fresh download. Exceptions
            // here are only printed.
            File downPathFile = FileUtils.getFileByPath(DownloadManager.instance.getDownPathByName(interceptBean.getRecPackageName() + interceptBean.getRecAppVersionCode()));
            if (downPathFile.exists()) {
                downPathFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String downPath = DownloadManager.instance.getDownPathByName(interceptBean.getRecPackageName() + interceptBean.getRecAppVersionCode());
        // An empty path stops the download with a toast before any task is created.
        if (TextUtils.isEmpty(downPath)) {
            ToastUtils.toast("下载失败");
            return;
        }
        FileDownloader.getImpl()
                .create(interceptBean.getRecAppDownUrl())
                .setPath(downPath)
                .setListener(createDownloadListener())
                .start();
    }

    @SuppressLint("MissingPermission")
    private void install(final String downLoadApkPath) {
        // From Android 8.0 the app must be allowed to request package installs. If it is not yet
        // allowed, REQUEST_INSTALL_PACKAGES is requested and installation runs only once that is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //兼容8.0
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                AppUtils.installApp(downLoadApkPath, activity);
            } else {
                RuntimePermissions.with(activity).permission(Manifest.permission.REQUEST_INSTALL_PACKAGES).request(new PermissionResultCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean hasAllGranted) {
                        AppUtils.installApp(downLoadApkPath, activity);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean hasAlwaysDenied) {
                        // A refusal only shows a toast, and the downloaded file stays at its path.
                        ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                    }
                });
            }
        } else {
            AppUtils.installApp(downLoadApkPath, activity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_isactive;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public void initView() {
        ivProductIcon = findViewById(R.id.iv_product_icon);
        tvDownload = findViewById(R.id.tv_download);
        tvProductName = findViewById(R.id.tv_product_name);
        tvTitleTips = findViewById(R.id.tv_title_tips);
        tvUninstallTips = findViewById(R.id.tv_uninstall_tips);
        // Texts come from interceptBean once, at view creation. The install check makes the button
        // read "打开" for an installed app and the download label otherwise.
        tvProductName.setText(interceptBean.getRecAppName());
        rlInterceptDownload = findViewById(R.id.rl_intercept_download);
        pbInterceptProgress = findViewById(R.id.pb_intercept_progress);
        GlideUtils.with(activity, interceptBean.getRecAppIcon(), ivProductIcon, 23, R.mipmap.ic_launcher);
        tvTitleTips.setText(interceptBean.getRecDesc());
        if (AppUtils.isAppInstalled(interceptBean.getRecPackageName(),activity)) {
            tvDownload.setText("打开");
        } else {
            tvDownload.setText("下载推荐应用");
        }
    }

    @Override
    public void initListener() {
        tvDownload.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            // Installation is checked again on click because the app may have been installed or
            // removed while the dialog was open.
            if (AppUtils.isAppInstalled(interceptBean.getRecPackageName(),activity)) {
                /**
                 * 打开相关应用
                 */
                AppUtils.launchApp(interceptBean.getRecPackageName(),activity);
            } else {
                downloadTargetApk();
            }
        });
    }

    @Override
    public boolean closeEnable() {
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
}
