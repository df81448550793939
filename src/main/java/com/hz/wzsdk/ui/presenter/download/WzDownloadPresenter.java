/*
 * Presenter for an IWzDownloadView that fetches download-guide info and launches, installs or
 * downloads an app. handleApp picks one of three paths: launch the package if it is installed,
 * install the APK if the file at the fixed task-download path is complete for the URL, or start a
 * FileDownUtils download whose completion calls install. install asks for the unknown-sources
 * permission on Android O and later when it is missing, and otherwise installs the file.
 * getAppGuidedInfo runs on the TaskManager pool and always ends in view.onResult, with null on any
 * failure.
 */
package com.hz.wzsdk.ui.presenter.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadListener;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.FileDownUtils;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.download.IWzDownloadView;
import com.hz.wzsdk.ui.entity.download.WzDownloadBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class WzDownloadPresenter extends BasePresenter<IWzDownloadView> {

    public WzDownloadPresenter() {
    }


    /**
     * Decides by installed state first, so a file already on disk is ignored when the package is
     * present.
     */
    @SuppressLint("MissingPermission")
    public void handleApp(WzDownloadBean downloadBean) {
        if (AppUtils.isInstallApp(downloadBean.getPackageName())) {
            AppUtils.launchApp(downloadBean.getPackageName());
        } else {
            // Every app handled here uses the same target file name, and the completeness check
            // below is made against both the URL and this path.
            String platformPath = FilePathUtils.getTaskAppDownPath() + "/10000.apk";
            if (FileDownUtils.isDownCompleted(downloadBean.getAppDownUrl(), platformPath)) {
                // This branch calls the fully qualified core AppUtils.installApp with the
                // application context and does not go through install(File).
                com.hz.sdk.core.utils.AppUtils.installApp(platformPath, XUtil.getContext());
            } else {
                FileDownUtils.startDownFile(downloadBean.getAppDownUrl(), platformPath, new FileDownloadListener() {
                    @Override
                    public void pending(FileDownloadTask task, int soFarBytes, int totalBytes) {
                        WzDownloadPresenter.this.showMessage("开始下载");
                    }

                    @Override
                    public void progress(FileDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void paused(FileDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void completed(FileDownloadTask task) {
                        // The path comes from the finished task, not from platformPath, and is
                        // handed to install, which does the permission check.
                        install(new File(task.getPath()));
                    }

                    @Override
                    public void error(FileDownloadTask task, Throwable e) {

                    }

                    @Override
                    public void warn(FileDownloadTask task) {

                    }
                });
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void install(File file) {
        try {
            // The permission check applies only from API 26, where canRequestPackageInstalls
            // exists. Without the permission, the settings screen for this package opens and this
            // call does not install; the APK path rides along as the "path" extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !XUtil.getContext().getPackageManager().canRequestPackageInstalls()) {
                Uri uri = Uri.parse("package:" + AppUtils.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                intent.putExtra("path", file.getPath());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // started from the application context
                XUtil.getContext().startActivity(intent);
            } else {
                // The permission is granted or not required on this API level, so the install is
                // handed to AppUtils.installApp.
                AppUtils.installApp(file);
            }
        } catch (Throwable e) {
            // Any failure, including a missing settings activity, is logged and swallowed, so
            // callers get no signal.
            LogUtils.e("app install fail", e);
        }
    }

    /**
     * Requests the download info with only the common parameters. A transport failure shows its
     * message and then passes null. A server error flag passes null without a message.
     */
    public void getAppGuidedInfo() {

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getDownloadInfo(HttpParamsUtil.getHttpParams())
                        , new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                showMessage(msg);
                                view.onResult(null);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                mDisposableSet.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean bean) {
                                super.onSuccess(bean);
                                if (!bean.getError()) {

                                    // The parsed WzDownloadBean is forwarded unchecked, so
                                    // onResult must accept null here as well as on both failure
                                    // paths.
                                    WzDownloadBean mBean = bean.getJavaBean(WzDownloadBean.class);
                                    view.onResult(mBean);
                                } else {
                                    view.onResult(null);
                                }

                            }
                        });
            }
        });


    }

}
