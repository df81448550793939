/*
 * Callbacks for fetching bound-user information and for binding a user, each with a success form
 * and a failure form that carries a status and a message.
 */
package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.assets.BindUserInfoBean;

public interface IJwUserinfoView extends IBaseView {

    void OnBindUserInfo(BindUserInfoBean userInfoBean);

    void OnBindUserInfoFail(String status, String message);

    void OnBindUser(String message);

    void OnBindUserFail(String status, String message);
}
