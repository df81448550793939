/*
 * Wraps a BeiZi NativeAd and its prebuilt express view as a CustomNativeAd, handing the view out
 * as the media view; destroy releases the SDK ad and onAdClose detaches the view from its parent.
 */
package com.anythink.custom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.beizi.fusion.NativeAd;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;

public class BeiZiATNativeExpressAd extends CustomNativeAd {
    private NativeAd nativeAd;
    private View mExpressView;

    public BeiZiATNativeExpressAd(NativeAd nativeAd, View expressView) {
        this.nativeAd = nativeAd;
        mExpressView = expressView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            // Nulling the field makes a repeated destroy call skip the SDK destroy.
            nativeAd = null;
        }
    }

    public void onAdClose() {
        try {
            if (mExpressView != null) {
                ViewParent parent = mExpressView.getParent();
                // Only a ViewGroup parent can remove the view; any other parent leaves it
                // attached.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mExpressView);
                }
            }
        } catch (Exception e) {
            // Detach failures are printed and swallowed, so closing never throws.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... params) {
        // Ignores params and returns the constructor's view, which may be null.
        return mExpressView;
    }
}
