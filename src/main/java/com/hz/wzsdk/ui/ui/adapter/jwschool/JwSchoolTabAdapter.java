/*
 * Binds course category tabs into item_jw_school_tabs rows. Each bind picks the row background
 * from the item's selected flag, then loads the category icon with Glide and sets the category
 * name. convert reads the selection flag but never changes it, so the background changes only when
 * the list is rebound after the flag is updated.
 */
package com.hz.wzsdk.ui.ui.adapter.jwschool;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

/**
 * Description：学院课程分类
 */
public class JwSchoolTabAdapter extends RVAdapter<JwSchoolTabBean.DataBean> {

    private Activity activity;
    private RelativeLayout rlSchoolTab;
    private ImageView ivTabIcon;
    private TextView tvTabText;

    public JwSchoolTabAdapter(Activity activity) {
        super(R.layout.item_jw_school_tabs);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, JwSchoolTabBean.DataBean item, int position) {
        rlSchoolTab = holder.getView(R.id.rl_school_tab);
        // Both branches set a background, so a recycled row never keeps the highlighted drawable
        // of a previously selected item.
        if (item.isSelected()) {
            rlSchoolTab.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg_f1de));
        } else {
            rlSchoolTab.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg_fff));
        }

        ivTabIcon = holder.getView(R.id.iv_tab_icon);
        tvTabText = holder.getView(R.id.tv_tab_text);
        GlideUtils.with(activity, item.getClassIcon(), ivTabIcon);
        tvTabText.setText(item.getClassName());
    }
}
