package com.hz.wzsdk.core.iview.login;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.login.UserCheckBean;

/**
 * Results of the user binding check and of logout.
 */
public interface ILoginVerifyView extends IBaseView {
    void onCheckUserLoginResult(UserCheckBean bean);

    void onCheckUserLoginFail();

    void onlogoutResult(boolean isLogout, String token);
}
