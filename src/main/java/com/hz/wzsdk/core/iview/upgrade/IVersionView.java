package com.hz.wzsdk.core.iview.upgrade;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;

public interface IVersionView extends IBaseView {
    void versionChick(VersionBean versionBean);

    /**
     * The upgrade stat was accepted.
     */
    void reportSuccess(String msg);
}
