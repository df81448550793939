// Stand-in for the Meishu ad SDK's reward video loader class (the app only checks objects against it).
package com.meishu.sdk.core.ad.reward;

public class RewardVideoLoader {
}
