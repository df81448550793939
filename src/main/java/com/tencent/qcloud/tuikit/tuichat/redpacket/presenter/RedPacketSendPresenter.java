/*
 * Loads the red-packet settings and sends a red packet, reporting each outcome to the attached
 * IRedPacketSendView. Both methods build a CommonObserver and then hand request building and the
 * CoreService call to a pool task through execute. The observer adds its Disposable to
 * mDisposableSet. When getError is false it parses the data into RedPacketCfgBean or
 * CustomRedPacketMessage; otherwise it forwards getMsg, and onFail forwards the code string.
 * Nothing orders the two calls, so a caller that needs the settings before sending must wait for
 * redPacketCfgSuccess itself.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.presenter;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomRedPacketMessage;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketCfgBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketSendBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.iview.IRedPacketSendView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

//发红包
public class RedPacketSendPresenter extends BasePresenter<IRedPacketSendView> {
    //红包配置
    public void redPacketCfg() {
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String code) {
                super.onFail(code);
                // Like every view call here, view is used without a null check, so a view must be
                // attached when the response arrives.
                view.redPacketCfgFailed(code);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    RedPacketCfgBean redPacketCfgBean = resultBean.getJavaBean(RedPacketCfgBean.class);
                    view.redPacketCfgSuccess(redPacketCfgBean);
                } else {
                    view.redPacketCfgFailed(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Passes null to getHttpParams, so the settings request carries no parameters of
                // this class's own.
                execute(getService(CoreService.class).redPacketCfg(HttpParamsUtil.getHttpParams(null)), resultBeanCommonObserver);
            }
        });
    }

    //发红包
    public void redPacketSend(RedPacketSendBean redPacketSendBean) {
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String code) {
                super.onFail(code);
                view.redPacketSendFailed(code);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // The send result is parsed straight into CustomRedPacketMessage rather than
                    // into a bean from this package.
                    CustomRedPacketMessage customRedPacketMessage = resultBean.getJavaBean(CustomRedPacketMessage.class);
                    view.redPacketSendSuccess(customRedPacketMessage);
                } else {
                    view.redPacketSendFailed(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The bean is read here on the pool thread, not at the moment redPacketSend was
                // called.
                Map<String, Object> params = new HashMap<>();
                // Counts and amounts are added only when above zero. For example, redPacketNum 5,
                // redPacketAmount 10.0 and singleAmount 0 give a map with redPacketNum 5 and
                // redPacketAmount 10.0 but no singleAmount key; negative values are dropped the
                // same way.
                if (redPacketSendBean.getRedPacketNum() > 0) {
                    params.put("redPacketNum", redPacketSendBean.getRedPacketNum());
                }
                if (redPacketSendBean.getRedPacketAmount() > 0) {
                    params.put("redPacketAmount", redPacketSendBean.getRedPacketAmount());
                }
                if (redPacketSendBean.getSingleAmount() > 0) {
                    params.put("singleAmount", redPacketSendBean.getSingleAmount());
                }
                // These four keys are always added, even when chatType or redPacketType is null or
                // walletType is 0.
                params.put("chatRedPacketType", redPacketSendBean.getChatRedPacketType());
                params.put("chatType", redPacketSendBean.getChatType());
                params.put("redPacketType", redPacketSendBean.getRedPacketType());
                params.put("walletType", redPacketSendBean.getWalletType());
                execute(getService(CoreService.class).redPacketSend(HttpParamsUtil.getHttpParams(params)), resultBeanCommonObserver);
            }
        });
    }

}
