/*
 * Collects a name and an ID card number and submits them for real-name verification through
 * RealNamePresenter, which reports back through the IRealNameView methods. The input is checked
 * locally first: empty fields are ignored silently, while malformed ones show a toast. A
 * verification result or the close button ends the dialog, after the matching
 * OnAuthRealNameDialogCallback method has been called.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.IDCardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;
import com.hz.wzsdk.core.iview.dialog.IRealNameView;
import com.hz.wzsdk.core.presenter.dialog.RealNamePresenter;

/**
 * 实名认证
 */
public class AuthRealNameDialog extends AdDialog implements IRealNameView, View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {
    private TextView btn_close;
    private OnAuthRealNameDialogCallback mCallback;
    private TextView et_name, et_idcard;
    private TextView tv_start;

    @InjectPresenter
    private RealNamePresenter mPresenter;

    public AuthRealNameDialog(Activity activity, OnAuthRealNameDialogCallback callback) {
        super(activity, 3000);
        this.mCallback = callback;
        setCanceledOnTouchOutside(false);
        // Back and outside taps cannot close the dialog, so the close button is the only user
        // exit.
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_real_name_auth;
    }

    @Override
    public void initView() {
        btn_close = (TextView) findViewById(R.id.btn_real_name_auth_close);
        et_name = (TextView) findViewById(R.id.et_real_name_auth_name);
        et_idcard = (TextView) findViewById(R.id.et_real_name_auth_idcard);
        tv_start = (TextView) findViewById(R.id.tv_real_name_auth_start);
        tv_start.setOnClickListener(this);
        btn_close.setOnClickListener(this);

        // Clears the hint while the field has focus and restores it once focus leaves.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_name.setHint("");
                } else {
                    et_name.setHint("请输入姓名");
                }
            }
        });
        et_idcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_idcard.setHint("");
                } else {
                    et_idcard.setHint("请输入身份证");
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves the key event unhandled.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Close reports onClose before dismissing, and the dialog is dismissed even with a null
        // callback.
        if (v.getId() == R.id.btn_real_name_auth_close) {
            if (null != mCallback) {
                mCallback.onClose();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_real_name_auth_start) {
            checkCertifiedNow();
        }
    }

    @Override
    public void show() {
        super.show();
        Log.e("pgaipc666", "实名认证弹框--->show()");
    }

    /**
     * 立即认证
     */
    private void checkCertifiedNow() {
        String idcard = et_idcard.getText().toString();
        String name = et_name.getText().toString();

        // Empty fields return without any message, so tapping start with a blank field does
        // nothing visible.
        if (TextUtils.isEmpty(idcard)) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        // The ID number is checked before the name, so when both are wrong only the ID error toast
        // appears.
        if (!IDCardUtils.validateCard(idcard)) {
            ToastUtils.toast("身份证信息输入错误，请检查");
            return;
        }

        if (!IDCardUtils.verifyName(name)) {
            ToastUtils.toast("姓名输入错误，请检查");
            return;
        }
        // The result arrives later through authSuccess or authFail.
        mPresenter.realNameAuth(idcard, name);
    }

    @Override
    public void authSuccess() {
        if (null != mCallback) {
            mCallback.onSuccess();
        }
        // Both results dismiss the dialog after the callback, so retrying after a failure needs a
        // new dialog.
        dismiss();
    }

    @Override
    public void authFail(String msg) {
        if (null != mCallback) {
            mCallback.onFail(msg);
        }
        dismiss();
    }

    /**
     * The WeChat real-name lookup results from IRealNameView are not handled here.
     */
    @Override
    public void getWxRealNameInfoSuccess(WxRealNameBean realNameBean) {

    }

    @Override
    public void getWxRealNameInfoFail(String msg) {

    }

    public interface OnAuthRealNameDialogCallback {
        void onClose();

        void onSuccess();

        void onFail(String msg);
    }
}
