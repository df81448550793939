/*
 * Declares paired success and failure view methods for loading school tabs and lesson data, each
 * method receiving a bean or a message.
 */
package com.hz.wzsdk.ui.IView.jwschool;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

public interface IJwSchoolView extends IBaseView {
    void OnSchoolTab(JwSchoolTabBean schoolTabsBean);
    void OnSchoolTabFail(String msg);
    void OnSchoolLessonData(JwSchoolLessonBean jwSchoolLessonBean);
    void OnSchoolLessonDataFail(String msg);
}
