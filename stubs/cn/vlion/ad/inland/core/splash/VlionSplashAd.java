// Stand-in for the Vlion ad SDK's splash ad class (the app only gathers details from such objects).
package cn.vlion.ad.inland.core.splash;

public class VlionSplashAd {
}
