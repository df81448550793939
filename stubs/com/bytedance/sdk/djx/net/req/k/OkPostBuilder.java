// Stand-in for the Pangle short-drama SDK's POST request builder.
package com.bytedance.sdk.djx.net.req.k;

import com.bytedance.sdk.djx.net.req.NetBuilder;

public class OkPostBuilder extends NetBuilder {
}
