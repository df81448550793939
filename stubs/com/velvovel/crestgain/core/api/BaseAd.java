// Stand-in for the mediation SDK's BaseAd: common base of the ad objects adapters hand back.
package com.velvovel.crestgain.core.api;

public abstract class BaseAd {
}
