/*
 * Main SDK screen. It sets the SDK type to 1, fetches the app channel, mounts one BasisFragment in
 * content_view and runs a device risk check. The check asks JwRiskManager whether the device is
 * whitelisted. If it is not, and the dynamic config carries risk settings, three rules are tested
 * in order: no SIM card, developer mode, then VPN. A blocking dialog is queued for the first rule
 * that is enabled and matched. Its left button, or dismissing it, closes all activities and exits
 * the process. Its right button re-runs the check or opens developer settings, and that screen's
 * result returns through onActivityResult.
 */
package com.hz.wzsdk.ui.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.wzsdk.common.fragmentation.ISupportFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.utils.AppChannelUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.BasisFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * 主页FragmentActivity
 */
public class WzFullActivity extends WzActivity {
    /**
     * Holds whichever risk dialog was built last, so onActivityResult and the retry buttons can
     * dismiss it.
     */
    private CommonTwoBtnDialog twoBtnDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, so the Umeng share flow receives its
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 120 is the request code used below when opening developer settings. On return the old
        // dialog is closed and the check runs again, so a device still in developer mode gets a
        // fresh dialog.
        if (requestCode == 120){
            if (twoBtnDialog != null) {
                twoBtnDialog.dismiss();
            }
            isDevEnableOrNoSim();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while WzActivity.onCreate
        // runs.
        ContentConfig.setWz_sdk_type(1);
        super.onCreate(savedInstanceState);
        AppChannelUtils.getAppChannel();

        // When the activity is recreated, the restored BasisFragment is found here, so a second
        // root fragment is not stacked on top of it.
        if (findFragment(BasisFragment.class) == null) {
            BasisFragment activityBasisFragment = new BasisFragment();
            // The launching intent's extras become the root fragment's arguments.
            activityBasisFragment.addSupportArguments(getIntent().getExtras());
            loadRootFragment(R.id.content_view, activityBasisFragment);
        }
        isDevEnableOrNoSim();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The top fragment sees the key first. Its handling does not stop the event, because
        // super.onKeyDown runs in every case.
        ISupportFragment activeFragment = getActiveFragment(); // 获取当前处于栈顶的Fragment
        if (activeFragment instanceof BaseCoreFragment) {
            BaseCoreFragment currentFragment = (BaseCoreFragment) activeFragment;
            currentFragment.onKeyDownChild(keyCode, event); // 触发当前处于栈顶的Fragment的按键事件
        }
        return super.onKeyDown(keyCode, event);
    }


    //检测是否开启开发者模式、没有SIM卡或开启VPN
    private void isDevEnableOrNoSim() {
        JwRiskManager.getInstance().getWhiteInfo(false, new JwRiskManager.whiteinfoCallback() {
            @Override
            public void isWhite(boolean isWhite) {
                // Whitelisted devices skip every check below.
                if (!isWhite){
                    NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
                    // If any level of the config is missing (dynamic, risk control or risk), all
                    // checks are skipped and no dialog appears.
                    if (dynamic != null && dynamic.getRiskControl() != null && dynamic.getRiskControl().getRisk() != null) {
                        // A flag equal to 1 turns a rule on. Because of the else-if chain, only
                        // one dialog appears per check: for example, a device with no SIM and an
                        // active VPN sees only the SIM dialog.
                        if (dynamic.getRiskControl().getRisk().getNocard() == 1 && !DeviceUtils.hasSimCard()) {
                            //limit no sim card
                            twoBtnDialog = new CommonTwoBtnDialog(WzFullActivity.this, "未检测到SIM卡，请插入SIM卡后再重试", "",
                                    1, "退出", "重试", R.drawable.ic_dev_sim_remind);
                            twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                                @Override
                                public void leftClick() {
                                    // Closing every tracked activity before System.exit(0) ends
                                    // the whole app, not just this screen.
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }

                                @Override
                                public void rightClick() {
                                    // Retry closes the current dialog and repeats the whole check,
                                    // including the whitelist query.
                                    twoBtnDialog.dismiss();
                                    isDevEnableOrNoSim();
                                }
                            });
                            twoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                                @Override
                                public void onClickDismissBtn() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }
                            });
                            // Handed to DialogQueueManager instead of being shown directly with
                            // show().
                            DialogQueueManager.INSTANCE.addTask(WzFullActivity.this, twoBtnDialog);
                        } else if (dynamic.getRiskControl().getRisk().getDeveloper() == 1 && DeviceUtils.isDeveloperModeEnabled()) {
                            //limit developer mode
                            twoBtnDialog = new CommonTwoBtnDialog(WzFullActivity.this, "当前设备已经开启开发者模式，\n请先关闭后重新进入", "",
                                    1, "退出", "前往关闭", R.drawable.ic_dev_sim_remind);
                            twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                                @Override
                                public void leftClick() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }

                                @Override
                                public void rightClick() {
                                    // Opens the system developer options screen by its action
                                    // string. The result comes back to onActivityResult with code
                                    // 120, and that method runs the check again.
                                    Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                                    startActivityForResult(intent, 120);
                                }
                            });
                            twoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                                @Override
                                public void onClickDismissBtn() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }
                            });
                            DialogQueueManager.INSTANCE.addTask(WzFullActivity.this, twoBtnDialog);
                        } else if (dynamic.getRiskControl().getRisk().getVpn() == 1 && DeviceUtils.isVpnConnected(WzFullActivity.this)) {
                            //limit vpn mode
                            twoBtnDialog = new CommonTwoBtnDialog(WzFullActivity.this, "当前设备已经开启加速器，请\n先关闭后重新进入", "",
                                    1, "退出", "重试", R.drawable.ic_dev_sim_remind);
                            twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                                @Override
                                public void leftClick() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }

                                @Override
                                public void rightClick() {
                                    // Same retry as the SIM case: the dialog is closed and the
                                    // full check runs again, so turning the VPN off lets the user
                                    // through.
                                    twoBtnDialog.dismiss();
                                    isDevEnableOrNoSim();
                                }
                            });
                            twoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                                @Override
                                public void onClickDismissBtn() {
                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                    System.exit(0);
                                }
                            });
                            DialogQueueManager.INSTANCE.addTask(WzFullActivity.this, twoBtnDialog);
                        }
                    }
                }
            }
        });
    }

}
