/*
 * Receives PDF preview data as a JSON string, or a failure message.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;

public interface IFissionsSignPdf extends IBaseView {

   void pdfPreview(String jsonData);

    void  pdfPreviewFail(String msg);
}
