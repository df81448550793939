// Stand-in for the ToBid (WindMill) ad SDK's splash "eye" (zoom-out) ad handle; the stand-in has none.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
