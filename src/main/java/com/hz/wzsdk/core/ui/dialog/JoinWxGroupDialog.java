/*
 * Shows a centered dialog with a group image, a save button, a contact-service button and a banner
 * ad whose countdown controls the buttons. Tapping save checks storage permissions and saves what
 * the image view currently shows as a PNG. On success it opens a scanner screen in an external
 * messaging app through an explicit component. Every dismissal, including the one from the
 * contact-service button, asks DialogApi to show the next dialog. setmImagePath must be called
 * before initView runs, because the image is only loaded there.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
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
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.util.List;

/**
 * 加入微信群对话框
 */
public class JoinWxGroupDialog extends AdDialog {

    private ImageView mIvImg;
    private MultipleTextView mBtnSave;
    private String mImagePath;
    private PermissionRefuseDialog mPermissionRefuseDialog;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;
    private MultipleTextView mtvContactService;
    private Activity activity;

    public JoinWxGroupDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);

        // The statistic is recorded once per instance, when the dialog is constructed rather than
        // when it is shown.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.Group_EnterComprehensive.key,DelayPutStatHelper.DelayPutStatMnum.Group_EnterComprehensive.loc,true);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_wx_group;
    }

    @Override
    public void initView() {
        mIvImg = findViewById(R.id.iv_join_wx_group_img);
        mBtnSave = findViewById(R.id.btn_join_wx_group_save);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        // With no path set, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mImagePath)) {
            GlideUtils.with(getContext(), mImagePath, mIvImg, (int) ResUtils.getDimens(R.dimen.dp_13));
        }
        // Runs on every dismissal, so leaving through customer service also brings up the
        // follow-up dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogApi.getInstance().showChap(mActivity.get());
            }
        });
        AdManager.getInstance().showBanner(activity,flAdContainer,AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        // For a timer of 5, the save button gets the suffix " ( 5 )" and the countdown view shows
        // 5. At 0 or below, both buttons are enabled, the suffix is cleared and the countdown view
        // is hidden.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束："+timer);
                if (timer <= 0) {
                    mBtnSave.setEnabled(true);
                    mtvContactService.setEnabled(true);
                    mBtnSave.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    mBtnSave.setSuffixText(" ( " + timer + " )");
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer + "");
                }
            }
        });
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
                dismiss();

            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * Overrides of switches defined by the base dialog; all of them are turned on here.
     */
    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    private void checkPermission() {
        String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());
        // When every permission is already held, the image is saved at once with no prompt.
        if (!RuntimePermissions.hasPermissions(getContext(), permissions)) {
            RuntimePermissions.with(getContext())
                    .permission(permissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onDenied(final List<String> permissions, boolean never) {
                            // Only a permanent denial shows the explanation dialog; an ordinary
                            // denial does nothing, and the user can tap save again.
                            if (never) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        RuntimePermissions.openSettingsPageAndCheck(mActivity.get(), permissions, new PermissionPageCallback() {
                                            @Override
                                            public void onGranted() {
                                                // A grant from the settings page only closes the
                                                // explanation, and saving needs another tap on save.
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
                            saveImageFile();
                        }
                    });
        } else {
            saveImageFile();
        }
    }

    private void saveImageFile() {
        // The drawing cache captures the view as it is drawn, so the saved PNG is what the user
        // sees rather than the file at mImagePath.
        if (!mIvImg.isDrawingCacheEnabled()) {
            mIvImg.setDrawingCacheEnabled(true);
        }
        mIvImg.buildDrawingCache();
        String imagePath = ImageUtils.saveFilePng(getContext(), mIvImg.getDrawingCache());
        // Only a non-empty returned path counts as success and leads on to the scanner launch.
        if (!TextUtils.isEmpty(imagePath)) {
            ToastUtils.toast("图片保存成功!");
            toWeChatScanDirect();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }

    }

    public void setmImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    /**
     * 调到微信并扫一扫
     */
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            // An explicit component plus the extra asks the external app to open its scanner; any
            // failure, such as the app being absent, is handled in the catch.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // FLAG_ACTIVITY_NEW_TASK allows the start from the dialog's context, which need not be
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // By this point the image has already been saved, so the message only asks the user to
            // scan by hand.
            ToastUtils.toast("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", "" + e);
            e.printStackTrace();
        }
    }

}
