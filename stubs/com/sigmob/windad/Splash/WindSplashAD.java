// Stand-in for the Sigmob ad SDK's splash ad class (the app only checks ad objects against it).
package com.sigmob.windad.Splash;

public class WindSplashAD {
}
