/*
 * Withdrawal page logic. A page load fetches user info and the withdrawal config for a given
 * withdraw type and wallet type in parallel and reports to the view only after both have answered.
 * loadNums and loadGeneration tie the two answers of a load together: getWithdrawalPageData resets
 * one and advances the other, and each request captures the generation and ignores its result once
 * a newer load starts. withdrawal submits a withdraw request, and checkWithdrawalGradeIsFunc is a
 * local check on a config entry. The stored beans persist from one load to the next.
 */
package com.hz.wzsdk.ui.presenter.assets;

import android.text.TextUtils;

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
import com.hz.wzsdk.core.entity.assets.WithdrawalResultBean;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现逻辑
 */
public class WithdrawalPresenter extends BasePresenter<IWithdrawalView> {

    /**
     * Set only from non-null beans in current-load responses and read by checkPageDataLoaded.
     */
    private WithdrawalConfigBean mWithdrawalConfigBean;
    private MineInfo mMineInfo;

    /**
     * Answers counted in the current load; reaching 2 means both requests have finished.
     */
    private int loadNums = 0;

    /**
     * Advanced once per page load; a callback whose captured value differs belongs to an older
     * load and is ignored.
     */
    private int loadGeneration = 0;

    /**
     * On the second counted call of a load it reports. Example: the config succeeds, the user info
     * request fails and no earlier user info is stored, so the second call finds mMineInfo null
     * and reports onWithdrawalPageError.
     */
    private void checkPageDataLoaded(){
        loadNums ++;
        if(loadNums < 2){
            return;
        }
        if (mMineInfo != null && mWithdrawalConfigBean != null){
            view.onWithdrawalPageDataResult(mMineInfo,mWithdrawalConfigBean);
        }else {
            view.onWithdrawalPageError();
        }
    }

    /**
     * 获取提现配置
     * @param withdrawType 提现类型
     * @param walletType 钱包类型
     */
    private void getWithdrawalConfig(int withdrawType,int walletType) {
        // Captures the current load; compared in both onFail and onSuccess before anything is
        // counted or stored.
        final int generation = loadGeneration;
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request of the current load still counts, so the page is told about the
                // failure instead of waiting for a second answer.
                if (generation == loadGeneration) {
                    checkPageDataLoaded();
                }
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
                    WithdrawalConfigBean bean = result.getJavaBean(WithdrawalConfigBean.class);
                    if (bean != null) {
                        mWithdrawalConfigBean = bean;
                        // The config is also passed to TaskTurnWatchAdDialog's static setter,
                        // ahead of the page callback.
                        TaskTurnWatchAdDialog.setConfigBean(mWithdrawalConfigBean);
                    }
                } else {
                    //上报接口错误
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/wz/app/withdraw/cfg",
                            result.getErrCode(), result.getMsg(), "提现页面", "获取提现配置");
                }
                // This is reached on every success path of the current load, so its count advances.
                checkPageDataLoaded();
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("walletType", walletType);
                params.put("withdrawType", withdrawType);
                execute(getService(HzwzService.class).getWithdrawalConfig(
                        HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void obtainMineInfo() {
        // Same generation capture as the config request, so a stale user-info answer cannot
        // complete a newer load.
        final int generation = loadGeneration;
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (generation == loadGeneration) {
                    checkPageDataLoaded();
                }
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
                    if (mineInfo != null){
                        mMineInfo = mineInfo;
                        // New user info is broadcast through MineInfoDispatcher as well as kept
                        // for the page.
                        MineInfoDispatcher.getInstance().dispatchMineInfo(mMineInfo);
                    }
                } else {
                    //上报接口错误
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", result.getErrCode(),
                            result.getMsg(),"提现页面","获取用户信息");
                }
                checkPageDataLoaded();
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // A null param map means only the common HTTP params are sent.
                execute(getService(HzwzService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }

    /**
     * 获取提现页面数据，包括提现金额和提现配置信息
     * @param withdrawType  提现类型
     * @param walletType    钱包类型
     */
    public void getWithdrawalPageData(int withdrawType, int walletType){
        // The counter must be reset and the generation advanced before the two requests start,
        // so a late result from a previous load is not counted.
        loadNums = 0;
        loadGeneration++;
        obtainMineInfo();
        getWithdrawalConfig(withdrawType,walletType);
    }
    
    /**
     * 提现申请
     *
     * @param id            提现配置档位id
     * @param schemeId      提现方案ID
     * @param withdrawStyle 提现方式
     * @param walletType    钱包类型
     */
    public void withdrawal(int id, int schemeId, int withdrawStyle,int walletType) {
        // Transport failures only trigger a toast; every server answer ends in onWithdrawalResult
        // with a success flag.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // No message is passed and onWithdrawalResult is not called on this path.
                view.onToast();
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
                    WithdrawalResultBean withdrawResult = result.getJavaBean(WithdrawalResultBean.class);
                    // Success needs both getError false and a non-null bean; isNeedCheck equal to
                    // 1 becomes true, and any other value false.
                    if (withdrawResult != null) {
                        view.onWithdrawalResult(true, withdrawResult.getIsNeedCheck() == 1,
                                withdrawResult.getShowAmount(), withdrawResult.getFee(), withdrawResult.getFeeRate(), withdrawResult.getOpenlink());
                        return;
                    }
                }
                // Reached on a server error or a missing bean. The server message and error code
                // go where a success passes the show amount and fee, followed by 0.0 and an empty
                // link.
                view.onWithdrawalResult(false, false, result.getMsg(), result.getErrCode(), 0.0, "");
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // id is sent as withdrawId; the other three values keep their own names.
                params.put("withdrawId", id);
                params.put("schemeId", schemeId);
                params.put("withdrawStyle", withdrawStyle);
                params.put("walletType", walletType);
                execute(getService(HzwzService.class).withdrawal(HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }

    /**
     * 判断提现档位是否是功能
     */
    public boolean checkWithdrawalGradeIsFunc(WithdrawalConfigBean.WithdrawalModeBean modeBean){
        // TextUtils.isEmpty treats both null and empty as empty, so the grade counts as a function
        // only when funcOpt has at least one character; modeBean itself must be non-null.
        if (TextUtils.isEmpty(modeBean.getFuncOpt())){
            return false;
        }
        return true;
    }

}
