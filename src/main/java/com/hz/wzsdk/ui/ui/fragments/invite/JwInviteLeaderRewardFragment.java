/*
 * Shows a team-leader reward page whose data comes from one of two presenter requests, chosen by
 * the "params" string that initView reads from the fragment arguments. getData runs each time the
 * fragment becomes visible and on pull-to-refresh. The presenter answers through getInviteConfig
 * or multiFissionInfo, which stop the refresh spinner and switch between a "still need N invites"
 * panel and a panel holding a group QR image. Tapping save logs a stat, makes sure
 * external-storage permission is held, snapshots that QR ImageView into a PNG file and, only if
 * the save succeeds, tries to open the WeChat scanner.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionPageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.IView.common.ILeaderRewardView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.presenter.common.LeaderRewardPresenter;

import java.util.List;

/**
 * Implements ILeaderRewardView so the presenter can push results back through getInviteConfig,
 * multiFissionInfo and multiFissionInfoFail.
 */
public class JwInviteLeaderRewardFragment extends BaseCoreFragment implements ILeaderRewardView {

    @InjectPresenter
    public LeaderRewardPresenter presenter;

    private String params;//params == invite 需要调用领队奖励接口  params == multiFissionInvite 需要调用群分裂团队领队奖励接口

    private RelativeLayout rlInviteLeaderReward;
    private CustomToolBar toolBar;
    private TextView tvInviteNeedNum;
    private TextView tvCodeSave;
    private ImageView ivTeamContent;
    private RelativeLayout rlMulInviteLeaderReward;
    /**
     * Holds the group QR image loaded from getTeamConnectUrl; saveImageFile captures whatever this
     * view currently draws, so the saved file is the QR code only after the QR panel has been
     * shown and loaded.
     */
    private ImageView ivJoinWxGroupImg;

    // 无权限展示弹框
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * Pull-to-refresh re-runs getData, and each result callback in this class calls
     * setRefreshing(false) to stop the spinner.
     */
    private SwipeRefreshLayout mineSwipe;

    /**
     * Creates the fragment with an empty argument bundle; initView reads "params" from these
     * arguments, and without that key getData sends no request.
     */
    public static JwInviteLeaderRewardFragment newInstance() {
        Bundle args = new Bundle();

        JwInviteLeaderRewardFragment fragment = new JwInviteLeaderRewardFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leader_reward;
    }

    /**
     * 检测权限
     */
    private void checkPermission() {
        // The permission set comes from PermissionUtils for the current context; when every one is
        // already held, the else branch saves at once without prompting.
        String[] mPermissions = PermissionUtils.getExternalStoragePermission(getContext());
        if (!RuntimePermissions.hasPermissions(getContext(), mPermissions)) {
            RuntimePermissions.with(getContext())
                    .permission(mPermissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean isAll) {
                            // 存储图片
                            saveImageFile();
                        }

                        @Override
                        public void onDenied(final List<String> denied, boolean isPermanentlyDenied) {
                            // A denial that is not permanent ends the flow silently; a permanent
                            // one shows a dialog that can send the user to the system settings
                            // page.
                            if (isPermanentlyDenied) {
                                // 需要二次提示授权
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(_mActivity, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }

                                    @Override
                                    public void onConfer() {
                                        // Coming back from settings with the grant only dismisses
                                        // the dialog; the save is not retried here, so the user
                                        // taps save again.
                                        RuntimePermissions.openSettingsPageAndCheck(_mActivity, denied, new PermissionPageCallback() {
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

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivBack) {
                pop();
            }
        });

        mineSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        tvCodeSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fast repeat taps return early, so one tap logs one stat and starts one
                // permission and save flow.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.save_qr_code.key, DelayPutStatHelper.DelayPutStatMnum.save_qr_code.loc, true);
                checkPermission();
            }
        });
    }


    /**
     * "invite" calls getInviteConfig and "multiFissionInvite" calls getMultiFissionInfo; any other
     * value, null included, sends nothing. Calling equals on the literal keeps a null params from
     * throwing.
     */
    private void getData() {
        if ("invite".equals(params)) {
            presenter.getInviteConfig();
        } else if ("multiFissionInvite".equals(params)) {
            presenter.getMultiFissionInfo();
        }
    }

    @Override
    public void initView() {
        // Read before anything calls getData, which branches on this value.
        params = getSupportArguments().getString("params");

        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.foreman_benefits_show.key, DelayPutStatHelper.DelayPutStatMnum.foreman_benefits_show.loc, true);

        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        tvInviteNeedNum = (TextView) findViewById(R.id.tv_invite_need_num);
        ivTeamContent = (ImageView) findViewById(R.id.iv_team_content);
        rlInviteLeaderReward = (RelativeLayout) findViewById(R.id.rl_invite_leader_reward);
        rlMulInviteLeaderReward = (RelativeLayout) findViewById(R.id.rl_mul_invite_leader_reward);
        ivJoinWxGroupImg = (ImageView) findViewById(R.id.iv_join_wx_group_img);
        mineSwipe = (SwipeRefreshLayout) findViewById(R.id.mine_swipe);
        tvCodeSave = (TextView) findViewById(R.id.tv_code_save);
    }

    @Override
    public void onSupportVisible(boolean isResetting) {
        super.onSupportVisible(isResetting);
        // Reloading on every visibility change refreshes the counts when the user comes back from
        // another page.
        getData();
    }

    @Override
    public void getInviteConfig(InviteConfigBean data) {
        mineSwipe.setRefreshing(false);
        // A null result only stops the spinner and leaves the panels as they were.
        if (null != data) {
            // Example: inviteNum 3 and teamNeedNum 5 show the countdown panel with "2"; at 5 or
            // more the QR panel shows. The subtraction runs before the string concatenation
            // because both operators are evaluated left to right.
            if (data.getInviteNum() < data.getTeamNeedNum()) {
                rlInviteLeaderReward.setVisibility(View.VISIBLE);
                rlMulInviteLeaderReward.setVisibility(View.GONE);
                tvInviteNeedNum.setText(data.getTeamNeedNum() - data.getInviteNum() + "");
            } else {
                rlInviteLeaderReward.setVisibility(View.GONE);
                rlMulInviteLeaderReward.setVisibility(View.VISIBLE);
                GlideUtils.with(getContext(), data.getTeamConnectUrl(), ivJoinWxGroupImg);
            }
            // getTeamDesc is loaded as an image URL, not shown as text; an empty value hides the
            // image view.
            if (!TextUtils.isEmpty(data.getTeamDesc())) {
                GlideUtils.with(getContext(), data.getTeamDesc(), ivTeamContent);
                ivTeamContent.setVisibility(View.VISIBLE);
            } else {
                ivTeamContent.setVisibility(View.GONE);
            }
        }
    }


    //存储图片
    private void saveImageFile() {
        // Turns on the drawing cache once; buildDrawingCache then renders the view's current
        // content into the bitmap passed to ImageUtils.saveFilePng, and an empty returned path
        // counts as a failed save.
        if (!ivJoinWxGroupImg.isDrawingCacheEnabled()) {
            ivJoinWxGroupImg.setDrawingCacheEnabled(true);
        }
        ivJoinWxGroupImg.buildDrawingCache();
        Bitmap bitmap = ivJoinWxGroupImg.getDrawingCache();
        String path = ImageUtils.saveFilePng(getContext(), bitmap);
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.toast("图片保存成功!");
            toWeChatScanDirect();
        } else {
            ToastUtils.toast("图片保存失败!!!");
        }
    }

    /**
     * Starts WeChat's LauncherUI by explicit component with the scanner-shortcut extra.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity run from a plain context. If the app is absent,
     * startActivity throws, and the catch block handles it.
     */
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Tells the user the photo was saved but WeChat could not be opened, and asks them to
            // open its scanner by hand.
            ToastUtils.toast(("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。"));
            Log.e("pgaipc669", "" + e);
            e.printStackTrace();
        }
    }

    /**
     * Renders the group-fission result with the same panel rules as getInviteConfig, so a change
     * to one method's layout logic has to be copied to the other.
     */
    @Override
    public void multiFissionInfo(MultiFissionInfoBean data) {
        mineSwipe.setRefreshing(false);
        if (null != data) {
            if (data.getInviteNum() < data.getTeamNeedNum()) {
                rlInviteLeaderReward.setVisibility(View.VISIBLE);
                rlMulInviteLeaderReward.setVisibility(View.GONE);
                tvInviteNeedNum.setText(data.getTeamNeedNum() - data.getInviteNum() + "");
            } else {
                rlInviteLeaderReward.setVisibility(View.GONE);
                rlMulInviteLeaderReward.setVisibility(View.VISIBLE);
                GlideUtils.with(getContext(), data.getTeamConnectUrl(), ivJoinWxGroupImg);
            }
            if (!TextUtils.isEmpty(data.getTeamDesc())) {
                GlideUtils.with(getContext(), data.getTeamDesc(), ivTeamContent);
                ivTeamContent.setVisibility(View.VISIBLE);
            } else {
                ivTeamContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failure path for the group-fission request: stops the spinner and toasts the message from
     * the server as given.
     */
    @Override
    public void multiFissionInfoFail(String errMsg) {
        mineSwipe.setRefreshing(false);
        ToastUtils.toast(errMsg);
    }
}
