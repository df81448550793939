/*
 * Sends a profile update for avatar and nickname. The optional fields are built on TaskManager's
 * thread pool, and the outcome is reported through onUpdateResult or through onUpdateResultFailed
 * with the server or transport message. The CommonObserver stores its Disposable in the inherited
 * mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.mine;

import android.text.TextUtils;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.mine.IUpdateUserInfoView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoPresenter extends BasePresenter<IUpdateUserInfoView> {
    public UpdateUserInfoPresenter() {
    }

    public void updateUserInfo(final String avatar, final String nickName) {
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
                    view.onUpdateResult();
                } else {
                    view.onUpdateResultFailed(result.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onUpdateResultFailed(msg);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                // Empty or null values are left out, so either field can be updated alone.
                // Example: avatar "" and nickName "abc" send only updateNickName; when both are
                // empty, only the common parameters are sent.
                if (!TextUtils.isEmpty(avatar)) {
                    params.put("updateAvatar", avatar);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    params.put("updateNickName", nickName);
                }

                execute(getService(HzwzService.class).updateUserInfo(HttpParamsUtil.getHttpParams(params))
                        , commonObserver);
            }
        });
    }

}
