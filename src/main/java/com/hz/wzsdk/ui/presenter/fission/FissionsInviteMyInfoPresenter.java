/*
 * Backs the invite-progress "my info" screen with three flows: loading a member's contact details,
 * saving edited profile fields, and uploading a chosen image. The first two build a parameter map
 * in a TaskManager pool task and run a HzwzService call through execute. The upload is chained.
 * handle29File copies a content URI into a saved image file off the main thread, gives its path to
 * preLoadImg, then wraps the file as a multipart part for upLoadFile, whose reply hands the server
 * file path to the view. Every observer stores its Disposable in mDisposableSet and treats
 * getError() false as success.
 */
package com.hz.wzsdk.ui.presenter.fission;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MultiFissionUploadBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteMyInfoView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 裂变邀请 -- 邀请进度的 我的信息 界面
 */
public class FissionsInviteMyInfoPresenter extends BasePresenter<IFissionsInviteMyInfoView> {

    /**
     * 获取我的联系人信息
     */
    public void getMultiFissionContact(String queryMemberId) {
        // This matches FissionsInviteContactInfoPresenter. The parsed MultiFissionContactBean goes
        // to multiFissionContact, and any error flag or failed call goes to
        // multiFissionContactFail.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionContactFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionContactBean multiFissionCashBean =
                            resultBean.getJavaBean(MultiFissionContactBean.class);
                    view.multiFissionContact(multiFissionCashBean);
                } else {
                    view.multiFissionContactFail(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> param = new HashMap<>();
                param.put("queryMemberId", queryMemberId);
                execute(getService(HzwzService.class)
                        .getMultiFissionContact(HttpParamsUtil.getHttpParams(param)), observer);
            }
        });
    }

    /**
     * 更新我的信息
     */
    public void getMultiFissionRecommendList(String name,
                                             String phone,
                                             String qq,
                                             String wechat,
                                             String groupQrCode,
                                             String nickName,
                                             String avatar) {
        // Success carries no payload. When getError() is false, the view only gets
        // multiFissionMyInfo(); otherwise it gets multiFissionMyInfoFail with the message.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionMyInfoFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    view.multiFissionMyInfo();
                } else {
                    view.multiFissionMyInfoFail(resultBean.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // All seven fields go into the map on every call, with no filtering of null or
                // empty values. They are sent through getMultiFissionUpdateInfo.
                Map<String, Object> param = new HashMap<>();
                param.put("name", name);
                param.put("phone", phone);
                param.put("qq", qq);
                param.put("wechat", wechat);
                param.put("groupQrCode", groupQrCode);
                param.put("nickName", nickName);
                param.put("avatar", avatar);
                execute(getService(HzwzService.class)
                        .getMultiFissionUpdateInfo(HttpParamsUtil.getHttpParams(param)), observer);
            }
        });
    }

    /**
     * 读取图片并保存为文件后上传
     */
    public void handle29File(Uri audioUri, String fileName) {
        LogUtils.e("上传图片", "handle29File");
        // Runs on the IO scheduler: it opens the content URI, decodes it into a bitmap, saves it
        // under fileName and emits the file. Results are delivered on the main thread. A null URI
        // or a null stream emits nothing, so the view gets no callback in those cases; an
        // exception ends in uploadFail.
        Observable.create((ObservableOnSubscribe<File>) e -> {
            try {
                LogUtils.e("上传图片", "subscribe");
                if (audioUri != null) {
                    LogUtils.e("上传图片", "mContentUri" + audioUri);
                    // The app context's ContentResolver opens the URI. If opening throws, the
                    // catch below logs the exception and reports it.
                    InputStream stream = XUtil.getContext().getContentResolver().openInputStream(audioUri);
                    if (stream != null) {
                        LogUtils.e("上传图片", "inputStream");
                        Bitmap bitmap;
                        try {
                            // The stream is closed in finally even if decoding throws.
                            // decodeStream returns null for data it cannot decode, and that null
                            // bitmap is passed to saveFastTaskImageBox as it is.
                            bitmap = BitmapFactory.decodeStream(stream);
                        } finally {
                            stream.close();
                        }
                        // The upload works from this saved file rather than from the URI, so
                        // fileName decides the name the server receives.
                        File file = FileUtils.saveFastTaskImageBox(fileName, bitmap);
                        e.onNext(file);
                        LogUtils.e("上传图片", " emitter.onNext(file)");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtils.e("上传图片", "subscribeonfail" + ex.getMessage());
                // onError is sent only while the subscriber is still attached. After disposal the
                // exception is only logged.
                if (!e.isDisposed()) {
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposableSet.add(disposable);
                    }

                    @Override
                    public void onNext(File resultBean) {
                        super.onNext(resultBean);
                        LogUtils.e("上传图片", "onNext");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Any error from the reading step reaches the view as a fixed message, not
                        // the exception text.
                        view.uploadFail("上传图片失败！");
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        LogUtils.e("上传图片", "subscribeonSuccess");
                        RequestBody imagebody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                file);
                        // The view gets the local path before the upload starts, so it can show
                        // the image while the request is still pending.
                        view.preLoadImg(file.getAbsolutePath());

                        // The form-data field is named file and carries the saved file's own name.
                        // upLoadFile then sends it.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imagebody);
                        upLoadFile(part);
                    }
                });
    }

    /**
     * 上传图片
     */
    public void upLoadFile(MultipartBody.Part file) {
        LogUtils.e("上传图片", "upLoadFile");
        // Unlike the other requests in this class, this one calls execute directly instead of
        // inside a thread-pool task. When called from handle29File it therefore starts on the main
        // thread.
        CommonObserver ob = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                LogUtils.e("上传图片", "onFail: " + msg);
                view.uploadFail("上传图片失败！");
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                // An error flag and a transport failure both give the view the same fixed text.
                // Only a clean response passes MultiFissionUploadBean's filePath to uploadSuccess.
                if (!data.getError()) {
                    MultiFissionUploadBean multiFissionUploadBean = data.getJavaBean(MultiFissionUploadBean.class);
                    view.uploadSuccess(multiFissionUploadBean.getFilePath());
                } else {
                    view.uploadFail("上传图片失败！");
                }

                // The reply is logged after the view has been notified, in either branch.
                LogUtils.e("上传图片", "onSuccess: " + data.toString());
            }
        };
        execute(getService(HzwzService.class).getMultiFissionUploadFile(file), ob);
    }
}
