/*
 * Drives an IJwSchoolView: it loads the tab list, loads the lessons of one class, and reports that
 * a tutorial was studied. Each method first creates a CommonObserver, then queues a Runnable on
 * TaskManager's thread pool. That Runnable builds the request through HzwzService and passes it to
 * the presenter's execute along with the observer. Every subscription is added to mDisposableSet.
 * The first two methods forward results to paired view callbacks, while the study-time report
 * returns nothing to the view and shows failures only as a toast.
 */
package com.hz.wzsdk.ui.presenter.jwschool;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.jwschool.IJwSchoolView;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class JwSchoolPresenter extends BasePresenter<IJwSchoolView> {
    public void getSchoolTab(){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.OnSchoolTabFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response with getError() set goes to OnSchoolTabFail with the server message,
                // the same callback used for a transport failure.
                if(!resultBean.getError()){
                    JwSchoolTabBean juwaTabData = resultBean.getJavaBean(JwSchoolTabBean.class);
                   // The parsed tab bean is handed to the view without a null check.
                   view.OnSchoolTab(juwaTabData);
                }else{
                    view.OnSchoolTabFail(resultBean.getMsg());
                }
            }

        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Uses the no-argument getHttpParams, so no request-specific fields are added.
                execute(getService(HzwzService.class).getSchoolTab(
                        HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }

    /**
     * classType is sent under the key "classId", so getSchoolLesson(3) sends classId=3.
     */
    public void getSchoolLesson(int classType){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.OnSchoolLessonDataFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if(!resultBean.getError()){
                    JwSchoolLessonBean juwaLessonData = resultBean.getJavaBean(JwSchoolLessonBean.class);
                    // The lesson bean is likewise passed on without a null check.
                    view.OnSchoolLessonData(juwaLessonData);
                }else{
                    view.OnSchoolLessonDataFail(resultBean.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map = new HashMap<>();
                map.put("classId",classType);
                execute(
                        getService(HzwzService.class).getSchoolLesson(
                        HttpParamsUtil.getHttpParams(map)),commonObserver);
            }
        });
    }

    /**
     * Reports a tutorial under the "tutorialId" parameter. The response body is ignored on success
     * and a failure only shows a toast, so the caller gets no signal either way.
     */
    public void recordStudyTimes(int tutorialId){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                // Nothing is read from resultBean, so an answer with getError() set is accepted
                // without any message.
                super.onSuccess(resultBean);

            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map = new HashMap<>();
                map.put("tutorialId",tutorialId);
                execute(
                        getService(HzwzService.class).getStudyTimes(
                                HttpParamsUtil.getHttpParams(map)),commonObserver);
            }
        });
    }
}
