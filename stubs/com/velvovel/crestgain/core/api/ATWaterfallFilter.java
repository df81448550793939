// Stand-in for the mediation SDK's waterfall filter: the network placement ids to leave out.
package com.velvovel.crestgain.core.api;

import java.util.List;

public class ATWaterfallFilter {
    public ATWaterfallFilter filterNetworkPlacementIds(List<String> networkPlacementIds) {
        return this;
    }
}
