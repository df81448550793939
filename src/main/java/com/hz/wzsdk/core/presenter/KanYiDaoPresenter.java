/*
 * Requests the KanYiDao configuration on TaskManager's thread pool and reports back to
 * IKanYiDaoView. A non-error response's bean goes to kanYiDaoSuccess, while a server error flag or
 * a transport failure both go to kanYiDaoFailed with a message.
 */
package com.hz.wzsdk.core.presenter;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.KanYiDaoBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.IKanYiDaoView;

import io.reactivex.disposables.Disposable;

public class KanYiDaoPresenter extends BasePresenter<IKanYiDaoView> {

    public void kanYiDaoCfg() {
        CommonObserver mObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    KanYiDaoBean javaBean = response.getJavaBean(KanYiDaoBean.class);
                    view.kanYiDaoSuccess(javaBean);
                } else {
                    // Server-side errors reuse the failure callback with the response's own
                    // message, so the view receives them the same way as network failures.
                    view.kanYiDaoFailed(response.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.kanYiDaoFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription is added to the presenter's shared disposable set from
                // BasePresenter.
                mDisposableSet.add(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).kanYiDaoCfg(HttpParamsUtil.getHttpParams(null)), mObserver);
            }
        });
    }
}
