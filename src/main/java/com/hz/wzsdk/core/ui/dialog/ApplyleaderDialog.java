/*
 * Shows a dialog that cannot be dismissed by back or outside taps, holding a group image, a banner
 * ad, a save button and a customer-service button. The image path must be given through
 * setmImagePath before the views are built, because initView loads it only once. While the base
 * dialog's ad countdown runs, both buttons are disabled and the remaining seconds are shown; they
 * unlock when the countdown reaches zero. Saving checks storage permissions first, writes what the
 * ImageView currently draws to a PNG, and on success tries to open WeChat's scanner so the user
 * can scan the saved image.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.CustomServiceManager;

import java.util.List;

/**
 * 申请成为团长
 */
public class ApplyleaderDialog extends AdDialog {

    private ImageView ivJoinWxGroupImg;
    private MultipleTextView btnJoinWxGroupSave;
    private MultipleTextView mtvContactService;
    /**
     * Visible only while the countdown is above zero, and shows the same seconds as the save
     * button's suffix.
     */
    private MultipleTextView mtvBtnCountDown;

    /**
     * 展示的图片地址
     */
    private String mImagePath;

    private PermissionRefuseDialog mPermissionRefuseDialog;
    private FrameLayout flAdContainer;
    /**
     * Kept separately from the base class's mActivity reference and passed to the banner ad call.
     */
    private Activity activity;

    public ApplyleaderDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Back key and outside taps cannot close the dialog.
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_apply_leader;
    }

    @Override
    public void initView() {
        ivJoinWxGroupImg = findViewById(R.id.iv_join_wx_group_img);
        btnJoinWxGroupSave = findViewById(R.id.btn_join_wx_group_save);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        //保存图片
        btnJoinWxGroupSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        //照片展示
        if (!TextUtils.isEmpty(mImagePath)) {
            GlideUtils.with(getContext(), mImagePath, ivJoinWxGroupImg, (int) ResUtils.getDimens(R.dimen.dp_20));
        }

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                // Example: ticks of 3, 2 and 1 show " ( 3 ) " and so on as the save button's
                // suffix and disable both buttons; a tick of 0 or below clears the suffix, enables
                // both buttons and hides the counter.
                if (timer <= 0) {
                    mtvContactService.setEnabled(true);
                    btnJoinWxGroupSave.setEnabled(true);
                    btnJoinWxGroupSave.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    btnJoinWxGroupSave.setSuffixText(" ( " + timer + " ) ");
                    btnJoinWxGroupSave.setEnabled(false);
                    mtvContactService.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer + "");
                }
            }
        });

        // The banner fills flAdContainer using the second banner id and the pop-top ad location
        // from the global config objects, which must already be loaded when the views are built.
        AdManager.getInstance().showBanner(activity, flAdContainer,
                AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a rapid repeat tap so the customer-service page is not opened twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
    }

    /**
     * Must be called before the views are created; a later call changes the field but does not
     * reload the image.
     */
    public void setmImagePath(String imagePath) {
        mImagePath = imagePath;
    }


    /**
     * 权限检查
     */
    private void checkPermission() {
        // PermissionUtils picks the storage permissions for this context, and only missing ones
        // trigger a request.
        String[] permissionList = PermissionUtils.getExternalStoragePermission(getContext());
        if (!RuntimePermissions.hasPermissions(getContext(), permissionList)) {
            RuntimePermissions.with(getContext())
                    .permission(permissionList)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // A plain denial does nothing; only "don't ask again" leads to the
                            // prompt that points to system settings.
                            if (doNotAskAgain) {
                                mPermissionRefuseDialog = DialogApi.getInstance()
                                        .showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onConfer() {
                                                RuntimePermissions.openSettingsPageAndCheck(mActivity.get(), permissions, new PermissionPageCallback() {
                                                    @Override
                                                    public void onGranted() {
                                                        // Granting from settings only closes the prompt; the
                                                        // image is not saved until the user taps save again.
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
                        public void onGranted(List<String> permissions, boolean all) {
                            // Saves even when only some permissions were granted, because the all
                            // flag is not checked.
                            saveImageFile();
                        }
                    });
        } else {
            saveImageFile();
        }
    }

    /**
     * 保存图片
     */
    private void saveImageFile() {
        boolean cacheEnabled = ivJoinWxGroupImg.isDrawingCacheEnabled();
        if (!cacheEnabled) {
            ivJoinWxGroupImg.setDrawingCacheEnabled(true);
        }
        // Rebuilds the cache so the saved bitmap matches the image currently drawn.
        ivJoinWxGroupImg.buildDrawingCache();
        String path = ImageUtils.saveFilePng(getContext(), ivJoinWxGroupImg.getDrawingCache());
        // A non-empty returned path is the only success signal; an empty one counts as failure,
        // and the scanner is not opened.
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.toast("图片保存成功!");
            toWeChatScanDirect();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    /**
     * 跳到微信扫一扫
     */
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            // Targets the launcher activity directly, with an extra that asks it to open the
            // scanner; the VIEW action and NEW_TASK flag let it start from the dialog's context.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("照片保存成功!" + '\n' + "调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", e + "");
            e.printStackTrace();
        }
    }
}
