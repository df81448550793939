/*
 * Builds a share poster. initData requests the feature config, and kanYiDaoSuccess draws the
 * returned share URL as a QR code inside the poster layout. Tapping the pulsing share button
 * changes the caption, reports a statistic and checks storage permission. It then captures the
 * poster view as a bitmap, saves it to a file and hands the file to the share manager for the
 * WEIXIN target. onResume puts the on-screen caption back, so the changed caption is mainly seen
 * in the captured image.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.KanYiDaoBean;
import com.hz.wzsdk.core.iview.IKanYiDaoView;
import com.hz.wzsdk.core.presenter.KanYiDaoPresenter;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 描述：看一道 - 分享页
 */
public class JwKanYiDaoShareFragment extends BaseCoreFragment implements IKanYiDaoView {
    private ImageView ivQrcode;
    private ImageView ivShareBtn;
    private FrameLayout flAdBannerContainer;
    private RelativeLayout rlContent;
    private TextView tvContent;
    private ImageView ivBack;

    private PermissionRefuseDialog mPermissionRefuseDialog;

    @InjectPresenter
    public KanYiDaoPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kanyidao_share;
    }

    @Override
    public void initView() {

        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        ivShareBtn = (ImageView) findViewById(R.id.iv_share_btn);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        // 开启呼吸动画
        AnimationUtils.startBreathAnimation(ivShareBtn, new float[]{1.00f, 1.05f, 1.10f, 1.05f, 1.00f});
        // 显示广告
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivBack = (ImageView) findViewById(R.id.iv_back);

    }

    @Override
    public void initData() {
        // The answer arrives in kanYiDaoSuccess or kanYiDaoFailed.
        mPresenter.kanYiDaoCfg();
    }

    @Override
    public void initListener() {
        super.initListener();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                pop();
            }
        });

        ivShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // The caption changes before capture, so the shared image carries the long-press
                // hint instead of the share hint.
                tvContent.setText("长按图片，扫码助力");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.initiate_cut_sharing.key, DelayPutStatHelper.DelayPutStatMnum.initiate_cut_sharing.loc, true);
                checkPermission();
            }
        });
    }

    private void checkPermission() {
        String[] permissionArray = PermissionUtils.getExternalStoragePermission(getContext());
        // When every storage permission is already held, the poster is saved at once; otherwise
        // saving happens only from the grant callback.
        if (!RuntimePermissions.hasPermissions(getContext(), permissionArray)) {
            RuntimePermissions.with(getContext()).permission(permissionArray).request(new PermissionResultCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean never) {

                    saveBitmap();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // A denial without never does nothing, so the next tap asks again. With never,
                    // a dialog offers the system settings page.
                    if (never) {
                        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(_mActivity, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onConfer() {
                                RuntimePermissions.openSettingsPageAndCheck(_mActivity, permissions, new PermissionPageCallback() {
                                    @Override
                                    public void onGranted() {
                                        // A grant from settings only closes the dialog; sharing
                                        // needs another tap on the share button.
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
            });
        } else {
            saveBitmap();
        }
    }

    private void saveBitmap() {
        if (!rlContent.isDrawingCacheEnabled()) {
            rlContent.setDrawingCacheEnabled(true);
        }
        // The cache is rebuilt on each share, so the bitmap shows the current caption and QR code.
        rlContent.buildDrawingCache();
        Bitmap bitmap = rlContent.getDrawingCache();

        String savePath = ImageUtils.saveBitmapFile(getContext(), bitmap);

        // Shares the saved file path to the WEIXIN platform, with the media type configured for
        // that channel.
        ShareManager.INSTANCE.shareImage(_mActivity, savePath, SHARE_MEDIA.WEIXIN, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat());
    }

    @Override
    public void kanYiDaoSuccess(KanYiDaoBean data) {

        if (data != null) {
            // The QR code is 140dp square in pixels, for example 420px at 3x density. A null
            // result leaves the QR view unchanged.
            int encodeSize = ConvertUtils.dip2px(mContext, 140);
            Bitmap bitmap = ZxingUtils.generateQrcodeBitmap(data.getShareUrl(), encodeSize, encodeSize);
            ivQrcode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void kanYiDaoFailed(String error) {
        ToastUtils.toast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, including after sharing, and restores the caption that
        // the share tap replaced.
        tvContent.setText("分享图片，扫码助力");
    }
}
