/*
 * Fetches the withdrawal config for a caller-given withdraw type and wallet type and passes it to
 * the view. The observer is created on the calling thread, the request is built on TaskManager's
 * thread pool with both types as params, and the subscription goes into mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.assets;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalMainView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现逻辑
 */
public class WithdrawalMainPresenter extends BasePresenter<IWithdrawalMainView> {
    /**
     * 获取提现配置
     *
     * @param withdrawType 提现类型
     * @param walletType 钱包类型
     */
    public void getWithdrawalConfig(int withdrawType, int walletType) {
        // No page-load counting here: a response with getError false goes to
        // onWithdrawalCfgResult, while a transport failure or server error goes to
        // onWithdrawalCfgFailed with the matching message.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onWithdrawalCfgFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable e) {
                super.onSubscribe(e);
                mDisposableSet.add(e);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    WithdrawalConfigBean bean = result.getJavaBean(WithdrawalConfigBean.class);
                    view.onWithdrawalCfgResult(bean);
                } else {
                    view.onWithdrawalCfgFailed(result.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // Both arguments are sent unchanged, so unlike the page-load presenter that fixes
                // walletType, the caller chooses the wallet.
                params.put("walletType", walletType);
                params.put("withdrawType", withdrawType);
                execute(getService(HzwzService.class).getWithdrawalConfig(HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }
}
