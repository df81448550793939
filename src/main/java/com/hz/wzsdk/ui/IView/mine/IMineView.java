/*
 * Callbacks for a profile screen that receives user info and school-tab data; only the tab request
 * has a failure callback.
 */
package com.hz.wzsdk.ui.IView.mine;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

public interface IMineView extends IBaseView {
    void onMineInfoResult(MineInfo data);
    void OnSchoolTab(JwSchoolTabBean data);
    void OnSchoolTabFail(String msg);
}
