/*
 * Loads the invite-share configuration, and a share configuration for a caller-chosen location,
 * for an IInviteShareView. Each method builds a CommonObserver, then runs its request on the
 * TaskManager thread pool through the inherited getService and execute, with parameters wrapped by
 * HttpParamsUtil.getHttpParams. Failures of either kind reach the view as a null argument to the
 * same method that receives success, so callers must treat null as no configuration. Every
 * observer registers its subscription in the inherited mDisposableSet.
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
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.invite.IInviteShareView;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InviteQrcodePresenter extends BasePresenter<IInviteShareView> {

    /**
     * 获取邀请活动配置
     */
    public void getInviteConfig() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    InviteShareConfigBean shareConfigBean = d.getJavaBean(InviteShareConfigBean.class);
                    // A response that parses to null is forwarded as null too, so the view cannot
                    // tell it apart from an error response or an onFail.
                    if (shareConfigBean != null) {
                        view.getInviteShareConfig(shareConfigBean);
                    } else {
                        view.getInviteShareConfig(null);
                    }
                } else {
                    view.getInviteShareConfig(null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInviteShareConfig(null);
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
                execute(hzwzService.getInviteShareConfig(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }

    public void getShareConfig(final String shareLoc) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    ShareConfigBean shareConfigBean = d.getJavaBean(ShareConfigBean.class);
                    view.getShareConfig(shareConfigBean);
                } else {
                    view.getShareConfig(null);
                    // Flagged errors are reported with the current domain plus the share-config
                    // path, the server's error code and message, and two fixed labels that stay
                    // the same whatever shareLoc was. An onFail is not reported.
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
                // The loc value is the caller's string, passed unchanged, so the caller decides
                // which share location is requested; InvitePresenter instead fixes it to the
                // Invitation entry.
                params.put("loc", shareLoc);
                Map<String, Object> httpParams = HttpParamsUtil.getHttpParams(params);
                CoreService coreService = getService(CoreService.class);
                execute(coreService.wzShare(httpParams), commonObserver);
            }
        });

    }

}
