// Stand-in for the ToBid (WindMill) SDK's Sigmob splash adapter class (the app only checks objects against it).
package com.windmill.sigmob;

public class SigSplashAdAdapter {
}
