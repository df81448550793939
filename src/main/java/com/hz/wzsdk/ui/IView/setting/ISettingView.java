/*
 * Callbacks for a settings screen: user info, an image upload with success, failure and preload
 * callbacks, and a WeChat phone check. The check's failure carries a code beside the message.
 */
package com.hz.wzsdk.ui.IView.setting;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.ui.entity.mine.WechatPhoneBean;

/**
 * 描述 设置
 */
public interface ISettingView extends IBaseView {
    void onMineInfoResult(MineInfo data);

    void uploadSuccess(String path);
    void uploadFail(String msg);
    void preLoadImg(String path);
    void onCheckWechatResult(boolean canModify,WechatPhoneBean data);
    void onCheckWechatResultFail(String msg,String code);
}
