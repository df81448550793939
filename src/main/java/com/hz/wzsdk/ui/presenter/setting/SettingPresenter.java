/*
 * Backs the settings screen with several server flows. checkUnbind calls checkWechat and passes a
 * decoded WechatPhoneBean or an error code to the view. handle29File decodes an image from a
 * content Uri on the io scheduler and saves it to filePath. Then, on the main thread, it previews
 * the image and hands it to upLoadFile as a multipart "file" part. uploadLog zips the app log into
 * a device-named, timestamped archive through getFilePart. It uploads the archive with the device
 * id, deletes it once the request ends, and counts successful uploads in TodaySpUtils.
 * obtainMineInfo serves cached or refreshed account info.
 */
package com.hz.wzsdk.ui.presenter.setting;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.file.ZipUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.MultiFissionUploadBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.setting.ISettingView;
import com.hz.wzsdk.ui.entity.mine.WechatPhoneBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingPresenter extends BasePresenter<ISettingView> {


    /**
     * Archive written by the latest getFilePart call on a pool thread. uploadLog's observer reads
     * it and deletes it when the request finishes.
     */
    private File zipFile;

    /**
     * The folder is the app's external files dir when SDK_INT is above Q, otherwise the external
     * storage root, with /sys/wz/log/ appended in both cases. The file name is deviceId, a dash,
     * the yyyy-MM-dd HH:mm:ss time and .zip. With no MineInfo the deviceId is empty, so the name
     * starts with "-". The method returns null when no zip exists after zipping or when anything
     * in the try block throws.
     */
    private MultipartBody.Part getFilePart(){
        String deviceId = "";
        if(MineInfoDispatcher.getInstance().getMinInfo()!=null){
            deviceId = MineInfoDispatcher.getInstance().getMinInfo().getDevId();
        }
        String folderDir = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? XUtil.getContext().getExternalFilesDir(null).getAbsolutePath() + "/sys/wz/log/": Environment.getExternalStorageDirectory().getPath() + "/sys/wz/log/";
        String zipFilePath = folderDir + deviceId + "-" + DateUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) + ".zip";
        try {
            File folderFile = new File(folderDir);
            if(!folderFile.exists()){
                folderFile.mkdirs();
            }
            // The source is log/wz-log.log under the internal files dir.
            ZipUtils.zipFile(new File(XUtil.getContext().getFilesDir(), "log/wz-log.log").getPath(), zipFilePath);
            zipFile = new File(zipFilePath);
            if(!zipFile.exists()){
                return null;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile);
            return MultipartBody.Part.createFormData("file", zipFile.getName(), requestBody);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void checkUnbind(){
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onFail(String errMessage) {
                super.onFail(errMessage);
                showMessage(errMessage);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A successful response with no decodable bean gives (false, null). A response
                // flagged as an error passes the server's error code and message to
                // onCheckWechatResultFail. A transport failure only shows errMessage.
                if(!resultBean.getError()) {
                    WechatPhoneBean wechatPhoneBean = resultBean.getJavaBean(WechatPhoneBean.class);
                    if(wechatPhoneBean != null) {
                        view.onCheckWechatResult(true,wechatPhoneBean);
                    }else {
                        view.onCheckWechatResult(false,null);
                    }
                }else {
                    view.onCheckWechatResultFail(resultBean.getErrCode(),resultBean.getMsg());
                }
            }
        };


        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                CoreService coreService =  getService(CoreService.class);
                Observable<ResultBean> checkWechatObservable = coreService.checkWechat(HttpParamsUtil.getHttpParams());
                execute(checkWechatObservable, commonObserver);
            }
        });
    }


    public void handle29File(final Uri mContentUri, final String filePath) {
        LogUtils.e("上传图片","handle29File");
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            try {
                LogUtils.e("上传图片","subscribe");
                // If mContentUri is null, or openInputStream returns null, nothing is emitted and
                // no error is raised, so the view gets neither a preview nor a failure.
                if (mContentUri != null) {
                    LogUtils.e("上传图片","mContentUri"+mContentUri);
                    ContentResolver contentResolver = XUtil.getContext().getContentResolver();
                    InputStream inputStream = contentResolver.openInputStream(mContentUri);

                    if (inputStream != null) {
                        LogUtils.e("上传图片","inputStream");
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // The stream is closed right after decoding. The decoded bitmap is what
                        // gets saved.
                        inputStream.close();
                        File file = FileUtils.saveFastTaskImageBox(filePath, bitmap);
                        emitter.onNext(file);
                        LogUtils.e("上传图片"," emitter.onNext(file)");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("上传图片","subscribeonfail"+e.getMessage());
                // The error is only forwarded while the emitter is still subscribed. This keeps a
                // late error from going to RxJava's global error handler after disposal.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<File>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposableSet.add(disposable);
                    }

                    @Override
                    public void onNext(File file) {
                        super.onNext(file);
                        LogUtils.e("上传图片","onNext");
                    }

                    @Override
                    public void onFail(String errMessage) {
                        super.onFail(errMessage);
                        view.uploadFail("上传图片失败！");
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);

                        LogUtils.e("上传图片","subscribeonSuccess");
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The local path is previewed before the upload request starts.
                        view.preLoadImg(file.getAbsolutePath());
                        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                        upLoadFile(fileBodyPart);
                    }
                });
    }



    /**
     * 获取我的信息
     */
    public void obtainMineInfo(boolean forceUpload){
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        // When forceUpload is true, the cache is skipped: the view gets null and a refresh is
        // requested even if info is cached.
        if(mineInfo != null && !forceUpload){
            view.onMineInfoResult(mineInfo);
        }else {
            view.onMineInfoResult(null);
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        }
    }
    /**
     * Every failure path gives the view the same fixed message. Success needs getError false and a
     * decodable MultiFissionUploadBean, whose getFilePath value goes to uploadSuccess.
     */
    public void upLoadFile(MultipartBody.Part body) {
        LogUtils.e("上传图片","upLoadFile");
        CommonObserver<ResultBean> sendBaseBeanObservable = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String errMessage) {
                super.onFail(errMessage);
                LogUtils.e("上传图片","onFail: "+errMessage);
                view.uploadFail("上传图片失败！");

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                if (!bean.getError()) {
                    MultiFissionUploadBean mBean = bean.getJavaBean(MultiFissionUploadBean.class);
                    if (mBean != null) {
                        view.uploadSuccess(mBean.getFilePath());
                    } else {
                        view.uploadFail("上传图片失败！");
                    }
                } else
                    view.uploadFail("上传图片失败！");

                // Runs after the view callbacks for every response that reaches onSuccess.
                LogUtils.e("上传图片","onSuccess: "+bean.toString());
            }
        };
        execute(getService(HzwzService.class).getMultiFissionUploadFile(body),sendBaseBeanObservable);
    }


    /**
     * The observer deletes the archive on both failure and success. The "log_upload_count" counter
     * in TodaySpUtils is only incremented when the response is not flagged as an error.
     */
    public void uploadLog(){
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String errMessage) {
                super.onFail(errMessage);
                ToastUtils.toast("反馈失败，请稍后重试");

                try {
                    //log压缩文件存在则删除
                    if (zipFile != null && zipFile.exists()) {
                        zipFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                try {
                    //log压缩文件存在则删除
                    if (zipFile != null && zipFile.exists()) {
                        zipFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if(!resultBean.getError()){
                    // The count defaults to 0, so the first successful upload stores 1.
                    int count = TodaySpUtils.getInt("log_upload_count", 0);
                    TodaySpUtils.putInt("log_upload_count", count+1);
                }else {
                    ToastUtils.toast("反馈失败，请稍后重试");
                }
            }
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // With no MineInfo the device id sent here is "0", while getFilePart uses an empty
                // id in the file name.
                String devId = "0";
                if(MineInfoDispatcher.getInstance().getMinInfo() != null){
                    devId = MineInfoDispatcher.getInstance().getMinInfo().getDevId();
                }
                // getFilePart does the zipping on this pool thread. If it returns null, the user
                // sees the failure toast and no request is sent.
                MultipartBody.Part part = getFilePart();
                if(part == null){
                    ToastUtils.toast("反馈失败，请稍后重试");
                    return;
                }
                CoreService coreService = getService(CoreService.class);
                Observable<ResultBean> uploadLogResultBeanObservable = coreService.uploadLog(devId, part);
                execute(uploadLogResultBeanObservable, commonObserver);
            }
        });
    }

}
