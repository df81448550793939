/*
 * Shows a PDF inside a web view: each time the page becomes visible it shows a loading view and
 * asks the injected presenter for the PDF address. pdfPreview hands that address to a page bundled
 * in the app's assets, and pdfPreviewFail shows the error and hides the web view. Both reply
 * methods hide the loading view.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.view.View;
import android.widget.ImageView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.IView.fission.IFissionsSignPdf;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.fission.FissionsInviteSignPdfPresenter;
import com.tencent.smtt.sdk.WebChromeClient;

public class JwMultiFissionInviteSignPdfFragment extends BaseCoreFragment implements IFissionsSignPdf {

    private CustomWebView pdfView;
    private View space;
    private CustomToolBar ctbWithdrawal;
    @InjectPresenter
    public FissionsInviteSignPdfPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_pdf;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        ctbWithdrawal.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView backView) {
                pop();
            }
        });
    }

    @Override
    public void initView() {
        pdfView = findViewById(R.id.pdfView);
        space = findViewById(R.id.space);
        ctbWithdrawal = findViewById(R.id.ctb_withdrawal);
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        // The loading view shown here is hidden by pdfPreview or pdfPreviewFail, whichever the
        // presenter calls back.
        showLoading(null);
        presenter.getSignPdf();
    }

    @Override
    public void pdfPreview(String url) {
        pdfView.setWebChromeClient(new WebChromeClient());
        // the asset page renders the PDF by script, fetching it from its own server
        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // The PDF address is passed as the query string of the asset page.
        pdfView.loadUrl("file:///android_asset/index.html?" + url);
        pdfView.setVisibility(View.VISIBLE);
        hideLoading(null);
    }

    @Override
    public void pdfPreviewFail(String errMsg) {
        ToastUtils.toast(errMsg);
        pdfView.setVisibility(View.GONE);
        hideLoading(null);
    }

}
