/*
 * Lets the user view and edit contact details (name, phone, QQ, WeChat, nickname) plus two image
 * URLs (a group QR code and an avatar), then save them through the injected presenter. On start,
 * initData asks the presenter for the current record; multiFissionContact fills the fields and
 * keeps the loaded values as a baseline. Tapping the QR code runs selectPic, then the picture
 * selector, then onActivityResult, then uploadFile, and uploadSuccess stores the returned URL in
 * the slot chosen by type. Leaving the page through the back row or the system back key goes
 * through exitPage. It compares the trimmed field text with the baseline and the isUpdate flag,
 * and offers to save before closing when anything differs.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.utils.PictureSelectUtils;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteMyInfoView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;
import com.hz.wzsdk.ui.presenter.fission.FissionsInviteMyInfoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class JwMultiFissionInviteMyInfoFragment extends BaseCoreFragment implements IFissionsInviteMyInfoView {
    /**
     * Every network request in this fragment goes through this presenter, and its results arrive
     * in the overridden view methods further down.
     */
    @InjectPresenter
    public FissionsInviteMyInfoPresenter presenter;
    private EditText etName;
    private EditText etPhone;
    private EditText etQq;
    private EditText etWechat;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    private ImageView ivQrcode;
    private LinearLayout ll_back;
    private TextView tvSave;
    private EditText mEtNickname;
    private RoundImageView mRivAvatar;
    private TextView tv_update_qrcode;
    /**
     * Filled only when the user has permanently denied the storage permission request in
     * selectPic.
     */
    private List<String> denyPermissions = new ArrayList<>();
    /**
     * Holds a URL string, either loaded from the server or returned by an upload; no text field
     * edits it, and save sends it exactly as stored.
     */
    private String qrcode;
    private String avatar;

    /**
     * Picks which image slot the next upload result fills: 1 is the QR code and 2 is the avatar.
     * With any other value, uploadSuccess changes neither slot but still shows the success toast.
     */
    private int type = 0;
    /**
     * Set once an image is picked and passed to uploadFile, so exitPage asks for confirmation even
     * when no text field changed.
     */
    private boolean isUpdate = false;
    /**
     * These five start empty and stay empty if loading never succeeds, so any text the user types
     * then counts as a change in exitPage.
     */
    private String name = "";
    private String phone = "";
    private String qq = "";
    private String wechat = "";
    private String nickname = "";
    private PermissionRefuseDialog mPermissionRefuseDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_my_info;
    }

    public static JwMultiFissionInviteMyInfoFragment newInstance() {
        Bundle args = new Bundle();
        JwMultiFissionInviteMyInfoFragment fragment = new JwMultiFissionInviteMyInfoFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Records a page-shown statistic each time the view is built.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.my_information_show.key, DelayPutStatHelper.DelayPutStatMnum.my_information_show.loc, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etQq = (EditText) findViewById(R.id.et_qq);
        etWechat = (EditText) findViewById(R.id.et_wechat);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tvSave = (TextView) findViewById(R.id.tv_save);
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
        mRivAvatar = (RoundImageView) findViewById(R.id.riv_avatar);
        tv_update_qrcode = (TextView) findViewById(R.id.tv_update_qrcode);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        //添加广告
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the page is not popped or the dialog opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                exitPage();
            }
        });

        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // type must be set before selectPic, because the upload result is matched to a
                // slot only when uploadSuccess reads type.
                type = 1;
                selectPic();
            }
        });

        tv_update_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                type = 1;
                selectPic();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                save();
            }
        });
    }

    /**
     * The local variables shadow the baseline fields, and this.name etc. refer to the loaded
     * values. Comparison happens after trimming, so if the server had "Li" and the field shows "Li
     * ", the page counts as unchanged and pops straight away.
     */
    private void exitPage() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String qq = etQq.getText().toString().trim();
        String wechat = etWechat.getText().toString().trim();
        String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.equals(name, this.name) && TextUtils.equals(phone, this.phone) && TextUtils.equals(qq, this.qq)
                && TextUtils.equals(wechat, this.wechat) && TextUtils.equals(nickname, this.nickname) && !isUpdate) {
            pop();
        } else {
            // The left button discards the edits and pops the page. The right button calls save,
            // which closes the page only after the success dialog is dismissed.
            CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "温馨提示", "退出页面将不会保存当前修改信息，如要保存信息请选择“保存修改”", 0, "放弃修改", "保存修改", R.drawable.ic_dev_sim_remind);
            commonTwoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                @Override
                public void leftClick() {
                    pop();
                }

                @Override
                public void rightClick() {
                    save();
                }
            });
            commonTwoBtnDialog.show();
        }
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // With no cached member info, no request is made, so the fields stay blank and the
        // baselines stay empty.
        if (MineInfoDispatcher.getInstance().getMinInfo() != null) {
            presenter.getMultiFissionContact(MineInfoDispatcher.getInstance().getMinInfo().getMemberId());
        }
    }


    @Override
    public void multiFissionContactFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void multiFissionContact(MultiFissionContactBean multiFissionContactBean) {
        // A null result leaves the fields and baselines untouched.
        if (multiFissionContactBean != null) {
            if (!TextUtils.isEmpty(multiFissionContactBean.getName())) {
                name = multiFissionContactBean.getName();
            } else {
                name = "";
            }
            if (!TextUtils.isEmpty(multiFissionContactBean.getPhone())) {
                phone = multiFissionContactBean.getPhone();
            } else {
                phone = "";
            }
            if (!TextUtils.isEmpty(multiFissionContactBean.getQq())) {
                qq = multiFissionContactBean.getQq();
            } else {
                qq = "";
            }
            if (!TextUtils.isEmpty(multiFissionContactBean.getWechat())) {
                wechat = multiFissionContactBean.getWechat();
            } else {
                wechat = "";
            }
            // Null or empty nicknames become "", so the baseline never holds null and the
            // TextUtils.equals check in exitPage compares like with like.
            nickname = TextUtils.isEmpty(multiFissionContactBean.getNickName()) ? "" : multiFissionContactBean.getNickName();

            etName.setText(name);
            etPhone.setText(phone);
            etQq.setText(qq);
            etWechat.setText(wechat);
            // The change-QR label is shown only when a QR URL exists; otherwise just the image
            // view remains as the tap target.
            if (!TextUtils.isEmpty(multiFissionContactBean.getGroupQrCode())) {
                tv_update_qrcode.setVisibility(View.VISIBLE);
                GlideUtils.with(getContext(), multiFissionContactBean.getGroupQrCode(), ivQrcode);
            } else {
                tv_update_qrcode.setVisibility(View.GONE);
            }
            // Stored even when null or empty, so a later save sends whatever the server returned.
            qrcode = multiFissionContactBean.getGroupQrCode();

            // Without an avatar URL, the avatar view keeps whatever its layout shows, and the
            // field below may hold null.
            if (!TextUtils.isEmpty(multiFissionContactBean.getAvatar())) {
                GlideUtils.with(mContext, multiFissionContactBean.getAvatar(), mRivAvatar, -1, R.drawable.ic_setting_def_avatar);
            }
            avatar = multiFissionContactBean.getAvatar();
            mEtNickname.setText(nickname);
        }
    }


    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String qq = etQq.getText().toString().trim();
        String wechat = etWechat.getText().toString().trim();
        String nickname = mEtNickname.getText().toString().trim();

        // At least one of the seven values must be non-empty. TextUtils.isEmpty treats null as
        // empty, so a null qrcode or avatar counts as blank here.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(wechat) && TextUtils.isEmpty(qrcode) && TextUtils.isEmpty(nickname) && TextUtils.isEmpty(avatar)) {
            ToastUtils.toast("请填写资料");
            return;
        }
        // The trimmed text values and the stored image URLs go to the presenter in this order.
        presenter.getMultiFissionRecommendList(name, phone, qq, wechat, qrcode, nickname, avatar);
    }

    @Override
    public void multiFissionMyInfo() {
        // Popping the page is tied to dismissal, so the page closes only after the user closes the
        // success dialog.
        CommonDialog commonDialog = new CommonDialog(_mActivity, "保存成功", "你已保存成功", "", R.drawable.ic_deregister_success);
        commonDialog.show();
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pop();
            }
        });
    }

    @Override
    public void multiFissionMyInfoFail(String message) {
        ToastUtils.toast(message);
    }

    private void selectPic() {
        // The permission list comes from PermissionUtils for the current context, and the picker
        // opens at once when everything is already granted.
        String[] permission = PermissionUtils.getExternalStoragePermission(getContext());
        if (!RuntimePermissions.hasPermissions(getContext(), permission)) {
            RuntimePermissions.with(this)
                    .permission(permission)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean never) {
                            // Only a permanent denial shows the explanation dialog; an ordinary
                            // denial does nothing, and the user can tap again to be asked again.
                            if (never) {
                                denyPermissions = deniedPermissions;
                                //权限申请被拒绝，是否需要去申请
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(getActivity(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        mPermissionRefuseDialog.dismiss();
                                        // Sends the user to the system settings page for the
                                        // permissions that were denied, since the runtime prompt
                                        // will not appear again.
                                        RuntimePermissions.openSettingsPage(getContext(), deniedPermissions);

                                    }

                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Opens the same picker as the already-granted branch, and its result
                            // comes back through onActivityResult.
                            PictureSelectUtils.selectImageSelector(JwMultiFissionInviteMyInfoFragment.this);
                        }
                    });

        } else {
            PictureSelectUtils.selectImageSelector(JwMultiFissionInviteMyInfoFragment.this);
        }
    }

    /**
     * Path of the most recently picked image. It is kept after the upload starts but not read
     * anywhere else in this fragment.
     */
    private String picturePath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21: image selector request
        if (requestCode == 21) {
            LogUtils.e("上传图片", "onActivityResult:" + requestCode);
            if (data != null) {
                // Only the first selected path is used, even when the selector returns several.
                List<String> images = data.getStringArrayListExtra("select_result");
                if (images != null && images.size() > 0) {
                    picturePath = images.get(0);
                    File tempFile = new File(picturePath);
                    String fileName = tempFile.getName();
                    if (!tempFile.exists()) {
                        ToastUtils.toast("文件异常，请重新选择文件！");
                        return;
                    }
                    // The suffix check matches only ".gif" and ".GIF", so a name ending in ".Gif"
                    // passes through to the upload.
                    if (fileName.endsWith(".gif") || fileName.endsWith(".GIF")) {
                        ToastUtils.toast("文件格式不支持，请重新选择文件！");
                        return;
                    }
                    // The progress dialog opens before uploadFile. uploadFile closes it itself on
                    // its early rejections; otherwise uploadSuccess or uploadFail close it.
                    CustomProgressDialog.show(getContext());
                    uploadFile(picturePath);
                    LogUtils.e("上传图片", "picturePath");
                    // Set after uploadFile returns, whether the upload started or the file was
                    // rejected, so leaving the page prompts either way.
                    isUpdate = true;
                }
            }
        }
    }


    @Override
    public void uploadSuccess(String img) {
        CustomProgressDialog.disMissDialog();
        // The slot is chosen by the type value at the time the result arrives, not at the time the
        // upload began.
        if (type == 1) {
            qrcode = img;
            GlideUtils.with(getContext(), img, ivQrcode);
            tv_update_qrcode.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            avatar = img;
            GlideUtils.with(mContext, img, mRivAvatar, -1, R.drawable.ic_setting_def_avatar);
        }
        ToastUtils.toast("上传成功");
    }

    @Override
    public void uploadFail(String msg) {
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(msg);
    }


    private void uploadFile(String imgPath) {
        File file = new File(imgPath);
        String name = file.getName();
        // Integer division drops the remainder, so only files of 11 MiB or more are rejected. For
        // example, 11,000,000 bytes / 1,048,576 gives 10, which passes, while 11,534,336 bytes
        // gives 11, which is rejected.
        if ((file.length() / (1024 * 1024)) > 10) {
            CustomProgressDialog.disMissDialog();
            ToastUtils.toast("图片异常，请重新选择请选择图片！");
            return;
        }
        // The content-Uri route runs only when the app targets Android 10 (API 29) or later and is
        // running on API 29 or later. Every other combination falls back to reading the file
        // directly by path.
        if (XUtil.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= 29) {
            LogUtils.e("上传图片", "Android>10");
            // A path that cannot be mapped to a media-store Uri aborts the upload with the same
            // error toast as the size check.
            Uri savedUri = FileUtils.getImageContentUri(imgPath);
            if (savedUri == null) {
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast("图片异常，请重新选择请选择图片！");
                return;
            }
            presenter.handle29File(savedUri, name);
        } else {
            LogUtils.e("上传图片", "Android 10 以下");
            // Wraps the file in an OkHttp multipart part named "file" that carries the original
            // file name. The presenter sends it, and the result arrives in uploadSuccess or
            // uploadFail.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            presenter.upLoadFile(body);
        }
    }

    @Override
    public void preLoadImg(String url) {
    }

    @Override
    public boolean onBackPressedSupport() {
        exitPage();
        return true;
    }
}
