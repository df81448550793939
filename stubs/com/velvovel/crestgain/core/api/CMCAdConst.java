// Stand-in for the mediation SDK's CMCAdConst: the bidding price currency.
package com.velvovel.crestgain.core.api;

public class CMCAdConst {
    public enum CURRENCY {
        RMB, RMB_CENT
    }
}
