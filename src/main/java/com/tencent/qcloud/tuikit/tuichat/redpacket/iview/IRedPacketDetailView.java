/*
 * Callbacks that RedPacketDetailPresenter calls for its detail, grab and report requests, with one
 * success and one failure method for each; the failure text is either the observer's fail code or
 * the response message.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.iview;

import com.hz.wzsdk.common.base.IBaseView;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketDetailBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketReceiveBean;

public interface IRedPacketDetailView extends IBaseView {
    public void redPacketDetailSuccess(RedPacketDetailBean  redPacketDetailBean);

    public void redPacketDetailFailed(String message);

    public void redPacketReceiveSuccess(RedPacketReceiveBean redPacketReceiveBean);

    public void redPacketReceiveFailed(String message);

    public void redPacketReportSuccess();

    public void redPacketReportFailed(String message);
}
