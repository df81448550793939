/*
 * Shows a dedicated customer-service QR code, loaded from a given image path into an ImageView. A
 * tap on the button checks storage permission. Once permission is present, it saves the QR view's
 * rendered pixels as a PNG and then opens WeChat's scanner. If the user has denied permission
 * permanently, a PermissionRefuseDialog offers a way to the system settings page instead.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;

import java.util.List;

/**
 * 专属客服弹窗
 */
public class LevelExclusiveDialog extends AdDialog {

    private ImageView ivExclusiveBtn;
    private ImageView ivQrcode;

    /**
     * Held in a field so the nested callbacks can dismiss the same instance they showed.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * Passed straight to GlideUtils, and never read again after initView.
     */
    private String mImagePath;

    public LevelExclusiveDialog(Activity activity, String imagePath) {
        super(activity);
        mImagePath = imagePath;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_level_exclusive;
    }

    @Override
    public void initView() {
        ivExclusiveBtn = findViewById(R.id.iv_exclusive_btn);
        ivQrcode = findViewById(R.id.iv_qrcode);
        // The dp_20 dimension, converted to an int, is passed to GlideUtils as its last argument.
        GlideUtils.with(getContext(), mImagePath, ivQrcode, (int) ResUtils.getDimens(R.dimen.dp_20));
    }

    @Override
    public void initListener() {
        ivExclusiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                checkPermission();
            }
        });
    }

    private void checkPermission() {
        String[] permission = PermissionUtils.getExternalStoragePermission(getContext());
        // If the permissions are already held, the image is saved right away without a request.
        if (!RuntimePermissions.hasPermissions(getContext(), permission)) {
            RuntimePermissions.with(getContext())
                    .permission(permission)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean forever) {
                            // Only a permanent denial shows guidance. An ordinary denial does
                            // nothing, and the user can tap the button again to be asked once
                            // more.
                            if (forever) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        // Granting on the settings page only closes the refuse
                                        // dialog and does not save the image, so the user must tap
                                        // the button again. A refusal there leaves the refuse
                                        // dialog showing.
                                        RuntimePermissions.openSettingsPageAndCheck(mActivity.get(), deniedPermissions, new PermissionPageCallback() {
                                            @Override
                                            public void onGranted() {
                                                mPermissionRefuseDialog.dismiss();
                                            }

                                            @Override
                                            public void onDenied() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }
                                });
                                mPermissionRefuseDialog.show();
                            }
                        }

                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean all) {
                            // Saves the image whatever the value of the all flag.
                            saveImageFile();
                        }
                    });
        } else {
            saveImageFile();
        }
    }


    /**
     * Saves whatever the ImageView currently draws, so it only captures the QR code if the Glide
     * load has finished. It opens WeChat only after a successful save.
     */
    private void saveImageFile() {
        if (!ivQrcode.isDrawingCacheEnabled()) {
            ivQrcode.setDrawingCacheEnabled(true);
        }
        // Rebuilds the cache so the bitmap reflects the current pixels rather than an older
        // snapshot.
        ivQrcode.buildDrawingCache();
        String path = ImageUtils.saveFilePng(getContext(), ivQrcode.getDrawingCache());
        // A null or empty path from ImageUtils counts as a failed save.
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.toast("图片保存成功!");
            toWeChatScanDirect();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    //跳转到微信扫描页
    public void toWeChatScanDirect() {
        // Starting an explicit component throws if WeChat is not installed. The catch tells the
        // user the photo was saved and asks them to open the scanner by hand.
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cn);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // FLAG_ACTIVITY_NEW_TASK allows the start even when getContext() is not an Activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", "" + e);
            e.printStackTrace();
        }
    }
}
