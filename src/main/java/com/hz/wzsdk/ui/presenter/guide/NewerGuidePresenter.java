/*
 * Fetches newcomer-guide data from the server and hands it to an INewerGuideView. getGuideData
 * builds a CommonObserver on the calling thread, then submits a task to the TaskManager thread
 * pool that obtains HzwzService and runs the getGuideReward request through the inherited execute.
 * A ResultBean without its error flag is converted to NewerGuideBean for OnGuideShow, while a
 * flagged result or an onFail both reach OnGuideShowFailed with a message.
 */
package com.hz.wzsdk.ui.presenter.guide;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.guide.INewerGuideView;
import com.hz.wzsdk.ui.entity.guide.NewerGuideBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

public class NewerGuidePresenter extends BasePresenter<INewerGuideView> {

    /**
     * 获取新手引导数据
     */
    public void getGuideData() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean d) {
                super.onSuccess(d);
                if (!d.getError()) {
                    NewerGuideBean guideBean = d.getJavaBean(NewerGuideBean.class);
                    view.OnGuideShow(guideBean);
                } else {
                    String msg = d.getMsg();
                    view.OnGuideShowFailed(msg);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.OnGuideShowFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription is kept in the inherited mDisposableSet, so the presenter
                // holds a handle to every in-flight guide request.
                mDisposableSet.add(d);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HzwzService hzwzService = getService(HzwzService.class);
                execute(hzwzService.getGuideReward(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }


}
