package com.bytedance.sdk.commonsdk.biz.proguard.support2;

public class AutoTrackFilters {
    /**
     * The filter every page filter asks first: any page passes.
     */
    public static final PageFilter defaultPageFilter = page -> page != null;

    public interface PageFilter {
        boolean accept(TrackPage page);
    }
}
