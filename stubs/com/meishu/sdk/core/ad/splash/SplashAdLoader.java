// Stand-in for the Meishu ad SDK's splash loader class (the app only checks objects against it).
package com.meishu.sdk.core.ad.splash;

public class SplashAdLoader {
}
