/*
 * Shows an anti-fraud notice whose title comes from the server. After the first successful load,
 * the data is cached in the static fraudBean and reused by later instances. getData either reuses
 * the cache or requests antiFraudCfg inside a TaskManager task. On success it calls updateUi,
 * which writes the title only when the bean has a title and a non-empty content list. The only
 * control is a confirm button that dismisses. The overrides return false for banner, interval and
 * close.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.AntiFraudBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

public class FraudTipsDialog extends AdDialog {

    private Activity activity;
    /**
     * Static, so all instances share it. It is set on a successful response and cleared on failure
     * or an error flag, so the next dialog retries the request.
     */
    private static AntiFraudBean fraudBean;
    private MultipleTextView mMtvTitle;
    private RecyclerView mRvList;
    private TextView tvConfirm;

    public FraudTipsDialog(Activity context) {
        super(context,3000L);
        this.activity = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85d);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fraud_tips;
    }

    @Override
    public void initListener() {
        // Confirm is the only way out, since back and outside taps are disabled in the
        // constructor.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        mMtvTitle = findViewById(R.id.mtv_title);
        // getData runs before tvConfirm is bound; that is fine because updateUi touches only
        // mMtvTitle, which is already assigned.
        getData();
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    private void getData(){
        if(fraudBean==null){
            CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    // Clearing the cache on failure makes the next FraudTipsDialog fetch again
                    // instead of staying empty.
                    fraudBean = null;
                    ToastUtils.toast(message);
                }

                @Override
                public void onSuccess(ResultBean value) {
                    super.onSuccess(value);
                    // An error flag of false means success: the payload is parsed into
                    // AntiFraudBean and shown. Otherwise the server message is toasted.
                    if(!value.getError()){
                        fraudBean = value.getJavaBean(AntiFraudBean.class);
                        updateUi();
                    }else{
                        fraudBean = null;
                        ToastUtils.toast(value.getMsg());
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }
            };
            // The HTTP request is started from a TaskManager task rather than directly in
            // initView.
            TaskManager.getInstance().executeSingleTask(new Runnable() {
                @Override
                public void run() {
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                            .antiFraudCfg(HttpParamsUtil.getHttpParams(null)),commonObserver);
                }
            });
        }else{
            updateUi();
        }
    }

    private void updateUi(){
        // Any missing piece leaves the layout's default title. For example, a bean with a title
        // but zero contents changes nothing.
        if(fraudBean==null||TextUtils.isEmpty(fraudBean.getTitle())||
                fraudBean.getContents()==null||fraudBean.getContents().size()<=0)return;
        mMtvTitle.setContentText(fraudBean.getTitle());
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }
}
