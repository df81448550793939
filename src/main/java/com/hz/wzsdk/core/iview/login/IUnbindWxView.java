/*
 * Callbacks a view implements to follow the WeChat unbind flow, from sending an SMS code and
 * checking the phone through to unregistering or unbinding, plus loading the user's info.
 */
package com.hz.wzsdk.core.iview.login;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;

public interface IUnbindWxView extends IBaseView {

    //获取短信验证码
    void getSmsCodeSuccess();

    //手机号验证成功
    void onPhoneValidSuccess();

    //手机号验证失败
    void onPhoneValidFail(String msg);

    //注销微信结果
    void onUnregisterResult(boolean isSuccess, String msg);

    //解绑成功
    void unbindSuccess();

    //获取用户信息
    void onMineInfoResult(MineInfo mineInfo);
}
