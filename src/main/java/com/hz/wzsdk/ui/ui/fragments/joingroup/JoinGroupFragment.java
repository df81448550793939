/*
 * Shows a join-group reward offer loaded from the customer-service config, lets the user save the
 * displayed QR code and then hand off to an external scanner, and exchanges a typed check code for
 * a reward. Data comes from the presenter's pullCustomerConfig, which answers through
 * getCustomCfgSuccess or getCustomCfgFailed. The reward button passes a login check before
 * getJoinGroupReward, which answers through getJoinGroupRewardSuccess or getJoinGroupRewardFailed.
 * Dialogs are queued on DialogQueueManager rather than shown directly. The soft-input listener
 * registered in initListener is removed in onDestroyView.
 */
package com.hz.wzsdk.ui.ui.fragments.joingroup;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.dialog.RewardFailedDialog;
import com.hz.wzsdk.ui.IView.joingroup.IJoinGroupView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.joingroup.JoinGroupRewardBean;
import com.hz.wzsdk.ui.presenter.joingroup.JoinGroupPresenter;
import com.hz.wzsdk.ui.ui.dialog.TaskRewardDialog;

import java.util.List;

/**
 * 圈子邀请
 */
public class JoinGroupFragment extends BaseCoreFragment implements IJoinGroupView {
    private LinearLayout llBack;
    private LinearLayout llRight;
    private TextView tvAmount;
    private MultipleTextView mtvReward;
    private ImageView ivQrcode;
    private ShapeTextView tvSaveQrcode;
    private EditText etCheckCode;
    private TextView tvPaste;
    private ShapeTextView tvGetReward;
    private SwipeRefreshLayout srlRefresh;
    private FrameLayout flAdContainer;
    private FrameLayout flAdBannerContainer;
    private RelativeLayout rlCheckCode;
    private ImageView ivCheckCode;
    private RelativeLayout rlContent;
    private NestedScrollView nsvScroll;
    /**
     * Kept as a field because the dialog's own callbacks dismiss it, and they are built inside the
     * expression that creates the dialog, before a local variable could be assigned.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Never assigned in this class, so initData and every claim depend on it being set before they
     * run.
     */
    @InjectPresenter
    public JoinGroupPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_join_group;
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Shared by the first load, pull-to-refresh and a successful claim, so the amount and QR code
     * are fetched again after each reward.
     */
    private void getData() {
        mPresenter.pullCustomerConfig(1);
    }

    @Override
    public void onDestroyView() {
        // The listener is registered on the activity, which outlives this view, so leaving it
        // would keep posting scrolls to views that no longer exist.
        KeyboardUtils.unregisterSoftInputChangedListener(_mActivity);
        super.onDestroyView();
    }

    @Override
    public void initView() {
        llBack = findViewById(R.id.ll_back);
        llRight = findViewById(R.id.ll_right);
        tvAmount = findViewById(R.id.tv_amount);
        mtvReward = findViewById(R.id.mtv_reward);
        ivQrcode = findViewById(R.id.iv_qrcode);
        tvSaveQrcode = findViewById(R.id.tv_save_qrcode);
        etCheckCode = findViewById(R.id.et_check_code);
        tvPaste = findViewById(R.id.tv_paste);
        tvGetReward = findViewById(R.id.tv_get_reward);
        srlRefresh = findViewById(R.id.srl_refresh);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        rlCheckCode = findViewById(R.id.rl_check_code);
        ivCheckCode = findViewById(R.id.iv_check_code);
        rlContent = findViewById(R.id.rl_content);
        nsvScroll = findViewById(R.id.nsv_scroll);

        // Records one show statistic each time the view is built; the trailing flag is passed as
        // is.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_wechat_group_show.key, DelayPutStatHelper.DelayPutStatMnum.invite_wechat_group_show.loc, true);

        // The banner placement comes from the global config bean, so this needs ContentConfig to
        // be loaded before the view is built.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer
                , ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void initListener() {
        super.initListener();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button drops rapid repeat taps, so one gesture cannot pop twice or send
                // duplicate requests.
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                pop();
            }
        });
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both config callbacks hide this loading state and stop the spinner, so either
                // result ends the refresh.
                showLoading(null);
                getData();
            }
        });

        tvSaveQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                checkPermission();
            }
        });

        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                // A null or empty clipboard leaves the field unchanged; otherwise its text
                // replaces the field and the cursor moves to the end, e.g. "AB12" puts the
                // selection at 4.
                CharSequence text = ClipboardUtils.getText();
                if (text == null || TextUtils.isEmpty(text.toString()))
                    return;
                etCheckCode.setText(text.toString());
                etCheckCode.setSelection(text.length());
            }
        });

        tvGetReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                // When not logged in, the login prompt is queued instead; after a successful login
                // the claim is retried from the QuickManager callback.
                if (LoginApi.getInstance().isLogin()) {
                    getReward();
                } else {
                    login();
                }
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(_mActivity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Only heights above 100 px count as the keyboard opening. The 100 ms delay lets
                // the layout settle before scrolling to the bottom of the content block and
                // focusing the code field.
                if (height > 100)
                    rlContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nsvScroll.smoothScrollTo(0, rlContent.getBottom());
                            etCheckCode.requestFocus();
                        }
                    }, 100);
            }
        });
    }

    private void checkPermission() {
        // If the storage permissions are already held, the image is saved at once; otherwise it is
        // saved only when the request is granted.
        String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());
        if (!RuntimePermissions.hasPermissions(getContext(), permissions)) {
            RuntimePermissions.with(getContext())
                    .permission(permissions).request(new PermissionResultCallback() {
                @Override
                public void onGranted(final List<String> grantedPermissions, boolean all) {
                    saveImageFile();
                }

                @Override
                public void onDenied(final List<String> deniedPermissions, boolean never) {
                    // Only a permanent denial shows the explanation dialog; an ordinary denial
                    // does nothing, so the user can tap save again to be asked again.
                    if (never) {
                        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(_mActivity, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onIgnore() {
                                mPermissionRefuseDialog.dismiss();
                            }

                            @Override
                            public void onConfer() {
                                // Opens the system settings page; a grant there only closes the
                                // dialog and does not retry the save, so the user has to tap save
                                // again.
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
                        });
                        mPermissionRefuseDialog.show();
                    }
                }
            });
        } else {
            saveImageFile();
        }
    }

    private void saveImageFile() {
        // Saves what the view currently renders, taken from its drawing cache, rather than the
        // source image behind it.
        if (!ivQrcode.isDrawingCacheEnabled())
            ivQrcode.setDrawingCacheEnabled(true);
        ivQrcode.buildDrawingCache();
        String images = ImageUtils.saveFilePng(getContext(), ivQrcode.getDrawingCache());
        // A non-empty path means the file was written; only then does it switch to the scanner.
        if (!TextUtils.isEmpty(images)) {
            ToastUtils.toast("图片保存成功!");
            toWeChatScanDirect();
        } else
            ToastUtils.toast("图片保存失败!!!");
    }


    private void getReward() {
        // The code is trimmed before both the check and the request, so "  " is rejected with a
        // toast while " X1 " is sent as "X1".
        if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
            ToastUtils.toast("请输入校验码!");
            return;
        }
        mPresenter.getJoinGroupReward(etCheckCode.getText().toString().trim());
    }

    @Override
    public void getCustomCfgSuccess(ContactServiceBean mContactServiceBean) {
        // Runs for both the first load and a refresh, so the loading state and the spinner are
        // both cleared.
        hideLoading(null);
        srlRefresh.setRefreshing(false);
        // A null bean leaves whatever content was shown before.
        if (mContactServiceBean != null) {
            tvAmount.setText(mContactServiceBean.getJoinReward());
            mtvReward.setContentText(mContactServiceBean.getJoinReward());
            GlideUtils.with(getContext(), mContactServiceBean.getQrCode(), ivQrcode);
            // A value of 1 shows the input row and hides the alternative image; any other value
            // does the reverse.
            if (mContactServiceBean.getIsInputShow() == 1) {
                rlCheckCode.setVisibility(View.VISIBLE);
                ivCheckCode.setVisibility(View.GONE);
            } else {
                rlCheckCode.setVisibility(View.GONE);
                ivCheckCode.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void getCustomCfgFailed(String msg) {
        hideLoading(null);
        srlRefresh.setRefreshing(false);
        ToastUtils.toast(msg);
    }

    @Override
    public void getJoinGroupRewardSuccess(JoinGroupRewardBean mJoinGroupRewardBean) {
        if (mJoinGroupRewardBean != null) {
            // Status 0 queues a failure dialog titled by the server, 1 queues the reward dialog
            // and reloads the config, and 2 asks the user to log in; a null bean or any other
            // status is ignored.
            if (mJoinGroupRewardBean.getReceiveStatus() == 0) {
                RewardFailedDialog mRewardFailedDialog = new RewardFailedDialog(_mActivity, mJoinGroupRewardBean.getReceiveTitle());
                DialogQueueManager.INSTANCE.addTask(_mActivity, mRewardFailedDialog);
            } else if (mJoinGroupRewardBean.getReceiveStatus() == 1) {
                TaskRewardDialog mTaskRewardDialog = new TaskRewardDialog(_mActivity, mJoinGroupRewardBean.getRewardAmount(), "恭喜获得", R.drawable.ic_task_reward);
                DialogQueueManager.INSTANCE.addTask(_mActivity, mTaskRewardDialog);
                getData();
            } else if (mJoinGroupRewardBean.getReceiveStatus() == 2) {
                login();
            }
        }
    }

    @Override
    public void getJoinGroupRewardFailed(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Queues a login prompt; its button starts the phone-binding flow in the overload below.
     */
    private void login() {
        CommonOneBtnDialog loginDialog = new CommonOneBtnDialog(_mActivity, "登录会员", "请登录会员后再领取奖励，同一会员仅可领取一次奖励", 0, "前去登录", R.drawable.ic_login_vip);
        DialogQueueManager.INSTANCE.addTask(_mActivity, loginDialog);
        loginDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                login(loginDialog);
            }
        });
    }

    private void login(CommonOneBtnDialog loginDialog) {
        // Only onSuccess acts: it closes the prompt and retries the claim with the code still in
        // the field; a failure leaves the prompt open.
        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onVideoClose(boolean reward) {
            }

            @Override
            public void onSuccess(String msg) {
                loginDialog.dismiss();
                getReward();
            }

            @Override
            public void onFail(String code, String msg) {
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoShown(WzAdInfo wzAdInfo) {
            }
        });
    }

    /**
     * 跳转到微信并打开微信的扫一扫功能
     */
    public void toWeChatScanDirect() {
        try {
            // An explicit component names the external app's launcher activity, and the extra asks
            // it to open straight into scanning.
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setComponent(cmp);
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", e + "");
            e.printStackTrace();
        }
    }
}
