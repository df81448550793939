// Stand-in for the Kuaishou content SDK's video feed page: a fragment plus page/video callbacks.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
    class ContentItem {
        /** 1 for a video, 2 for an ad. */
        public int materialType;
    }

    interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int loadType);

        void onLoadFinish(KsContentPage page, int itemCount);

        void onLoadError(KsContentPage page, String message);
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    Fragment getFragment();

    void addPageLoadListener(OnPageLoadListener listener);

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);
}
