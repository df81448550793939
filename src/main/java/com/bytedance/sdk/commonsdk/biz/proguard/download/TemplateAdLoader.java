/*
 * Offers an overridable hook for loading template ads for a slot into a list, with a result
 * listener; the base body neither fills the list nor calls the listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.IAdLoader;
import com.ixvovo.openadsdk.api.INativeAd;

import java.util.List;

public class TemplateAdLoader {

    // No-op by default.
    public void loadTemplateAd(AdSlot adSlot, List<INativeAd> adList, IAdLoader.OnTemplateAdLoadListener onTemplateAdLoadListener) {
    }
}
