package com.tencent.qcloud.tuikit.tuichat.classicui.interfaces;

import com.hz.wzsdk.common.base.IBaseView;
import com.tencent.qcloud.tuikit.tuichat.bean.JwJoinGroupWelcomeBean;

/**
 * View of the group welcome-message page, called back by JwJoinGroupWelcomePresenter.
 */
public interface IJoinGroupWelcomeView extends IBaseView {
    void getJoinGroupInfo(JwJoinGroupWelcomeBean bean);

    void getJoinGroupInfoFailed(String msg);

    void joinWelcomeSuccess();

    void joinWelcomeFailed(String code, String msg);

    void preLoadImg(String fastImg);

    void uploadSuccess(String photoUrl);

    void uploadFail(String error);
}
