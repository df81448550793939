// Stand-in for the Ranfeng ad SDK's banner ad class (the app only gathers details from such objects).
package com.ranfeng.adranfengsdk.ad;

public class BannerAd {
}
