/*
 * Callback contract for the KanYiDao config request: success delivers the bean, failure a message.
 */
package com.hz.wzsdk.core.iview;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.KanYiDaoBean;

public interface IKanYiDaoView extends IBaseView {

    void kanYiDaoSuccess(KanYiDaoBean bean);

    void kanYiDaoFailed(String msg);
}
