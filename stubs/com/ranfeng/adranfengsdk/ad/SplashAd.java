// Stand-in for the Ranfeng ad SDK's splash ad class (the app only gathers details from such objects).
package com.ranfeng.adranfengsdk.ad;

public class SplashAd {
}
