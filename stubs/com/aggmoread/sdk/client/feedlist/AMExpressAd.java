// Stand-in for the aggmoread ad SDK's express (template) ad.
package com.aggmoread.sdk.client.feedlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.aggmoread.sdk.client.AMBaseAd;

/** Its view is an "Ad" placeholder; render reports render success and exposed. */
public class AMExpressAd extends AMBaseAd {
    private final View view;
    private AMExpressInteractionListener listener;

    public AMExpressAd(Context context) {
        view = placeholder(context);
    }

    public View getView() {
        return view;
    }

    public void setInteractionListener(AMExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(AMExpressAd.this);
                    listener.onAdExposed(AMExpressAd.this);
                }
            }
        });
    }

    public void renderActivity(Activity activity) {
        render();
    }
}
