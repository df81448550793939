/*
 * Supplies an IInviteView with the invite-activity configuration, the share configuration for the
 * invitation location and the user's withdrawal wallet. Each method prepares a CommonObserver,
 * then runs its request on the TaskManager thread pool through the inherited getService and
 * execute, with parameters wrapped by HttpParamsUtil.getHttpParams. The two configuration methods
 * signal any failure by passing null to the same view method that receives success, so the view
 * has to check for null. The wallet method has a separate failure callback that carries the
 * message. The three requests share no state beyond the inherited mDisposableSet, so they can be
 * called in any order.
 */
package com.hz.wzsdk.ui.presenter.invite;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.invite.IInviteView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InvitePresenter extends BasePresenter<IInviteView> {

    /**
     * 获取邀请活动配置
     */
    public void getInviteConfig() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    InviteConfigBean inviteConfigBean = d.getJavaBean(InviteConfigBean.class);
                    // A null bean from getJavaBean and an error response both end in
                    // getInviteConfig(null), so null is the single signal that no configuration is
                    // available.
                    if (inviteConfigBean != null) {
                        view.getInviteConfig(inviteConfigBean);
                    } else {
                        view.getInviteConfig(null);
                    }
                } else {
                    view.getInviteConfig(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInviteConfig(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HzwzService hzwzService = getService(HzwzService.class);
                execute(hzwzService.getInviteActConfig(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }

    public void getShareConfig() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    ShareConfigBean shareConfigBean = d.getJavaBean(ShareConfigBean.class);
                    view.getShareConfig(shareConfigBean);
                } else {
                    view.getShareConfig(null);
                    // Only flagged business errors are reported. The report carries the current
                    // domain plus the share-config path, the server's error code and message, and
                    // two fixed labels; the onFail path below reports nothing.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/wz/app/share/cfg", d.getErrCode(), d.getMsg(), "邀请页面底部", "分享配置");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getShareConfig(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("shareAppId", HZParameter.getAppId());
                // The location is fixed to the Invitation entry of ShareLoc and sent as its
                // indexOf value, while shareAppId is taken from HZParameter.getAppId.
                params.put("loc", ShareLoc.Invitation.indexOf());
                Map<String, Object> httpParams = HttpParamsUtil.getHttpParams(params);
                CoreService coreService = getService(CoreService.class);
                execute(coreService.wzShare(httpParams), commonObserver);
            }
        });

    }

    /**
     * 获取我的钱包
     */
    public void getWithdrawMyWallet() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    MultiFissionMyMoneyBean moneyBean = d.getJavaBean(MultiFissionMyMoneyBean.class);
                    // The wallet bean is passed on exactly as getJavaBean returns it, with no null
                    // check.
                    view.multiFissionMyMoney(moneyBean);
                } else {
                    view.multiFissionMyMoneyFail(d.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionMyMoneyFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HzwzService hzwzService = getService(HzwzService.class);
                execute(hzwzService.getMultiFissionWithdrawMyWallet(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }

}
