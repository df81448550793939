// Stand-in for the alliance SSP ad SDK's reward info passed to onRewardVerify.
package com.alliance.ssp.ad.bean;

public class RewardInfo {
}
