/*
 * Presenter for an IChannelView that runs three CoreService requests: a device-count check, a
 * channel-type lookup and a login call made with a max-number login type. Each public method hands
 * its work to the TaskManager thread pool, builds the request there and subscribes a
 * CommonObserver that turns the ResultBean into view callbacks. Every subscription is added to the
 * inherited mDisposableSet. The channel lookup also writes its result into the QuickManager
 * singleton before the view hears about it, so other code reading QuickManager sees the new values
 * once onChannelSuccess fires.
 */
package com.hz.wzsdk.ui.presenter.channel;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ChannelTypeBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.channel.IChannelView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChannelPresenter extends BasePresenter<IChannelView> {
    public ChannelPresenter() {
    }

    /**
     * Checks the device count with only the common parameters from HttpParamsUtil.getHttpParams().
     * A clear error flag calls checkDevNumSuccess, and anything else calls checkDevNumFail.
     */
    public void checkDevNum() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).checkDevNum(HttpParamsUtil.getHttpParams()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Transport or observer-level failures have no server error code, so only
                        // the message is meaningful here, unlike the server-reported branch below.
                        view.checkDevNumFail("", msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the subscription in the presenter-wide set shared by all requests,
                        // so it can be tracked alongside the others.
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        // A response can arrive without transport failure and still carry the
                        // server error flag; that case reports the server's own code and message.
                        if (!bean.getError()) {
                            view.checkDevNumSuccess();
                        } else {

                            view.checkDevNumFail(bean.getErrCode(), bean.getMsg());

                        }
                    }
                });

            }
        });
    }

    /**
     * Unlike the other two methods, this one goes through HttpClient.INSTANCE directly rather than
     * the inherited execute and getService. It sends no extra parameters.
     */
    public void getAppChanel() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getAppChannel(HttpParamsUtil.getHttpParams(null)
                ), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.onChannelFail(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            ChannelTypeBean channelTypeBean = bean.getJavaBean(ChannelTypeBean.class);
                            if (channelTypeBean != null) {
                                // Both fields are stored on the shared QuickManager before the
                                // view is notified, so a view that reads QuickManager inside
                                // onChannelSuccess already sees the new chRemark and taskShowType.
                                QuickManager.INSTANCE.chRemark = channelTypeBean.getChRemark();
                                QuickManager.INSTANCE.taskShowType = channelTypeBean.getTaskShowType();
                                LogUtils.e("渠道类型2：" + channelTypeBean.getChRemark());
                                view.onChannelSuccess(channelTypeBean.getChRemark());
                            } else {
                                // A successful response whose payload does not parse to a
                                // ChannelTypeBean is still reported as success, with -1 in place
                                // of a remark, and QuickManager keeps its old values.
                                view.onChannelSuccess(-1);
                            }
                        } else {
                            view.onChannelFail(bean.getMsg());
                        }
                    }
                });

            }
        });
    }

    public void maxNumLogin(int maxNumLoginType) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The caller's maxNumLoginType is sent together with a fixed loginType of 3. The
                // map is built inside the pool task, so each call gets its own map.
                Map<String, Object> params = new HashMap<>();
                params.put("maxNumLoginType", maxNumLoginType);
                params.put("loginType", 3);
                execute(getService(CoreService.class).maxNumLogin(HttpParamsUtil.getHttpParams(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.maxNumLoginFail(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            UserInfo userInfo = bean.getJavaBean(UserInfo.class);
                            // The parsed UserInfo goes to the view as returned by getJavaBean,
                            // with no null check here.
                            view.maxNumLoginSuccess(userInfo);
                        } else {
                            view.maxNumLoginFail(bean.getMsg());
                        }
                    }
                });
            }
        });
    }
}
