// Stand-in for the GDT ad SDK's banner view type (the app only gathers details from such objects).
package com.qq.e.ads.banner2;

public interface UnifiedBannerView {
}
