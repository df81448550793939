// Stand-in for the Vlion ad SDK's feed ad class (the app only gathers details from such objects).
package cn.vlion.ad.inland.core.feed;

public class VlionFeedAd {
}
