/*
 * Builds one inflated page per GuidePage for the guide ViewPager. It sets each page's image from
 * the list and, on the first page only, shows one of two overlays chosen by taskType. The returned
 * View itself serves as the page key, which is why isViewFromObject compares by identity and
 * destroyItem removes it directly.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.im.GuidePage;

import java.util.List;

public class UserGuidePagerAdapter extends PagerAdapter {
    private Context context;
    private List<GuidePage> pageList;
    private int taskType;

    public UserGuidePagerAdapter(Context context, List<GuidePage> pageList, int taskType) {
        this.context = context;
        this.pageList = pageList;
        this.taskType = taskType;
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_guide_page, container, false);
        ImageView ivMessageCarousel = view.findViewById(R.id.iv_message_carousel);
        ImageView lavGuide1 = view.findViewById(R.id.lav_guide1);
        ImageView lavGuide2 = view.findViewById(R.id.lav_guide2);

        ivMessageCarousel.setImageResource(pageList.get(position).imageResId);

        // Only page 0 gets an overlay choice: lav_guide1 for type 1, lav_guide2 for type 2. Other
        // pages and types keep the layout's default visibility.
        if (position == 0) {
            if (taskType == 1) {
                lavGuide1.setVisibility(View.VISIBLE);
                lavGuide2.setVisibility(View.GONE);
            } else if (taskType == 2) {
                lavGuide1.setVisibility(View.GONE);
                lavGuide2.setVisibility(View.VISIBLE);
            }
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem added to the container.
        container.removeView((View) object);
    }
}
