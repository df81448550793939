/*
 * Shows a full-screen, non-cancelable dialog that recommends one app described by an
 * AppRecDetailVO. If that app is installed the user can open it; otherwise the dialog downloads
 * and installs it. The constructor builds the window, wires the back key, and then fills the views
 * and click handlers. The download button calls downloadTargetApk, which deletes any earlier file,
 * starts a FileDownloader task and routes every callback through one lazily created listener. That
 * listener swaps the button for a progress bar and retries after errors. On completion it deletes
 * a package that cannot be parsed, or passes it to install, which checks the unknown-sources
 * permission first.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.FileUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;

import java.io.File;
import java.util.List;

/**
 *  全屏推荐应用弹窗
 */
public class IsActiveFullDialog {
    /**
     * Owns the actual window; show, dismiss and listener registration all go through it.
     */
    private final BaseDialog mCustomDialog;
    private final View mContentView;
    private ImageView ivProductIcon;
    private TextView tvDownload;
    private Activity activity;
    private TextView tvProductName;
    private AppRecDetailVO interceptBean;
    private TextView tvUninstallTips;
    private RelativeLayout rlInterceptDownload;
    private ProgressBar pbInterceptProgress;
    private FileDownloadLargeFileListener mListener;
    private ImageView ivBack;
    private TextView tvTitleTips;
    /**
     * A value of 1 shows the back icon and lets the back key close the dialog, and 2 hides the
     * icon; the back key is swallowed for every value except 1.
     */
    private int interceptType;
    //正在下载
    private boolean downloading;
    /**
     * Counts consecutive download errors; any progress callback resets it to 0, and so does the
     * third error, so a run of failures gets at most two automatic retries.
     */
    private int failTimes;

    private BtnListener btnListener;

    public IsActiveFullDialog(Activity mActivity, int type, AppRecDetailVO interceptBean) {
        activity = mActivity;
        this.interceptBean = interceptBean;
        this.interceptType = type;
        mCustomDialog = new BaseDialog(mActivity, R.style.ActionSheetDialogStyle);
        mContentView = View.inflate(mActivity, R.layout.dialog_isactive_full, null);
        mCustomDialog.setContentView(mContentView);
        mCustomDialog.setAttributeFullScreen();
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        // Returns true for every back-key event so the system never cancels the dialog itself;
        // dismiss may run for both the down and the up event, which is harmless because dismiss
        // checks isShowing.
        mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  //监听返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (type == 1) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        // initView must run first, because initListener attaches handlers to the views it looks
        // up.
        initView();
        initListener();
    }

    //创建下载监听
    private FileDownloadLargeFileListener createDownloadListener() {
        // Built once and reused, so retries and repeated taps share the same callbacks and the
        // same failTimes counter.
        if (mListener == null) {
            mListener = new FileDownloadLargeFileListener() {
                private void setProgress(long soFarBytes, long totalBytes) {
                    // The percentage is computed as a float and then rounded, e.g. 2,560,000 of
                    // 10,240,000 bytes gives 25.0 and sets the bar to 25.
                    float progress = soFarBytes * 1.0f / totalBytes * 100;
                    int rounded = Math.round(progress);
                    pbInterceptProgress.setProgress(rounded);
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
                    // Any received data clears the error streak, so only failures in a row count
                    // toward the retry limit.
                    failTimes = 0;
                    setProgress(soFarBytes, totalBytes);
                }

                @Override
                public void paused(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = false;
                }

                @Override
                public void completed(FileDownloadTask task) {
                    downloading = false;
                    // The button comes back whatever the file turns out to be, so the user can tap
                    // again.
                    tvDownload.setVisibility(View.VISIBLE);
                    rlInterceptDownload.setVisibility(View.GONE);
                    //删除非法包
                    if (AppUtils.getApkInfo(activity, task.getPath()) == null) {
                        try {
                            new File(task.getPath()).delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //安装
                        install(task.getPath());
                    }
                }

                @Override
                public void warn(FileDownloadTask task) {
                    downloading = false;
                }

                @Override
                public void error(FileDownloadTask task, Throwable e) {
                    LogUtils.e("CheckVersionDialog", "下载失败---" + e.getMessage());
                    downloading = false;
                    // Errors 1 and 2 schedule a new attempt 2.5 seconds later, and the third
                    // resets the counter and shows the button again, so fail, fail, fail gives two
                    // retries and then the button.
                    failTimes++;
                    if (failTimes < 3) {
                        tryDownloadDaily();
                    } else {
                        failTimes = 0;
                        tvDownload.setVisibility(View.VISIBLE);
                        rlInterceptDownload.setVisibility(View.GONE);
                    }
                }
            };
        }
        return mListener;
    }

    /**
     * 下载目标应用
     */
    private void downloadTargetApk() {
        // The progress bar appears at once, before the first listener callback arrives.
        tvDownload.setVisibility(View.GONE);
        rlInterceptDownload.setVisibility(View.VISIBLE);
        //先删除之前的文件
        try {
            // The name passed in is the package name with the version code appended, e.g. package
            // com.example.app at version 12 gives com.example.app12, so each version has its own
            // file.
            File file = FileUtils.getFileByPath(DownloadManager.instance.getDownPathByName(interceptBean.getRecPackageName() + interceptBean.getRecAppVersionCode()));
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = DownloadManager.instance.getDownPathByName(interceptBean.getRecPackageName() + interceptBean.getRecAppVersionCode());
        // An empty path ends the attempt with a toast and starts no task.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.toast("下载失败");
            return;
        }
        FileDownloader.getImpl()
                .create(interceptBean.getRecAppDownUrl())
                .setPath(path)
                .setListener(createDownloadListener())
                .start();
    }

    private void initListener() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, so one tap starts at most one download.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //判断目标包名是否有安装，没安装则去下载
                if (AppUtils.isAppInstalled(interceptBean.getRecPackageName(), activity)) {
                    AppUtils.launchApp(interceptBean.getRecPackageName(), activity);
                } else {
                    downloadTargetApk();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Dismisses the window directly, without the keyboard hiding that dismiss()
                // performs.
                mCustomDialog.dismiss();
            }
        });

    }

    private void initView() {
        ivProductIcon = (ImageView) mContentView.findViewById(R.id.iv_product_icon);
        tvDownload = (TextView) mContentView.findViewById(R.id.tv_download);
        tvProductName = (TextView) mContentView.findViewById(R.id.tv_product_name);
        ivBack = (ImageView) mContentView.findViewById(R.id.iv_back);
        tvTitleTips = (TextView) mContentView.findViewById(R.id.tv_title_tips);
        tvUninstallTips = (TextView) mContentView.findViewById(R.id.tv_uninstall_tips);
        tvProductName.setText(interceptBean.getRecAppName());
        rlInterceptDownload = (RelativeLayout) mContentView.findViewById(R.id.rl_intercept_download);
        pbInterceptProgress = (ProgressBar) mContentView.findViewById(R.id.pb_intercept_progress);
        GlideUtils.with(activity, interceptBean.getRecAppIcon(), ivProductIcon, 23, R.mipmap.ic_launcher);
        tvTitleTips.setText(interceptBean.getRecDesc());
        // Types other than 1 and 2 leave the back icon as the layout defines it.
        if (interceptType == 1) {
            ivBack.setVisibility(View.VISIBLE);
        } else if (interceptType == 2) {
            ivBack.setVisibility(View.INVISIBLE);
        }
        //如果应用已安装
        if (AppUtils.isAppInstalled(interceptBean.getRecPackageName(), activity)) {
            tvDownload.setText("打开");
        } else {
            tvDownload.setText("下载推荐应用");
        }

    }

    @SuppressLint("MissingPermission")
    private void install(final String downLoadApkPath) {
        // Below API 26 there is no per-app permission for installing unknown packages, so the file
        // goes straight to the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 获取是否有安装未知来源应用的权限
            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                //此方法需要API>=26才能使用
                RuntimePermissions.with(activity)
                        .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                        .request(new PermissionResultCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Installation runs only when the permission is granted; on denial
                                // the file stays at its path and a toast explains why nothing
                                // happened.
                                AppUtils.installApp(downLoadApkPath, activity);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                            }
                        });
            } else {
                AppUtils.installApp(downLoadApkPath, activity);
            }
        } else {
            AppUtils.installApp(downLoadApkPath, activity);
        }
    }

    public void addOnDialogListener(BaseDialog.OnDialogListener listener) {
        // Null listeners are ignored.
        if (listener == null) return;
        if (mCustomDialog != null) mCustomDialog.addOnDialogListener(listener);
    }

    /**
     * dialog 关闭
     */
    public void dismiss() {
        // The keyboard is hidden even when the dialog is not showing.
        KeyboardUtils.hideSoftInput(activity);
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * dialog 弹出
     */
    public void show() {
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }
    }

    private void tryDownloadDaily() {
        // The delay is in milliseconds; new Handler() binds to the Looper of the thread calling
        // this method, so that thread must have one.
        int DELAY_TIMES = (2500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                downloadTargetApk();
            }
        }, DELAY_TIMES);
    }


    public IsActiveFullDialog setBtnCallback(BtnListener callback) {
        this.btnListener = callback;
        return this;
    }

    public interface BtnListener {
        void OnCallback();
    }

}
