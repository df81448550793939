/*
 * Supplies the promotion tab of the invite screen with the user's promotion summary and a paged
 * fans list. getMultiFissionMyPromotion and getMultiFissionMyFans each pair a CommonObserver with
 * a runnable on the TaskManager thread pool. The observer turns the server response into a parsed
 * bean or a failure message for the IFissionsPromotionView. The runnable calls execute with the
 * matching HzwzService request. Both subscriptions go into the shared mDisposableSet, and the two
 * calls can be made in either order.
 */
package com.hz.wzsdk.ui.presenter.fission;

import android.text.TextUtils;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsPromotionView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class JwMultiFissionPromotionPresenter extends BasePresenter<IFissionsPromotionView> {

    /**
     * 多级邀请我的推广活动
     */
    public void getMultiFissionMyPromotion() {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.myPromotionFail(msg);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // A response counts as success only when getError is false and the body parses to
                // a non-null MultiFissionPromotionBean; any other outcome goes to myPromotionFail
                // with the server message.
                if (!bean.getError()) {
                    MultiFissionPromotionBean javaBean = bean.getJavaBean(MultiFissionPromotionBean.class);
                    if (javaBean != null) {
                        view.myPromotionSuccess(javaBean);
                    } else {
                        view.myPromotionFail(bean.getMsg());
                    }
                } else {
                    view.myPromotionFail(bean.getMsg());
                }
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
                // Only the common HTTP parameters are sent; null stands in for an extra-field map.
                execute(getService(HzwzService.class).getMultiFissionMyPromotion(HttpParamsUtil.getHttpParams(null)),commonObserver);
            }
        });
    }

    /**
     * 获取粉丝
     * @param pageSize
     * @param pageNum
     * @param searchMemberId 查询用户id
     */
    public void getMultiFissionMyFans(int pageSize,int pageNum,String searchMemberId){

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.myFansFail(msg);
            }
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // Same two-step check as the promotion request: an error flag or a null
                // MultiFissionFansBean both end in myFansFail with bean.getMsg().
                if (!bean.getError()){
                    MultiFissionFansBean javaBean = bean.getJavaBean(MultiFissionFansBean.class);
                    if (javaBean!=null){
                        view.myFansSuccess(javaBean);
                    }else{
                        view.myFansFail(bean.getMsg());
                    }
                }else {
                    view.myFansFail(bean.getMsg());
                }
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            // Keeps the handle to the pending fans request in mDisposableSet alongside any other
            // requests this presenter has started.
            mDisposableSet.add(d);
        }
    };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
        @Override
        public void run() {
            // Note the argument order here is pageSize before pageNum, unlike the withdrawal list
            // presenter; callers must pass them in this order.
            Map<String, Object> httpParams = new HashMap<>();
            httpParams.put("pageSize",pageSize);
            httpParams.put("pageNum",pageNum);
            // TextUtils.isEmpty is true for both null and "", so the filter is sent only for a
            // non-empty id: with pageSize 20, pageNum 1 and searchMemberId "" the map holds just
            // pageSize and pageNum, while searchMemberId "123" adds a third entry.
            if (!TextUtils.isEmpty(searchMemberId)){
                httpParams.put("searchMemberId",searchMemberId);
            }
            execute(getService(HzwzService.class).getMultiFissionMyFans(HttpParamsUtil.getHttpParams(httpParams)),commonObserver);
            }
    });
    }
}
