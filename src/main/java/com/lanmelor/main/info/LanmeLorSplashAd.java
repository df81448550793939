package com.lanmelor.main.info;

/** The network's splash ad; the detail parsers read its response by reflection. */
public class LanmeLorSplashAd {
}
