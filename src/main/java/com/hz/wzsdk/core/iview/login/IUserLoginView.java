/*
 * Callbacks a login view implements for phone-based login. Success callbacks hand over a UserInfo
 * and failures a message. The unregistered case returns the phone and code, and the
 * verification-code failure also returns the verify keys, the scene and an int code.
 */
package com.hz.wzsdk.core.iview.login;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.login.UserInfo;

public interface IUserLoginView extends IBaseView {

    //获取短信验证码
    void getSmsCodeSuccess();

    //手机号登录成功
    void onPhoneLoginSuccess(UserInfo userInfo);

    //手机号登录失败
    void onPhoneLoginFail(String msg);

    //手机验证码登录成功
    void onPhoneVerifyLoginSuccess(UserInfo userInfo);

    //未注册
    void phoneUnregister(String phone, String code);

    //验证码错误
    void onPhoneVerifyLoginFail(String phone, String code, String verifyKeyHz, String verifyKeySdk, String verifyScene, int code1);

    void maxNumLoginSuccess(UserInfo userInfo);

    void maxNumLoginFail(String msg);
}
