/*
 * Supplies IMineView with user info and the school tab config. getMineInfo delegates to DataApi's
 * user-info callback and passes its answer straight on. getSchoolTab uses the CommonObserver and
 * thread-pool pattern and tracks its Disposable in mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.mine;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.mine.IMineView;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter() {
    }


    /**
     * On failure, null is passed to onMineInfoResult and the error text is dropped, so the view
     * must handle a null MineInfo.
     */
    public void getMineInfo(boolean useCache) {
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onFail(String error) {
                view.onMineInfoResult(null);
            }

            @Override
            public void onUserInfo(MineInfo mineInfo) {
                view.onMineInfoResult(mineInfo);
            }
        });
    }

    public void getSchoolTab() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);

                // JwSchoolTabBean is parsed only when the error flag is false; otherwise the
                // server message goes to OnSchoolTabFail, as transport failures do.
                if (!result.getError()) {
                    JwSchoolTabBean jwSchoolTabBean = result.getJavaBean(JwSchoolTabBean.class);
                    view.OnSchoolTab(jwSchoolTabBean);
                } else {
                    view.OnSchoolTabFail(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.OnSchoolTabFail(msg);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getSchoolTab(HttpParamsUtil.getHttpParams())
                        , commonObserver);
            }
        });
    }
}
