/*
 * Binds a user's identity and payout account details for withdrawal and reads the bound details
 * back, reporting to an IJwUserinfoView. Both methods build their parameters inside a TaskManager
 * pool task. They send them through HzwzService with a CommonObserver, whose subscription joins
 * the inherited mDisposableSet. A transport failure only shows a toast with the error text and
 * does not call the view. Server-side outcomes go to the view's success or failure callbacks.
 */
package com.hz.wzsdk.ui.presenter.assets;

import android.text.TextUtils;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.BindUserInfoBean;
import com.hz.wzsdk.ui.IView.assets.IJwUserinfoView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class JwUserInfoPresenter extends BasePresenter<IJwUserinfoView> {

    /**
     * 绑定用户信息
     *
     * @param account 为空时不上传
     */
    public void getInfoAuthBind(int withdrawType, String name, String idCard, String phone, String account,
            String walletType) {

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // The view gets no callback on this path; the toast is the only report of the
                // failure.
                ToastUtils.toast(errMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // Error code "201" counts as a failure even when the error flag is false.
                    // Example: error false with code "200" calls OnBindUser with the message.
                    // Error false with code "201" calls OnBindUserFail with the message and "201".
                    if(!TextUtils.equals(resultBean.getErrCode(),"201")){
                        view.OnBindUser(resultBean.getMsg());
                    }else{
                        view.OnBindUserFail(resultBean.getMsg(),resultBean.getErrCode());
                    }
                }else{
                    // Passes the server's error code along with the message, so the view gets the
                    // same arguments as in the "201" case.
                    view.OnBindUserFail(resultBean.getMsg(),resultBean.getErrCode());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("withdrawType", withdrawType);
                params.put("name", name);
                params.put("idCard", idCard);
                params.put("phone", phone);
                // walletType is sent as the caller's String, while withdrawType goes in as an int.
                params.put("walletType", walletType);
                // TextUtils.isEmpty is true for both null and "", so in either case the account
                // key is left out of the request rather than sent empty.
                if(!TextUtils.isEmpty(account)){
                    params.put("account", account);
                }
                execute(getService(HzwzService.class).getInfoAuthBind(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

    /**
     * 获取绑定用户信息
     */
    public void getInfoAuthDetail(int withdrawType) {

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ToastUtils.toast(errMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    BindUserInfoBean infoBean = resultBean.getJavaBean(BindUserInfoBean.class);
                    // A successful response whose body does not produce a BindUserInfoBean is
                    // reported through OnBindUserInfoFail, with the server's message and code.
                    if (infoBean != null) {
                        view.OnBindUserInfo(infoBean);
                    } else {
                        view.OnBindUserInfoFail(resultBean.getMsg(),resultBean.getErrCode());
                    }
                }else{
                    view.OnBindUserInfoFail(resultBean.getMsg(),resultBean.getErrCode());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The only request field is withdrawType, so the bound details returned depend on
                // which withdrawal type the caller asks about.
                params.put("withdrawType", withdrawType);
                execute(getService(HzwzService.class).getInfoAuthDetail(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }
}
