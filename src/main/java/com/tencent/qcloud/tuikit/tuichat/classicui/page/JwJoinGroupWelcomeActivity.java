/*
 * Lets a user edit a group's join-welcome message and optional picture, then save them for the
 * group whose id arrives in the launching Intent. On start it asks the presenter for the current
 * welcome, and getJoinGroupInfo fills the editor with it. Picking a picture runs from a
 * storage-permission check to the image selector, then onActivityResult, uploadFile and the
 * presenter; uploadSuccess records the returned URL in imgUrl. Saving sends the trimmed text,
 * imgUrl and groupId to the presenter, and joinWelcomeSuccess or joinWelcomeFailed reports the
 * result. Leaving compares the editor against the loaded text and the isUpdate flag to decide
 * whether to ask before discarding changes.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.utils.PictureSelectUtils;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.JwJoinGroupWelcomeBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.IJoinGroupWelcomeView;
import com.tencent.qcloud.tuikit.tuichat.presenter.JwJoinGroupWelcomePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 添加自定义群欢迎语界面
 */

public class JwJoinGroupWelcomeActivity extends QuickBasisActivity implements IJoinGroupWelcomeView {

    private EditText etInput;
    private TextView tvContainInappropriateWord;
    private TextView tvWordCount;     //字数提示
    private ImageView ivUploadImage;  //上传图片
    private ImageView ivUploadImageDelete;    //删除
    private TextView tvUploadImageHint;    //上传提示
    private TextView tvSave;  //保存按钮
    private FrameLayout flAdBannerContainer;   //广告
    /**
     * Path of the last picture picked in onActivityResult; the upload reads the file itself, and
     * only imgUrl is sent on save.
     */
    private String picturePath = "";        //图片path
    /**
     * URL sent on save; it is null until a welcome loads or an upload succeeds, and is set to ""
     * when the user deletes the picture.
     */
    private String imgUrl;    //图片url
    private TitleBarLayout welcomeTitleBar;
    private String groupId;   //群id
    /**
     * Text loaded from the server; exitPage compares the trimmed editor text against it to detect
     * unsaved typing.
     */
    private String welcomeContent; //进群欢迎语
    private boolean isUpdate;   //判断用户是否有操作页面的行为，如果有点击返回就提示用户是否需要保存
    private PermissionRefuseDialog mPermissionRefuseDialog;

    @InjectPresenter
    public JwJoinGroupWelcomePresenter jwJoinGroupWelcomePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must exist before initListener attaches handlers to them, so initView runs first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jw_join_group_welcome);
        initView();
        initListener();
    }

    private void initView() {
        // The fetch below is skipped when the group id is missing, so welcomeContent stays null.
        groupId = getIntent().getStringExtra("groupId");

        welcomeTitleBar = findViewById(R.id.welcome_title_bar);
        etInput = findViewById(R.id.et_input);
        tvContainInappropriateWord = findViewById(R.id.tv_contain_inappropriate_word);
        tvWordCount = findViewById(R.id.tv_word_count);         //字数提示
        ivUploadImage = findViewById(R.id.iv_upload_image);     //上传图片
        ivUploadImageDelete = findViewById(R.id.iv_upload_image_delete);  //删除
        tvUploadImageHint = findViewById(R.id.tv_upload_image_hint);    //上传提示
        tvSave = findViewById(R.id.tv_save);   //保存按钮
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);     //广告

        welcomeTitleBar.setTitle("进群欢迎语", ITitleBarLayout.Position.MIDDLE);
        welcomeTitleBar.getRightGroup().setVisibility(View.GONE);

        if (!TextUtils.isEmpty(groupId)) {
            // The reply arrives through getJoinGroupInfo or getJoinGroupInfoFailed.
            jwJoinGroupWelcomePresenter.getWelcomeDetail(groupId);
        }
    }

    /**
     * 点击返回按钮
     */
    @Override
    public void onBackPressedSupport() {
        exitPage();
    }

    /**
     * 点击页面返回按钮
     */
    private void exitPage() {
        // Typing never sets isUpdate, so text edits are found only by this comparison. If nothing
        // was loaded, welcomeContent is null and TextUtils.equals("", null) is false, so even an
        // empty editor shows the dialog.
        String editText = etInput.getText().toString().trim();
        if (TextUtils.equals(editText, welcomeContent) && !isUpdate) {
            finish();
        } else {
            CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(this,
                    "重要提示",
                    "您有尚未保存的编辑内容！返回将丢失当前所有修改",
                    0,
                    "放弃修改",
                    "继续编辑",
                    R.drawable.ic_dev_sim_remind);

            commonTwoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                @Override
                public void leftClick() {
                    // The left button discards the edits by closing the page without saving.
                    finish();
                }

                @Override
                public void rightClick() {
                    commonTwoBtnDialog.dismiss();
                }
            });

            commonTwoBtnDialog.show();
        }
    }

    @Override
    public void initListener() {
        welcomeTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button and the system back key share exitPage, so both get
                // the same unsaved-changes check.
                exitPage();
            }
        });

        /*
         *输入框监听
         */
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts untrimmed characters, spaces included; typing "hi" shows
                // "2/250". Nothing here stops input past 250.
                int len = s.toString().length();
                tvWordCount.setText(len + "/250");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
         * 增加照片
         */
        ivUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap is ignored, so the permission request or selector cannot open
                // twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                selectPic();
            }
        });

        /*
         * 删除照片
         */
        ivUploadImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                /*
                 *滞空照片链接
                 */
                imgUrl = "";
                // Only the local state changes here; the server keeps the old picture until Save
                // sends the now-empty imgUrl.
                isUpdate = true;

                /*
                 *恢复照片占位
                 */
                GlideUtils.withResId(JwJoinGroupWelcomeActivity.this, R.drawable.ic_join_group_welcome_upload, ivUploadImage);

                /*
                 *隐藏删除按钮
                 */
                ivUploadImageDelete.setVisibility(View.GONE);
            }
        });

        /*
         * 点击保存
         */
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    // The save button has the same double-tap guard as the picture buttons.
                    return;
                }

                // The text is trimmed the same way as in exitPage, so whitespace-only edits
                // compare equal to the saved text.
                String editText = etInput.getText().toString().trim();

                // imgUrl may be null here if no picture was ever loaded or uploaded.
                jwJoinGroupWelcomePresenter.saveWelcomeDetail(editText, imgUrl, groupId);
            }
        });
    }

    /*
     * 选择照片
     */
    private void selectPic() {
        // The permission set comes from PermissionUtils for this device; when all are already
        // held, the selector opens directly from the else branch.
        String[] permissions = PermissionUtils.getExternalStoragePermission(this);
        if (!RuntimePermissions.hasPermissions(this, permissions)) {
            RuntimePermissions.with(this)
                    .permission(permissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                            // The allGranted flag is not checked; any grant callback opens the
                            // selector.
                            PictureSelectUtils.selectImageSelectorActivity(JwJoinGroupWelcomeActivity.this);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean anyAlwaysDenied) {
                            // A plain denial does nothing, so the next tap asks again. Only a
                            // permanent denial offers a dialog that leads to the system settings
                            // page for the denied permissions.
                            if (anyAlwaysDenied) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(JwJoinGroupWelcomeActivity.this, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        mPermissionRefuseDialog.dismiss();
                                        RuntimePermissions.openSettingsPageForResult(JwJoinGroupWelcomeActivity.this, deniedPermissions);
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
            PictureSelectUtils.selectImageSelectorActivity(this);
        }
    }

    /*
     * 拿到上传好的接口处理数据
     */
    @Override
    public void uploadSuccess(String photoUrl) {
        // Storing the URL here is what makes the new picture part of the next save.
        imgUrl = photoUrl;
        // This closes the progress dialog that onActivityResult opened before starting the upload.
        CustomProgressDialog.disMissDialog();

        GlideUtils.with(this, photoUrl, ivUploadImage, 0, R.drawable.ic_join_group_welcome_upload);
        ivUploadImageDelete.setVisibility(View.VISIBLE);
        ToastUtils.toast("上传成功");
    }

    @Override
    public void uploadFail(String error) {
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(error);
    }

    /**
     * 获取新人入群欢迎语成功
     */
    @Override
    public void getJoinGroupInfo(JwJoinGroupWelcomeBean bean) {
        if (bean != null) {
            welcomeContent = bean.getWelcomeContent();
            etInput.setText(welcomeContent);
            // The cursor goes to the end of the loaded text, so typing continues after it.
            etInput.setSelection(welcomeContent.length());

            // imgUrl is set even when empty, so a later save without changes sends back the same
            // value.
            imgUrl = bean.getWelcomeImg();
            if (!TextUtils.isEmpty(bean.getWelcomeImg())) {
                GlideUtils.with(this, bean.getWelcomeImg(), ivUploadImage, 0, R.drawable.ic_join_group_welcome_upload);
                ivUploadImageDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取新人入群欢迎语失败
     */
    @Override
    public void getJoinGroupInfoFailed(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * 保存新人入群欢迎语成功
     */
    @Override
    public void joinWelcomeSuccess() {
        // Any earlier inline error is hidden before the page closes with RESULT_OK for the caller.
        tvContainInappropriateWord.setVisibility(View.GONE);
        ToastUtils.toast("保存成功");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 保存新人入群欢迎语失败
     */
    @Override
    public void joinWelcomeFailed(String code, String msg) {
        // For this one code the message is shown inline under the editor. Any other code hides the
        // inline view and shows the message as a toast.
        if (TextUtils.equals(code, "700001")) {
            tvContainInappropriateWord.setVisibility(View.VISIBLE);
            tvContainInappropriateWord.setText(msg);
        } else {
            tvContainInappropriateWord.setVisibility(View.GONE);
            ToastUtils.toast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 21 is handled; every other request code reaches default and is
            // ignored.
            case 21:
                /*
                 *选取照片返回
                 */
                LogUtils.e("上传图片", "onActivityResult:" + requestCode);
                if (null == data) {
                    return;
                } else {
                    ArrayList<String> mPaths = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is used; an empty or missing list leaves the
                    // page unchanged.
                    if (mPaths != null && mPaths.size() > 0) {
                        picturePath = mPaths.get(0);
                        File file = new File(picturePath);
                        String name = file.getName();
                        if (!file.exists()) {
                            ToastUtils.toast("文件异常，请重新选择文件！");
                        } else {
                            /*
                             *判断是否为gif
                             */
                            if (name.endsWith(".gif") || name.endsWith(".GIF")) {
                                ToastUtils.toast("文件格式不支持，请重新选择文件！");
                            } else {
                                // The dialog is opened before uploadFile, so every early exit in
                                // uploadFile that reports an error must close it.
                                CustomProgressDialog.show(this);
                                uploadFile(picturePath);
                                LogUtils.e("上传图片", "picturePath");
                                // Marks the page as edited, so leaving now asks for confirmation
                                // even if the text matches.
                                isUpdate = true;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 文件上传
     */
    private void uploadFile(String picturePath) {
        File file = new File(picturePath);
        //判断文件是否存在
        if (!file.exists() || file.isDirectory()) {
            // Also guards against the file disappearing between selection and upload.
            return;
        }

        String fileName = file.getName();
        //文件大小
        long length = file.length();
        // The size hint is hidden first and shown again only when the file is too large.
        tvUploadImageHint.setVisibility(View.GONE);
        // Integer division rounds down before the comparison, so anything under 6 MiB passes. For
        // example, 5.9 MiB gives 5 and is uploaded, while 6,291,456 bytes gives 6 and is rejected.
        if (length / 1024 / 1024 > 5) {
            CustomProgressDialog.disMissDialog();
            tvUploadImageHint.setVisibility(View.VISIBLE);
            return;
        }

        //根据使用的targetSdkVersion，适配Android10中对媒体文件读取的方式的改变
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.e("上传图片", "Android>10");
            // A null Uri means the path could not be resolved to a media entry, so the dialog is
            // closed and the user is asked to pick again.
            Uri imageContentUri = FileUtils.getImageContentUri(picturePath);
            if (imageContentUri == null) {
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast("图片异常，请重新选择请选择图片！");
                return;
            }

            // The file name goes with the Uri, so the presenter can name the upload, since the Uri
            // alone does not carry it.
            jwJoinGroupWelcomePresenter.handle29File(imageContentUri, fileName);
        } else {
            LogUtils.e("上传图片", "Android 10 以下");
            //Android 10以下
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            jwJoinGroupWelcomePresenter.upLoadFile(body);
        }
    }

    @Override
    public void preLoadImg(String fastImg) {
    }

}
