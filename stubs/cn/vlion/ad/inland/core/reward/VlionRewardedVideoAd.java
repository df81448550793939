// Stand-in for the Vlion ad SDK's reward video ad class (the app only gathers details from such objects).
package cn.vlion.ad.inland.core.reward;

public class VlionRewardedVideoAd {
}
