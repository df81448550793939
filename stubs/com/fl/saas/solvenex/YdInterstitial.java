// Stand-in for the fl.saas ad SDK's interstitial class (the app only checks ad objects against it).
package com.fl.saas.solvenex;

public class YdInterstitial {
}
