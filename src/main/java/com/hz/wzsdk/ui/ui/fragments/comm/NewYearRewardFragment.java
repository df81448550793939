/*
 * Shows a static reward page whose layout holds a background image and a back button, and tapping
 * back pops this fragment off the stack.
 */
package com.hz.wzsdk.ui.ui.fragments.comm;

import android.view.View;
import android.widget.ImageView;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class NewYearRewardFragment extends BaseCoreFragment {

    private ImageView ivBack;
    private ImageView ivBg;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_year_reward;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Both views are looked up here so initListener can attach the back handler; ivBg is kept,
        // but nothing in this class changes it.
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
    }

    @Override
    public void initListener() {
        super.initListener();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }
}
