/*
 * Shows one contact record fetched through the injected presenter, with copy buttons for its
 * phone, QQ and WeChat values and a button that saves its QR image. initView reads the "params"
 * argument, binds the views and fills two ad slots. initData then calls getData, which relies on
 * params already being read. The presenter answers through multiFissionContact or
 * multiFissionContactFail, and on success the record is kept in contactBean for the click
 * handlers. Saving goes through checkPermission, which gets storage permission when needed, then
 * saveBitmap, which writes what the QR view currently draws to a file.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteContactView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;
import com.hz.wzsdk.ui.presenter.fission.FissionsInviteContactInfoPresenter;

import java.util.List;

public class JwMultiFissionInviteContactInfoFragment extends BaseCoreFragment implements IFissionsInviteContactView {

    /**
     * Filled by the annotation-based injection, not assigned anywhere here, so getData depends on
     * injection having happened first.
     */
    @InjectPresenter
    public FissionsInviteContactInfoPresenter presenter;


    /**
     * Passed to the presenter as it stands; the Bundle built in newInstance holds no "params" key,
     * so getString yields null unless a caller adds one.
     */
    private String params;
    private LinearLayout ll_back;
    private TextView mTvNickName;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvCopyPhone;
    private TextView mTvQq;
    private TextView mTvCopyQq;
    private TextView mTvWx;
    private TextView mTvCopyWx;
    private TextView mTvSaveImage;
    private ImageView mIvQrcode;
    private ImageView mIvIdentity;
    private ImageView riv_avatar;
    private LinearLayout llName;
    private LinearLayout llPhone;
    private LinearLayout llQq;
    private LinearLayout llWx;
    private RelativeLayout rlQrcode;
    /**
     * Assigned only after a permanent denial; both dialog callbacks and the settings-page grant
     * dismiss this same instance.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    /**
     * Null until the presenter delivers a record, and null again if it delivers null; every click
     * handler checks it before use.
     */
    private MultiFissionContactBean contactBean;

    public static JwMultiFissionInviteContactInfoFragment newInstance() {
        Bundle args = new Bundle();
        JwMultiFissionInviteContactInfoFragment fragment = new JwMultiFissionInviteContactInfoFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_contact_info;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        // Logged on each initView call, so a rebuilt view records another show event.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.members_Contact_show.key,
                DelayPutStatHelper.DelayPutStatMnum.members_Contact_show.loc, true);
        params = getSupportArguments().getString("params");

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        mTvNickName = (TextView) findViewById(R.id.tv_nickname);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvCopyPhone = (TextView) findViewById(R.id.tv_copy_phone);
        mTvQq = (TextView) findViewById(R.id.tv_qq);
        mTvCopyQq = (TextView) findViewById(R.id.tv_copy_qq);
        mTvWx = (TextView) findViewById(R.id.tv_wx);
        mTvCopyWx = (TextView) findViewById(R.id.tv_copy_wx);
        mTvSaveImage = (TextView) findViewById(R.id.tv_save_image);
        mIvQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        mIvIdentity = (ImageView) findViewById(R.id.iv_identity);
        riv_avatar = (ImageView) findViewById(R.id.riv_avatar);
        llName = (LinearLayout) findViewById(R.id.ll_name);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        llQq = (LinearLayout) findViewById(R.id.ll_qq);
        llWx = (LinearLayout) findViewById(R.id.ll_wx);
        rlQrcode = (RelativeLayout) findViewById(R.id.rl_qrcode);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        //广告模块
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false  );
        // The bottom banner, like the top flow ad above, takes its slot id from the shared config
        // bean, so that bean must be populated before this view is built.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad() );
    }

    @Override
    public void initListener() {
        super.initListener();
        // Back simply pops this fragment; there is nothing to cancel or save first.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        mTvCopyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers taps made before a record has arrived, after a failed load, or on an
                // empty phone value: each gets the no-data toast instead of an empty clipboard
                // write.
                if (contactBean != null && !TextUtils.isEmpty(contactBean.getPhone())) {
                    ClipboardUtils.copyText(contactBean.getPhone());
                    ToastUtils.toast("复制成功");
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });
        mTvCopyQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactBean != null && !TextUtils.isEmpty(contactBean.getQq())) {
                    ClipboardUtils.copyText(contactBean.getQq());
                    ToastUtils.toast("复制成功");
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });
        mTvCopyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactBean != null && !TextUtils.isEmpty(contactBean.getWechat())) {
                    ClipboardUtils.copyText(contactBean.getWechat());
                    ToastUtils.toast("复制成功");
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });
        mTvSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a record with a QR URL reaches the permission flow; the save itself happens
                // in checkPermission or its grant callback.
                if (contactBean != null && !TextUtils.isEmpty(contactBean.getGroupQrCode())) {
                    checkPermission();
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });
    }

    /**
     * Loading stays visible until one of the two view callbacks below clears it.
     */
    private void getData() {
        showLoading(null);
        presenter.getMultiFissionContact(params);
    }

    @Override
    public void multiFissionContact(MultiFissionContactBean contactBean) {
        // Both result callbacks clear loading and the empty view first, so neither path leaves the
        // spinner showing.
        hideLoading(null);
        hideEmptyView();
        this.contactBean = contactBean;
        // A null record leaves the old texts in place but sets contactBean to null, so later copy
        // or save taps show the no-data toast.
        if (contactBean != null) {
            mTvNickName.setText(contactBean.getNickName());
            mTvName.setText(contactBean.getName());
            mTvPhone.setText(contactBean.getPhone());
            mTvQq.setText(contactBean.getQq());
            mTvWx.setText(contactBean.getWechat());
            // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
            // a value exists.
            if (TextUtils.isEmpty(contactBean.getPhone())) {
                mTvCopyPhone.setVisibility(View.INVISIBLE);
            } else {
                mTvCopyPhone.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(contactBean.getQq())) {
                mTvCopyQq.setVisibility(View.INVISIBLE);
            } else {
                mTvCopyQq.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(contactBean.getWechat())) {
                mTvCopyWx.setVisibility(View.INVISIBLE);
            } else {
                mTvCopyWx.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(contactBean.getGroupQrCode())) {
                mTvSaveImage.setVisibility(View.INVISIBLE);
            } else {
                mTvSaveImage.setVisibility(View.VISIBLE);
            }
            // The QR image loads with no emptiness check, unlike the avatar below, which is
            // replaced only when a URL exists and otherwise keeps the layout's image.
            GlideUtils.with(getContext(), contactBean.getGroupQrCode(), mIvQrcode, 0, R.drawable.ic_default_img);
            if (!TextUtils.isEmpty(contactBean.getAvatar())) {
                GlideUtils.with(getContext(), contactBean.getAvatar(), riv_avatar, -1, R.drawable.ic_setting_def_avatar);
            }
            GlideUtils.with(getContext(), contactBean.getIdentityAvatar(), mIvIdentity);
        }
    }

    @Override
    public void multiFissionContactFail(String msg) {
        hideLoading(null);
        hideEmptyView();
        ToastUtils.toast(msg);
    }

    private void checkPermission() {
        String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());
        // When the permissions are already held, the else branch saves at once with no prompt.
        if (!RuntimePermissions.hasPermissions(getContext(), permissions)) {
            RuntimePermissions.with(getContext()).permission(permissions).request(new PermissionResultCallback() {
                @Override
                public void onGranted(List<String> grantedPermissions, boolean all) {
                    saveBitmap();
                }

                @Override
                public void onDenied(List<String> deniedPermissions, boolean never) {
                    // A plain denial (never false) does nothing, so the user can tap save again to
                    // be asked again; only a permanent denial shows the dialog pointing to
                    // settings.
                    if (never) {
                        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(_mActivity, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onConfer() {
                                // After settings grant the permission, only the dialog closes; the
                                // image is not written until the user taps save again.
                                RuntimePermissions.openSettingsPageAndCheck(_mActivity, deniedPermissions, new PermissionPageCallback() {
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
                        // The dialog is stored before show so the callbacks above can dismiss it.
                        mPermissionRefuseDialog.show();
                    }
                }
            });
        } else {
            saveBitmap();
        }
    }

    //保存图片
    private void saveBitmap() {
        // The file holds whatever the ImageView currently draws, not a fresh download of the URL,
        // so it is only as complete as the loaded image.
        if (!mIvQrcode.isDrawingCacheEnabled()) {
            mIvQrcode.setDrawingCacheEnabled(true);
        }
        mIvQrcode.buildDrawingCache();
        // A non-empty returned string is taken as success, and an empty one as failure.
        String s = ImageUtils.saveBitmapFile(getContext(), mIvQrcode.getDrawingCache());
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.toast("图片保存成功!");
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

}
