// Stand-in for the mediation SDK's splash event callback handed to custom splash adapters.
package com.velvovel.crestgain.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
