/*
 * Sends seven requests that carry only the common parameters from HttpParamsUtil.getHttpParams().
 * Every method follows one pattern: it builds a CommonObserver on the calling thread that stores
 * its Disposable in the inherited mDisposableSet, then sends the request from TaskManager's thread
 * pool. A response is parsed only when the ResultBean error flag is false. Otherwise the server
 * message, like a transport failure message, goes to that method's failure callback on the view.
 * closeNewUserPop and reportImRemind pass nothing to the view at all.
 */
package com.hz.wzsdk.ui.presenter.mine;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.LogoffBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.mine.ILogoffView;
import com.hz.wzsdk.ui.entity.im.IMRemindBean;
import com.hz.wzsdk.ui.entity.invite.InviteRankBean;
import com.hz.wzsdk.ui.entity.mine.UserGuideBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

public class LogoffPresenter extends BasePresenter<ILogoffView> {

    public LogoffPresenter() {
    }

    /**
     * Sends closeNewUserPop and ignores the outcome: success and failure reach only the base
     * CommonObserver handling, and nothing goes to the view.
     */
    public void closeNewUserPop() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                // The Disposable is kept in mDisposableSet, as in every other method of this
                // presenter.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

            }
        };
        // Only the service call runs on the pool thread; the observer was already created on the
        // calling thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).closeNewUserPop(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }


    /**
     * Fetches the logoff state as a LogoffBean for view.onResult. Server refusals and transport
     * failures both end in onToast with their message.
     */
    public void getLogoffStatus() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {

                    LogoffBean logoffBean = result.getJavaBean(LogoffBean.class);
                    view.onResult(logoffBean);
                } else {
                    view.onToast(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onToast(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getLogoffStatus(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }

    /**
     * cancelStatus is only ever called with true; a failed cancel shows a toast instead of calling
     * cancelStatus(false).
     */
    public void cancelDeregistration() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {

                    view.cancelStatus(true);
                } else {
                    view.onToast(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onToast(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).cancelDeregistration(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }

    /**
     * Loads the rank config as InviteRankBean and reports it through rankResultSuccess. Otherwise
     * rankResultFail gets the server or transport message.
     */
    public void getRankCfg() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {

                    InviteRankBean inviteRankBean = result.getJavaBean(InviteRankBean.class);
                    view.rankResultSuccess(inviteRankBean);
                } else {
                    view.rankResultFail(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.rankResultFail(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getRankCfg(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }

    /**
     * Reads the reminder state as IMRemindBean for imRemindSuccess; any failure goes to
     * imRemindFail with its message.
     */
    public void isImRemind() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {

                    IMRemindBean isOpenMsg = result.getJavaBean(IMRemindBean.class);
                    view.imRemindSuccess(isOpenMsg);
                } else {
                    view.imRemindFail(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.imRemindFail(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).isImRemind(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }

    /**
     * Requests homePagePop and maps the body to UserGuideBean for userGuideSuccess; failures go to
     * userGuideFail.
     */
    public void homePagePop() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {

                    UserGuideBean userGuideBean = result.getJavaBean(UserGuideBean.class);
                    view.userGuideSuccess(userGuideBean);
                } else {
                    view.userGuideFail(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.userGuideFail(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).homePagePop(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }

    /**
     * As with closeNewUserPop, the outcome of reportImRemind is not passed to the view, so callers
     * get no confirmation or error.
     */
    public void reportImRemind() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).reportImRemind(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }
}
