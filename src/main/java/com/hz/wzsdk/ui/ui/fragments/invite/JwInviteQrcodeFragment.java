/*
 * Builds the invite QR code page. On the first remote load it requests the invite config and the
 * share config for the "params" type. getShareConfig stores the share config and draws the app
 * icon, app name, returning-user reward, current user ID and a QR code of the share URL. The
 * stored shareConfigBean is also read by the picture-share button, which opens the share dialog
 * only once a config has arrived and otherwise shows a toast. getInviteShareConfig has an empty
 * body.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.InvitePictureShareDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.invite.IInviteShareView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;
import com.hz.wzsdk.ui.presenter.invite.InviteQrcodePresenter;

public class JwInviteQrcodeFragment extends BaseCoreFragment implements IInviteShareView {

    @InjectPresenter
    private InviteQrcodePresenter mInvitePresenter;

    private CustomToolBar toolBar;
    private ImageView iv_app_icon;
    private TextView tv_app_name;
    private TextView tv_user_id;
    private ImageView iv_qrcode;
    private ImageView tv_picture_share;
    private MultipleTextView mtvRegress;
    /**
     * Share type from the "params" argument, passed unchanged to getShareConfig.
     */
    private String type;
    /**
     * Null until getShareConfig delivers a non-null config; the share button checks it before
     * opening the dialog.
     */
    private ShareConfigBean shareConfigBean;

    public static JwInviteQrcodeFragment newInstance() {
        return new JwInviteQrcodeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_qrcode;
    }

    @Override
    public void initView() {
        type = getSupportArguments().getString("params");
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        toolBar.setOnBackClickListener(view -> pop());
        iv_app_icon = (ImageView) findViewById(R.id.iv_app_icon);
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        tv_user_id = (TextView) findViewById(R.id.tv_user_id);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_picture_share = (ImageView) findViewById(R.id.tv_picture_share);
        // The five scale factors rise from 1 to 1.1 and back to 1, so each pulse of the share
        // button ends at normal size.
        AnimationUtils.startBreathAnimation(tv_picture_share, new float[]{1, 1.05f, 1.1f, 1.05f, 1});
        mtvRegress = (MultipleTextView) findViewById(R.id.mtv_regress);
        tv_picture_share.setOnClickListener(v -> {
            // A repeated fast tap is dropped, so one dialog opens per accepted tap.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            showInvitePictureShareDialog();
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Loading starts here because initData is empty. The loader is cleared only in getShareConfig.
     */
    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        mInvitePresenter.getInviteConfig();
        mInvitePresenter.getShareConfig(type);
    }

    private void refreshQrcode(ShareConfigBean shareConfigBean){
        if (shareConfigBean != null) {
            // Icon corners use 8 dp converted to pixels for the current screen density.
            GlideUtils.with(mContext, shareConfigBean.getIconPath(), iv_app_icon, ConvertUtils.dip2px(mContext, 8));
            tv_app_name.setText(shareConfigBean.getShareAppName());
            mtvRegress.setContentText(AccountInfoUtils.floatToString(shareConfigBean.getReturnUserReward()));
            // The displayed ID is the current user's, taken from MineInfoDispatcher rather than
            // from the share config.
            tv_user_id.setText(MineInfoDispatcher.getInstance().getMinInfo().getUserId());
            // The QR bitmap is square, 165 dp converted to pixels; for example, 165 dp becomes 495
            // px at density 3.0.
            int qrcodeSize = ConvertUtils.dip2px(mContext, 165);
            Bitmap bitmap = ZxingUtils.generateQrcodeBitmap(shareConfigBean.getShareUrl(), qrcodeSize, qrcodeSize);
            iv_qrcode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void getShareConfig(ShareConfigBean shareConfigBean) {
        hideLoading(null);
        // A null config switches to the error view and leaves shareConfigBean unchanged, so any
        // earlier config still serves the share dialog.
        if (shareConfigBean == null) {
            showErrorView();
        } else {
            this.shareConfigBean = shareConfigBean;
            refreshQrcode(shareConfigBean);
        }
    }

    @Override
    public void getInviteShareConfig(InviteShareConfigBean inviteShareConfig) {
    }

    private void showInvitePictureShareDialog() {
        // Tapping before a config has arrived, or while it is still null, only shows a toast.
        if (shareConfigBean != null) {
            //弹出邀请图片分享弹框
            InvitePictureShareDialog invitePictureShareDialog = new InvitePictureShareDialog(_mActivity);
            invitePictureShareDialog.setShareConfigBean(shareConfigBean);
            invitePictureShareDialog.show();
        } else {
            ToastUtils.toast("分享配置为空");
        }
    }

}
