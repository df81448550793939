// Stand-in for the BeiZi ad SDK's entry point.
package com.beizi.fusion;

public class BeiZis {
    public static String getSdkVersion() {
        return "stand-in";
    }
}
