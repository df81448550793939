/*
 * Declares view methods for contact data, my-info, an upload and image preloading, mostly as
 * success and failure pairs.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;

public interface IFissionsInviteMyInfoView extends IBaseView {
    void multiFissionContact(MultiFissionContactBean multiFissionContactBean);
    void multiFissionContactFail(String msg);
    /**
     * Success takes no arguments, unlike the contact and upload methods.
     */
    void multiFissionMyInfo();
    void multiFissionMyInfoFail(String msg);
    void uploadSuccess(String resp);
    void uploadFail(String resp);
    void preLoadImg(String filePath);
}
