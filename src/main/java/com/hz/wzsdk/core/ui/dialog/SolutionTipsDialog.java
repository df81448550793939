/*
 * Shows a solution hint, given as HTML markup, in a centred dialog that only the OK button
 * dismisses, because back presses and outside touches are disabled. The base class inflates the
 * layout and then calls initView and initListener. The interval, banner and close features are all
 * off.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;

public class SolutionTipsDialog extends AdDialog {

    private ShapeTextView mStvSolution;
    private ShapeTextView mStvOk;
    private String solution;

    public SolutionTipsDialog(Activity activity, String solution) {
        super(activity);
        this.solution = (solution);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_solution_tips;
    }

    @Override
    public void initView() {
        mStvSolution = (ShapeTextView) findViewById(R.id.stv_solution);
        mStvOk = (ShapeTextView) findViewById(R.id.stv_ok);
        // The solution is parsed with Html.fromHtml, so tags in it render as styling rather than
        // as literal text.
        mStvSolution.setText(Html.fromHtml(solution));
    }

    @Override
    public void initListener() {
        mStvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }
}
