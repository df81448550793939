/*
 * A horizontal row of CMCNativeImageView children, one per URL, each padded by 5 dp and given
 * weight 1 so the row is split among them. Both load methods clear the old children first and size
 * each child's height from the screen width divided by the image count.
 */
package imagelist;

import android.content.Context;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.adwrapper.DpUtils;
import com.velvovel.crestgain.nativead.api.CMCNativeImageView;

import java.util.List;

public class ImageStripView extends LinearLayout {
    public int imagePadding;

    public ImageStripView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        imagePadding = DpUtils.dpToPx(context, 5f);
    }

    public void loadImages(List<String> imgList, int width, int height) {
        removeAllViews();
        // An empty list skips the loop, so count never divides by zero; a null list throws here.
        int count = imgList.size();
        for (String imgUrl : imgList) {
            int ww = getResources().getDisplayMetrics().widthPixels;
            CMCNativeImageView imageView = new CMCNativeImageView(getContext());
            imageView.setImage(imgUrl);
            imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
            // The default height assumes a 600:1024 ratio per slot. With a screen width of 1080
            // and 3 images: 1080*600 = 648000, /3 = 216000, /1024 = 210 px after integer division.
            LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, (ww) * 600 / count / 1024);
            if (width > 0 && height > 0) {
                // When a source size is given, each slot keeps that ratio. For width 1280, height
                // 720, screen 1080 and 3 images: 1080*720/3/1280 = 202 px.
                layoutParam.height = ww * height / count / width;
            }
            layoutParam.weight = 1;
            addView(imageView, layoutParam);
        }
    }

    public void loadImagesWithMaxHeight(List<String> imgList, int width, int height, int maxViewHeight) {
        removeAllViews();
        int count = imgList.size();
        for (String imgUrl : imgList) {
            int ww = getResources().getDisplayMetrics().widthPixels;
            CMCNativeImageView imageView = new CMCNativeImageView(getContext());
            // Zero or a negative value leaves the max height unset; the layout height below is
            // computed the same way either way.
            if (maxViewHeight > 0) {
                imageView.setMaxHeight(maxViewHeight);
            }

            imageView.setImage(imgUrl);
            imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);

            LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, (ww) * 600 / count / 1024);
            if (width > 0 && height > 0) {
                layoutParam.height = ww * height / count / width;
            }
            layoutParam.weight = 1;
            addView(imageView, layoutParam);
        }
    }

}
