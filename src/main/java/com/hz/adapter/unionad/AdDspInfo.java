/*
 * Plain holder for a DSP name, its price and whether the ad was exposed; the shorter constructors
 * default to an empty name, zero price and not exposed.
 */
package com.hz.adapter.unionad;

/**
 * 自定义的广告dsp的结构
 */
public class AdDspInfo {
    public String dsp;
    public double price;
    public boolean hasExposed;

    public AdDspInfo() {
        this("", 0, false);
    }

    public AdDspInfo(String dsp, double price) {
        this(dsp, price, false);
    }

    public AdDspInfo(String dsp, double price, boolean hasExposed) {
        this.dsp = dsp;
        this.price = price;
        this.hasExposed = hasExposed;
    }
}
