/*
 * Sends the red-packet detail, grab and report requests and reports each outcome to the attached
 * IRedPacketDetailView. Every method takes the same path: it builds a CommonObserver on the
 * calling thread, then a pool task builds the parameter map and passes the CoreService call and
 * that observer to execute. The observer stores its Disposable in mDisposableSet from
 * BasePresenter. When getError is false it hands the view a parsed result; otherwise it hands over
 * getMsg, and transport failures reach the view as the code string. The methods do not wait for
 * one another, so a caller may have several in flight at once.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.presenter;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketDetailBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketReceiveBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.iview.IRedPacketDetailView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

//红包详情
public class RedPacketDetailPresenter extends BasePresenter<IRedPacketDetailView> {
    //红包详情
    public void redPacketDetail(String redPacketId) {
        // Created before the pool task so that the Runnable below can capture it; view is
        // dereferenced without a check, so one must still be attached when a result arrives.
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String code) {
                super.onFail(code);
                view.redPacketDetailFailed(code);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Each observer in this class adds its subscription to the shared mDisposableSet,
                // so the set gains an entry for every request started here.
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response can arrive as a success yet carry the error flag; then only its
                // message is passed on and no bean is parsed.
                if (!resultBean.getError()) {
                    RedPacketDetailBean redPacketDetailBean = resultBean.getJavaBean(RedPacketDetailBean.class);
                    view.redPacketDetailSuccess(redPacketDetailBean);
                } else {
                    view.redPacketDetailFailed(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The id goes out as the String the caller gave, although RedPacketDetailBean and
                // RedPacketReceiveBean hold it as an int.
                params.put("redPacketId", redPacketId);
                // Only the request setup runs on the pool thread; the thread the observer's
                // callbacks run on is decided inside execute.
                execute(getService(CoreService.class).redPacketDetail(HttpParamsUtil.getHttpParams(params)), resultBeanCommonObserver);
            }
        });
    }

    //抢红包
    public void redPacketReceive(String redPacketId, int redPacketIsGet) {
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String code) {
                super.onFail(code);
                view.redPacketReceiveFailed(code);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    RedPacketReceiveBean redPacketReceiveBean = resultBean.getJavaBean(RedPacketReceiveBean.class);
                    view.redPacketReceiveSuccess(redPacketReceiveBean);
                } else {
                    view.redPacketReceiveFailed(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("redPacketId", redPacketId);
                // Passed through unchanged; this method gives redPacketIsGet no meaning of its
                // own.
                params.put("redPacketIsGet", redPacketIsGet);
                execute(getService(CoreService.class).redPacketReceive(HttpParamsUtil.getHttpParams(params)), resultBeanCommonObserver);
            }
        });
    }

    //红包举报
    public void redPacketReport(String redPacketId) {
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String code) {
                super.onFail(code);
                view.redPacketReportFailed(code);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A report success carries no payload, so the response body is not parsed.
                if (!resultBean.getError()) {
                    view.redPacketReportSuccess();
                } else {
                    view.redPacketReportFailed(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("redPacketId", redPacketId);
                execute(getService(CoreService.class).redPacketReport(HttpParamsUtil.getHttpParams(params)), resultBeanCommonObserver);
            }
        });
    }

}
