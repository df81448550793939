package com.hz.wzsdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading into ImageViews. radius: -1 crops to a circle, 0 leaves the image square, above 0
 * rounds the corners by that many pixels. A placeholder (0 for none) shows while loading and on
 * failure. Loads for a finishing or destroyed activity are skipped. With four arguments the int is
 * the radius, or the placeholder when it is a resource id (0x01000000 and above).
 */
public class GlideUtils {

    public static void with(Context context, String url, ImageView imageView) {
        with(context, url, imageView, 0, 0);
    }

    public static void with(Context context, String url, ImageView imageView, int radiusOrPlaceholder) {
        if (radiusOrPlaceholder >= 0x01000000) {
            with(context, url, imageView, 0, radiusOrPlaceholder);
        } else {
            with(context, url, imageView, radiusOrPlaceholder, 0);
        }
    }

    public static void with(Context context, String url, ImageView imageView, int radius, int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(options(radius, placeholder)).into(imageView);
    }

    public static void withResId(Context context, int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    private static RequestOptions options(int radius, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (radius < 0) {
            options = options.circleCrop();
        } else if (radius > 0) {
            options = options.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        return options;
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
