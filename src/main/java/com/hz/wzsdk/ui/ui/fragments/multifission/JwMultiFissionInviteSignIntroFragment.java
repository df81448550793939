/*
 * Shows a sign-in introduction built from a string resource, with one button that closes the page.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class JwMultiFissionInviteSignIntroFragment extends BaseCoreFragment {

    private TextView tvSignIntroduce;
    private TextView tvIKnow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_sign_intro;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are ignored, so one tap closes this page once.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                pop();
            }
        });
    }

    @Override
    public void initView() {
        tvSignIntroduce = findViewById(R.id.tv_sign_introduce);
        // The string resource holds HTML markup, which Html.fromHtml turns into styled text.
        tvSignIntroduce.setText(Html.fromHtml(getString(R.string.sign_introduce)));
        tvIKnow = findViewById(R.id.tv_I_know);

    }

}
