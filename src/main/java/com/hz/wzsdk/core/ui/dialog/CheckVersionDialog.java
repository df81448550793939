/*
 * Shows an upgrade prompt for the VersionBean it is given, then downloads, checks and installs the
 * new APK. Showing the dialog and each user or download event report a numeric code through
 * mPresenter.upgrateStat. The update button asks for storage permission and then starts the
 * download. A single cached listener drives the progress button while the download runs and keeps
 * the downloading flag in step. Errors are retried after a delay until three fail in a row. A
 * completed file is checked with AppUtils.getApkInfo before it is installed, and a file that fails
 * the check is deleted.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadLargeFileListener;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloader;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.PorgressButton;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.iview.upgrade.IVersionView;
import com.hz.wzsdk.core.presenter.VersionPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CheckVersionDialog extends AdDialog implements IVersionView {

    //是否强制更新
    private boolean mIsForceUpdate;

    /**
     * Set only in init. initData, every stat call and downloadApk read from it the description,
     * version name, id and code, the force flag and the download URL.
     */
    private VersionBean mVersionBean;

    /**
     * init runs right after super, so the bean and the non-cancelable setup are in place before
     * any later view or data setup reads them.
     */
    public CheckVersionDialog(Activity context, VersionBean bean){
        super(context);
        this.init(bean);
    }

    @InjectPresenter
    private VersionPresenter mPresenter;

    /**
     * Along with setCancelable(false), the key listener below returns true for BACK events. This
     * consumes the key, so the back button can never close the prompt, even when the update is
     * optional.
     */
    public void init(VersionBean bean){
        this.mVersionBean = bean;
        this.setCanceledOnTouchOutside(false);//窗口以外禁止触摸
        this.setCancelable(false);//禁用返回键
        this.setAttributes(Gravity.CENTER,0.78f);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Public holder of style values for the title bar, the positive and negative buttons, the
     * progress button and the downloaded state. Each colour has a direct-value field and a
     * resource-id field, and some areas also take a Drawable.
     */
    public static class ChickVersionDialogStyle {
        /**
         * 标题栏布局背景图
         */
        public Drawable titleBgDrawable;
        public int titleBgClolr;
        public int titleBgColorResId;
        /**
         * 底部按钮栏背景图
         */
        public Drawable positiveBgDrawable;
        public int positiveBgColor;
        public int positiveBgColorResId;

        public Drawable nagativeBgDrawable;
        public int nagativeBgColor;
        public int nagativeBgColorResId;

        /**
         * 标题栏颜色
         */
        public int titleTextColor;
        public int titleTextColorResId;
        /**
         * 确定按钮颜色
         */
        public int positiveTextColor;
        public int positiveTextColorResId;
        public int nagativeTextColor;
        public int nagativeTextColorResId;
        /**
         * 下载按钮颜色
         */
        public int progressTextColor;
        public int progressTextColorResId;
        public int downloadedTextColor;
        public int downloadedTextColorResId;
        public int downloadedBgColor;
        public int downloadedBgColorResId;

        /**
         * 按钮进度条图案
         */
        public Drawable progressDrawable;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_update_dialog_view;
    }

    private TextView mContentTextView;
    private TextView mTitleTextView;

    private TextView mTvLeftGray, mTvRightRed,mTvDownloadFinish;
    private PorgressButton porgressButton;
    private View mRlOperate;


    @Override
    public void initView() {
        mContentTextView = findViewById(R.id.tv_update_content);
        mTitleTextView = findViewById(R.id.tv_update_title);

        mTvLeftGray = findViewById(R.id.tv_left_gray);
        mTvRightRed = findViewById(R.id.tv_right_red);
        porgressButton = findViewById(R.id.progress_button);
        mRlOperate = findViewById(R.id.rl_operate);
        mTvDownloadFinish = findViewById(R.id.tv_download_finish);
    }



    /**
     * Resolved once, when the class is initialised, and shown as a toast whenever storage
     * permission is denied.
     */
    public static  final String TIPS = ResUtils.getString(R.string
            .hzwz_tips_app_update_permission);

    /**
     * Fills the description and a "V"-prefixed version title, for example "V2.1.0". It then
     * chooses the left button's mode from the force flag.
     */
    @Override
    public void initData() {
        super.initData();

        mContentTextView.setText(mVersionBean.getDesc());
        HZParameter.getAppVersionName();
        mTitleTextView.setText("V" + mVersionBean.getVersionName());
        // Only the value 1 makes the update forced. Any other value gives the optional mode.
        if(mVersionBean.getIsForceUpdate() == 1){
            //是否强制更新
            mIsForceUpdate = true;
            mTvLeftGray.setText(R.string.hzwz_text_exit_app);
            // In forced mode the exit text is set but the button is GONE, so the only visible path
            // is to update.
            mTvLeftGray.setVisibility(View.GONE);
        } else{
            mTvLeftGray.setVisibility(View.VISIBLE);
            mIsForceUpdate = false;
            mTvLeftGray.setText(R.string.hzwz_text_not_update);
        }
    }

    @Override
    public void initListener() {
        //左侧按钮点击事件
        mTvLeftGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //强制更新时退出app，否则关闭弹窗
                if (mPresenter != null && mVersionBean != null) {
                    mPresenter.upgrateStat(mVersionBean.getVersionId(),
                            mVersionBean.getVersionCode(), 3);
                }
                // Posted on the main looper 200 ms after the stat call. When it runs, a forced
                // update finishes every activity and exits the process, while an optional one just
                // dismisses the dialog if it is still showing.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mIsForceUpdate){
                            XUtil.getActivityLifecycleHelper().finishAllActivity();
                            System.exit(0);
                        }else{
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                }, 200L);
            }
        });
        //点击事件
        mTvRightRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限 下载app
                checkPermission();
                // The permission request is issued first. Code 2 is then reported whether or not
                // permission is granted.
                if (mPresenter != null && mVersionBean != null) {
                    mPresenter.upgrateStat(mVersionBean.getVersionId(),
                            mVersionBean.getVersionCode(), 2);
                }
            }
        });
        // Shown only after a successful download. Tapping it goes through the permission check
        // again, which starts a fresh download.
        mTvDownloadFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查权限后重新下载
                checkPermission();
            }
        });

        //一键下载
        porgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The downloading flag is true between pending/progress and any end callback, so
                // taps during a running download are ignored.
                if (downloading) {
                    return;
                }
                downloadApk();
            }
        });

    }

    /**
     * Counts errors in a row. Any progress callback resets it to 0, so only failures with no
     * progress between them lead to giving up.
     */
    private int failTimes;
    private boolean downloading;


    @Override
    public void show() {
        super.show();
        // Reports code 1 on every show, not only the first one.
        if (mPresenter != null && mVersionBean != null) {
            mPresenter.upgrateStat(mVersionBean.getVersionId(),
                    mVersionBean.getVersionCode(), 1);
        }
    }

    /**
     * 权限检查
     */
    private void checkPermission() {
        // Nothing happens when the activity is not an AppCompatActivity, so neither the request
        // nor the download starts.
        if (mActivity.get() instanceof AppCompatActivity) {
            RuntimePermissions.with((AppCompatActivity) mActivity.get())
                    .permission(PermissionUtils.getExternalStoragePermission(mActivity.get())).request(new PermissionResultCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {

                    // The views are swapped only while the dialog is showing, but the download
                    // starts in either case.
                    if (isShowing()) {
                        mRlOperate.setVisibility(View.GONE);
                        porgressButton.setVisibility(View.VISIBLE);
                    }

                    downloadApk();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastUtils.toast(TIPS);
                }
            });
        }
    }


    /**
     * 下载
     */
    private void downloadApk() {

        // Runs on the first attempt and on every automatic retry, so code 4 is reported once per
        // attempt.
        if (mPresenter != null && mVersionBean != null) {
            mPresenter.upgrateStat(mVersionBean.getVersionId(),
                    mVersionBean.getVersionCode(), 4);
        }

        String dir = FilePathUtils.getUpdateApkDownPath();

        // Package name and version name are joined with no separator. For example,
        // "com.example.app" and "2.1.0" give "<dir>/com.example.app2.1.0.apk", so every version
        // gets its own file.
        String filePath = dir + "/" + com.hz.lib.xutil.app.AppUtils.getPackageName() + mVersionBean.getVersionName() + ".apk";
        porgressButton.setDescText("下载中");
        porgressButton.setProgressText("0%");
        porgressButton.setMaxProgress(100);
        // Every attempt passes the same cached listener, so all UI and counter updates go through
        // the callbacks below.
        FileDownloader.getImpl().create(mVersionBean.getAppDownUrl())
                .setPath(filePath).setListener(createDownloadListener()).start();
    }


    /**
     * 进度监听接口
     */
    private FileDownloadLargeFileListener mListener;

    // 监听接口的实现类
    private FileDownloadLargeFileListener createDownloadListener() {
        // Built lazily on the first download and then reused. Its callbacks write the shared
        // fields downloading and failTimes.
        if (mListener == null) {
            mListener = new FileDownloadLargeFileListener() {

                @Override
                public void pending(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    // pending swaps the operate row and the finish button for the progress button.
                    // This way a retry that starts from the finished state shows progress again.
                    downloading = true;
                    mTvDownloadFinish.setVisibility(View.GONE);
                    mRlOperate.setVisibility(View.GONE);
                    porgressButton.setVisibility(View.VISIBLE);
                    setProgress(soFarBytes, totalBytes);
                }

                @Override
                public void progress(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    failTimes = 0;
                    // Progress is drawn only while the dialog is visible. The counters are updated
                    // either way.
                    if (isShowing()) {
                        setProgress(soFarBytes, totalBytes);
                    }
                }

                @Override
                public void paused(FileDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = false;
                }

                @Override
                public void completed(FileDownloadTask task) {
                    downloading = false;
                    //检查文件是否有效
                    if (AppUtils.getApkInfo(XUtil.getContext(), task.getPath()) == null) {
                        try {
                            File file = new File(task.getPath());
                            file.delete();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        //更新异常
                        if (mPresenter != null && mVersionBean != null) {
                            mPresenter.upgrateStat(mVersionBean.getVersionId(),
                                    mVersionBean.getVersionCode(), 6);
                        }

                        porgressButton.setVisibility(View.VISIBLE);
                        porgressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating_fail));
                        return;
                    }
                    // On a valid file the finish button replaces both the operate row and the
                    // progress button. Install is then started, and code 5 is reported after the
                    // install call.
                    mTvDownloadFinish.setVisibility(View.VISIBLE);
                    mRlOperate.setVisibility(View.GONE);
                    porgressButton.setVisibility(View.GONE);
                    install(task.getPath());
                    //下载完成
                    if (mPresenter != null && mVersionBean != null) {
                        mPresenter.upgrateStat(mVersionBean.getVersionId(),
                                mVersionBean.getVersionCode(), 5);
                    }
                }

                @Override
                public void error(FileDownloadTask task, Throwable e) {
                    LogUtils.e("CheckVersionDialog", "下载失败---" + e.getMessage());
                    downloading = false;
                    //异常回调
                    if (mPresenter != null && mVersionBean != null) {
                        mPresenter.upgrateStat(mVersionBean.getVersionId(),
                                mVersionBean.getVersionCode(), 6, e.getMessage());
                    }

                    // First error: failTimes=1, retry in 2.5 s. Second error: failTimes=2, retry.
                    // Third error: failTimes reaches 3, is reset to 0, and the fail text is shown
                    // with no further retry.
                    failTimes++;
                    if (failTimes < 3) {
                        tryDownloadDaily();
                    } else {
                        failTimes = 0;
                        porgressButton.setVisibility(View.VISIBLE);
                        porgressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating_fail));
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
     * 尝试重新下载失败的任务
     */
    private void tryDownloadDaily() {
        // The no-argument Handler binds to the looper of the thread that calls it, and downloadApk
        // runs 2500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadApk();
            }
        }, 2500);
    }


    /**
     * 显示进度
     */
    private void setProgress(long soFarBytes, long totalBytes) {
        // For example, 512 of 2048 bytes gives 0.25 × 100 = 25, shown as "25%". When both values
        // are 0, the float division gives NaN and Math.round returns 0.
        int progrss = Math.round(soFarBytes * 1.0f / totalBytes * 100);
        porgressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating));
        porgressButton.setProgressText(progrss + "%");
        porgressButton.setProgress(progrss);
    }

    /**
     * 安装apk
     *
     * @param downLoadApkPath apk文件路径
     */
    @SuppressLint("MissingPermission")
    private void install(String downLoadApkPath) {
        // From Android O, installing packages needs a separate user grant. Without it, install is
        // asked for through RuntimePermissions, and on denial only a toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mActivity.get().getPackageManager().canRequestPackageInstalls()) {
                AppUtils.installApp(downLoadApkPath, getContext());
            } else {
                RuntimePermissions.with((AppCompatActivity) mActivity.get()).
                        permission(Manifest.permission.REQUEST_INSTALL_PACKAGES).request(new PermissionResultCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        AppUtils.installApp(downLoadApkPath, getContext());
                    }
                });
            }
        } else {
            AppUtils.installApp(downLoadApkPath, getContext());
        }
    }

    /**
     * 从assets目录中复制某文件内容
     *
     * @param context  上下文
     * @param assetsFilePath  assets目录下的文件
     * @param targetFilePath 目标文件路径
     * return true if copy is seccessfull
     */
    public boolean copyApkFromAssets(Context context, String assetsFilePath, String targetFilePath) {
        // Copies the asset in 1024-byte chunks into targetFilePath. It returns true only if every
        // step completes, and any IOException leaves the result false.
        boolean booResult = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetsFilePath);
            File file = new File(targetFilePath);
            // createNewFile returns false when the file already exists. The FileOutputStream then
            // truncates it, so the old content is overwritten either way.
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }
            fos.close();// 关闭流
            is.close();// 关闭流

            booResult = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes whichever streams were opened, which covers the path where
            // an IOException skips the explicit closes above.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return booResult;
    }

    @Override
    public void versionChick(VersionBean versionBean) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void reportSuccess(String msg) {

    }

    /**
     * Fixed flags for the AdDialog base: a banner is allowed and the close control is not.
     */
    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }


}
