// Stand-in for the Sigmob ad SDK's reward video class (the app only checks ad objects against it).
package com.sigmob.windad.rewardVideo;

public class WindRewardVideoAd {
}
