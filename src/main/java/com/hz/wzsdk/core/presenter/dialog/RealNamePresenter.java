/*
 * Submits identity-verification requests and a real-name lookup for an IRealNameView. Each public
 * method first builds a CommonObserver, then posts a Runnable to the TaskManager thread pool. That
 * Runnable assembles the request parameters and hands the CoreService call and the observer to
 * execute. Every observer adds its Disposable to mDisposableSet on subscribe. Each one routes both
 * transport failures and responses whose getError() is true to a single view failure callback, so
 * the view has one failure path per request.
 */
package com.hz.wzsdk.core.presenter.dialog;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.dialog.IRealNameView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter extends BasePresenter<IRealNameView> {

    /**
     * 用户实名认证
     * @param  idCard 身份证  name 姓名
     */
    public void realNameAuth(String idCard, String name){
        // A transport failure passes the raw message and a server-side error passes
        // response.getMsg(). Both end in authFail. Only a non-error response reaches authSuccess,
        // and no response data is read on that path.
        CommonObserver<ResultBean> liveObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.authFail(msg);
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if(response.getError()){
                    view.authFail(response.getMsg());
                }else{
                    view.authSuccess();
                }
            }
        };

        // The observer is created on the caller's thread before this Runnable is queued. The
        // Runnable then only needs to capture it together with the two arguments.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // idCard and name go into the map exactly as given, so null or empty values are
                // sent on without any check here.
                params.put("idCard",idCard);
                params.put("name",name);
                execute(getService(CoreService.class).certification(HttpParamsUtil.getHttpParams(params)),liveObserver);
            }
        });
    }

    /**
     * 微信实名认证
     * @param  idCard 身份证  name 姓名
     */
    public void wxRealNameAuth(String idCard, String name){
        // Same observer logic as realNameAuth. The two methods differ only in calling wxRealName
        // instead of certification.
        CommonObserver<ResultBean> liveObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.authFail(msg);
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if(response.getError()){
                    view.authFail(response.getMsg());
                }else{
                    view.authSuccess();
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("idCard",idCard);
                params.put("name",name);
                execute(getService(CoreService.class).wxRealName(HttpParamsUtil.getHttpParams(params)),liveObserver);
            }
        });
    }

    /**
     * 支付宝实名认证
     * @param  idCard 身份证  name 姓名  aliAccount 支付宝账号
     */
    public void alipayRealNameAuth(String idCard, String name, String aliAccount){
        // Outcome handling is identical to realNameAuth, including the shared authSuccess and
        // authFail callbacks.
        CommonObserver<ResultBean> liveObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.authFail(msg);
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if(response.getError()){
                    view.authFail(response.getMsg());
                }else{
                    view.authSuccess();
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("idCard",idCard);
                params.put("name",name);
                // The request goes to the same certification call as realNameAuth and differs from
                // it only by this extra aliAccount entry.
                params.put("aliAccount",aliAccount);
                execute(getService(CoreService.class).certification(HttpParamsUtil.getHttpParams(params)),liveObserver);
            }
        });
    }

    /**
     * 获取微信实名信息
     */
    public void getWxRealNameInfo(){
        // Unlike the auth observers, success here means decoding the body into a WxRealNameBean.
        // Otherwise getWxRealNameInfoFail receives the transport message or response.getMsg().
        CommonObserver<ResultBean> liveObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getWxRealNameInfoFail(msg);
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if(!response.getError()){
                    // Whatever getJavaBean returns, including null, is forwarded to the view as
                    // is. checkUser and logout, by contrast, test their decoded beans first.
                    WxRealNameBean wxRealNameBean = response.getJavaBean(WxRealNameBean.class);
                    view.getWxRealNameInfoSuccess(wxRealNameBean);
                }else{
                    view.getWxRealNameInfoFail(response.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // No map of its own is passed, so the only parameters sent are those the
                // no-argument getHttpParams supplies.
                execute(getService(CoreService.class).wxRealNameInfo(HttpParamsUtil.getHttpParams()),liveObserver);
            }
        });
    }
}
