/*
 * Fetches one page of invite-reward records for an IInviteRewardView and reduces every outcome to
 * a single callback. getInvitePriceDetails runs entirely on the TaskManager thread pool, creating
 * its CommonObserver inside the Runnable. It sends pageSize and pageNum through
 * HttpParamsUtil.getHttpParams to HzwzService.getInvitePriceDetails via the inherited execute.
 */
package com.hz.wzsdk.ui.presenter.invite;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.invite.IInviteRewardView;
import com.hz.wzsdk.ui.entity.invite.InviteRecordPriceListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InviteRewardPresenter extends BasePresenter<IInviteRewardView> {

    /**
     * The argument order is pageSize before pageNum, the reverse of the paging methods in the
     * other presenters, so call sites must pass them in that order.
     */
    public void getInvitePriceDetails(final int pageSize, final int pageNum) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                Map<String, Object> httpParams = HttpParamsUtil.getHttpParams(params);
                execute(getService(HzwzService.class).getInvitePriceDetails(httpParams), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.getInviteRewardDetails(null, true);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            InviteRecordPriceListBean result = resultBean.getJavaBean(InviteRecordPriceListBean.class);
                            // The boolean marks an empty or failed page. Only a parsed bean with a
                            // non-null, non-empty list yields (result, false). A list of size 0, a
                            // null bean, a flagged error and onFail all yield (null, true), so the
                            // view cannot tell an empty page from a failure.
                            if (result != null && result.getList() != null && result.getList().size() > 0) {
                                view.getInviteRewardDetails(result, false);
                            } else {
                                view.getInviteRewardDetails(null, true);
                            }
                        } else {
                            view.getInviteRewardDetails(null, true);
                        }

                    }
                });
            }
        });
    }
}
