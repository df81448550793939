/*
 * Supplies a ViewPager with one inflated page per GuidePage entry, filling an image, a title and a
 * content text from the entry at that position. The pager calls instantiateItem to build and
 * attach a page and destroyItem to detach it. The key returned for each page is the view itself,
 * which is why isViewFromObject can compare by identity.
 */
package com.hz.wzsdk.ui.ui.adapter.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.im.GuidePage;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<GuidePage> pageList;

    public GuidePagerAdapter(Context context, List<GuidePage> pageList) {
        this.context = context;
        this.pageList = pageList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false keeps the view detached, so the explicit addView below
        // attaches it exactly once.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_guide_page, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_message_carousel);
        TextView title = itemView.findViewById(R.id.tv_message_carousel_title);
        TextView content = itemView.findViewById(R.id.tv_message_carousel_content);

        // Position must be below getCount, that is within the list size. The list reference is
        // stored as given, so the pager must be told when its contents change.
        GuidePage guidePage = pageList.get(position);
        imageView.setImageResource(guidePage.imageResId);
        title.setText(guidePage.title);
        content.setText(guidePage.content);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
