/*
 * View callbacks for real-name verification: one pair reports fetching the WeChat verification
 * info, the other pair reports submitting the verification.
 */
package com.hz.wzsdk.core.iview.dialog;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;

public interface IRealNameView extends IBaseView {
    //获取认证类型成功
    void getWxRealNameInfoSuccess(WxRealNameBean bean);
    //获取认证类型失败
    void getWxRealNameInfoFail(String msg);

    //提交认证成功
    void authSuccess();

    //提交认证失败
    void authFail(String msg);
}
