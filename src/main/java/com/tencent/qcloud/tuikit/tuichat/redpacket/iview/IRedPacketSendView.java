/*
 * Callbacks that RedPacketSendPresenter calls for the settings and send requests; each failure
 * method gets either the observer's fail code or the server's message text.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.iview;

import com.hz.wzsdk.common.base.IBaseView;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomRedPacketMessage;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketCfgBean;

public interface IRedPacketSendView extends IBaseView {

    public void redPacketCfgSuccess(RedPacketCfgBean  redPacketCfgBean);

    public void redPacketCfgFailed(String message);

    public void redPacketSendSuccess(CustomRedPacketMessage customRedPacketMessage);

    public void redPacketSendFailed(String message);
}
