/*
 * Requests the invite-income figures shown to an IInviteIncomeView: an overall income summary, a
 * per-day statistic page and a detail page. All three methods follow the same sequence: a
 * CommonObserver is created on the calling thread, then a Runnable on the TaskManager pool builds
 * parameters, wraps them with HttpParamsUtil.getHttpParams and passes the HzwzService call to the
 * inherited execute. An unflagged ResultBean is converted to the method's own bean type and sent
 * to a dedicated view method. Every failure, whether flagged or reported through onFail, goes to
 * the shared multiFissionFail, so that callback alone does not show which request failed.
 */
package com.hz.wzsdk.ui.presenter.invite;

import android.text.TextUtils;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.invite.IInviteIncomeView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InviteIncomePresenter extends BasePresenter<IInviteIncomeView> {

    /**
     * 获取我的收益
     */
    public void getIncome() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                // A response that arrives with its error flag set is treated like a failure, and
                // the server's message is passed to multiFissionFail.
                if (!d.getError()) {
                    MultiFissionIncomeBean incomeBean = d.getJavaBean(MultiFissionIncomeBean.class);
                    view.multiFissionMyIncome(incomeBean);
                }else {
                    view.multiFissionFail(d.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Subscriptions from all three requests accumulate in the same inherited
                // mDisposableSet.
                mDisposableSet.add(d);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HzwzService hzwzService = getService(HzwzService.class);
                // No method-specific parameters are supplied, so the summary request sends only
                // what HttpParamsUtil.getHttpParams produces from null.
                execute(hzwzService.getMultiFissionMyIncome(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }

    /**
     * 获取我的收益 每日统计
     */
    public void getIncomeDayStat(final String timeStart, final String timeEnd, final int pageNum, final int pageSize) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    MultiFissionIncomeDayStatBean statBean = d.getJavaBean(MultiFissionIncomeDayStatBean.class);
                    view.multiFissionMyIncomeDayStat(statBean);
                } else {
                    view.multiFissionFail(d.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionFail(msg);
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
                // The date bounds are forwarded as strings in whatever format the caller supplies.
                // Null values are still put into the map, since HashMap accepts them. The paging
                // values are boxed and sent as Integers.
                Map<String, Object> params = new HashMap<>();
                params.put("timeStart", timeStart);
                params.put("timeEnd", timeEnd);
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                Map<String, Object> httpParams = HttpParamsUtil.getHttpParams(params);
                HzwzService hzwzService = getService(HzwzService.class);
                execute(hzwzService.getMultiFissionMyIncomeDayStat(httpParams), commonObserver);
            }
        });
    }


    /**
     * 获取我的收益 收益详情
     */
    public void getIncomeDetail(final String timeStart, final String timeEnd, final String withdrawMemberId, final int pageNum, final int pageSize, final int inviteType) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    MultiFissionIncomeDetailNewBean detailBean = d.getJavaBean(MultiFissionIncomeDetailNewBean.class);
                    view.multiFissionMyIncomeDetail(detailBean);
                } else {
                    view.multiFissionFail(d.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionFail(msg);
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
                params.put("timeStart", timeStart);
                params.put("timeEnd", timeEnd);
                // withdrawMemberId is optional, and TextUtils.isEmpty treats both null and "" as
                // empty. The key is added only for a non-empty value such as "1001"; otherwise it
                // is absent from the request entirely.
                if (!TextUtils.isEmpty(withdrawMemberId)) {
                    params.put("withdrawMemberId", withdrawMemberId);
                }
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                // inviteType is always sent, including 0, because a primitive int has no empty
                // state to skip.
                params.put("inviteType", inviteType);
                Map<String, Object> httpParams = HttpParamsUtil.getHttpParams(params);
                HzwzService hzwzService = getService(HzwzService.class);
                execute(hzwzService.getMultiFissionMyIncomeDetail(httpParams), commonObserver);
            }
        });
    }

}
