/*
 * Drives the withdrawal page. A page load fetches the user info and the withdrawal config in
 * parallel and reports to the view only after both have answered. Separate calls fetch withdraw
 * details and submit a withdraw order. getWithdrawalPageData resets loadNums and advances
 * loadGeneration before it starts the two requests. Each callback captures the generation it
 * started under and drops its result once a newer load has begun. Each counted answer calls
 * checkPageDataLoaded, which hands both beans to the view on the second call or reports a page
 * error if either is missing.
 */
package com.hz.wzsdk.ui.presenter.assets;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.IView.assets.IJwWithdrawalView;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawRequestBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现页面逻辑
 */
public class JwWithdrawalPresenter extends BasePresenter<IJwWithdrawalView> {
    /**
     * Counts how many of the two page requests have finished in the current load;
     * getWithdrawalPageData resets it to 0.
     */
    private int loadNums = 0;

    /**
     * Identifies the current page load. Results that belong to an earlier load are ignored.
     */
    private int loadGeneration = 0;

    /**
     * Only overwritten with a non-null bean from a current-load response, so a value stored by an
     * earlier load stays when a response carries none; checkPageDataLoaded reads both.
     */
    private MineInfo mMineInfo;
    private WithdrawalConfigBean mWithdrawalConfigBean;

    /**
     * Called once per finished request of the current load. After a reset, the first call raises
     * loadNums to 1 and returns; the second raises it to 2 and reports, with data only when both
     * fields are non-null, otherwise through onWithdrawalPageError.
     */
    private void checkPageDataLoaded() {
        loadNums++;
        if (loadNums < 2) {
            return;
        }
        if (mMineInfo != null && mWithdrawalConfigBean != null) {
            view.onWithdrawalPageDataResult(mMineInfo, mWithdrawalConfigBean);
        } else {
            view.onWithdrawalPageError();
        }
    }

    /**
     * 获取提现配置
     */
    private void getWithdrawalConfig() {
        // Captures the load this request belongs to. Example: load 1 starts, the user reloads so
        // loadGeneration becomes 2, and load 1's late answer sees 1 != 2 and is dropped before
        // touching loadNums or the fields.
        final int generation = loadGeneration;
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request of the current load still counts as finished, so the page is
                // told about the error instead of waiting for a second answer.
                if (generation != loadGeneration) return;
                checkPageDataLoaded();
            }

            @Override
            public void onSubscribe(Disposable e) {
                super.onSubscribe(e);
                // Registers the subscription in mDisposableSet, the set shared by every request of
                // this presenter.
                mDisposableSet.add(e);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (generation != loadGeneration) return;
                // getError false marks a usable response; on a server error nothing is stored, and
                // the error is reported with the config endpoint path and the page labels.
                if (!result.getError()) {
                    WithdrawalConfigBean bean = result.getJavaBean(WithdrawalConfigBean.class);
                    if (bean != null) {
                        mWithdrawalConfigBean = bean;
                        // The config is also handed to TaskTurnWatchAdDialog's static setter,
                        // before the page itself receives it.
                        TaskTurnWatchAdDialog.setConfigBean(mWithdrawalConfigBean);
                    }
                } else {
                    //上报接口错误
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/wz/app/withdraw/cfg",
                            result.getErrCode(), result.getMsg(), "提现页面", "获取提现配置");
                }
                // Runs on both the success and the server-error path, so each current-load answer
                // advances the count once.
                checkPageDataLoaded();
            }
        };
        // The observer is created on the calling thread; the request itself is built and started
        // on TaskManager's thread pool.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("walletType", 2);//默认为2
                execute(getService(HzwzService.class).getWithdrawalConfig(
                        HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void obtainMineInfo() {
        // Same generation capture as in getWithdrawalConfig, so a stale user-info answer cannot
        // complete a newer load.
        final int generation = loadGeneration;
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (generation != loadGeneration) return;
                checkPageDataLoaded();
            }

            @Override
            public void onSubscribe(Disposable e) {
                super.onSubscribe(e);
                mDisposableSet.add(e);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (generation != loadGeneration) return;
                if (!result.getError()) {
                    MineInfo mineInfo = result.getJavaBean(MineInfo.class);
                    if (mineInfo != null) {
                        mMineInfo = mineInfo;
                        // Newly received user info is also broadcast through MineInfoDispatcher
                        // before checkPageDataLoaded hands it to the page.
                        MineInfoDispatcher.getInstance().dispatchMineInfo(mMineInfo);
                    }
                } else {
                    //上报接口错误
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", result.getErrCode(),
                            result.getMsg(), "提现页面", "获取用户信息");
                }
                // Counted on both success and server error, matching the config request so that
                // two answers always close a load.
                checkPageDataLoaded();
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }

    /**
     * 获取提现详情
     */
    public void applyWithdrawDetail(boolean needSaveUserInfo) {
        // Not part of the page-load counting: transport failures and server errors both reach
        // applyWithdrawDetailFail, with the observer's message or the server's message.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.applyWithdrawDetailFail(msg);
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
                    FissionApplyWithdrawBean bean = result.getJavaBean(FissionApplyWithdrawBean.class);
                    // needSaveUserInfo is not used here; it is handed back to the view unchanged
                    // together with the bean as returned by getJavaBean.
                    view.applyWithdrawDetail(bean, needSaveUserInfo);
                } else {
                    view.applyWithdrawDetailFail(result.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getMultiFissionWithdrawDetail(HttpParamsUtil.getHttpParams()), observer);
            }
        });
    }

    /**
     * 获取提现页面数据，包括提现金额和提现配置信息
     */
    public void getWithdrawalPageData() {
        // Both must happen before the two requests start, so their answers count from zero and any
        // answer from an earlier load fails the generation check.
        loadNums = 0;
        loadGeneration++;
        obtainMineInfo();
        getWithdrawalConfig();
    }

    /**
     * 创建提现订单
     */
    public void withdraw(FissionWithdrawRequestBean requestBean) {
        // Transport failures only show a toast with the message; server errors go to withdrawFail
        // with the error code and message.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onToast(msg);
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
                    FissionWithdrawResultBean bean = result.getJavaBean(FissionWithdrawResultBean.class);
                    // The withdraw type is read from requestBean again at response time and passed
                    // along with the result bean.
                    view.withdrawSuccess(requestBean.getWithdrawType(), bean);
                } else {
                    view.withdrawFail(result.getErrCode(), result.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The values are read from requestBean when the pool runs this task, not when
                // withdraw is called, and each getter's value is sent under its own key.
                HashMap<String, Object> params = new HashMap<>();
                params.put("availableWithdrawal", requestBean.getAvailableWithdrawal());
                params.put("bankAccount", requestBean.getBankAccount());
                params.put("bankAccountIdCard", requestBean.getBankAccountIdCard());
                params.put("bankAccountMobile", requestBean.getBankAccountMobile());
                params.put("bankAccountNumber", requestBean.getBankAccountNumber());
                params.put("withdrawType", requestBean.getWithdrawType());
                params.put("withdrawnAmount", requestBean.getWithdrawnAmount());
                params.put("name", requestBean.getName());
                params.put("identity", requestBean.getIdentity());
                params.put("mobile", requestBean.getMobile());
                params.put("alipayAccount", requestBean.getAlipayAccount());
                execute(getService(HzwzService.class).fissionWithdraw(HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }
}
