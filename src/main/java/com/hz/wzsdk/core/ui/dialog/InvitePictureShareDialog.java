/*
 * Shows a bottom-anchored invite card built from a ShareConfigBean: title, app icon and name,
 * return reward, the current user id and a QR code that encodes the share URL. The caller hands
 * over the bean through setShareConfigBean, and initData fills the views only when the bean is
 * non-null. The save row and the two share rows all go through checkPermission. It makes sure
 * storage permission is held, asking for it or leading to the settings page after a permanent
 * refusal. It then calls saveBitmap, which renders the card to a file and either reports the
 * result or passes the path to ShareManager. The copy row puts the description and URL on the
 * clipboard instead.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class InvitePictureShareDialog extends AdDialog {
    /**
     * ll_main_content is the region rendered into the saved or shared image; the four ll_share_*
     * rows are the action buttons.
     */
    private LinearLayout ll_main_content,ll_share_copy,ll_share_pyq,ll_share_wx,ll_share_save;
    private TextView tv_app_name,tv_user_id,tv_cancel;
    private ImageView iv_qrcode,iv_app_icon;
    private ColourTextView ctv_title;
    private MultipleTextView mtvRegress;
    /**
     * Kept from the constructor and used here only to reach the clipboard service.
     */
    private Activity activity;
    /**
     * Held in a field so its own callbacks can dismiss it after the settings-page flow or an
     * ignore.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * Null until setShareConfigBean is called; while null, initData leaves the views untouched and
     * the copy row shows a toast instead.
     */
    private ShareConfigBean shareConfigBean;

    public InvitePictureShareDialog(Activity activity) {
        super(activity);
        // Neither back nor an outside touch closes the dialog, so it leaves only through the
        // cancel row or the share rows that call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.setAttributes(Gravity.BOTTOM, 1.0);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_picture_share;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public void initView() {
        this.ctv_title = findViewById(R.id.ctv_title);
        this.ll_main_content = findViewById(R.id.ll_main_content);
        this.ll_share_wx = findViewById(R.id.ll_share_wx);
        this.ll_share_pyq = findViewById(R.id.ll_share_pyq);
        this.ll_share_copy = findViewById(R.id.ll_share_copy);
        this.ll_share_save = findViewById(R.id.ll_share_save);
        this.iv_qrcode = findViewById(R.id.iv_qrcode);
        this.iv_app_icon = findViewById(R.id.iv_app_icon);
        this.tv_app_name = findViewById(R.id.tv_app_name);
        this.tv_user_id = findViewById(R.id.tv_user_id);
        this.tv_cancel = findViewById(R.id.tv_cancel);
        this.mtvRegress = findViewById(R.id.mtv_regress);

    }

    @Override
    public void initData() {
        // The bean must be set before this runs; setting it afterwards does not refresh any view.
        if (shareConfigBean!=null){
            this.ctv_title.setText(shareConfigBean.getTitle());
            GlideUtils.with(getContext(),shareConfigBean.getIconPath(),iv_app_icon, ConvertUtils.dip2px(getContext(),8.0f));
            this.tv_app_name.setText(shareConfigBean.getShareAppName());
            mtvRegress.setContentText(AccountInfoUtils.floatToString(shareConfigBean.getReturnUserReward()));
            // getMinInfo() is dereferenced directly, so the user info must already be loaded.
            tv_user_id.setText(MineInfoDispatcher.getInstance().getMinInfo().getUserId());
            // The QR code is a square of 125 dp converted to pixels, so its size follows the
            // screen density.
            int imageWidth = ConvertUtils.dip2px(getContext(), 125.0f);
            Bitmap bitmap = ZxingUtils.generateQrcodeBitmap(shareConfigBean.getShareUrl(), imageWidth, imageWidth);
            iv_qrcode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void initListener() {
        this.tv_cancel.setOnClickListener((view)->{
            if (ClickUtils.isFastDoubleClick(view)) return;
            // Dismissal is posted on the view to run 100 ms later rather than inline.
            tv_cancel.postDelayed(() -> dismiss(),100);
        });
        this.ll_share_save.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            // Type 0 only saves: saveBitmap then toasts success or failure depending on whether a
            // path came back.
            checkPermission(0);
        });
        this.ll_share_wx.setOnClickListener((view)->{
            if (ClickUtils.isFastDoubleClick(view)) return;
            // Type 1 shares to SHARE_MEDIA.WEIXIN. dismiss() runs as soon as checkPermission
            // returns, so when a permission request is pending, the capture and share run later
            // from its callback.
            checkPermission(1);
            dismiss();
        });
        this.ll_share_copy.setOnClickListener((view)->{
            if (ClickUtils.isFastDoubleClick(view)) return;
            if (shareConfigBean!=null){
                setClipboardData(activity,shareConfigBean.getDesc(),shareConfigBean.getShareUrl());
            }else {
                ToastUtils.toast("未获取到配置");
            }
        });
        this.ll_share_pyq.setOnClickListener((view)->{
            if (ClickUtils.isFastDoubleClick(view)) return;
            // Type 2 shares to SHARE_MEDIA.WEIXIN_CIRCLE, with the same dismiss order as type 1.
            checkPermission(2);
            dismiss();
        });

    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    /**
     * Only stores the reference and touches no view.
     */
    public void setShareConfigBean(ShareConfigBean shareConfigBean) {
        this.shareConfigBean = shareConfigBean;
    }

    /**
     * The clip is the URL alone when des is empty, otherwise des, a space and the URL; for example
     * des "Join" and url "u" give "Join u". Any Throwable is swallowed, and then no toast appears.
     */
    public void setClipboardData(Activity activity,String des,String webUrl){
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", TextUtils.isEmpty(des)?webUrl:des + " " + webUrl));
            ToastUtils.toast("内容已复制，赶紧去分享吧！", 0);
        } catch (Throwable ignored) {
        }
    }

    /**
     * shareTyp goes unchanged to saveBitmap (0 save, 1 WEIXIN, anything else WEIXIN_CIRCLE). With
     * permission already held, the capture runs right away; otherwise it moves into the request
     * callbacks.
     */
    private void checkPermission(int shareTyp) {
        String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());
        boolean hasPermission = RuntimePermissions.hasPermissions(getContext(), permissions);
        if (!hasPermission) {
            RuntimePermissions.with(getContext())
                    .permission(permissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // Proceeds to saveBitmap without looking at allGranted.
                            saveBitmap(shareTyp);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAsk) {
                            // A plain denial (doNotAsk false) does nothing. Only a permanent
                            // refusal shows the refuse dialog, whose confirm leads to the system
                            // settings page.
                            if (doNotAsk) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        RuntimePermissions.openSettingsPageAndCheck(mActivity.get(), permissions, new PermissionPageCallback() {
                                            @Override
                                            public void onDenied() {
                                            }

                                            @Override
                                            public void onGranted() {
                                                // Once the permission is granted in settings, the
                                                // refuse dialog closes and the original share type
                                                // resumes.
                                                mPermissionRefuseDialog.dismiss();
                                                saveBitmap(shareTyp);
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
                    });
        } else {
            saveBitmap(shareTyp);
        }


    }

    /**
     * 保存图片
     *
     * @param i 分享类型
     */
    private void saveBitmap(int i) {
        // The drawing cache is enabled once and rebuilt on every call, so the capture reflects the
        // card's current content.
        if (!ll_main_content.isDrawingCacheEnabled())
            ll_main_content.setDrawingCacheEnabled(true);
        ll_main_content.buildDrawingCache();
        Bitmap bitmap = ll_main_content.getDrawingCache();
        // An empty path returned by ImageUtils is treated as failure for type 0.
        String path = ImageUtils.saveBitmapFile(getContext(), bitmap);
        if (i==0){
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.toast("图片保存成功!");
            } else {
                ToastUtils.toast("图片保存失败!!!");
            }
        }else if (i==1){
            // The last argument is the media-type setting read from ContentConfig.mBaseFinalBean,
            // which is dereferenced here and so must be loaded.
            ShareManager.INSTANCE.shareImage(mActivity.get(), path, SHARE_MEDIA.WEIXIN,
                    ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat());
        }else {
            ShareManager.INSTANCE.shareImage(mActivity.get(), path, SHARE_MEDIA.WEIXIN_CIRCLE,
                    ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle());

        }

    }
}
