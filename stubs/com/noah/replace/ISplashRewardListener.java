// Stand-in for the Noah ad SDK's splash reward hook (the stand-in's splash has no reward).
package com.noah.replace;

public interface ISplashRewardListener {
}
