package com.hz.wzsdk.ui.IView.download;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.download.WzDownloadBean;

public interface IWzDownloadView extends IBaseView {

    /**
     * bean is null when the download info could not be fetched.
     */
    void onResult(WzDownloadBean bean);
}
