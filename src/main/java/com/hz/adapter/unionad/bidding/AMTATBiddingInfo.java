/*
 * Holds one bidding result as three public fields: the ad object, its price as a string, and an
 * extra record carrying a listener object and one more untyped value. Getters return the fields as
 * stored, and toString joins them between fixed label strings.
 */
package com.hz.adapter.unionad.bidding;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

public class AMTATBiddingInfo {
    public Object adData;
    public String price;
    public BiddingInfoExtra extra;

    public AMTATBiddingInfo(Object adData, String price, BiddingInfoExtra extra) {
        this.adData = adData;
        this.price = price;
        this.extra = extra;
    }

    public Object getAdData() {
        return adData;
    }

    public BiddingInfoExtra getInfoExtra() {
        return extra;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // After the price a single quote is appended, and the whole string ends with a closing
        // brace.
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + adData +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + price + "'" +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + extra +
                "}";
    }

    /**
     * Both fields are plain Objects, so callers must cast them back to whatever type they stored.
     */
    public static class BiddingInfoExtra {
        public Object listenerObject;
        public Object other;

        public BiddingInfoExtra(Object listenerObject, Object other) {
            this.listenerObject = listenerObject;
            this.other = other;
        }

        public Object getListenerObject() {
            return listenerObject;
        }

        public Object getOther() {
            return other;
        }

        @Override
        public String toString() {
            return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + listenerObject +
                    a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + other +
                    "}";
        }
    }
}
