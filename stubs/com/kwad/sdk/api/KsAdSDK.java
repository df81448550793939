// Stand-in for the Kuaishou SDK's entry point.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Its load manager makes content pages whose fragment is a placeholder; a page reports its load started and
 * finished (with no items) once added.
 */
public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return new KsLoadManager() {
            @Override
            public KsContentPage loadContentPage(KsScene scene) {
                return new KsContentPage() {
                    private final Fragment page = new StandInFragment();

                    @Override
                    public Fragment getFragment() {
                        return page;
                    }

                    @Override
                    public void addPageLoadListener(final OnPageLoadListener listener) {
                        final KsContentPage self = this;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadStart(self, 0);
                                listener.onLoadFinish(self, 0);
                            }
                        });
                    }

                    @Override
                    public void setPageListener(PageListener listener) {
                    }

                    @Override
                    public void setVideoListener(VideoListener listener) {
                    }
                };
            }
        };
    }
}
