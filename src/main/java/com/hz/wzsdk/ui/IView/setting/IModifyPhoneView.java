/*
 * Callbacks for changing a phone number: current user info, the SMS code request outcome, and the
 * final modify result.
 */
package com.hz.wzsdk.ui.IView.setting;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * 描述 修改手机号
 */
public interface IModifyPhoneView extends IBaseView {

    void onMineInfoResult(MineInfo data);
    void getSmsCodeSuccess();
    void getSmsCodeFail(String msg);
    void onModifyResult(boolean canDo,String msg);
}
