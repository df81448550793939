// Stand-in for the Meishu ad SDK's feed (recycler mix) loader class (the app only checks objects against it).
package com.meishu.sdk.core.ad.recycler;

public class RecyclerMixAdLoader {
}
