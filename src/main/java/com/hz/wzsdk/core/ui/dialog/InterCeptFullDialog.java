/*
 * Builds a full-screen intercept dialog by wrapping a BaseDialog instead of subclassing one, and
 * offers a recommended target app from an InterceptBean in place of the app named by
 * olPackageName. The constructor inflates the layout, blocks cancellation and installs a back-key
 * filter, then runs initView and initListener in that order. The main button launches or downloads
 * the target, and the stay button reports through BtnListener and dismisses. Type 1 adds a back
 * arrow, lets the back key close the dialog and words the stay button by the old app's install
 * state. Downloads, retries and installation use one cached FileDownloader listener, which updates
 * progress, retries after errors and installs an APK only if it can be read as a package.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.Manifest;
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
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;

import java.io.File;
import java.util.List;

public class InterCeptFullDialog {

    /**
     * Holds the real window; show(), dismiss() and addOnDialogListener all forward to it.
     */
    private BaseDialog mCustomDialog;
    private ImageView ivProductIcon;
    private TextView tvDownload;
    private TextView tvDownloadOld;
    private TextView tvProductName;
    private TextView tvTitleTips;
    private TextView tvUninstallTips;
    private RelativeLayout rlInterceptDownload;
    private ProgressBar pbInterceptProgress;
    private BtnListener btnListener;
    private FileDownloadLargeFileListener mListener;
    private boolean downloading;
    /**
     * Counts errors in a row since the last progress callback; the retry limit is checked against
     * it.
     */
    private int failTimes;
    private Activity activity;
    private InterceptBean interceptBean;
    private ImageView ivBack;
    /**
     * Only the value 1 changes behaviour in initView: it sets the stay label and shows the back
     * arrow.
     */
    private int interceptType = 0;
    /**
     * Read only when the type is 1, to choose the stay button's wording.
     */
    private String olPackageName;
    private ImageView mtvTitle;
    private View mContentView;

    /**
     * interceptBean must be non-null, because initView reads it straight away.
     */
    public InterCeptFullDialog(Activity context, int type, InterceptBean interceptBean, String olPackageName) {
        this.activity = context;
        this.interceptBean = interceptBean;
        interceptType = type;
        this.olPackageName = olPackageName;

        mCustomDialog = new BaseDialog(context, R.style.ActionSheetDialogStyle);
        mContentView = View.inflate(context, R.layout.dialog_intercept_full, null);
        mCustomDialog.setContentView(mContentView);
        mCustomDialog.setAttributeFullScreen();
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every back-key event, so for any type other than 1 the
                // back key does nothing, and for type 1 it dismisses. onKey fires on both press
                // and release, but dismiss() checks isShowing, so the second call has no effect.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (type == 1) {
                        dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });


        // initView must run first, because initListener sets listeners on the views it looks up;
        // reversing the order would use null fields.
        initView();
        initListener();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InterCeptFullDialog setBtnCallback(BtnListener listener) {
        btnListener = listener;
        return this;
    }

    private void initListener() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Installation is checked at tap time, so a target installed while the dialog is
                // open is launched rather than downloaded.
                if (AppUtils.isAppInstalled(interceptBean.getTargetPackageName(), activity)) {
                    AppUtils.launchApp(interceptBean.getTargetPackageName(), activity);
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
                // The callback runs before dismiss(), while the dialog is still showing.
                if (btnListener != null)
                    btnListener.OnCallback();
                dismiss();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Closes the BaseDialog directly, so unlike dismiss() it does not hide the
                // keyboard, and no BtnListener callback fires.
                mCustomDialog.dismiss();
            }
        });
    }

    private void initView() {
        ivProductIcon = mContentView.findViewById(R.id.iv_product_icon);
        tvDownload = mContentView.findViewById(R.id.tv_download);
        tvDownloadOld = mContentView.findViewById(R.id.tv_dowload_old);
        tvProductName = mContentView.findViewById(R.id.tv_product_name);
        ivBack = mContentView.findViewById(R.id.iv_back);
        tvTitleTips = mContentView.findViewById(R.id.tv_title_tips);
        mtvTitle = mContentView.findViewById(R.id.mtv_title);
        tvUninstallTips = mContentView.findViewById(R.id.tv_uninstall_tips);

        tvProductName.setText(interceptBean.getTargetAppName());

        rlInterceptDownload = mContentView.findViewById(R.id.rl_intercept_download);
        pbInterceptProgress = mContentView.findViewById(R.id.pb_intercept_progress);

        GlideUtils.with(activity, interceptBean.getTargetAppIcon(), ivProductIcon, 23,
                R.mipmap.ic_launcher);

        // A use status of 0 hides the stay button, shows the uninstall tip and uses the first
        // title image; any other value shows the stay button, hides the tip and uses the second
        // image.
        if (interceptBean.getUseStatus() == 0) {
            tvDownloadOld.setVisibility(View.GONE);
            tvUninstallTips.setVisibility(View.VISIBLE);

            mtvTitle.setImageResource(R.drawable.ic_intercept_title_1);

        } else {
            tvDownloadOld.setVisibility(View.VISIBLE);
            tvUninstallTips.setVisibility(View.GONE);

            mtvTitle.setImageResource(R.drawable.ic_intercept_title_2);

        }

        tvTitleTips.setText(interceptBean.getDiversionDesc());
        // For type 1, the stay label depends on olPackageName: if it is installed the label reads
        // "Continue playing old app", otherwise "Continue downloading old app". Other types keep
        // the layout's own text.
        if (interceptType == 1) {
            if (AppUtils.isAppInstalled(olPackageName, activity)) {
                tvDownloadOld.setText("继续玩旧应用");
            } else {
                tvDownloadOld.setText("继续下载旧应用");
            }
            ivBack.setVisibility(View.VISIBLE);
        }


        // An installed target gets "Open"; otherwise the button reads "Download recommended app"
        // and starts the breath animation.
        if (AppUtils.isAppInstalled(interceptBean.getTargetPackageName(), activity)) {
            tvDownload.setText("打开");
        } else {
            tvDownload.setText("下载推荐应用");
            AnimationUtils.startBreathAnimation(tvDownload, new float[]{1f, 1.05f, 1.1f, 1.05f, 1f});
        }
    }

    /**
     * Swaps the button for the progress area, deletes any earlier file at the target path, then
     * starts a new download. The file name joins the package name and the version code, for
     * example com.example.app with version 12 gives com.example.app12. Retries call this same
     * method, so each one restarts from an empty file.
     */
    private void downloadTargetApk() {
        tvDownload.setVisibility(View.GONE);
        rlInterceptDownload.setVisibility(View.VISIBLE);
        // Errors while finding or deleting the old file are only printed, and the download still
        // goes ahead.
        try {
            File file = FileUtils.getFileByPath(DownloadManager.instance.getDownPathByName(interceptBean.getTargetPackageName() + interceptBean.getTargetAppVersionCode()));
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mToDwonloadApkPath = DownloadManager.instance.getDownPathByName(interceptBean.getTargetPackageName() + interceptBean.getTargetAppVersionCode());
        // An empty path shows a "Download failed" toast and returns with the progress area still
        // visible and the button hidden.
        if (TextUtils.isEmpty(mToDwonloadApkPath)) {
            ToastUtils.toast("下载失败");
            return;
        }

        FileDownloader.getImpl().create(interceptBean.getTargetAppDownUrl())
                .setPath(mToDwonloadApkPath).setListener(createDownloadListener())
                .start();
    }

    /**
     * On API 26 and above, missing install permission is requested first, and the APK installs
     * only when it is granted; a denial shows a toast. Older versions install directly.
     */
    @SuppressLint("MissingPermission")
    private void install(final String downLoadApkPath) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!activity.getPackageManager().canRequestPackageInstalls()) { // 8.0及以上
                RuntimePermissions.with(activity)
                        .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .request(new PermissionResultCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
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

    /**
     * Creates the listener once and returns the same instance after that, so every retry reports
     * to one object and shares the failTimes count.
     */
    private FileDownloadLargeFileListener createDownloadListener() {

        if (mListener == null) {
            mListener = new FileDownloadLargeFileListener() {
                @Override
                public void warn(FileDownloadTask task) {
                    downloading = false;
                }

                @Override
                public void pending(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    // Repeats the switch to the progress area and shows the bytes received so far.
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
                    // Errors one and two each schedule a retry after 2500 ms. The third resets the
                    // count to 0 and restores the download button for a manual retry.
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
                    if (null == AppUtils.getApkInfo(activity, task.getPath())) {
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
                    // Uses float so the long division keeps its fraction, then rounds to a whole
                    // percent; for example, 512 of 2048 bytes gives 25.
                    int update_progress = Math.round(soFarBytes * 1.0f / totalBytes * 100f);
                    pbInterceptProgress.setProgress(update_progress);
                }

            };
        }
        return mListener;
    }

    /**
     * 添加dialog监听
     */
    public void addOnDialogListener(BaseDialog.OnDialogListener dialogListener) {
        // A null listener is ignored and never passed to the BaseDialog.
        if (null == dialogListener) return;
        if (null != mCustomDialog) {
            mCustomDialog.addOnDialogListener(dialogListener);
        }
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        // Hides the soft keyboard first, then dismisses only when the dialog exists and is
        // showing, so repeated calls have no further effect.
        KeyboardUtils.hideSoftInput(activity);
        if (null != mCustomDialog && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    public void show() {
        // Shows the dialog built in the constructor; initView and initListener have already run by
        // this point.
        if (null != mCustomDialog) {
            mCustomDialog.show();
        }
    }

    private void tryDownloadDaily() {
        // new Handler() binds to the calling thread's looper, so downloadTargetApk runs again on
        // that thread after 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadTargetApk();
            }
        }, 2500);
    }

    /**
     * Callback for the stay button, also used by InterCeptDialog; it fires just before the dialog
     * closes.
     */
    public interface BtnListener {
        void OnCallback();
    }
}
