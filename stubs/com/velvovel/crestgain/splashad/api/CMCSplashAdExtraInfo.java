// Stand-in for the mediation SDK's splash dismiss extra info.
package com.velvovel.crestgain.splashad.api;

public class CMCSplashAdExtraInfo {
}
