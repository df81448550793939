/*
 * Fetches per-user restriction flags from the server and keeps the latest copy in memory. It also
 * persists that copy as AES-encrypted JSON in a file under the task data directory. getBlackInfo
 * runs the request off the main thread and reports banLogin through OnBlackInfoCallback. It then
 * writes the file, either after asking for storage permission or only when permission is already
 * held. The isBan checks return false for users JwRiskManager marks white. Otherwise they read and
 * decrypt the file on every call, prefer it over the memory copy, and treat a flag value of 1 as
 * banned.
 */
package com.hz.wzsdk.core.bll;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionRequest;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class BlackListManager {

    /**
     * Storage permissions resolved once when the singleton is created; both the check and the
     * request use this array.
     */
    private String[] permissions = PermissionUtils.getExternalStoragePermission(XUtil.getContext());


    /**
     * Holder class: the instance is created when getInstance first reads this field, and class
     * initialization guarantees that happens once.
     */
    public static class Instance {
        private static final BlackListManager instance = new BlackListManager();

        private Instance() {
        }
    }

    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Last value from getBlackInfo or setBlackInfo. The isBan checks use it only when no copy can
     * be read from the file.
     */
    private BlackInfo blackInfo;

    /**
     * Writes text at once when permission is held; otherwise it asks through the top activity. Any
     * grant callback writes, even a partial grant. A permanent denial shows a dialog whose confirm
     * button requests the permissions again, but that second request has no callback that writes.
     * An ordinary denial writes nothing.
     */
    private void checkPermission(String text) {
        Activity topActivity = ActivityLifecycleUtils.getInstance().getTopActivity();
        if (!checkPermissionAll()) {
            PermissionRequest.with(topActivity)
                    .permission(permissions)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAllGranted) {
                            writeFile(text);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                mPermissionRefuseDialog = DialogApi.getInstance()
                                        .showPermissionRefuseDialog(topActivity,
                                                "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {

                                            @Override
                                            public void onConfer() {
                                                mPermissionRefuseDialog.dismiss();
                                                PermissionRequest.requestPermissions(topActivity, permissions);
                                            }

                                            @Override
                                            public void onIgnore() {
                                                mPermissionRefuseDialog.dismiss();

                                            }
                                        });
                            }

                        }

                    });
        } else {
            writeFile(text);
        }


    }


    public BlackInfo getBlackInfo() {
        return blackInfo;
    }

    /**
     * The file copy wins over memory even when they differ: if the file holds banAd 0 and memory
     * holds 1, the result is false. A missing or empty file, or any exception while reading, falls
     * back to memory; with neither, the result is false. The four checks below follow the same
     * order, each with its own flag.
     */
    public boolean isBanAd(){
        if(JwRiskManager.getInstance().isWhite()){
            return false;
        }
        boolean fullAd = false;
        BlackInfo blackInfoFromFile = getBlackInfoFromFile();
        if(blackInfoFromFile!=null){
            fullAd = blackInfoFromFile.getBanAd() == 1;
        }else{
            fullAd = blackInfo!=null && blackInfo.getBanAd()==1;
        }
        return fullAd;
    }
    public boolean isBanCmWd(){
        if(JwRiskManager.getInstance().isWhite()){
            return false;
        }
        boolean fullAd = false;
        BlackInfo blackInfoFromFile = getBlackInfoFromFile();
        if(blackInfoFromFile!=null){
            fullAd = blackInfoFromFile.getBanCmWd() == 1;
        }else{
            fullAd = blackInfo!=null && blackInfo.getBanCmWd()==1;
        }
        return fullAd;
    }
    public boolean isBanInvite(){
        if(JwRiskManager.getInstance().isWhite()){
            return false;
        }
        boolean fullAd = false;
        BlackInfo blackInfoFromFile = getBlackInfoFromFile();
        if(blackInfoFromFile!=null){
            fullAd = blackInfoFromFile.getBanInvite() == 1;
        }else{
            fullAd = blackInfo!=null && blackInfo.getBanInvite()==1;
        }
        return fullAd;
    }
    public boolean isBanLogin(){
        if(JwRiskManager.getInstance().isWhite()){
            return false;
        }
        boolean fullAd = false;
        BlackInfo blackInfoFromFile = getBlackInfoFromFile();
        if(blackInfoFromFile!=null){
            fullAd = blackInfoFromFile.getBanLogin() == 1;
        }else{
            fullAd = blackInfo!=null && blackInfo.getBanLogin()==1;
        }
        return fullAd;
    }
    public boolean isBanMaWd(){
        if(JwRiskManager.getInstance().isWhite()){
            return false;
        }
        boolean fullAd = false;
        BlackInfo blackInfoFromFile = getBlackInfoFromFile();
        if(blackInfoFromFile!=null){
            fullAd = blackInfoFromFile.getBanMaWd() == 1;
        }else{
            fullAd = blackInfo!=null && blackInfo.getBanMaWd()==1;
        }
        return fullAd;
    }

    private BlackListManager() {
    }

    /**
     * 获取黑名单信息
     */
    public void getBlackInfo(boolean isRequestPermission,OnBlackInfoCallback callback) {

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(CoreService.class)
                        .getBlackInfo(HttpParamsUtil.getHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                if (callback != null) {
                                    callback.onFail(message);
                                }
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    blackInfo = response.getJavaBean(BlackInfo.class);
                                    LogUtils.d("获取黑名单数据：" + GsonUtils.toJson(blackInfo));
                                    if (blackInfo != null) {
                                        if (callback != null) {
                                            callback.onBlackInfo(blackInfo.getBanLogin());
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onBlackInfo(0);
                                        }
                                    }
                                    if (isRequestPermission) {
                                        checkPermission(GsonUtils.toJson(blackInfo));
                                    } else {
                                        if (checkPermissionAll()) {
                                            writeFile(GsonUtils.toJson(blackInfo));
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFail(response.getMsg());
                                    }
                                }
                            }
                        });
            }
        });

    }

    /**
     * Returns null when the file does not exist, is empty, or any step throws. A null result sends
     * the isBan checks to the memory copy.
     */
    private BlackInfo getBlackInfoFromFile() {
        try {
            // Must match the path in writeFile, or stored data is never read back.
            String p = FilePathUtils.getTaskDataPath() + "/server_data_b.log";
            File file = new File(p);
            if (file.exists()) {
                String s = FileUtils.readFileAll(file.getAbsolutePath(), "UTF-8");
                if (!TextUtils.isEmpty(s)) {
                    String httpKey = HttpParamsUtil.getHttpKey();
                    String decrypt = AesUtils.decrypt2(s, httpKey);
                    BlackInfo fromJson = GsonUtils.fromJson(decrypt, BlackInfo.class);
                    return fromJson;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean checkPermissionAll() {
        return PermissionRequest.hasPermissions(XUtil.getContext(), permissions);
    }

    public static BlackListManager getInstance() {
        return Instance.instance;
    }



    /**
     * Runs on the thread pool and only logs success, so callers get no signal whether the file was
     * written. It uses the same path and key as getBlackInfoFromFile.
     */
    private void writeFile(String data) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                String p = FilePathUtils.getTaskDataPath() + "/server_data_b.log";
                String httpKey = HttpParamsUtil.getHttpKey();
                String encrypt = AesUtils.encrypt2(data, httpKey);
                boolean b = FileUtils.writeFile(p, encrypt, "UTF-8", false);
                if(b){
                    LogUtils.d("写入文件成功：" + p);
                }

            }
        });
    }



    /**
     * Replaces only the memory copy. While a readable file exists, the isBan checks keep using the
     * file.
     */
    public void setBlackInfo(BlackInfo blackInfo) {
        this.blackInfo = blackInfo;
    }

    /**
     * onBlackInfo receives the banLogin flag, or 0 when the response parsed to null. onFail
     * receives either CommonObserver's failure message or the server's message.
     */
    public interface OnBlackInfoCallback {
        void onBlackInfo(int banLogin);

        void onFail(String msg);
    }


}
