/*
 * Accepts a page only if the default page filter passes it and the page is not ignored for the
 * configured page name; when fragment tracking is enabled, the init config can also reject it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

/**
 * 页面事件过滤器
 */
public final class PageTrackFilter implements AutoTrackFilters.PageFilter {
    public final PageTrackConfig pageConfig;

    public PageTrackFilter(PageTrackConfig config) {
        this.pageConfig = config;
    }

    @Override
    public boolean accept(TrackPage page) {
        if (!AutoTrackFilters.defaultPageFilter.accept(page)) {
            return false;
        }

        if (page.isAutoTrackPageIgnored(pageConfig.pageName)) {
            return false;
        }

        if (pageConfig.fragmentTrackEnabled) {
            // A null init config counts as enabled, so such pages are accepted.
            return page.getInitConfig() == null || page.getInitConfig().isAutoTrackFragmentEnabled();
        }
        return true;
    }

}
