// Stand-in for the Vlion ad SDK's interstitial ad class (the app only gathers details from such objects).
package cn.vlion.ad.inland.core.interstitial;

public class VlionInterstitialAd {
}
