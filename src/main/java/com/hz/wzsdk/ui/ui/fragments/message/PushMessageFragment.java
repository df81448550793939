/*
 * Lets the user compose a group-send or push notice, or load an existing one named by the "params"
 * argument to edit it or stop it. initView binds the views and reads params. initListener wires
 * the controls so the two radio groups keep msgType and targetMember in fields. initData asks the
 * presenter for the existing notice. The presenter answers through the IPushMessageView callbacks:
 * onMessageSuccess fills the form and fields, uploadSuccess stores the image URL, and the publish
 * and stop callbacks toast and leave the screen. An image travels from selectPic through the
 * picker to onActivityResult, then uploadFile, then the presenter; submitMessage sends the whole
 * form in one presenter call.
 */
package com.hz.wzsdk.ui.ui.fragments.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.bytedance.sdk.commonsdk.biz.proguard.picker.TimeSelectorBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionRequester;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.utils.PictureSelectUtils;
import com.hz.wzsdk.ui.IView.message.IPushMessageView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.message.PushMessagePresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PushMessageFragment extends BaseCoreFragment implements IPushMessageView {

    /**
     * Read from the arguments in initView; when it is null or empty, initData loads nothing and
     * the form starts blank, and it is passed unchanged to both the create and the stop calls.
     */
    private String params;
    private CustomToolBar toolBar;
    private RelativeLayout rlAuditResult;
    private TextView tvAuditResult;
    private RadioGroup rgType;
    private AppCompatRadioButton rbAll;
    private AppCompatRadioButton rbPush;
    private EditText etEndTime;
    private LinearLayout llTargetGroup;
    private RadioGroup rgTarget;
    private AppCompatRadioButton rbDisciple;
    private AppCompatRadioButton rbFans;
    private LinearLayout llTargetLevel;
    private AppCompatCheckBox cbLevel0;
    private AppCompatCheckBox cbLevel1;
    private AppCompatCheckBox cbLevel2;
    private TextView tvTargetNum;
    private EditText etTargetNum;
    private TextView tvTargetNum7;
    private EditText etTargetNum7;
    private EditText etTitle;
    private EditText etContent;
    private ImageView ivPushMessageUpload;
    private ImageView ivPushMessageUploadDelete;
    private TextView tvPushMessageStop;
    private TextView tvPushMessageSubmit;
    private int msgType = 1;//消息类型 1:群发 2:推送
    private String endTime;//截止时间
    private int targetMember = 1;//1:带徒 2:带粉
    /**
     * Comma-joined levels such as "0,2", rebuilt by submitMessage from the check boxes or copied
     * as-is from a loaded notice.
     */
    private String memberLevel;//团员等级(可多选) 0,1,2
    /**
     * Total and seven-day counts are kept as raw text from the inputs; submitMessage sets them to
     * "" for push notices.
     */
    private String totalNum;//总人数
    private String sevenNum;//近七日人数
    private String title;
    private String content;
    /**
     * Holds the path returned by uploadSuccess or the loaded notice's URL; the delete button sets
     * it to "", and it stays null if neither happens, and it is sent in whatever state it is.
     */
    private String imgUrl;
    @InjectPresenter
    public PushMessagePresenter mPresenter;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * First path from the picker result; it feeds the existence and GIF checks in
     * onActivityResult.
     */
    private String picturePath="";

    private TextView tvPushMessageTips;
    private void selectPic() {
        // Asks for the storage permissions from PermissionUtils only when they are not all held;
        // once granted, the picker opens and its result arrives in onActivityResult.
        String[] strings = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionRequester.hasPermissions(getContext(), strings)) {
            PermissionRequester.with(this)
                    .permission(strings)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAll) {
                            PictureSelectUtils.selectImageSelector(PushMessageFragment.this);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean isNever) {
                            // A plain denial does nothing; only a "never ask again" denial shows
                            // the dialog, whose confirm button opens the app settings for the
                            // denied permissions.
                            if (isNever) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(getActivity(),
                                        "请打开文件读写权限，否则将无法使用此功能！",
                                        new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onConfer() {
                                                mPermissionRefuseDialog.dismiss();
                                                PermissionRequester.openAppSettings(getContext(), permissions);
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
            PictureSelectUtils.selectImageSelector(this);
        }
    }

    private void submitMessage() {
        // Checks run in order: end time, fan levels for group send, title, content; the first
        // failure toasts and returns before the presenter is called.
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.toast("请选择截止时间");
            return;
        }
        // Forces targetMember to 0 for push; the rgType listener puts it back to 1 or 2 when the
        // user returns to group send.
        if (msgType == 2) {//推送消息无需传以下参数
            targetMember = 0;
            memberLevel = "";
            totalNum = "";
            sevenNum = "";
        } else {
            //总人数
            totalNum = etTargetNum.getText().toString().trim();
            //七日人数
            sevenNum = etTargetNum7.getText().toString().trim();
            // Targets 0 and 1 both send an empty level list; only fans (2) use the check boxes.
            if (targetMember == 0) {
                memberLevel = "";
            } else if (targetMember == 1) {//针对徒弟消息
                memberLevel = "";
            } else if (targetMember == 2) {//针对粉丝消息
                // Each checked level adds "n,", then the last comma is cut: boxes 0 and 2 give
                // "0,2," and then "0,2"; the earlier all-unchecked return means the string is
                // never empty at the cut.
                memberLevel = "";
                boolean level0Check = cbLevel0.isChecked();
                boolean level1Check = cbLevel1.isChecked();
                boolean level2Check = cbLevel2.isChecked();
                if (!level0Check && !level1Check && !level2Check) {
                    ToastUtils.toast("请选择团员等级");
                    return;
                }
                if (level0Check) {
                    memberLevel += "0,";
                }
                if (level1Check) {
                    memberLevel += "1,";
                }
                if (level2Check) {
                    memberLevel += "2,";
                }
                //去掉字符串最后的逗号
                memberLevel = memberLevel.substring(0, memberLevel.length() - 1);
            }
        }

        // Trimmed first, so a title or content of only spaces counts as empty.
        title = etTitle.getText().toString().trim();
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.toast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toast("请输入内容");
            return;
        }
        mPresenter.noticeCreateMsg(msgType, endTime, targetMember, memberLevel, totalNum, sevenNum, title, content, imgUrl, params);
    }

    private void uploadFile(String imgPath) {

        File file = new File(imgPath);
        String fileName = file.getName();
        // Integer division by 1048576 (one MiB) drops the fraction: a 10.9 MiB file gives 10 and
        // passes, and an 11 MiB file gives 11 and is rejected.
        if ((file.length() / 1048576) > 10) {
            CustomProgressDialog.disMissDialog();
            ToastUtils.toast("图片异常，请重新选择请选择图片！");
            return;
        }
        int targetVersion = XUtil.getContext().getApplicationInfo().targetSdkVersion;
        // The content-Uri path is used only when the app targets Android 10 (Q) or later and the
        // device runs it too; otherwise the raw file is sent as a multipart part named "file".
        if (targetVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.e("上传图片", "Android>10");

            // A null Uri means the path could not be mapped to a media entry, so the upload stops
            // here.
            Uri uri = FileUtils.getImageContentUri(imgPath);
            if (uri == null) {
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast("图片异常，请重新选择请选择图片！");
                return;
            }
            mPresenter.handle29File(uri, fileName);
        } else {
            LogUtils.e("上传图片", "Android 10 以下");

            RequestBody requestFile
                    = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            mPresenter.upLoadFile(body);
        }
    }

    @Override
    public void initData() {
        // Only an existing notice, named by params, is fetched; a new notice keeps the defaults
        // msgType 1 and targetMember 1.
        if (!TextUtils.isEmpty(params)) {
            mPresenter.noticeGetCfgDetail(params);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView view) {
                pop();
            }
        });
        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //时间选择器
                new TimeSelectorBuilder(_mActivity, (date, v1) -> {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    String timeHMS = simpleDateFormat.format(date);
                    endTime = timeHMS;
                    etEndTime.setText(timeHMS);
                })
                        .setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否
                        .setTitleText("选择时间")
                        .setLabel("年", "月", "日", "时", "分", "")
                        .setLineSpacingMultiplier(4f)
                        .setItemVisibleCount(5)
                        .setDate(Calendar.getInstance())//默认选中时间
                        .setCenterLabel(true).build().show();
            }
        });
        ivPushMessageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                selectPic();
            }
        });
        ivPushMessageUploadDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Puts back the placeholder, sets imgUrl to "" so the next submit sends no image,
                // and hides the delete button again.
                GlideUtils.withResId(getContext(), R.drawable.ic_push_message_upload, ivPushMessageUpload);
                imgUrl = "";
                ivPushMessageUploadDelete.setVisibility(View.GONE);
            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Group send shows the receiver section and sets msgType 1; push hides it and sets
                // msgType 2, and each case swaps the hint text.
                if (checkedId == R.id.rb_all) {
                    llTargetGroup.setVisibility(View.VISIBLE);
                    msgType = 1;
                    // Returning to group send restores targetMember from the receiver radio buttons.
                    // The receiver radio buttons themselves are not changed here.
                    targetMember = rbFans.isChecked() ? 2 : 1;
                    tvPushMessageTips.setText("群发公告在审核通过后，将会自动发放给符合条件的用户。同时，审核通过后可在“进行中”消息的【消息管理】-【推送消息】中，可以选择推送给指定徒弟或粉丝");
                } else if (checkedId == R.id.rb_push) {
                    llTargetGroup.setVisibility(View.GONE);
                    msgType = 2;
                    tvPushMessageTips.setText("推送消息在审核通过后，您可在推送给指定徒弟或粉丝。审核通过后可在“进行中”消息的【消息管理】-【推送消息】中，可以选择推送给指定徒弟或粉丝");
                }
            }
        });
        rgTarget.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Disciple hides the level boxes and sets 1; fans shows them and sets 2; both swap
                // the count labels and hints. Hidden boxes keep their state, but submitMessage
                // ignores them unless the target is fans.
                if (checkedId == R.id.rb_disciple) {
                    llTargetLevel.setVisibility(View.GONE);
                    targetMember = 1;
                    tvTargetNum.setText("该徒弟邀请徒弟数>=（人）");
                    etTargetNum.setHint("请输入该徒弟邀请徒弟数>=多少人");
                    tvTargetNum7.setText("该徒弟近7日邀请徒弟数>=（人）");
                    etTargetNum7.setHint("请输入该徒弟近7日邀请徒弟数>=多少人");
                } else if (checkedId == R.id.rb_fans) {
                    llTargetLevel.setVisibility(View.VISIBLE);
                    targetMember = 2;
                    tvTargetNum.setText("该团员直推粉丝总数>=（人）");
                    etTargetNum.setHint("请输入该团员直推粉丝总数>=多少人");
                    tvTargetNum7.setText("该团员近7日直推粉丝数>=（人）");
                    etTargetNum7.setHint("请输入该团员近7日直推粉丝数>=多少人");
                }
            }
        });
        tvPushMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //发布
                submitMessage();
            }
        });
        tvPushMessageStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //终止
                showLoading(null);
                mPresenter.noticeCancelPushMsg(params);
            }
        });
    }

    @Override
    public void initView() {
        Bundle arguments = getSupportArguments();
        // params must be set here before initData runs, because initData decides from it whether
        // to load a notice.
        params = arguments.getString("params");
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        rlAuditResult = (RelativeLayout) findViewById(R.id.rl_audit_result);
        tvAuditResult = (TextView) findViewById(R.id.tv_audit_result);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        rbAll = (AppCompatRadioButton) findViewById(R.id.rb_all);
        rbPush = (AppCompatRadioButton) findViewById(R.id.rb_push);
        etEndTime = (EditText) findViewById(R.id.et_end_time);
        llTargetGroup = (LinearLayout) findViewById(R.id.ll_target_group);
        rgTarget = (RadioGroup) findViewById(R.id.rg_target);
        rbDisciple = (AppCompatRadioButton) findViewById(R.id.rb_disciple);
        rbFans = (AppCompatRadioButton) findViewById(R.id.rb_fans);
        llTargetLevel = (LinearLayout) findViewById(R.id.ll_target_level);
        cbLevel0 = (AppCompatCheckBox) findViewById(R.id.cb_level_0);
        cbLevel1 = (AppCompatCheckBox) findViewById(R.id.cb_level_1);
        cbLevel2 = (AppCompatCheckBox) findViewById(R.id.cb_level_2);
        tvTargetNum = (TextView) findViewById(R.id.tv_target_num);
        etTargetNum = (EditText) findViewById(R.id.et_target_num);
        tvTargetNum7 = (TextView) findViewById(R.id.tv_target_num_7);
        etTargetNum7 = (EditText) findViewById(R.id.et_target_num_7);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        ivPushMessageUpload = (ImageView) findViewById(R.id.iv_push_message_upload);
        ivPushMessageUploadDelete = (ImageView) findViewById(R.id.iv_push_message_upload_delete);
        tvPushMessageStop = (TextView) findViewById(R.id.tv_push_message_stop);
        tvPushMessageSubmit = (TextView) findViewById(R.id.tv_push_message_submit);
        tvPushMessageTips = (TextView) findViewById(R.id.tv_push_message_tips);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 21 is the image picker's result; only the first entry of "select_result" is
        // used.
        if (requestCode == 21) {//图片选择返回
            LogUtils.e("上传图片", "onActivityResult:" + requestCode);
            if (data != null) {
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                if (resultList != null && resultList.size() > 0) {
                    picturePath = resultList.get(0);

                    File file = new File(picturePath);
                    String filename = file.getName();
                    // A missing file is rejected here, before uploadFile reads its length.
                    if (!file.exists()) {
                        ToastUtils.toast("文件异常，请重新选择文件！");
                        return;
                    }
                    // GIFs are caught by file name, in all-lower or all-upper case only; any other
                    // file shows the progress dialog and goes to uploadFile.
                    if (filename.endsWith(".gif") || filename.endsWith(".GIF")) {
                        ToastUtils.toast("文件格式不支持，请重新选择文件！");
                    } else {
                        CustomProgressDialog.show(getContext());
                        uploadFile(picturePath);
                        LogUtils.e("上传图片", "picturePath");
                    }
                }
            }
        }
    }

    @Override
    public void onMessageCancelPushFailed(String msg) {
        hideLoading(null);
        ToastUtils.toast(msg);
    }

    @Override
    public void onMessageCancelPushSuccess() {
        // After a successful stop the loading view is hidden and the fragment is popped.
        hideLoading(null);
        ToastUtils.toast("终止发布通知成功");
        pop();
    }

    @Override
    public void onMessageSuccess(MessageBean.MessageListBean msg) {
        // A null notice leaves the form untouched; otherwise the stop button and the audit-result
        // row with its reason are shown.
        if (msg != null) {
            tvPushMessageStop.setVisibility(View.VISIBLE);
            rlAuditResult.setVisibility(View.VISIBLE);
            tvAuditResult.setText(msg.getFixReason());
            // Checking a radio button also fires its group's listener, which sets visibility and
            // fields; msgType and targetMember are then assigned straight from the notice so they
            // do not depend on that listener's result.
            if (msg.getMsgType() == 1) {
                rbAll.setChecked(true);
                rbPush.setChecked(false);
            }
            if (msg.getMsgType() == 2) {
                rbAll.setChecked(false);
                rbPush.setChecked(true);
            }
            msgType = msg.getMsgType();
            // The end time is turned from millis into "yyyy年MM月dd日 HH:mm" and stored in endTime
            // too, so a loaded notice passes the empty-time check without a new pick.
            String endT = DateUtils.millis2String(msg.getEndTime(), "yyyy年MM月dd日 HH:mm");
            etEndTime.setText(endT);
            endTime = endT;

            // 接收对象 1带徒 2带粉
            if (msg.getTargetMember() == 1) {
                rbDisciple.setChecked(true);
                rbFans.setChecked(false);
            }
            if (msg.getTargetMember() == 2) {
                rbDisciple.setChecked(false);
                rbFans.setChecked(true);
            }
            targetMember = msg.getTargetMember();
            etTargetNum.setText(String.valueOf(msg.getTotalNum()));
            totalNum = String.valueOf(msg.getTotalNum());
            etTargetNum7.setText(String.valueOf(msg.getSevenNum()));
            sevenNum = String.valueOf(msg.getSevenNum());
            // The stored levels are split on commas; each of "0", "1" and "2" ticks its box and
            // any other value is ignored. Boxes are only ticked here, never cleared.
            if (!TextUtils.isEmpty(msg.getMemberLevel())) {
                String[] split = msg.getMemberLevel().split(",");
                for (String level : split) {
                    if (level.equals("0")) {
                        cbLevel0.setChecked(true);
                    } else if (level.equals("1")) {
                        cbLevel1.setChecked(true);
                    } else if (level.equals("2")) {
                        cbLevel2.setChecked(true);
                    }
                }
            }
            memberLevel = msg.getMemberLevel();
            etTitle.setText(msg.getTitle());
            title = msg.getTitle();
            etContent.setText(msg.getContent());
            content = msg.getContent();
            // With an image URL, the image and its delete button are shown; without one, the
            // placeholder returns and the delete button is hidden.
            if (!TextUtils.isEmpty(msg.getImgUrl())) {
                GlideUtils.with(getContext(), msg.getImgUrl(), ivPushMessageUpload);
                ivPushMessageUploadDelete.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.withResId(getContext(), R.drawable.ic_push_message_upload, ivPushMessageUpload);
                ivPushMessageUploadDelete.setVisibility(View.GONE);
            }
            imgUrl = msg.getImgUrl();
        }
    }

    @Override
    public void onMessageFailed(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onPushMessageSuccess() {
        ToastUtils.toast("消息发布成功");
        pop();
    }

    @Override
    public void onPushMessageFailed(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void preLoadImg(String imgUrl) {

    }

    @Override
    public void uploadFail(String msg) {
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(msg);
    }

    @Override
    public void uploadSuccess(String path) {
        CustomProgressDialog.disMissDialog();
        imgUrl = path;
        GlideUtils.with(getContext(), path, ivPushMessageUpload);
        ivPushMessageUploadDelete.setVisibility(View.VISIBLE);
        ToastUtils.toast("上传成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_message;
    }
}
