// Stand-in for the Vlion ad SDK's banner ad class (the app only gathers details from such objects).
package cn.vlion.ad.inland.core.banner;

public class VlionBannerAd {
}
