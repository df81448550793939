/*
 * Declares view methods for paged invite records, invite details and apprent-task details; only
 * the paged records have a failure method, and both detail methods take an isRefresh flag
 * alongside the bean.
 */
package com.hz.wzsdk.ui.IView.invite;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InvitePageRecordListBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;

public interface IJwInviteDetailsView extends IBaseView {
    //邀请分页记录
    void getInvitePagesSuccess(InvitePageRecordListBean invitePageRecordListBean);
    void getInvitePagesFail(String msg);
    //邀请明细
    void getInviteDetails(InviteRecordListBean inviteInviteRecordBean, boolean isRefresh);
    //邀请徒弟明细
    void getInviteTaskDetails(InviteApprentTaskBean inviteApprentTaskBeanPage, boolean isRefresh);
}
