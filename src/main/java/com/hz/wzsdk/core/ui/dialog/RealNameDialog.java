/*
 * Collects a real name and an ID card number for WeChat (type 1), plus an Alipay account for
 * Alipay (type 2). It sends them to the injected RealNamePresenter. For WeChat, initView asks the
 * presenter for existing data, which returns through getWxRealNameInfoSuccess and prefills the
 * fields. Tapping OK runs checkCertifiedNow. It validates the input locally before calling the
 * presenter, which answers through authSuccess or authFail. Only success dismisses the dialog.
 * Failure leaves it open so the user can retry. The ad countdown shows the remaining seconds as a
 * suffix on the OK button.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.IDCardUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;
import com.hz.wzsdk.core.iview.dialog.IRealNameView;
import com.hz.wzsdk.core.presenter.dialog.RealNamePresenter;

/**
 * 微信/支付宝 实名认证 弹窗
 */
public class RealNameDialog extends AdDialog implements IRealNameView, View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {
    private EditText et_name;
    private EditText et_idcard;
    private EditText et_alipay_account;
    /**
     * The presenter is filled in through the annotation. initView and checkCertifiedNow call it
     * directly, so it must be set before the views are built.
     */
    @InjectPresenter
    private RealNamePresenter mPresenter;
    private MultipleTextView tv_ok;
    private MultipleTextView mtvBtnCountDown;
    private FrameLayout flAdContainer;
    private TextView tvTitle;
    private TextView tvTips;
    private Activity activity;
    private LinearLayout llAliAccount;
    /**
     * This callback is optional. Each use checks it for null.
     */
    private OnAuthRealNameDialogCallback mCallback;
    /**
     * Only 1 and 2 have behaviour. Any other value leaves the default title, shows the Alipay row
     * as the layout defines it, and submits nothing.
     */
    private int type;

    /**
     * @param context
     * @param type    1 微信实名 2 支付宝实名
     */
    public RealNameDialog(Activity context, int type, OnAuthRealNameDialogCallback callback) {
        super(context, 3000);
        this.mCallback = callback;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.78f);


        this.activity = context;
        this.type = type;

    }

    /**
     * Checks run in a fixed order. First, empty fields make the method return silently. Next,
     * format checks show a toast. Only then is the request sent. For example, a WeChat user with a
     * valid name and ID passes even though the Alipay field is blank, because the account is
     * checked only for type 2.
     */
    private void checkCertifiedNow() {
        // The keyboard is hidden before any check, so it is closed whether or not validation
        // passes.
        KeyboardUtils.hideSoftInput(mActivity.get());

        String idNo = et_idcard.getText().toString();
        String name  = et_name.getText().toString();
        String alipayAccount = et_alipay_account.getText().toString();
        // Blank required fields make the method return with no toast, so the tap has no visible
        // effect.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            return;
        }
        if (type == 2 && TextUtils.isEmpty(alipayAccount)) {
            return;
        }
        if (!IDCardUtils.verifyName(name)) {
            ToastUtils.toast("姓名输入错误，请检查");
            return;
        }
        if (!IDCardUtils.validateCard(idNo)) {
            ToastUtils.toast("身份证号码输入错误，请检查");
            return;
        }
        // For Alipay, the account must match either an exact mobile number or an email address.
        // Failing both checks shows the toast.
        if (type == 2 && !RegexUtils.isMobileExact(alipayAccount) && !RegexUtils.isEmail(alipayAccount)) {
            ToastUtils.toast("支付宝账号输入错误，请检查");
            return;
        }
        // If type is neither 1 nor 2, all checks pass but no request is sent.
        if (type == 1) {
            mPresenter.wxRealNameAuth(idNo, name);
        } else if (type == 2) {
            mPresenter.alipayRealNameAuth(idNo, name, alipayAccount);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_real_name;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public void getWxRealNameInfoSuccess(WxRealNameBean bean) {
        // Only non-empty values overwrite the inputs. If the result is partial, a field already
        // typed by the user is kept.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getName())) {
                et_name.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getIdCard())) {
                et_idcard.setText(bean.getIdCard());
            }
        }
    }

    /**
     * A failed prefill is ignored, and the user simply types the data by hand.
     */
    @Override
    public void getWxRealNameInfoFail(String errMsg) {

    }

    @Override
    public void authSuccess() {
        // The callback hears of success before the dialog is dismissed.
        if (mCallback != null) {
            mCallback.onSuccess();
        }
        dismiss();
    }

    @Override
    public void authFail(String errMsg) {
        // On failure the dialog stays open with its input intact, so the user can correct it and
        // submit again.
        if (mCallback != null) {
            mCallback.onFail(errMsg);
        }
    }


    @Override
    public void initView() {
        et_name = (EditText) findViewById(R.id.et_real_name_auth_name);
        et_idcard = (EditText) findViewById(R.id.et_real_name_auth_idcard);
        et_alipay_account = (EditText) findViewById(R.id.et_real_name_alipay_account);

        tv_ok = findViewById(R.id.tv_ok);
        // The dialog itself handles the click, and onClick sends it to checkCertifiedNow.
        tv_ok.setOnClickListener(this);

        tvTitle = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tv_tips);

        flAdContainer = findViewById(R.id.fl_ad_container);

        llAliAccount = findViewById(R.id.ll_ali_account);

        mtvBtnCountDown = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);

        // The type chooses the title, the tip text and whether the Alipay account row is visible.
        // Only the WeChat branch starts the prefill query.
        if (type == 1) {
            tvTitle.setText("完善微信认证信息");
            tvTips.setText("为了您的账号资产安全，请更新您的微信绑定信息");
            llAliAccount.setVisibility(View.GONE);

            //微信实名，去查询微信实名信息
            mPresenter.getWxRealNameInfo();
        } else if (type == 2) {
            tvTitle.setText("完善支付宝认证信息");
            tvTips.setText("为了您的账号资产安全，请更新您的支付宝绑定信息");
            llAliAccount.setVisibility(View.VISIBLE);
        }

        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                // At zero the OK button is enabled and its suffix is cleared. Otherwise the suffix
                // shows the count, for example timer 3 gives " ( 3 )". This branch does not
                // disable the button.
                if (timer <= 0) {
                    tv_ok.setEnabled(true);
                    tv_ok.setSuffixText("");

                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tv_ok.setSuffixText(" ( " + timer + " )");
                    mtvBtnCountDown.setContentText(timer + "");
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button leads to validation. Other ids do nothing.
        if (v.getId() == R.id.tv_ok) {
            checkCertifiedNow();
        }
    }

    /**
     * The caller hears the outcome of authentication here. onFail receives the presenter's error
     * message.
     */
    public interface OnAuthRealNameDialogCallback {
        void onSuccess();

        void onFail(String errMsg);
    }


}
