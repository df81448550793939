/*
 * Shows a full-screen WeChat login screen over an Activity that cannot be closed by back, outside
 * touch or cancel, and reports login through LoginCallback. The constructor builds the dialog,
 * binds views, attaches listeners and records a TRY_LOGIN stat. Binding views also starts two
 * asynchronous fetches that fill the guest id and the withdrawal danmu. The login button requires
 * the agreement checkbox; otherwise a PrivacyAuthDialog decides between binding WeChat through
 * QuickManager and finishing anyway. Callers must call show(), and the dialog closes itself only
 * after it notifies the callback.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.danmu.DanMuTaskAndWithdrawBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.DanMuView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.PrivacyAuthDialog;

public class LoginWxFullDialog {
    private final BaseDialog mCustomDialog;
    private final View mContentView;
    private ImageView mBtnWxLogin;
    private TextView mCtvAgreement;
    private TextView mCtvPrivacy;
    private CheckBox mCheckBox;
    private final Activity mContext;
    private MultipleTextView mtvDevId;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    /**
     * Notified once login finishes; when null, neither success path dismisses, so the dialog stays
     * open.
     */
    private LoginCallback callback;
    private DanMuView danMuView;
    private MultipleTextView mtvOnlineService;

    public interface LoginCallback {
        void loginSuccess();
    }

    public LoginWxFullDialog(Activity context, LoginCallback callback) {
        this.mContext = context;
        this.callback = callback;
        mCustomDialog = new BaseDialog(context, R.style.ActionSheetDialogStyle);
        mContentView = View.inflate(context, R.layout.login_wx_full_dialog_layout, null);
        mCustomDialog.setContentView(mContentView);
        // Cancel is disabled after the full-screen setup, so the only way out is dismiss(),
        // reached from a success path or a direct call.
        mCustomDialog.setAttributeFullScreen();
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        mCustomDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        // Swallow the back key so the dialog cannot be closed with it
        mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // True for back consumes both its down and up events; every other key returns
                // false and is handled as usual.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        initView();
        initListener();
        // Logged when the dialog is built, whether or not show() is ever called.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.TRY_LOGIN.key, "");
    }


    private void getData() {
        getUserData();
        getDanMuData();
    }


    private void initListener() {
        mtvOnlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps on the same view close together are dropped, so customer service and
                // the stat are not fired twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
                DelayPutStatHelper.get().putStat("Group_EnterCustomerService", "微信授权弹窗(进入 [链接地址])");
            }
        });
        mBtnWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // An unticked agreement routes through PrivacyAuthDialog instead of binding at
                // once.
                if (!mCheckBox.isChecked()) {
                    PrivacyAuthDialog dialog = new PrivacyAuthDialog(mContext);
                    dialog.setCallBack(new PrivacyAuthDialog.OnLogOutCallback() {
                        @Override
                        public void leftClick() {
                            // The left choice skips WeChat binding but still reports loginSuccess
                            // and closes this dialog, provided a callback exists.
                            if (callback != null) {
                                callback.loginSuccess();
                                dismiss();
                            }
                        }

                        @Override
                        public void rightClick() {
                            // Ticking the box first means a second tap on the login button goes
                            // straight to bindWx.
                            mCheckBox.setChecked(true);
                            bindWx();
                        }
                    });
                    dialog.show();
                    return;
                }
                bindWx();
            }
        });
        mCtvPrivacy.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            DelayPutStatHelper.get().putStat(
                    DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key,
                    DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);

            // The app name is appended as a query parameter; company and brandName are sent with
            // no value.
            String privacyUrl = ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=" + "" + "&brandName=" + "";
            startWebViewActivity(privacyUrl);
        });
        mCtvAgreement.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            DelayPutStatHelper.get().putStat(
                    DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key,
                    DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);

            // Unlike the privacy link, this URL is passed on with no extra query parameters.
            String agreementUrl = ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url();
            startWebViewActivity(agreementUrl);
        });
    }

    private void initView() {
        mBtnWxLogin = (ImageView) mContentView.findViewById(R.id.btn_wx_login);
        flAdContainer = (FrameLayout) mContentView.findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) mContentView.findViewById(R.id.fl_ad_container2);
        mCtvAgreement = (TextView) mContentView.findViewById(R.id.ctv_agreement);
        mCtvPrivacy = (TextView) mContentView.findViewById(R.id.ctv_privacy);
        mCheckBox = (CheckBox) mContentView.findViewById(R.id.cbox_argee);
        danMuView = (DanMuView) mContentView.findViewById(R.id.danmu_view);
        mtvDevId = (MultipleTextView) mContentView.findViewById(R.id.mtv_devId);
        mtvOnlineService = (MultipleTextView) mContentView.findViewById(R.id.mtv_onlineService);
        // Runs after all views are bound, because the fetch callbacks write into mtvDevId and
        // danMuView.
        getData();
    }


    private void startWebViewActivity(String url) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", url);
            // The new-task flag lets the web page open even if mContext is not used as an ordinary
            // activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public void dismiss() {
        // Hides the keyboard before dismissing; the isShowing check makes repeat calls harmless.
        KeyboardUtils.hideSoftInput(mContext);

        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    public void show() {
        if (mCustomDialog != null) {
            mCustomDialog.show();
        }
    }

    private void bindWx() {
        // Starts the operation keyed "OPERATE_BIND_WECHAT"; only onSuccess and onFail act here,
        // and the video and ad callbacks are left empty.
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose(boolean isReward) {

            }

            @Override
            public void onSuccess(String modOpt) {
                // Same exit as the privacy dialog's left choice: notify, then dismiss, both only
                // with a non-null callback.
                if (callback != null) {
                    callback.loginSuccess();
                    dismiss();
                }
            }

            @Override
            public void onFail(String modOpt, String msg) {
                // A failed bind leaves the dialog open, so the user can tap login again.
                ToastUtils.toast(msg);
            }

            @Override
            public void onRewardVideoShown(WzAdInfo wzAdInfo) {

            }
        });
    }


    private void getDanMuData() {
        DataApi.getInstance().getTotalWithdraw(new DataApi.OnDanMuInfoCallback() {
            @Override
            public void onDanMuInfo(DanMuTaskAndWithdrawBean info) {
                // Null info, a null list or an empty list leaves the danmu view untouched.
                if (info != null
                        && info.getRecordList() != null
                        && info.getRecordList().size() > 0) {
                    // Type 1 is set before the models so the view renders them in that mode; true
                    // is passed straight to setModels.
                    danMuView.setDanMuType(1);
                    danMuView.setModels(info.getRecordList(), true);
                }
            }

            @Override
            public void onFail(String msg) {
                // Danmu fetch errors are shown as a toast, unlike user-info errors.
                ToastUtils.toast(msg);
            }
        });
    }

    private void getUserData() {
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onUserInfo(MineInfo userInfo) {
                // Shows the device id with a guest prefix, for example devId 123 becomes "游客:123";
                // a null result leaves the text as it was.
                if (userInfo != null) {
                    mtvDevId.setContentText("游客:" + userInfo.getDevId());
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

}
