// Stand-in for the fl.saas ad SDK's native ad base type (the app only checks ad objects against it).
package com.fl.saas.base.innterNative;

public class BaseNativeAd {
}
