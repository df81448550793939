/*
 * Drives the group welcome-message screen for an IJoinGroupWelcomeView by loading and saving the
 * welcome text and image through CoreService, and by uploading a picture picked by content Uri.
 * The image path starts in handle29File, which decodes the Uri on an io thread and saves it as a
 * File. Back on the main thread it shows the local path, wraps the file as a multipart part and
 * hands it to upLoadFile, and the server path reaches the view through uploadSuccess. Each request
 * adds its Disposable to the mDisposableSet inherited from BasePresenter, and results go back
 * through view callbacks or a toast.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MultiFissionUploadBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.tencent.qcloud.tuikit.tuichat.bean.JwJoinGroupWelcomeBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.IJoinGroupWelcomeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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

public class JwJoinGroupWelcomePresenter extends BasePresenter<IJoinGroupWelcomeView> {


    /**
     * 获取迎新词详情
     *
     */
    public void getWelcomeDetail(String welcomeGroupId) {

        // Success needs both a delivered result and a false error flag. A result with the flag set
        // ends in getJoinGroupInfoFailed with the server message, and a transport failure ends
        // there with the failure message.
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                // Adding the subscription here keeps it in the presenter's shared mDisposableSet
                // together with every other request this presenter starts.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // The payload is converted and passed on without a null check, unlike
                    // upLoadFile, which treats a null bean as a failed upload.
                    final JwJoinGroupWelcomeBean response = resultBean.getJavaBean(JwJoinGroupWelcomeBean.class);
                    view.getJoinGroupInfo(response);
                } else {
                    view.getJoinGroupInfoFailed(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                view.getJoinGroupInfoFailed(message);
            }
        };
        // The parameter map is built and the call started on TaskManager's thread pool, so the
        // caller only schedules the work; welcomeGroupId goes into the map unchecked.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HashMap map = new HashMap();

                map.put("welcomeGroupId", welcomeGroupId);

                execute(getService(CoreService.class).getWelcomeDetail(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });

    }


    /**
     * 将uri指向的图片保存为文件后上传
     */
    public void handle29File(Uri uri, String headImg) {
        LogUtils.e("上传图片", "handle29File");
        // Emits at most one File and never calls onComplete. A null uri or a null stream emits
        // nothing, so no upload follows; a caught exception is passed on as an error.
        final Observable<File> imgObservable = Observable
                .create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        try {
                            LogUtils.e("上传图片", "subscribe");
                            if (uri != null) {
                                LogUtils.e("上传图片", "mContentUri" + uri);
                                InputStream is = XUtil.getContext().getContentResolver().openInputStream(uri);
                                if (is != null) {
                                    LogUtils.e("上传图片", "inputStream");
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                                    is.close();
                                    emitter.onNext(FileUtils.saveFastTaskImageBox(headImg, bitmap));
                                    LogUtils.e("上传图片", " emitter.onNext(file)" );
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("上传图片", "subscribeonfail" + e.getMessage());
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }
                    }
                });

        // The decode and file save run on an io thread and the observer callbacks run on the main
        // thread, which is what lets the callbacks below touch the view directly.
        imgObservable.subscribeOn(Schedulers.io())//执行被订阅者的线程
                .unsubscribeOn(Schedulers.io())//取消订阅的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        super.onNext(file);
                        LogUtils.e("上传图片", "onNext");
                    }

                    @Override
                    public void onFail(String errMessage) {
                        super.onFail(errMessage);
                        // Any error from opening, decoding or saving the image arrives here and is
                        // reported as one fixed message, without the exception text.
                        view.uploadFail("上传图片失败！");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The saved file is shown locally through preLoadImg first, then sent as a
                        // form part named "file" with the file's own name; the remote path only
                        // arrives later, in upLoadFile's success callback.
                        super.onSuccess(file);

                        LogUtils.e("上传图片", "subscribeonSuccess");

                        RequestBody requestBody = MultipartBody.create(MediaType.parse("multipart/form-data"),
                                file);
                        view.preLoadImg(file.getAbsolutePath());
                        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("file",
                                file.getName(), requestBody);

                        upLoadFile(bodyPart);
                    }

                });
    }


    /**
     * 提交迎新词信息
     *
     */
    public void saveWelcomeDetail(String welcomeContent,String welcomeImg,String welcomeGroupId) {

        // Unlike the other requests, a transport failure here is only toasted and never reported
        // to the view. A server-side error passes both its error code and its message to
        // joinWelcomeFailed.
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    view.joinWelcomeSuccess();
                } else {
                    view.joinWelcomeFailed(resultBean.getErrCode(),resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtils.toast(message);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // All three fields go into the map as given, so an empty or null welcomeImg is
                // sent unchanged.
                HashMap map = new HashMap();
                map.put("welcomeContent", welcomeContent);
                map.put("welcomeImg", welcomeImg);
                map.put("welcomeGroupId", welcomeGroupId);

                execute(getService(CoreService.class).saveWelcomeDetail(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });

    }

    /**
     * 上传文件
     */
    public void upLoadFile(MultipartBody.Part bodyPart) {
        LogUtils.e("上传图片", "upLoadFile"  );

        // Success needs a false error flag and a non-null MultiFissionUploadBean. All three
        // failure paths (flag set, null bean, transport failure) report the same fixed message to
        // uploadFail.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    final MultiFissionUploadBean response = resultBean.getJavaBean(MultiFissionUploadBean.class);

                    if (response != null) {
                        view.uploadSuccess(response.getFilePath());
                    } else {
                        view.uploadFail("上传图片失败！");
                    }

                } else {
                    view.uploadFail("上传图片失败！");
                }

                LogUtils.e("上传图片", "onSuccess: "  + resultBean.toString());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                LogUtils.e("上传图片", "onFail: " + message );
                view.uploadFail("上传图片失败！");
            }
        };
        // This request is started on the calling thread without TaskManager. When reached from
        // handle29File, that is the main thread chosen by observeOn.
        execute(getService(CoreService.class).getMultiFissionUploadFile(bodyPart), commonObserver);

    }

}
