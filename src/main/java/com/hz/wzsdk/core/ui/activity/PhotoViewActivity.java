/*
 * Shows a set of image URLs as a swipeable full-screen gallery opened at a given index. initData
 * reads the URL list, start position and optional default-image resource from the intent extras,
 * builds one PhotoView per URL and hands them to the inner adapter. The adapter does not create
 * views; it adds the prebuilt view for a page and loads its image from the outer URL list, so both
 * lists must stay the same length. Tapping any image closes the screen; without extras or URLs no
 * adapter is set and the pager stays empty.
 */
package com.hz.wzsdk.core.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.core.ui.view.newphotoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击图片显示大图
 */
public class PhotoViewActivity extends BaseCoreActivity {

    public static final String IMAGE_KEY = "images";
    public static final String POSITION_KEY = "position";
    //Glide的默认图资源， 使用R.drawable.xx, 默认0无默认图
    public static final String DEFAULT_IMAGE = "default";

    private ViewPager mViewPager;
    private List<String> mUrls;
    /**
     * One view per URL, index-aligned with mUrls; the adapter reuses these instances instead of
     * inflating new ones.
     */
    private List<PhotoView> mData = new ArrayList<>();
    private int mPosition;
    private PhotoViewAdapter mAdapter;
    /**
     * Stays 0 when the extra is absent, which selects the plain Glide load in the adapter.
     */
    private int defaultRedId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        initView();
        initData();
    }

    private void initView() {
        mViewPager = findViewById(R.id.view_pager);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mUrls = bundle.getStringArrayList(IMAGE_KEY);
            // Missing position opens the first image.
            mPosition = bundle.getInt(POSITION_KEY, 0);
            defaultRedId = bundle.getInt(DEFAULT_IMAGE, 0);
        }
        // Cleared so a repeated call does not append a second set of views.
        mData.clear();
        if (null != mUrls) {
            for (int i = 0; i < mUrls.size(); i++) {
                PhotoView photoView = new PhotoView(this);
                // A tap on any picture closes the gallery.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mData.add(photoView);
            }
            mAdapter = new PhotoViewAdapter(PhotoViewActivity.this, mData, defaultRedId);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(mPosition);
        }
    }

    @Override
    public void onBtnRefreshClick() {

    }

    @Override
    public void onClick(View v) {

    }


    public class PhotoViewAdapter extends PagerAdapter {

        private List<PhotoView> dataList = new ArrayList<>();
        private Context context;
        /**
         * Left at 0 by the two-argument constructor, so that form always uses the plain Glide
         * load.
         */
        private int defaultRedId;


        public PhotoViewAdapter(Context context, List<PhotoView> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        public PhotoViewAdapter(Context context, List<PhotoView> dataList, int defaultRedId) {
            this.dataList = dataList;
            this.context = context;
            this.defaultRedId = defaultRedId;
        }


        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by the view itself, since instantiateItem returns the view as its
            // key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the instance stays in dataList and is added again when the
            // page comes back.
            container.removeView((View) object);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // The image is loaded again each time this page is instantiated, not only on first
            // display.
            PhotoView photoView =
                    dataList.get(position);
            photoView.setBackgroundColor(Color.WHITE);
            // Without a default resource the URL loads directly; otherwise GlideUtils gets a
            // dimension value and the default drawable.
            if (defaultRedId == 0) {
                Glide.with(context).load(mUrls.get(position)).into(photoView);
            } else {
                GlideUtils.with(context, mUrls.get(position), photoView, (int) ResUtils.getDimens(R.dimen.dp_7), defaultRedId);
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }
}
