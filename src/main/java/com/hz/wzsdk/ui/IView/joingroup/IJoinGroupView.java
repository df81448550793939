/*
 * Declares paired success and failure view methods for loading a contact-service configuration and
 * the join-group reward.
 */
package com.hz.wzsdk.ui.IView.joingroup;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.ui.entity.joingroup.JoinGroupRewardBean;

public interface IJoinGroupView extends IBaseView {
    void getCustomCfgSuccess(ContactServiceBean bean);
    void getCustomCfgFailed(String msg);
    void getJoinGroupRewardSuccess(JoinGroupRewardBean bean);
    void getJoinGroupRewardFailed(String msg);
}
