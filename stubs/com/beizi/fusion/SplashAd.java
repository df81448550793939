// Stand-in for the BeiZi ad SDK's splash class (the app only checks ad objects against it).
package com.beizi.fusion;

public class SplashAd {
}
