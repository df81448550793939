/*
 * Binds course items into recycled item_jw_school_lessons rows. convert looks up each row's views
 * through the holder, maps the numeric content type to a label, loads the cover image with Glide
 * using the activity from the constructor, and fills in the title, learner count and publish date.
 * The view fields are reassigned on every bind, so between calls they refer to the most recently
 * bound row.
 */
package com.hz.wzsdk.ui.ui.adapter.jwschool;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;

/**
 * Description：学院课程
 */
public class JwSchoolLessonAdapter extends RVAdapter<JwSchoolLessonBean.DataBean> {
    private Activity activity;
    private ImageView ivLogo;
    private TextView tvName;
    private ShapeTextView stvTag;
    private TextView tvTotalCount;
    private TextView tvLessonType;

    /**
     * The activity is kept only as the Glide context for the image loads in convert.
     */
    public JwSchoolLessonAdapter(Activity activity) {
        super(R.layout.item_jw_school_lessons);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, JwSchoolLessonBean.DataBean item, int position) {
        ivLogo = holder.getView(R.id.iv_logo);
        tvName = holder.getView(R.id.tv_name);
        stvTag = holder.getView(R.id.stv_tag);
        tvTotalCount = holder.getView(R.id.tv_total_count);
        tvLessonType = holder.getView(R.id.tv_lesson_type);

        // 内容类型1图文，2视频，3直播
        if (item.getContentType() == 1) {
            tvLessonType.setText("图文");
        } else if (item.getContentType() == 2) {
            tvLessonType.setText("视频");
        } else if (item.getContentType() == 3) {
            tvLessonType.setText("直播");
        }

        GlideUtils.with(activity, item.getContentImage(), ivLogo);
        tvName.setText(item.getTutorialTitle());
        // The learner count is followed by the "people have studied" suffix, so 120 becomes
        // "120人学过".
        stvTag.setText(item.getBeginNum() + "人学过");
        tvTotalCount.setText("发布时间 " + item.getCreateDateStr());
    }
}
