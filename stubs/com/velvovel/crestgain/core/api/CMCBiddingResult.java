// Stand-in for the mediation SDK's client-side bidding result: a win with its price, or a failure.
package com.velvovel.crestgain.core.api;

public class CMCBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String token;
    public final CMCBiddingNotice biddingNotice;
    public final CMCAdConst.CURRENCY currency;
    public final String errorMsg;

    private CMCBiddingResult(boolean isSuccess, double price, String token, CMCBiddingNotice notice,
                             CMCAdConst.CURRENCY currency, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.biddingNotice = notice;
        this.currency = currency;
        this.errorMsg = errorMsg;
    }

    public static CMCBiddingResult success(double price, String token, CMCBiddingNotice notice,
                                           CMCAdConst.CURRENCY currency) {
        return new CMCBiddingResult(true, price, token, notice, currency, null);
    }

    public static CMCBiddingResult fail(String errorMsg) {
        return new CMCBiddingResult(false, 0, null, null, null, errorMsg);
    }

    @Override
    public String toString() {
        return isSuccess ? "success[" + price + " " + currency + "," + token + "]" : "fail[" + errorMsg + "]";
    }
}
