/*
 * Wraps one express feed ad from the SDK as a native express ad for the mediation framework. The
 * constructor registers interaction and video listeners that turn SDK callbacks into the base
 * class's notify calls, then calls render. On render success the SDK's view is placed inside a new
 * FrameLayout held in expressView, and success or failure is passed on to the caller's
 * ExpressAdRenderListener. getAdMediaView and isValid both depend on that wrapper, so they return
 * null and false until rendering has succeeded, and destroy releases the SDK ad.
 */
package com.hz.adapter.ytui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;

public class YtFeedExpressAd extends CustomNativeAd {

    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    private SAExpressFeedAd expressFeedAd;
    private FrameLayout expressView;
    private ExpressAdRenderListener expressAdRenderListener;

    public YtFeedExpressAd(Context context, SAExpressFeedAd ad, ExpressAdRenderListener expressAdRenderListener) {

        this.expressFeedAd = ad;
        this.expressAdRenderListener = expressAdRenderListener;

        // Both listeners are set before render() at the end of the constructor, so they are in
        // place when its callbacks arrive.
        expressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyAdImpression();
            }

            @Override
            public void onAdClick() {
                notifyAdClicked();
            }

            // Closing the ad is reported to the framework as a dislike click.
            @Override
            public void onAdClose() {
                notifyAdDislikeClick();
            }

            @Override
            public void onRenderSuccess(View view) {
                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                // The caller is told of success before expressView is built, so a call to
                // getAdMediaView or isValid made directly inside that callback still sees null and
                // false.
                if (expressAdRenderListener != null) {
                    expressAdRenderListener.onRenderSuccess();
                }

                expressView = new FrameLayout(context);
                expressView.addView(view);

                // The rendered view is shown when the wrapper is attached to a window and hidden,
                // keeping its layout space, when detached; the wrapper itself stays visible.
                expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(@NonNull View v) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onViewDetachedFromWindow(@NonNull View v) {
                        view.setVisibility(View.INVISIBLE);
                    }
                });

            }

            @Override
            public void onRenderFail(int code, String msg) {
                Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + code + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + msg);

                if (expressAdRenderListener != null) {
                    expressAdRenderListener.onRenderFail(code, msg);
                }
            }


        });

        // Only error, completion and start are forwarded; load, pause and resume are ignored.
        expressFeedAd.setExpressFeedAdVideoListener(new SAExpressFeedAdVideoListener() {
            @Override
            public void onVideoError(int errorCode, String extra) {
                Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorCode + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + extra);
                notifyAdVideoVideoPlayFail(String.valueOf(errorCode), extra);
            }

            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoComplete() {
                notifyAdVideoEnd();
            }

            @Override
            public void onVideoStartPlay() {
                notifyAdVideoStart();
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }
        });

        expressFeedAd.render();
    }


    @Override
    public View getAdMediaView(Object... view) {
        Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // Before a successful render this logs an error and returns null, so callers must check
        // the result.
        if (expressView == null) {
            Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        return expressView;
    }


    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed and the field cleared, so a second
        // call destroys nothing more; expressView is kept.
        super.destroy();

        if (expressFeedAd != null) {
            expressFeedAd.destroy();
            expressFeedAd = null;
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public boolean isValid() {
        Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + (expressView != null));
        return expressView != null;
    }


    /**
     * Implemented by whoever builds this ad, to learn whether render() produced a view;
     * onRenderSuccess and onRenderFail in the constructor call it.
     */
    public interface ExpressAdRenderListener {
        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

}
