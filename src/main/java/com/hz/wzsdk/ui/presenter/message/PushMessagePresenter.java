/*
 * Drives the push-message screens: it fetches one message record, creates or cancels a push
 * message, and turns a picked image into an uploaded file path. The three notice methods share one
 * shape. Each builds a CommonObserver that checks the ResultBean error flag and calls the matching
 * success or failure method on the view, then sends the request from TaskManager's thread pool.
 * Image upload is a two-stage chain. handle29File reads and saves the image on an io thread. Then,
 * on the main thread, it shows a preview and hands a multipart part to upLoadFile, whose result
 * reaches the view as a server file path or a fixed failure message.
 */
package com.hz.wzsdk.ui.presenter.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MultiFissionUploadBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.message.IPushMessageView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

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

public class PushMessagePresenter extends BasePresenter<IPushMessageView> {
    public PushMessagePresenter() {
    }

    /**
     * Looks up one message record by id. On success the payload is mapped to MessageListBean for
     * onMessageSuccess; a server error flag and a transport failure both end in onMessageFailed.
     */
    public void noticeGetCfgDetail(final String recordId) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // A true getError() means the server answered but refused, so its message is shown
                // instead of parsing a body.
                if (!result.getError()) {
                    MessageBean.MessageListBean listBean = result.getJavaBean(MessageBean.MessageListBean.class);
                    view.onMessageSuccess(listBean);
                } else {
                    view.onMessageFailed(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageFailed(msg);
            }
        };
        // The observer is built on the calling thread; only building the params and calling
        // execute run on a pool thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();

                // A null recordId is still put under the id key, since HashMap accepts null
                // values.
                params.put("id", recordId);

                execute(getService(CoreService.class).noticeGetCfgDetail(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }


    /**
     * Unlike the notice methods, this runs the request from the caller's thread; when reached from
     * handle29File, that is the main thread.
     */
    public void upLoadFile(MultipartBody.Part file) {
        LogUtils.e("上传图片", "upLoadFile");
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription joins the inherited mDisposableSet, next to the image-reading
                // one that handle29File adds.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    MultiFissionUploadBean bean = result.getJavaBean(MultiFissionUploadBean.class);
                    // Only the file path from MultiFissionUploadBean is passed on to the view.
                    view.uploadSuccess(bean.getFilePath());
                } else {
                    // Server refusals and transport failures show the same fixed message; the
                    // server's own text is not passed to the view.
                    view.uploadFail("上传图片失败！");
                }
                LogUtils.e("上传图片", "onSuccess: " + result.toString());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                LogUtils.e("上传图片", "onFail: " + msg);
                view.uploadFail("上传图片失败！");
            }
        };

        execute(getService(HzwzService.class).getMultiFissionUploadFile(file), commonObserver);
    }

    /**
     * Cancels a push message by id, reporting onMessageCancelPushSuccess or
     * onMessageCancelPushFailed with the server or transport message.
     */
    public void noticeCancelPushMsg(final String id) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    view.onMessageCancelPushSuccess();
                } else {
                    view.onMessageCancelPushFailed(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageCancelPushFailed(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("id", id);
                execute(getService(CoreService.class).noticeCancelPushMsg(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }


    /**
     * Builds the create-message request on a pool thread and reports onPushMessageSuccess or
     * onPushMessageFailed; id is sent only when it is non-empty.
     */
    public void noticeCreateMsg(final int msgType,
                                final String endTime,
                                final int targetMember,
                                final String memberLevel,
                                final String totalNum,
                                final String sevenNum,
                                final String title,
                                final String content,
                                final String imgUrl,
                                final String id) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    view.onPushMessageSuccess();
                } else {
                    view.onPushMessageFailed(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onPushMessageFailed(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();

                // msgType, endTime, title and content are always sent, even when null or empty;
                // every other field is optional.
                params.put("msgType", msgType);
                params.put("endTime", endTime);
                // A zero or negative targetMember is left out. Example: targetMember 0,
                // memberLevel "", totalNum "10" and sevenNum null give a map with msgType,
                // endTime, totalNum, title and content, plus imgUrl or id when either is
                // non-empty.
                if (targetMember > 0) {
                    params.put("targetMember", targetMember);
                }
                if (!TextUtils.isEmpty(memberLevel)) {
                    params.put("memberLevel", memberLevel);
                }
                if (!TextUtils.isEmpty(totalNum)) {
                    params.put("totalNum", totalNum);
                }
                if (!TextUtils.isEmpty(sevenNum)) {
                    params.put("sevenNum", sevenNum);
                }
                params.put("title", title);
                params.put("content", content);
                if (!TextUtils.isEmpty(imgUrl)) {
                    params.put("imgUrl", imgUrl);
                }
                if (!TextUtils.isEmpty(id)) {
                    params.put("id", id);
                }

                // This call goes through HttpClient.INSTANCE directly rather than through the
                // presenter's own execute and getService.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).noticeCreateMsg(HttpParamsUtil.getHttpParams(params)),
                        commonObserver);
            }
        });
    }


    /**
     * 通过 Uri 读取图片，保存为文件后上传
     */
    public void handle29File(Uri mContentUri, String imgPath) {
        // The chain reads the Uri on an io thread, decodes the image and saves it under imgPath,
        // emits the File, then on the main thread shows a preview and starts upLoadFile.
        LogUtils.e("上传图片", "handle29File");
        Observable<File> observable = Observable.create(new ObservableOnSubscribe<File>() {

            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                InputStream inputstream = null;
                try {
                    LogUtils.e("上传图片", "subscribe");
                    // With a null Uri or a null stream, the emitter sends no item and no error, so
                    // upLoadFile is never reached.
                    if (mContentUri != null) {
                        LogUtils.e("上传图片", "mContentUri" + mContentUri);
                        inputstream = XUtil.getContext().getContentResolver().openInputStream(mContentUri);
                        if (inputstream != null) {
                            LogUtils.e("上传图片", "inputStream");
                            Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
                            // 保存图片
                            File file = FileUtils.saveFastTaskImageBox(imgPath, bitmap);
                            // Only onNext is emitted on success; the emitter never calls onComplete.
                            emitter.onNext(file);
                            LogUtils.e("上传图片", " emitter.onNext(file)");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("上传图片", "subscribeonfail" + e.getMessage());
                    // Checking isDisposed avoids calling onError after the subscriber has gone,
                    // which RxJava would otherwise send to its global error handler.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                } finally {
                    // The stream is closed on every path, including after a decode or save
                    // exception.
                    if (inputstream != null) {
                        try {
                            inputstream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });

        // Reading, saving and disposal run on io, while the observer callbacks run on the main
        // thread, where the view is touched.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // This Disposable goes into the same set as the one upLoadFile adds.
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        super.onNext(file);
                        LogUtils.e("上传图片", "onNext");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Any failure while reading or saving shows the same fixed upload-failure
                        // message as a failed upload.
                        view.uploadFail("上传图片失败！");
                    }

                    @Override
                    public void onSuccess(File result) {
                        super.onSuccess(result);
                        LogUtils.e("上传图片", "subscribeonSuccess");
                        // The saved file is wrapped as a multipart/form-data body under the form
                        // field "file", using the file's own name. The preview path reaches the
                        // view before the upload starts.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), result);
                        view.preLoadImg(result.getAbsolutePath());
                        MultipartBody.Part requestBody = MultipartBody.Part.createFormData("file", result.getName(), body);
                        upLoadFile(requestBody);
                    }
                });
    }


}
