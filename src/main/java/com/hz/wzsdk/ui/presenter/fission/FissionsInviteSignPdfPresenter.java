/*
 * Fetches the sign PDF reference for the fission invite screen. getSignPdf builds a CommonObserver
 * that routes the server result to the IFissionsSignPdf view, then submits a runnable to the
 * TaskManager thread pool, where execute subscribes that observer to the HzwzService request built
 * from the common HTTP parameters alone.
 */
package com.hz.wzsdk.ui.presenter.fission;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsSignPdf;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

public class FissionsInviteSignPdfPresenter extends BasePresenter<IFissionsSignPdf> {

    public void getSignPdf(){

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.pdfPreviewFail(msg);
            }
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // A getError of false means success, and the message string itself is handed to
                // pdfPreview as the preview payload rather than parsed into a bean.
                if (!bean.getError()){
                    view.pdfPreview(bean.getMsg());
                }else {
                    view.pdfPreviewFail(bean.getMsg());
                }
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getSignPdf(HttpParamsUtil.getHttpParams()),commonObserver);
            }
        });
    }
}
