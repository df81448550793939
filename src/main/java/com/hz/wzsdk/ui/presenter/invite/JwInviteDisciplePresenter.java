/*
 * Loads invite-related data for an IJwInviteDetailsView: two paged lists (apprentices and
 * returning users), the invite detail summary, and one invitee's task record. Each public method
 * pairs a CommonObserver with a Runnable queued on TaskManager's thread pool, so the network call
 * is issued off the calling thread and results come back through the observer. The two paged
 * methods share the view callbacks getInvitePagesSuccess and getInvitePagesFail, so the callback
 * alone does not tell the view which list answered. The detail and task methods report errors as
 * toasts rather than through the view.
 */
package com.hz.wzsdk.ui.presenter.invite;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.invite.IJwInviteDetailsView;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InvitePageRecordListBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class JwInviteDisciplePresenter extends BasePresenter<IJwInviteDetailsView> {
    /**
     * Requests one page of apprentices. pageNum and pageSize are sent unchanged as the "pageNum"
     * and "pageSize" parameters, so (2, 20) asks the service for page 2 with 20 rows.
     */
    public void getPageApprentice(final int pageNum,final int pageSize){
        // The observer is built on the calling thread before the task is queued, and the Runnable
        // captures it.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInvitePagesFail(msg);
            }
            @Override
            public void onSubscribe(Disposable d) {
                // Unlike the detail and task methods below, this observer does not add the
                // subscription to mDisposableSet.
                super.onSubscribe(d);
            }
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response that arrives with getError() set goes to the same failure callback as
                // a transport failure, carrying the server message instead.
                if (!resultBean.getError()) {
                    InvitePageRecordListBean data = resultBean.getJavaBean(InvitePageRecordListBean.class);
                    view.getInvitePagesSuccess(data);
                } else {
                    view.getInvitePagesFail(resultBean.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNum", pageNum);
                map.put("pageSize", pageSize);
                // The request goes through the HttpClient singleton and CoreService directly, not
                // through the presenter's own execute and getService used by the later methods.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getPageApprentice(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Follows the same flow as getPageApprentice but calls CoreService.getPageReturnUser. Both
     * methods report into getInvitePagesSuccess and getInvitePagesFail, so a view that loads both
     * lists must track which request it issued.
     */
    public void getPageReturnUser(final int pageNum,final int pageSize){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInvitePagesFail(msg);
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    InvitePageRecordListBean data = resultBean.getJavaBean(InvitePageRecordListBean.class);
                    view.getInvitePagesSuccess(data);
                } else {
                    view.getInvitePagesFail(resultBean.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNum", pageNum);
                map.put("pageSize", pageSize);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getPageReturnUser(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Fetches the invite summary with no request-specific parameters. Here the observer is created
     * inline inside the Runnable rather than before it.
     */
    public void getInviteDetails(){
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
           @Override
           public void run() {
               execute(getService(HzwzService.class).getInviteDetails(
                       HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
                   @Override
                   public void onFail(String msg) {
                       super.onFail(msg);
                       ToastUtils.toast(msg);
                   }

                   @Override
                   public void onSubscribe(Disposable d) {
                       super.onSubscribe(d);
                       // Registers the subscription in the presenter's mDisposableSet.
                       mDisposableSet.add(d);
                   }

                   @Override
                   public void onSuccess(ResultBean resultBean) {
                       super.onSuccess(resultBean);
                       if (!resultBean.getError()) {
                           InviteRecordListBean data = resultBean.getJavaBean(InviteRecordListBean.class);
                           // The boolean tells the view whether the result is empty. A parsed bean
                           // gives (data, false) and a missing one gives (null, true), so the view
                           // never receives a null bean with the empty flag cleared.
                           if (data != null) {
                               view.getInviteDetails(data, false);
                           } else {
                               view.getInviteDetails(null, true);
                           }
                       } else {
                           ToastUtils.toast(resultBean.getMsg());
                       }
                   }
               });
           }
       });
    }

    /**
     * Loads the task record of one invitee. The newerDeviceId argument is sent under the key
     * "inviteMemberId".
     */
    public void getInviteTaskDetails(String newerDeviceId){
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> map = new HashMap<>();
                map.put("inviteMemberId",newerDeviceId);
                execute(getService(HzwzService.class).getInviteUserTaskRecord(
                        HttpParamsUtil.getHttpParams(map)),new CommonObserver<ResultBean>(){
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
                        super.onSuccess(resultBean);
                        // When getError() is set, the message is shown as a toast, as in onFail.
                        if(!resultBean.getError()){
                            InviteApprentTaskBean data = resultBean.getJavaBean(InviteApprentTaskBean.class);
                            // This check is stricter than in getInviteDetails. A bean whose list
                            // is null or has zero entries is also reported as (null, true), so the
                            // view only gets data when at least one task row exists.
                            if(data != null && data.getList() != null && !data.getList().isEmpty()){
                                view.getInviteTaskDetails(data,false);
                            }else{
                                view.getInviteTaskDetails(null,true);
                            }
                        }else{
                            ToastUtils.toast(resultBean.getMsg());
                        }
                    }
                });

            }
        });
    }
}
