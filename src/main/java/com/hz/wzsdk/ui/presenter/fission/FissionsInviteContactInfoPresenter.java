/*
 * Loads one member's contact details for the invite-progress contacts screen. A thread-pool task
 * puts queryMemberId into the parameter map and runs getMultiFissionContact through execute. The
 * observer saves its Disposable in mDisposableSet. When getError() is false, the body is parsed
 * into MultiFissionContactBean and handed to multiFissionContact. An error flag or a failed call
 * reaches multiFissionContactFail with a message.
 */
package com.hz.wzsdk.ui.presenter.fission;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteContactView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 裂变邀请 -- 邀请进度的 我的联系人 界面
 */
public class FissionsInviteContactInfoPresenter extends BasePresenter<IFissionsInviteContactView> {

    /**
     * 获取我的联系人信息
     */
    public void getMultiFissionContact(String queryMemberId) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionContactFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // No null check is made here, so the view receives whatever getJavaBean
                    // returns.
                    MultiFissionContactBean multiFissionCashBean =
                            resultBean.getJavaBean(MultiFissionContactBean.class);
                    view.multiFissionContact(multiFissionCashBean);
                } else {
                    view.multiFissionContactFail(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> param = new HashMap<>();
                // queryMemberId goes into the map unchanged, with no check for null or empty
                // values.
                param.put("queryMemberId", queryMemberId);
                execute(getService(HzwzService.class)
                        .getMultiFissionContact(HttpParamsUtil.getHttpParams(param)), observer);
            }
        });
    }
}
