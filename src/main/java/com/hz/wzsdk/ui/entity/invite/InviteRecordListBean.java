package com.hz.wzsdk.ui.entity.invite;

import java.io.Serializable;
import java.util.List;

/**
 * Invite summary: counts plus all invitees, the returning ones (older) and the current page (list).
 */
public class InviteRecordListBean implements Serializable {
    private int inviteNum;
    private int returnUserNum;
    private float rewardAmount;
    private int returnUserDay;
    private List<InvitePageRecordListBean.InviteRecordListItemBean> all;
    private List<InvitePageRecordListBean.InviteRecordListItemBean> older;
    private List<InvitePageRecordListBean.InviteRecordListItemBean> list;

    public int getInviteNum() {
        return inviteNum;
    }

    public int getReturnUserNum() {
        return returnUserNum;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public int getReturnUserDay() {
        return returnUserDay;
    }

    public List<InvitePageRecordListBean.InviteRecordListItemBean> getAll() {
        return all;
    }

    public List<InvitePageRecordListBean.InviteRecordListItemBean> getOlder() {
        return older;
    }

    public List<InvitePageRecordListBean.InviteRecordListItemBean> getList() {
        return list;
    }
}
