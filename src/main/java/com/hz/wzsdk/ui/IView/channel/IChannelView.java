/*
 * Declares success and failure view methods for a device-number check, a max-num login and a
 * channel request.
 */
package com.hz.wzsdk.ui.IView.channel;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.login.UserInfo;

public interface IChannelView extends IBaseView {
    void checkDevNumSuccess();
    void checkDevNumFail(String code, String msg);
    void maxNumLoginSuccess(UserInfo loginData);
    void maxNumLoginFail(String msg);
    /**
     * Success still receives an int error code rather than a result bean.
     */
    void onChannelSuccess(int errorCode);
    void onChannelFail(String msg);
}
