/*
 * Shows a static turntable rules page from the fragment_task_turn_rule layout; the only behaviour
 * is the back icon, which pops this fragment.
 */
package com.hz.wzsdk.ui.ui.fragments.task;

import android.view.View;
import android.widget.ImageView;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class TaskTurntableRuleFragment extends BaseCoreFragment {
    private ImageView ivBack;

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);

        //返回
        ivBack.setOnClickListener(view -> {
            pop();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_turn_rule;
    }

    @Override
    public void initData() {

    }
}
