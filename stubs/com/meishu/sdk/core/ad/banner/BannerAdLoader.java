// Stand-in for the Meishu ad SDK's banner loader class (the app only checks objects against it).
package com.meishu.sdk.core.ad.banner;

public class BannerAdLoader {
}
